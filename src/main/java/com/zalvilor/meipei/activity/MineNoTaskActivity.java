/*
 * Lists the user's missions fetched from the server in pages of 10, with pull-to-refresh and
 * load-more. onResume resets to page 1, reloads the user from UserManager and fetches again, so
 * the list is rebuilt each time the screen comes back into view. loadMissions either replaces or
 * appends to missions depending on the refreshing flag, and enables load-more from the page count
 * the server sends. When no missions exist, an empty view offers a next step chosen by the user's
 * role name. Tapping a row opens ConfirmOrderActivity for that mission's good.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TaskListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_mine_task)
public class MineNoTaskActivity extends BaseActivity {

	@ViewInject(R.id.tv_right_view)
	TextView rightView;
	@ViewInject(R.id.tv_title_view)
	TextView titleView;

	@ViewInject(R.id.tv_nodata)
	TextView noDataView;
	@ViewInject(R.id.listview)
	XListView listView;
	@ViewInject(R.id.btn_skip)
	Button skipButton;
	@ViewInject(R.id.relativelayout)
	RelativeLayout emptyLayout;

	private TaskListAdapter adapter;
	private User user;
	private List<MissionList> missions = new ArrayList<MissionList>();
	/**
	 * Server page number sent as curpage. onResume and onRefresh set it to 1 before loading, so
	 * the initial 0 is never sent.
	 */
	private int page = 0;
	/**
	 * While true, the next response replaces the list instead of being appended to it.
	 */
	private boolean refreshing = true;

	private void initList() {
		adapter = new TaskListAdapter(this, missions);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		// Refresh restarts at page 1 and asks for replacement; load-more asks for the next page
		// and keeps the flag as it is, so results are appended.
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				refreshing = true;
				page = 1;
				loadMissions();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadMissions();
			}

		});
	}

	/**
	 * Requests one page of missions with orderState "21" and orderType "1" for the current user.
	 * It must run after onResume has set user, which it dereferences.
	 */
	private void loadMissions() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/good/missionList";
		httpClient.setParam("userId", user.getUserId());
		httpClient.setParam("taskAddress", "");
		httpClient.setParam("orderState", "21");
		httpClient.setParam("orderType", "1");
		httpClient.setParam("pageSize", "10");
		httpClient.setParam("curpage", "" + page);
		httpClient.post(url, new xResopnse() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ListResponse listResp = ResponseParser.toListResponse(
						responseInfo.result, MissionList.class);
				if (listResp != null) {
					if (listResp.getCode() == 200) {
						if (!listResp.getData().isEmpty()) {
							emptyLayout.setVisibility(View.INVISIBLE);
							listView.setVisibility(View.VISIBLE);
							// The first non-empty reply after a refresh clears the old rows and
							// drops the flag, so later pages append.
							if (refreshing) {
								missions.clear();
								refreshing = false;
							}
							missions.addAll(listResp.getData());
							// Total page count taken from the first mission of the reply, since
							// the server repeats it on each entry.
							int countPage = Integer.valueOf(
									((MissionList) listResp.getData().get(0)).getCountpage())
									.intValue();
							// Load-more stays on only while the list is a whole number of full
							// pages and more pages remain. For example, page 1 returns 10 with
							// countPage 3, so it is enabled; page 3 returns 4, making 24, and
							// since 24 % 10 is not 0 it is turned off.
							if (missions.size() % 10 == 0) {
								if (countPage > page) {
									listView.setPullLoadEnable(true);
								} else {
									listView.setPullLoadEnable(false);
								}
							} else {
								listView.setPullLoadEnable(false);
							}
							adapter.notifyDataSetChanged();
						} else {
							// An empty reply to a refresh clears the list; an empty later page leaves
							// it as it is. The empty view shows only when nothing is loaded.
							if (refreshing) {
								missions.clear();
								refreshing = false;
								listView.setPullLoadEnable(false);
								adapter.notifyDataSetChanged();
							}
							if (missions.isEmpty()) {
								listView.setVisibility(View.INVISIBLE);
								emptyLayout.setVisibility(View.VISIBLE);
								if(user.getRoleName().contains("神")) {
									noDataView.setText("去发布任务吧");
									skipButton.setText("前往");
								} else {
									noDataView.setText( "你还不是男神，晋级到男神后就可以发布任务了");
									skipButton.setText( "新手指引");
								}
							}
						}
					} else {
						ToastUtil.showToast(MineNoTaskActivity.this,
								listResp.getMessage());
						listView.setVisibility(View.INVISIBLE);
					}
				} else {
					Helper.showMsg(MineNoTaskActivity.this, R.string.get_failure);
					listView.setVisibility(View.INVISIBLE);
				}
				// Both pull indicators are stopped after every reply, since either gesture may
				// have started this request.
				listView.stopRefresh();
				listView.stopLoadMore();
			}

			@Override
			public void onFailure(HttpException exception, String strMsg) {
				// Steps the page back after a failed load-more, so the next attempt asks for the
				// same page again; page 1 is never reduced.
				if (page > 1) {
					page--;
				}
				Helper.showMsg(MineNoTaskActivity.this, R.string.get_failure);
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

	public void initTitle() {
		titleView.setText("我的未完成任务");
		rightView.setVisibility(View.INVISIBLE);
	}

	@OnClick({ R.id.iv_left_view, R.id.btn_skip})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		case R.id.btn_skip:
			// Users whose role name contains "神" are sent to PostTaskActivity; others open
			// RaidersContentsActivity with type 6. This screen finishes either way.
			if (user.getRoleName().contains("神")) {
				Intent intent = new Intent();
				intent.setClass(this, PostTaskActivity.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 6);
				intent.setClass(this, RaidersContentsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initTitle();
		initList();
	}

	@OnItemClick({ R.id.listview })
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Subtracts one from the list position before indexing missions, so row 1 maps to
		// missions[0], matching the XListView's leading header row.
		bundle.putString("goodSysId", missions.get(position - 1)
				.getTaskInfo().getGoodSysid());
		bundle.putInt("type", 4);
		intent.setClass(MineNoTaskActivity.this, ConfirmOrderActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		page = 1;
		refreshing = true;
		user = UserManager.getUser();
		loadMissions();
	}

}
