/*
 * Tests of the PERSON_HOMEPAGE page seen by a stranger and by a friend. A page is opened with
 * "otherUid" and then polled until an expected text shows, since the profile loads asynchronously.
 * After that the tests check the main button's label and the intents that it and the call control
 * start. They also pick title-menu entries by their position in the popup's list, and the
 * position's meaning depends on the menu built for that viewer and page.
 */
package com.teldalin.meipei.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.AddFriendActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.FriendSendSmsActivity;
import com.teldalin.meipei.fragment.PersonHomePageFragment;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.utils.litepal.FriendsHelper;

import chatuidemo.ui.ChatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PERSON_HOMEPAGE: another user's data and topics, and what one does there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = FriendScreens.TALL)
public class PersonHomePageTest {

    private static DisplayFragmentWithBackBtnActivity openPage(long uid, final String shows) throws Exception {
        Bundle args = new Bundle();
        args.putLong("otherUid", uid);
        final DisplayFragmentWithBackBtnActivity page = FriendScreens.open(DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
        // The wait ends only once the profile text is in the window, which guards against the
        // page's empty first layout.
        TestServers.idleUntil(() -> FriendScreens.texts(page.getWindow().getDecorView()).contains(shows));
        FriendScreens.settle();
        return page;
    }

    /** Picks an entry of the page's top right menu. */
    private static void menu(DisplayFragmentWithBackBtnActivity page, int index) {
        // Clicking tv_sure opens the popup menu; it has to be open before its content view's list
        // is clicked.
        FriendScreens.click(page.findViewById(R.id.tv_sure));
        // This takes the first fragment in the support manager as the page's
        // PersonHomePageFragment, in order to reach its titleRightPopup field.
        PersonHomePageFragment fragment = (PersonHomePageFragment) page.getSupportFragmentManager().getFragments().get(0);
        ((ListView) fragment.titleRightPopup.getContentView().findViewById(R.id.title_list)).performItemClick(null, index, 0);
        FriendScreens.settle();
    }

    @Test
    public void anotherUsersPageShowsTheirDataAndTopicsAndAsksToAddThem() throws Exception {
        TestServers.login("13800007009", "123456");
        DisplayFragmentWithBackBtnActivity page = openPage(10702, "男人 张伟");
        TestServers.savePng(page.getWindow().getDecorView(), "friend_person_homepage");
        List<String> shown = FriendScreens.texts(page.getWindow().getDecorView());
        // The failure message holds every shown text, so a missing field can be seen.
        assertTrue(shown.toString(), shown.contains("程序员一枚") && shown.contains("60"));
        Button add = (Button) page.findViewById(R.id.btn_add_buddy);
        // A user who is not a friend gets the add-friend label on this button.
        assertEquals("加好友", add.getText().toString());

        FriendScreens.click(add);
        Intent addFriend = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), addFriend.getComponent().getClassName());
        assertEquals(10702, addFriend.getLongExtra("friendId", 0));
        // The add screen receives the whole profile as a serialized UserCommon along with the id.
        assertEquals("张伟", ((UserCommon) addFriend.getSerializableExtra("userCommon")).getName());

        // report the user
        menu(page, 0);
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_age3));
        TestServers.idleUntil(() -> ShadowToast.showedToast("举报成功"));
        assertTrue(ShadowToast.showedToast("举报成功"));

        // the topics of a user who has some, and the tab of their tasks
        DisplayFragmentWithBackBtnActivity topics = openPage(10002, "今天早上跑了十公里，有一起的吗？");
        FriendScreens.click(topics.findViewById(R.id.rdoBtn_task));
        // The tasks tab is only captured as an image, with no assertion on it.
        TestServers.savePng(topics.getWindow().getDecorView(), "friend_person_tasks");
    }

    @Test
    public void aFriendsPageChatsFollowsAndDeletes() throws Exception {
        // The friend list is synced first so the page knows 10710 is a friend and shows the chat
        // label.
        FriendScreens.loginWithFriends("13800007009");
        DisplayFragmentWithBackBtnActivity page = openPage(10710, "男人 刘洋");
        Button chat = (Button) page.findViewById(R.id.btn_add_buddy);
        assertEquals("聊天", chat.getText().toString());
        FriendScreens.click(chat);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The chat partner is addressed as "ngm" followed by the user id.
        assertEquals("ngm10710", open.getStringExtra("userId"));
        FriendScreens.click(page.findViewById(R.id.rl_call));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendSendSmsActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(10710, call.getLongExtra("friendId", 0));

        // 设为男闺蜜 (the third entry for a woman on a man's page), cancel it, and not again within a day
        menu(page, 2);
        // The first pick sets the relation; the second asks for confirmation through tvSend and
        // cancels it.
        TestServers.idleUntil(() -> ShadowToast.showedToast("设置成功"));
        assertTrue(ShadowToast.showedToast("设置成功"));
        menu(page, 2);
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSend));
        TestServers.idleUntil(() -> ShadowToast.showedToast("取消成功"));
        menu(page, 2);
        // The third pick is checked straight after menu()'s 100 ms settle, with no idleUntil.
        assertTrue(ShadowToast.showedToast("24小时之内不能再设对方为闺蜜"));

        // delete the friend: the page offers adding again, and the local list drops him
        menu(page, 1);
        // Entry 1 deletes the friend after confirmation through tvSend.
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSend));
        // The button switching back to the add-friend label shows the page noticed the deletion.
        TestServers.idleUntil(() -> "加好友".equals(chat.getText().toString()));
        assertEquals("加好友", chat.getText().toString());
        assertFalse(FriendsHelper.isFriend(10710));
        // The deleted friend, after his own sync, no longer lists this user, 10709.
        FriendScreens.loginWithFriends("13800007010");
        assertFalse(FriendsHelper.isFriend(10709));
    }
}
