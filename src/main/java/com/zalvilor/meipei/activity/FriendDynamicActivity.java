/*
 * Shows the current user's friends' activity as a paged list with pull-to-refresh. initList binds
 * HomeListAdapter to the dynamics list that loadDynamics fills, then loads page 1. Refresh resets
 * page to 1 and sets refreshing, so the next successful load clears the list before appending.
 * Load-more increments page first, and a failed request undoes that step. Each response decides
 * whether load-more stays enabled.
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
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.HomeListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDynamicList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友动态
 * 
 */
@ContentView(R.layout.activity_subject_dynameic)
public class FriendDynamicActivity extends BaseActivity {
	@ViewInject(R.id.listview)
	private XListView listView;

	private HomeListAdapter adapter;

	/**
	 * 1-based page sent as "curpage".
	 */
	private int page = 1;

	private List<UserDynamicList> dynamics = new ArrayList<UserDynamicList>();

	/**
	 * Starts true so the first successful load clears the list. A failed refresh leaves it true,
	 * so the next success still replaces the old rows.
	 */
	protected boolean refreshing = true;

	/**
	 * Read when the activity is constructed, so UserManager.getUser() must already return a user
	 * by then.
	 */
	User currentUser = UserManager.getUser();
	private String userId = currentUser.getUserId();

	@ViewInject(R.id.tv_right_view)
	TextView rightView;

	@ViewInject(R.id.tv_title_view)
	TextView titleView;
	
	@ViewInject(R.id.tv_nodata)
	TextView emptyView;
	@ViewInject(R.id.relativelayout)
	RelativeLayout emptyLayout;

	private void initList() {
		titleView.setText("佩友动态");
		rightView.setVisibility(View.INVISIBLE);
		
		adapter = new HomeListAdapter(this, dynamics);
		listView.setAdapter(adapter);
		// Load-more stays off until a response shows more pages remain.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				refreshing = true;
				loadDynamics();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadDynamics();
			}
		});

		loadDynamics();
	}

	/**
	 * 加载我的好友动态
	 */
	private void loadDynamics() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/friendDynamic";
		client.setParam("userId", userId);
		client.setParam("pageSize", "10");
		client.setParam("curpage", "" + page);
		client.post(url, new xResopnse() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LoadingDialog.getInstance().dismiss();
				ListResponse response = ResponseParser.toListResponse(arg0.result, UserDynamicList.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							if (refreshing) {
								dynamics.clear();
								refreshing = false;
							}
							
							dynamics.addAll(response.getData());
							// More pages are possible only when the list is a whole number of
							// 10-item pages. Example: after two full pages the size is 20 and the
							// last item's countpage "3" is greater than page 2, so load-more is
							// enabled; a 7-item page makes the size 17 and disables it.
							if (dynamics.size() % 10 == 0 && !response.getData().isEmpty()) {
								int countpage = Integer.valueOf(((UserDynamicList) response.getData().get(response.getData().size() - 1)).getCountpage());
								if (countpage > page) {
									listView.setPullLoadEnable(true);
								} else {
									listView.setPullLoadEnable(false);
								}
							} else {
								listView.setPullLoadEnable(false);
							}
							adapter.notifyDataSetChanged();
						} else {
							// The "no friends" message appears only when nothing has loaded yet;
							// earlier rows stay visible otherwise.
							if (dynamics.isEmpty()) {
								emptyLayout.setVisibility(View.VISIBLE);
								emptyView.setText("你还没有佩友，去多加几个");
								listView.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						ToastUtil.showToast(FriendDynamicActivity.this, response.getMessage());
						listView.setVisibility(View.INVISIBLE);
					}
				} else {
					Helper.showMsg(FriendDynamicActivity.this, R.string.get_failure);
					listView.setVisibility(View.INVISIBLE);
				}
				// Both indicators are stopped whichever gesture started the request.
				listView.stopRefresh();
				listView.stopLoadMore();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Undoes the increment from onLoadMore, so the next load-more asks for the same
				// page again; page 1 is never decremented.
				if (page > 1) {
					page--;
				}
				Helper.showMsg(FriendDynamicActivity.this, R.string.get_failure);
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

	@OnClick({ R.id.iv_left_view })
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initList, because it uses the injected views.
		ViewUtils.inject(this);

		initList();
	}

}
