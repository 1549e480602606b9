/*
 * Lists the user's receiving addresses, either to manage them or to pick one for the screen that
 * launched it; any extras in the launching Intent switch it from managing to picking. onResume
 * reloads the whole list, as one page of up to 100, each time the screen comes to the foreground,
 * so changes made on the add/edit screen appear on return. The delete and set-default buttons on
 * each row post that address to the save endpoint with an operation code, and a 200 reply triggers
 * a reload. In manage mode a tap opens the edit screen, and in pick mode it hands the tapped
 * address back to the caller.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Constants;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.ReceiveAddrAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.AddrList;
import com.zalvilor.meipei.model.PublicshMission;
import com.zalvilor.meipei.model.ReceiveAddrList;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_select_goods_addr)
public class SelectGoodsAddrActivity extends BaseActivity{

	@ViewInject(R.id.listview) private ListView listView;
	@ViewInject(R.id.tv_right_view) private TextView rightView;
	@ViewInject(R.id.tv_title_view) private TextView titleView;


	private ReceiveAddrAdapter adapter;
	/**
	 * Read once when the activity is created, and loadAddrList takes the user id from it. saveAddr
	 * asks UserManager again instead.
	 */
	private User user = UserManager.getUser();
	private List<AddrList> addrList = new ArrayList<AddrList>();
	/**
	 * Stays true unless the activity was started with extras, and decides what tapping an item
	 * does.
	 */
	private boolean manageMode = true;
	
	
	/**
	 * type is the operation code sent to the server: the row listeners pass "3" for delete and "2"
	 * for set default. sysId identifies the record, and every field of the address is sent with
	 * it.
	 */
	private void saveAddr(AddrList addr,String type) {
		xHttpClient client = new xHttpClient("", "");
		String url = Constants.BASE_URL + "/app/modules/loginUser/saveReceiveAddr";
		if (addr !=null) {
			client.setParam("sysId", addr.getSysId());
		}
		client.setParam("type",type);
		client.setParam("userSysId", UserManager.getUser().getUserId());
		client.setParam("country", "中国");
		client.setParam("province", addr.getProvince());
		client.setParam("city", addr.getCity());
		client.setParam("town", "");
		client.setParam("postalCode", "");
		client.setParam("address", addr.getAddress());
		client.setParam("state", addr.getState());
		client.setParam("people", addr.getPeople());
		client.setParam("phone", addr.getPhone());
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
				// The dialog opens when the request starts, and both callbacks dismiss it.
				LoadingDialog.getInstance().show(SelectGoodsAddrActivity.this,
						"加载中，请稍候...", true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				PublicshMission mission = JsonUtil.parseObject(response.result,
						PublicshMission.class);
				if (mission != null) {
					if (mission.getCode().equals("200")) {
						ToastUtil.show(SelectGoodsAddrActivity.this,mission.getMessage());
						// Reloading after a success replaces the local list with the server's
						// copy, which shows the change.
						loadAddrList();
					} else {
						ToastUtil.show(SelectGoodsAddrActivity.this,mission.getMessage());
					}
				} else {
					ToastUtil.show(SelectGoodsAddrActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(SelectGoodsAddrActivity.this, R.string.get_failure);
			}
		});
	}

	private void loadAddrList() {
		xHttpClient client = new xHttpClient("", "");
		String url = Constants.BASE_URL+ "/app/modules/loginUser/receiveAddrList";
		client.setParam("userSysId", user.getUserId());
		// Fetches page 1 with a size of 100 in a single request, with no further paging on this
		// screen.
		client.setParam("pageSize", "100");
		client.setParam("curPage", "1");
		client.post(url, new xResopnse() {
			
			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(SelectGoodsAddrActivity.this, "加载中，请稍候...", true);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				ReceiveAddrList list = JsonUtil.parseObject(response.result, ReceiveAddrList.class);
				if (list != null) {
					if (list.getCode().equals("200")) {
						// Cleared before adding so a reload replaces the rows rather than
						// duplicating them. A missing or empty address list leaves the screen
						// empty.
						addrList.clear();
						if (list.getData() != null && !list.getData().getAddrList().isEmpty()) {
							addrList.addAll(list.getData().getAddrList());
						}
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show(SelectGoodsAddrActivity.this, list.getMessage());
					}
				} else {
					ToastUtil.show(SelectGoodsAddrActivity.this, R.string.get_failure);
				}
				// Dismissed after every branch, including error codes and unparseable bodies.
				LoadingDialog.getInstance().dismiss();
			}
			
			@Override
			public void onFailure(HttpException e, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(SelectGoodsAddrActivity.this, R.string.get_failure);
			}
		});
	}
	
	@OnClick({R.id.iv_left_view,R.id.tv_right_view,R.id.rl_create_addr})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		// The title-bar button and the create row both open the add screen without an address, so
		// it starts blank, and onResume reloads the list on return.
		case R.id.rl_create_addr:
		case R.id.tv_right_view:{
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), AddGoodsAddrActivity.class);
			startActivity(intent);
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
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("新增");
		titleView.setText("管理收货地址");
		Bundle bundle = getIntent().getExtras();
		// Any extras, whatever they hold, switch the screen to pick mode. onItemClick later
		// returns those same extras with the chosen address added.
		if (bundle != null) {
			titleView.setText("选择收货地址");
			manageMode = false;
		}
		adapter = new ReceiveAddrAdapter(this, addrList);
		adapter.setOnChildClickListener(R.id.tv_addr_delect, new BaseListAdapter.OnChildClickListener() {

			@Override
			public void onChildClick(View parentView, View childView,
					Integer groupPosition, Object object) {
				// The delete button sends the row's address with type 3.
				saveAddr(addrList.get(groupPosition.intValue()),"3");
			}
		});
		adapter.setOnChildClickListener( R.id.tv_addr_set,new BaseListAdapter.OnChildClickListener() {

			@Override
			public void onChildClick(View parentView, View childView,
					Integer groupPosition, Object object) {
				// The row's state is set to "1" locally first, so the type-2 save request carries
				// it as the new state.
				addrList.get(groupPosition).setState("1");
				saveAddr(addrList.get(groupPosition.intValue()),"2");
			}
		});
		listView.setAdapter(adapter);
	}
	
	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (manageMode) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// In manage mode the address goes to the edit screen as a Serializable under "addr".
			bundle.putSerializable("addr", addrList.get(position));
			intent.putExtras(bundle);
			intent.setClass(SelectGoodsAddrActivity.this, AddGoodsAddrActivity.class);
			startActivity(intent);
		} else {
			// Reuses the launching Intent and its extras and adds the chosen address under "addr".
			// The caller then receives its own extras plus the selection with RESULT_OK.
			Intent intent = getIntent();
			Bundle extra = intent.getExtras();
			extra.putSerializable("addr", addrList.get(position));
			intent.putExtras(extra);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so edits made on the add/edit screen are shown on return.
		loadAddrList();
	}
}
