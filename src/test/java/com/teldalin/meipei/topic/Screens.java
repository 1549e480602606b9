/*
 * Shared helpers for the topic tests: searches over what a screen shows, ways to start activities
 * as the app or Android would, and a direct publish that skips the writing screen. texts and
 * withText walk the view hierarchy depth first, so they see only the RecyclerView rows that are
 * actually laid out, and row maps a found text back to its list item. Every start goes through
 * TestServers.launch, and finish tears the activities down after each test.
 */
package com.teldalin.meipei.topic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Small helpers for the topic screens' tests. */
final class Screens {
    /** Every text shown under the view. */
    static List<String> texts(View view) {
        // The walk is depth first with each view before its children. Duplicates are kept, and a
        // subtree without any TextView yields an empty list.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first shown view under root whose text is text. */
    static TextView withText(View root, String text) {
        // Matches the whole text exactly, not a substring. Returns null when nothing matches,
        // which callers use both as a wait condition and with assertNull.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen's animations and posted work finish. */
    static View settle(Activity activity) {
        // idleFor advances the paused main looper's clock by one second and runs everything due by
        // then. The decor view is returned so callers can pass it straight to texts or savePng.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getWindow().getDecorView();
    }

    /** Opens a page as DisplayFragmentWithBackBtnActivity.showSimpleBack does. */
    static DisplayFragmentWithBackBtnActivity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        return open(intent(page, args));
    }

    static Intent intent(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        // The page's numeric value and the args bundle go under the activity's own keys, which is
        // what page reads back.
        return new Intent(RuntimeEnvironment.getApplication(), DisplayFragmentWithBackBtnActivity.class)
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args);
    }

    /** Starts the activity as the launcher would. */
    static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity an intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) {
        return Screens.<T>start(intent).get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // The class comes from the intent's component name, so the intent must be explicit and
            // name an activity class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return TestServers.launch(type, intent);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The page the intent opens in DisplayFragmentWithBackBtnActivity. */
    static int page(Intent intent) {
        // Returns -1 when the intent carries no page extra.
        return intent.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, -1);
    }

    /** The row of the list that shows text. */
    static View row(RecyclerView list, String text) {
        // The text view is found anywhere inside the list, and findContainingItemView climbs from
        // it to the list's direct child, so callers click the whole row.
        return list.findContainingItemView(withText(list, text));
    }

    /** Publishes a text topic of the logged-in user in the circle, as WriteTopicFragment sends it. */
    static void publish(String content, long circleId) throws Exception {
        // A one-element array lets the anonymous listener set a flag that the waiting lambda
        // reads, since captured locals must be effectively final.
        final boolean[] done = {false};
        MessagePresenterListener listener = new MessagePresenterListener() {
            @Override
            public void PubTopicSuccess() {
                done[0] = true;
            }
        };
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        // The listener is added before the request and removed after the wait, so it is attached
        // only while this publish runs.
        presenter.addListener(listener);
        // Only content and circleId vary between calls; every other argument is the same for each
        // published topic.
        presenter.doPubTopic(content, "", 10, circleId, new ArrayList<Long>(), 1);
        TestServers.idleUntil(() -> done[0]);
        presenter.removeListener(listener);
    }

    /** Destroys the activities the test started, so that no screen of this test hears the next test's answers. */
    static void finish() throws Exception {
        TestServers.finishScreens();
    }
}
