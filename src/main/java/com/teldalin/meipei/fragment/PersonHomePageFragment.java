/*
 * Shows another user's profile page: a header with name, age, location, score and club, two
 * switchable lists of that user's topics and tasks, and a title popup of actions. initView builds
 * the popup, inflates the shared header and configures both lists. initData reads the target uid,
 * registers a listener with MessagePresenter and requests the profile. Every server result comes
 * back through that listener; the profile success calls showData, which fills the header, extends
 * the popup and requests the first topic page. The fields tid, isLoadMore and isTopicLoad carry
 * paging state between pull events and callbacks, and onDestroyView removes the listener.
 */
package com.teldalin.meipei.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatuidemo.db.InviteMessgeDao;
import chatuidemo.ui.ChatActivity;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.AddFriendActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.FriendSendSmsActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.adapter.TaskPersonListAdapter;
import com.teldalin.meipei.adapter.TopicListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TaskListRecyclerHolder;
import com.teldalin.meipei.adapter.viewHolders.TopicListRecycleHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.listener.HXChatLogin;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.model.UserTime;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.UserTimeManage;
import com.teldalin.meipei.utils.image.ImageClickListener;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.teldalin.meipei.utils.location.LocationListener;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogReport;
import com.teldalin.meipei.view.dialog.DialogSet;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.hyphenate.chat.EMClient;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * initListener uses titleRightPopup from initView and args from initData, so it has to run after
 * both.
 */
public class PersonHomePageFragment extends BaseFragment {

    @Bind(R.id.btn_add_buddy)
    protected Button btnAddBuddy;
    @Bind(R.id.fl_topic)
    protected FrameLayout flTopic;
    @Bind(R.id.fl_task)
    protected FrameLayout flTask;
    @Bind(R.id.rl1)
    protected RelativeLayout rl1;
    @Bind(R.id.rl_call)
    protected RelativeLayout rlCall;
    /**
     * These header views are found inside headView rather than bound by ButterKnife, so unbind
     * does not clear them; initHeadView sets them.
     */
    private TextView tvName, tvBirthday, tvHomeAddr, tvDemo, tvClubName, tvClubJob, tvIntegral, tvRank, tvFriendNum;
    private LinearLayout llytInvis, gallery, llClub;
    public TitleRightPopup titleRightPopup;
    /**
     * Null until the profile request succeeds; showData is its only writer, and the delete,
     * report, task and chat actions read it.
     */
    private UserData mUserData;
    private View viewTopic, viewTask, headView, invisView;
    private RadioGroup radioGroup1;
    @Bind(R.id.recycleview_list_topic)
    protected PullToRefreshRecycleView mRecycleviewListTopic;
    @Bind(R.id.recycleview_list_task)
    protected PullToRefreshRecycleView mRecycleviewListTask;
    /**
     * Passed to the topic adapter to choose between appending a page (true) and replacing the list
     * (false). loadMoreDatas sets it true; a refresh or a switch back to the topic tab sets it
     * false.
     */
    private boolean isLoadMore = false;
    /**
     * Paging cursor: the tid of the last topic received, with 0 asking for the first page.
     * Example: a page ending with a topic whose tid is 57 makes the next pull-up request the page
     * after 57.
     */
    private long tid = 0;
    /**
     * True while the topic tab is chosen; refreshData reloads only then.
     */
    private boolean isTopicLoad = true;
    /**
     * Read from the arguments only when the page opens on the task tab; when true, opening a task
     * also finishes this activity.
     */
    private boolean isTopPay = false;
    /**
     * True while the popup holds an action at position 2.
     */
    private boolean hasHoneyAction = false;

    private RoundImage ivHeadView;
    private Account mAccount;
    /**
     * uid of the user whose page is shown, read from the otherUid argument; chat ids for this user
     * are "ngm" + otherUid.
     */
    private long otherUid;
    private Bundle args;
    /**
     * Name from the loaded profile, registered as the chat user's display name when a chat is
     * opened.
     */
    private String ngmUserName;
    private LinearLayout llActionBotton;

    private RadioButton rdoBtnTast, rdoBtnTopic;

    /**
     * 消息中心
     */
    private MessagePresenter mMessagePresenter;
    /**
     * Most callbacks post their progress dialog work through runOnUiThread, so it runs on the main
     * thread whichever thread invokes them. In each request pair, Start shows the dialog and
     * Success or Fail cancels it.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getOtherDataStart() {
        }

        @Override
        public void getOtherDataSuccess(UserData data) {
            showData(data);
        }

        @Override
        public void getOtherDataFail() {
        }

        @Override
        public void GetTopicListPersonHomePageStart() {
        }

        @Override
        public void GetTopicListPersonHomePageSuccess(List<TopicBean> datas) {
            // A null result changes nothing, but the refresh indicator below is still stopped.
            if (datas != null) {
                if (!datas.isEmpty()) {
                    // The last topic's tid becomes the cursor for the next load-more; an empty
                    // page leaves the cursor unchanged.
                    tid = datas.get(datas.size() - 1).getTid();
                }
                mAdapterTopic.notifyDataSetChanged(isLoadMore, datas);
            }
            // Called on success and on failure, so the pull-up indicator always ends.
            mRecycleviewListTopic.onRefreshComplete();
        }

        @Override
        public void GetTopicListPersonHomePageFail() {
            mRecycleviewListTopic.onRefreshComplete();
        }

        @Override
        public void doFindOtherTaskStart() {

        }

        @Override
        public void doFindOtherTaskSuccess(List<TaskBean> datas) {
            if (datas != null) {
                // Always replaces the task list, because tasks come in one request without paging.
                mAdapterTask.notifyDataSetChanged(false, datas);
            } else {
                Helper.showMsg(getActivity(), "对方还没有发布任务");
            }

        }

        @Override
        public void doFindOtherTaskFail() {

        }

        @Override
        public void DoDeleFriendStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void DoDeleFriendSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // The popup edit and the button label run on the main thread below, while the chat
            // cleanup after them runs on the calling thread.
            showToast("删除好友成功", 1, 1);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Popup positions are 0 report, 1 delete friend, 2 honey action. Position 2
                    // exists here only while hasHoneyAction is true. It is
                    // removed before 1 so that removing 1 does not shift it.
                    if (hasHoneyAction) {
                        titleRightPopup.removeAction(2);
                        titleRightPopup.removeAction(1);
                        hasHoneyAction = false;
                    } else {
                        titleRightPopup.removeAction(1);
                    }
                    // onClick branches on the button text, so this label change alters what the
                    // next tap on the button does.
                    btnAddBuddy.setText(R.string.topic_details_add_friend);
                }
            });

            // Deletes the local chat conversation with "ngm" + otherUid and its stored invite
            // messages. Failures are only printed, so the friend deletion still counts as done.
            try {
                EMClient.getInstance().chatManager().deleteConversation("ngm" + otherUid, true);
                InviteMessgeDao dao = new InviteMessgeDao(getActivity());
                dao.deleteMessage("ngm" + otherUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void DoDeleFriendFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void getPushAddFriendStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void getPushAddFriendSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.add_friend_has_send_tips_success, 1, 1);

        }

        @Override
        public void getPushAddFriendFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void doSetHoneyStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void doSetHoneySuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            Helper.showMsg(getActivity(), "设置成功");
            // Position 2 holds the honey action, so its label changes to the cancel text and the
            // next tap on it goes to the cancel branch in initListener.
            titleRightPopup.replaceAction(2, "取消男闺蜜");
        }

        @Override
        public void doSetHoneyFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void doCancelHoneyStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void doCancelHoneySuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            Helper.showMsg(getActivity(), "取消成功");
            // For gender "0" viewing grander 1, showData offers the action in both states, so it
            // flips back to the set text. For gender "1" viewing grander 0, showData offers it
            // only while the relation exists, so it is removed and the flag cleared.
            if (mAccount.getGender().equals("0") && mUserData.getGrander() == 1) {
                titleRightPopup.replaceAction(2, "设为男闺蜜");
            } else if (mAccount.getGender().equals("1") && mUserData.getGrander() == 0) {
                titleRightPopup.removeAction(2);
                hasHoneyAction = false;
            }
            // Stores the cancel time with count "1" for this target; the set branch in
            // initListener reads this record to block a new set for 24 hours. Both branches write
            // the same record, and the second clears the existing one first.
            if (UserTimeManage.getTargetId(String.valueOf(otherUid)).getTargetId() == null) {
                UserTime userTime = new UserTime();
                userTime.setUserSysId(String.valueOf(App.getUid()));
                userTime.setTargetId(String.valueOf(otherUid));
                String time = String.valueOf(DateFormatUtils.getCurrentTimeMillis());
                userTime.setSetBromeoTime(time);
                userTime.setSetBromeoCount("1");
                UserTimeManage.update(userTime, String.valueOf(otherUid));
            } else {
                UserTimeManage.clear(String.valueOf(otherUid));
                UserTime userTime = new UserTime();
                userTime.setUserSysId(String.valueOf(App.getUid()));
                userTime.setTargetId(String.valueOf(otherUid));
                String time = String.valueOf(DateFormatUtils.getCurrentTimeMillis());
                userTime.setSetBromeoTime(time);
                userTime.setSetBromeoCount("1");
                UserTimeManage.update(userTime, String.valueOf(otherUid));
            }
        }

        @Override
        public void doCancelHoneyFail() {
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
        public void DoPraiseSuccess(TopicBean topic) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast("点赞成功,积分+1", 1, 1);
            // Updates the praise count on the returned bean and redraws instead of reloading the
            // list.
            topic.setPraise(topic.getPraise() + 1);
            mAdapterTopic.notifyDataSetChanged();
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
     * Adapters and their backing lists are created in initHeadView; the lists start empty.
     */
    private TaskPersonListAdapter mAdapterTask;
    private TopicListAdapter mAdapterTopic;
    private List<TopicBean> mDatasTopic;
    private List<TaskBean> mDatasTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_homepage;
    }

    @Override
    public void initView(View view) {
        initPops();
    }

    /**
     * The popup starts with only the report action at position 0; showData appends delete-friend
     * at 1 and, in some cases, the honey action at 2.
     */
    private void initPops() {
        titleRightPopup = new TitleRightPopup(getActivity(), ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        titleRightPopup.cleanAction();
        titleRightPopup.addAction("举报");
        initHeadView();
    }

    private void initHeadView() {
        // Inflated once without a parent and given to both adapters as their header, as wide as
        // the list. The list frames toggle visibility, so only one list is on screen at a time.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_homepage_top, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        ivHeadView = (RoundImage) headView.findViewById(R.id.iv_head_view);
        tvBirthday = (TextView) headView.findViewById(R.id.tv_birthday);
        tvHomeAddr = (TextView) headView.findViewById(R.id.tv_home_addr);
        tvDemo = (TextView) headView.findViewById(R.id.tv_demo);
        llClub = (LinearLayout) headView.findViewById(R.id.ll_club);
        tvClubName = (TextView) headView.findViewById(R.id.tv_person_club_name);
        tvClubJob = (TextView) headView.findViewById(R.id.tv_club_job);
        tvIntegral = (TextView) headView.findViewById(R.id.tv_integral);
        tvRank = (TextView) headView.findViewById(R.id.tv_rank);
        tvFriendNum = (TextView) headView.findViewById(R.id.tv_friend_num);
        gallery = (LinearLayout) headView.findViewById(R.id.gallery);
        rdoBtnTast = (RadioButton) headView.findViewById(R.id.rdoBtn_task);
        rdoBtnTopic = (RadioButton) headView.findViewById(R.id.rdoBtn_topic);

        mDatasTopic = new ArrayList<>();
        mDatasTask = new ArrayList<>();
        mAdapterTopic = new TopicListAdapter(getActivity(), mDatasTopic);
        mAdapterTask = new TaskPersonListAdapter(getActivity(), mDatasTask);

        // The adapters are attached before the headers are added and before initRecyleviewList
        // adds the topic footer.
        mRecycleviewListTopic.getRefreshableView().setAdapter(mAdapterTopic);
        mRecycleviewListTask.getRefreshableView().setAdapter(mAdapterTask);

        mAdapterTopic.addHeaderView(headView);
        mAdapterTask.addHeaderView(headView);

        //默认初始化圈子主题列表
        initRecyleviewList(true);
    }

    private void initRecyleviewList(boolean isTopic) {
        // Configures both lists on every call, then shows the frame of the chosen tab. Only the
        // topic list allows pulling; the task list has pulling disabled.
        mRecycleviewListTopic.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycleviewListTopic.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewListTopic.setScrollingWhileRefreshingEnabled(true);
        // PULL_FROM_END fires only for a pull-up at the bottom, which onPullUpToRefresh maps to
        // loadMoreDatas.
        mRecycleviewListTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecycleviewListTopic.getRefreshableView().setHasFixedSize(true);
        mRecycleviewListTopic.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapterTopic.addFooterView(getFooterView(mRecycleviewListTopic));

        mRecycleviewListTask.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycleviewListTask.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewListTask.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewListTask.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewListTask.getRefreshableView().setHasFixedSize(true);
        mRecycleviewListTask.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        if (isTopic) {
            flTopic.setVisibility(View.VISIBLE);
            flTask.setVisibility(View.GONE);
        } else {
            flTopic.setVisibility(View.GONE);
            flTask.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
        args = getArguments();
        // Bundle.getLong returns 0 when the key is missing, so the caller has to pass otherUid.
        otherUid = args.getLong("otherUid");
        // The page is the user's own when otherUid equals the logged-in uid.
        if (otherUid == App.getUid()) {
            rl1.setVisibility(View.GONE);
        }

        // The listener added here is removed in onDestroyView, so results stop reaching this
        // fragment once its views are gone.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        getData();
    }

    private void getData() {
        // Only the profile is requested here; showData requests the first topic page once the
        // profile arrives.
        mMessagePresenter.doGetOtherData(otherUid, null);
    }


    @Override
    public void initListener() {
        titleRightPopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Dispatches by popup position and, for position 2, by the action's current label,
                // which doSetHoneySuccess and doCancelHoneySuccess rewrite.
                switch (position) {
                    case 0:
                        selectReport();
                        break;
                    case 1:
                        // Both branches send the same delete request; only the confirmation text
                        // depends on whether the honey relation exists.
                        if (mUserData.isHoney()) {
                            DialogSet.getInstance().show(getActivity(), "确定删除好友并取消男闺蜜关系吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMessagePresenter.doDeleFriend(otherUid);
                                }
                            });
                        } else {
                        DialogSet.getInstance().show(getActivity(), "确定删除好友?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMessagePresenter.doDeleFriend(otherUid);
                            }
                        });
                        }
                        break;
                    case 2:
                        switch (item) {
                            case "设为男闺蜜":
                                // With no stored record for this target, no earlier cancel was
                                // recorded, so the set request goes out at once.
                                if (UserTimeManage.getTargetId(String.valueOf(otherUid)).getTargetId() == null) {
                                    mMessagePresenter.doSetHoney(otherUid);
                                } else {
                                    if (UserTimeManage.getTargetId(String.valueOf(otherUid)).getSetBromeoCount().equals("1")) {
                                        //一天之内只能被设置一次为闺蜜
                                        String currentTime = UserTimeManage.getTargetId(String.valueOf(otherUid)).getSetBromeoTime();
                                        long lastTimeLong = Long.parseLong(currentTime);
                                        long timeDiff = DateFormatUtils.getCurrentTimeMillis() - lastTimeLong;
                                        // A new set is allowed once 86,400,000 ms (24 hours) have
                                        // passed since the stored cancel time. Example: cancelled
                                        // at t and tapped at t + 3,600,000 ms, timeDiff is one
                                        // hour, so a message is shown instead.
                                        if (timeDiff >= (1000 * 60 * 60 * 24)) {
                                            mMessagePresenter.doSetHoney(otherUid);
                                        } else {
                                            Helper.showMsg(getActivity(), "24小时之内不能再设对方为闺蜜");
                                        }
                                    }
                                }
                                break;
                            case "取消男闺蜜":
                                DialogSet.getInstance().show(getActivity(), "确定取消男闺蜜?", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMessagePresenter.doCancelHoney(otherUid);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
        /**
         * 监听主题列表
         */
        mAdapterTopic.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onClick(View view, TopicBean data, TopicListRecycleHolder viewHolder) {
                Bundle bundle = new Bundle();
                // Dispatches by the id of the tapped child view inside the topic row; each case
                // puts its own extras into the bundle.
                switch (view.getId()) {
                    case R.id.rl_gift:
                        // The gift area opens the topic author's page directly on the task tab by
                        // setting isTask, the flag read at the end of initListener.
                        bundle.putLong("otherUid", data.getUserCommon().getUid());
                        bundle.putBoolean("isTask", true);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                    case R.id.rl_comment:
                        bundle.putLong("tid", data.getTid());
                        bundle.putBoolean("isComment", true);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, bundle);
                        break;
                    case R.id.rl_praise:
                        mMessagePresenter.doPraise(data);
                        break;
                    case R.id.tv_circle_name: //圈子名称
                        bundle.putLong("circleId", data.getCircileId());
                        bundle.putString("circleName", data.getCircleName());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, bundle);
                        break;
                    case R.id.rl_mine: //我也要
                        // A topic written by the logged-in user shows a tip instead of opening
                        // MindActivity.
                        if (data.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.topic_mine_tip);
                        } else {
                            bundle.putLong("tid", data.getTid());
                            bundle.putInt("type", 0);
                            bundle.putSerializable("userCommon", data.getUserCommon());
                            Helper.starAct(getActivity(), MindActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        mAdapterTopic.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TopicBean, TopicListRecycleHolder>() {
            @Override
            public void onItemClick(View view, TopicBean data, TopicListRecycleHolder viewHolder) {
                // A row tap opens topic details without isComment, unlike the comment area above.
                Bundle bundle = new Bundle();
                bundle.putLong("tid", data.getTid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, bundle);
            }

            @Override
            public void onLongClick(View view, TopicBean data, TopicListRecycleHolder viewHolder) {

            }
        });

        /**
         * 监听任务列表
         */

        mAdapterTask.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onClick(View view, TaskBean data, TaskListRecyclerHolder viewHolder) {
            }
        });
        mAdapterTask.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, TaskBean data, TaskListRecyclerHolder viewHolder) {
                // Passes the task, the profile owner and the mBlessBean argument unchanged to the
                // order screen. When isTopPay is set, this activity finishes after starting that
                // screen, so back does not return here.
                Bundle bundle = new Bundle();
                bundle.putString("goodSysId", data.getGoodId());
                bundle.putInt("flag", 4);//确认订单---任务详情
                bundle.putSerializable("taskBean", data);
                bundle.putSerializable("userCommon", mUserData.getUserCommon());
                bundle.putBoolean("isTopPay", isTopPay);
                bundle.putSerializable("mBlessBean", args.getSerializable("mBlessBean"));
                Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);
                if (isTopPay) {
                    getActivity().finish();
                }


            }

            @Override
            public void onLongClick(View view, TaskBean data, TaskListRecyclerHolder viewHolder) {

            }
        });
        /**
         * 上拉加载更多监听  门户主题列表
         */
        mRecycleviewListTopic.setOnPullEventListener(
                new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
                    @Override
                    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                        // Only in the PULL_TO_REFRESH state is the last-updated label set to the
                        // current date and time.
                        if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                        }
                    }
                }
        );
        // With mode PULL_FROM_END only the pull-up callback fires; the pull-down one is wired to
        // refreshData.
        mRecycleviewListTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });
        rdoBtnTast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the task frame, marks topics inactive so refreshData does nothing, and
                // fetches the whole task list.
                initRecyleviewList(false);
                isTopicLoad = false;
                mMessagePresenter.doFindOtherTask(otherUid);
            }
        });

        rdoBtnTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the cursor and the append flag, so the topic list is replaced with the
                // first page.
                initRecyleviewList(true);
                isTopicLoad = true;
                tid = 0;
                isLoadMore = false;
                mMessagePresenter.doGetTopicListPersonHomePage(otherUid, tid);
            }
        });
        // Opening with isTask true simulates a tap on the task tab, which also sends the task
        // request. This has to come after the rdoBtnTast listener is set, so the tap has a
        // handler.
        if (args.getBoolean("isTask", false)) {
            rdoBtnTast.performClick();
            isTopPay = args.getBoolean("isTopPay", false);
        }
    }

    private void loadMoreDatas() {
        // Append mode with the current cursor; GetTopicListPersonHomePageSuccess advances tid from
        // the returned page.
        isLoadMore = true;
        mMessagePresenter.doGetTopicListPersonHomePage(otherUid, tid);
    }

    private void refreshData() {
        // Has effect only on the topic tab; it reloads from the first page in replace mode.
        if (isTopicLoad) {
            //加载主题
            tid = 0;
            isLoadMore = false;
            mMessagePresenter.doGetTopicListPersonHomePage(otherUid, tid);
        }
    }

    /**
     * Also reached through the ViewBinder's debouncing listeners for both ids.
     */
    @OnClick({R.id.btn_add_buddy, R.id.rl_call})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_buddy:
                // The branch depends on the visible button text set by showData and
                // DoDeleFriendSuccess: the add label opens AddFriendActivity, and any other text
                // opens a chat.
                if (btnAddBuddy.getText().toString().equals("加好友")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("friendId", otherUid);
                    bundle.putSerializable("userCommon", mUserData.getUserCommon());
                    Helper.starAct(getActivity(), AddFriendActivity.class, bundle);
                } else {
                    //告诉环信服务器有人登录
                    MainActivity.chatLogin(getActivity(), false, new HXChatLogin() {
                        @Override
                        public void onSuccess() {
                            //告诉内部的服务器
                            mMessagePresenter.syncChatUserInfo();
                            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", "ngm" + otherUid));
                            Helper.setNanGuiMiListener(getActivity(), otherUid);
                            Helper.setChatUserInfo("ngm" + otherUid, ngmUserName, App.getImageUrl() + "/" + mUserData.getUserCommon().getHead() + App.getSmallImage(), false);
                        }
                    });
                }
                break;

            case R.id.rl_call:
                // A call needs another user who is in the local friends store; otherwise only a
                // message is shown.
                if (otherUid != App.getUid()) {
                    if (FriendsHelper.isFriend(otherUid)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("friendId", otherUid);
                        bundle.putString("myName", mAccount.getName());
                        Helper.starAct(getActivity(), FriendSendSmsActivity.class, bundle);
                    } else {
                        Helper.showMsg(getActivity(), "你们还不是好友，不能使用呼叫");
                    }
                } else {
                    Helper.showMsg(getActivity(), "不能呼叫自己");
                }
                break;

        }
    }

    private void selectReport() {
        // All three dialog options send the same report, so the option chosen does not change the
        // request.
        DialogReport.getInstance().show(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    private void report() {
        // Sends type 2 with the uid of the loaded profile's owner.
        mMessagePresenter.doReport(2, String.valueOf(mUserData.getUserCommon().getUid()));
    }

    private void showData(UserData data) {
        mUserData = data;
        ivHeadView.setHeadUrlNoClub(data.getUserCommon());
        String[] urls = new String[]{data.getUserCommon().getHead()};
        // Tapping the avatar opens an image viewer over a one-element array, starting at index 0.
        ivHeadView.setOnClickListener(new ImageClickListener(getActivity(), urls, 0));
        String gender = "";
        // Builds a title prefix from grander and level, joined to the name with a space. For
        // grander 0 the prefix is the same for any level. For grander 1 it is chosen by level 1, 2
        // or any other; for example, level 2 gives the second prefix, then a space, then the name.
        // Any other grander leaves the prefix empty, so the name gets a leading space.
        if (data.getGrander() == 0) {
            switch (String.valueOf(data.getLevel())) {
                case "1":
                    gender = "女神";
                    break;
                default:
                    gender = "女神";
                    break;
            }
        } else if (data.getGrander() == 1) {
            switch (String.valueOf(data.getLevel())) {
                case "1":
                    gender = "男生";
                    break;
                case "2":
                    gender = "男人";
                    break;
                default:
                    gender = "男神";
                    break;
            }
        }
        ngmUserName = data.getUserCommon().getName();
        gender = gender + " " + ngmUserName;

        tvName.setText(gender);
        tvBirthday.setText(DateFormatUtils.getAge("" + data.getBirthday()));
        // -1 for both coordinates means the position is unknown. Otherwise LocationHelper returns
        // the address asynchronously, and either the address or the error text is shown.
        if (data.getLatitude() == -1 && data.getLongitude() == -1) {
            tvHomeAddr.setText("未知位置");
        } else {

            LocationHelper helper = new LocationHelper();
            helper.cityCodeByLocation(getActivity(), data.getLatitude(), data.getLongitude(), new LocationListener() {
                @Override
                public void onSuccess(String address) {
                    tvHomeAddr.setText(address);
                }

                @Override
                public void onFail(String errMsg) {
                    tvHomeAddr.setText(errMsg);
                }
            });
        }
        tvDemo.setText(data.getSignature());
        tvIntegral.setText("" + data.getIntegral());
        // Ranks of 1000 or more show as "999+"; for example, 1000 gives "999+" and 999 gives
        // "999".
        if (data.getRanking() >= 1000) {
            tvRank.setText("999+");
        } else {
            tvRank.setText(String.valueOf(data.getRanking()));
        }
        // For a friend, the button switches to the chat label and delete-friend is added at
        // position 1. The honey action at position 2 is added for gender "0" with grander 1 in
        // either state, but for gender "1" with grander 0 only while the relation exists.
        // hasHoneyAction records whether position 2 exists, for DoDeleFriendSuccess.
        if (FriendsHelper.isFriend(data.getUserCommon().getUid())) {
            btnAddBuddy.setText(R.string.topic_details_chat);
            titleRightPopup.addAction("删除好友");
            if (mAccount.getGender().equals("0") && data.getGrander() == 1) {
                if (data.isHoney()) {
                    titleRightPopup.addAction("取消男闺蜜");
                } else {
                    titleRightPopup.addAction("设为男闺蜜");
                }
                hasHoneyAction = true;
            } else if (mAccount.getGender().equals("1") && data.getGrander() == 0) {
                if (data.isHoney()) {
                    titleRightPopup.addAction("取消男闺蜜");
                    hasHoneyAction = true;
                }
            }
        } else {
            // When the logged-in uid equals this fixed value, non-friends also get the chat label,
            // so the button opens a chat.
            if ("100000949800".equals(String.valueOf(App.getUid()))) {
                btnAddBuddy.setText(R.string.topic_details_chat);
            } else {
                btnAddBuddy.setText(R.string.topic_details_add_friend);
            }
        }
        // The club row shows only when the club name is non-empty and clubJob is not -1. Jobs
        // other than 0, 1 or 2 leave the job text unchanged.
        if (data.getUserCommon().getClubName() != null && !data.getUserCommon().getClubName().isEmpty() &&
                data.getClubJob() != -1) {
            llClub.setVisibility(View.VISIBLE);
            tvClubName.setText(data.getUserCommon().getClubName());
            switch (data.getClubJob()) {
                case 0:
                    tvClubJob.setText(R.string.club_my_details_member);
                    break;
                case 1:
                    tvClubJob.setText(R.string.club_my_details_club_boss_second);
                    break;
                case 2:
                    tvClubJob.setText(R.string.club_my_details_club_boss);
                    break;
            }
        }
        // Requests a topic page with the current tid, which is 0 unless pages were loaded before,
        // and isLoadMore decides whether it replaces or appends.
        mMessagePresenter.doGetTopicListPersonHomePage(otherUid, tid);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter comes from getInstance and outlives this view, so the listener is removed
        // before ButterKnife clears the bound views.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
