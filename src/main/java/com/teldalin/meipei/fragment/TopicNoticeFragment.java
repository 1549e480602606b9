/*
 * Shows a pageable list of topic or task reminder messages and lets the user open them, mark them
 * read or clear them. initData builds the adapter and list and asks the MessagePresenter for page
 * 0. The presenter answers through mMessagePresenterListener: a fetched page starts a topic state
 * update, and that update's result calls showData, which reads the stored messages through
 * TopicMessageHelper and feeds them to the adapter. Pulling down resets to page 0, pulling up
 * advances currPage, and a failed load-more steps the page back. The listener is added in initData
 * and removed in onDestroyView, before the bound views are released.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.BlessDetailsActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.TopicNoticeAdapter;
import com.teldalin.meipei.adapter.viewHolders.TopicNoticeRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.TopicMessageHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicNoticeFragment extends BaseFragment {


    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata;
    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    private List<TopicMessageBean> mDatas;
    private TopicNoticeAdapter mAdapter;
    /**
     * Page index sent to doFindTopicMessage; it starts at 0 and changes only through refreshData,
     * loadMoreDatas and the rollback after a failed load-more.
     */
    private long currPage = 0;
    /**
     * True while the last request came from a pull-up, so a failure knows whether currPage was
     * advanced and has to be undone.
     */
    private boolean isLoadMore = false;
    private MessagePresenter mMessagePresenter;
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getUpdateTopicStateStart() {

        }

        @Override
        public void getUpdateTopicStateSuccess() {
            showData();
        }

        @Override
        public void getUpdateTopicStateFail() {
            showData();
        }

        @Override
        public void getFindTopicMessageStart() {
            // Progress dialog calls are posted to the UI thread through runOnUiThread, and
            // getActivity() must still be non-null when this callback arrives.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void getFindTopicMessageSuccess(List<TopicMessageBean> mTopicMessageBeen) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
                 // Passes the time of the last item and then of the first item as the bounds for
                 // the state update. That update's success or failure then calls showData. A null
                 // or empty result skips the update and shows what is already stored.
                 if (mTopicMessageBeen != null && !mTopicMessageBeen.isEmpty()) {
                     mMessagePresenter.doUpdateTopicState(mTopicMessageBeen.get(mTopicMessageBeen.size() - 1).getTime(),mTopicMessageBeen.get(0).getTime());
                } else {
                    showData();
                }

        }

        @Override
        public void getFindTopicMessageFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
           // Undoes the increment from loadMoreDatas so the next pull-up asks for the same page
           // again; for example, a failed request for page 3 leaves currPage at 2. A failed
           // refresh leaves currPage at 0.
           if (isLoadMore) {
               currPage--;
           }
           // Ends the pull animation; without it the list would stay in its refreshing state after
           // the failure.
           mRecycleviewList.onRefreshComplete();

        }
    };
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;
    private boolean isTopicNotic = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_notice;
    }

    @Override
    public void initView(View view) {
        // getArguments() must return a Bundle or this line throws, and a missing key counts as
        // topic reminders. The flag also decides which stored messages showData reads.
        isTopicNotic = getArguments().getBoolean("isTopicNotic", true);
        if (isTopicNotic) {
            mTvTitleView.setText(R.string.title_fragment_topic_remind);
        } else {
            mTvTitleView.setText(R.string.message_list_task_remind);
        }
        // The right-hand text becomes the clear action handled by the tv_right_view case in
        // onClick.
        mTvRightView.setText("清理");
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new TopicNoticeAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Starts with only pull-up enabled; showData replaces this mode once stored messages have
        // been read.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // Results of this first request for page 0 come back only through registered listeners, so
        // addListener has to run before it.
        mMessagePresenter.doFindTopicMessage(currPage);
    }

    @Override
    public void initListener() {

        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicMessageBean, TopicNoticeRecyclerHolder>() {
            @Override
            public void onClick(View view, TopicMessageBean topicMessageBean, TopicNoticeRecyclerHolder topicNoticeRecyclerHolder) {
                switch (view.getId()) {
                    // Only a tap on the head image is handled; it opens the sender's home page and
                    // passes getSendUid as otherUid.
                    case R.id.img_head:
                        Bundle bundle = new Bundle();
                        bundle.putLong("otherUid", topicMessageBean.getSendUid());//用户id
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicMessageBean, TopicNoticeRecyclerHolder>() {
            @Override
            public void onItemClick(View view, TopicMessageBean topicMessageBean, TopicNoticeRecyclerHolder topicNoticeRecyclerHolder) {
                Bundle bundle = new Bundle();
                // Type "7" treats the content as a bless id string. Every other type treats the
                // content as a numeric topic id, so Long.parseLong throws if that content is not a
                // number.
                if (topicMessageBean.getType().equals("7")) {
                    bundle.putString("blessId", topicMessageBean.getContent());
                    Helper.starAct(getActivity(), BlessDetailsActivity.class, bundle);
                } else {
                    bundle.putLong("tid", Long.parseLong(topicMessageBean.getContent()));
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, bundle);
                }
                // Marks every loaded item with the same content as read, not just the tapped one,
                // so duplicates of one topic all update; notifyDataSetChanged then redraws the
                // whole list.
                for (int i = 0; i < mAdapter.getListData().size(); i++) {
                    if (mAdapter.getListData().get(i).getContent().equals(topicMessageBean.getContent())) {
                        mAdapter.getListData().get(i).setReadState("true");
                    }

                }
                mAdapter.notifyDataSetChanged();
                TopicMessageHelper.setTopicMessageDele(topicMessageBean.getContent());
            }

            @Override
            public void onLongClick(View view, TopicMessageBean topicMessageBean, TopicNoticeRecyclerHolder topicNoticeRecyclerHolder) {


            }
        });

        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                }
            }
        });
        mRecycleviewList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pull-down restarts from page 0 and pull-up asks for the next page. Both then end
                // in showData or in the fail callback through the presenter listener.
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });

    }

    private void loadMoreDatas() {

        currPage++;
        isLoadMore = true;
        mMessagePresenter.doFindTopicMessage(currPage);
    }

    private void refreshData() {

        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindTopicMessage(currPage);
    }

    @OnClick({R.id.iv_left_view, R.id.btn_skip, R.id.tv_right_view})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_left_view:
                getActivity().finish();
                break;

            case R.id.btn_skip:
                getActivity().finish();
                break;
            // Marks the stored messages read through TopicMessageHelper, then swaps the list for
            // the blank view without reloading the adapter.
            case R.id.tv_right_view:
                //清理未读变成已读
                TopicMessageHelper.setTopicMessageReadState();
                mRlBlank.setVisibility(View.VISIBLE);
                mRecycleviewList.setVisibility(View.GONE);
                break;
        }
    }

    private void showData() {


        List<TopicMessageBean> mTopicMessageBeen = TopicMessageHelper.getTopicMessage(isTopicNotic);
        // A null or empty stored list shows the blank view and leaves the adapter contents and the
        // pull mode as they were.
        if (mTopicMessageBeen != null && mTopicMessageBeen.size() > 0) {
            mRlBlank.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged(false, mTopicMessageBeen);
            // With fewer than 10 stored messages only pull-down is enabled, and 10 or more enables
            // both directions. For example, 7 messages give PULL_FROM_START and 10 give BOTH, so
            // pull-up, and with it loadMoreDatas, is offered only once the list holds at least 10
            // messages.
            if (mTopicMessageBeen.size() < 10) {
                mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
            }

        } else {
            mRlBlank.setVisibility(View.VISIBLE);

        }
        // Runs on both branches so the pull indicator stops after every load.
        mRecycleviewList.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMessagePresenter is null only if initData never ran. Removing the listener before
        // unbinding keeps presenter callbacks from reaching this fragment after its views are
        // nulled.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
