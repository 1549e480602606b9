/*
 * Covers the topic details screen against the test servers, using seeded topics by id through
 * details and topics a test publishes itself through Screens.publish. details opens the
 * TOPIC_DETAILS page with a tid argument and waits for the given texts in its comment list. menu
 * opens the toolbar popup and clicks an action by list position, reaching the popup through
 * TopicDetailsFragment's titleRightPopup field. Started screens are checked through the intent the
 * click queued, and a screen is started with Screens.open only where its own content is checked
 * too. Each test logs in its own seeded account first, and finishScreens destroys the activities
 * afterwards.
 */
package com.teldalin.meipei.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import chatuidemo.ui.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.AddFriendActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.fragment.TopicDetailsFragment;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.litepal.FriendsHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a topic with its comments and what its screen offers: praise, follow, report, delete, author, pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class TopicDetailsTest {

    @After
    public void finishScreens() throws Exception {
        Screens.finish();
    }

    @Test
    public void aTopicShowsItsCommentsAndIsPraisedOnce() throws Exception {
        TestServers.login("13800000001", "123456");
        DisplayFragmentWithBackBtnActivity details = details(1001,
                "今天早上跑了十公里，有一起的吗？", "评论（3）", "十公里太厉害了", "好啊，六点公园门口见");
        TestServers.savePng(details.getWindow().getDecorView(), "topic_details");

        // 小美 praised it in the seed already: a second praise is refused and the count stays
        TextView praise = details.findViewById(R.id.tv_praise);
        // The seeded praise count must be the same before the refused click and after it.
        assertEquals("3", praise.getText().toString());
        details.findViewById(R.id.rl_praise).performClick();
        // The wait makes sure the refusal toast has arrived before the count is compared again.
        TestServers.idleUntil(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals("3", praise.getText().toString());

        // the praisers' list, and the add-friend screen for the author
        details.findViewById(R.id.ll_praise).performClick();
        // The praisers' page is started from the queued intent, and its names are read only after
        // settle has laid out the rows.
        DisplayFragmentWithBackBtnActivity praisers = Screens.open(shadowOf(details).getNextStartedActivity());
        RecyclerView users = list(praisers, R.id.recycleview);
        TestServers.idleUntil(() -> users.getAdapter().getItemCount() > 3);
        assertTrue(Screens.texts(Screens.settle(praisers)).containsAll(Arrays.asList("小美", "李雷")));
        details.findViewById(R.id.tv_add_friend).performClick();
        Intent addFriend = shadowOf(details).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), addFriend.getComponent().getClassName());
        // getLongExtra finds the id only if it was put as a long; an int extra would read back as
        // the default 0 and fail this check.
        assertEquals(10002, addFriend.getLongExtra("friendId", 0));
    }

    @Test
    public void aNewTopicIsPraisedFollowedReportedAndDeletedByItsAuthor() throws Exception {
        TestServers.login("13800000002", "123456");
        // The nanoTime suffix makes this topic's text unique, so rows found by it belong to this
        // run.
        String content = "今晚一起夜跑吧" + System.nanoTime();
        Screens.publish(content, 4);
        Bundle mine = new Bundle();
        mine.putInt("type", 4);
        // The just-published topic is looked up in the list opened with type 4; type 3, below, is
        // where it shows after following.
        DisplayFragmentWithBackBtnActivity more = Screens.open(DisplayFragmentWithBackBtnEnum.TOPIC_MORE, mine);
        RecyclerView myTopics = list(more, R.id.recycleview);
        TestServers.idleUntil(() -> myTopics.getAdapter().getItemCount() > 1);
        Screens.row(myTopics, content).performClick();
        // The details screen is started from the row's queued intent and counts as ready once it
        // shows the content.
        DisplayFragmentWithBackBtnActivity details = Screens.open(shadowOf(more).getNextStartedActivity());
        TestServers.idleUntil(() -> Screens.withText(details.getWindow().getDecorView(), content) != null);

        details.findViewById(R.id.rl_praise).performClick();
        // A new topic starts without praise, so one accepted praise turns the count to 1.
        TestServers.idleUntil(() -> "1".equals(((TextView) details.findViewById(R.id.tv_praise)).getText().toString()));
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_praise)).getText().toString());

        // The popup positions used here are 0 to follow, 1 for the report dialog and 3 to delete.
        menu(details, 0);
        TestServers.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Bundle followed = new Bundle();
        followed.putInt("type", 3);
        DisplayFragmentWithBackBtnActivity attent = Screens.open(DisplayFragmentWithBackBtnEnum.TOPIC_MORE, followed);
        TestServers.idleUntil(() -> list(attent, R.id.recycleview).getAdapter().getItemCount() > 1);
        // The following shows as the topic appearing in the list opened with type 3.
        assertTrue(Screens.texts(Screens.settle(attent)).contains(content));

        menu(details, 1);
        // The report dialog needs a choice before the report is sent; the test picks linear_age3.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_age3).performClick();
        TestServers.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        menu(details, 3);
        // Deleting closes the details page, so the wait is on isFinishing and the toast is read
        // only afterwards.
        TestServers.idleUntil(details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        DisplayFragmentWithBackBtnActivity after = Screens.open(DisplayFragmentWithBackBtnEnum.TOPIC_MORE, mine);
        TestServers.idleUntil(() -> list(after, R.id.recycleview).getAdapter().getItemCount() > 1);
        // A new TOPIC_MORE page opened with the same bundle must no longer list the deleted
        // content.
        assertTrue(!Screens.texts(Screens.settle(after)).contains(content));
    }

    @Test
    public void aFriendsTopicOpensItsPicturesAndAChatWithItsAuthor() throws Exception {
        // 李雷 and 王芳 are friends; logging in syncs the friend list as LoginFragment does
        TestServers.login("13800007004", "123456");
        // The friend list must be synced before the details page opens, since the test expects
        // that page's button to read topic_details_chat for a friend.
        MessagePresenter.getInstance(App.getContext()).doGetAllFriends(-1);
        TestServers.idleUntil(() -> FriendsHelper.isFriend(10703));
        DisplayFragmentWithBackBtnActivity details = details(1003, "广州这家肠粉店排队一小时，值得！", "评论（0）");

        // Tapping the second picture opens the browser at that picture, so it shows 2/2, the
        // second of two.
        details.findViewById(R.id.img2).performClick();
        Intent browse = shadowOf(details).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.IMAGEB_ROWSER.getValue(), Screens.page(browse));
        DisplayFragmentWithBackBtnActivity browser = Screens.open(browse);
        assertTrue(Screens.texts(Screens.settle(browser)).contains("2/2"));

        TextView chat = details.findViewById(R.id.tv_add_friend);
        assertEquals(details.getString(R.string.topic_details_chat), chat.getText().toString());
        chat.performClick();
        // The chat start is queued only after an asynchronous step. peekNextStartedActivity looks
        // without removing, so getNextStartedActivity can still take the intent afterwards.
        TestServers.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ngm10703", opened.getStringExtra("userId"));
    }

    /** The topic's details page, once it shows the texts. */
    private static DisplayFragmentWithBackBtnActivity details(long tid, String... shows) throws Exception {
        // Waits until every entry of shows is among the comment list's texts; with no entries,
        // containsAll is true at once and no wait happens.
        Bundle args = new Bundle();
        args.putLong("tid", tid);
        DisplayFragmentWithBackBtnActivity details = Screens.open(DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS, args);
        TestServers.idleUntil(() -> Screens.texts(list(details, R.id.recycleview_list)).containsAll(Arrays.asList(shows)));
        Screens.settle(details);
        return details;
    }

    /** Taps the toolbar's more button and the popup's action at index. */
    private static void menu(DisplayFragmentWithBackBtnActivity details, int index) {
        // Settles first so the toolbar button is laid out and earlier posted work is done before
        // the popup opens.
        Screens.settle(details);
        details.findViewById(R.id.tv_sure).performClick();
        TopicDetailsFragment fragment = (TopicDetailsFragment) details.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // The popup exists only after the tv_sure click. performItemClick with a null view calls
        // the list's item click listener with index as both position and id.
        ListView actions = fragment.titleRightPopup.getContentView().findViewById(R.id.title_list);
        actions.performItemClick(null, index, index);
    }

    private static RecyclerView list(DisplayFragmentWithBackBtnActivity activity, int id) {
        return ((PullToRefreshRecycleView) activity.findViewById(id)).getRefreshableView();
    }
}
