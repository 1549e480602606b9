/*
 * Shows a paged grid of goods matching the name and type passed in the launching Intent, titled
 * with its category. onCreate reads the extras and fills in defaults for any that are missing,
 * then initViews attaches the adapter to the shared goodList and sends the first request.
 * Pull-down resets page to 1 and empties the list before reloading, and pull-up increments page
 * and appends. Each response appends to goodList and switches the grid's pull mode according to
 * whether more pages remain. Tapping a cell opens the detail screen for that good.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.adapter.MallGoodsGridAdapter;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.GoodList;
import com.zalvilor.meipei.util.JsonParser;
import com.zalvilor.meipei.util.LogUtil;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_results)
public class SearchResultsActivity extends BaseActivity {

	@ViewInject(R.id.pull_refresh_grid) PullToRefreshGridView refreshGridView;
	@ViewInject(R.id.iv_right_view) ImageView rightImageView;
	@ViewInject(R.id.tv_title_view)	TextView titleView;
	
	private MallGoodsGridAdapter adapter;
	private String goodName;
	private String goodType;
	private String category;
	/**
	 * The adapter holds this same list object, so it is changed in place and never reassigned, and
	 * each change needs notifyDataSetChanged to reach the grid.
	 */
	private List<GoodEntity> goodList = new ArrayList<GoodEntity>(); 
	/**
	 * The 1-based page number sent as curPage. onPullUpToRefresh raises it before a request, and
	 * onFailure lowers it again after a failed request beyond the first page.
	 */
	private int page = 1;
	
	private void initViews() {
		
		titleView.setText(category);
		rightImageView.setVisibility(View.INVISIBLE);
		adapter = new MallGoodsGridAdapter(this, goodList);
		refreshGridView.setAdapter(adapter);
		refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Stamps the refresh header with the current date and time as its last-updated
				// label.
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The reset and clear happen before the request, so the response is appended to an
				// empty list and the grid shows empty while the reload runs.
				page = 1;
				goodList.clear();
				adapter.notifyDataSetChanged();
				loadGoods();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Raised before the request so that loadGoods sends the next page number.
				page++;
				loadGoods();
			}
		});

		ILoadingLayout gridLoadingLayoutProxy = refreshGridView
				.getLoadingLayoutProxy();
		gridLoadingLayoutProxy.setPullLabel("下拉刷新");
		gridLoadingLayoutProxy.setRefreshingLabel("正在加载...");
		gridLoadingLayoutProxy.setReleaseLabel("松开刷新数据");
		loadGoods();
	}
	
	private void loadGoods() {
		// A new client is built for each call. Each request carries the current page, a fixed page
		// size of 10 and the filters read in onCreate.
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL+"/api/modules/good/goodList";
		client.setParam("userSysId", "MP100002");
		client.setParam("pageSize", "10");
		client.setParam("curPage", Integer.toString(page));
		client.setParam("goodType", goodType);
		client.setParam("goodName", goodName);
		client.setParam("keyWord", "");
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				// Ends the pull animation before any branch is taken, so it stops whatever the
				// body holds.
				refreshGridView.onRefreshComplete();
				GoodList list = JsonParser.parse(response.result, GoodList.class);
				if (list != null) {
					if (list.getCode().equals("200")) {
						if(list.getData() != null) {
							goodList.addAll(list.getData().getGood());
							LogUtil.debug("pageSunm:"+list.getData().getPageSum());
							// With pageSum 3, after page 2 the check 2 < 3 keeps pull-up available
							// (BOTH). After page 3 the mode drops to PULL_FROM_START, which leaves
							// only refresh.
							if (page < list.getData().getPageSum()) {
								refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
							} else {
								refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							adapter.notifyDataSetChanged();
						} else {
							// A 200 reply without data shows the server message and turns pulling
							// off in both directions.
							ToastUtil.showToast(SearchResultsActivity.this, list.getMessage());
							refreshGridView.setMode(PullToRefreshBase.Mode.DISABLED);
						}
					} else {
						ToastUtil.showToast(SearchResultsActivity.this, list.getMessage());
					}
				} else {
					ToastUtil.showToast(SearchResultsActivity.this, getString(R.string.get_failure));
				}
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				refreshGridView.onRefreshComplete();
				// Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
				// same page again. The check keeps page from falling below 1.
				if (page > 1) {
					page--;
				}
				ToastUtil.showToast(SearchResultsActivity.this, getString(R.string.get_failure));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		goodName = bundle.getString("goodName");
		// Missing goodName or goodType become empty strings, so loadGoods sends empty filters. A
		// missing category falls back to a default title.
		if (goodName == null) {
			goodName = "";
		}
		goodType = bundle.getString("goodType");
		if (goodType == null) {
			goodType = "";
		}
		category = bundle.getString("category");
		if (category == null) {
			category = "查询结果";
		}
		// Runs after injection and after the extras are read, because it uses the title and the
		// filter values.
		initViews();
	}
	
	@OnClick({R.id.iv_left_view})
	public void onClick(View v) {
		finish();
	}

	@OnItemClick(R.id.gridview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(SearchResultsActivity.this, GoodsDetailActivity.class);
		bundle.putInt("goodDetailType", 1);
		// position indexes goodList directly, since the grid shows its items in list order.
		bundle.putString("goodSysId", goodList.get(position).getSysId());
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

}
