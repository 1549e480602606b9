/*
 * Shows orders fetched through MessagePresenter in a pull-to-refresh RecyclerView. initData sets
 * up the list and adapter, registers a listener with the presenter and requests page 0. Pulling
 * down resets to page 0, and pulling up asks for the next page, with isLoadMore recording which
 * kind of request is in flight. Results arrive on the listener, which feeds the adapter and ends
 * the refresh animation. onDestroyView unregisters the listener before the views are unbound.
 */
package com.teldalin.meipei.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.MyOrderListAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListFragment extends BaseFragment {

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;
    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata;

    /**
     * Set by the last request started: true for a pull-up page and false for a refresh. The
     * listener reads it when the response arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the most recently requested page. A failed load-more rolls it back, so
     * the next pull-up retries the same page.
     */
    private int page = 0;
    private List<MyOrderBean> mDatas;
    private MyOrderListAdapter mAdapter;
    private MessagePresenter mMessagePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    public void initView(View view) {
        mTvNodata.setText("您还没有新的订单.");
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new MyOrderListAdapter(getActivity(), mDatas);

        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulling from the top and from the bottom. The OnRefreshListener2 below
        // routes these to refreshData and loadMoreDatas respectively.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        // The presenter comes from getInstance rather than being created here, so the listener
        // added next must be removed again in onDestroyView.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        mMessagePresenter.doFindOrder(page);
    }

    @Override
    public void initListener() {
        // 下拉上拉时时间
        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Only the start of a pull updates the label. It stamps the current time,
                // formatted with date, time and abbreviated names.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }
            }
        });
        // 下拉刷新或触底刷新
        mRecycleviewList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });
    }

    private void loadMoreDatas() {
        // Example: with page at 2, a pull-up requests page 3; if that fails, doFindOrderFail moves
        // page back to 2.
        page++;
        isLoadMore = true;
        mMessagePresenter.doFindOrder(page);
    }

    private void refreshData() {
        page = 0;
        isLoadMore = false;
        mMessagePresenter.doFindOrder(page);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doFindOrderStart() {
        }

        @Override
        public void doFindOrderSuccess(List<MyOrderBean> myOrderBeen) {
            // A null list leaves the current rows and the blank panel as they are, but the refresh
            // is still completed.
            if (myOrderBeen != null) {
                mRlBlank.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(isLoadMore, myOrderBeen);
            }
            // This must run on every outcome, otherwise the pull header or footer keeps spinning.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void doFindOrderFail() {
            // A failed refresh leaves page at 0; only a failed load-more has an increment to undo.
            if (isLoadMore) {
                page--;
            }
            mRecycleviewList.onRefreshComplete();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener first stops late presenter callbacks, which would otherwise reach
        // fields that unbind sets to null.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
