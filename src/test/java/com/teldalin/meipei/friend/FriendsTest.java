/*
 * Robolectric tests that play several users against TestServers, switching the logged-in user
 * partway through a test. One user sends a friend request, another finds it in the request list
 * and accepts or refuses it, and each side's local friend table is checked after a fresh sync. The
 * tests also cover the sorted friend list with its letter side bar and the once-a-day SMS call.
 * Server answers arrive asynchronously, so outcomes are read from toasts and from finishing
 * activities after idleUntil waits. The tests rely on accounts, ids and friendships that the test
 * server has preset.
 */
package com.teldalin.meipei.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.AddFriendActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.FriendSendSmsActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding friends, answering requests, the friend list and calling a friend by SMS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = FriendScreens.TALL)
public class FriendsTest {

    /**
     * The id goes in as a long extra under "friendId", which is the same key the ADD_FRIEND page
     * takes in its args Bundle.
     */
    private static AddFriendActivity addFriend(long friendId) {
        return FriendScreens.start(AddFriendActivity.class,
                new Intent(App.getContext(), AddFriendActivity.class).putExtra("friendId", friendId));
    }

    /** Sends a request from the ADD_FRIEND page. */
    private static DisplayFragmentWithBackBtnActivity requestOnPage(long friendId, String say) {
        Bundle args = new Bundle();
        args.putLong("friendId", friendId);
        DisplayFragmentWithBackBtnActivity page = FriendScreens.open(DisplayFragmentWithBackBtnEnum.ADD_FRIEND, args);
        ((EditText) page.findViewById(R.id.edt_content)).setText(say);
        // This only sends the request and does not wait for the answer; callers wait on the toast
        // the server's reply produces.
        FriendScreens.click(page.findViewById(R.id.btn_msg_send));
        return page;
    }

    /** Sends a request that the server refuses; the page stays, and is left as a person leaves it. */
    private static void refused(long friendId, String say, String why) throws Exception {
        DisplayFragmentWithBackBtnActivity page = requestOnPage(friendId, say);
        awaitToast(why);
        // A refused request leaves the page open, whereas an accepted one finishes it, as the
        // tests check with isFinishing.
        assertFalse(page.isFinishing());
        page.finish();
    }

    private static RecyclerView requests() throws Exception {
        // The request list is opened with null args.
        DisplayFragmentWithBackBtnActivity page = FriendScreens.open(DisplayFragmentWithBackBtnEnum.FRIEND_REQUEST, null);
        RecyclerView rows = ((PullToRefreshRecycleView) page.findViewById(R.id.recycleview_list)).getRefreshableView();
        // The count is of attached children, so this waits until the server's answer has been
        // bound and more than one child is attached.
        TestServers.idleUntil(() -> rows.getChildCount() > 1);
        // Runs a few frames after the data arrives so the new rows are laid out before a caller
        // searches them.
        FriendScreens.settle();
        return rows;
    }

    private static void awaitToast(String text) throws Exception {
        TestServers.idleUntil(() -> ShadowToast.showedToast(text));
        // The check is repeated as an assertion so a wait that ends without the toast fails with
        // the expected text as its message.
        assertTrue(text, ShadowToast.showedToast(text));
    }

    @Test
    public void aRequestIsSeenAndAcceptedAndBothListEachOther() throws Exception {
        TestServers.login("13800007007", "123456");
        // The logged-in sender asks user 10708; the sender's own id, 10707, is checked later on
        // the other side.
        AddFriendActivity add = addFriend(10708);
        TestServers.savePng(add.getWindow().getDecorView(), "friend_add");
        ((EditText) add.findViewById(R.id.edt_content)).setText("我是周杰");
        FriendScreens.click(add.findViewById(R.id.btn_msg_send));
        awaitToast("好送请求成功");
        // On success the add screen finishes itself.
        assertTrue(add.isFinishing());

        // Logging in as the addressee makes the request show up in that user's request list.
        TestServers.login("13800007008", "123456");
        RecyclerView rows = requests();
        TestServers.savePng(rows.getRootView(), "friend_requests");
        FriendScreens.click(FriendScreens.row(rows, "周杰"));
        // The dialog's root is reached through one of its known views, so its whole tree can be
        // searched for the request's message.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure).getRootView();
        assertTrue(FriendScreens.texts(dialog).contains("我是周杰"));
        FriendScreens.click(dialog.findViewById(R.id.txv_sure));
        awaitToast(App.getContext().getString(R.string.message_list_suggest));
        // Accepting writes the sender into the accepter's local friend table at once, without
        // needing a new sync.
        assertTrue(FriendsHelper.isFriend(10707));

        // Each side is checked after its own fresh login and sync, which shows the server lists
        // the friendship in both directions.
        FriendScreens.loginWithFriends("13800007007");
        assertTrue(FriendsHelper.isFriend(10708));
        FriendScreens.loginWithFriends("13800007008");
        assertTrue(FriendsHelper.isFriend(10707));
    }

    @Test
    public void theFriendListIsSortedByPinyinWithTheSideBar() throws Exception {
        FriendScreens.loginWithFriends("13800007005");
        Bundle args = new Bundle();
        // The flag value 2 is passed through exactly as given.
        args.putInt("flag", 2);
        DisplayFragmentWithBackBtnActivity page = FriendScreens.open(DisplayFragmentWithBackBtnEnum.FRIENDS_LIST, args);
        TestServers.savePng(page.getWindow().getDecorView(), "friend_list");
        ListView list = (ListView) page.findViewById(R.id.list_contact);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txv_name)).getText().toString());
        }
        // The rows must be in pinyin order of the names' first letters (C, L, S), not in the order
        // the server sent them.
        assertEquals("[陈晨, 李雷, 孙丽]", names.toString());
        assertEquals("L", ((TextView) list.getChildAt(1).findViewById(R.id.tv_catalog)).getText().toString());

        SideBar bar = (SideBar) page.findViewById(R.id.sidrbar);
        // This aims at the middle of slot 11 when the side bar's inner height is split into 27
        // equal slots. For example, with a height of 1000 and no padding, y is about 426, and 426
        // / 1000 × 27 is about 11.5, which lands in slot 11. The assertion expects that slot to be
        // L.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * (11.5f / 27);
        // The touch is an ACTION_DOWN at x = 5 with zero down and event times; a single down event
        // is enough to select the letter and show it in the dialog text.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("L", ((TextView) page.findViewById(R.id.txv_dialog)).getText().toString());

        // Clicking a row's content starts the friend's home page; the started intent is read from
        // the shadow instead of being launched.
        FriendScreens.click(list.getChildAt(0).findViewById(R.id.llytContent));
        Intent friend = shadowOf(page).getNextStartedActivity();
        assertEquals(DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE.getValue(),
                friend.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals(10706, friend.getBundleExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS).getLong("otherUid"));
    }

    @Test
    public void requestsAreRefusedWhereTheServerSays() throws Exception {
        TestServers.login("13800007009", "123456");
        // The first request to 10701 succeeds and finishes the page, which is what makes the next
        // request a duplicate.
        DisplayFragmentWithBackBtnActivity asked = requestOnPage(10701, "你好呀");
        awaitToast("好送请求成功");
        assertTrue(asked.isFinishing());
        refused(10701, "再问一次", "已经发送过好友请求了");
        // 10709 is the logged-in user's own id, which the server refuses to add as a friend.
        refused(10709, "我自己", "不能添加自己为好友");
        // The server refuses 10705 as someone already a friend of this user.
        refused(10705, "老朋友", "你们已经是好友了");
        // the page's send-a-mood button sends the request too
        ShadowToast.reset();
        Bundle args = new Bundle();
        args.putLong("friendId", 10701);
        DisplayFragmentWithBackBtnActivity again = FriendScreens.open(DisplayFragmentWithBackBtnEnum.ADD_FRIEND, args);
        // Here the request goes through tv_send, the send-a-mood button, instead of btn_msg_send.
        FriendScreens.click(again.findViewById(R.id.tv_send));
        awaitToast("已经发送过好友请求了");
        again.finish();

        // the asked user refuses: no friendship
        TestServers.login("13800007001", "123456");
        RecyclerView rows = requests();
        FriendScreens.click(FriendScreens.row(rows, "孙丽"));
        // The dialog's cancel button refuses the request.
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_cancel));
        awaitToast(App.getContext().getString(R.string.message_list_suggest));
        // The refused request disappears from the rows, and the sender, 10709, does not become a
        // friend.
        assertFalse(FriendScreens.texts(rows).contains("孙丽"));
        assertFalse(FriendsHelper.isFriend(10709));
    }

    @Test
    public void aMoodWithTheRequestGoesToThePayStep() throws Exception {
        TestServers.login("13800007009", "123456");
        AddFriendActivity add = addFriend(10702);
        RecyclerView minds = ((PullToRefreshRecycleView) add.findViewById(R.id.recycleview__list)).getRefreshableView();
        // The wait needs more than two attached children so that getChildAt(2) below exists.
        TestServers.idleUntil(() -> minds.getChildCount() > 2);
        FriendScreens.click(add.findViewById(R.id.tv_send));
        // The check comes right after the click with no wait, because this toast appears when no
        // mood has been chosen, before the request with a mood is sent.
        assertTrue(ShadowToast.showedToast("请选择心意"));
        FriendScreens.click(minds.getChildAt(2));
        FriendScreens.click(add.findViewById(R.id.tv_send));
        // When the request carries a mood the screen finishes and starts the pay step instead of
        // showing a toast.
        TestServers.idleUntil(add::isFinishing);
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("type", 0));
        // The user name sent to payment is "ngm" followed by the friend's id, the same pattern the
        // chat screen uses as its user id.
        assertEquals("ngm10702", pay.getStringExtra("userName"));
        assertEquals(1.0, pay.getDoubleExtra("money", 0), 0.001);
        // The order id only has to be non-empty, since its value comes from the server.
        assertFalse(pay.getStringExtra("orderId").isEmpty());
    }

    @Test
    public void aFriendIsCalledByTextOnceADay() throws Exception {
        FriendScreens.loginWithFriends("13800007005");
        // Each case copies this intent with new Intent(call) and overrides friendId, so the base
        // intent stays pointed at 10706.
        Intent call = new Intent(App.getContext(), FriendSendSmsActivity.class).putExtra("friendId", 10706L)
                .putExtra("myName", "赵敏");
        // an ordinary number goes through the SMS gateway, with the caller's name in the template
        FriendSendSmsActivity ordinary = FriendScreens.start(FriendSendSmsActivity.class,
                new Intent(call).putExtra("friendId", 10704L));
        ((EditText) ordinary.findViewById(R.id.ev_say)).setText("周末去爬山吗");
        FriendScreens.click(ordinary.findViewById(R.id.txv_sure));
        TestServers.idleUntil(ordinary::isFinishing);
        assertTrue(ShadowToast.showedToast("发送成功"));
        // This takes the most recent message that the test SMS gateway recorded.
        JsonObject text = TestServers.SMS.sent.get(TestServers.SMS.sent.size() - 1);
        assertEquals("13800007004", text.get("to").getAsString());
        // The template data holds only the caller's name from "myName", not the text typed into
        // the screen.
        assertEquals("[\"赵敏\"]", text.get("datas").toString());
        // The toast record is cleared so the await below needs a fresh success toast from this
        // call.
        ShadowToast.reset();

        // Friend 10706 is called with the unchanged base intent; its success is read from the
        // toast and the finishing screen, not from the gateway record.
        FriendSendSmsActivity sms = FriendScreens.start(FriendSendSmsActivity.class, call);
        TestServers.savePng(sms.getWindow().getDecorView(), "friend_send_sms");
        ((EditText) sms.findViewById(R.id.ev_say)).setText("晚上一起吃饭吗");
        FriendScreens.click(sms.findViewById(R.id.txv_sure));
        awaitToast("发送成功");
        assertTrue(sms.isFinishing());

        // A second call to the same friend on the same day is refused with a toast.
        FriendSendSmsActivity again = FriendScreens.start(FriendSendSmsActivity.class, call);
        FriendScreens.click(again.findViewById(R.id.txv_sure));
        awaitToast("你今天已呼叫该用户了，请明天再呼叫");

        // a caller with under 20 points
        FriendScreens.loginWithFriends("50112000706");
        FriendScreens.click(FriendScreens.start(FriendSendSmsActivity.class, new Intent(call).putExtra("friendId", 10705L))
                .findViewById(R.id.txv_sure));
        awaitToast("你积分不足20，无法使用呼叫");
    }
}
