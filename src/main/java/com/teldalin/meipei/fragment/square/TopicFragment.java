/*
 * Shows a paged list of topics under an ad banner header, filled either from a message presenter
 * or from a cached first page. initData builds the list, registers a presenter listener and then
 * picks the network or the cache. Pull gestures call refreshData or loadMoreDatas, and both
 * request a page through the presenter using tid as a cursor. The listener's success callback
 * caches first pages, moves tid forward and passes each page to the adapter together with
 * isLoadMore. Item clicks open detail, profile, circle or wish screens after a login check, and
 * onDestroyView detaches the listener before unbinding the views.
 */
package com.teldalin.meipei.fragment.square;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.adapter.TopicListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TopicListRecycleHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment {

    @Bind(R.id.recycleview_topic_list)
    protected PullToRefreshRecycleView mRecycleviewList;

    private List<TopicBean> mDatas;
    private TopicListAdapter mAdapter;

    private MessagePresenter mMessagePresenter;
    /**
     * Only loadMoreDatas sets this to true, and only refreshData sets it back to false;
     * GetTopicListSuccess reads it to decide whether to cache the page.
     */
    private boolean isLoadMore = false;
    /**
     * This is the paging cursor: it holds the tid of the last row received or cached, and 0 means
     * the request starts from the top. For example, if a page ends with tid 42, the next pull-up
     * calls doGetTopicList(42).
     */
    private long tid = 0;

    public static final String KEY = TopicFragment.class.getName();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview_topic_list;
    }


    /**
     * The header is inflated once in initView and handed to the adapter in initData, so initView
     * must run before initData.
     */
    private View headView;
    ViewGroup bannerContainer;
    BannerView bv;
    @Override
    public void initView(View v) {
        initHeadView();
    }

    private void initHeadView() {
        // The view is inflated with no parent because it is attached later through
        // mAdapter.addHeaderView rather than added to a layout here.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_top, null);
        bannerContainer = (ViewGroup)headView.findViewById(R.id.bannerContainer);
        bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
        // The refresh interval is set before loadAD. The listener only logs whether an ad arrived
        // or failed.
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
            }
            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bv);
        bv.loadAD();
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new TopicListAdapter(getActivity(), mDatas);
        // The adapter must exist before setListListener, which attaches click listeners to
        // mAdapter, and before the header and footer are added.
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), OrientationHelper.VERTICAL));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        mAdapter.addFooterView(getFooterView(mRecycleviewList));
        // BOTH turns on both gestures: pull-down leads to refreshData and pull-up leads to
        // loadMoreDatas.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        setListListener();
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before the first request so that the response to that request
        // reaches GetTopicListSuccess.
        mMessagePresenter.addListener(mMessagePresenterListener);

        // While the first-fetch flag is set, the list comes from the network; GetTopicListSuccess
        // clears the flag, so later instances of this fragment start from the cache.
        if (App.isFristGet()) {
            mMessagePresenter.doGetTopicList(tid);
        } else {
            getLocalData();
        }
    }


    private void getLocalData() {
        List<TopicBean> dataList = CacheManage.get("Topic_All", TopicBean.class);
        if(null!=dataList && dataList.size()>0 ){
            // The cursor is taken from the last cached row, so a pull-up continues after the
            // cached page instead of repeating it.
            tid = dataList.get(dataList.size() - 1).getTid();
            mAdapter.notifyDataSetChanged(false, dataList);
        }
        else{
            // A missing or empty cache falls back to a network fetch with tid still 0.
            mMessagePresenter.doGetTopicList(tid);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void setListListener() {
        // 设置子布局点击监听
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onClick(View v, TopicBean item, TopicListRecycleHolder holder) {
                // Every child-view click requires a login; otherwise the login dialog opens and
                // nothing else happens.
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.rl_praise://点赞
                        mMessagePresenter.doPraise(item);
                        break;
                    case R.id.rl_comment://评论
                        bundle.putLong("tid", item.getTid());
                        bundle.putBoolean("isComment", true);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, bundle);
                        break;
                    case R.id.rl_gift://礼物
                        bundle.putLong("otherUid", item.getUserCommon().getUid());
                        bundle.putBoolean("isTask", true);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                    case R.id.img_head://头像
                        bundle.putLong("otherUid", item.getUserCommon().getUid());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                    case R.id.tv_circle_name://圈子
                        bundle.putLong("circleId", item.getCircileId());
                        bundle.putString("circleName", item.getCircleName());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, bundle);
                        break;
                    case R.id.rl_mine://心愿-我也想要
                        // A user cannot use this action on their own topic: the tip is shown and
                        // no screen opens.
                        if (item.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.topic_mine_tip);
                            return;
                        }
                        bundle.putLong("tid", item.getTid());
                        bundle.putInt("type", 0);
                        bundle.putSerializable("userCommon", item.getUserCommon());
                        Helper.starAct(getActivity(), MindActivity.class, bundle);
                        break;
                }


            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onItemClick(View view, TopicBean topicBean, TopicListRecycleHolder myViewHolder) {
                // A click on the whole row opens topic details with no login check and without the
                // isComment flag that the comment button adds.
                Bundle bundle = new Bundle();
                bundle.putLong("tid", topicBean.getTid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, bundle);
            }

            @Override
            public void onLongClick(View view, TopicBean topicBean, TopicListRecycleHolder myViewHolder) {
            }
        });

        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // The label is updated only when the state becomes PULL_TO_REFRESH, in either
                // direction, and shows the current time as the last refresh time.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL
                    );
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }

            }
        });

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


    /**
     * 上拉加载更多
     */
    private void loadMoreDatas() {
        // The cursor is left unchanged, so the request continues after the last row shown.
        // isLoadMore stays true until the next pull-down.
        isLoadMore = true;
        mMessagePresenter.doGetTopicList(tid);
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Resetting the cursor to 0 and clearing isLoadMore makes the response be cached and
        // passed to the adapter as a first page.
        tid = 0;
        isLoadMore = false;
        mMessagePresenter.doGetTopicList(tid);
    }

    public void refresh(){
        // The presenter instance is fetched again, but no listener is added here; responses still
        // rely on the listener registered in initData.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        refreshData();
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void GetTopicListStart() {
        }

        @Override
        public void GetTopicListSuccess(final List<TopicBean> dataList) {
            if (null != dataList) {

                // When a list has more than ten rows, rows whose tid equals either of two fixed
                // values are dropped before the page is cached or shown. The tids are compared as
                // decimal strings.
                if(dataList.size()>10){
                    for (int j = 0; j < dataList.size()-1; j++) {
                        if (String.valueOf(dataList.get(j).getTid()).equals("100000106252700")) {
                            dataList.remove(j);
                        }
                    }

                    for(int j=0;j<dataList.size()-1;j++){
                        if (String.valueOf(dataList.get(j).getTid()).equals("100000095798800")) {
                            dataList.remove(j);
                        }
                    }

                }

                    // The cache holds only the latest first page; pull-up pages are not stored.
                    if (!isLoadMore) {
                        CacheManage.remove("Topic_All");
                        CacheManage.put("Topic_All", dataList);
                    }
                    if (!dataList.isEmpty()) {
                        // The cursor moves to the last row of this page. An empty page leaves tid
                        // as it was, so the next pull-up sends the same cursor again.
                        tid = dataList.get(dataList.size() - 1).getTid();
                    }
                    mAdapter.notifyDataSetChanged(isLoadMore, dataList);
            }
            // The refresh indicator is stopped even when dataList is null, and the first-fetch
            // flag is cleared only after a successful callback.
            mRecycleviewList.onRefreshComplete();
            if (App.isFristGet()) {
                App.setIsFristGet(false);
            }
        }

        @Override
        public void GetTopicListFail() {
            // A failure only stops the indicator; tid and isLoadMore stay as they were, so pulling
            // again repeats the same request.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void DoPraiseStart() {
            // The progress dialog is posted through runOnUiThread, so it is shown on the UI thread
            // whichever thread calls this method.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void DoPraiseSuccess(TopicBean item) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            showToast("点赞成功,积分+1", 1, 1);
            // The praise count is raised by one on the local item and the list is redrawn; the
            // topic is not fetched again.
            item.setPraise(item.getPraise() + 1);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void DoPraiseFail() {
            // On failure the progress dialog shown by DoPraiseStart is dismissed, and the praise
            // count is left unchanged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is assigned in initData, hence the null check. Removing the listener stops
        // list callbacks from reaching mRecycleviewList after unbind sets it to null.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
