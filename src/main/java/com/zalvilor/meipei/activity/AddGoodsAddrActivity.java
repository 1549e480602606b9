/*
 * Form for adding a delivery address or editing one passed in as the "addr" extra. The region
 * comes back from CitiesActivity through onActivityResult. The save, confirm and delete controls
 * all go through saveAddress, which checks the fields unless deleting and posts them to
 * saveReceiveAddr. The screen closes when the server answers with code "200".
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.AddrList;
import com.zalvilor.meipei.model.PublicshMission;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.PhoneValidator;
import com.zalvilor.meipei.util.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

/**
 * 添加商品地址
 * 
 */
@ContentView(R.layout.activity_add_goods_addr)
public class AddGoodsAddrActivity extends BaseActivity {
	@ViewInject(R.id.tv_right_view)
	private TextView rightText;
	@ViewInject(R.id.tv_title_view)
	private TextView titleText;
	@ViewInject(R.id.tv_set_default)
	private TextView setDefaultText;
	@ViewInject(R.id.tv_city)
	private TextView cityText;
	@ViewInject(R.id.edt_people)
	private EditText peopleEdit;
	@ViewInject(R.id.edt_address)
	private EditText addressEdit;
	@ViewInject(R.id.edt_phone)
	private EditText phoneEdit;
	@ViewInject(R.id.edt_postal_code)
	private EditText postalCodeEdit;
	@ViewInject(R.id.btn_delete)
	private Button deleteButton;
	@ViewInject(R.id.linear_set_default)
	private LinearLayout setDefaultLayout;
	/**
	 * Set by onActivityResult or copied from the edited address. In add mode they stay null until
	 * a region is picked, and the placeholder check below blocks saving until then.
	 */
	private String province, city, town;
	/**
	 * Null in add mode, and its sysId is sent only when present, which is how the server can tell
	 * which address to change or delete.
	 */
	private AddrList addrList;
	/**
	 * Read once when the activity is built; saveAddress assumes a user is logged in.
	 */
	private User user = UserManager.getUser();
	private String addrType = "1";// 1：添加，2：修改，3：删除
	/**
	 * Starts as "1", so a new address is saved as the default unless the toggle switches it to
	 * "0".
	 */
	private String addrState = "1";// 0：非默认地址，1：默认地址

	/**
	 * 收获地址操作,包括添加，修改及删除
	 */
	private void saveAddress(String oprateType) {
		String name, address, phone, postalCode, message, cityStr;
		name = peopleEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		postalCode = postalCodeEdit.getText().toString().trim();
		cityStr = cityText.getText().toString().trim();

		// A delete ("3") skips all checks and sends whatever the fields currently hold.
		if (!oprateType.equals("3")) {
			// The text compared is the label shown before any region is picked; after a pick the
			// label holds the joined region names.
			if (cityStr.equals("选择所在的地区")) {
				message = "请选择所在地区";
				ToastUtil.show(getApplicationContext(), message);
				return;
			}
			if (TextUtils.isEmpty(address)) {
				message = "请填写详细的地址";
				ToastUtil.show(getApplicationContext(), message);
				return;
			}
			if (TextUtils.isEmpty(name)) {
				message = "请填写收货人";
				ToastUtil.show(getApplicationContext(), message);
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				message = "请填写联系电话";
				ToastUtil.show(getApplicationContext(), message);
				return;
			}
			// Checks run in order (region, address, name, empty phone, phone format), and only the
			// first failure is shown.
			if (!PhoneValidator.isPhoneNumber(phone)) {
				message = "请输入正确的手机号码";
				ToastUtil.show(getApplicationContext(), message);
				return;
			}
		}

		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL
				+ "/app/modules/loginUser/saveReceiveAddr";
		if (addrList != null)
			client.setParam("sysId", addrList.getSysId());
		client.setParam("type", oprateType);
		client.setParam("userSysId", user.getUserId());
		client.setParam("country", "中国");
		client.setParam("province", province);
		client.setParam("city", city);
		client.setParam("town", town);
		client.setParam("postalCode", postalCode);
		client.setParam("address", address);
		client.setParam("state", addrState);
		client.setParam("people", name);
		client.setParam("phone", phone);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(AddGoodsAddrActivity.this,
						"加载中，请稍候...", true);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(AddGoodsAddrActivity.this, R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				PublicshMission mission = JsonUtil.parseObject(
						responseInfo.result, PublicshMission.class);
				if (mission != null) {
					// Only code "200" closes the form; otherwise the server message is shown and
					// the user can keep editing.
					if (mission.getCode().equals("200")) {
						ToastUtil.show(AddGoodsAddrActivity.this,
								mission.getMessage());
						finish();
					} else {
						ToastUtil.show(AddGoodsAddrActivity.this,
								mission.getMessage());
					}
				} else {
					ToastUtil.show(AddGoodsAddrActivity.this, R.string.get_failure);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; the region picker started with request code 0 is the only
		// activity launched for a result here.
		switch (resultCode) {
		case RESULT_OK:
			Bundle cityBundle = data.getExtras();
			// The keys "provice", "city" and "Area" are read exactly as written.
			province = cityBundle.getString("provice");
			city = cityBundle.getString("city");
			town = cityBundle.getString("Area");

			// Example: province "A", city "B" and town "C" give the label "ABC", which no longer
			// matches the placeholder check.
			cityText.setText(province + city + town);
			break;
		default:
			break;
		}

	}

	@OnClick({ R.id.tv_right_view, R.id.iv_left_view, R.id.linear1,
			R.id.btn_delete, R.id.tv_set_default, R.id.btn_save })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		case R.id.linear1: // 进入选择城市界面
			Intent intent = new Intent();
			intent.setClass(this, CitiesActivity.class);
			Bundle cityBundle = new Bundle();
			// The picker gets an empty "city" extra.
			cityBundle.putString("city", "");
			intent.putExtras(cityBundle);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_delete:
		case R.id.btn_save:
		case R.id.tv_right_view:
			// Delete always sends "3"; save and confirm send addrType, which is "1" when adding
			// and "2" when editing.
			saveAddress(v.getId() == R.id.btn_delete ? "3" : addrType);
			break;
		case R.id.tv_set_default:
			// Switches between "0" and "1" and changes the label and colour to match; the new
			// state is sent on the next save.
			if (addrState.equals("0")) {
				setDefaultText.setText("已为默认地址");
				setDefaultText.setTextColor(getResources().getColor(
						R.color.green));
				addrState = "1";
			} else {
				setDefaultText.setText("设置为默认地址");
				setDefaultText.setTextColor(getResources().getColor(
						R.color.txt_gray2));
				addrState = "0";
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		rightText.setVisibility(View.VISIBLE);
		rightText.setText("确认");
		titleText.setText("新增收货地址");
		// INVISIBLE hides these controls in add mode but keeps their space in the layout.
		deleteButton.setVisibility(View.INVISIBLE);
		setDefaultLayout.setVisibility(View.INVISIBLE);

		Bundle bundle = getIntent().getExtras();
		// Any extras bundle switches the form to edit mode, and an AddrList is then expected under
		// "addr".
		if (bundle != null) {// 修改地址
			titleText.setText("修改收货地址");
			deleteButton.setVisibility(View.VISIBLE);
			addrType = "2";
			addrList = (AddrList) bundle.getSerializable("addr");
			cityText.setText(addrList.getProvince() + addrList.getCity()
					+ addrList.getTown());
			peopleEdit.setText(addrList.getPeople());
			phoneEdit.setText(addrList.getPhone());
			addressEdit.setText(addrList.getAddress());
			province = addrList.getProvince();
			city = addrList.getCity();
			town = addrList.getTown();

			addrState = addrList.getState();
			// The default toggle is shown only for an address that is not already the default.
			if (addrState.equals("0")) {
				setDefaultLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
