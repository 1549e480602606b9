/*
 * Test helpers that drive the friend screens under Robolectric. They log in and pull the friend
 * list into the local table, and they launch activities through TestServers the same way the app
 * starts them. After every start and every click they run the main looper, so callers can read
 * views straight away. They also read the visible text of a view tree, which lets tests find list
 * rows by what a person would see. The tall-screen qualifier matters because row lookup only sees
 * rows that are laid out.
 */
package com.teldalin.meipei.friend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** Opens the friend area's screens as the program does and reads what they show. */
final class FriendScreens {
    /** A screen tall enough for a list's rows to be laid out all at once. */
    static final String TALL = "w360dp-h1400dp";

    private FriendScreens() {
    }

    /**
     * Logs in and pulls the friend list into the local table, as LoginFragment does. An empty list reaches no
     * listener, so this waits for the friend version that the presenter stores once the answer is in.
     */
    static void loginWithFriends(String phone) throws Exception {
        TestServers.login(phone, "123456");
        // The version is set to -1 first so the wait below can only end on the 0 the presenter
        // writes for this login, not on a 0 left by an earlier one.
        App.setFriendVersionCode(-1);
        MessagePresenter.getInstance(App.getContext()).doGetAllFriends(0);
        // This waits on the stored version rather than on the table's contents, because a friend
        // list that is empty would give nothing else to wait for.
        TestServers.idleUntil(() -> App.getFriendVersionCode() == 0);
    }

    /** A page of DisplayFragmentWithBackBtnActivity, as showSimpleBack starts it. */
    static DisplayFragmentWithBackBtnActivity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        Intent intent = new Intent(App.getContext(), DisplayFragmentWithBackBtnActivity.class)
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args);
        return start(DisplayFragmentWithBackBtnActivity.class, intent);
    }

    /**
     * The activity comes back only after settle(), so its first layout and any posted work have
     * already run when the caller looks at its views.
     */
    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = TestServers.launch(type, intent).get();
        settle();
        return activity;
    }

    /** Runs posted work and a few frames, so lists lay out their rows. */
    static void settle() {
        // This advances the paused main looper by 100 ms of simulated time and runs every task due
        // in that window, including frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks as a person does, one click at a time (ButterKnife's listeners take one click per frame). */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /** The texts of all TextViews shown under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so text inside a
        // hidden parent is never collected even if the child itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView, such as EditText and Button, count too, so typed text and button
        // labels appear in the result.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of list that shows text. */
    static View row(RecyclerView list, String text) {
        // This loops only over the children the RecyclerView has attached, which means rows that
        // were laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every visible text in the list, to show what was there
        // instead.
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }
}
