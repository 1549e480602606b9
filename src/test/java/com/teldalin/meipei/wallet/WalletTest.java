/*
 * Tests the wallet flows against the AppServer that TestServers.start returns. Screens are
 * launched through TestServers.launch and driven by clicks, each followed by a 100 ms main-looper
 * idle. Balances and order states are read or set on the server through WalletAccess and compared
 * with what the screens show. Requests made without a screen go through the MessagePresenter
 * singleton: the recorder listener appends each callback to got, and call() clears got, runs one
 * request, waits for an answer and returns the first one. Logging in again partway through a test
 * switches the acting user, so one test can play the sender and the grabbers of a red bag.
 */
package com.teldalin.meipei.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.activity.RedBagDetailActivity;
import com.teldalin.meipei.activity.RedBagGrabActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.model.RedGagDetail;
import com.teldalin.meipei.model.RedGagDetailList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.WalletAccess;

/** The wallet's screens against the app server replacement: pay, recharge, withdraw, honeys, red bags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    /**
     * Holds the recorded answers, oldest first. Answers from a screen's own requests may pile up
     * here, but call() clears the list before each request it sends.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Each callback records one token: the order id for a produced red bag, a fixed string for a
     * yes or no answer, and the object itself for a list or detail query; the call() assertions
     * compare against these.
     */
    private final MessagePresenterListener recorder = new MessagePresenterListener() {
        @Override
        public void doProduceRedBagSuccess(String orderId, double money) {
            got.add(orderId);
        }

        @Override
        public void doPayForBalanceSuccess() {
            got.add("paid");
        }

        @Override
        public void doGetTopRedBagsSuccess(List<RedGagBean> list) {
            // A null top list is recorded as an empty list, so redBag() loops over nothing and
            // returns null instead of throwing.
            got.add(list == null ? new ArrayList<RedGagBean>() : list);
        }

        @Override
        public void doRobRedBagSuccess() {
            got.add("robbed");
        }

        @Override
        public void doRobRedBagFail() {
            got.add("refused");
        }

        @Override
        public void doDetailsRedBagSuccess(RedGagDetail detail) {
            got.add(detail);
        }

        @Override
        public void doSetHoneySuccess() {
            got.add("honey");
        }

        @Override
        public void doCancelHoneySuccess() {
            got.add("no honey");
        }
    };
    private AppServer server;
    private MessagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = TestServers.start();
        // getInstance hands out a shared presenter that outlives the test, so tearDown must remove
        // the recorder, or a later test's requests would be recorded into this test's list.
        presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(recorder);
    }

    @After
    public void tearDown() throws Exception {
        presenter.removeListener(recorder);
        TestServers.finishScreens();
    }

    @Test
    public void aRedBagSentFromTheFormIsPaidFromTheBalance() throws Exception {
        TestServers.login("13800000001", "123456");
        // The balance is read from the server before paying, so the final check is a difference:
        // before minus 4.
        double before = WalletAccess.balance(server, 10001);
        Activity form = page(DisplayFragmentWithBackBtnEnum.RED_BAG_SEND, null);
        ((EditText) form.findViewById(R.id.edtTxtMoney)).setText("4");
        // With 4 entered the form shows 2 in tvNum, and 2 is also the number of shares the paid
        // bag carries at the end.
        assertEquals("2", text(form, R.id.tvNum));
        click(form.findViewById(R.id.btnSend));

        // started() finds the PayMoneyActivity intent the form launched, and its orderId extra is
        // the red bag's id.
        PayMoneyActivity pay = open(PayMoneyActivity.class, started(PayMoneyActivity.class));
        String rid = pay.getIntent().getStringExtra("orderId");
        assertEquals("¥4.00", text(pay, R.id.tv_pay_money));
        // The expected text uses the double's own toString, so a balance of 100 reads "100.0".
        String shown = "余额：" + before + "元";
        TestServers.idleUntil(() -> text(pay, R.id.tv_pay_balance).equals(shown));
        assertEquals(shown, text(pay, R.id.tv_pay_balance));
        // The unpaid bag is not yet on the top list; after paying it is.
        assertNull(redBag(rid));
        TestServers.savePng(pay.getWindow().getDecorView(), "wallet_pay");
        click(pay.findViewById(R.id.btn_pay));
        TestServers.idleUntil(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        // The amounts are doubles, so they are compared within 0.001.
        assertEquals(before - 4, WalletAccess.balance(server, 10001), 0.001);
        assertEquals(2, redBag(rid).getNum());
    }

    @Test
    public void anotherUserGrabsAShareAndSeesItInTheDetails() throws Exception {
        TestServers.login("13800000001", "123456");
        // The first user's bag of 6 is paid from the balance; the second user then grabs a share
        // of it.
        String rid = sendPaidRedBag(6);
        TestServers.login("13800000002", "123456");
        double before = WalletAccess.balance(server, 10002);
        Bundle extras = new Bundle();
        // The grab screen takes the bag as a Serializable under "redGagBean", in the shape the top
        // list returns; the same extras open the detail page at the end.
        extras.putSerializable("redGagBean", redBag(rid));
        RedBagGrabActivity grab = open(RedBagGrabActivity.class,
                new Intent(App.getContext(), RedBagGrabActivity.class).putExtras(extras));
        // An empty tvTip is the sign the test waits for before clicking grab.
        TestServers.idleUntil(() -> text(grab, R.id.tvTip).isEmpty());
        TestServers.savePng(grab.getWindow().getDecorView(), "wallet_red_bag_grab");
        click(grab.findViewById(R.id.tvGrabRedBag));

        RedBagDetailActivity detail = open(RedBagDetailActivity.class, started(RedBagDetailActivity.class));
        TestServers.idleUntil(() -> shows(detail, "阿杰"));
        // The share is the rise in balance rounded to cents; for example, a rise of 1.9999999
        // gives round(199.99999) = 200, then 2.0, whose "2.0元" must appear on screen.
        double share = Math.round((WalletAccess.balance(server, 10002) - before) * 100) / 100.0;
        assertTrue(share > 0);
        // The 6 entered shows as 6.0, split into 3 bags.
        assertTrue(shows(detail, "3个红包共6.0元."));
        assertTrue(shows(detail, share + "元"));
        TestServers.savePng(detail.getWindow().getDecorView(), "wallet_red_bag_detail");

        Activity page = page(DisplayFragmentWithBackBtnEnum.RED_BAG_DETAIL, extras);
        TestServers.idleUntil(() -> shows(page, "阿杰"));
        assertTrue(shows(page, share + "元"));
    }

    @Test
    public void aRechargePaidOutsideStaysUnpaidUntilTheBillingSidePaysIt() throws Exception {
        TestServers.login("13800001111", "123456");
        double before = WalletAccess.balance(server, 10111);
        Activity form = page(DisplayFragmentWithBackBtnEnum.RECHARGE, null);
        ((EditText) form.findViewById(R.id.et_money)).setText("30");
        click(form.findViewById(R.id.btn_sure));

        Activity pay = open(DisplayFragmentWithBackBtnActivity.class, started(DisplayFragmentWithBackBtnActivity.class));
        // The recharge form starts the pay page as a DisplayFragmentWithBackBtnActivity, so the
        // order id sits inside the args bundle rather than as a top-level extra.
        String orderId = pay.getIntent().getBundleExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS)
                .getString("orderId");
        // Balance payment is hidden for a recharge, so the pay button uses an outside method.
        assertEquals(View.GONE, pay.findViewById(R.id.rb_pay_balance).getVisibility());
        click(pay.findViewById(R.id.btn_pay));
        // While the server has the order unpaid, pay shows this toast, keeps the screen open and
        // leaves the balance unchanged.
        TestServers.idleUntil(() -> ShadowToast.showedToast("支付未完成"));
        assertTrue(ShadowToast.showedToast("支付未完成"));
        assertFalse(pay.isFinishing());
        assertEquals(before, WalletAccess.balance(server, 10111), 0.001);

        // Once the order is marked paid on the server, the same button finishes the recharge and
        // adds exactly 30.
        WalletAccess.setPaid(server, orderId);
        click(pay.findViewById(R.id.btn_pay));
        TestServers.idleUntil(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(before + 30, WalletAccess.balance(server, 10111), 0.001);
    }

    @Test
    public void aWithdrawalLeavesTheBalanceButNeverMoreThanItHolds() throws Exception {
        TestServers.login("13800000002", "123456");
        double before = WalletAccess.balance(server, 10002);
        Bundle args = new Bundle();
        // the screen shows the balance it was handed, here a stale higher one
        args.putString("balance", String.valueOf(before + 100));
        Activity form = page(DisplayFragmentWithBackBtnEnum.WITHDRAW_CASH, args);
        ((EditText) form.findViewById(R.id.et_money)).setText(String.valueOf((int) before + 50));
        ((EditText) form.findViewById(R.id.et_alipay)).setText("13800000002");
        ((EditText) form.findViewById(R.id.et_name)).setText("阿杰");
        ((EditText) form.findViewById(R.id.et_password)).setText("123456");
        // The amount typed is 50 more than the real balance, with the cents dropped by the int
        // cast, yet still below the figure shown; for example, a real 20.5 is shown as 120.5 while
        // 70 is asked, so only the server's check can refuse it.
        click(form.findViewById(R.id.btn_sure));
        TestServers.idleUntil(() -> ShadowToast.showedToast("余额不足"));
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertEquals(before, WalletAccess.balance(server, 10002), 0.001);

        ((EditText) form.findViewById(R.id.et_money)).setText("1");
        // A withdrawal of 1 goes through, closes the form and takes exactly 1.
        click(form.findViewById(R.id.btn_sure));
        TestServers.idleUntil(form::isFinishing);
        assertEquals(before - 1, WalletAccess.balance(server, 10002), 0.001);
    }

    @Test
    public void myHoneyListShowsMyHoneys() throws Exception {
        TestServers.login("13800001111", "123456");
        // as a friend's home page sets a honey
        assertEquals("honey", call(() -> presenter.doSetHoney(10112)));
        // The honey is set through the presenter just before, so the list page loads with one
        // entry.
        Activity page = page(DisplayFragmentWithBackBtnEnum.MY_HONEY_LIST, null);
        TestServers.idleUntil(() -> shows(page, "大伟"));
        assertTrue(shows(page, "大伟"));
        // rl_blank is hidden because the list has a row.
        assertEquals(View.GONE, page.findViewById(R.id.rl_blank).getVisibility());
        TestServers.savePng(page.getWindow().getDecorView(), "wallet_honey_list");
        // Cancelling undoes the honey set at the start and checks the cancel answer.
        assertEquals("no honey", call(() -> presenter.doCancelHoney(10112)));
    }

    @Test
    public void theRedBagRulesPageShowsTheRules() {
        Activity page = page(DisplayFragmentWithBackBtnEnum.RED_BAG_RULES, null);
        assertEquals(page.getString(R.string.red_bag_rules), text(page, R.id.tvRules));
    }

    @Test
    public void sharesAddUpToTheBagAndEachUserGrabsOnce() throws Exception {
        TestServers.login("13800000001", "123456");
        String rid = sendPaidRedBag(5);
        // The sender is refused on their own bag, a repeat grab is refused, and a fourth user is
        // refused once the shares run out; the size check below shows this bag of 5 holds two
        // shares.
        assertEquals("refused", call(() -> presenter.doRobRedBag(rid)));
        assertTrue(ShadowToast.showedToast("自己不能抢自己的红包"));
        TestServers.login("13800000002", "123456");
        assertEquals("robbed", call(() -> presenter.doRobRedBag(rid)));
        assertEquals("refused", call(() -> presenter.doRobRedBag(rid)));
        assertTrue(ShadowToast.showedToast("你已经抢过这个红包了"));
        TestServers.login("13800001111", "123456");
        assertEquals("robbed", call(() -> presenter.doRobRedBag(rid)));
        TestServers.login("13800001112", "123456");
        assertEquals("refused", call(() -> presenter.doRobRedBag(rid)));
        assertTrue(ShadowToast.showedToast("手慢了，红包派完了"));

        RedGagDetail detail = (RedGagDetail) call(() -> presenter.doDetailsRedBag(rid));
        double sum = 0;
        // The shares grabbed must add up to the bag's 5 within 0.001, with no shares left and a
        // positive usetime.
        for (RedGagDetailList grab : detail.getDetailRedbag()) {
            sum += grab.getAmount();
        }
        assertEquals(2, detail.getDetailRedbag().size());
        assertEquals(5.0, sum, 0.001);
        assertEquals(0, detail.getRenum());
        assertTrue(detail.getUsetime() > 0);
    }

    @Test
    public void theBalanceNeverPaysMoreThanItHoldsAndWeChatLeavesTheOrderUnpaid() throws Exception {
        TestServers.login("13800001112", "123456");
        double before = WalletAccess.balance(server, 10112);
        // The bag of 200 is more than this user holds; the pay screen is opened with the extras it
        // reads, and balance is its default method.
        String rid = (String) call(() -> presenter.doProduceRedBag("big", 200));
        Bundle extras = new Bundle();
        extras.putString("orderId", rid);
        extras.putDouble("money", 200);
        extras.putString("subject", "红包");
        PayMoneyActivity pay = open(PayMoneyActivity.class,
                new Intent(App.getContext(), PayMoneyActivity.class).putExtras(extras));
        click(pay.findViewById(R.id.btn_pay));
        TestServers.idleUntil(() -> ShadowToast.showedToast("支付未完成"));
        // The not-complete toast is what the test waits for; the balance refusal must have been
        // shown as well.
        assertTrue(ShadowToast.showedToast("余额不足"));

        // Counting toasts lets the wait below stop at the first new toast after the WeChat click,
        // whatever its text.
        int toasts = ShadowToast.shownToastCount();
        click(pay.findViewById(R.id.rb_pay_wechat));
        click(pay.findViewById(R.id.btn_pay));
        TestServers.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // A WeChat payment leaves the order unpaid: the screen stays, the balance does not change,
        // and the bag stays off the top list.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(before, WalletAccess.balance(server, 10112), 0.001);
        assertNull(redBag(rid));
    }

    /** A red bag of the logged-in user, paid from the balance; its id. */
    private String sendPaidRedBag(double amount) throws Exception {
        // The nanoTime in the name keeps each bag distinct; paying from the balance is what puts
        // it on the top list.
        String rid = (String) call(() -> presenter.doProduceRedBag("wallet " + System.nanoTime(), amount));
        assertEquals("paid", call(() -> presenter.doPayForBalance(rid)));
        return rid;
    }

    /** The red bag of that id as the love wall lists it, or null. */
    @SuppressWarnings("unchecked")
    private RedGagBean redBag(String rid) throws Exception {
        // A null result is how the tests tell that a bag is not listed, which here means unpaid.
        for (RedGagBean bag : (List<RedGagBean>) call(presenter::doGetTopRedBags)) {
            if (bag.getRedGagId().equals(rid)) {
                return bag;
            }
        }
        return null;
    }

    /** Sends a request and returns what the recorder heard of it. */
    private Object call(Runnable request) throws Exception {
        // Clearing first means the answer returned belongs to this request; a second callback from
        // the same request stays in got until the next clear.
        got.clear();
        request.run();
        TestServers.idleUntil(() -> !got.isEmpty());
        // If the wait ends with nothing recorded, the test fails with "no answer" here instead of
        // an index error on remove.
        assertFalse("no answer", got.isEmpty());
        return got.remove(0);
    }

    private DisplayFragmentWithBackBtnActivity page(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        // The page is chosen by its enum value; args may be null and go in under BUNDLE_KEY_ARGS
        // as they are.
        return open(DisplayFragmentWithBackBtnActivity.class,
                new Intent(App.getContext(), DisplayFragmentWithBackBtnActivity.class)
                        .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                        .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = TestServers.launch(type, intent).get();
        // Settling after launch runs the pending main-looper work, so the views are filled before
        // the test reads them.
        settle();
        return screen;
    }

    /** The next screen of that class the app starts. */
    private Intent started(Class<?> type) throws Exception {
        // Started intents are read from the application's shadow, so a screen started by any
        // activity is found.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = {null};
        TestServers.idleUntil(() -> {
            // Each pass pops started intents until one of the wanted class turns up; the others
            // are consumed, so they cannot be fetched later.
            for (Intent next; found[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // The array lets the lambda hand back the intent it found.
        assertNotNull(type.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** A click as a person makes it; ButterKnife's listeners take one click a frame. */
    private static void click(View view) {
        // Idling 100 ms after each click lets a later click on the same view get through.
        view.performClick();
        settle();
    }

    private static void settle() {
        // This moves the main looper's clock forward 100 ms and runs every message due by then,
        // including ones posted with a shorter delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView of the screen holds the text. */
    private static boolean shows(Activity screen, String text) {
        // Settles first, so pending updates reach the view tree before it is searched.
        settle();
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, because this returns before the children are
        // looked at; the text must match exactly, not just be contained.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
