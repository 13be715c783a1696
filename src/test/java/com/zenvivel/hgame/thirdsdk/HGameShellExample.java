/*
 * Plays one full session as a game shell would. The adapter is built with the activity, a printing
 * callback and a JSON config; the shell then runs init and login, pays, passes resume and pause,
 * and exits. The test asserts nothing: what it shows is the callback sequence that ShellCallback
 * prints. It can be run on its own through Maven's -Dtest filter.
 */
package com.zenvivel.hgame.thirdsdk;

import static com.zenvivel.hgame.thirdsdk.ShellCallback.press;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game shell that loads the adapter, played under Robolectric with the real classes:
 * mvn -B test -Dtest=HGameShellExample
 */
@RunWith(RobolectricTestRunner.class)
public class HGameShellExample {

    @Test
    public void runShell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // app_id and app_key arrive as JSON strings; a non-empty key is what lets init succeed.
        HGameThirdSDK sdk = new HGameThirdSDKImpl(activity, new ShellCallback().proxy(),
                "{\"app_id\":\"10001\",\"app_key\":\"shell-app-key\"}");
        sdk.initInApplication(activity.getApplication());
        sdk.init();
        sdk.initLogin();
        sdk.login();
        press(DialogInterface.BUTTON_POSITIVE); // the player logs in
        sdk.pay("{\"hgame_orderno\":\"order-1\",\"product_name\":\"60 gems\",\"total_fee\":\"600\",\"ext_info\":\"shell\"}");
        sdk.onResume();
        sdk.onPause();
        sdk.exitApplication();
        press(DialogInterface.BUTTON_POSITIVE); // the player confirms leaving
    }
}
