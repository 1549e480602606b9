/*
 * Shows a pull-to-refresh list of topics, one kind per screen, chosen by the integer "type"
 * argument. initView reads the arguments and picks the empty-state text. initData then builds the
 * adapter, wires the list and item listeners, registers with the shared MessagePresenter and
 * requests the first page. Presenter callbacks feed each page into the adapter, advance the lastId
 * cursor and switch the list between both-direction and pull-down-only modes. Pull-down restarts
 * from cursor 0, while pull-up continues from the cursor. The presenter listener is removed and
 * views are unbound in onDestroyView.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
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
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.adapter.TopicListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TopicListRecycleHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicMoreFragment extends BaseFragment {

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.recycleview)
    protected PullToRefreshRecycleView mRecycleviewList;
    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    RelativeLayout mRlBlank;
    private TopicListAdapter mAdapter;
    private List<TopicBean> mDatas;
    private MessagePresenter mMessagePresenter;

    private int type;//类型：0-热门话题，1-附近话题，2-好友话题，3-关注话题，4-我发布的话题,5收藏的动态
    /**
     * Paging cursor sent with every list request, where 0 asks for the first page. It is advanced
     * to the tid of the last item of each non-empty page.
     */
    private long lastId = 0;//话题id
    private int cityCode = -1;
    /**
     * Passed as the first argument to mAdapter.notifyDataSetChanged. refreshData sets it false and
     * loadMoreDatas sets it true, while the initial load in initData leaves it at its default
     * false.
     */
    private boolean isLoadMore = false;//加载、刷新标识符

    /**
     * Friend id read from the "tid" argument. Only type 5 item clicks use it, as the friend lookup
     * key and in the "ngm" + senderTid recipient string.
     */
    private long senderTid;//别人家的tid

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_more;
    }

    /**
     * Receives presenter results for this screen. It stays registered from initData until
     * onDestroyView, and it touches the bound views and mAdapter, so both must exist while it is
     * registered.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        //获取话题更多
        @Override
        public void GetTopicListMoreStart() {

        }

        @Override
        public void GetTopicListMoreSuccess(List<TopicBean> topicBeanList) {

            // A null result skips the cursor, adapter and mode updates but still stops the refresh
            // spinner below. An empty list hides the blank layout and reaches the adapter without
            // moving lastId.
            if (topicBeanList != null) {
                mRlBlank.setVisibility(View.GONE);
                // The next page request starts after this tid, so the cursor moves forward with
                // every non-empty page that arrives.
                if (!topicBeanList.isEmpty()) {
                    lastId = topicBeanList.get(topicBeanList.size() - 1).getTid();
                }
                mAdapter.notifyDataSetChanged(isLoadMore, topicBeanList);
                // Fewer than 10 items is taken as the last page. For example, a 7-item page leaves
                // only pull-down enabled so no further load-more is offered, while a 10-item page
                // keeps both directions.
                if (topicBeanList.size() < 10) {
                    mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else
                    mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // Called on every success path, including a null list, so the pull indicator never
            // stays spinning.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void GetTopicListMoreFail() {
            // Failure leaves lastId, isLoadMore and the mode unchanged, so the next pull repeats
            // the same request.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void DoPraiseStart() {

        }

        @Override
        public void DoPraiseSuccess(TopicBean topicBean) {
            showToast("点赞成功,积分+1", 1, 1);
            // Updates the praise count on the returned bean in memory, then redraws the whole
            // adapter rather than one row.
            topicBean.setPraise(topicBean.getPraise() + 1);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void DoPraiseFail() {

        }

    };

    @Override
    public void initView(View view) {

        // Requires an arguments Bundle. A missing "type" key reads as 0 and a missing "tid" key
        // reads as 0L.
        Bundle data = getArguments();
        type = data.getInt("type");
        senderTid = data.getLong("tid");

        mTvRightView.setVisibility(View.VISIBLE);
        mTvRightView.setText(R.string.title_fragment_write_topic);

        // Type 0 keeps the layout's default empty text, while types 3 and 5 share the same text.
        switch (type) {
            case 0://热门话题--暂无
                break;
            case 1:
                mTvNodata.setText(R.string.no_data_near_topic);
                break;
            case 2:
                mTvNodata.setText(R.string.no_data_friend_topic);
                break;
            case 3:
            case 5:
                mTvNodata.setText(R.string.no_data_atter_topic);
                break;
            case 4:
                mTvNodata.setText(R.string.no_data_my_topic);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

        // The adapter is created before setListListener and before the first presenter request,
        // since both the listeners and the presenter callbacks dereference mAdapter.
        mDatas = new ArrayList<>();
        mAdapter = new TopicListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(
                new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Both directions are enabled at first. GetTopicListMoreSuccess narrows this to pull-down
        // only once a short page arrives.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        setListListener();

        // The presenter is a shared instance, so this listener must be removed in onDestroyView or
        // it would outlive the fragment.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        // The first request goes out with lastId 0 and isLoadMore false. An unknown type sends no
        // request and leaves the list empty.
        switch (type) {
            case 0://热门话题
                mTvTitleView.setText(R.string.topic_more_hot_topic);
                mMessagePresenter.doGetTopicListHot(lastId);
                break;
            case 1://附近话题
                mTvTitleView.setText(R.string.topic_more_nearby_topic);
                //获取当前位置信息
                mMessagePresenter.doGetTopicListNearBy(lastId, App.getLocation());
                break;
            case 2://好友话题
                mTvTitleView.setText(R.string.topic_more_friend_topic);
                mMessagePresenter.doGetFriendsTopic(lastId);
                break;
            case 3:
            case 5:
                mTvTitleView.setText(R.string.topic_more_attent_topic);
                mMessagePresenter.doGetTopicListAttent(lastId);
                break;
            case 4:
                mTvTitleView.setText(R.string.topic_more_my_topic);
                mMessagePresenter.doGetTopicListMyPub(lastId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_left_view, R.id.btn_skip, R.id.tv_right_view})
    @Override
    public void onClick(View v) {

        // Both the back icon and the skip button close the hosting activity. The right text opens
        // the write-topic screen.
        switch (v.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.btn_skip:
                getActivity().finish();
                break;
            case R.id.tv_right_view:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.WRITE_TOPIC);
                break;
            default:
                break;
        }
    }

    private void setListListener() {

        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onClick(View v, TopicBean data, TopicListRecycleHolder vH) {
                // Every action button on a row needs a logged-in user, otherwise only the login
                // dialog is shown.
                if (App.self.checkLogin()) {
                    Bundle mBundle = new Bundle();
                    switch (v.getId()) {
                        case R.id.img_head://头像
                            mBundle.putLong("otherUid", data.getUserCommon().getUid());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, mBundle);
                            break;
                        case R.id.rl_mine://思考值
                            // Tapping the thinking value on one's own topic only shows a tip,
                            // while another user's topic opens MindActivity with that topic and
                            // its author.
                            if (data.getUserCommon().getUid() == App.getUid()) {//自己
                                Helper.showMsg(getActivity(), R.string.topic_mine_tip);
                            } else {//别人
                                mBundle.putLong("tid", data.getTid());
                                mBundle.putInt("type", 0);
                                mBundle.putSerializable("userCommon",data.getUserCommon());
                                Helper.starAct(getActivity(), MindActivity.class,mBundle);
                            }
                            break;
                        case R.id.rl_comment://评论数
                            mBundle.putLong("tid", data.getTid());
                            mBundle.putBoolean("isComment", true);//是否定位评论
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, mBundle);
                            break;
                        case R.id.rl_praise://点赞
                            mMessagePresenter.doPraise(data);
                            break;
                        case R.id.tv_circle_name:
                            mBundle.putLong("circleId", data.getCircileId());
                            mBundle.putString("circleName",data.getCircleName());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, mBundle);
                            break;
                        case R.id.rl_gift:
                            mBundle.putLong("otherUid", data.getUserCommon().getUid());
                            mBundle.putBoolean("isTask",true);
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, mBundle);
                            break;
                    }
                } else {
                    App.self.showLoginDialog(getActivity());
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onItemClick(View view, TopicBean data, TopicListRecycleHolder vH) {
                // For types other than 5 a tap opens topic details. For type 5 it sends the tapped
                // topic as a collection message to friend senderTid and closes the screen instead.
                if(type != 5){
                    Bundle mBundle = new Bundle();
                    mBundle.putLong("tid", data.getTid());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, mBundle);
                }else{
                    EMMessage message = Helper.sendCollectionMessage(data,data.getContent(),"ngm"+senderTid,
                            FriendsHelper.getFriend(senderTid+"").getNickName(),App.getImageUrl()+"/"+FriendsHelper.getFriend(senderTid+"").
                                    getHead(),false);
                    // The status callback is attached before finish so a send error can still be
                    // reported after the screen closes.
                    setMessageSendCallback(message);
                    getActivity().finish();
                }
            }

            @Override
            public void onLongClick(View view, TopicBean data, TopicListRecycleHolder vH) {

            }
        });

        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Update the LastUpdatedLabel
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }
            }
        });

        // OnRefreshListener2 separates the two directions, so pull-down maps to a restart and
        // pull-up to the next page.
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

    private EMCallBack messageSendCallback;

    /**
     * Creates one callback lazily and reuses it for every message sent from this fragment.
     */
    protected void setMessageSendCallback(EMMessage message) {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {//设置消息发送状态回调

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(final int code, final String error) {
                    // The error is posted to the main looper so the toast is shown on the UI
                    // thread whichever thread reports it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(App.getContext(), ">>code>" + code + ">>error>" + error);
                        }
                    });
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    /**
     * Keeps lastId as set by the previous page. For example, after a page ending at tid 120 the
     * next request is sent with 120.
     */
    private void loadMoreDatas() {
        isLoadMore = true;
        switch (type) {
            case 0:
                mMessagePresenter.doGetTopicListHot(lastId);
                break;
            case 1:
                mMessagePresenter.doGetTopicListNearBy(lastId, App.getLocation());
                break;
            case 2:
                mMessagePresenter.doGetFriendsTopic(lastId);
                break;
            case 3:
            case 5:
                mMessagePresenter.doGetTopicListAttent(lastId);
                break;
            case 4:
                mMessagePresenter.doGetTopicListMyPub(lastId);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the cursor to 0 and clears isLoadMore before requesting, so the reply is treated as a
     * fresh first page rather than appended.
     */
    private void refreshData() {
        lastId = 0;
        isLoadMore = false;
        switch (type) {
            case 0:
                mMessagePresenter.doGetTopicListHot(lastId);
                break;
            case 1:
                mMessagePresenter.doGetTopicListNearBy(lastId, App.getLocation());
                break;
            case 2:
                mMessagePresenter.doGetFriendsTopic(lastId);
                break;
            case 3:
            case 5:
                mMessagePresenter.doGetTopicListAttent(lastId);
                break;
            case 4:
                mMessagePresenter.doGetTopicListMyPub(lastId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding, because a late presenter callback would
        // otherwise reach views that ButterKnife.unbind has just set to null.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
