package com.zenvivel.hgame.thirdsdk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The game shell's side of the callbacks: prints each one and keeps their names in order, and the
 * last login data.
 */
class ShellCallback {

    final List<String> events = new ArrayList<>();
    HGameThirdSDKImpl.PTLoginData loginData;

    HGameResultCallback proxy() {
        return (HGameResultCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HGameResultCallback.class}, (proxy, method, args) -> {
                    if (args != null) {
                        loginData = (HGameThirdSDKImpl.PTLoginData) args[0];
                    }
                    System.out.println("callback " + method.getName() + (args == null ? "" : " " + loginData.toUrl()));
                    events.add(method.getName());
                    return null;
                });
    }
}
