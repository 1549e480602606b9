/*
 * Exercises the mine tab, tasks, rankings, minds, blessings, flowers and the guide pages against
 * the test servers under Robolectric. setUp attaches recorder to the shared presenter, and it
 * appends points from shares and an "address" marker to got. start launches a screen from any
 * intent and idles briefly so its first requests go out. click runs what each click posted, and
 * text, texts and rowOf read the views. tearDown drains the main looper before detaching recorder.
 * It also clears BlessInfoFragment.SELECTFRIENDS, a static selection that would otherwise carry
 * into later tests.
 */
package com.teldalin.meipei.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.BlessDetailsActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.FlowerSendActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.adapter.RankingListAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.fragment.BlessInfoFragment;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.utils.litepal.FriendsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.WalletAccess;

/** The mine tab, tasks, rankings, minds, blessings and guides against the app server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {
    /**
     * Holds boxed integers and strings together; got.contains(50) matches the Integer 50 that
     * doShareSuccess adds.
     */
    private final List<Object> got = new ArrayList<>();
    private final MessagePresenterListener recorder = new MessagePresenterListener() {
        @Override
        public void doShareSuccess(int integral) {
            got.add(integral);
        }

        @Override
        public void DoSaveAddressSuccess() {
            got.add("address");
        }
    };
    private MessagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(recorder);
    }

    @After
    public void tearDown() throws Exception {
        // Runs callbacks still queued on the main looper while recorder is attached, so none
        // arrive after removal.
        shadowOf(Looper.getMainLooper()).idle();
        presenter.removeListener(recorder);
        // The blessing test fills this static set, and it outlives the test.
        BlessInfoFragment.SELECTFRIENDS.clear();
        TestServers.finishScreens();
    }

    @Test
    public void theMineTabShowsMyDataAndFollowsMyPoints() throws Exception {
        TestServers.login("13800000002", "123456");
        ActivityController<MainActivity> tab = TestServers.launch(MainActivity.class, null);
        MainActivity main = tab.get();
        click(main.findViewById(R.id.rb_main_mine));
        // MainActivity tags each tab fragment with the string of its radio button id.
        View mine = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_mine)).getView();
        TextView integral = (TextView) mine.findViewById(R.id.tv_integral);
        // The point count is filled in by a server answer, so the test waits until it is not
        // empty.
        TestServers.idleUntil(() -> !integral.getText().toString().isEmpty());
        TestServers.savePng(main.getWindow().getDecorView(), "mine_tab");
        assertEquals("男人 阿杰", text(mine, R.id.tv_name));
        assertTrue(Integer.parseInt(text(mine, R.id.tv_rank)) > 0);
        // Read only after the wait above, so it is the server's count.
        int before = Integer.parseInt(integral.getText().toString());

        // A reported share of type 1 adds 50 points: with 120 before, the tab shows 170 after it
        // reloads.
        presenter.doShare(1);   // what ShareHelper reports once a share is done
        TestServers.idleUntil(() -> got.contains(50));
        // Pausing and resuming reloads the tab's data.
        tab.pause().resume();
        TestServers.idleUntil(() -> !String.valueOf(before).equals(integral.getText().toString()));
        assertEquals(String.valueOf(before + 50), integral.getText().toString());

        // The tasks entry opens the page with TASK_MINE as its BUNDLE_KEY_PAGE.
        click(mine.findViewById(R.id.ll_function_tasks));
        assertEquals(DisplayFragmentWithBackBtnEnum.TASK_MINE.getValue(),
                shadowOf(main).getNextStartedActivity().getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
    }

    @Test
    public void aPublishedTaskIsListedForOthersAndDoneOnceTakenAndPaid() throws Exception {
        TestServers.login("13800007005", "123456");   // 赵敏
        AddressBean address = new AddressBean();
        address.setContacts("赵敏");
        address.setConPhone(13800007005L);
        address.setProvinces("北京");
        address.setCity("北京");
        address.setStreet("朝阳区");
        address.setAddressDetail("一号");
        // The publishing user needs a saved address; the confirm screen shows it as receiver, and
        // the wait below needs that.
        presenter.doSaveAddress(address);
        TestServers.idleUntil(() -> got.contains("address"));
        GoodsBean chocolate = new GoodsBean();
        chocolate.setGoodId("g2002");
        chocolate.setGoodName("心形巧克力");
        chocolate.setPrice("29.90");
        // Flag 2 with the goods id and bean puts ConfirmOrderActivity in the publish-task form;
        // flag 4 below is the form for taking one.
        Bundle task = new Bundle();   // as GoodsDetailFragment's task button opens it
        task.putInt("flag", 2);
        task.putString("goodSysId", "g2002");
        task.putSerializable("mGoodsBean", chocolate);
        ConfirmOrderActivity publish = start(ConfirmOrderActivity.class, new Intent().putExtras(task));
        TestServers.idleUntil(() -> text(publish, R.id.tv_receive_name).contains("赵敏"));
        ((EditText) publish.findViewById(R.id.edt_for_other)).setText("想要巧克力");
        ((EditText) publish.findViewById(R.id.edt_integral)).setText("5");
        click(publish.findViewById(R.id.btn_confirm));
        TestServers.idleUntil(publish::isFinishing);
        assertTrue(ShadowToast.showedToast("发布任务成功"));

        // A second user sees the published task in the list and takes it.
        TestServers.login("13800007004", "123456");   // 李雷
        DisplayFragmentWithBackBtnActivity list = open(DisplayFragmentWithBackBtnEnum.TASK_LIST, null);
        RecyclerView rows = recycler(list);
        TestServers.idleUntil(() -> rowOf(rows, "赵敏") != null);
        TestServers.savePng(list.getWindow().getDecorView(), "task_list");
        assertTrue(texts(rowOf(rows, "赵敏")).contains("发布了任务，价值29.9元"));
        click(rowOf(rows, "赵敏"));
        Intent take = shadowOf(list).getNextStartedActivity();
        assertEquals(4, take.getIntExtra("flag", 0));
        // The captured intent already names ConfirmOrderActivity; start sets the class again
        // anyway.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, take);
        click(confirm.findViewById(R.id.btn_confirm));
        TestServers.idleUntil(confirm::isFinishing);
        // Taking the task leads to the pay step for the goods price of 29.9 with the task subject.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(29.9, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals("任务", pay.getStringExtra("subject"));

        // Marks the order paid on the server directly, in place of the pay screen.
        WalletAccess.setPaid(TestServers.start(), pay.getStringExtra("orderId"));
        TestServers.login("13800007005", "123456");
        // Back as the publisher, the task must now sit in the completed section.
        DisplayFragmentWithBackBtnActivity mine = open(DisplayFragmentWithBackBtnEnum.TASK_MINE, null);
        ViewGroup done = (ViewGroup) mine.findViewById(R.id.llytCompleteTask);
        TestServers.idleUntil(() -> done.getChildCount() > 0);
        TestServers.savePng(mine.getWindow().getDecorView(), "task_mine");
        assertTrue(texts(done).contains("想要巧克力"));
        assertTrue(texts(done).contains("发布了任务,积分5"));
    }

    @Test
    public void taskRules() throws Exception {
        // This user may not publish tasks, so even a 0-point task is refused.
        TestServers.login("13800000002", "123456");   // a man of level 2
        presenter.doPubGoodTask("g2002", "A1", 0, "");
        TestServers.idleUntil(() -> ShadowToast.showedToast("没有权限进行此操作"));
        assertTrue(ShadowToast.showedToast("没有权限进行此操作"));

        TestServers.login("13800007003", "123456");   // 王芳, with an open task already
        // This user has too few points for 100000, and that refused task is not counted as open.
        presenter.doPubGoodTask("g2002", "A1", 100000, "");
        TestServers.idleUntil(() -> ShadowToast.showedToast("积分不足"));
        // With one task already open, five more make six; the publish that goes over five is
        // refused.
        for (int i = 0; i < 5; i++) {
            presenter.doPubGoodTask("g2002", "A1", 0, "");
        }
        TestServers.idleUntil(() -> ShadowToast.showedToast("最多只能有5条未完成的任务"));
        // showedToast checks every toast shown during the test, so both can be asserted after the
        // waits.
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertTrue(ShadowToast.showedToast("最多只能有5条未完成的任务"));
    }

    @Test
    public void theRankingsListYesterdaysGainsByGender() throws Exception {
        TestServers.login("13800000002", "123456");
        DisplayFragmentWithBackBtnActivity ranking = open(DisplayFragmentWithBackBtnEnum.RANKING_LIST, null);
        RecyclerView rows = recycler(ranking);
        // Waits for both the rows and the user's own rank line, which come from separate data.
        TestServers.idleUntil(() -> rowOf(rows, "张伟") != null && !text(ranking, R.id.tv_rank).isEmpty());
        assertEquals("1", texts(rowOf(rows, "张伟")).get(0));
        TestServers.savePng(ranking.getWindow().getDecorView(), "ranking_list");
        // Names with scores, highest first: 60, 50, 30, 5.
        assertEquals(Arrays.asList("张伟", "60", "李雷", "50", "阿杰", "30", "陈晨", "5"), names(rows));
        assertTrue(text(ranking, R.id.tv_percentage).startsWith("击败了"));

        // The women tab loads another list into the same RecyclerView.
        click(ranking.findViewById(R.id.rdobtn_women));
        TestServers.idleUntil(() -> rowOf(rows, "林小雨") != null);
        assertEquals(Arrays.asList("林小雨", "30", "王芳", "20", "赵敏", "10"), names(rows));
    }

    @Test
    public void aMindChosenOpensThePayStepWithItsOrder() throws Exception {
        TestServers.login("13800000002", "123456");
        // Type 1 with the person's id, as that person's page sends them.
        Intent intent = new Intent().putExtra("type", 1).putExtra("tid", 10001L);   // as a person's page opens it
        MindActivity mind = start(MindActivity.class, intent);
        RecyclerView grid = recycler(mind);
        // Waits for at least three cells, then picks the third.
        TestServers.idleUntil(() -> grid.getChildCount() >= 3);
        click(grid.getChildAt(2));
        click(mind.findViewById(R.id.txv_send));
        TestServers.idleUntil(mind::isFinishing);
        Intent pay = shadowOf(mind).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen mind costs 1.0, and its type is passed on to the pay step.
        assertEquals(1.0, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals(1, pay.getIntExtra("type", -1));
        assertTrue(pay.getStringExtra("orderId").length() > 0);
    }

    @Test
    public void aBlessingGoesToThePayStepAndABlessingGetsFlowers() throws Exception {
        TestServers.login("13800007004", "123456");   // 李雷, to his friend 王芳
        // The friend is stored locally so the blessing page can show the chosen name.
        FriendsHelper.saveFriend("10703", "王芳", "head_10703.png", System.currentTimeMillis());
        // The page reads its recipients from this static set, so it is filled before the page
        // opens.
        BlessInfoFragment.SELECTFRIENDS.add(10703L);   // as FRIENDS_LIST (flag 4) picks her
        DisplayFragmentWithBackBtnActivity info = open(DisplayFragmentWithBackBtnEnum.BLESS_INFO, null);
        assertEquals("王芳", text(info, R.id.tv_bless_to_name));
        ((EditText) info.findViewById(R.id.et_bless_context)).setText("新年快乐");
        // Next on the first page opens a second page from the captured intent; next there submits
        // the blessing.
        click(info.findViewById(R.id.tv_bless_next));
        DisplayFragmentWithBackBtnActivity selection = start(DisplayFragmentWithBackBtnActivity.class,
                shadowOf(info).getNextStartedActivity());
        click(selection.findViewById(R.id.tv_bless_next));
        TestServers.idleUntil(selection::isFinishing);
        Intent pay = shadowOf(selection).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // Both money extras carry the blessing price of 2.0.
        assertEquals(2.0, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals(2.0, pay.getDoubleExtra("payMoney", 0), 0.001);
        assertEquals("表白与祝福", pay.getStringExtra("subject"));

        // Blessing B1 on the server, opened through its id extra.
        ActivityController<BlessDetailsActivity> shown = TestServers.launch(BlessDetailsActivity.class,
                new Intent(App.getContext(), BlessDetailsActivity.class).putExtra("blessId", "B1"));
        BlessDetailsActivity details = shown.get();
        TestServers.idleUntil(() -> !text(details, R.id.tv_bless_flower).isEmpty());
        assertEquals("生日快乐，愿你每天都开心", text(details, R.id.tv_bless_context));
        // Flower count before sending; the first flower option adds 9, so for example 12 becomes
        // 21.
        int before = Integer.parseInt(text(details, R.id.tv_bless_flower));
        click(details.findViewById(R.id.tv_bless_give_flower));
        FlowerSendActivity flowers = start(FlowerSendActivity.class, shadowOf(details).getNextStartedActivity());
        click(recycler(flowers).getChildAt(0));
        ((EditText) flowers.findViewById(R.id.ev_say)).setText("百年好合");
        click(flowers.findViewById(R.id.txv_send));
        TestServers.idleUntil(flowers::isFinishing);
        // Resuming the details screen makes it load the flowers and the count again.
        shown.pause().resume();
        TestServers.idleUntil(() -> texts(recycler(details)).contains("百年好合"));
        // The new message and the new count may land separately, so each gets its own wait.
        TestServers.idleUntil(() -> !String.valueOf(before).equals(text(details, R.id.tv_bless_flower)));
        TestServers.savePng(details.getWindow().getDecorView(), "bless_details");
        assertEquals(String.valueOf(before + 9), text(details, R.id.tv_bless_flower));
    }

    @Test
    public void flowersCostPointsAndOnlyTheSenderRemovesThem() throws Exception {
        // This user has 5 points, fewer than the 9 the flower request below asks for.
        TestServers.login("50112000706", "123456");   // 陈晨, 5 points
        // Only the id is set; the delete request names flower F1, which this user did not send.
        BlessFlowers seeded = new BlessFlowers();
        seeded.setFlowerId("F1");
        presenter.doPubFlowers("祝福", 9, "B1");
        presenter.doDelFlowers(seeded);
        // Both requests run at once and each ends in a toast, so the wait needs both.
        TestServers.idleUntil(() -> ShadowToast.showedToast("积分不足") && ShadowToast.showedToast("没有权限进行此操作"));
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertTrue(ShadowToast.showedToast("没有权限进行此操作"));
    }

    @Test
    public void theGuidesOpenTheirPages() throws Exception {
        // No login: the guide pages need no user.
        DisplayFragmentWithBackBtnActivity cheats = open(DisplayFragmentWithBackBtnEnum.RAIDERS_CHEATS, null);
        click(cheats.findViewById(R.id.tv_raiders_ranking));
        Intent ranking = shadowOf(cheats).getNextStartedActivity();
        DisplayFragmentWithBackBtnActivity contents = start(DisplayFragmentWithBackBtnActivity.class, ranking);
        assertTrue(text(contents, R.id.content).contains("排行榜的名次"));
        click(cheats.findViewById(R.id.tv_raiders_integration_rule2));
        DisplayFragmentWithBackBtnActivity rule = start(DisplayFragmentWithBackBtnActivity.class,
                shadowOf(cheats).getNextStartedActivity());
        // The second rule entry opens a page that shows only its second section.
        assertEquals(View.GONE, rule.findViewById(R.id.ly1).getVisibility());
        assertEquals(View.VISIBLE, rule.findViewById(R.id.ly2).getVisibility());
        click(cheats.findViewById(R.id.tv_raiders_cartoon));
        DisplayFragmentWithBackBtnActivity cartoon = start(DisplayFragmentWithBackBtnActivity.class,
                shadowOf(cheats).getNextStartedActivity());
        assertTrue(texts(cartoon.getWindow().getDecorView()).toString().contains("第一步"));
        click(cheats.findViewById(R.id.tv_raiders_heart));
        DisplayFragmentWithBackBtnActivity heart = start(DisplayFragmentWithBackBtnActivity.class,
                shadowOf(cheats).getNextStartedActivity());
        assertTrue(texts(heart.getWindow().getDecorView()).contains("新手指引"));
    }

    /** Clicks, then runs what the click posted (ButterKnife takes the next click only after that). */
    private static void click(View view) {
        // The idle runs even when the view has no click listener.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DisplayFragmentWithBackBtnActivity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        return start(DisplayFragmentWithBackBtnActivity.class, new Intent()
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass changes the caller's intent, so a bare Intent and one captured from another
        // screen both work.
        T activity = TestServers.launch(type, intent.setClass(App.getContext(), type)).get();
        // Advances the main looper by 100 ms, so work a screen posts with a short delay runs
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static RecyclerView recycler(Activity activity) {
        return ((PullToRefreshRecycleView) activity.findViewById(R.id.recycleview_list)).getRefreshableView();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Unlike the text helper in MessageScreensTest, this reads hidden views as well.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list showing text, or null. */
    private static View rowOf(RecyclerView list, String text) {
        // Only attached children are scanned, so a row not laid out gives null, and waits rely on
        // that.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The ranking's names and scores, in order. */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen are included.
        for (RankBean rank : ((RankingListAdapter) rows.getAdapter()).getListData()) {
            out.add(rank.getUserCommon().getName());
            out.add(String.valueOf(rank.getScore()));
        }
        return out;
    }

    /**
     * Depth first, parent before children, so list order follows layout order; the ranking test
     * reads the rank as the first text of a row.
     */
    private static List<String> texts(View view) {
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
}
