/*
 * Drives a topic's comment flow against the test servers while switching between two logged-in
 * accounts. One account publishes a topic through Screens.publish; the other finds it on the
 * square, comments, replies to that comment and deletes it; the first then reads the resulting
 * notice. Screens run as real activities under ActivityController, and send starts the
 * write-comment screen by hand from the intent the details page queued, pausing and resuming the
 * details activity around it. finishScreens destroys every activity after each test, so no screen
 * lingers into the next test.
 */
package com.teldalin.meipei.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments and replies under a topic, deleting one, and the author's topic notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CommentTest {

    @After
    public void finishScreens() throws Exception {
        Screens.finish();
    }

    @Test
    public void aCommentAndItsReplyShowUnderTheTopicADeletedOneIsGoneAndTheAuthorIsNotified() throws Exception {
        TestServers.login("13800006001", "123456");
        // The nanoTime suffix keeps the topic text unique across runs against shared server data,
        // so withText finds this run's topic only.
        String topic = "我的猫今天学会了握手" + System.nanoTime();
        Screens.publish(topic, 1);

        TestServers.login("13800006002", "123456");
        ActivityController<DisplayFragmentWithBackBtnActivity> details = Screens.start(detailsOf(topic));
        RecyclerView comments = list(details.get(), R.id.recycleview_list);
        // The list fills asynchronously; the topic text being visible means the details page has
        // its data before the comment button is used.
        TestServers.idleUntil(() -> Screens.withText(comments, topic) != null);

        // This only queues the start of the write screen, which send then opens from the details
        // activity's shadow.
        details.get().findViewById(R.id.rl_comment).performClick();
        send(details, "好可爱，想看视频");
        // The wait needs both the new text and the updated count header, so it cannot pass on a
        // half-updated list.
        TestServers.idleUntil(() -> Screens.texts(comments).containsAll(Arrays.asList("好可爱，想看视频", "评论（1）")));

        // my own comment: reply to it, then delete it
        Screens.row(comments, "好可爱，想看视频").findViewById(R.id.iv_comments).performClick();
        // In the comment's action dialog, linear_age3 leads to the reply written next, and
        // linear_age4, used below, to the delete confirmed by its toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_age3).performClick();
        send(details, "我也想要一只");
        // The header count rising to two shows that the reply is counted along with the comment.
        TestServers.idleUntil(() -> Screens.texts(comments).containsAll(Arrays.asList("我也想要一只", "评论（2）")));

        Screens.row(comments, "好可爱，想看视频").findViewById(R.id.iv_comments).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_age4).performClick();
        TestServers.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count dropping from two to zero, with the comment text gone, shows that the reply
        // went away together with the deleted comment.
        details.pause().resume();
        TestServers.idleUntil(() -> Screens.withText(comments, "评论（0）") != null);
        assertNull(Screens.withText(comments, "好可爱，想看视频"));

        // the author sees who commented and opens the topic from the notice
        TestServers.login("13800006001", "123456");
        Bundle args = new Bundle();
        // The flag is passed under the exact key isTopicNotic, as the notice page's args.
        args.putBoolean("isTopicNotic", true);
        DisplayFragmentWithBackBtnActivity notices = Screens.open(DisplayFragmentWithBackBtnEnum.TOPIC_NOTICE, args);
        RecyclerView list = list(notices, R.id.recycleview_list);
        // Waits for more than one adapter item, then settles so the rows are laid out before their
        // texts are read.
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        Screens.settle(notices);
        assertTrue(Screens.texts(list).contains("有人评论了你的话题，点击查看详情！"));
        // The notice row is found by the commenter's display name. The tap only queues the details
        // intent, so only its page number is checked.
        Screens.row(list, "大海").performClick();
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS.getValue(), Screens.page(opened));
    }

    @Test
    public void theWriteCommentPageRefusesAShortComment() throws Exception {
        TestServers.login("13800006001", "123456");
        String topic = "今天的晚霞真好看" + System.nanoTime();
        Screens.publish(topic, 3);
        // Reuses the args bundle of the queued details intent, which identifies the topic, to open
        // the write-comment page directly.
        Bundle args = detailsOf(topic).getBundleExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS);
        DisplayFragmentWithBackBtnActivity write = Screens.open(DisplayFragmentWithBackBtnEnum.WRITE_COMMENT, args);
        ((EditText) write.findViewById(R.id.et_content)).setText("好看");
        write.findViewById(R.id.btn_send).performClick();
        // A two-character comment is refused with the too-short message and the page stays open.
        // settle lets that toast and any posted work finish before the second attempt.
        assertEquals(write.getString(R.string.topic_details_comment_little), ShadowToast.getTextOfLatestToast());
        Screens.settle(write);
        ((EditText) write.findViewById(R.id.et_content)).setText("在哪里拍的呀？");
        write.findViewById(R.id.btn_send).performClick();
        // The page finishing itself marks the accepted comment; its toast is read only after that.
        TestServers.idleUntil(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    /** The topic's details page, found among the newest topics of the square. */
    private static Intent detailsOf(String topic) throws Exception {
        // Opens a fresh MainActivity, waits until the topic is shown in its topic list and taps
        // that row. The returned intent is only queued, so callers either start it themselves or
        // read its extras.
        Activity main = Screens.open(MainActivity.class);
        RecyclerView topics = ((PullToRefreshRecycleView) main.findViewById(R.id.recycleview_topic_list))
                .getRefreshableView();
        TestServers.idleUntil(() -> Screens.withText(topics, topic) != null);
        Screens.row(topics, topic).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Writes the comment in the WriteCommentActivity the details page opened, and comes back. */
    private static void send(ActivityController<DisplayFragmentWithBackBtnActivity> details, String text)
            throws Exception {
        // The details page is paused while the write screen is in front and resumed once that
        // screen finishes, matching the lifecycle of a real return to it.
        details.pause();
        // The write screen is started from the intent the details page queued, so it gets exactly
        // the extras that page put in.
        Activity write = Screens.open(shadowOf(details.get()).getNextStartedActivity());
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        write.findViewById(R.id.btn_send).performClick();
        TestServers.idleUntil(write::isFinishing);
        details.resume();
    }

    private static RecyclerView list(Activity activity, int id) {
        return ((PullToRefreshRecycleView) activity.findViewById(id)).getRefreshableView();
    }
}
