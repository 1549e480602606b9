/*
 * Drives the topic screens under Robolectric against the test servers. Before each test, setUp
 * logs in and sets a city code and location. Each test opens a DisplayFragmentWithBackBtnActivity
 * page, types and clicks on its views, then calls TestServers.idleUntil until the server's answer
 * shows in a list. The first test writes a topic from a circle's page and finds it on the
 * new-topics page that the write screen starts. The second writes without a circle, attaches a
 * camera photo through ImageSwitchActivity and picks a circle from the circle list before sending.
 * The third checks that empty and short content are refused.
 */
package com.teldalin.meipei.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A circle's hot and new topics, and writing a topic from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteTopicTest {

    @After
    public void finishScreens() throws Exception {
        Screens.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in as the same account, with the city and location already set
        // before any screen is opened.
        TestServers.login("13800000001", "123456");
        // what SplashActivity's location step keeps
        App.setCityCode("010");
        App.setLocation("北京市");
    }

    @Test
    public void aTopicWrittenInACircleIsListedInItsNewTopics() throws Exception {
        Bundle args = new Bundle();
        args.putLong("circleId", 3);
        args.putString("circleName", "说走就走");
        // The circle's id and name go in as page args, the same keys the write screen is given
        // directly in the last test.
        DisplayFragmentWithBackBtnActivity circle = Screens.open(DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, args);
        RecyclerView hot = list(circle, R.id.recycleview_circle_list_hot);
        // Waiting for a known hot topic to appear shows the page has loaded from the server before
        // its header button is used.
        TestServers.idleUntil(() -> Screens.withText(hot, "下个月想去云南，求推荐路线") != null);

        circle.findViewById(R.id.tv_right_view).performClick();
        // tv_right_view on the circle page starts the write screen, and that started intent is
        // what gets opened here.
        DisplayFragmentWithBackBtnActivity write = Screens.open(shadowOf(circle).getNextStartedActivity());
        // The nanoTime suffix makes the content unique per run, so the later search of the new
        // list cannot match a topic left from an earlier run.
        String content = "周末去爬香山，有人一起吗" + System.nanoTime();
        ((EditText) write.findViewById(R.id.edt_content)).setText(content);
        write.findViewById(R.id.ibtn_emo).performClick();
        // Settling after opening the emoticon panel lets the ViewPager build its first page, whose
        // grid is looked up next.
        Screens.settle(write);
        GridView faces = ((ViewPager) write.findViewById(R.id.pager_emo)).getChildAt(0).findViewById(R.id.gridview);
        faces.performItemClick(null, 0, 0);
        String written = ((EditText) write.findViewById(R.id.edt_content)).getText().toString();
        // Only growth is checked, not which characters the face inserts; the grown text, written,
        // is what the new list must show later.
        assertTrue(written, written.length() > content.length());
        write.findViewById(R.id.btn_send).performClick();
        // The write screen finishing, followed by the success toast, marks a topic as sent.
        TestServers.idleUntil(write::isFinishing);
        assertTrue(ShadowToast.showedToast(write.getString(R.string.write_topic_success)));

        Intent next = shadowOf(write).getNextStartedActivity();
        // After sending, the write screen starts the circle topic list page; its page value is
        // checked before it is opened.
        assertEquals(DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST.getValue(), Screens.page(next));
        DisplayFragmentWithBackBtnActivity newTopics = Screens.open(next);
        RecyclerView list = list(newTopics, R.id.recycleview_circle_list_new);
        TestServers.idleUntil(() -> Screens.withText(list, written) != null);
    }

    @Test
    public void aTopicWithAPhotoWrittenWithoutACircleTakesTheOnePickedInTheCircleList() throws Exception {
        // No args, so no circle; Screens.start keeps the controller, and the test pauses and
        // resumes the screen around the circle pick.
        ActivityController<DisplayFragmentWithBackBtnActivity> write =
                Screens.start(Screens.intent(DisplayFragmentWithBackBtnEnum.WRITE_TOPIC, null));
        String content = "哪家火锅店最好吃？" + System.nanoTime();
        ((EditText) write.get().findViewById(R.id.edt_content)).setText(content);
        write.get().findViewById(R.id.btn_send).performClick();
        Screens.settle(write.get());
        // Sending with content but no circle gives this toast and leaves the screen open for the
        // steps below.
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());

        // a photo taken from the album screen's camera tile
        write.get().findViewById(R.id.ibtn_pic).performClick();
        // The intent that starts the album is kept, because the album's result must be delivered
        // back as the answer to this same intent.
        Intent pick = shadowOf(write.get()).getNextStartedActivity();
        ActivityController<ImageSwitchActivity> album = Screens.start(pick);
        GridView grid = album.get().findViewById(R.id.gridview);
        Screens.settle(album.get());
        // The first tile of the album grid is the camera tile, and clicking it starts the camera
        // intent read next.
        grid.getChildAt(0).findViewById(R.id.id_item_image).performClick();
        Intent camera = shadowOf(album.get()).getNextStartedActivity();
        // The camera's answer is RESULT_OK with a 64 by 48 bitmap under "data", the extra in which
        // a camera returns its thumbnail; the album then finishes with its own result.
        shadowOf(album.get()).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        assertTrue(album.get().isFinishing());
        shadowOf(write.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(album.get()).getResultIntent());
        // One picture attached makes tv_pic_num read 1.
        assertEquals("1", ((TextView) write.get().findViewById(R.id.tv_pic_num)).getText().toString());

        Screens.settle(write.get());
        write.get().findViewById(R.id.rl_circle).performClick();
        // The write screen is paused as when covered by the circle list; the chosen circle's name
        // is checked only after write.resume().
        write.pause();
        DisplayFragmentWithBackBtnActivity circles = Screens.open(shadowOf(write.get()).getNextStartedActivity());
        RecyclerView list = list(circles, R.id.recycleview_list);
        // Waits for at least four circles, so the row searched for below has loaded.
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        Screens.settle(circles);
        Screens.row(list, "吃货联盟").performClick();
        // Clicking a row closes the circle list; no result intent is passed back to the write
        // screen here.
        assertTrue(circles.isFinishing());

        write.resume();
        assertEquals("吃货联盟", ((TextView) write.get().findViewById(R.id.tv_circle_name)).getText().toString());
        Screens.settle(write.get());
        // This second send has both a circle and a photo, so it goes through, unlike the first.
        write.get().findViewById(R.id.btn_send).performClick();
        TestServers.idleUntil(write.get()::isFinishing);
        DisplayFragmentWithBackBtnActivity newTopics = Screens.open(shadowOf(write.get()).getNextStartedActivity());
        RecyclerView topics = list(newTopics, R.id.recycleview_circle_list_new);
        TestServers.idleUntil(() -> Screens.withText(topics, content) != null);

        // the uploaded photo shows in the list and opens in the image browser
        Screens.row(topics, content).findViewById(R.id.img1).performClick();
        // Clicking img1 of the topic's row starts the image browser page, whose page value is
        // checked before it is opened.
        Intent browse = shadowOf(newTopics).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.IMAGEB_ROWSER.getValue(), Screens.page(browse));
        DisplayFragmentWithBackBtnActivity browser = Screens.open(browse);
        // "1/1" shows that the browser holds exactly the one uploaded picture.
        assertTrue(Screens.texts(Screens.settle(browser)).contains("1/1"));
    }

    @Test
    public void anEmptyOrShortTopicIsNotSent() throws Exception {
        Bundle args = new Bundle();
        args.putLong("circleId", 1);
        args.putString("circleName", "情感树洞");
        // Opened directly with circle 1, so only the content checks stand between the click and a
        // send.
        DisplayFragmentWithBackBtnActivity write = Screens.open(DisplayFragmentWithBackBtnEnum.WRITE_TOPIC, args);
        write.findViewById(R.id.btn_send).performClick();
        // With the content empty, sending gives the content_null toast.
        assertEquals(write.getString(R.string.write_topic_error_content_null), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edt_content)).setText("你好");
        Screens.settle(write);
        write.findViewById(R.id.btn_send).performClick();
        // Two characters give the content_less toast; the shown code does not fix the exact
        // minimum length.
        assertEquals(write.getString(R.string.write_topic_error_content_less), ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
    }

    /**
     * Each list is a PullToRefreshRecycleView wrapper; getRefreshableView gives the inner
     * RecyclerView, whose adapter and rows the tests search.
     */
    private static RecyclerView list(DisplayFragmentWithBackBtnActivity activity, int id) {
        return ((PullToRefreshRecycleView) activity.findViewById(id)).getRefreshableView();
    }
}
