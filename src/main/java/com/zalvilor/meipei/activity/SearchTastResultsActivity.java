/*
 * Lists tasks matching filters passed in the launching Intent and lets a logged-in user open the
 * order confirmation screen for a tapped task. onCreate reads the filters and shows a loading
 * dialog. onResume resets to page 1 with the refreshing flag set and calls loadMissions, so the
 * list reloads each time the screen returns to the foreground. The refreshing flag makes onSuccess
 * clear missionList once before appending, and the page count carried in the first returned item
 * decides whether load-more is enabled. Both response callbacks stop the list's pull animations
 * and dismiss the dialog.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.adapter.TaskListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务搜索结果页面 request:1.性别 2.年龄上下限 3.地址 为空表都不筛选
 * 
 */

@ContentView(R.layout.activity_search_friends_results)
public class SearchTastResultsActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	private XListView listView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightView;

	private String name = "";
	private String gender = ""; // 性别
	private String ageEnd = "";// 年龄上限
	private String ageBegin = "";// 年龄下限
	private String taskAddress = "";// 任务地点
	/**
	 * onSuccess clears missionList and resets this to false only when a 200 reply arrives. A
	 * failed refresh therefore leaves the old rows in place, and the next successful reply still
	 * clears them.
	 */
	protected boolean refreshing = true;// 刷新
	private int page = 1;
	private TaskListAdapter adapter;
	private List<MissionList> missionList = new ArrayList<MissionList>();

	private void initViews() {
		adapter = new TaskListAdapter(this, missionList);
		listView.setAdapter(adapter);
		// Both pulls start disabled. onSuccess turns load-more on when more pages exist, while
		// pull-to-refresh is never turned back on here.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				refreshing = true;
				loadMissions();
			}

			@Override
			public void onLoadMore() {
				// refreshing stays false on this path, so the next page's rows are added after the
				// existing ones.
				page++;
				loadMissions();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A user who is not logged in is sent to login instead of the order screen.
		if (App.instance.isLogin()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("goodSysId", missionList.get(position-1).getTaskInfo()
					.getGoodSysid());
			bundle.putString("sysId", missionList.get(position-1).getTaskInfo()
					.getSysId());
			bundle.putString("userId", missionList.get(position-1).getTaskInfo()
					.getUserSysId().getSysId());
			// The order screen receives type 4 and the task's good id, task id and owner id, and
			// it is started for a result under request code 0.
			bundle.putInt("type", 4);
			intent.setClass(context, ConfirmOrderActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);

		} else {
			App.instance.toLogin(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// Without extras, every filter keeps its empty-string default, which by the class comment
		// means no filtering. A key that is missing from a present bundle comes back from
		// getString as null.
		if (bundle != null) {
			titleView.setText("查询结果");
			name = bundle.getString("name");
			gender = bundle.getString("gender");
			ageEnd = bundle.getString("ageEnd");
			ageBegin = bundle.getString("ageBegin");
			taskAddress = bundle.getString("tempAddr");
		}
		rightView.setVisibility(View.INVISIBLE);
		initViews();
		// The dialog is dismissed at the end of onSuccess or in onFailure. The first request is sent from
		// onResume, which runs after onCreate.
		LoadingDialog.getInstance().show(context, "正在为您筛选任务...", true);
	}

	/**
	 * Asks for one page of ten tasks with every filter field. orderState and orderType are the
	 * same fixed values on every request.
	 */
	private void loadMissions() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/good/findmissionList";
		client.setParam("userId", "");
		client.setParam("name", name);
		client.setParam("gender", gender);
		client.setParam("ageEnd", ageEnd);
		client.setParam("ageBegin", ageBegin);
		client.setParam("taskAddress", taskAddress);
		client.setParam("orderState", "21");
		client.setParam("orderType", "1");
		client.setParam("pageSize", "10");
		client.setParam("curpage", "" + page);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				listView.stopRefresh();
				listView.stopLoadMore();
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(context, "网络请求失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				ListResponse res = ResponseParser.toListResponse(response.result,
						MissionList.class);
				if (res != null) {
					if (res.getCode() == 200) {
						if (refreshing) {
							missionList.clear();
							refreshing = false;
						}
						// An empty page shows a "not found" toast, but the adapter is still
						// notified, so a list cleared by a refresh is drawn empty.
						if (!res.getData().isEmpty()) {
							missionList.addAll(res.getData());
							// The total page count is parsed from the first item's string field.
							// With countpage "3", pages 1 and 2 enable load-more and page 3
							// disables it.
							if (Integer.valueOf(((MissionList) res.getData().get(0)).getCountpage()) > page) {
								listView.setPullLoadEnable(true);
							} else {
								listView.setPullLoadEnable(false);
							}
						}else{
							ToastUtil.showToast(context, "查询不到任务");
						}
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.showToast(context, res.getMessage());
					}
				} else {
					ToastUtil.showToast(context, "查询不到任务");
				}
				// Done after every branch, so the list animation and the dialog shown in onCreate
				// both end however the body parsed.
				listView.stopRefresh();
				listView.stopLoadMore();
				LoadingDialog.getInstance().dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here makes every return to the screen, including from the order or login
		// screens, reload from page 1 and replace the list.
		page = 1;
		refreshing = true;
		loadMissions();
	}
}
