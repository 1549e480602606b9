/*
 * Shows the members of one club in a pull-to-refresh list and lets the user remove a member,
 * disband the club, or grant and revoke the vice-leader role. onCreate reads the club id from the
 * launching intent, wires the list and its per-row buttons in setupViews, then fetches the member
 * list. onResume and every successful change fetch it again. Each row button first asks for
 * confirmation, then posts the chosen member's id to a server endpoint. All requests share one
 * response pattern: code 200 means success, and any other code or an unparseable body is reported
 * to the user.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.ClubMemberAdapter;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ClubList;
import com.zalvilor.meipei.model.ClubMemberList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.dialog.ConfirmDialog2;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 社团成员列表
 * 
 */
@ContentView(R.layout.activity_club_member)
public class ClubMemberActivity extends BaseActivity {

	/**
	 * Filled by ViewUtils.inject in onCreate, so this and the other view fields are null until
	 * that call has run.
	 */
	@ViewInject(R.id.list_club_member)
	private XListView memberListView;
	@ViewInject(R.id.tv_title_view)
	TextView titleView;
	@ViewInject(R.id.tv_right_view)
	TextView rightView;
	
	private ClubMemberAdapter adapter;
	/**
	 * Backing data for the list. loadMembers appends the users from each successful response, and
	 * onItemClick indexes into it.
	 */
	private List<ClubMemberList.UserMap> members = new ArrayList<ClubMemberList.UserMap>();
	/**
	 * Sent as the cid parameter of every list request. It stays empty when the activity was
	 * started without extras.
	 */
	private String clubId = "";
	/**
	 * The caller's own role in the club, overwritten by each successful member load. Being static,
	 * it is shared by every instance of this activity and stays set after the activity is
	 * destroyed.
	 */
	public static String jobSelf = "";

	private void setupViews() {
		titleView.setText("成员");
		rightView.setText("");
		// 初始化列表框
		adapter = new ClubMemberAdapter(this, members);
		memberListView.setAdapter(adapter);
		// Only pull-down refresh is enabled, since the whole list arrives in one response and
		// onLoadMore has nothing to do.
		memberListView.setPullLoadEnable(false);
		memberListView.setPullRefreshEnable(true);
		// 执行刷新
		memberListView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				LoadingDialog.getInstance().show(ClubMemberActivity.this, "正在为您获取好友...", true);
				// A pull-down refresh reloads the full member list from the server.
				loadMembers();
			}

			@Override
			public void onLoadMore() {

			}
		});
		// 设置移出点击事件
		adapter.setOnChildClickListener(R.id.tv_club_yc, new AdapterCallbacks.OnChildClickListener() {

			@Override
			public void onChildClick(View parentItem, View childItem, final Integer position, Object obj) {
				ConfirmDialog2.getInstance().showConfirm(context, "是否要移出该成员", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						removeMember(((ClubMemberList.UserMap) adapter.getList().get(position)).getUserSysId().getSysId());
					}
				});
			}
		});
		// 设置解散点击事件
		adapter.setOnChildClickListener(R.id.tv_club_js, new AdapterCallbacks.OnChildClickListener() {

			@Override
			public void onChildClick(View parentItem, View childItem, final Integer position, Object obj) {
				ConfirmDialog2.getInstance().showConfirm(context, "是否要解散社团", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						disbandClub(((ClubMemberList.UserMap) adapter.getList().get(position)).getUserSysId().getSysId());
					}
				});
			}
		});
		// 设置副团长点击事件
		adapter.setOnChildClickListener(R.id.tv_club_set, new AdapterCallbacks.OnChildClickListener() {

			@Override
			public void onChildClick(View parentItem, View childItem, final Integer position, Object obj) {
				ConfirmDialog2.getInstance().showConfirm(context, "是否要设为副团长", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setViceLeader(((ClubMemberList.UserMap) adapter.getList().get(position)).getUserSysId().getSysId());
					}
				});
			}
		});
		// 设置取消副团长点击事件
		adapter.setOnChildClickListener(R.id.tv_club_cancel, new AdapterCallbacks.OnChildClickListener() {

			@Override
			public void onChildClick(View parentItem, View childItem, final Integer position, Object obj) {
				ConfirmDialog2.getInstance().showConfirm(context, "是否要取消副团长", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						cancelViceLeader(((ClubMemberList.UserMap) adapter.getList().get(position)).getUserSysId().getSysId());
					}
				});
			}
		});
	}

	/**
	 * 移出成员
	 */
	public void removeMember(String sysId) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/community/doRemoveUser";
		// uid carries the system id of the member on the tapped row.
		httpClient.setParam("uid", sysId);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				// Only the code and message are read from the parsed response; ClubList is just
				// the type handed to the parser.
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, ClubList.class);
				if (response != null) {
					// Code 500 and any other code other than 200 only show the server's message.
					// Only 200 also reloads the list, so the change becomes visible.
					if (response.getCode() == 500) {
						ToastUtil.showToast(context, response.getMessage());
					} else if (response.getCode() == 200) {
						ToastUtil.showToast(context, response.getMessage());
						loadMembers();
					} else {
						ToastUtil.showToast(context, response.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
		});
	}

	/**
	 * 获取成员列表
	 */
	public void loadMembers() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/community/listCommunityUser";
		httpClient.setParam("cid", clubId);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				// stopRefresh is called on both failure and success so that a finished request
				// never leaves the list in its refreshing state.
				memberListView.stopRefresh();
				Helper.showMsg(ClubMemberActivity.this, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(ClubMemberActivity.this, "正在为您获取好友...", true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				memberListView.stopRefresh();
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, ClubMemberList.class);
				if (response != null) {
					// Unlike the change requests, a code other than 200 or 500 is ignored here
					// without any message.
					if (response.getCode() == 500) {
						ToastUtil.showToast(ClubMemberActivity.this, response.getMessage());
					} else if (response.getCode() == 200) {
						// On success the response data must be a ClubMemberList, because it is
						// cast without a check.
						jobSelf = ((ClubMemberList) response.getData()).getJobSelf();
						adapter.clear();
						// getUserMap must return a non-null collection here, since addAll throws
						// on null.
						members.addAll(((ClubMemberList) response.getData()).getUserMap());
						adapter.notifyDataSetChanged();
					}
				} else {
					Helper.showMsg(ClubMemberActivity.this, R.string.get_failure);
				}
			}
		});
	}

	/**
	 * 解散社团
	 */
	public void disbandClub(String sysId) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/community/cleanCommunity";
		// Unlike the other change requests, no parameter is set before posting, so only the
		// endpoint identifies the action.
		httpClient.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, ClubList.class);
				if (response != null) {
					if (response.getCode() == 500) {
						ToastUtil.showToast(context, response.getMessage());
					} else if (response.getCode() == 200) {
						ToastUtil.showToast(context, response.getMessage());
						loadMembers();
					} else {
						ToastUtil.showToast(context, response.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
		});
	}

	/**
	 * 设置副团长
	 */
	public void setViceLeader(String sysId) {
		xHttpClient httpClient = new xHttpClient("", "");
		// Same request and response flow as removeMember; only the endpoint differs.
		String url = ApiConfig.BASE_URL + "/app/modules/community/doFTZ";
		httpClient.setParam("uid", sysId);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, ClubList.class);
				if (response != null) {
					if (response.getCode() == 500) {
						ToastUtil.showToast(context, response.getMessage());
					} else if (response.getCode() == 200) {
						ToastUtil.showToast(context, response.getMessage());
						loadMembers();
					} else {
						ToastUtil.showToast(context, response.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
		});
	}

	/**
	 * 取消副团长
	 */
	public void cancelViceLeader(String sysId) {
		xHttpClient httpClient = new xHttpClient("", "");
		// Mirrors setViceLeader, posting the same uid to the recall endpoint instead.
		String url = ApiConfig.BASE_URL + "/app/modules/community/doRecallFTZ";
		httpClient.setParam("uid", sysId);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, ClubList.class);
				if (response != null) {
					if (response.getCode() == 500) {
						ToastUtil.showToast(context, response.getMessage());
					} else if (response.getCode() == 200) {
						ToastUtil.showToast(context, response.getMessage());
						loadMembers();
					} else {
						ToastUtil.showToast(context, response.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
		});
	}

	@OnClick({ R.id.iv_left_view, R.id.tv_right_view })
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Only the back arrow acts. A tap on the right title view falls to default and does
		// nothing, and setupViews empties its text.
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupViews, which dereferences the injected views.
		ViewUtils.inject(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If extras exist but lack the key, Bundle.getString returns null, and that null
			// becomes clubId.
			clubId = extras.getString("clubId");
		}

		setupViews();
		loadMembers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnItemClick(R.id.list_club_member)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The list position is reduced by one before indexing members, so a tap on position 1
		// opens members.get(0). The member's system id is passed to BuddyGuyActivity under the key
		// sysId.
		bundle.putString("sysId", members.get(position - 1).getUserSysId().getSysId());
		intent.putExtras(bundle);
		intent.setClass(context, BuddyGuyActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads whenever the activity returns to the foreground, for example after
		// BuddyGuyActivity closes. Because onResume follows onCreate, the first display also sends
		// a second list request.
		loadMembers();
	}
}
