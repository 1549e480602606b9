/*
 * Drives the mall screens under Robolectric against test servers started before each test: goods
 * grids per type, search with its history, a goods' detail with comments and replies, and writing
 * comments as logged-in users. Each test opens a page through open, which packs a page value and
 * an argument bundle into a DisplayFragmentWithBackBtnActivity intent. It then polls with
 * TestServers.idleUntil until the asynchronous server answers reach the views, and asserts on
 * texts collected from them. setUp must point App at the shop URL before any screen opens, and
 * finishScreens tears the screens down after each test.
 */
package com.teldalin.meipei.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cc.lielang.http.OkHttpProxy;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.WriteCommentActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The mall against the shop server replacement: goods types and lists, search, a goods' details and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest {

    @Before
    public void setUp() throws Exception {
        // Started before the URL is handed to App, so the address set next belongs to a running
        // server.
        TestServers.start();
        // as SplashActivity keeps system parameter 4
        App.setGoodUrl(TestServers.SHOP_URL);
    }

    @After
    public void finishScreens() throws Exception {
        // Runs after every test, passed or failed, so no screen from one test is still open in the
        // next.
        TestServers.finishScreens();
    }

    /** Opens a page as DisplayFragmentWithBackBtnActivity.showSimpleBack does. */
    public static DisplayFragmentWithBackBtnActivity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        // The page travels as its int value and the args as a Bundle extra, which may be null as
        // the search test passes. get() hands back the activity that launch built.
        return TestServers.launch(DisplayFragmentWithBackBtnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DisplayFragmentWithBackBtnActivity.class)
                        .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                        .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args)).get();
    }

    /** The activity an activity started last, built and set up. */
    public static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> type) {
        // Robolectric returns null when nothing was started, so a missing start fails on the next
        // line rather than launching anything.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class before launching makes a wrong target fail as a plain name mismatch.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestServers.launch(type, intent).get();
    }

    /**
     * Clicks the view and runs the main looper: ButterKnife's click listeners take no click until a posted
     * runnable enables them again, and one left queued at a test's end would leave every later click dropped.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Argument bundle for the GOODS_DETAIL page: goodDetailType fixed at 1 and goodSysId set to
     * the given id, the same key the grid test reads back from the detail intent.
     */
    public static Bundle detailArgs(String goodId) {
        Bundle args = new Bundle();
        args.putInt("goodDetailType", 1);
        args.putString("goodSysId", goodId);
        return args;
    }

    /** The texts of the views under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The TextView test comes first, so an EditText or Button gives its own text. Views that
        // are neither, such as images, add nothing; a row holding a name and a price TextView
        // yields [name, price].
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Gives null while the tagged fragment is absent or has no view yet, so idleUntil conditions
     * can poll it before the pane is attached without throwing.
     */
    private static RecyclerView grid(FragmentActivity mall, String tag) {
        Fragment goods = mall.getSupportFragmentManager().findFragmentByTag(tag);
        return goods == null || goods.getView() == null ? null
                : ((PullToRefreshRecycleView) goods.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    @Test
    public void theMallListsTheGoodsOfEachTypeAndOpensOne() throws Exception {
        Bundle args = new Bundle();
        args.putInt("type", 0);
        args.putLong("tid", 0);
        DisplayFragmentWithBackBtnActivity mall = open(DisplayFragmentWithBackBtnEnum.MALL, args);
        // The grid's child count reaches 3 only once the server answer has been bound and laid
        // out, so this also waits for the network.
        TestServers.idleUntil(() -> grid(mall, "Good1") != null && grid(mall, "Good1").getChildCount() == 3);
        TestServers.savePng(mall.getWindow().getDecorView(), "mall");
        assertEquals("鲜花", ((TextView) mall.findViewById(R.id.tv_home)).getText().toString());
        // a goods taken off the shelf (state 2) is not listed
        assertTrue(texts(grid(mall, "Good1")).containsAll(List.of("红玫瑰十一枝", "向日葵花束", "粉玫瑰礼盒")));

        // Switching tabs brings up the "Good2" fragment, whose own grid is then awaited
        // separately.
        click(mall.findViewById(R.id.tv_hot));
        TestServers.idleUntil(() -> grid(mall, "Good2") != null && grid(mall, "Good2").getChildCount() == 2);
        assertTrue(texts(grid(mall, "Good2")).contains("黑巧克力礼盒"));
        click(grid(mall, "Good2").getChildAt(0));
        // The row click starts a detail page for that row; the page value and goods id show which
        // goods it opened.
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL.getValue(),
                detail.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("1ajlc8ceiB9V6B3R",
                detail.getBundleExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS).getString("goodSysId"));
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheTermInTheHistory() throws Exception {
        DisplayFragmentWithBackBtnActivity search = open(DisplayFragmentWithBackBtnEnum.SEARCH_GOODS, null);
        ListView history = (ListView) search.findViewById(R.id.listview);
        // A fresh search screen has an empty history list, and the rl_for_null placeholder shows
        // instead.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_for_null).getVisibility());
        ((EditText) search.findViewById(R.id.edt_search)).setText("玫瑰");
        // The term is in the history right after the click, before the results screen is even
        // built from the started intent.
        click(search.findViewById(R.id.tv_search));
        assertEquals("玫瑰", history.getAdapter().getItem(0));
        assertEquals(1, history.getAdapter().getCount());

        // next builds the results screen from the intent the search click recorded.
        DisplayFragmentWithBackBtnActivity results = next(search, DisplayFragmentWithBackBtnActivity.class);
        GridView grid = ((PullToRefreshGridView) results.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        TestServers.idleUntil(() -> grid.getAdapter().getCount() == 2);
        TestServers.savePng(results.getWindow().getDecorView(), "search_goods_results");
        // Children are compared by index, so this also fixes the order in which the two matches
        // are laid out.
        assertEquals(List.of("红玫瑰十一枝", "粉玫瑰礼盒"), List.of(((TextView) grid.getChildAt(0).findViewById(R.id.tv_info))
                .getText().toString(), ((TextView) grid.getChildAt(1).findViewById(R.id.tv_info)).getText().toString()));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        Bundle args = new Bundle();
        args.putString("goodName", "没有这种东西");
        DisplayFragmentWithBackBtnActivity results = open(DisplayFragmentWithBackBtnEnum.SEARCH_GOODS_RESULTS, args);
        TestServers.idleUntil(() -> ShadowToast.showedToast("没有找到相关商品"));
        assertTrue(ShadowToast.showedToast("没有找到相关商品"));
        // The results grid's adapter stays empty after the toast.
        assertEquals(0, ((PullToRefreshGridView) results.findViewById(R.id.pull_refresh_grid)).getRefreshableView()
                .getAdapter().getCount());
    }

    @Test
    public void goodsDetailShowsTheGoodsAndItsCommentsWithTheirReplies() throws Exception {
        DisplayFragmentWithBackBtnActivity detail = open(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL,
                detailArgs("1ajlc8ceiB9V6B3R"));
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // The name appearing shows the detail answer has been bound; the price is read only after
        // that.
        TestServers.idleUntil(() -> "黑巧克力礼盒".equals(name.getText().toString()));
        assertEquals("¥45.50（包邮）", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        TestServers.savePng(detail.getWindow().getDecorView(), "goods_detail");

        // Opening the comment tab creates the "PhotoDetail3" fragment that comments() looks up.
        click(detail.findViewById(R.id.tv_good_comment));
        View comments = comments(detail);
        TestServers.idleUntil(() -> texts(comments).contains("包装很精致"));
        assertTrue(texts(comments).containsAll(List.of("味道很好，女朋友很喜欢", "小美 回复 阿杰：谢谢你的礼物")));
        // the pane asks for page 0 as it is made and as it resumes: once both answers are in, each shows once
        TestServers.idleUntil(() -> OkHttpProxy.getInstance().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(texts(comments), "包装很精致"));

        // a person who leaves before the comments are in: their answer finds the pane gone, and nothing throws
        DisplayFragmentWithBackBtnActivity left = open(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL,
                detailArgs("1ajlc8ceiB9V6B3R"));
        TestServers.idleUntil(() -> ((TextView) left.findViewById(R.id.tv_name)).getText().length() > 0);
        // performClick without click() leaves the looper unrun, so the comment request is still in
        // flight when the screen finishes.
        left.findViewById(R.id.tv_good_comment).performClick();
        left.finish();
        TestServers.destroyFinished(false);
        TestServers.idleUntil(() -> OkHttpProxy.getInstance().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching this point means the late answer was handled without an exception and the
        // screen was destroyed.
        assertTrue(left.isDestroyed());
    }

    @Test
    public void aCommentAndAReplyAreWrittenAndShown() throws Exception {
        TestServers.login("13800000001", "123456");
        // The nanoTime suffix makes each run's texts unique, so contains() finds this run's
        // comment and not one left by an earlier run on the same server.
        String comment = "好吃" + System.nanoTime();
        String reply = "同意" + System.nanoTime();
        // the comment, as the detail's title menu "评论" opens the writing screen
        Bundle args = new Bundle();
        args.putLong("tid", 0);
        args.putInt("type", 2);
        args.putString("goodSysId", "g2002");
        write(args, comment);

        // the reply, from the comment icon of another user's comment
        DisplayFragmentWithBackBtnActivity detail = open(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL, detailArgs("g2002"));
        TestServers.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        click(detail.findViewById(R.id.tv_good_comment));
        ViewGroup comments = comments(detail);
        TestServers.idleUntil(() -> texts(comments).contains(comment));
        assertTrue(texts(comments).contains("小美"));
        // one's own comment takes no reply
        click(comments.getChildAt(0).findViewById(R.id.iv_comments));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Logged in as a second user, the same icon now starts the writing screen. Its extras,
        // with type 3, are passed unchanged to write.
        TestServers.login("13800000002", "123456");
        click(comments.getChildAt(0).findViewById(R.id.iv_comments));
        Intent writeReply = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, writeReply.getIntExtra("type", 0));
        write(writeReply.getExtras(), reply);

        // A new detail screen loads the comments from the server again, so the reply shows only if
        // it was stored.
        DisplayFragmentWithBackBtnActivity again = open(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL, detailArgs("g2002"));
        TestServers.idleUntil(() -> ((TextView) again.findViewById(R.id.tv_name)).getText().length() > 0);
        click(again.findViewById(R.id.tv_good_comment));
        // A reply is shown as replier, "回复", the replied-to name, a full-width colon and the text.
        TestServers.idleUntil(() -> texts(comments(again)).contains("阿杰 回复 小美：" + reply));
        assertTrue(texts(comments(again)).contains("阿杰 回复 小美：" + reply));
    }

    /** The comment rows of the detail's comment tab. */
    private static ViewGroup comments(FragmentActivity detail) {
        // Throws if the comment tab was never opened, since the tagged fragment or its view would
        // be missing; each caller clicks tv_good_comment first.
        return (ViewGroup) detail.getSupportFragmentManager().findFragmentByTag("PhotoDetail3").getView()
                .findViewById(R.id.linearComment);
    }

    private static void write(Bundle args, String text) throws Exception {
        // The bundle becomes the intent's extras, so a reply carries exactly what the comment icon
        // put in its intent.
        WriteCommentActivity write = TestServers.launch(WriteCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WriteCommentActivity.class).putExtras(args)).get();
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        click(write.findViewById(R.id.btn_send));
        // The screen finishing itself is the only sign here that sending is done. The assertion
        // then fails the test if the wait ended without that.
        TestServers.idleUntil(write::isFinishing);
        assertTrue(write.isFinishing());
    }
}
