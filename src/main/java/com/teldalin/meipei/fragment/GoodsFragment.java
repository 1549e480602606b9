/*
 * Shows goods for sysId in a two-column pull-to-refresh grid and opens a goods detail screen when
 * an item is tapped. currPage and isLoadMore hold the paging state shared by refreshData,
 * loadMoreDatas, lazyLoad and the getGoodList callback. Pull-down reloads page 0, pull-up requests
 * the next page, and every onResume empties the list and reloads page 0. The view is inflated once
 * and reused across onCreateView calls. initListener uses mAdapter, so initData must run first.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.MallGoodsGridAdapter;
import com.teldalin.meipei.adapter.viewHolders.MallGoodsGridRecyclerHolder;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.view.DividerGridItemDecoration;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    protected PullToRefreshRecycleView pullToRefreshGridView;
    private MallGoodsGridAdapter mAdapter;
    private List<GoodsBean> mData;
    /**
     * Empty until the "sysId" argument, filled from newInstance's code parameter, replaces it.
     */
    private String sysId = "";
    /**
     * Passed on unchanged as "tid" to the detail screen.
     */
    private long senderTid;
    /**
     * When 1, an item tap opens detail type 3 and closes the hosting activity.
     */
    private int type;
    private int currPage = 0;// 第几页
    /**
     * Passed to the adapter with each new batch, and decides whether a failure rolls currPage
     * back.
     */
    private boolean isLoadMore = false;// 是否加载更多 默认不加载
    /**
     * Detail type sent on item tap unless type is 1; stays 1 when no arguments are given.
     */
    private int flag = 1;
    private View mFragmentView;

    static GoodsFragment newInstance(String code, int flag, int type, long tid) {
        Bundle args = new Bundle();
        args.putString("sysId", code);
        args.putInt("flag", flag);
        args.putInt("type", type);
        args.putLong("tid", tid);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_goods, container, false);
            pullToRefreshGridView = (PullToRefreshRecycleView) mFragmentView.findViewById(R.id.pull_refresh_grid);
            Bundle bundle = getArguments();
            if (bundle != null) {
                sysId = bundle.getString("sysId");
                flag = bundle.getInt("flag");
                type = bundle.getInt("type");
                senderTid = bundle.getLong("tid");
            }
        }
        // A reused view may still be attached to an earlier container; adding a view that has a
        // parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        return mFragmentView;
    }


    @Override
    public void initData() {
        mData = new ArrayList<>();
        mAdapter = new MallGoodsGridAdapter(getActivity(), mData);
        pullToRefreshGridView.getRefreshableView().setAdapter(mAdapter);
        pullToRefreshGridView.getRefreshableView().addItemDecoration(
                new DividerGridItemDecoration(getActivity())
        );
        pullToRefreshGridView.getRefreshableView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        pullToRefreshGridView.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pull-down and pull-up, which initListener routes to refreshData and
        // loadMoreDatas.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGridView.getRefreshableView().setHasFixedSize(true);
        pullToRefreshGridView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initListener() {
        pullToRefreshGridView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // The last-updated label is set only on entering PULL_TO_REFRESH, to the current
                // date and time in abbreviated form.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }
            }
        });

        pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });
        ILoadingLayout startLabels = pullToRefreshGridView.getLoadingLayoutProxy();
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在加载...");
        startLabels.setReleaseLabel("松开刷新数据");
        //item监听
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<GoodsBean, MallGoodsGridRecyclerHolder>() {
            @Override
            public void onItemClick(View view, GoodsBean goodsBean, MallGoodsGridRecyclerHolder mallGoodsGridRecyclerHolder) {
                Bundle bundle = new Bundle();
                //type为1时详情类型统一为3，否则取flag
                bundle.putInt("goodDetailType", type == 1 ? 3 : flag);
                bundle.putString("goodSysId", goodsBean.getGoodId());
                bundle.putInt("type", type);
                bundle.putLong("tid", senderTid);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.GOODS_DETAIL, bundle);
                // For example, type 0 with flag 2 sends goodDetailType 2 and keeps this screen,
                // while type 1 sends 3 and finishes the activity after starting the detail screen.
                if (type == 1)
                    getActivity().finish();
            }

            @Override
            public void onLongClick(View view, GoodsBean goodsBean, MallGoodsGridRecyclerHolder mallGoodsGridRecyclerHolder) {

            }
        });
    }


    /**
     * Moves to the next page in load-more mode; a failed request steps currPage back.
     */
    private void loadMoreDatas() {
        currPage++;
        isLoadMore = true;
        getGoodList();
    }

    /**
     * Back to page 0 without load-more; the items already shown stay until the response arrives.
     */
    private void refreshData() {
        currPage = 0;
        isLoadMore = false;
        getGoodList();
    }

    private void lazyLoad() {
        // Empties the list given to the adapter in initData before fetching, and reloads from
        // page 0.
        mData.clear();
        currPage = 0;
        isLoadMore = false;
        getGoodList();
    }
    /**
     * Requests page currPage of goods for sysId, passing this fragment to findGoodsInfo, and
     * parses the body as an ArrayList of GoodsBean.
     */
    private void getGoodList() {
        Type parseArrayType = new TypeToken<ArrayList<GoodsBean>>() {
        }.getType();
        Protocol.getInstance().findGoodsInfo(sysId, currPage, this,
                new OkCallback<List<GoodsBean>>(new JsonParser<List<GoodsBean>>(null, parseArrayType)) {
                    @Override
                    public void onSuccess(int httpResponseCode, List<GoodsBean> goodsBeen) {
                        // A null list leaves the grid unchanged; success and failure both call
                        // onRefreshComplete so the pull indicator stops.
                        if (goodsBeen != null)
                            mAdapter.notifyDataSetChanged(isLoadMore, goodsBeen);
                        pullToRefreshGridView.onRefreshComplete();
                    }
                    @Override
                    public void onFailure(Throwable e, int code, String errMessage) {
                        // Only a failed load-more is undone: page 2 failing goes back to 1, so the
                        // next pull-up asks for 2 again. isLoadMore is read when the callback
                        // runs, so it reflects the latest request started.
                        if (isLoadMore)
                            currPage--;
                        pullToRefreshGridView.onRefreshComplete();
                    }
                });

    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so pages loaded before the fragment paused
        // are dropped and page 0 is fetched again.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
