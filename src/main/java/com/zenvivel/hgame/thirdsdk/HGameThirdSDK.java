/*
 * A channel adapter implements this interface so the game shell can drive it. The calls fall into
 * application-level hooks, setup calls (init, initPay, initLogin), account and payment actions
 * that take JSON strings, and forwarded activity lifecycle events. The tests call
 * initInApplication, then init and initLogin, before login, and they call pay only after a login.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What the game shell calls on a channel adapter.
 */
public interface HGameThirdSDK {

    void initInApplication(Application ctx);

    void attachBaseContext(Application ctx);

    void onApplicationConfigurationChanged(Configuration configuration);

    void init();

    void initPay();

    void initLogin();

    void login();

    void relogin();

    void onCreate(Activity activity, Bundle bundle);

    void onRestart();

    void onStart();

    void onResume();

    /**
     * The order arrives as JSON; the tests send hgame_orderno, product_name, total_fee and
     * ext_info, all as strings.
     */
    void pay(String payJson);

    void reportRoleInfo(String roleInfoJson);

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRestoreInstanceState(Bundle bundle);

    void onSaveInstanceState(Bundle bundle);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration configuration);

    void exitApplication();

    void onDestroy();
}
