/*
 * Shows one topic's detail screen: a header with the author, the content, up to nine pictures, and
 * rows of tagged, praise and mind avatars, above a pull-to-refresh list of comments with a bottom
 * bar of counters. initView builds the header and the title-bar popup, and initData reads the
 * topic id, sets up the adapter and list, and registers the presenter listener; initListener uses
 * fields those two set, so it must run after them. Each resume and each pull-down calls
 * refreshData, which sends five presenter requests, and the results come back through the
 * listener, which fills the header, the list, the counters and the popup. Follow, report, praise,
 * comment delete and topic delete go through the same presenter and also answer through that
 * listener.
 */
package com.teldalin.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatuidemo.ui.ChatActivity;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.AddFriendActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.activity.WriteCommentActivity;
import com.teldalin.meipei.adapter.TopicDetailsListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TopicDetailsListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.listener.HXChatLogin;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.ExpHeadBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.image.ImageClickListener;
import com.teldalin.meipei.utils.image.ImageConfigs;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.EmoticonsText;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogReport;
import com.teldalin.meipei.view.dialog.DialogSelectForMy;
import com.teldalin.meipei.view.dialog.DialogSelectForOther;
import com.teldalin.meipei.view.dialog.ShareHelper;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.teldalin.meipei.view.roundimageview.RoundImageHelper;
import com.teldalin.meipei.view.roundimageview.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging state (currPage, isLoadMore) is shared between the methods that send comment-list
 * requests and the callbacks that handle their results, so both sides must agree on it.
 */
public class TopicDetailsFragment extends BaseFragment {
    /**
     * 点赞数
     */
    private int praiseCount = 0;
    /**
     * 话题id
     */
    private long tid = 0;
    /**
     * 用户id
     */
    private long uid = 0;
    /**
     * 当前页
     */
    private long currPage = 0;
    /**
     * 是否加载更多
     */
    private boolean isLoadMore = false;

    /**
     * This is the shared presenter instance from initData. The fragment adds its listener there
     * and removes it in onDestroyView, so callbacks stop reaching views after they have been
     * unbound.
     */
    private MessagePresenter mMessagePresenter;
    @Bind(R.id.tv_gifts)
    protected TextView mTvGifts;
    @Bind(R.id.tv_comment)
    protected TextView mTvComment;
    @Bind(R.id.tv_praise)
    protected TextView mTvPraise;
    @Bind(R.id.tv_mind)
    protected TextView mTvMind;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    /**
     * The backing list is handed to the adapter once; after that, comment pages reach the screen
     * only through mAdapter.notifyDataSetChanged.
     */
    private List<CommentBean> mDatas;
    private TopicDetailsListAdapter mAdapter;
    /**
     * Holds the topic from the latest GetTopicInfoSuccess. It is null until then, which is why
     * onClick returns early for every bar button except the comment one.
     */
    private TopicBean mTopicBean;
    /**
     * The header row built in initHeadView; all the header fields below are children of it.
     */
    private View headView;
    /**
     * The fragment arguments: "tid" gives the topic, and the optional "isComment" opens the
     * comment writer right away.
     */
    private Bundle args;
    private RoundImage imgHead;
    private TextView txvName;
    private TextView txvTime;
    private EmoticonsText txvContent;
    private TextView txvCircleName;
    private TextView tvNum;
    private TextView txvAddress;
    /**
     * Picture slots img1 to img9; slot k shows the k-th comma-separated entry of the topic's media
     * string.
     */
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private ImageView img6;
    private ImageView img7;
    private ImageView img8;
    private ImageView img9;
    private LinearLayout linearPraise;
    private LinearLayout linearMind;
    private ImageView ivAddFriend;
    private TextView tvAddBuddy;
    /**
     * llytAt holds the tagged-user avatars; llytAtContent is the section around them, made visible
     * once that list arrives.
     */
    private LinearLayout llytAt, llytAtContent;
    /**
     * The title-bar menu. Its action positions are what the click switch in initListener uses: 0
     * follow or unfollow, 1 report, 2 share, and 3 delete, which is added only for the viewer's
     * own topic.
     */
    public TitleRightPopup titleRightPopup;
    /**
     * The author's display name, kept from setWeightData so that opening a chat can register it
     * with setChatUserInfo.
     */
    private String ngmUserName;
    /**
     * Whether the delete action has been appended to the current titleRightPopup.
     */
    private boolean deleteActionAdded = false;
    /**
     * The bottom-bar containers, each sent to onClick by the view binder.
     */
    @Bind(R.id.rl_gift)
    protected RelativeLayout mRlGift;
    @Bind(R.id.rl_comment)
    protected RelativeLayout mRlComment;
    @Bind(R.id.rl_praise)
    protected RelativeLayout mRlPraise;
    @Bind(R.id.rl_mind)
    protected RelativeLayout mRlMind;

    /**
     * The root layout must contain every id the view binder needs, because each lookup there is a
     * required one.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_details;
    }


    @Override
    public void initView(View view) {
        initHeadView();
    }


    /**
     * 初始化Head视图
     */
    private void initHeadView() {
        // The order of these three actions fixes positions 0, 1 and 2, and the switch in
        // initListener depends on it. Delete comes later at position 3.
        titleRightPopup = new TitleRightPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleRightPopup.addAction("关注");
        titleRightPopup.addAction("举报");
        titleRightPopup.addAction("分享");
        // A new popup is created above, so the flag is reset with it; otherwise setWeightData
        // would think delete was already there and never add it to the new popup.
        deleteActionAdded = false;
        // Inflated without a parent; initData adds it to the adapter as the list header, as wide
        // as the list.
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_topic_details_top, null);
        // The header becomes a RecyclerView child, so it needs RecyclerView layout params;
        // MATCH_PARENT makes it span the whole list width.
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // All of these ids must exist in fragment_topic_details_top. A missing one leaves its
        // field null, and the later setText or listener call on it fails.
        imgHead = (RoundImage) headView.findViewById(R.id.iv_topic_user_head);
        txvName = (TextView) headView.findViewById(R.id.tv_topic_user_name);
        txvTime = (TextView) headView.findViewById(R.id.tv_msg_time);
        txvContent = (EmoticonsText) headView.findViewById(R.id.tv_content);
        txvCircleName = (TextView) headView.findViewById(R.id.tv_circle_name);
        tvNum = (TextView) headView.findViewById(R.id.tv_comment_num);
        txvAddress = (TextView) headView.findViewById(R.id.tv_address);
        img1 = (ImageView) headView.findViewById(R.id.img1);
        img2 = (ImageView) headView.findViewById(R.id.img2);
        img3 = (ImageView) headView.findViewById(R.id.img3);
        img4 = (ImageView) headView.findViewById(R.id.img4);
        img5 = (ImageView) headView.findViewById(R.id.img5);
        img6 = (ImageView) headView.findViewById(R.id.img6);
        img7 = (ImageView) headView.findViewById(R.id.img7);
        img8 = (ImageView) headView.findViewById(R.id.img8);
        img9 = (ImageView) headView.findViewById(R.id.img9);
        linearPraise = (LinearLayout) headView.findViewById(R.id.ll_praise);
        linearMind = (LinearLayout) headView.findViewById(R.id.ll_mind);
        llytAt = (LinearLayout) headView.findViewById(R.id.ll_at);
        llytAtContent = (LinearLayout) headView.findViewById(R.id.ll_at_content);
        ivAddFriend = (ImageView) headView.findViewById(R.id.iv_add_friend);
        tvAddBuddy = (TextView) headView.findViewById(R.id.tv_add_friend);
    }

    /**
     * Wires the list in this order: adapter, then header, then decoration, layout manager, pull
     * mode and footer. After that it registers the presenter listener. No request is sent here;
     * the first load comes from onResume.
     */
    @Override
    public void initData() {
        mDatas= new ArrayList<>();
        args = this.getArguments();
        // Bundle.getLong returns 0 when the key is absent, so without "tid" every request is made
        // for topic 0.
        tid=args.getLong("tid");
        // The adapter gets the same topic id that all presenter requests below use.
        mAdapter = new TopicDetailsListAdapter(getActivity(), mDatas,tid);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        // The header is added only after the adapter is set, and its layout params were already
        // prepared in initHeadView.
        mAdapter.addHeaderView(headView);
        mRecycleviewList.getRefreshableView().addItemDecoration(
                new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(
                new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Mode.BOTH turns on both gestures: pull-down calls onPullDownToRefresh and pull-up calls
        // onPullUpToRefresh of the OnRefreshListener2 set in initListener.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(
                new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));
        // The presenter is a singleton created with the application context, so it can outlive
        // this fragment; that is why the listener is removed in onDestroyView.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // When the caller asks for it, the comment button is clicked for the user. This goes
        // through onClick, where rl_comment needs only tid, so it works before the topic has
        // loaded, but only if the user is logged in.
        if (args.getBoolean("isComment",false)){
            mRlComment.performClick();
        }
    }

    /**
     * Sends the five loads for this topic. They finish on their own and separately, in any order,
     * through the listener's Success and Fail callbacks.
     */
    private void getData() {
        // uid is updated only when the app reports a logged-in user (a non-zero id); otherwise it
        // keeps its last value, which starts at 0.
        if (App.getUid() != 0) {
            uid = App.getUid();
        }
        mMessagePresenter.doGetTopicInfo(tid, uid);
        mMessagePresenter.doGetTopicInfoATTenList(tid);
        mMessagePresenter.doGetTopicInfoPraiseTenList(tid);
        mMessagePresenter.doGetTopicInfoMindTenList(tid);
        // currPage is 0 when this runs from refreshData, so the comment list restarts at the first
        // page.
        mMessagePresenter.doGetTopicInfoCommentList(tid, currPage);
    }

    /**
     * Attaches all click and pull handlers. It uses titleRightPopup, imgHead, tvAddBuddy,
     * txvCircleName, mAdapter and mRecycleviewList, so initView and initData must have run first.
     */
    @Override
    public void initListener() {
        titleRightPopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Every popup action needs a login; a guest gets the login dialog and nothing else
                // happens.
                if(!App.self.checkLogin()){
                    App.self.showLoginDialog(getActivity());
                }else {
                    switch (position){
                        case 0:
                            // Position 0 is checked against its label, because the follow
                            // callbacks and setWeightData swap it between 关注 and 取消关注 to match the
                            // follow state.
                            switch (item) {
                                case "关注":
                                    mMessagePresenter.doGetTopicInfoAttenTopic(tid);
                                    break;
                                case "取消关注":
                                    mMessagePresenter.doGetTopicInfoDeleAttenTopic(tid);
                                    break;
                            }
                            break;
                        case 1:
                            // true marks a report on the whole topic, so no comment id is needed.
                            selectReport(true,null);
                            break;
                        case 2:
                            ShareHelper.getInstance().init(getActivity(),mTopicBean,false);
                            break;
                        case 3:
                            // Position 3 exists only after setWeightData has added the delete
                            // action for the author's own topic.
                            mMessagePresenter.doGetTopicInfoDeleteTopic(tid);
                            break;
                    }
                }

            }
        });
        // The author avatar opens the author's homepage. It reads mTopicBean, which is set only
        // once the topic has loaded.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()){
                    App.self.showLoginDialog(getActivity());
                }else {
                    Bundle args = new Bundle();
                    args.putLong("otherUid", mTopicBean.getUserCommon().getUid());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                            DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                }
            }
        });
        // The branch depends on the label text matching the literal 加好友. setWeightData fills the
        // label from the topic_details_add_friend and topic_details_chat resources, so the
        // add-friend resource must hold exactly that text for this path to be taken.
        tvAddBuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()){
                    App.self.showLoginDialog(getActivity());
                }else {
                    if (tvAddBuddy.getText().toString().equals("加好友")) {
                        Bundle args = new Bundle();
                        args.putLong("friendId", mTopicBean.getUserCommon().getUid());
                        args.putSerializable("userCommon", mTopicBean.getUserCommon());
                        Helper.starAct(getActivity(),AddFriendActivity.class,args);
                    } else {
                        // Chat opens only after the chat login succeeds. The peer id is "ngm"
                        // followed by the author's uid, and the same id, name and small head image
                        // URL are registered as the chat user's info.
                        MainActivity.chatLogin(getActivity(), false, new HXChatLogin() {
                            @Override
                            public void onSuccess() {
                                mMessagePresenter.syncChatUserInfo();
                                startActivity(new Intent(getActivity(), ChatActivity.class)
                                        .putExtra("userId", "ngm" + mTopicBean.getUserCommon().getUid()));
                                Helper.setNanGuiMiListener(getActivity(), mTopicBean.getUserCommon().getUid());
                                Helper.setChatUserInfo("ngm" + mTopicBean.getUserCommon().getUid(), ngmUserName,
                                        App.getImageUrl() + "/" + mTopicBean.getUserCommon().getHead() + App.getSmallImage(), false);
                            }
                        });
                    }
                }
            }
        });
        // The circle link opens that circle's topic list without a login check.
        txvCircleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putLong("circleId", mTopicBean.getCircileId());
                args.putString("circleName", mTopicBean.getCircleName());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, args);
            }
        });
        // Comment-row taps: the head opens the commenter's homepage, and the comment icon opens
        // the reply, delete or report choice in select.
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<CommentBean, TopicDetailsListRecyclerHolder>() {
            @Override
            public void onClick(View v, final CommentBean commentBean, TopicDetailsListRecyclerHolder holder) {
                if (!App.self.checkLogin()){
                    App.self.showLoginDialog(getActivity());
                }else {
                    switch (v.getId()) {
                        case R.id.iv_head:
                            Bundle args = new Bundle();
                            args.putLong("otherUid", commentBean.getCommentDataBean().getUserCommon().getUid());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                    DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                            break;
                        case R.id.iv_comments:
                            select(commentBean);
                            break;
                    }
                }
            }
        });
        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                }
            }
        });
        // Pull-down reloads everything from page 0; pull-up fetches only the next comment page.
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
     * 下面是Presenter的回调函数
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        // Each Start callback shows the shared progress dialog, and its Success and Fail callbacks
        // cancel it; these dialog calls are posted through runOnUiThread.
        @Override
        public void GetTopicInfoStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetTopicInfoSuccess(final TopicBean topicBean) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Fills the header and counters from the topic and keeps it in mTopicBean for the
            // click handlers.
            setWeightData(topicBean);
        }

        @Override
        public void GetTopicInfoFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void GetTopicInfoATTenListStart() {

        }

        @Override
        public void GetTopicInfoATTenListSuccess(List<ExpHeadBean> atList) {
            // Replaces the tagged-user avatars with this list.
            setATListData(atList);
        }

        @Override
        public void GetTopicInfoATTenListFail() {

        }

        @Override
        public void GetTopicInfoPraiseTenListStart() {

        }

        @Override
        public void GetTopicInfoPraiseTenListSuccess(List<ExpHeadBean> praiseList) {
            // Redraws the praise avatar row; a null list leaves the row as it was.
            setPraiseListData(praiseList);
        }

        @Override
        public void GetTopicInfoPraiseTenListFail() {

        }

        @Override
        public void GetTopicInfoMindTenListStart() {

        }

        @Override
        public void GetTopicInfoMindTenListSuccess(List<ExpHeadBean> mindList) {
            setMindListData(mindList);
        }

        @Override
        public void GetTopicInfoMindTenListFail() {

        }

        @Override
        public void GetTopicInfoAttenTopicStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetTopicInfoAttenTopicSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Flips action 0 to unfollow, so the next tap on it sends the unfollow request.
            showToast("关注成功", 1, 1);
            titleRightPopup.replaceAction(0, "取消关注");
        }

        @Override
        public void GetTopicInfoAttenTopicFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void GetTopicInfoDeleAttenTopicStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetTopicInfoDeleAttenTopicSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast("取消关注成功", 1, 1);
            // Flips action 0 back to follow, matching the now unfollowed state.
            titleRightPopup.replaceAction(0, "关注");
        }

        @Override
        public void GetTopicInfoDeleAttenTopicFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void GetTopicInfoCommentListStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });

        }

        @Override
        public void GetTopicInfoCommentListSuccess(List<CommentBean> commentBeanList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // A null page on a load-more leaves the list untouched; on a reload it empties the list,
            // e.g. after the last comment was deleted. The pull state is still released below.
            if (commentBeanList != null || !isLoadMore) {
                mAdapter.notifyDataSetChanged(isLoadMore, commentBeanList);
            }
            // Releases the pull indicator whether or not the list changed, so a pull gesture never
            // stays stuck in its loading state.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void GetTopicInfoCommentListFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // A load-more has already raised currPage, so a failure steps it back. For example, if
            // page 2 fails, currPage returns to 1, and the next pull-up asks for page 2 again
            // instead of skipping it.
            if (isLoadMore) {
                currPage--;
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void GetTopicInfoDeleteTopicStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetTopicInfoDeleteTopicSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // After a successful delete the host activity is closed, since the topic it shows no
            // longer exists.
            showToast("删除成功", 1, 1);
            getActivity().finish();
        }

        @Override
        public void GetTopicInfoDeleteTopicFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void GetTopicInfoDeleCommentStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetTopicInfoDeleCommentSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Only a toast is shown here; this callback does not reload the comment list.
            showToast("删除成功", 1, 1);
        }

        @Override
        public void GetTopicInfoDeleCommentFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void DoPraiseStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void DoPraiseSuccess(TopicBean topicBean) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast("点赞成功,积分+1", 1, 1);
            // The counter grows locally instead of being reloaded. For example, a topic loaded
            // with 4 praises shows 5 after a successful praise. A topic loaded with 0 shows the
            // placeholder text at first, and praiseCount keeps its previous value (0 at first), so
            // it then shows 1.
            praiseCount++;
            mTvPraise.setText(praiseCount + "");
        }

        @Override
        public void DoPraiseFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void doReportStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void doReportSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Confirms the report made from either selectReport path, for the topic or for a
            // comment.
            showToast("举报成功", 1, 1);
        }

        @Override
        public void doReportFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };

    /**
     * 上拉加载更多
     */
    private void loadMoreDatas() {
        // The page is raised before the request; GetTopicInfoCommentListFail lowers it again if
        // the load fails.
        currPage++;
        // isLoadMore tells GetTopicInfoCommentListSuccess to hand the page to the adapter as a
        // load-more rather than a replacement.
        isLoadMore = true;
        mMessagePresenter.doGetTopicInfoCommentList(tid, currPage);
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Page 0 in replace mode, so the next comment page replaces the list rather than adding to
        // it.
        currPage = 0;
        isLoadMore = false;
        getData();
    }

    /**
     * Each of the three choices in the report dialog calls report with the same arguments; which
     * choice was tapped is not passed on.
     */
    private void selectReport(final boolean isTopic, final String commentId) {
        DialogReport.getInstance().show(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(isTopic, commentId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(isTopic, commentId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(isTopic, commentId);
            }
        });
    }

    /**
     * A topic report sends code 1 with the topic id as a string. A comment report sends code 3
     * with the comment id and is skipped when that id is null.
     */
    private void report(boolean isTopic, String commentId) {
        if (isTopic) {
            mMessagePresenter.doReport(1, String.valueOf(tid));
        } else {
            if (commentId != null) {
                mMessagePresenter.doReport(3, commentId);
            }
        }

    }

    /**
     * The view binder sends all four bar containers here; the switch tells them apart by view id.
     */
    @OnClick({R.id.rl_gift, R.id.rl_comment, R.id.rl_praise, R.id.rl_mind})
    @Override
    public void onClick(View v) {
        if (!App.self.checkLogin()){
            App.self.showLoginDialog(getActivity());
        }else {
            Bundle args = new Bundle();
            // Every button except comment dereferences mTopicBean, so those taps are ignored until
            // the topic has loaded.
            if (mTopicBean == null && v.getId() != R.id.rl_comment) return;
            switch (v.getId()) {
                case R.id.rl_gift:
                    // The gift button opens the author's homepage with isTask set.
                    args.putLong("otherUid", mTopicBean.getUserCommon().getUid());
                    args.putBoolean("isTask",true);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                            DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                    break;
                case R.id.rl_comment:
                    args.putLong("tid", tid);
                    // This is a comment on the topic itself, type 0 with only the topic id;
                    // replies from select use type 1 plus the comment id and target author.
                    args.putInt("type", 0);
                    Helper.starAct(getActivity(),WriteCommentActivity.class,args);
                    break;
                case R.id.rl_praise:
                    mMessagePresenter.doPraise(mTopicBean);
                    break;
                case R.id.rl_mind:
                    // The author can't use mind on their own topic; they get a tip instead of
                    // MindActivity.
                    if (mTopicBean.getUserCommon().getUid()==App.getUid()){
                        Helper.showMsg(getActivity(),R.string.topic_mine_tip);
                    }else {
                        args.putLong("tid", tid);
                        args.putInt("type", 0);
                        args.putSerializable("userCommon", mTopicBean.getUserCommon());
                        Helper.starAct(getActivity(),MindActivity.class, args);
                    }
                    break;
            }
        }
    }


    /**
     * Your own comment offers reply or delete; anyone else's comment offers reply or report. Both
     * reply paths open WriteCommentActivity with the comment id and the commenter as target
     * author.
     */
    private void select(final CommentBean commentBean) {
        if (commentBean.getCommentDataBean().getUserCommon().getUid() == App.getUid()) {
            DialogSelectForMy.getInstance().show(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putLong("tid", tid);
                    args.putInt("type", 1);
                    args.putString("commentId", commentBean.getCommentDataBean().getCid());
                    args.putLong("targetAuthorId", commentBean.getCommentDataBean().getUserCommon().getUid());
                    Helper.starAct(getActivity(),WriteCommentActivity.class,args);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the comment by its id; the result arrives in the
                    // GetTopicInfoDeleComment callbacks.
                    mMessagePresenter.doGetTopicInfoDeleComment(commentBean.getCommentDataBean().getCid());
                }
            });
        } else {
            DialogSelectForOther.getInstance().show(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putLong("tid", tid);
                    args.putInt("type", 1);
                    args.putInt("type", 1);
                    args.putString("commentId", commentBean.getCommentDataBean().getCid());
                    args.putLong("targetAuthorId", commentBean.getCommentDataBean().getUserCommon().getUid());
                    Helper.starAct(getActivity(),WriteCommentActivity.class,args);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment report goes through the same three-choice dialog as a topic
                    // report, carrying the comment id.
                    selectReport(false, commentBean.getCommentDataBean().getCid());
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the write-comment or mind screens shows fresh
        // counts and comments. It restarts at page 0 in replace mode, like a pull-down.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the views are unbound, so a late presenter callback can't
        // reach this fragment's nulled view fields.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    /**
     * mTopicBean is stored first, so the click handlers see the new topic; every header and
     * counter view is then overwritten from it.
     */
    private void setWeightData(TopicBean topicBean) {
        this.mTopicBean = topicBean;
        imgHead.setHeadUrl(topicBean.getUserCommon());
        ngmUserName = topicBean.getUserCommon().getName();
        txvName.setText(ngmUserName);
        // A pinned topic shows the topic_top text in place of its friendly time.
        if (topicBean.isTop())
            txvTime.setText(R.string.topic_top);
        else
            txvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(topicBean.getTime())));
        txvContent.setText(topicBean.getContent());
        txvCircleName.setText(topicBean.getCircleName());
        tvNum.setText("评论（" + topicBean.getComment() + "）");
        // Each counter shows its number when it is above zero and a placeholder string resource
        // when it is zero or less. For example, 3 comments show "3", and 0 shows topic_comment.
        if (topicBean.getComment() > 0)
            mTvComment.setText(topicBean.getComment() + "");
        else
            mTvComment.setText(R.string.topic_comment);
        if (topicBean.getPraise() > 0) {
            mTvPraise.setText(topicBean.getPraise() + "");
            // praiseCount is set here only for positive counts; DoPraiseSuccess adds to it.
            praiseCount = topicBean.getPraise();
        } else
            mTvPraise.setText(R.string.topic_praise);
        if (topicBean.getMind() > 0)
            mTvMind.setText(topicBean.getMind() + "");
        else
            mTvMind.setText(R.string.topic_mine);
        // A null or empty city falls back to 未知位置.
        if (topicBean.getCityAddress() != null && !topicBean.getCityAddress().isEmpty())
            txvAddress.setText(topicBean.getCityAddress());
        else
            txvAddress.setText("未知位置");
        setPicWallData(topicBean.getMedia());
        // Sets the popup's first action to match whether the viewer already follows the topic.
        if (topicBean.isAtten()) {
            titleRightPopup.replaceAction(0, "取消关注");
        } else {
            titleRightPopup.replaceAction(0, "关注");
        }
        // Friendship is checked through FriendsHelper. The label it sets is what the tvAddBuddy
        // handler compares against to choose between the add-friend and chat paths.
        if (FriendsHelper.isFriend(mTopicBean.getUserCommon().getUid())) {
            tvAddBuddy.setText(R.string.topic_details_chat);
            ivAddFriend.setVisibility(View.GONE);
        } else {
            tvAddBuddy.setText(R.string.topic_details_add_friend);
            ivAddFriend.setVisibility(View.VISIBLE);
        }
        // For the author's own topic, the friend controls are hidden and the delete action is
        // appended at position 3, once per popup.
        if (topicBean.getUserCommon().getUid() == App.getUid()){
            tvAddBuddy.setVisibility(View.GONE);
            ivAddFriend.setVisibility(View.GONE);
            if (!deleteActionAdded) {
                titleRightPopup.addAction("删除");
                deleteActionAdded = true;
            }
        }

        // Releases the pull indicator once the header is filled, in addition to the release done
        // by the comment-list callbacks.
        mRecycleviewList.onRefreshComplete();
    }

    /**
     * Splits the media string on commas and fills slots 1 to n for n entries from one to nine. An
     * empty entry hides its slot, and slots past n are not changed here. For example,
     * "a.jpg,,b.jpg" has three entries: img1 and img3 load, and img2 is hidden. Java's split drops
     * trailing empty entries, so "a.jpg,b.jpg," counts as two. A string with more than nine
     * entries matches no case, so no slot changes.
     */
    private void setPicWallData(String picWarray) {

        if (picWarray != null && picWarray.indexOf("") != -1) {
            String rs[] = picWarray.split(",");
            switch (rs.length) {
                case 1:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    if (rs[4] != null && !rs[4].equals("")) {
                        img5.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img5, rs[4], mContext);
                    } else {
                        img5.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    if (rs[4] != null && !rs[4].equals("")) {
                        img5.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img5, rs[4], mContext);
                    } else {
                        img5.setVisibility(View.GONE);
                    }
                    if (rs[5] != null && !rs[5].equals("")) {
                        img6.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img6, rs[5], mContext);
                    } else {
                        img6.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    if (rs[4] != null && !rs[4].equals("")) {
                        img5.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img5, rs[4], mContext);
                    } else {
                        img5.setVisibility(View.GONE);
                    }
                    if (rs[5] != null && !rs[5].equals("")) {
                        img6.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img6, rs[5], mContext);
                    } else {
                        img6.setVisibility(View.GONE);
                    }
                    if (rs[6] != null && !rs[6].equals("")) {
                        img7.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img7, rs[6], mContext);
                    } else {
                        img7.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    if (rs[4] != null && !rs[4].equals("")) {
                        img5.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img5, rs[4], mContext);
                    } else {
                        img5.setVisibility(View.GONE);
                    }
                    if (rs[5] != null && !rs[5].equals("")) {
                        img6.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img6, rs[5], mContext);
                    } else {
                        img6.setVisibility(View.GONE);
                    }
                    if (rs[6] != null && !rs[6].equals("")) {
                        img7.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img7, rs[6], mContext);
                    } else {
                        img7.setVisibility(View.GONE);
                    }
                    if (rs[7] != null && !rs[7].equals("")) {
                        img8.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img8, rs[7], mContext);
                    } else {
                        img8.setVisibility(View.GONE);
                    }
                    break;
                case 9:
                    if (rs[0] != null && !rs[0].equals("")) {
                        img1.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img1, rs[0], mContext);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (rs[1] != null && !rs[1].equals("")) {
                        img2.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img2, rs[1], mContext);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                    if (rs[2] != null && !rs[2].equals("")) {
                        img3.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img3, rs[2], mContext);
                    } else {
                        img3.setVisibility(View.GONE);
                    }
                    if (rs[3] != null && !rs[3].equals("")) {
                        img4.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img4, rs[3], mContext);
                    } else {
                        img4.setVisibility(View.GONE);
                    }
                    if (rs[4] != null && !rs[4].equals("")) {
                        img5.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img5, rs[4], mContext);
                    } else {
                        img5.setVisibility(View.GONE);
                    }
                    if (rs[5] != null && !rs[5].equals("")) {
                        img6.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img6, rs[5], mContext);
                    } else {
                        img6.setVisibility(View.GONE);
                    }
                    if (rs[6] != null && !rs[6].equals("")) {
                        img7.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img7, rs[6], mContext);
                    } else {
                        img7.setVisibility(View.GONE);
                    }
                    if (rs[7] != null && !rs[7].equals("")) {
                        img8.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img8, rs[7], mContext);
                    } else {
                        img8.setVisibility(View.GONE);
                    }
                    if (rs[8] != null && !rs[8].equals("")) {
                        img9.setVisibility(View.VISIBLE);
                        ImageConfigs.loadImage(img9, rs[8], mContext);
                    } else {
                        img9.setVisibility(View.GONE);
                    }
                    break;
            }
            // Each slot's listener gets the whole entry array and its own index, so a tap opens
            // the picture viewer at that picture.
            img1.setOnClickListener(new ImageClickListener(getActivity(), rs, 0));
            img2.setOnClickListener(new ImageClickListener(getActivity(), rs, 1));
            img3.setOnClickListener(new ImageClickListener(getActivity(), rs, 2));
            img4.setOnClickListener(new ImageClickListener(getActivity(), rs, 3));
            img5.setOnClickListener(new ImageClickListener(getActivity(), rs, 4));
            img6.setOnClickListener(new ImageClickListener(getActivity(), rs, 5));
            img7.setOnClickListener(new ImageClickListener(getActivity(), rs, 6));
            img8.setOnClickListener(new ImageClickListener(getActivity(), rs, 7));
            img9.setOnClickListener(new ImageClickListener(getActivity(), rs, 8));
        }

    }

    /**
     * Clears the avatar row and adds one avatar per tagged user, in list order. Each one opens
     * that user's homepage if the viewer is logged in.
     */
    private void setATListData(List<ExpHeadBean> atList) {
        llytAtContent.setVisibility(View.VISIBLE);
        llytAt.removeAllViews();
        for (final ExpHeadBean picture : atList) {
            RoundedImageView img = RoundImageHelper.createImage(getActivity());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.self.checkLogin()){
                        App.self.showLoginDialog(getActivity());
                    }else {
                        Bundle args = new Bundle();
                        args.putLong("otherUid", picture.getUserId());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                    }
                }
            });
            // Avatars are 30dp square, turned into pixels for this device; the 2-unit margins
            // below are set in raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Helper.convertDipToPx(getActivity(), 30), Helper.convertDipToPx(getActivity(), 30));
            params.setMargins(2, 2, 2, 2);
            img.setLayoutParams(params);
            // The avatar URL is the app's image base, a slash, and the user's head path.
            App.imageLoader.displayImage(App.getImageUrl() + "/" + picture.getUserHead(),
                    img, App.imageOptionsHead);
            llytAt.addView(img);
        }

    }

    /**
     * Rebuilds the praise row with at most eight avatars: a list of 12 shows the first 8, and a
     * list of 5 shows all 5. Tapping the row opens the full praise list for this topic with type
     * "praise", after a login check.
     */
    private void setPraiseListData(List<ExpHeadBean> mlist) {
        if (mlist != null) {
            linearPraise.removeAllViews();
            int len = 8;
            if (mlist.size() >= 8) {
                len = 8;
            } else {
                len = mlist.size();
            }
            for (int i = 0; i < len; i++) {
                ExpHeadBean picture = mlist.get(i);
                RoundedImageView img = RoundImageHelper.createImage(getActivity());
                App.imageLoader.displayImage(App.getImageUrl() + "/" + picture.getUserHead(),
                        img, App.imageOptionsHead);
                linearPraise.addView(img);
            }
            linearPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.self.checkLogin()){
                        App.self.showLoginDialog(getActivity());
                    }else {
                        Bundle args = new Bundle();
                        args.putString("type", "praise");
                        args.putLong("tid", tid);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS_EXPHEADLIST, args);
                    }
                }
            });

        }
    }

    /**
     * Same rule as the praise row, capped at eight avatars. A tap opens the full list with type
     * "mind", and this row has no login check.
     */
    private void setMindListData(List<ExpHeadBean> mlist) {
        if (mlist != null) {
            linearMind.removeAllViews();
            int len = 8;
            if (mlist.size() >= 8) {
                len = 8;
            } else {
                len = mlist.size();
            }
            for (int i = 0; i < len; i++) {
                ExpHeadBean picture = mlist.get(i);
                RoundedImageView img = RoundImageHelper.createImage(getActivity());
                App.imageLoader.displayImage(App.getImageUrl() + "/" + picture.getUserHead(),
                        img, App.imageOptionsHead);
                linearMind.addView(img);
            }
            linearMind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putString("type", "mind");
                    args.putLong("tid", tid);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                            DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS_EXPHEADLIST, args);
                }
            });
        }
    }
}
