/*
 * Shows two lists, circles and tasks, together with a banner ad and a native express ad that are
 * placed in containers owned by the host activity. initData builds both adapters and registers a
 * listener on the shared MessagePresenter. It then fills circles from the local LitePal table or
 * the network, and tasks from the network or CacheManage. Network results come back through that
 * listener, which updates the adapters and writes the data back to the table or cache.
 * initListener relies on the adapters created in initData, and onDestroyView undoes the listener
 * and ad setup before unbinding views.
 */
package com.teldalin.meipei.fragment.square;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.CircleListAdapter;
import com.teldalin.meipei.adapter.TaskListAdapter;
import com.teldalin.meipei.adapter.viewHolders.CircleLsitRecyclerHolder;
import com.teldalin.meipei.adapter.viewHolders.TaskListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 圈子列表
 */
public class CircleFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {

    public static final String KEY = CircleFragment.class.getName();
    @Bind(R.id.recycleview_circle_list)
    protected PullToRefreshRecycleView mRecycleviewCircleList;
    @Bind(R.id.tv_task_refresh)
    protected TextView mTvTaskRefresh;

    @Bind(R.id.recycleview_task_list)
    protected PullToRefreshRecycleView mRecycleviewTaskList;
    @Bind(R.id.tv_task_more)
    protected TextView mTvTaskMore;

    @Bind(R.id.rl_circle_selection)
    protected RelativeLayout mRlCircleSelection;


    /**
     * Obtained through getInstance, so it is shared and can outlive this fragment; its listener
     * must be removed in onDestroyView.
     */
    private MessagePresenter mMessagePresenter;

    /**
     * Initial empty backing list for the circle adapter; later results are handed to the adapter
     * through notifyDataSetChanged instead of being added here.
     */
    private List<CircleBean> mDatas;
    private CircleListAdapter mAdapter;

    private TaskListAdapter mAdapter2;
    private List<TaskBean> mDatas2;
    /**
     * Banner ad view; it is set to null in onDestroyView once it has been removed and destroyed.
     */
    BannerView bv;
    /**
     * Both containers are looked up in the host activity rather than in this fragment's layout, so
     * they outlive the fragment's views.
     */
    ViewGroup bannerContainer;
    private ViewGroup container;

    private NativeExpressAD nativeExpressAD;
    /**
     * The native ad view currently shown; it is destroyed before being replaced by a newly loaded
     * one.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Read once when the fragment is constructed, so a later change in App's width does not resize
     * the ad.
     */
    private int adWidth = App.self.getWidth(); // 广告的宽度
    private int adHeight = 320; // 广告的高度

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview_circle_list;
    }

    /**
     * Adds a banner to the activity's bannerContainer and starts loading it; its listener only
     * logs the no-ad and received events.
     */
    @Override
    public void initView(View view) {
        bannerContainer = (ViewGroup) getActivity().findViewById(R.id.bannerContainer);
        container = (ViewGroup) getActivity().findViewById(R.id.container);


        bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_AD_APP_ID", "YOUR_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bv);
        bv.loadAD();
    }

    /**
     * Both lists are set up the same way: vertical linear layout, one divider, fixed size and pull
     * gestures disabled. Because pulling is disabled, reloads come only from the refresh text or
     * the cache and network paths below.
     */
    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new CircleListAdapter(getActivity(), mDatas);
        mRecycleviewCircleList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewCircleList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewCircleList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewCircleList.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewCircleList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewCircleList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewCircleList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mDatas2 = new ArrayList<>();

        mAdapter2 = new TaskListAdapter(getActivity(), mDatas2);
        mRecycleviewTaskList.getRefreshableView().setAdapter(mAdapter2);
        mRecycleviewTaskList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewTaskList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewTaskList.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewTaskList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewTaskList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewTaskList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mAdapter.addFooterView(getFooterView(mRecycleviewTaskList));

        // The listener is registered before any request is made, so results from getData and
        // doGetTaskList reach the adapters.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        getData();
        // On a first get, the task list is always fetched as page 0 from the network. Otherwise
        // the cached list is shown, and the network is used only if the cache is empty.
        if (App.isFristGet()) {
            mMessagePresenter.doGetTaskList(0);
        } else {
            getLocalData();
        }
        // 拉取广告数据（传入广告位 ID） 同时设置广告渲染的宽高
        refreshAd();

    }

    @Override
    public void initListener() {
        listOnClick();
    }

    /**
     * The refresh text reloads page 0 of tasks. The more text opens the full task list, but only
     * for a logged-in user; otherwise the login dialog is shown.
     */
    @OnClick({R.id.tv_task_more, R.id.tv_task_refresh})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_task_refresh:
                mMessagePresenter.doGetTaskList(0);
                break;
            case R.id.tv_task_more:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TASK_LIST);
                }
                break;
        }
    }

    /**
     * Presenter callbacks. Start and fail callbacks do nothing, so on failure each list keeps
     * whatever it already shows.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void getCircleListStart() {

        }

        @Override
        public void getCircleListSuccess(List<CircleBean> circleBeanList) {
            // A null result is ignored. Otherwise the list is shown and saved to the table, so the
            // next getData call finds it locally.
            if (circleBeanList != null) {
                mAdapter.notifyDataSetChanged(false, circleBeanList);
                DataSupport.saveAll(circleBeanList);
            }
        }

        @Override
        public void getCircleListFail() {

        }

        @Override
        public void getTaskListStart() {

        }

        @Override
        public void getTaskListSuccess(List<TaskBean> taskBeanList) {
            // The cached "Task" entry is replaced only when a list arrives. onRefreshComplete runs
            // even for a null list, but not on failure.
            if (taskBeanList != null) {
                CacheManage.remove("Task");
                CacheManage.put("Task", taskBeanList);
                mAdapter2.notifyDataSetChanged(false, taskBeanList);
            }
            mRecycleviewTaskList.onRefreshComplete();
        }

        @Override
        public void getTaskListFail() {

        }
    };

    /**
     * Circles are read from the local table first, and the network is asked only when the table is
     * empty or null. For example, on a first launch the table is empty, so doGetCircleList runs
     * and getCircleListSuccess saves the rows; on the next launch they are shown with no request.
     * This is the only call to doGetCircleList in this fragment, so once the table has rows the
     * circles are not re-requested here.
     */
    private void getData() {
        List<CircleBean> circleBeen = DataSupport.findAll(CircleBean.class);
        if (circleBeen == null || circleBeen.size() <= 0) {
            mMessagePresenter.doGetCircleList();
        } else {
            mAdapter.notifyDataSetChanged(false, circleBeen);
        }
    }

    /**
     * Same cache-first pattern for tasks, keyed by "Task". An empty cache falls back to fetching
     * page 0 from the network.
     */
    private void getLocalData() {
        List<TaskBean> taskBeanList = CacheManage.get("Task", TaskBean.class);
        if (taskBeanList == null || taskBeanList.size() <= 0) {
            mMessagePresenter.doGetTaskList(0);
        } else {
            mAdapter2.notifyDataSetChanged(false, taskBeanList);
        }
    }


    /**
     * Every click handler checks login first and shows the login dialog instead of navigating when
     * the user is not logged in.
     */
    private void listOnClick() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<CircleBean, CircleLsitRecyclerHolder>() {
            @Override
            public void onItemClick(final View v, final CircleBean chatListBean, final CircleLsitRecyclerHolder holder) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle args = new Bundle();
                    // The topic list screen receives the clicked circle's id and name as
                    // "circleId" and "circleName".
                    args.putLong("circleId", chatListBean.getCircleId());
                    args.putString("circleName", chatListBean.getCircleName());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, args);
                }
            }

            @Override
            public void onLongClick(final View v, final CircleBean chatListBean, final CircleLsitRecyclerHolder holder) {
            }
        });

        mAdapter2.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onClick(View v, TaskBean taskBean, TaskListRecyclerHolder viewHolder) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    // Only clicks on iv_head are handled, opening the publisher's homepage by uid;
                    // clicks on any other child id are ignored.
                    switch (v.getId()) {
                        case R.id.iv_head:
                            Bundle bundle = new Bundle();
                            bundle.putLong("otherUid", taskBean.getPubUser().getUid());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                            break;
                    }
                }
            }
        });

        mAdapter2.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onItemClick(View v, TaskBean taskBean, TaskListRecyclerHolder viewHolder) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    // The order screen receives the good id, flag 4, the whole task and its
                    // publisher. TaskBean and the publisher object must therefore be Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putString("goodSysId", taskBean.getGoodId());
                    bundle.putInt("flag", 4);
                    bundle.putSerializable("taskBean", taskBean);
                    bundle.putSerializable("userCommon", taskBean.getPubUser());
                    Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);
                }
            }

            @Override
            public void onLongClick(View v, TaskBean data, TaskListRecyclerHolder viewHolder) {

            }
        });
    }

    /**
     * The presenter is shared, so its listener is removed here; otherwise later results would
     * reach adapters and views of a destroyed fragment view. The banner is taken out of the
     * activity's container, which outlives this view, and is then destroyed. Unbinding comes last,
     * after these steps have used the fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null)
            mMessagePresenter.removeListener(mMessagePresenterListener);
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
            bv = null;
        }
        ButterKnife.unbind(this);
    }


    /**
     * The native ad loader is created once and reused on later calls. loadAD(1) requests a single
     * ad, and the result is delivered to this fragment's onADLoaded or onNoAD.
     */
    private void refreshAd() {
        if (nativeExpressAD == null) {
            com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(adWidth, adHeight);
            // 这里的Context必须为Activity
            nativeExpressAD = new NativeExpressAD(getActivity(), adSize, "YOUR_AD_APP_ID", "YOUR_NATIVE_POS_ID", this);
        }
        nativeExpressAD.loadAD(1);
    }


    @Override
    public void onNoAD(AdError adError) {
        Log.i("TbsReaderView", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Any previous ad view is destroyed and the container is shown and emptied before the new ad
     * is added. Only the first ad of the list is used, which matches the single ad requested in
     * refreshAd.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("TbsReaderView", "onADLoaded: " + list.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != ViewGroup.VISIBLE) {
            container.setVisibility(ViewGroup.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        container.addView(nativeExpressADView);
        nativeExpressADView.render(); // 调用render方法后sdk才会开始展示广告
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i("TbsReaderView", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i("TbsReaderView", "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADClicked");
    }

    /**
     * Closing the ad empties and hides the activity's container; onADLoaded makes it visible again
     * for the next ad.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADClosed");
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADOpenOverlay");
    }

}
