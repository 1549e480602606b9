/*
 * Shows a paged grid of goods for one category, first from a local cache and then from the server,
 * with pull-down refresh and pull-up load-more. onCreateView inflates the layout once and reads
 * sysId and flag from the arguments. onActivityCreated then calls init, which binds the adapter
 * over dataList, registers the pull listeners and calls lazyLoad. Every request goes through
 * getGoodList, whose callback either replaces or appends to dataList depending on isLoad, and sets
 * the pull mode from the page count. currPage and isLoad are shared between the listeners and that
 * callback.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.BaseFragment;
import com.zalvilor.meipei.CacheManage;
import com.zalvilor.meipei.activity.GoodsDetailActivity;
import com.zalvilor.meipei.adapter.MallGoodsGridAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.GoodList;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.Logger;
import com.zalvilor.meipei.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 美品商城主题页
 *
 */
public class GoodsFragment extends BaseFragment {
	
	/**
	 * Inflated only once and reused; onCreateView detaches it from any earlier parent before
	 * returning it, so a recreated container can add it again.
	 */
	private View mFragmentView; // 本类总view
	// 下拉刷新
	private PullToRefreshGridView pullToRefreshGridView;
	private MallGoodsGridAdapter adapter; // 美品商城适配器
	/**
	 * Shared with the adapter and only changed in place through clear and addAll, so the adapter
	 * keeps seeing the same instance.
	 */
	private List<GoodEntity> dataList = new ArrayList<GoodEntity>();
	/**
	 * Sent as goodType in each request and used in the cache key "goodType_" + sysId.
	 */
	private int sysId = 0; // 商品分类id
	/**
	 * A pull-up raises it before its request, and a failed pull-up lowers it again.
	 */
	private int currPage = 1; // 当前页，默认第一页
	/**
	 * While true, the next successful page replaces dataList and the cache; it is then set false,
	 * so later pages are appended.
	 */
	private boolean isLoad = true; // true是下拉刷新，false是上拉加载
	/**
	 * Passed on to the detail screen as goodDetailType.
	 */
	private int flag = 1;
	
	/**
	 * Stores both values in the arguments, where onCreateView reads them back.
	 */
	static GoodsFragment newInstance(int sysId, int flag) {
		Bundle args = new Bundle();
		args.putInt("sysId", sysId);
		args.putInt("flag", flag);
        GoodsFragment f = new GoodsFragment();
        f.setArguments(args);

        return f;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// init needs pullToRefreshGridView, which onCreateView has already assigned by this point.
		super.onActivityCreated(savedInstanceState);
		// 初始化
		init();
		isLoad = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_goods, container, false);
			pullToRefreshGridView = (PullToRefreshGridView) mFragmentView.findViewById(R.id.pull_refresh_grid);
			
			// 获取从上一个界面传过来的值
			Bundle bundle = getArguments();
			// A missing key reads as 0, the same as the field defaults for sysId.
			if (null != bundle) {
				sysId = bundle.getInt("sysId");
				flag = bundle.getInt("flag");
				Logger.d("Goods:" + flag);
			}
		}
		
		ViewGroup parent = (ViewGroup) mFragmentView.getParent();
		if(parent != null) {
			parent.removeView(mFragmentView);
		}
		
		// xUtils注入
		ViewUtils.inject(this, mFragmentView);
		
		return mFragmentView;

	}
	
	// 初始化
	private void init() {
		// The adapter is built over dataList, so each notifyDataSetChanged reflects that list's
		// current contents.
		adapter = new MallGoodsGridAdapter(act, dataList);
		// 设置适配器
		pullToRefreshGridView.setAdapter(adapter);
		// 设置下拉刷新上拉加载的监听
		pullToRefreshGridView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				String str = DateUtils.formatDateTime(act.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
				// A pull-down restarts at page 1 and sets isLoad, so the response replaces the
				// shown list.
				currPage = 1;
				isLoad = true;
				getGoodList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// A pull-up leaves isLoad unchanged, so a successful response is appended to the
				// existing items.
				currPage++;
				getGoodList();
			}
		});
		
		//设置更新时的文字提示
		ILoadingLayout startLabels = pullToRefreshGridView.getLoadingLayoutProxy();
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在加载...");// 刷新时
		startLabels.setReleaseLabel("松开刷新数据");// 下来达到一定距离时，显示的提示
		
		// Shows cached items first, then requests fresh ones.
		lazyLoad(); // 缓存
	}

	// 调用xHttpClient请求商品列表
	private void getGoodList() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.shop-backend.example/api/modules/good/goodList";
		httpClient.setParam("userSysId", "MP100002"); // userSysId
		httpClient.setParam("pageSize", "10");
		// For example, after one pull-up from the first page, curPage is sent as 2.
		httpClient.setParam("curPage", Integer.toString(currPage));
		httpClient.setParam("goodType", Integer.toString(sysId));
		httpClient.setParam("goodName", "");
		httpClient.setParam("keyWord", "");

		xResopnse responseCallback = new xResopnse() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				GoodList goodsList = JsonUtil.parseObject(responseInfo.result, GoodList.class);
				if(goodsList != null) {
					// The status code is compared as a string; any other code shows the server's
					// message instead.
					if(goodsList.getCode().equals("200")) {
						if(goodsList.getData() != null) {
							List<GoodEntity> goodListTmp = goodsList.getData().getGood();
							// 第一次获取或刷新时
							if(isLoad) {
								// On a first load or refresh, the cache entry for this category is
								// rewritten with just this page.
								CacheManage.remove("goodType_" + sysId); // 删除原缓存
								CacheManage.put("goodType_" + sysId, goodListTmp); // 重新缓存
								// 清空原有数据
								dataList.clear();
								isLoad = false;
							}
							
							// 把新获得数据添加到集合中
							dataList.addAll(goodListTmp);
							
							// For example, with pageSum 3, currPage 2 allows both directions, so a
							// further pull-up is possible; at currPage 3 only pull-down remains.
							if (currPage < goodsList.getData().getPageSum()) { // 也可以以设置是否还有下一页做区分
								pullToRefreshGridView.setMode(Mode.BOTH); // 设置成允许上拉
							} else {
								pullToRefreshGridView.setMode(Mode.PULL_FROM_START);
							}
							// 刷新
							adapter.notifyDataSetChanged();
							pullToRefreshGridView.onRefreshComplete();
						}	
						else { // 没数据时
							Helper.showMsg(act, goodsList.getMessage());
							// When the server returns no data, pulling is switched off in both
							// directions.
							pullToRefreshGridView.setMode(Mode.DISABLED);
							// After a refresh isLoad is still true, so currPage stays at 1.
							if (!isLoad) { // 上拉加载失败时回退页码
								currPage--;
							}
							pullToRefreshGridView.onRefreshComplete();
						}
					}
					else {
						Helper.showMsg(act, goodsList.getMessage());
						if (!isLoad) { // 上拉加载失败时回退页码
							currPage--;
						}
						pullToRefreshGridView.onRefreshComplete();
					}
				}
				else {
					Helper.showMsg(act, R.string.get_failure);
					if (!isLoad) { // 上拉加载失败时回退页码
						currPage--;
					}
					pullToRefreshGridView.onRefreshComplete();
				}
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				// Restores the page number that the failed pull-up advanced.
				if (!isLoad) { // 上拉加载失败时回退页码
					currPage--;
				}
				pullToRefreshGridView.onRefreshComplete();
				Helper.showMsg(act, R.string.get_failure);
			}
		};
		
		httpClient.post(url, responseCallback);
	}
	
	// 缓存
	private void lazyLoad() {
		// The list is cleared first, so the cached items replace whatever was shown before.
		dataList.clear();
		// 从缓存中读出显示
		dataList.addAll(CacheManage.get("goodType_" + sysId, GoodEntity.class));
		// 刷新
		adapter.notifyDataSetChanged();
		// 重新请求数据
		getGoodList();
	}
	
	// 点击控件事件
	@OnItemClick(R.id.pull_refresh_grid)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(act, GoodsDetailActivity.class);
		bundle.putInt("goodDetailType", flag);
		// position indexes dataList directly, which works because the adapter is built over this
		// same list.
		bundle.putString("goodSysId", dataList.get(position).getSysId());
        intent.putExtras(bundle);
        act.startActivityForResult(intent, 0);	
	}
	
}
