/*
 * Calls MessagePresenter directly with a listener that records its callbacks in two lists, then
 * polls TestServers.idleUntil until a list fills. setUp starts the server replacement and
 * registers the listener on the shared instance that getInstance returns. tearDown removes the
 * listener again, so callbacks meant for one test cannot land in the next test's lists.
 */
package com.teldalin.meipei.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldalin.meipei.App;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.utils.Base64Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Requests go MessagePresenter -> DataCommand -> executor -> the server replacement and back. */
@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {
    /**
     * Filled only by the listener callbacks below; the tests poll these lists for emptiness.
     */
    private final List<SysParams> params = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final MessagePresenterListener listener = new MessagePresenterListener() {
        @Override
        public void getSysParamsSuccess(List<SysParams> sysParamsList) {
            params.addAll(sysParamsList);
        }

        @Override
        public void loginFail() {
            events.add("loginFail");
        }
    };
    private MessagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        presenter = MessagePresenter.getInstance(App.getContext());
        presenter.addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        presenter.removeListener(listener);
    }

    @Test
    public void systemParametersComeFromTheServer() throws Exception {
        presenter.doGetSysParams();
        TestServers.idleUntil(() -> !params.isEmpty());
        String shop = null;
        for (SysParams p : params) {
            // The value under key 4 must be the shop URL. If the key were repeated, the last match
            // would win.
            if (p.getKey() == 4) {
                shop = p.getValue();
            }
        }
        assertEquals(TestServers.SHOP_URL, shop);
    }

    @Test
    public void anErrorCodeReachesOnFailAndShowsItsMessage() throws Exception {
        Identity identity = new Identity();
        identity.setPhone("13800000001");
        // The password is sent Base64-encoded, so a wrong one is encoded the same way in order to
        // reach the server's check.
        identity.setPWD(Base64Utils.encode("wrong".getBytes()));
        identity.setLatitude("0");
        identity.setLongitude("0");
        identity.setCityCode("0");
        presenter.doLogin(identity, 1, 0);
        TestServers.idleUntil(() -> !events.isEmpty());
        // Comparing the list's toString checks the exact sequence: one loginFail and no other
        // callback.
        assertEquals("[loginFail]", events.toString());
        // The failure also shows the server's message as a toast.
        assertTrue(ShadowToast.showedToast("密码错误"));
    }
}
