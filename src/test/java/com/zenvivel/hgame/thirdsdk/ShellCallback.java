/*
 * Builds a dynamic proxy for HGameResultCallback. The proxy prints each callback and appends its
 * method name to events, and it keeps the argument of the one method that takes an argument as
 * loginData. press() clicks a button on the latest dialog and then idles the main looper, so work
 * posted by the click runs before the test goes on.
 */
package com.zenvivel.hgame.thirdsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The game shell's side of the callbacks: prints each one and keeps their names in order, and the
 * last login data. press() is the player's click on the dialog on screen.
 */
public class ShellCallback {

    final List<String> events = new ArrayList<>();
    HGameThirdSDKImpl.PTLoginData loginData;

    HGameResultCallback proxy() {
        return (HGameResultCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HGameResultCallback.class}, (proxy, method, args) -> {
                    // Only onLoginSuccess has an argument, so non-null args always means login
                    // data.
                    if (args != null) {
                        loginData = (HGameThirdSDKImpl.PTLoginData) args[0];
                    }
                    System.out.println("callback " + method.getName() + (args == null ? "" : " " + loginData.toUrl()));
                    events.add(method.getName());
                    // Every callback method returns void, so null is the only answer the proxy
                    // needs to give.
                    return null;
                });
    }

    public static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted, such as a service-connection callback, before the
        // test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
