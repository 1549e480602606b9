/*
 * Builds seven fixed rows in initData, subscribes to the shared MessagePresenter and to the push
 * broadcast, and rebinds the rows through refresh. Presenter callbacks post to the UI thread; the
 * data callbacks first store their new messages through MessageListHelper, then post refresh. The
 * group-chat row is the only tap that waits on the server: it sets isAskingGroupId and opens the
 * chat only from DoClubGroupidSuccess. onDestroyView removes both subscriptions.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import chatuidemo.ui.ChatActivity;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.MessageLsitAdapter;
import com.teldalin.meipei.adapter.viewHolders.MessageLsitRecyclerHolder;
import com.teldalin.meipei.constant.PushConstants;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.MessageListBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.utils.litepal.MessageListHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;
import com.brinero.framework.listener.FragmentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: one row per kind of message the app keeps (chats, birthdays, the club's group chat,
 * club notices, friend requests, topic notices, the secretary's notices). MessageLsitAdapter works
 * out each row's badge, time and tip from the local tables when it binds, so the list is rebound
 * whenever the tab shows or a push arrives. Each time the tab shows, it asks the server for friend
 * requests, topic notices and secretary messages, and each one not seen before becomes an unread
 * row of its kind. A tap marks that kind read and opens its page.
 */
public class MessageListFragment extends BaseFragment {

    /**
     * Unread club notices as text; the adapter shows the last entry. Refilled from the local
     * "CLUB" rows on each refresh and emptied when the club notices are opened.
     */
    public static List<String> clubNotifyCount = new ArrayList<>();

    /**
     * The rows, in the order MessageLsitAdapter counts them (positions 0 to 6).
     */
    private static final int[] TITLES = {
            R.string.message_list_friends_message, R.string.message_list_birthday_remind,
            R.string.message_list_group_chat, R.string.message_list_club,
            R.string.message_list_friend_request, R.string.message_list_topic,
            R.string.message_list_notify};
    /**
     * ICONS needs at least TITLES.length entries, matched index for index, because initData reads
     * both arrays with the same index.
     */
    private static final int[] ICONS = {
            R.mipmap.icon_message_friends, R.mipmap.icon_message_birthday,
            R.mipmap.icon_message_group, R.mipmap.icon_message_club,
            R.mipmap.icon_message_friend_request, R.mipmap.icon_message_topic,
            R.mipmap.icon_xms_logo};

    protected RecyclerView mRecyclerView;

    private MessageLsitAdapter mAdapter;
    /**
     * Only the title and icon are set on these beans, and nothing here changes them after
     * initData.
     */
    private List<MessageListBean> mDatas;
    private MessagePresenter mMessagePresenter;
    /**
     * Set while this screen waits for the club's group id, so the answer to another screen's
     * request opens nothing here.
     */
    private boolean isAskingGroupId = false;

    /**
     * Any push broadcast just triggers a full rebind; the intent's contents are never read.
     */
    private BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoClubGroupidStart() {
        }

        @Override
        public void DoClubGroupidSuccess(final long cludId, final String clubName, final String groupid) {
            final Activity activity = getActivity();
            // The flag is cleared before posting to the UI thread, so only the first answer after
            // a tap opens anything. A null activity means the fragment is detached, and nothing is
            // shown.
            if (activity == null || !isAskingGroupId) {
                return;
            }
            isAskingGroupId = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty group id shows the message_list_no_club toast instead of
                    // opening a chat.
                    if (TextUtils.isEmpty(groupid)) {
                        showToast(R.string.message_list_no_club, 0, 0);
                    } else {
                        // 进入社团群聊
                        startActivity(new Intent(activity, ChatActivity.class)
                                .putExtra("userId", groupid)
                                .putExtra("chatType", 2)
                                .putExtra("ngmUserName", clubName));
                    }
                }
            });
        }

        @Override
        public void DoClubGroupidFail() {
            // Clearing the flag on failure lets the next tap ask again, and a success that arrives
            // later is ignored.
            isAskingGroupId = false;
        }

        @Override
        public void getFindFriendBookSuccess(List<FriendMessageBean> friendMessageBeanList) {
            // A null list adds nothing and skips the refresh; an empty list still refreshes.
            if (friendMessageBeanList != null) {
                for (FriendMessageBean data : friendMessageBeanList) {
                    MessageListHelper.addMessage(PushConstants.FRIEND, PushConstants.ADD_FRIEND, data.getTime());
                }
                refreshOnUiThread();
            }
        }

        @Override
        public void getFindTopicMessageSuccess(List<TopicMessageBean> topicMessageBeanList) {
            if (topicMessageBeanList != null) {
                for (TopicMessageBean data : topicMessageBeanList) {
                    // Topic notices keep their own type as the sub-kind, unlike friend requests,
                    // which all use ADD_FRIEND.
                    MessageListHelper.addMessage(PushConstants.TOPIC, data.getType(), data.getTime());
                }
                refreshOnUiThread();
            }
        }

        @Override
        public void getFindSecretaryMessageSuccess(List<XMSMessagesBean> xmsMessagesBeanList) {
            if (xmsMessagesBeanList != null) {
                for (XMSMessagesBean data : xmsMessagesBeanList) {
                    // Secretary messages use their numeric code, turned into text, as the
                    // sub-kind.
                    MessageListHelper.addMessage(PushConstants.XMS, String.valueOf(data.getCode()), data.getTime());
                }
                refreshOnUiThread();
            }
        }
    };

    private void refreshOnUiThread() {
        // getActivity() is null once the fragment is detached. The post is then dropped, and the
        // next onResume refreshes anyway.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    /**
     * Asks the server for the messages that came for the logged-in user; their answers add the new
     * ones to the list.
     */
    private void askServer() {
        // Nothing is requested when the user is logged out or before initData has set the
        // presenter. All three requests pass 0, and each answer arrives in
        // mMessagePresenterListener.
        if (mMessagePresenter != null && App.self.checkLogin()) {
            mMessagePresenter.doFindFriendBook(0);
            mMessagePresenter.doFindTopicMessage(0);
            mMessagePresenter.doFindSecretaryMessage(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_message_list);
    }

    @Override
    public void initData() {
        // Row order here is the position order that openModule switches on, so reordering TITLES
        // and ICONS also means changing the cases below.
        mDatas = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            MessageListBean bean = new MessageListBean();
            bean.setMessageListTitle(TITLES[i]);
            bean.setMessageListIcon(ICONS[i]);
            mDatas.add(bean);
        }
        mAdapter = new MessageLsitAdapter(getActivity(), mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);

        // refresh returns early while mAdapter is null, so it only has effect once the adapter set
        // just above exists.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // 只收本应用发出的广播 (Android 13 起须注明)
        if (Build.VERSION.SDK_INT >= 33) {
            // The receiver is registered on the activity, not the fragment, so onDestroyView
            // unregisters it on that same activity.
            getActivity().registerReceiver(mPushReceiver, new IntentFilter(PushConstants.BROADCAST_PUSH_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mPushReceiver, new IntentFilter(PushConstants.BROADCAST_PUSH_MESSAGE));
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<MessageListBean, MessageLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View view, MessageListBean data, MessageLsitRecyclerHolder holder) {
                // holder.itemPosition, not the bean, picks the module, so positions must keep
                // matching the TITLES order.
                openModule(holder.itemPosition);
            }

            @Override
            public void onLongClick(View view, MessageListBean data, MessageLsitRecyclerHolder holder) {
            }
        });
    }

    private void openModule(int position) {
        // Every row, birthdays included, needs a login. A tap while logged out shows the login
        // dialog and changes nothing.
        if (!App.self.checkLogin()) {
            App.self.showLoginDialog(getActivity());
            return;
        }
        // args is used only by the topic case.
        Bundle args = new Bundle();
        switch (position) {
            case 0://用户间互动: 好友会话
                // Friend chats use their own read call instead of the one keyed by kind.
                MessageListHelper.setMessageModuleReadStataFriend();
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FRIENDS_MESSAGE);
                break;
            case 1://今日生日
                // No read mark is set for birthdays here.
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.BIRTHDAY_REMIND);
                break;
            case 2://群聊: 所在社团的群
                // Nothing is marked read and nothing opens yet; the chat opens from
                // DoClubGroupidSuccess once the group id comes back.
                isAskingGroupId = true;
                mMessagePresenter.doClubGroupid();
                break;
            case 3://社团通知
                MessageListHelper.setMessageModuleReadStata(PushConstants.CLUB);
                // The list is emptied at once, so the row's count is gone even before the next
                // refresh, which refills it from the rows just marked read.
                clubNotifyCount.clear();
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_NOTIFY);
                break;
            case 4://好友请求
                // Unlike cases 3, 5 and 6, this read call takes no kind.
                MessageListHelper.setMessageModuleReadStata();
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FRIEND_REQUEST);
                break;
            case 5://话题提醒
                MessageListHelper.setMessageModuleReadStata(PushConstants.TOPIC);
                args.putBoolean("isTopicNotic", true);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_NOTICE, args);
                break;
            case 6://小秘书通知
                MessageListHelper.setMessageModuleReadStata(PushConstants.XMS);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.XMS_MESSAGE);
                break;
        }
    }

    /**
     * Rebinds every row and hands the total unread count to a hosting activity that shows a
     * badge for it.
     */
    public void refresh() {
        // Before initData has built the adapter there is nothing to rebind.
        if (mAdapter == null) {
            return;
        }
        clubNotifyCount.clear();
        // For example, three unread CLUB rows make the list ["3"]; zero leaves it empty.
        int clubCount = MessageListHelper.getMessageModuleCount(PushConstants.CLUB);
        if (clubCount > 0) {
            clubNotifyCount.add(String.valueOf(clubCount));
        }
        mAdapter.notifyDataSetChanged();
        // Only a host that implements FragmentCallback gets the badge. The total is local unread
        // rows plus unread one-to-one and group chat messages, for example 2 + 5 + 1 = 8.
        if (getActivity() instanceof FragmentCallback) {
            int unread = MessageListHelper.getMessageCount() + getUnreadMsgCountTotal() + getUnreadMsgCountTotalGroupRoom();
            ((FragmentCallback) getActivity()).showUnreadFalg(unread);
        }
    }

    /**
     * Unread messages of all one-to-one chats.
     */
    public static int getUnreadMsgCountTotal() {
        return getUnreadMsgCount(EMConversation.EMConversationType.Chat);
    }

    /**
     * Unread messages of all group chats.
     */
    public static int getUnreadMsgCountTotalGroupRoom() {
        return getUnreadMsgCount(EMConversation.EMConversationType.GroupChat);
    }

    /**
     * Walks every conversation the chat client holds and sums the unread counts of the matching
     * type. Other types, such as chat rooms, are left out.
     */
    private static int getUnreadMsgCount(EMConversation.EMConversationType type) {
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == type) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and onHiddenChanged refresh and then ask the server, because a tab switch
        // by hide and show does not call onResume.
        refresh();
        askServer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
            askServer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A non-null presenter shows that initData ran, which is also when the receiver was
        // registered; unregistering a receiver that was never registered throws.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
            getActivity().unregisterReceiver(mPushReceiver);
        }
    }
}
