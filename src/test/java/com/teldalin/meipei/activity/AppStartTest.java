/*
 * Drives the app's launch path in Robolectric. launch() creates SplashActivity, advances the main
 * looper past the splash delay and returns the application shadow, whose queue of started intents
 * the tests then drain. The first test starts each queued target itself through TestServers.launch
 * and checks what the server's responses left in App and in the LitePal store. The second test
 * starts DefaultErrorActivity directly. TestServers.finishScreens runs after every test.
 */
package com.teldalin.meipei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.utils.CustomActivityOnCrash;
import com.teldalin.meipei.utils.cache.CacheManage;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The program's start as a device runs it: the launcher SplashActivity, then MainActivity (and the guide on
 * the first launch). Also the start command of the README: it saves each screen it reaches under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, and hands cleanup of the
     * launched screens to TestServers.finishScreens.
     */
    @After
    public void finishScreens() throws Exception {
        TestServers.finishScreens();
    }

    /** Runs the splash past its delay; the started activities come back most recent first. */
    private ShadowApplication launch() throws Exception {
        // Passes null as the intent, so the splash gets no extras, as when a launcher starts it.
        ActivityController<SplashActivity> splash = TestServers.launch(SplashActivity.class, null);
        TestServers.savePng(splash.get().getWindow().getDecorView(), "splash");
        // Advances the paused main looper by 1600 ms of virtual time so the splash's delayed work
        // runs. If that delay ever grows beyond 1600 ms, the isFinishing check below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.get().isFinishing());
        // The application shadow is returned instead of the splash, so callers can pop the intents
        // that the splash started.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void splashOpensMainAndTheGuideOnTheFirstLaunchOnly() throws Exception {
        TestServers.start();
        ShadowApplication app = launch();
        // The guide is popped first, so it was started after MainActivity and sits on top of it.
        Intent guide = app.getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the server's parameters and the mood list are kept
        TestServers.idleUntil(() -> TestServers.SHOP_URL.equals(App.getGoodUrl())
                && DataSupport.findAll(MindBean.class).size() == 3);
        // These repeat the idleUntil conditions, so the test fails here with the actual values if
        // the wait ended without them holding.
        assertEquals(TestServers.SHOP_URL, App.getGoodUrl());
        assertEquals(3, DataSupport.findAll(MindBean.class).size());

        // The shadow only records the intent, so the guide is created by replaying that intent
        // through TestServers.launch.
        GuidePageActivity guidePage = TestServers.launch(GuidePageActivity.class, guide).get();
        TestServers.savePng(guidePage.getWindow().getDecorView(), "guide");
        // the enter button shows on the last page only
        View enter = guidePage.findViewById(R.id.btn_guide_enter);
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guidePage.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        // setCurrentItem with smoothScroll false switches pages at once; idling lets the
        // page-change callbacks run before visibility is read. Item 2 is expected to be the last
        // page, which means three guide pages.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        TestServers.savePng(guidePage.getWindow().getDecorView(), "guide_last");
        MainActivity activity = TestServers.launch(MainActivity.class, main).get();
        int[] tabs = {R.id.rb_main_square, R.id.rb_main_find, R.id.rb_main_message, R.id.rb_main_mine};
        String[] names = {"main_square", "main_find", "main_message", "main_mine"};
        // tabs and names are paired by index. Each click is followed by an idle so the tab's
        // content is in place before the screenshot.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TestServers.savePng(activity.getWindow().getDecorView(), names[i]);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_main_content).getVisibility());

        // the second launch opens MainActivity alone and keeps the vibration the user turned off
        CacheManage.getAccessor().put("vibrator", false);
        // The second launch() in the same test must queue MainActivity alone.
        assertEquals(MainActivity.class.getName(), launch().getNextStartedActivity().getComponent().getClassName());
        // app is the same application shadow that the second launch() used, and the guide and main
        // intents were already popped earlier, so null means nothing else was queued.
        assertNull(app.getNextStartedActivity());
        // If the key were lost, the default true would come back, so false shows that the value
        // stored before the relaunch survived it.
        assertFalse(CacheManage.getAccessor().getBoolean("vibrator", true));
    }

    @Test
    public void theErrorScreenRestartsMainActivity() {
        // The extra names SplashActivity as the class to restart, yet the check below expects
        // MainActivity to be started.
        Intent crash = new Intent(RuntimeEnvironment.getApplication(), DefaultErrorActivity.class)
                .putExtra(CustomActivityOnCrash.EXTRA_RESTART_ACTIVITY_CLASS, SplashActivity.class);
        DefaultErrorActivity error = TestServers.launch(DefaultErrorActivity.class, crash).get();
        error.findViewById(R.id.btnBack).performClick();
        assertTrue(error.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }
}
