/*
 * Robolectric tests of HGameThirdSDKImpl, driven the way the shell drives it. They check the
 * ordered callback names that ShellCallback records, the last login data it received, and
 * BDGameSDK's static session. start() runs the required setup order. loggedIn() adds a confirmed
 * login, so every test built on it begins with [onInitSuccess, onLoginSuccess] and reads later
 * events from index 2.
 */
package com.zenvivel.hgame.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.zenvivel.hgame.thirdsdk.ShellCallback.press;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs as the game shell drives them through the adapter. */
@RunWith(RobolectricTestRunner.class)
public class HGameThirdSDKImplTest {

    /**
     * Minimal config that passes init; an empty app_key makes init fail instead.
     */
    static final String CONFIG = "{\"app_id\":\"10001\",\"app_key\":\"key\"}";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShellCallback shell = new ShellCallback();

    /**
     * Setup order: initInApplication, then init, then initLogin. Each call builds a new adapter
     * over the same activity and the same shell recorder.
     */
    private HGameThirdSDKImpl start(String config) {
        HGameThirdSDKImpl sdk = new HGameThirdSDKImpl(activity, shell.proxy(), config);
        sdk.initInApplication(activity.getApplication());
        sdk.init();
        sdk.initLogin();
        return sdk;
    }

    private HGameThirdSDKImpl loggedIn() {
        HGameThirdSDKImpl sdk = start(CONFIG);
        sdk.login();
        press(DialogInterface.BUTTON_POSITIVE);
        return sdk;
    }

    /**
     * The activity's content frame; after login the float view is added to it as a child.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initReportsSuccessOrFailureFromTheConfig() {
        start(CONFIG);
        // Same app id but an empty key, so the second adapter reports onInitFail.
        start("{\"app_id\":\"10001\",\"app_key\":\"\"}");
        assertEquals(Arrays.asList("onInitSuccess", "onInitFail"), shell.events);
    }

    @Test
    public void initBeforeInitApplicationThrows() throws Exception {
        // Clears the private static flag by reflection, so init runs as if initApplication had
        // never been called; the test then expects a RuntimeException.
        Field initialised = BDGameSDK.class.getDeclaredField("hasInitApplication");
        initialised.setAccessible(true);
        initialised.setBoolean(null, false);
        BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(1);
        setting.setAppKey("key");
        assertThrows(RuntimeException.class, () -> BDGameSDK.init(activity, setting, (code, desc, data) -> { }));
    }

    @Test
    public void loginPressedReportsTheSessionTokenAndShowsTheFloatView() {
        loggedIn();
        assertEquals(Arrays.asList("onInitSuccess", "onLoginSuccess"), shell.events);
        // toUrl is expected to render only the access token, as a query string.
        assertEquals("?accesstoken=" + BDGameSDK.getLoginAccessToken(), shell.loginData.toUrl());
        // Exactly one child: the float view shown after login.
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void loginCancelledOrAfterFailedInitIsReported() {
        start(CONFIG).login();
        // Cancel answers -20, which the adapter reports as onLoginCancel.
        press(DialogInterface.BUTTON_NEGATIVE);
        // Login after a failed init is expected to report onLoginFail straight away, so no press
        // follows.
        start("{\"app_id\":\"10001\",\"app_key\":\"\"}").login();
        assertEquals(Arrays.asList("onInitSuccess", "onLoginCancel", "onInitFail", "onLoginFail"), shell.events);
    }

    @Test
    public void switchingAccountFromTheFloatViewReportsTheNewToken() {
        loggedIn();
        String firstToken = shell.loginData.access_token;
        // Clicking the float view calls BDGameSDK.changeAccount, which is expected to show the
        // login dialog again; confirming it starts a new session.
        content().getChildAt(0).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("onInitSuccess", "onLoginSuccess", "onLoginSuccess"), shell.events);
        // Each session gets a new random token, so the second token differs from the first.
        assertNotEquals(firstToken, shell.loginData.access_token);
        assertEquals(BDGameSDK.getLoginAccessToken(), shell.loginData.access_token);
    }

    @Test
    public void logoutEndsTheSessionAndAsksForRelogin() {
        loggedIn();
        // logout ends the session and calls the session-invalid listener, which the adapter is
        // expected to report as onRelogin, the third event.
        BDGameSDK.logout();
        assertEquals("onRelogin", shell.events.get(2));
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void payHandsTheOrderToBillingAndReportsUnpaid() {
        HGameThirdSDKImpl sdk = loggedIn();
        // total_fee 150 becomes totalPriceCent 150 unchanged, and billing records the order under
        // its hgame_orderno.
        sdk.pay("{\"hgame_orderno\":\"o-150\",\"product_name\":\"gems\",\"total_fee\":\"150\",\"ext_info\":\"x\"}");
        PayOrderInfo order = BDPHelper.getRecordedOrder("o-150");
        assertEquals(150, order.getTotalPriceCent());
        assertEquals("gems", order.getProductName());
        assertEquals(BDGameSDK.getLoginUid(), order.getCpUid());
        // The default billing answer of -31 (unpaid) reaches the shell as onPayFail.
        assertEquals("onPayFail", shell.events.get(2));
    }

    @Test
    public void payResultCodesReachTheirCallbacksAndTheOrderStatus() {
        HGameThirdSDKImpl sdk = loggedIn();
        try {
            // Codes 0 and -32 both report onPaySuccess, and -30 reports onPayCancel. The orders
            // o0, o-32 and o-30 are recorded as PAID, SUBMITTED and CANCELLED.
            for (int code : new int[]{0, -32, -30}) {
                BDPHelper.setPayResultCode(code);
                sdk.pay("{\"hgame_orderno\":\"o" + code + "\",\"product_name\":\"gems\",\"total_fee\":\"1\"}");
            }
        } finally {
            // Restores the default code of -31, so the static code does not carry into other
            // tests.
            BDPHelper.setPayResultCode(-31);
        }
        // Indexes 0 and 1 hold init and login, so the three pay events sit at indexes 2 to 4.
        assertEquals(Arrays.asList("onPaySuccess", "onPaySuccess", "onPayCancel"), shell.events.subList(2, 5));
        List<Object> answers = new ArrayList<>();
        BDGameSDK.queryPayOrderStatus("o0", (code, desc, status) -> answers.addAll(Arrays.asList(code, status)));
        // An order that was never recorded has no status, so the query answers with a null status
        // and the list ends [0, PAID, null].
        BDGameSDK.queryPayOrderStatus("never-paid", (code, desc, status) -> answers.add(status));
        assertEquals(Arrays.asList(0, OrderStatus.PAID, null), answers);
    }

    @Test
    public void exitConfirmedReportsExitAndEndsTheSdk() {
        // Exit shows a confirmation dialog; nothing is reported until one of its buttons is
        // pressed.
        loggedIn().exitApplication();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onExit", shell.events.get(2));
        // A confirmed exit is expected to remove the float view and end the session.
        assertEquals(0, content().getChildCount());
        assertFalse(BDGameSDK.isLogined());
    }

    @Test
    public void exitDismissedSendsNothing() {
        loggedIn().exitApplication();
        press(DialogInterface.BUTTON_NEGATIVE);
        // The Stay button has no listener, so only the init and login events remain and the
        // session survives.
        assertEquals(2, shell.events.size());
        assertTrue(BDGameSDK.isLogined());
    }
}
