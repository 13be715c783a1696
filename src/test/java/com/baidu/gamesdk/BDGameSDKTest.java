/*
 * Robolectric tests of the public BDGameSDK calls a game makes directly: phone binding, downloads,
 * the update check, channel lookup, and login through a bound game service. The session, tags and
 * orders are held in static state that outlives a single test. For that reason, tests that change
 * a static hook (the published version code, the service connection) restore it in a finally
 * block. Login must follow init, and press() is the player's tap on the dialog that is showing.
 */
package com.baidu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zenvivel.hgame.thirdsdk.ShellCallback.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.aidl.GameServiceStub;
import com.duoku.platform.update.UpdateModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** Public calls a game makes on BDGameSDK itself, on the platform client's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BDGameSDKTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Application app = activity.getApplication();
    private final List<Object> answers = new ArrayList<>();

    /**
     * initApplication must come before init; the other test class expects init without it to
     * throw. App id 10001 and a non-empty key pass the init check, and the init answer is ignored
     * here.
     */
    private void init() {
        BDGameSDK.initApplication(app);
        BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(10001);
        setting.setAppKey("key");
        BDGameSDK.init(activity, setting, (code, desc, data) -> { });
    }

    @Test
    public void bindPhoneNumMarksTheSessionsPhoneBound() {
        init();
        // Login shows the dialog. The positive press starts a fresh session, and starting a
        // session resets the phone-bound flag to false.
        BDGameSDK.login((code, uid, data) -> { });
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(BDGameSDK.hasBindPhoneNum(activity));
        // The phone-bound flag becomes true only while a session exists, so this call must follow
        // the login press.
        BDGameSDK.bindPhoneNum(activity);
        assertTrue(BDGameSDK.hasBindPhoneNum(activity));
    }

    @Test
    public void downLoadEnqueuesOnlyWithAllSixValues() {
        BDGameSDK.initApplication(app);
        BDGameSDK.downLoad("Game", "http://localhost/game.apk", "http://localhost/icon.png", "com.example.game", "2", "game");
        // Same call, but with an empty icon URL. The test expects this call to enqueue nothing, so
        // DownloadManager holds only the first request.
        BDGameSDK.downLoad("Game", "http://localhost/game.apk", "", "com.example.game", "2", "game");
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        // Request 0 is the first call's; its title comes from the first argument and its URI from
        // the second.
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals("Game", request.getTitle().toString());
        assertEquals("http://localhost/game.apk", request.getUri().toString());
    }

    @Test
    public void checkUpdateFindsOnlyANewerPublishedVersion() throws Exception {
        // versionCode of the installed test package, read from the package manager.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        try {
            // A published version equal to the installed one must answer false, and one higher
            // must answer true; the list records both in order, giving [false, true].
            for (int published : new int[]{installed, installed + 1}) {
                UpdateModel.setPublishedVersionCode(published);
                BDGameSDK.checkUpdate(activity, answers::add);
            }
        } finally {
            // Puts the published version back to 0 even if a check throws, so the static value
            // does not carry into other tests.
            UpdateModel.setPublishedVersionCode(0);
        }
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void getChannelReadsTheApplicationsMetaData() {
        // The application has no metaData bundle yet, and getChannel turns a null bundle or a
        // missing key into "".
        answers.add(BDGameSDK.getChannel(app));
        app.getApplicationInfo().metaData = new Bundle();
        app.getApplicationInfo().metaData.putString(BDPHelper.CHANNEL_META_DATA, "market");
        answers.add(BDGameSDK.getChannel(app));
        assertEquals(Arrays.asList("", "market"), answers);
    }

    @Test
    public void loginBindsTheInstalledGameServiceAndLaterCallsGoThroughIt() {
        // Registers a service that answers GAME_SERVICE_ACTION, so resolveService finds it and the
        // game-service intent gets its package and class name.
        ComponentName service = new ComponentName("com.baidu.platformsdk.service", "GameService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(BDPHelper.GAME_SERVICE_ACTION));
        // Robolectric hands this binder to the connection when bindService targets this component.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new GameServiceStub());
        init();
        try {
            BDGameSDK.login((code, uid, data) -> answers.addAll(Arrays.asList(code, uid)));
            // The connection callback is posted to the main looper; idling delivers it before
            // mIService is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(BDGameSDK.mIService instanceof GameServiceStub);
            press(DialogInterface.BUTTON_POSITIVE);
            // The login responder receives code 0 with the new uid in the description slot, so the
            // list becomes [0, uid].
            assertEquals(Arrays.asList(0, BDGameSDK.getLoginUid()), answers);
            assertTrue(BDGameSDK.isLogined());
            assertEquals(BDPlatformUser.UserType.Baidu, BDGameSDK.getLoginUser(app).getUserType());
            Map<String, String> used = Collections.singletonMap("gold", "3");
            BDGameSDK.onTag("props", used);
            // onTag is expected to hand the same map to the tag recorder under the same name.
            assertEquals(used, BDPHelper.getRecordedTag("props"));
            PayOrderInfo order = new PayOrderInfo();
            order.setCooperatorOrderSerial("service-order");
            // Billing answers -31 (unpaid) unless a test sets another code, so -31 becomes the
            // third entry in the list.
            BDGameSDK.pay(order, "", (code, desc, data) -> answers.add(code));
            assertEquals(-31, answers.get(2));
        } finally {
            // Disconnects and clears the static connected flag, so later tests start from an
            // unbound state.
            BDGameSDK.conn.onServiceDisconnected(service);
            BDGameSDK.isConnected = false;
        }
    }
}
