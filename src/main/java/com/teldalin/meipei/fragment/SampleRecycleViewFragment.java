/*
 * Demonstrates a pull-to-refresh RecyclerView list. initView finds the PullToRefreshRecycleView.
 * initData fills a list of one-character sample items, wraps it in SampleAdapter with three header
 * and three footer views, and configures the list. initListener wires item clicks, item button
 * clicks and the refresh gestures. Pulling down or up shows a toast and, after a four-second
 * Handler delay, runs the refresh or load step and ends the refresh animation. initListener uses
 * mAdapter, so it must run after initData.
 */
package com.teldalin.meipei.fragment;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.SampleAdapter;
import com.teldalin.meipei.adapter.viewHolders.SampleRecyclerHolder;
import com.teldalin.meipei.model.SampleBean;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SampleRecycleViewFragment extends BaseFragment {

    //9.下拉刷新布局
    protected PullToRefreshRecycleView mRecyclerView;
    /**
     * Filled once in initData and handed to the adapter.
     */
    private List<SampleBean> mDatas;

    private SampleAdapter mAdapter;

    protected int getLayoutId() {
        return R.layout.fragment_recycleview_list;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = (PullToRefreshRecycleView) view.findViewById(R.id.recycleview);
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<SampleBean>();
        // Runs from 'A' (65) up to but not including 'z' (122), giving 57 items: A to Z, the six
        // symbols between Z and a, then a to y.
        for (int i = 'A'; i < 'z'; i++) {
            SampleBean bean = new SampleBean();
            // Prefixing the empty string turns the char into a one-character String instead of
            // adding it as a number.
            bean.setContent("" + ((char) i));
            mDatas.add(bean);
        }

        mAdapter = new SampleAdapter(getActivity(), mDatas);

        //添加Header
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // Each header and footer is inflated separately, since one View instance cannot sit in a
        // list twice. Passing null as the parent means the root's layout params from the XML are
        // not applied.
        View layoutHeaderView1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head, null);
        View layoutHeaderView2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head, null);
        View layoutHeaderView3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head, null);
        mAdapter.addHeaderView(layoutHeaderView1);
        mAdapter.addHeaderView(layoutHeaderView2);
        mAdapter.addHeaderView(layoutHeaderView3);
        //添加Footer
        View layoutFooterView1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        View layoutFooterView2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        View layoutFooterView3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        mAdapter.addFooterView(layoutFooterView1);
        mAdapter.addFooterView(layoutFooterView2);
        mAdapter.addFooterView(layoutFooterView3);

        mRecyclerView.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pulling down from the top and pulling up from the bottom, which makes both
        // callbacks of the OnRefreshListener2 in initListener reachable.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        mRecyclerView.getRefreshableView().setHasFixedSize(true);
        mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initListener() {
        //9.4 onBindViewHolder点击事件
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<SampleBean, SampleRecyclerHolder>() {
            @Override
            public void onClick(View v, SampleBean sampleBean, SampleRecyclerHolder SampleRecyclerHolder) {

                // Only the two buttons inside an item are handled; any other view id that reaches
                // this listener is ignored.
                switch (v.getId()) {
                    case R.id.btn_click:
                        Toast.makeText(getActivity(), ">btn_click=onClick>" + SampleRecyclerHolder.itemPosition + ">>" + sampleBean.getContent(), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.btn_click1:
                        Toast.makeText(getActivity(), ">btn_click1=onClick>" + SampleRecyclerHolder.itemPosition + ">>" + sampleBean.getContent(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<SampleBean, SampleRecyclerHolder>() {
            @Override
            public void onItemClick(View v, SampleBean sampleBean, SampleRecyclerHolder SampleRecyclerHolder) {
                Toast.makeText(getActivity(), ">onItemClick>" + SampleRecyclerHolder.itemPosition, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongClick(View v, SampleBean sampleBean, SampleRecyclerHolder SampleRecyclerHolder) {
                Toast.makeText(getActivity(), ">onLongClick>" + SampleRecyclerHolder.itemPosition, Toast.LENGTH_SHORT).show();
            }

        });

        mRecyclerView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // The label is updated only when the pull enters PULL_TO_REFRESH, so it shows the
                // current time at the moment the pull reaches that state.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String time = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + time);
                }
            }
        });
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Toast.makeText(getActivity(), "下拉刷新", Toast.LENGTH_SHORT).show();
                // new Handler() attaches to the looper of the calling thread, so run() executes
                // 4000 ms later on the same thread that received the pull and may touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Do work to refresh the list here.
                        refreshData();
                        // onRefreshComplete hides the loading indicator; without it the list would
                        // stay in its refreshing state.
                        mRecyclerView.onRefreshComplete();
                    }
                }, 4000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Toast.makeText(getActivity(), "上拉加载", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Do work to refresh the list here.
                        loadMoreDatas();
                        mRecyclerView.onRefreshComplete();
                    }
                }, 4000);
            }
        });
    }

    private void refreshData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void loadMoreDatas() {
    }

    public void clickToRefresh() {
        Toast.makeText(getActivity(), "点击刷新", Toast.LENGTH_SHORT).show();
        // setRefreshing puts the list into the refreshing state as if the user had pulled.
        mRecyclerView.setRefreshing();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Do work to refresh the list here.
                refreshData();
            }
        }, 4000);
    }
}
