/*
 * Exercises delivery addresses and orders end to end under Robolectric. Each test logs a user in
 * on the test servers, then either clicks through the address, goods detail, confirm-order and
 * order-list screens or calls the shared MessagePresenter directly. It waits with
 * TestServers.idleUntil for the asynchronous server answers. One listener turns presenter answers
 * into event names in events and keeps the last address list in addresses; it is attached only
 * around a test's own requests. Contact names carry System.nanoTime(), so rows left on the server
 * by earlier tests never match.
 */
package com.teldalin.meipei.mall;

import static com.teldalin.meipei.mall.MallTest.click;
import static com.teldalin.meipei.mall.MallTest.detailArgs;
import static com.teldalin.meipei.mall.MallTest.next;
import static com.teldalin.meipei.mall.MallTest.open;
import static com.teldalin.meipei.mall.MallTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.AddGoodsAddrActivity;
import com.teldalin.meipei.activity.CitiesActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.activity.SelectGoodsAddrActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.OrderPaths;

/** Delivery addresses and orders against the app server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {
    /**
     * Replaced on each DoAddressListSuccess; saveAddress searches it for the contact it just
     * saved.
     */
    private final List<AddressBean> addresses = new ArrayList<>();
    /**
     * Callback names in arrival order. Waits poll it with contains or isEmpty, and
     * anOrderNeedsOneOfTheUsersAddresses compares it whole, so it must be empty before a request.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Hears answers only while added to the presenter; saveAddress and the buy tests add it and
     * remove it around their own calls.
     */
    private final MessagePresenterListener listener = new MessagePresenterListener() {
        @Override
        public void DoSaveAddressSuccess() {
            events.add("saved");
        }

        @Override
        public void DoAddressListSuccess(List<AddressBean> list) {
            addresses.clear();
            // A null list counts as empty so the search loop still runs. Filling the list before
            // adding "listed" means a waiter that sees the event finds the addresses already in
            // place.
            addresses.addAll(list == null ? new ArrayList<>() : list);
            events.add("listed");
        }

        @Override
        public void DoBuyGoodSuccess(String orderId, double money) {
            events.add("bought");
        }

        @Override
        public void DoBuyGoodFail() {
            events.add("buyFail");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        // Points goods requests at the shop server of the test servers before any screen or
        // presenter call uses it.
        App.setGoodUrl(TestServers.SHOP_URL);
    }

    @After
    public void finishScreens() throws Exception {
        TestServers.finishScreens();
    }

    /** Saves an address of the logged-in user through the presenter, as AddGoodsAddrActivity sends it; its id. */
    private String saveAddress(String contacts, int state) throws Exception {
        // The presenter is one shared instance, so the listener is removed before returning and
        // hears no later traffic.
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
        AddressBean a = new AddressBean();
        a.setContacts(contacts);
        a.setConPhone(13912345678L);
        a.setProvinces("浙江");
        a.setCity("杭州");
        a.setStreet("");
        a.setAddressDetail("文三路1号");
        // Callers pass 1 for the address that should be the default and 0 otherwise;
        // theChosenDefault test checks that only the state-1 row shows the default mark.
        a.setState(state);
        presenter.doSaveAddress(a);
        // The list is fetched only after the save answered, so it already holds the new address.
        TestServers.idleUntil(() -> events.contains("saved"));
        presenter.doAddressList();
        TestServers.idleUntil(() -> events.contains("listed"));
        presenter.removeListener(listener);
        // Cleared so a caller's next wait on events sees only its own answers.
        events.clear();
        // Contacts are unique per test run through the nanoTime suffix, so the first match is the
        // saved address.
        for (AddressBean b : addresses) {
            if (b.getContacts().equals(contacts)) {
                return b.getAddressId();
            }
        }
        // Reached when the fresh list has no such contact, so a save that did not reach the server
        // fails the test here.
        throw new AssertionError("address not saved: " + contacts);
    }

    /**
     * The list sits inside the pull-to-refresh wrapper; its refreshable view is the RecyclerView.
     * The order-list page uses the same id.
     */
    private static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecycleView) activity.findViewById(R.id.recycleview_list)).getRefreshableView();
    }

    /** The row of the address list showing that contact. */
    private static View row(Activity activity, String contacts) {
        // Only attached children are scanned, so a row that is not yet loaded, is deleted or is
        // scrolled away gives null; waits rely on this.
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(contacts)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void anAddressIsAddedWithItsCityAndEdited() throws Exception {
        TestServers.login("13800000001", "123456");
        String name = "张" + System.nanoTime();
        // my addresses, as MineFragment opens them
        ActivityController<SelectGoodsAddrActivity> select = TestServers.launch(SelectGoodsAddrActivity.class, null);
        // tv_right_view on the address list opens the add screen.
        click(select.get().findViewById(R.id.tv_right_view));
        AddGoodsAddrActivity add = next(select.get(), AddGoodsAddrActivity.class);

        // linear1 starts the city picker for a result. Robolectric does not run it, so the test
        // launches it from the captured intent.
        click(add.findViewById(R.id.linear1));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        CitiesActivity cities = TestServers.launch(CitiesActivity.class, pick).get();
        ListView places = (ListView) cities.findViewById(R.id.lv_cities);
        // The first click at position 2 moves down one level and the click at position 1 then
        // chooses; the picker must finish after the second.
        places.performItemClick(null, 2, 2);
        places.performItemClick(null, 1, 1);
        assertTrue(cities.isFinishing());
        // The picker's result intent is handed back by hand, as the system would on return to the
        // add screen.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("广东深圳", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_people)).setText(name);
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.edt_address)).setText("科技园1号");
        TestServers.savePng(add.getWindow().getDecorView(), "add_goods_addr");
        // The same tv_right_view id on the add screen saves; the screen finishes once the server
        // has answered.
        click(add.findViewById(R.id.tv_right_view));
        TestServers.idleUntil(add::isFinishing);

        // Pausing and resuming the list screen makes it reload, as on coming back from the add
        // screen.
        select.pause().resume();
        TestServers.idleUntil(() -> row(select.get(), name) != null);
        // The row shows the picked place followed by the street detail.
        assertTrue(texts(row(select.get(), name)).contains("广东深圳科技园1号"));

        // A row click opens the same add screen, filled in for editing that address.
        click(row(select.get(), name));
        AddGoodsAddrActivity edit = next(select.get(), AddGoodsAddrActivity.class);
        ((EditText) edit.findViewById(R.id.edt_address)).setText("科技园2号");
        click(edit.findViewById(R.id.tv_right_view));
        TestServers.idleUntil(edit::isFinishing);
        select.pause().resume();
        // The old row can stay visible until the reload lands, so the wait also needs the new
        // detail.
        TestServers.idleUntil(() -> row(select.get(), name) != null
                && texts(row(select.get(), name)).contains("广东深圳科技园2号"));
        assertTrue(texts(row(select.get(), name)).contains("广东深圳科技园2号"));
    }

    @Test
    public void theChosenDefaultComesFirstAndADeletedAddressGoes() throws Exception {
        TestServers.login("13800000001", "123456");
        String first = "甲" + System.nanoTime();
        String second = "乙" + System.nanoTime();
        // first is the default (state 1) and second is not; second is saved last, so waiting for
        // its row means the list has loaded.
        saveAddress(first, 1);
        saveAddress(second, 0);
        SelectGoodsAddrActivity select = TestServers.launch(SelectGoodsAddrActivity.class, null).get();
        TestServers.idleUntil(() -> row(select, second) != null);
        assertEquals(View.VISIBLE, row(select, first).findViewById(R.id.tv_addr_default).getVisibility());

        // tv_addr_set makes second the default; the wait holds until it has moved to position 0.
        click(row(select, second).findViewById(R.id.tv_addr_set));
        TestServers.idleUntil(() -> texts(list(select).getChildAt(0)).contains(second));
        TestServers.savePng(select.getWindow().getDecorView(), "select_goods_addr");
        assertEquals(View.VISIBLE, row(select, second).findViewById(R.id.tv_addr_default).getVisibility());
        // Only one row shows the default mark after the change.
        assertEquals(View.GONE, row(select, first).findViewById(R.id.tv_addr_default).getVisibility());

        // tv_addr_delect deletes the row's address; the wait holds until the reloaded list no
        // longer shows it.
        click(row(select, first).findViewById(R.id.tv_addr_delect));
        TestServers.idleUntil(() -> row(select, first) == null);
        assertEquals(null, row(select, first));
    }

    @Test
    public void anOrderIsMadeWithTheDefaultAddressAndWaitsUnpaidForThePayStep() throws Exception {
        // A different user from the address tests, so its own default address decides what the
        // confirm screen shows.
        TestServers.login("13800000002", "123456");
        String name = "王" + System.nanoTime();
        // Saved as the default, so the confirm screen fills in this contact without any choice.
        saveAddress(name, 1);
        DisplayFragmentWithBackBtnActivity detail = open(DisplayFragmentWithBackBtnEnum.GOODS_DETAIL, detailArgs("g4001"));
        // Settlement needs the loaded goods, so the test waits for the name to be shown first.
        TestServers.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_settlement));
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        TextView receiver = (TextView) confirm.findViewById(R.id.tv_receive_name);
        TestServers.idleUntil(() -> receiver.getText().toString().equals("收货人：" + name));
        assertEquals("收货人：" + name, receiver.getText().toString());
        // another address picked from the list for this order
        String other = "孙" + System.nanoTime();
        // Saved after the confirm screen opened; the picker fetches the list when it starts, so it
        // includes this address.
        saveAddress(other, 0);
        // relativeLayout1 opens the address list in picking mode; a row click there finishes it
        // with the chosen address as its result.
        click(confirm.findViewById(R.id.relativeLayout1));
        Intent select = shadowOf(confirm).getNextStartedActivity();
        SelectGoodsAddrActivity picker = TestServers.launch(SelectGoodsAddrActivity.class, select).get();
        TestServers.idleUntil(() -> row(picker, other) != null);
        click(row(picker, other));
        assertTrue(picker.isFinishing());
        shadowOf(confirm).receiveResult(select, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("收货人：" + other, receiver.getText().toString());

        // btn_add raises the quantity; the total shown follows it and is passed on to the pay step
        // below.
        click(confirm.findViewById(R.id.btn_add));
        assertEquals("¥158.00", ((TextView) confirm.findViewById(R.id.tv_total_money)).getText().toString());
        TestServers.savePng(confirm.getWindow().getDecorView(), "confirm_order");
        click(confirm.findViewById(R.id.btn_confirm));
        // The pay screen starts only after the server created the order, so the test waits for it.
        TestServers.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The money extra equals the total shown before confirming.
        assertEquals(158.0, pay.getDoubleExtra("money", 0), 0);
        String orderId = pay.getStringExtra("orderId");
        assertTrue(orderId.length() > 0);
        // Confirming only creates the order; it stays unpaid on the server until the pay step.
        assertFalse(OrderPaths.paid(TestServers.start(), orderId));
    }

    @Test
    public void anOrderNeedsOneOfTheUsersAddresses() throws Exception {
        TestServers.login("13800000001", "123456");
        // The address belongs to a different user from the one who buys below.
        String others = saveAddress("赵" + System.nanoTime(), 0);
        TestServers.login("13800000002", "123456");
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
        // A buy with another user's address id is refused by the server: the presenter reports
        // DoBuyGoodFail and shows the not-found toast.
        presenter.doBuyGood("g4001", others, 1, "");
        // Waits for any answer, then the exact comparison proves it was the failure alone.
        TestServers.idleUntil(() -> !events.isEmpty());
        presenter.removeListener(listener);
        assertEquals(List.of("buyFail"), events);
        assertTrue(ShadowToast.showedToast("请求的内容不存在"));
    }

    @Test
    public void myOrdersListTheOrdersMade() throws Exception {
        // No other test orders for this user, so the newest row is this test's order.
        TestServers.login("13800008001", "123456");   // one whom no other test has ordered for
        String address = saveAddress("钱" + System.nanoTime(), 0);
        MessagePresenter presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
        // One of goods g3001, bought directly through the presenter without the screens.
        presenter.doBuyGood("g3001", address, 1, "");
        TestServers.idleUntil(() -> events.contains("bought"));
        presenter.removeListener(listener);

        DisplayFragmentWithBackBtnActivity orders = open(DisplayFragmentWithBackBtnEnum.MY_ORDER_LIST, null);
        TestServers.idleUntil(() -> list(orders).getChildCount() > 0);
        TestServers.savePng(orders.getWindow().getDecorView(), "my_order_list");
        // the newest first: a goods order (type 3) of 199
        assertTrue(texts(list(orders).getChildAt(0)).containsAll(List.of("￥199.0", "1")));
        // The blank placeholder is hidden once the list has orders.
        assertEquals(View.GONE, orders.findViewById(R.id.rl_blank).getVisibility());
    }
}
