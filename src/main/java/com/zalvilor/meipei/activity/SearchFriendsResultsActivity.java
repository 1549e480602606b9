/*
 * Shows the users who match search criteria passed in through intent extras, loading them from the
 * server ten at a time. onCreate copies the criteria into fields, then initList sets up the
 * adapter and the refresh and load-more callbacks and sends the first request. requestUsers posts
 * the criteria with curPage; its callback either replaces userList or appends to it, then decides
 * whether load-more stays enabled. The list callbacks and the response handler share isFirstPage
 * and pageIndex, so a refresh resets both before it requests. Tapping a row opens BuddyGuyActivity
 * for that user's id.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.NearbyListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.FindFriendList;
import com.zalvilor.meipei.util.PhoneValidator;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交友查询结果
 */
@ContentView(R.layout.activity_search_friends_results)
public class SearchFriendsResultsActivity extends BaseActivity {

	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.listview)
	private XListView resultList;
	private NearbyListAdapter userAdapter;
	// 分页相关
	private boolean isFirstPage = true;
	/**
	 * 1-based page number sent as curPage; load-more increments it and refresh resets it to 1.
	 */
	private int pageIndex = 1;
	
	/**
	 * This is the same list object that userAdapter displays, so it is changed in place and
	 * notifyDataSetChanged is enough to show the changes.
	 */
	private List<FindFriendList.DataEntity.UserListEntity> userList = new ArrayList<FindFriendList.DataEntity.UserListEntity>();
	private String searchName = "";
	private String gender = "";
	private String ageBegin = "";
	private String ageEnd = "";
	private String tempAddr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        
        Bundle bundle = getIntent().getExtras();
        // Without extras, every criterion keeps its empty default and the search runs with no
        // filters.
        if(bundle != null){
			titleView.setText("\u67e5\u8be2\u7ed3\u679c");
			searchName = bundle.getString("name");
			// A name that contains the substring "5011" is sent as an empty name, so only the
			// other criteria apply.
			if (searchName.contains("5011"))
				searchName = "";
			gender = bundle.getString("gender");
			ageBegin = bundle.getString("ageBegin");
			ageEnd = bundle.getString("ageEnd");
			tempAddr = bundle.getString("tempAddr");
		} 
        initList();
	}

	private void initList() {
		rightView.setVisibility(View.INVISIBLE);

		userAdapter = new NearbyListAdapter(this, userList);
		resultList.setAdapter(userAdapter);
		// Load-more starts disabled and is turned on only after a successful response that carries
		// data.
		resultList.setPullLoadEnable(false);
		resultList.setPullRefreshEnable(true);
		resultList.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onLoadMore() {
				pageIndex++;
				requestUsers();
			}

			@Override
			public void onRefresh() {
				pageIndex = 1;
				isFirstPage = true;
				requestUsers();
			}
		});
		
		// The dialog is shown once, for the first request; both the success and failure callbacks
		// dismiss it.
		LoadingDialog.getInstance().show(context, "\u6b63\u5728\u4e3a\u60a8\u641c\u7d22\u7b26\u5408\u6761\u4ef6\u7684\u4eba...", true);
		requestUsers();
	}

	/**
	 * 查询符合条件的用户列表
	 */
	private void requestUsers() {
		xHttpClient client = new xHttpClient("", "");
		String URL = ApiConfig.BASE_URL + "/app/modules/loginMsg/findFriendList";

		// Input shaped like a phone number goes in userSysId with an empty name; anything else
		// goes in name with an empty userSysId, so exactly one of the two is filled.
		if (PhoneValidator.isPhoneNumber(searchName)) {
			client.setParam("userSysId", searchName);
			client.setParam("name", "");
		} else {
			client.setParam("userSysId", "");
			client.setParam("name", searchName);
		}

		client.setParam("gender", gender);
		client.setParam("ageBegin", ageBegin);
		client.setParam("ageEnd", ageEnd);
		client.setParam("tempAddr", tempAddr);
		// The page size of 10 must stay in step with the modulus of 10 in the success handler.
		client.setParam("pageSize", "10");// 分页相关
		client.setParam("curPage",
				Integer.toString(pageIndex));

		client.post(URL, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				FindFriendList resutl = JsonUtil.parseObject(response.result, FindFriendList.class);
				if (resutl != null) {
					if (resutl.getCode().equals("200")) {
						if (resutl.getData() != null) {
							resultList.setPullLoadEnable(true);
							// The first response after creation or a refresh replaces the rows;
							// later pages are appended.
							if (isFirstPage) {
								userList.clear();
								isFirstPage = false;
							}
							Log.v("dev", "\u7528\u6237\u5217\u8868\uff1a" + resutl.getData().getUserList());
							userList.addAll(resutl.getData().getUserList());
							// A total that is not a multiple of 10 means the last page came back
							// short, so load-more is turned off. For example, 10 rows then 7 gives
							// 17 and stops. When the total is a multiple of 10, pageSum decides:
							// pageSum 3 with pageIndex 1 keeps load-more on, and pageIndex 3 turns
							// it off.
							if(userList.size()%10 == 0){
								if(resutl.getData().getPageSum()>pageIndex){
									resultList.setPullLoadEnable(true);
								}else{
									resultList.setPullLoadEnable(false);
								}
							}else{
								resultList.setPullLoadEnable(false);
							}
							userAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.showToast(SearchFriendsResultsActivity.this, resutl.getMessage());
							// An error code or missing data hides the whole list rather than
							// keeping the rows already loaded.
							resultList.setVisibility(View.INVISIBLE);
						}
					} else {
						ToastUtil.showToast(SearchFriendsResultsActivity.this, resutl.getMessage());
						resultList.setVisibility(View.INVISIBLE);
					}
				} else {
					Helper.showMsg(SearchFriendsResultsActivity.this, R.string.get_failure);
					resultList.setVisibility(View.INVISIBLE);
				}

				// 停止滑动
				resultList.stopRefresh();
				// stopRefresh and stopLoadMore run after every success branch, and again in
				// onFailure, so the pull header and footer stop spinning whatever the outcome.
				resultList.stopLoadMore();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(SearchFriendsResultsActivity.this, R.string.get_failure);
				resultList.stopRefresh();
				resultList.stopLoadMore();
			}

			@Override
			public void onStart() {
			}
		});
	}
	
	@OnClick({ R.id.iv_left_view })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;

		default:
			break;
		}
	}
	
	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The row position is shifted down by one before indexing userList, so row 1 maps to
		// userList index 0.
		bundle.putString("sysId", userList.get(position-1)
				.getUserSysId());
		intent.setClass(getApplicationContext(), BuddyGuyActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
