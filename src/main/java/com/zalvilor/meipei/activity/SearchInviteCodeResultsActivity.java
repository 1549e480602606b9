/*
 * Lists the invite codes that match the filters passed from SearchInviteCodeActivity, loading them
 * from the server ten per request, and lets the user accept a code or open its owner's profile.
 * initAdapter reads the extras and registers child-click handlers; initList binds the adapter to
 * the XListView and sends the first request. requestInvitations replaces the adapter's rows on the
 * first page after creation or a refresh and appends later pages; it shares isFirstPage and
 * pageIndex with the refresh and load-more callbacks. Accepting a code posts to a separate
 * endpoint and removes that row when the reply code is 200.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.InviteCodeListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.InvitationCodeDetail;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDynamicList;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.util.JsonParser;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_friends_results)
public class SearchInviteCodeResultsActivity extends BaseActivity {

	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.listview)
	private XListView listView;
	@ViewInject(R.id.rlytBlank)
	private RelativeLayout blankLayout;
	// 邀请码
	private InviteCodeListAdapter invitationAdapter;
	// 分页相关
	private boolean isFirstPage = true;
	/**
	 * 1-based page number sent as curPage. Load-more increments it before requesting, and a failed
	 * request steps it back.
	 */
	private int pageIndex = 1;

	private String searchName = "";
	private String gender = "";
	private String ageBegin = "";
	private String ageEnd = "";
	private String nativeAddr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// initAdapter must run first, because initList binds invitationAdapter to the list and
		// sends the first request.
		initAdapter();
		initList();
	}

	private void initAdapter() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleView.setText("\u67e5\u8be2\u7ed3\u679c");
			gender = bundle.getString("gender");
			ageBegin = bundle.getString("ageBegin");
			ageEnd = bundle.getString("ageEnd");
			// The tempAddr extra is what goes to the server as nativeAddr.
			nativeAddr = bundle.getString("tempAddr");
		}

		rightView.setVisibility(View.INVISIBLE);

		invitationAdapter = new InviteCodeListAdapter(
				this, new ArrayList<UserDynamicList>());
		invitationAdapter.setOnChildClickListener(R.id.tv_tip1,
				new AdapterCallbacks.OnChildClickListener() {
					@Override
					public void onChildClick(View v, View parent, Integer position,
							Object data) {
						// Utils.isFastClick guards both child handlers against repeated taps.
						if (!Utils.isFastClick()) {
							confirmInvitation(position);
						}
					}
				});
		invitationAdapter.setOnChildClickListener(R.id.iv_head1,
				new AdapterCallbacks.OnChildClickListener() {
					@Override
					public void onChildClick(View v, View parent, Integer position,
							Object data) {
						if (!Utils.isFastClick()) {
							Bundle bundle = new Bundle();
							// The profile id comes from the order's user entry in the tapped row
							// and is passed to BuddyGuyActivity as "sysId".
							bundle.putString(
									"sysId",
									invitationAdapter.getList()
											.get(position).getOrder()
											.getUserSysId().getSysId());
							Helper.starAct(context,
									BuddyGuyActivity.class, bundle);
						}
					}
				});
	}
	
	/**
	 * 确认收取邀请码
	 */
	private void confirmInvitation(final int position) {
		// position indexes the adapter's current list as it was when the row was tapped.
		UserDynamicList userDynamicList = invitationAdapter.getList()
				.get(position);
		UserDynamicList.OrderEntity order = userDynamicList.getOrder();
		User user = UserManager.getUser();

		xHttpClient client = new xHttpClient("", "");
		String URL = ApiConfig.BASE_URL
				+ "/app/modules/loginUser/invitationCodeDetail";
		// The request carries the logged-in user's id, the order's sysid and the sysid of the
		// order's owner.
		client.setParam("loginUserId",
				user.getUserId());
		client.setParam("sysid", order.getSysId());
		client.setParam("userId", order
				.getUserSysId().getSysId());

		client.post(URL, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				InvitationCodeDetail details = JsonParser.parse(
						response.result, InvitationCodeDetail.class);
				if (details != null) {
					// The code is compared as the string "200" here, while requestInvitations
					// compares an int. Only "200" removes the row; in both cases the server's
					// message is shown as a toast.
					if (details.getCode().equals("200")) {
						removeItem(position);
						ToastUtil.showToast(context,
								details.getMessage());
					} else {
						ToastUtil.showToast(context,
								details.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onStart() {
			}
		});
	}
	
    /** 移除对应邀请码 */
	public void removeItem(int position) {
		// 从数据中删除
		invitationAdapter.getList().remove(position);
		// The row is removed by index from the adapter's own list, so every later row shifts up by
		// one.
		invitationAdapter.notifyDataSetChanged();
	}

	private void initList() {
		listView.setAdapter(invitationAdapter);
		// Load-more stays off until a non-empty page reports that more pages exist.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onLoadMore() {
				pageIndex++;
				requestInvitations();
			}

			@Override
			public void onRefresh() {
				pageIndex = 1;
				isFirstPage = true;
				requestInvitations();
			}
		});
		// The dialog is shown once, for the first request; both callbacks dismiss it.
		LoadingDialog.getInstance().show(context, "\u6b63\u5728\u4e3a\u60a8\u7b5b\u9009\u9080\u8bf7\u7801...", true);
		requestInvitations();
	}

	/**
	 * 获取邀请码列表
	 */
	private void requestInvitations() {
		xHttpClient client = new xHttpClient("", "");
		String URL = ApiConfig.BASE_URL + "/api/modules/user/findInvitationList";
		// userSysId is always sent empty, and name carries searchName.
		client.setParam("userSysId", "");
		client.setParam("name", searchName);
		client.setParam("gender", gender);
		client.setParam("ageBegin", ageBegin);
		client.setParam("ageEnd", ageEnd);
		client.setParam("nativeAddr", nativeAddr);
		client.setParam("pageSize", "10");// 分页相关
		client.setParam("curPage", Integer.toString(pageIndex));

		client.post(URL, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				ListResponse<UserDynamicList> resutl = ResponseParser.toListResponse(response.result, UserDynamicList.class);
				if (resutl != null) {
					if (resutl.getCode() == 200) {
						List<UserDynamicList> list = resutl.getData();
						// An empty page keeps the rows already loaded. Only when the adapter holds
						// nothing is the list hidden and the blank layout shown.
						if (!list.isEmpty()) {
							if (isFirstPage) {
								invitationAdapter.getList().clear();
								isFirstPage = false;
							}
							
							invitationAdapter.addAll(list);
							invitationAdapter.notifyDataSetChanged();

							// The total page count is read as a string from the first item of the
							// page. For example, countpage "3" with pageIndex 1 keeps load-more
							// on, and with pageIndex 3 turns it off.
							if((Integer.valueOf(list.get(0).getCountpage()))>pageIndex){
								listView.setPullLoadEnable(true);
							}else{
								listView.setPullLoadEnable(false);
							}
						} else {
							if (invitationAdapter.getCount() == 0) {
								listView.setVisibility(View.INVISIBLE);
								blankLayout.setVisibility(View.VISIBLE);
							}
						}
					} else {
						ToastUtil.showToast(context, resutl.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
				
				// 停止滑动
				listView.stopRefresh();
				listView.stopLoadMore();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				// This undoes the increment made in onLoadMore, so the next load-more asks for the
				// same page again; page 1 is never stepped back.
				if (pageIndex > 1) {
					pageIndex--;
				}
				Helper.showMsg(context, R.string.get_failure);
				listView.stopRefresh();
				listView.stopLoadMore();
			}

			@Override
			public void onStart() {
			}
		});
	}

	@OnClick({ R.id.iv_left_view,R.id.btn_skip })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_skip: //跳过
			finish();
			break;
		case R.id.iv_left_view:
			finish();
			break;

		default:
			break;
		}
	}
}
