/*
 * Exercises MainActivity's square tab against the test servers. The first test walks the three
 * pages of the tab strip and saves a screenshot of each, and the second sends an invite code from
 * one account and takes it with another. A tab is chosen by clicking the tab-strip view whose text
 * equals its string resource, and each list is read through the PullToRefreshRecycleView's inner
 * RecyclerView. Every list loads asynchronously, so the waits key on adapter counts or visible
 * texts, and settle runs posted work before texts are read or pictures saved.
 */
package com.teldalin.meipei.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.adapter.TopicListAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.TopicBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The square tab of MainActivity: topics, circles and the love wall under the toolbar's tab strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareTest {

    @After
    public void finishScreens() throws Exception {
        Screens.finish();
    }

    @Test
    public void theSquareListsTopicsCirclesAndTheLoveWall() throws Exception {
        TestServers.start();
        MainActivity main = Screens.open(MainActivity.class);
        RecyclerView topics = list(main, R.id.recycleview_topic_list);
        TestServers.idleUntil(() -> topics.getAdapter().getItemCount() > 2);
        TestServers.savePng(Screens.settle(main), "square_topics");
        // the seed's newest topic, below those that other tests may have published
        List<TopicBean> listed = ((TopicListAdapter) topics.getAdapter()).getListData();
        // Scans the adapter's data for the seeded topic and stops on the last index if it is
        // absent, so scrollToPosition always gets a valid position. For example, with five topics
        // and no match, at ends at 4.
        int at = 0;
        while (at < listed.size() - 1 && !"学会了一首新歌，晚上弹给你们听".equals(listed.get(at).getContent())) {
            at++;
        }
        // The scroll is needed because texts sees only rows that are laid out; settle then lets
        // the scroll finish before the texts are read.
        topics.scrollToPosition(at);
        assertTrue(Screens.texts(Screens.settle(main)).contains("学会了一首新歌，晚上弹给你们听"));

        View tabs = main.findViewById(R.id.pager_tabstrip);
        Screens.withText(tabs, main.getString(R.string.main_square_circle)).performClick();
        RecyclerView circles = list(main, R.id.recycleview_circle_list);
        TestServers.idleUntil(() -> circles.getAdapter().getItemCount() >= 4);
        TestServers.savePng(Screens.settle(main), "square_circles");
        assertTrue(Screens.texts(circles).contains("吃货联盟"));

        Screens.withText(tabs, main.getString(R.string.main_square_love_wall)).performClick();
        RecyclerView wall = list(main, R.id.recycleview_love_wall_list);
        TestServers.idleUntil(() -> wall.getAdapter().getItemCount() > 4);
        TestServers.savePng(Screens.settle(main), "square_love_wall");
        assertTrue(Screens.texts(wall).contains("设为男闺蜜"));
    }

    @Test
    public void anInviteCodeOnTheLoveWallIsTakenByAnotherUserOnly() throws Exception {
        TestServers.login("13800006002", "123456");
        // Sends an invite code for this account through the presenter directly, using the same
        // one-element flag pattern as Screens.publish.
        final boolean[] sent = {false};
        MessagePresenterListener listener = new MessagePresenterListener() {
            @Override
            public void doSendInCodeSuccess() {
                sent[0] = true;
            }
        };
        MessagePresenter.getInstance(App.getContext()).addListener(listener);
        MessagePresenter.getInstance(App.getContext()).doSendInCode();
        TestServers.idleUntil(() -> sent[0]);
        MessagePresenter.getInstance(App.getContext()).removeListener(listener);

        RecyclerView wall = loveWall();
        // The sending account taps its own entry and only gets the code tip toast, with nothing
        // taken.
        Screens.row(wall, "大海").performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.love_wall_tips_code),
                ShadowToast.getTextOfLatestToast());

        // A second account opens its own MainActivity. A successful grab shows a toast and removes
        // the entry, so after settle no view shows that name.
        TestServers.login("13800006001", "123456");
        RecyclerView other = loveWall();
        Screens.row(other, "大海").performClick();
        TestServers.idleUntil(() -> "成功抢到邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // The list's context is the MainActivity that loveWall opened, which makes the cast hold.
        Screens.settle((MainActivity) other.getContext());
        assertNull(Screens.withText(other, "大海"));
    }

    /** The love wall tab of a new MainActivity, once it lists its entries. */
    private static RecyclerView loveWall() throws Exception {
        // Each call opens a new MainActivity, so after a login the wall is loaded for the current
        // account. It returns only once the entry is visible and settled.
        MainActivity main = Screens.open(MainActivity.class);
        Screens.withText(main.findViewById(R.id.pager_tabstrip), main.getString(R.string.main_square_love_wall))
                .performClick();
        RecyclerView wall = list(main, R.id.recycleview_love_wall_list);
        TestServers.idleUntil(() -> Screens.withText(wall, "大海") != null);
        Screens.settle(main);
        return wall;
    }

    private static RecyclerView list(MainActivity main, int id) {
        return ((PullToRefreshRecycleView) main.findViewById(id)).getRefreshableView();
    }
}
