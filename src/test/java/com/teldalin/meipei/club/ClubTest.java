/*
 * Exercises the club pages through DisplayFragmentWithBackBtnActivity. Every page is opened by an
 * intent carrying a DisplayFragmentWithBackBtnEnum value and an args Bundle, and the main looper
 * is idled after each launch. Each test logs in through TestServers, then waits on what reaches
 * the screen. waitFor searches the visible view tree for a TextView whose text matches exactly,
 * and waitForToast checks Robolectric's toast record. Both poll through TestServers.idleUntil and
 * then assert once more. Started activities are read from the launching activity's shadow and
 * reopened the same way.
 */
package com.teldalin.meipei.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.fragment.ClubRankingFragment;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The club screens against the server replacement's clubs (stubs/server/club.json). Each test acts as its own
 * seeded users (app-seed.json, 1380000901x), so the tests don't depend on their order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubTest {
    /**
     * Public and declared to throw Exception so that applyToChenxi can also call it mid-test,
     * between two logins.
     */
    @After
    public void closeAll() throws Exception {
        TestServers.finishScreens();
    }

    @Test
    public void rankingShowsTheClubsAndOneIsAskedToJoin() throws Exception {
        TestServers.login("13800009011", "123456");
        Activity ranking = open(DisplayFragmentWithBackBtnEnum.CLUB_RANKING, null);
        // The ranking arrives asynchronously, so the first club's name is polled for before any
        // slot text is read.
        waitFor(ranking, "星光社");
        assertEquals("月亮湾", text(ranking, R.id.tv_club_name2));
        assertEquals("满员团", text(ranking, R.id.tv_club_name3));
        // Only the third slot shows its full badge, and the first slot's badge is GONE.
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.iv_club_full3).getVisibility());
        assertEquals(View.GONE, ranking.findViewById(R.id.iv_club_full1).getVisibility());
        // A second wait, so the screenshot is taken only once this club's name is on screen too.
        waitFor(ranking, "晨曦");
        TestServers.savePng(ranking.getWindow().getDecorView(), "club_ranking");

        click(ranking.findViewById(R.id.rl_club_first1));
        // The click starts a new activity rather than swapping the fragment. Its page extra must
        // be CLUB_MY_DETAILS, and 0 is the fallback if the extra is missing.
        Intent details = shadowOf(ranking).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS.getValue(),
                details.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        // open(Intent) replays the recorded intent, because the shadow records the start but
        // creates nothing.
        Activity club = open(details);
        waitFor(club, "欢迎加入星光社，每天记得签到！");
        assertEquals("星光团长", text(club, R.id.tv_club_boss_name));
        // The edit control is GONE here, as it is for the plain member in
        // aPlainMemberCannotEditTheNotice.
        assertEquals(View.GONE, club.findViewById(R.id.tv_club_edit).getVisibility());
        click(club.findViewById(R.id.tv_club_add));
        waitForToast("申请成功");
        // a second application to the same club is refused
        click(club.findViewById(R.id.tv_club_add));
        // The same button and the same user, so the second toast can only come from the earlier
        // application being on record.
        waitForToast("已经申请过了");
    }

    @Test
    public void theIntroOpensFromTheRankingMenu() throws Exception {
        TestServers.login("13800000001", "123456");
        // Typed as FragmentActivity so that fragment() can reach the page's fragment through the
        // support fragment manager.
        FragmentActivity ranking = open(DisplayFragmentWithBackBtnEnum.CLUB_RANKING, null);
        click(ranking.findViewById(R.id.iv_right_view));
        ClubRankingFragment fragment = (ClubRankingFragment) fragment(ranking);
        // The right title icon must show the popup kept in the fragment's titleRightPopup field.
        assertTrue(fragment.titleRightPopup.isShowing());
        ListView menu = (ListView) fragment.titleRightPopup.getContentView().findViewById(R.id.title_list);
        // Position 1 with id 1 picks the second row of the popup's list.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Activity about = open(shadowOf(ranking).getNextStartedActivity());
        // The intro page is recognised by a visible TextView showing the club_about_text string
        // exactly.
        assertNotNull(find(about.getWindow().getDecorView(), about.getString(R.string.club_about_text)));
    }

    /** LEGACY: NATIVE graphics' BitmapFactory.decodeFile needs java.io opened to Robolectric on Java 17. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aCreatedClubIsMyClubAndRanked() throws Exception {
        // Same create click as in aMemberCannotCreateAnotherClub, but with this user it must lead
        // on to the info page rather than only show a toast.
        TestServers.login("13800009010", "123456");
        Activity create = open(DisplayFragmentWithBackBtnEnum.CLUB_CREATE, null);
        click(create.findViewById(R.id.tv_create_club));
        // The info page is started asynchronously, so the test idles until an intent is recorded.
        // Peek leaves that intent in the queue for the next line.
        TestServers.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        Activity info = open(shadowOf(create).getNextStartedActivity());
        ((EditText) info.findViewById(R.id.et_club_name)).setText("小创社");
        ((EditText) info.findViewById(R.id.et_club_notice)).setText("一起创造");

        // the picture: picked from the gallery (a file answers the pick), cropped here, uploaded
        click(info.findViewById(R.id.riHead));
        // A 40x40 solid magenta PNG is written to the app cache; its file Uri becomes the
        // gallery's answer below.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "club_pic.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        // try-with-resources closes the stream, so the PNG is fully written before the page reads
        // it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The popped request intent is passed back so that the result matches the request the page
        // made. RESULT_OK with the file Uri as data answers it.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitForToast("头像上传成功");

        click(info.findViewById(R.id.tv_create_club));
        // The create click raises a confirmation dialog, and its tvSend view confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSend));
        waitForToast("社团创建成功");
        Activity mine = open(shadowOf(info).getNextStartedActivity());
        waitFor(mine, "小创社");
        assertEquals("一起创造", text(mine, R.id.tv_club_context));
        // The join button now reads as the group-chat entry, so the creator counts as a member.
        assertEquals("进入群聊", text(mine, R.id.tv_club_add));

        // a new club has no score yet: it ranks last, at the list's end
        Activity ranking = open(DisplayFragmentWithBackBtnEnum.CLUB_RANKING, null);
        waitFor(ranking, "晨曦");
        RecyclerView list = ((PullToRefreshRecycleView) ranking.findViewById(R.id.recycleview_list))
                .getRefreshableView();
        // Scrolls to the last adapter position, getItemCount minus one, because find only searches
        // rows that are bound into the view tree. With n clubs listed, the new one sits at index
        // n-1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(ranking, "小创社");
    }

    @Test
    public void myClubSignsInAndOpensTheGroupChat() throws Exception {
        TestServers.login("13800009001", "123456");
        Bundle args = new Bundle();
        // clubId 0 with flag myClub, the same pair that myClub() builds, opens the logged-in
        // user's own club.
        args.putLong("clubId", 0);
        args.putString("flag", "myClub");
        Activity mine = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, args);
        waitFor(mine, "星光社");
        assertEquals("星星", text(mine, R.id.tv_club_second_name));
        assertEquals("空缺", text(mine, R.id.tv_club_second_name2));
        // The day count is read before signing in. The sign-in must add 10, so for example 5
        // becomes 15.
        int day = Integer.parseInt(text(mine, R.id.tv_day));

        click(mine.findViewById(R.id.tv_club_sign));
        waitFor(mine, "已签到");
        assertEquals(String.valueOf(day + 10), text(mine, R.id.tv_day));

        click(mine.findViewById(R.id.tv_club_add));
        Intent chat = shadowOf(mine).getNextStartedActivity();
        // Only the intent is checked and the chat screen is not started. userId club_1 and
        // chatType 2 are the extras it would be opened with.
        assertEquals("chatuidemo.ui.ChatActivity", chat.getComponent().getClassName());
        assertEquals("club_1", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    @Test
    public void theLeaderRemovesAMember() throws Exception {
        TestServers.login("13800009003", "123456");
        Activity mine = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, myClub());
        waitFor(mine, "月亮湾");
        click(mine.findViewById(R.id.rl_club_sum));
        Activity members = open(shadowOf(mine).getNextStartedActivity());
        waitFor(members, "小月");
        // inRow climbs from the member's name to its list row and returns that row's remove
        // control.
        click(inRow(members, "小月", R.id.tv_club_yc));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSend));
        waitForToast("操作成功");
        // The row leaves after the toast, so the test polls for the name to vanish. Another member
        // must still show, which proves the list did not simply empty out.
        TestServers.idleUntil(() -> find(members.getWindow().getDecorView(), "小月") == null);
        assertNull(find(members.getWindow().getDecorView(), "小月"));
        assertNotNull(find(members.getWindow().getDecorView(), "阿湾"));
    }

    @Test
    public void theLeaderAcceptsAnApplicationAndTheApplicantIsAMember() throws Exception {
        // Two logins take part: the applicant applies to club 4, then the second phone answers on
        // its notices page, and membersOf(4) lists the result.
        applyToChenxi("13800009006");
        answerOnTheNotices("13800009005", "小晴", R.id.tv_club_pass);
        assertNotNull(find(membersOf(4).getWindow().getDecorView(), "小晴"));
    }

    @Test
    public void aRefusedApplicantStaysOutside() throws Exception {
        applyToChenxi("13800009007");
        answerOnTheNotices("13800009005", "小雷", R.id.tv_club_reject);
        Activity members = membersOf(4);
        // An existing member still showing proves the list loaded, so the missing applicant is a
        // real absence and not an empty page.
        assertNotNull(find(members.getWindow().getDecorView(), "晨晨"));
        assertNull(find(members.getWindow().getDecorView(), "小雷"));
    }

    @Test
    public void anInvitedUserAcceptsAndJoins() throws Exception {
        TestServers.login("13800009003", "123456");
        // A one-element array, because the anonymous listener can only write to an effectively
        // final local.
        final boolean[] sent = {false};
        MessagePresenterListener listener = new MessagePresenterListener() {
            @Override
            public void DoClubInviteSuccess() {
                sent[0] = true;
            }
        };
        // getInstance hands out a shared presenter, so the listener is removed once the invite is
        // sent and cannot fire in later steps.
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
        presenter.doClubInvite(10912);
        TestServers.idleUntil(() -> sent[0]);
        presenter.removeListener(listener);

        // The invited user answers on their own notices page, where the request shows the leader's
        // name.
        Activity notices = answerOnTheNotices("13800009012", "月亮团长", R.id.tv_club_pass);
        assertNull(find(notices.getWindow().getDecorView(), "邀请"));
        Activity mine = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, myClub());
        waitFor(mine, "月亮湾");
        // The join button reads as the group-chat entry once the invite has been accepted.
        assertEquals("进入群聊", text(mine, R.id.tv_club_add));
    }

    @Test
    public void theLeaderEditsTheNotice() throws Exception {
        TestServers.login("13800009008", "123456");
        // The controller is kept, not just the activity, so the page can be paused and resumed
        // after the edit.
        ActivityController<DisplayFragmentWithBackBtnActivity> mine = controller(
                intent(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, myClub()));
        waitFor(mine.get(), "花语社团公告");
        click(mine.get().findViewById(R.id.tv_club_edit));
        Activity edit = open(shadowOf(mine.get()).getNextStartedActivity());
        EditText notice = (EditText) edit.findViewById(R.id.et_club_about_edit);
        assertEquals("花语社团公告", notice.getText().toString());
        notice.setText("今晚八点赏花");
        click(edit.findViewById(R.id.tv_right_view));
        waitForToast("修改成功");
        // A successful save closes the edit page; compare the refused save, which keeps it open.
        assertTrue(edit.isFinishing());
        // The pause-resume cycle is what must bring the edited notice onto the details page.
        mine.pause().resume();
        waitFor(mine.get(), "今晚八点赏花");
    }

    // the rules

    @Test
    public void aMemberCannotCreateAnotherClub() throws Exception {
        TestServers.login("13800009001", "123456");
        Activity create = open(DisplayFragmentWithBackBtnEnum.CLUB_CREATE, null);
        click(create.findViewById(R.id.tv_create_club));
        waitForToast(create.getString(R.string.club_create_has_join));
        // The toast is the only outcome: no info page is started.
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void aPlainMemberCannotEditTheNotice() throws Exception {
        TestServers.login("13800009009", "123456");
        Activity mine = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, myClub());
        // waitFor needs an exact match, so this waits for a TextView whose whole text is 花语.
        waitFor(mine, "花语");
        assertEquals(View.GONE, mine.findViewById(R.id.tv_club_edit).getVisibility());
        Bundle args = new Bundle();
        // The edit page is opened directly with the current notice, because its button is hidden
        // for this user.
        args.putString("notice", "花语");
        Activity edit = open(DisplayFragmentWithBackBtnEnum.CLUB_NOTIC_EEDIT, args);
        ((EditText) edit.findViewById(R.id.et_club_about_edit)).setText("我来改公告");
        click(edit.findViewById(R.id.tv_right_view));
        waitForToast("没有权限");
        // The refused save leaves the edit page open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aFullClubTakesNoApplication() throws Exception {
        TestServers.login("13800009011", "123456");
        Bundle args = new Bundle();
        args.putLong("clubId", 3);
        args.putString("flag", "otherClub");
        Activity full = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, args);
        waitFor(full, "满员团");
        // The member count of 30 is shown before the join is attempted and refused.
        assertEquals("30", text(full, R.id.tv_club_sum));
        click(full.findViewById(R.id.tv_club_add));
        waitForToast("社团人数已达上限");
    }

    /** The user asks to join 晨曦 (club 4) from its page. */
    private void applyToChenxi(String phone) throws Exception {
        TestServers.login(phone, "123456");
        Bundle args = new Bundle();
        args.putLong("clubId", 4);
        args.putString("flag", "otherClub");
        Activity club = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, args);
        waitFor(club, "晨曦");
        click(club.findViewById(R.id.tv_club_add));
        waitForToast("申请成功");
        // Ends the applicant's screens before the next login in the same test.
        closeAll();
    }

    /** The user answers the request that shows name on the club notices, and the row goes. */
    private Activity answerOnTheNotices(String phone, String name, int button) throws Exception {
        TestServers.login(phone, "123456");
        Activity notices = open(DisplayFragmentWithBackBtnEnum.CLUB_MY_NOTIFY, null);
        waitFor(notices, name);
        click(inRow(notices, name, button));
        // The pass or reject click raises a confirmation dialog, and tvSend confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSend));
        waitForToast("操作成功");
        // The row leaves asynchronously after the toast, so the test polls until no visible
        // TextView shows the name.
        TestServers.idleUntil(() -> find(notices.getWindow().getDecorView(), name) == null);
        assertNull(find(notices.getWindow().getDecorView(), name));
        return notices;
    }

    private Activity membersOf(long clubId) throws Exception {
        Bundle args = new Bundle();
        args.putLong("clubId", clubId);
        args.putInt("clubRole", 2);
        Activity members = open(DisplayFragmentWithBackBtnEnum.CLUB_MEMBER, args);
        // Returns only after a TextView showing exactly 团长 is visible.
        waitFor(members, "团长");
        return members;
    }

    /**
     * Builds a fresh Bundle on every call, so no caller's changes leak into another.
     */
    private static Bundle myClub() {
        Bundle args = new Bundle();
        args.putLong("clubId", 0);
        args.putString("flag", "myClub");
        return args;
    }

    private static Intent intent(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        // The page travels as the enum's int value under BUNDLE_KEY_PAGE. args goes under
        // BUNDLE_KEY_ARGS and may be null, as several callers pass.
        return new Intent(RuntimeEnvironment.getApplication(), DisplayFragmentWithBackBtnActivity.class)
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args);
    }

    private FragmentActivity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        return open(intent(page, args));
    }

    private FragmentActivity open(Intent intent) {
        return controller(intent).get();
    }

    private ActivityController<DisplayFragmentWithBackBtnActivity> controller(Intent intent) {
        // Every club page goes through this one launch path, so each one is followed by a single
        // idle.
        ActivityController<DisplayFragmentWithBackBtnActivity> c =
                TestServers.launch(DisplayFragmentWithBackBtnActivity.class, intent);
        // Runs posted start-up work before the caller looks at any views.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static Fragment fragment(FragmentActivity activity) {
        // The page's fragment lives in R.id.container; findFragmentById returns null if none is
        // attached there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks and lets the main looper run (the click debouncing re-arms there). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so the assert catches
        // clicks on views that do nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        TestServers.idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
        assertNotNull("shows " + text, find(activity.getWindow().getDecorView(), text));
    }

    private static void waitForToast(String text) throws Exception {
        TestServers.idleUntil(() -> ShadowToast.showedToast(text));
        assertTrue("toast " + text, ShadowToast.showedToast(text));
    }

    /** The shown TextView whose text is text, or null. */
    private static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE branches are
        // skipped entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match must be on the full text, so a TextView holding a longer string that contains
        // text is not returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the first visible match wins when a name shows twice.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view id in the list row that shows text. */
    private static View inRow(Activity activity, String text, int id) {
        View row = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched TextView until its parent is the RecyclerView; that ancestor is
        // the list row, and the button is then looked up inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }
}
