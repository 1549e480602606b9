/*
 * Checks screens that are reached only by building them directly. Each fragment is attached to a
 * bare FragmentActivity through host, while the DEMO page is started through MallTest.open as a
 * DisplayFragmentWithBackBtnActivity. setUp starts the local test servers and points App's goods
 * URL at TestServers.SHOP_URL before every test, and finishScreens destroys the started activities
 * afterwards. Each test drives its screen by clicks, waits with TestServers.idleUntil for the
 * server's answer to reach the views, saves a PNG of the decor view, and then asserts on texts,
 * toasts or the intent the screen queued.
 */
package com.teldalin.meipei.misc;

import static com.teldalin.meipei.mall.MallTest.click;
import static com.teldalin.meipei.mall.MallTest.open;
import static com.teldalin.meipei.mall.MallTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.fragment.TestAPIFragment;
import com.teldalin.meipei.fragment.TestGoodDetailsListFragmen;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens nothing in the program opens (the API test screen, the goods-details test list, the honey page),
 * each shown in a plain host activity, and the DEMO page the API test screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherScreensTest {

    @Before
    public void setUp() throws Exception {
        // The servers and the goods URL are set before any host or activity is launched in a test
        // body, so the first request a screen sends already finds them.
        TestServers.start();
        App.setGoodUrl(TestServers.SHOP_URL);
    }

    @After
    public void finishScreens() throws Exception {
        TestServers.finishScreens();
    }

    /**
     * Launches an empty FragmentActivity with no intent and adds the fragment straight into the
     * window's content view. commitNow runs the transaction synchronously, so the fragment's views
     * exist when host returns and callers can use findViewById on the activity at once.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = TestServers.launch(FragmentActivity.class, null).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void theDemoPageListsItsSamplesAndRefreshesFromItsRightButton() throws Exception {
        DisplayFragmentWithBackBtnActivity demo = open(DisplayFragmentWithBackBtnEnum.DEMO, null);
        assertEquals("接口测试", ((TextView) demo.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = ((PullToRefreshRecycleView) demo.findViewById(R.id.recycleview)).getRefreshableView();
        // 57 samples 'A' to 'y' between three headers and three footers
        assertEquals(63, list.getAdapter().getItemCount());
        TestServers.savePng(demo.getWindow().getDecorView(), "demo");
        // tv_sure is the toolbar's right button; only the toast it shows is checked here.
        click(demo.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast("点击刷新"));
    }

    @Test
    public void theApiTestScreenShowsTheJokesAndTheGoodsTypesAndOpensTheDemo() throws Exception {
        FragmentActivity host = host(new TestAPIFragment());
        TextView response = (TextView) host.findViewById(R.id.tv_response);
        click(host.findViewById(R.id.btn_get_jokes));
        // The response view is filled asynchronously, so the test waits for a marker of the raw
        // answer before the exact assertion. This keeps the check from running on empty or earlier
        // text.
        TestServers.idleUntil(() -> response.getText().toString().contains("comment_content"));
        assertTrue(response.getText().toString().contains("我减肥的决心很大，只是每次都被晚饭打败。"));

        // The same TextView is reused for the second answer. The new wait keys on a different
        // marker, so it cannot pass on the jokes text still shown.
        click(host.findViewById(R.id.btn_get_goodstype));
        TestServers.idleUntil(() -> response.getText().toString().contains("GoodsInfoList"));
        assertTrue(response.getText().toString().contains("typeName='巧克力'"));
        TestServers.savePng(host.getWindow().getDecorView(), "test_api");

        click(host.findViewById(R.id.btn_recycleview));
        // getNextStartedActivity removes the intent the button queued without starting it, so only
        // the page number it carries is compared.
        Intent demo = shadowOf(host).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.DEMO.getValue(),
                demo.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
    }

    @Test
    public void theGoodsDetailsTestListShowsItsGoodsComments() throws Exception {
        FragmentActivity host = host(new TestGoodDetailsListFragmen());
        RecyclerView list = ((PullToRefreshRecycleView) host.findViewById(R.id.recycleview_list_good)).getRefreshableView();
        // getChildCount counts the rows actually laid out, not adapter items; exactly two rows are
        // expected, the two comments asserted below.
        TestServers.idleUntil(() -> list.getChildCount() == 2);
        TestServers.savePng(host.getWindow().getDecorView(), "test_good_details_list");
        assertTrue(texts(list).containsAll(java.util.List.of("味道很好，女朋友很喜欢", "包装很精致")));
    }
}
