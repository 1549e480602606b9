/*
 * Collects search filters (name, gender, age range, province and city) and opens a result screen
 * with them. The picker dialogs set both a display label and the filter value, and the city choice
 * comes back through onActivityResult. The "type" extra picks friend search ("0") or task search
 * ("1"). Having any extras at all switches the title and the hint.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.CitiesActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.view.dialog.DialogAge;
import com.teldalin.meipei.view.dialog.DialogGender;

@ContentView(R.layout.activity_search_friends)
public class SearchFriendsActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_view)
	TextView titleView;
	@ViewInject(R.id.iv_right_view)
	ImageView rightView;
	@ViewInject(R.id.edt_search)
	EditText searchEdit;
	@ViewInject(R.id.tv_gender) TextView genderText;
	@ViewInject(R.id.tv_age)
	TextView ageText;
	@ViewInject(R.id.tv_addr)
	TextView addrText;

	/**
	 * Stays "0", which means friend search, when the activity starts without extras.
	 */
	private String type = "0";
	/**
	 * An empty string means no filter for that field; the dialogs reset fields to empty for "no
	 * limit".
	 */
	private String gender = "";
	private String ageEnd = "";
	private String ageBegin = "";
	private String city = "";
	private String province = "";

	private void showGenderPicker() {

		DialogGender.getInstance().show(this, new View.OnClickListener() {

			// 按钮-1
			@Override
			public void onClick(View v) {
				genderText.setText("男");
				gender = "M";
			}

		}, new View.OnClickListener() {

			// 按钮-2
			@Override
			public void onClick(View v) {
				genderText.setText("女");
				gender = "F";
			}

		});

	}

	private void showAgePicker() {

		DialogAge.getInstance().show(this,

		new View.OnClickListener() {
			// 按钮-1
			@Override
			public void onClick(View v) {
				ageText.setText("不限");
				// "不限" clears both bounds, so the age range is open at both ends.
				ageBegin = "";
				ageEnd = "";
			}
		},

		new View.OnClickListener() {
			// 按钮-2
			@Override
			public void onClick(View v) {
				// Open-ended ranges fill only one bound: under 18 sends only ageEnd 18, and 35 and
				// above sends only ageBegin 35.
				ageText.setText("18岁以下");
				ageBegin = "";
				ageEnd = "18";
			}

		},

		new View.OnClickListener() {
			// 按钮-3

			@Override
			public void onClick(View v) {
				ageText.setText("18-22岁");
				ageBegin = "18";
				ageEnd = "22";
			}

		},

		new View.OnClickListener() {
			// 按钮-4

			@Override
			public void onClick(View v) {
				ageText.setText("23-26岁");
				ageBegin = "23";
				ageEnd = "26";
			}

		},

		new View.OnClickListener() {
			// 按钮-5

			@Override
			public void onClick(View v) {
				ageText.setText("27-35岁");
				ageBegin = "27";
				ageEnd = "35";
			}

		},

		new View.OnClickListener() {
			// 按钮-6

			@Override
			public void onClick(View v) {
				ageText.setText("35岁以上");
				ageBegin = "35";
				ageEnd = "";
			}

		}

		);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result is read as a province and city choice and shown joined as province-city.
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {

		case RESULT_OK: {
			Bundle bundle = data.getExtras();
			province = bundle.getString("provice");
			city = bundle.getString("city");
			String address = province + "-" + city;
			addrText.setText(address);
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
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			titleView.setText("任务筛选条件");
			type = bundle.getString("type");
			searchEdit.setHint("昵称");

		} else{
			titleView.setText("查找好友");
		}
		rightView.setVisibility(View.INVISIBLE);
	}

	@OnClick({R.id.iv_left_view, R.id.btn_search, R.id.layout_sex, R.id.layout_age, R.id.layout_city})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
			
		case R.id.btn_search:
			String searchText = searchEdit.getText().toString();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("name", searchText);
			bundle.putString("gender", gender);
			bundle.putString("ageBegin", ageBegin);
			bundle.putString("ageEnd", ageEnd);
			// The 市, 区 and 县 characters are stripped and written back to the field, so 广州市 becomes
			// 广州.
			city = city.replaceAll("市", "");
			city = city.replaceAll("区", "");
			city = city.replaceAll("县", "");
			// With province 广东 and city 广州 this gives %广东%广州%; when no province has been chosen it
			// sends an empty string.
			bundle.putString("tempAddr", !TextUtils.isEmpty(province)?"%" + province + "%" + city + "%" : "");
			intent.putExtras(bundle);
			// "0" opens friend results and "1" opens task results, with the same filter bundle for
			// both.
			switch (type) {
				case "0":
					intent.setClass(context, SearchFriendsResultsActivity.class);
					break;
				case "1":
					intent.setClass(context, SearchTastResultsActivity.class);
					break;
			}
			startActivityForResult(intent, 0);
			break;
			
		case R.id.layout_sex:
			showGenderPicker();
			break;
		case R.id.layout_age:
			showAgePicker();
			break;
			
		case R.id.layout_city:
			intent = new Intent();
			intent.setClass(this, CitiesActivity.class);
			bundle = new Bundle();
			// The city picker is opened with an empty "city" extra.
			bundle.putString("city", "");
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

}
