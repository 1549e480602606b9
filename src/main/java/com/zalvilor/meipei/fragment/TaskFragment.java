/*
 * Shows a pull-to-refresh list of tasks fetched page by page from the server, showing cached rows
 * first. onResume resets to page 1 and calls lazyLoad, which fills the list from cache and then
 * requests page 1. The list listener either restarts at page 1 on refresh or advances currPage on
 * load-more, then calls getListData. currPage and isSave are the shared state: isSave makes the
 * next non-empty page replace the list and the cache instead of being appended. Tapping a row
 * opens ConfirmOrderActivity for that task when logged in.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseFragment;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.zalvilor.meipei.adapter.TaskListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 任务界面
 */
public class TaskFragment extends BaseFragment {

	@ViewInject(R.id.listview)
	XListView listview;
	private TaskListAdapter adapter;
	/**
	 * One-based page number sent as curpage.
	 */
	private int currPage = 1;
	private List<MissionList> data = new ArrayList<MissionList>();
	/**
	 * Stays true until the first non-empty page after a reset has been applied; that page clears
	 * data and rewrites the cache.
	 */
	protected boolean isSave = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The adapter and listener are set up here, after onCreateView has injected listview.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	private void init() {
		adapter = new TaskListAdapter(act, data);
		listview.setAdapter(adapter);

		// Load-more starts disabled, and getListData enables it once a full page shows that more
		// pages exist.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				currPage = 1;
				isSave = true;
				getListData();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request so that getListData sends the next page number.
				currPage++;
				getListData();
			}
		});
	}

	private void getListData() {
		// 参数 用户id，用户所在位置，订单订单状态，查询类型，每页显示数量，当前页码
		final xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.appserver.example/api/modules/good/missionList";

		httpClient.setParam("userId", "");
		httpClient.setParam("taskAddress", "");
		httpClient.setParam("orderState", "21");
		httpClient.setParam("orderType", "1");
		// A page size of 10 matches the modulo check in onSuccess.
		httpClient.setParam("pageSize", "10");
		httpClient.setParam("curpage", currPage + "");

		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				ListResponse<MissionList> response = ResponseParser
						.toListResponse(responseInfo.result, MissionList.class);
				if (null != response) {
					if (response.getCode() == 200) {
						// An empty page hides the list (INVISIBLE) and leaves data unchanged.
						if (!response.getData().isEmpty()) {
							listview.setVisibility(View.VISIBLE);
							if (isSave) {
								data.clear();
								CacheManage
										.remove("task_list");
								CacheManage.put("task_lsit",
										response.getData());
								isSave = false;
							}
							data.addAll(response.getData());
							adapter.notifyDataSetChanged();
							// A total that is a multiple of 10 means the last page came back full,
							// so the page count on the first returned item decides. For example,
							// 20 rows on currPage 2 with countpage 3 enables load-more, and
							// countpage 2 disables it. A total of 25 rows always disables it.
							if(data.size()%10 == 0){
								int allCurrPage = Integer.valueOf(response.getData().get(0).getCountpage());
								if(allCurrPage>currPage){
									listview.setPullLoadEnable(true);
								}else{
									listview.setPullLoadEnable(false);
								}
							}else{
								listview.setPullLoadEnable(false);
							}
						}else{
							listview.setVisibility(View.INVISIBLE);
						}
					} else if(response.getCode() == 500){
						Helper.showMsg(act, response.getMessage());
					}

				} else {
					Helper.showMsg(act, R.string.get_failure);
				}
				// Both spinners are stopped on every success path, so neither refresh nor
				// load-more stays stuck.
				listview.stopLoadMore();
				listview.stopRefresh();
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				listview.stopLoadMore();
				listview.stopRefresh();
				Helper.showMsg(act, R.string.get_failure);
			}
		});

	}

	/**
	 * Shows cached tasks at once and then fetches page 1. Because onResume sets isSave first, that
	 * page replaces the cached rows instead of duplicating them.
	 */
	private void lazyLoad() {
		data.clear();
		data.addAll(CacheManage.get("task_lsit",
				MissionList.class));
		adapter.notifyDataSetChanged();
		getListData();
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (App.instance.isLogin()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			// Row positions are offset by one from data, so position 1 reads data.get(0).
			bundle.putString("goodSysId", data.get(position - 1)
					.getTaskInfo().getGoodSysid());
			bundle.putString("sysId", data.get(position - 1).getTaskInfo()
					.getSysId());
			bundle.putString("userId", data.get(position - 1).getTaskInfo()
					.getUserSysId().getSysId()); // 用户id
			bundle.putInt("type", 4);
			intent.setClass(act, ConfirmOrderActivity.class);
			intent.putExtras(bundle);
			// Started from the fragment with request code 0, so the result returns to this
			// fragment.
			startActivityForResult(intent, 0);
		} else {
			App.instance.showLoginDialog(act);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		isSave = true;
		currPage = 1;
		lazyLoad();
	}
}
