/*
 * Test helpers that start local app, shop and SMS servers, write their addresses into
 * host.properties and run the app's main looper until an awaited condition holds. start() must
 * come first, because login() and the screens reach the servers through the file it writes.
 * launch() records activities in STARTED, and idleUntil() and finishScreens() destroy them through
 * destroyFinished(). login() drives MessagePresenter with a one-shot listener and waits through
 * idleUntil().
 */
package com.teldalin.meipei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import cc.lielang.http.OkHttpProxy;

import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.utils.Base64Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

import server.AppServer;
import server.ShopServer;
import server.SmsGateway;

/**
 * Starts the server replacements and the SMS gateway stand-in on 127.0.0.1 once per class loader and points the
 * app at them through host.properties on external storage, which ServerConstants reads once.
 */
public final class TestServers {
    /** The shop server's base URL, which the app server hands out as system parameter 4; set by start(). */
    public static String SHOP_URL;
    /** The SMS gateway stand-in, host.properties' SMS. */
    public static SmsGateway SMS;
    /**
     * Null until the first start(); once set, it also marks that all three servers are running.
     */
    private static AppServer app;
    /** The activities the tests started and Android has not destroyed yet. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public static AppServer start() throws IOException {
        if (app == null) {
            // The shop server starts first because the app server is built with its URL.
            SHOP_URL = ShopServer.start(new File("stubs/server")).url();
            app = AppServer.start(new File("stubs/server"), SHOP_URL);
            SMS = SmsGateway.start();
        }
        // The file is rewritten on every call, even when the servers already run, with a URL line
        // and an SMS line in ISO-8859-1.
        File host = new File(Environment.getExternalStorageDirectory(), "host.properties");
        host.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(host)) {
            out.write(("URL=" + app.url() + "\nSMS=" + SMS.url() + "\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        return app;
    }

    /**
     * Logs a seeded user in through MessagePresenter.doLogin, as LoginFragment does (password in plain text),
     * and returns once the account is stored.
     */
    public static void login(String phone, String password) throws Exception {
        // the image base, as SplashActivity keeps system parameter 1
        App.setImageUrl(start().url() + "/pic");
        // A one-element array, so the anonymous listener can set a flag that the enclosing method
        // reads.
        final boolean[] done = {false};
        MessagePresenterListener listener = new MessagePresenterListener() {
            @Override
            public void loginSuccess(Account account, int seriesDay, int integralDay, long friendVer, String hxPwd,
                                     int index) {
                done[0] = true;
            }
        };
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
        Identity identity = new Identity();
        identity.setPhone(phone);
        // The password is sent as Base64 of its UTF-8 bytes.
        identity.setPWD(Base64Utils.encode(password.getBytes(StandardCharsets.UTF_8)));
        identity.setLatitude("0");
        identity.setLongitude("0");
        identity.setCityCode("0");
        presenter.doLogin(identity, 1, 0);
        idleUntil(() -> done[0]);
        // The listener is removed before the result is checked, so the presenter keeps no
        // reference to this call's flag.
        presenter.removeListener(listener);
        if (!done[0]) {
            throw new AssertionError("login of " + phone + " failed");
        }
    }

    /**
     * Runs the main looper until done is true, destroying the activities that finish meanwhile as Android does;
     * answers arrive from other threads. Fails when done is still false after 30 s.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30_000;
        // The condition is checked first, so a condition that is already true returns without
        // running the looper.
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("waited 30 s for what the test checks, in vain");
            }
            // poll waits up to 50 ms for a message posted from another thread, and idle then runs
            // everything due. Finished activities are destroyed on each round.
            main.poll(50);
            main.idle();
            destroyFinished(false);
        }
    }

    /** Starts an activity as Android does; it is destroyed once it finishes, or by finishScreens. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is recorded in STARTED.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    /** Destroys the started activities that have finished; all of them when all is true. */
    public static void destroyFinished(boolean all) {
        for (Iterator<ActivityController<?>> it = STARTED.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (all || controller.get().isFinishing()) {
                // The entry is removed before close(), so an activity whose close throws does not
                // stay in the list.
                it.remove();
                try {
                    controller.close();
                } catch (IllegalStateException e) {
                    // onDestroy has run; only removing the window met a traversal barrier the looper had dropped
                }
            }
        }
    }

    /**
     * Lets the shop's answers still on their way reach their screens, as they would while a person looks on,
     * then destroys every activity the test started, so that none hears the next test.
     */
    public static void finishScreens() throws Exception {
        // Waits until OkHttpProxy has no running calls, so late answers arrive now. The idle runs
        // before and after the destroy handle what is posted, including work queued by onDestroy.
        idleUntil(() -> OkHttpProxy.getInstance().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the view shows under target/screens/NAME.png. */
    public static void savePng(View view, String name) throws IOException {
        // The view needs a laid-out size, because Bitmap.createBitmap refuses a width or height of
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the process's working directory.
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
