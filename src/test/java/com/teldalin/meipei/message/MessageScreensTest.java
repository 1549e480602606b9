/*
 * Drives the message tab, the system-message page, the birthday page and chat under Robolectric,
 * with user 13800000001 as the one receiving messages. A single listener, counter, counts every
 * presenter answer the tests wait for in answers and keeps the last system-message list in xms.
 * Helpers reset answers, start a request or a click and idle until the expected count arrives.
 * logIn first marks everything pending for the user as read, so badges show only what the test
 * itself causes. The listener is added in logIn and removed in tearDown, and screens use the same
 * presenter, so their own finds are counted too.
 */
package com.teldalin.meipei.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import chatuidemo.ui.ChatActivity;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.XMSMessagesBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;
import server.MessagePaths;

/**
 * The message tab, system messages, birthday reminders and chat, driven through their screens against the
 * server replacement, for user 10001. Another user (10801) asks to be its friend, praises and comments its topic
 * 1004; system messages, which no path sends yet, are posted on the server (MessagePaths.post).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class MessageScreensTest {
    /**
     * The shared presenter the app screens also use; its answers to screen requests reach counter
     * as well.
     */
    private final MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
    /** Answers of the message finds and read-state updates. */
    private int answers;
    /**
     * Set by getFindSecretaryMessageSuccess. A test sets it to a non-null list beforehand so that
     * null afterwards proves the answer carried no list.
     */
    private List<XMSMessagesBean> xms;
    /**
     * Every callback only increments answers, so it counts answers of any kind; waits need the
     * right number, not a particular kind.
     */
    private final MessagePresenterListener counter = new MessagePresenterListener() {
        @Override
        public void getFindFriendBookSuccess(List<FriendMessageBean> list) {
            answers++;
        }

        @Override
        public void getFindTopicMessageSuccess(List<TopicMessageBean> list) {
            answers++;
        }

        @Override
        public void getFindSecretaryMessageSuccess(List<XMSMessagesBean> list) {
            xms = list;
            answers++;
        }

        @Override
        public void getUpdateFriendReStateSuccess() {
            answers++;
        }

        @Override
        public void getUpdateTopicStateSuccess() {
            answers++;
        }

        @Override
        public void getUpdateSecreStateSuccess() {
            answers++;
        }

        @Override
        public void getPushAddFriendSuccess() {
            answers++;
        }

        @Override
        public void DoPraiseSuccess(TopicBean topicBean) {
            answers++;
        }

        @Override
        public void GetTopicInfoPubCommentSuccess() {
            answers++;
        }
    };

    /** Logs 10001 in and marks what earlier tests left for it read, so counts start at nothing. */
    private AppServer logIn() throws Exception {
        AppServer server = TestServers.start();
        TestServers.login("13800000001", "123456");
        // Tests that skip logIn, such as the birthday test, get no counting.
        presenter.addListener(counter);
        answers = 0;
        // The friend, topic and system read-state updates each span 0 to Long.MAX_VALUE.
        presenter.doUpdateFriendState(0, Long.MAX_VALUE);
        presenter.doUpdateTopicState(0, Long.MAX_VALUE);
        presenter.doUpdateSecreState(0, Long.MAX_VALUE);
        // All three updates must be answered before any test request, or a late answer would be
        // counted as the test's.
        TestServers.idleUntil(() -> answers >= 3);
        return server;
    }

    /** Runs a request of the presenter and waits for its answer. */
    private void call(Runnable request) throws Exception {
        // Reset first so only this request's answer counts; asserting exactly 1 after the wait
        // also catches an extra answer that arrived meanwhile.
        answers = 0;
        request.run();
        TestServers.idleUntil(() -> answers >= 1);
        assertEquals(1, answers);
    }

    /** Clicks a tab of MainActivity and waits for the three message finds the message tab makes. */
    private void showTab(MainActivity main, int tab) throws Exception {
        answers = 0;
        main.findViewById(tab).performClick();
        // Only the message tab makes the three finds; for any other tab the condition holds at
        // once.
        TestServers.idleUntil(() -> tab != R.id.rb_main_message || answers >= 3);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_message_list);
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers
        // reach this only after a wait; rows 4 and 5 are read below, and row 0 opens the
        // conversations.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden view reads as empty, so a cleared badge compares equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestServers.launch(type, intent).get();
    }

    private static Intent page(DisplayFragmentWithBackBtnEnum page) {
        // DisplayFragmentWithBackBtnActivity chooses its page from the int under BUNDLE_KEY_PAGE.
        return new Intent(RuntimeEnvironment.getApplication(), DisplayFragmentWithBackBtnActivity.class)
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @After
    public void tearDown() throws Exception {
        // The presenter outlives the test, so counter is removed before the next test instance
        // adds its own.
        presenter.removeListener(counter);
        TestServers.finishScreens();
    }

    @Test
    public void theMessageTabCountsWhatOthersDidAndReadingClearsIt() throws Exception {
        logIn();
        // The second user acts as the other person: a friend request, a praise and a comment on
        // the first user's topic 1004, one answer each.
        TestServers.login("13800008001", "123456");
        TopicBean topic = new TopicBean();
        topic.setTid(1004);
        call(() -> presenter.doPushAddFriend(10001, 1, "我是苏晴"));
        call(() -> presenter.doPraise(topic));
        call(() -> presenter.doGetTopicInfoPubComment("写得真好", "", 0, 1004, 0));
        // Back to the receiving user before the tab loads, so the finds return that user's unread
        // notices.
        TestServers.login("13800000001", "123456");
        ActivityController<MainActivity> controller = TestServers.launch(MainActivity.class, null);
        MainActivity main = controller.get();
        showTab(main, R.id.rb_main_message);
        TestServers.savePng(main.getWindow().getDecorView(), "message_tab");

        assertEquals("1", text(row(main, 4), R.id.tv_msg_num));
        assertEquals("你收到了新的好友请求", text(row(main, 4), R.id.tv_msg_tips));
        // The praise and the comment make 2 topic notices.
        assertEquals("2", text(row(main, 5), R.id.tv_msg_num));
        // the tip is the newest notice's
        assertEquals("有人评论了你的话题，点击查看详情！", text(row(main, 5), R.id.tv_msg_tips));
        // The tab badge is the sum of the rows: 1 request plus 2 topic notices gives 3.
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tv_main_unread));

        // showing the tab again counts nothing twice
        showTab(main, R.id.rb_main_find);
        showTab(main, R.id.rb_main_message);
        // A second load of the tab shows the same 2, so the finds do not add to counts already
        // shown.
        assertEquals("2", text(row(main, 5), R.id.tv_msg_num));

        // opening the topic notices reads them: back on the tab their count is gone, the request's stays
        row(main, 5).performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.TOPIC_NOTICE.getValue(),
                notices.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        // Reset before resuming so the wait counts only the three finds the tab makes again.
        answers = 0;
        controller.pause().resume();
        TestServers.idleUntil(() -> answers >= 3);
        assertEquals("", text(row(main, 5), R.id.tv_msg_num));
        assertEquals("1", text(row(main, 4), R.id.tv_msg_num));
        // Only the friend request is left, so the tab badge drops from 3 to 1.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tv_main_unread));
    }

    @Test
    public void systemMessagesShowTheirCodesTextNewestFirstAndAreReadOnce() throws Exception {
        AppServer server = logIn();
        // Two system messages, each a code and one argument; the page turns them into the texts
        // asserted below.
        MessagePaths.post(server, 10001, "XMS", 0, "1", "50");
        MessagePaths.post(server, 10001, "XMS", 0, "10", "阿杰");
        Activity activity = open(DisplayFragmentWithBackBtnActivity.class, page(DisplayFragmentWithBackBtnEnum.XMS_MESSAGE));
        RecyclerView list = ((PullToRefreshRecycleView) activity.findViewById(R.id.recycleview_list)).getRefreshableView();
        // Waiting for position 1 means both rows are laid out.
        TestServers.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        TestServers.savePng(activity.getWindow().getDecorView(), "xms_message");

        // Newest first: the message posted last is at position 0.
        assertEquals("阿杰 拒绝了你的好友请求", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txv_content));
        assertEquals("充值成功，50元已存入你的余额", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.txv_content));
        // the screen marked them read on the server, which hands them out no more
        answers = 0;
        // A non-null list here, so null after the find shows the server sent none.
        xms = new ArrayList<>();
        presenter.doFindSecretaryMessage(0);
        TestServers.idleUntil(() -> answers >= 1);
        assertNull(xms);
    }

    @Test
    public void birthdayRemindListsTheFriendsWhoseBirthdayIsThisWeek() throws Exception {
        // Plain login; counter is not attached, and the page reads no counted answer.
        TestServers.login("13800000001", "123456");
        Calendar today = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        // Thirty days ahead is always outside this week, so this friend must not be listed.
        later.add(Calendar.DAY_OF_YEAR, 30);
        String[] names = {"今天生日", "下月生日"};
        Calendar[] days = {today, later};
        for (int i = 0; i < 2; i++) {
            FriendsBean friend = new FriendsBean();
            friend.setFriendId(20001 + i);
            friend.setNickName(names[i]);
            // The birthday is stored as a yyyyMMdd number with year 1995; MONTH is zero-based,
            // hence the +1. For example 7 March gives 19950000 + 300 + 7 = 19950307.
            friend.setBirdthday(19950000 + (days[i].get(Calendar.MONTH) + 1) * 100 + days[i].get(Calendar.DAY_OF_MONTH));
            // Both friends are saved before the page opens, so they are in place when it loads.
            friend.save();
        }
        Activity activity = open(DisplayFragmentWithBackBtnActivity.class, page(DisplayFragmentWithBackBtnEnum.BIRTHDAY_REMIND));
        RecyclerView list = ((PullToRefreshRecycleView) activity.findViewById(R.id.recycleview_list)).getRefreshableView();
        TestServers.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        TestServers.savePng(activity.getWindow().getDecorView(), "birthday_remind");

        // Only today's friend qualifies.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今天生日", text(row, R.id.tv_name));
        // The date is shown as month and day, each two digits.
        assertEquals(String.format("%02d月%02d日", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)),
                text(row, R.id.tv_birthday));
    }

    @Test
    public void aChatSentHereShowsInTheConversationsOfTheMessageTab() throws Exception {
        logIn();
        MainActivity main = TestServers.launch(MainActivity.class, null).get();
        // chatLogin runs the given step after the chat login; it starts ChatActivity for user
        // ngm10002.
        MainActivity.chatLogin(main, false, () -> main.startActivity(
                new Intent(main, ChatActivity.class).putExtra("userId", "ngm10002")));
        ChatActivity chat = open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        String words = "周末一起看电影 " + System.nanoTime();
        views(chat.getWindow().getDecorView(), EditText.class).get(0).setText(words);
        views(chat.getWindow().getDecorView(), Button.class).get(0).performClick();
        ListView sent = views(chat.getWindow().getDecorView(), ListView.class).get(0);
        // The sent message becomes the adapter's last item, prefixed for the current user.
        assertEquals("我：" + words, sent.getAdapter().getItem(sent.getAdapter().getCount() - 1));

        showTab(main, R.id.rb_main_message);
        // Row 0 of the message tab opens the conversations page.
        row(main, 0).performClick();
        Activity conversations = open(DisplayFragmentWithBackBtnActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = views(conversations.getWindow().getDecorView(), ListView.class).get(0);
        TestServers.savePng(conversations.getWindow().getDecorView(), "friends_message");
        // Each conversation item ends with a newline and its last message.
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("\n" + words));
        list.performItemClick(null, 0, 0);
        // Clicking a conversation opens the chat with that conversation's user id.
        assertEquals("ngm10002", shadowOf(conversations).getNextStartedActivity().getStringExtra("userId"));
    }
}
