/*
 * Adapters report the outcomes of init, login, relogin, payment and exit through this interface.
 * Only onLoginSuccess carries data; ShellCallback relies on that when it reads the arguments.
 */
package com.zenvivel.hgame.thirdsdk;

/**
 * Implemented by the game shell: the adapter reports each channel result here.
 */
public interface HGameResultCallback {

    void onInitSuccess();

    void onInitFail();

    void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData);

    void onLoginCancel();

    void onLoginFail();

    void onRelogin();

    void onPaySuccess();

    void onPayFail();

    void onPayCancel();

    void onExit();
}
