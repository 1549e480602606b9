/*
 * Drives the friend-finding screens through the FriendScreens helpers. Each test logs in a seeded
 * user and opens a page, then waits with TestServers.idleUntil until the expected names appear
 * among a RecyclerView's texts. It saves a screenshot and finally checks which names are absent.
 * Started activities are read from the launching activity's shadow and, where the test follows
 * them, started with FriendScreens.start. A picker's result is fed back by hand with
 * receiveResult.
 */
package com.teldalin.meipei.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.CitiesActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.location.LocationHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = FriendScreens.TALL)
public class FindPeopleTest {

    @Test
    public void searchByGenderAndCityListsTheMatchingPeople() throws Exception {
        TestServers.login("13800007001", "123456");
        DisplayFragmentWithBackBtnActivity search = FriendScreens.open(DisplayFragmentWithBackBtnEnum.SEARCH_FRIENDS, null);
        FriendScreens.click(search.findViewById(R.id.rl_sex));
        // The sex row opens a dialog, and linear_men picks men.
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_men));
        FriendScreens.click(search.findViewById(R.id.rl_age));
        FriendScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_age4)); // 27 to 35
        FriendScreens.click(search.findViewById(R.id.rl_city));
        Intent pick = shadowOf(search).getNextStartedActivity();
        assertEquals(CitiesActivity.class.getName(), pick.getComponent().getClassName());

        // the city picker: a province, then its city
        CitiesActivity cities = FriendScreens.start(CitiesActivity.class, pick);
        ListView list = (ListView) cities.findViewById(R.id.lv_cities);
        // Two clicks at position 0 with a null view: the first picks the first province and the
        // second picks the first city of the refreshed list. After that the picker must be
        // finishing.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so receiveResult hands its
        // result intent to the search page under the original request.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The address joins province and city, here the same name twice.
        assertEquals("北京北京", ((TextView) search.findViewById(R.id.tv_addr)).getText().toString());

        FriendScreens.click(search.findViewById(R.id.btn_search));
        DisplayFragmentWithBackBtnActivity results = FriendScreens.start(DisplayFragmentWithBackBtnActivity.class,
                shadowOf(search).getNextStartedActivity());
        RecyclerView rows = ((PullToRefreshRecycleView) results.findViewById(R.id.recycleview)).getRefreshableView();
        TestServers.idleUntil(() -> FriendScreens.texts(rows).contains("张伟"));
        TestServers.savePng(results.getWindow().getDecorView(), "friend_search_results");
        List<String> shown = FriendScreens.texts(rows);
        assertTrue(shown.toString(), shown.contains("张伟"));
        assertFalse(shown.contains("李雷")); // born 1988
        assertFalse(shown.contains("周杰")); // in Shanghai
        assertFalse(shown.contains("林小雨")); // a woman
    }

    @Test
    public void theFindTabOpensItsPages() throws Exception {
        TestServers.login("13800007001", "123456");
        MainActivity main = FriendScreens.start(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        FriendScreens.click(main.findViewById(R.id.rb_main_find));
        TestServers.savePng(main.getWindow().getDecorView(), "friend_find_tab");
        // entries and pages are paired by index. Two entries lead to TOPIC_MORE and two to
        // CLUB_RANKING, so only the page value is checked and not distinct screens.
        int[] entries = {R.id.ll_search_condition, R.id.ll_people_nearby, R.id.ll_friends_topic, R.id.ll_hot_topic,
                R.id.ll_cheats, R.id.ll_club_ranking, R.id.iv_bg, R.id.ll_shopping};
        DisplayFragmentWithBackBtnEnum[] pages = {DisplayFragmentWithBackBtnEnum.SEARCH_FRIENDS,
                DisplayFragmentWithBackBtnEnum.NEAR_USERS, DisplayFragmentWithBackBtnEnum.TOPIC_MORE,
                DisplayFragmentWithBackBtnEnum.TOPIC_MORE, DisplayFragmentWithBackBtnEnum.RAIDERS_CHEATS,
                DisplayFragmentWithBackBtnEnum.CLUB_RANKING, DisplayFragmentWithBackBtnEnum.CLUB_RANKING,
                DisplayFragmentWithBackBtnEnum.MALL};
        for (int i = 0; i < entries.length; i++) {
            FriendScreens.click(main.findViewById(entries[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            // 0 is the fallback, so an intent without the page extra fails the check.
            assertEquals(pages[i].getValue(), next.getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        }
        FriendScreens.click(main.findViewById(R.id.ll_suggested_users));
        Intent suggested = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestedUsersActivity.class.getName(), suggested.getComponent().getClassName());
        // The fallback is -1 rather than 0, so a missing type extra cannot pass as 0.
        assertEquals(0, suggested.getIntExtra("type", -1));
        FriendScreens.click(main.findViewById(R.id.ll_red_envelope));
        // The red envelope entry only shows a toast and starts no page.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.find_red_envelope)));
        FriendScreens.click(main.findViewById(R.id.ll_send_code));
        // The send-code toast comes after a server round trip, so it is polled for.
        TestServers.idleUntil(() -> ShadowToast.showedToast("发送成功"));
        assertTrue(ShadowToast.showedToast("发送成功"));
    }

    @Test
    public void nearbyListsThePeopleNearTheReportedPlaceAndAddsOne() throws Exception {
        TestServers.login("13800007005", "123456");
        new LocationHelper().startLocation(App.self, null, false); // as SplashActivity does
        // settle runs after the location start and before the page opens, so the location is in
        // place when the nearby search runs.
        FriendScreens.settle();
        DisplayFragmentWithBackBtnActivity nearby = FriendScreens.open(DisplayFragmentWithBackBtnEnum.NEAR_USERS, null);
        RecyclerView rows = ((PullToRefreshRecycleView) nearby.findViewById(R.id.recycleview)).getRefreshableView();
        TestServers.idleUntil(() -> FriendScreens.texts(rows).containsAll(List.of("张伟", "李雷")));
        TestServers.savePng(nearby.getWindow().getDecorView(), "friend_nearby");
        List<String> shown = FriendScreens.texts(rows);
        assertTrue(shown.toString(), shown.contains("张伟") && shown.contains("李雷"));
        assertFalse(shown.contains("王芳")); // in Guangzhou
        assertFalse(shown.contains("赵敏")); // me

        // The add button is taken from the row that shows the first expected user.
        FriendScreens.click(FriendScreens.row(rows, "张伟").findViewById(R.id.tv_add_buddy));
        TestServers.idleUntil(() -> ShadowToast.showedToast(nearby.getString(R.string.add_friend_has_send_tips_success)));
        // Lets the row rebind after the success toast, so its texts show the sent label.
        FriendScreens.settle();
        assertTrue(FriendScreens.texts(FriendScreens.row(rows, "张伟")).contains(nearby.getString(R.string.add_friend_has_send)));
    }

    @Test
    public void suggestedUsersAreOfTheOtherGender() throws Exception {
        TestServers.login("13800007003", "123456");
        SuggestedUsersActivity activity = FriendScreens.start(SuggestedUsersActivity.class,
                new Intent(App.getContext(), SuggestedUsersActivity.class).putExtra("type", 0));
        RecyclerView rows = ((PullToRefreshRecycleView) activity.findViewById(R.id.recycleview)).getRefreshableView();
        TestServers.idleUntil(() -> FriendScreens.texts(rows).containsAll(List.of("张伟", "周杰")));
        TestServers.savePng(activity.getWindow().getDecorView(), "friend_suggested");
        List<String> shown = FriendScreens.texts(rows);
        assertTrue(shown.toString(), shown.contains("张伟") && shown.contains("周杰"));
        assertFalse(shown.contains("李雷")); // already her friend
        assertFalse(shown.contains("林小雨")); // a woman

        // the page of the same list
        Bundle args = new Bundle();
        // type 0 matches the extra the activity above received, so the page must list the same
        // users.
        args.putInt("type", 0);
        DisplayFragmentWithBackBtnActivity page = FriendScreens.open(DisplayFragmentWithBackBtnEnum.SUGGEST_USERS, args);
        RecyclerView pageRows = ((PullToRefreshRecycleView) page.findViewById(R.id.recycleview)).getRefreshableView();
        TestServers.idleUntil(() -> FriendScreens.texts(pageRows).contains("张伟"));
    }
}
