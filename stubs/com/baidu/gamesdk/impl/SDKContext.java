// Stand-in for the platform client's SDK context (sign-in service not rebuilt): holds the app context,
// the app key and the session-invalid listener, in memory.
package com.baidu.gamesdk.impl;

import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.IResponse;

public final class SDKContext {

	private static final SDKContext INSTANCE = new SDKContext();

	private Context appContext;
	private String appKey;
	private IResponse<Void> sessionInvalidListener;

	public static void initApplication(Application app) {
		INSTANCE.appContext = app;
	}

	public static SDKContext getInstance() {
		return INSTANCE;
	}

	public void init(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public Context getAppContext() {
		return appContext;
	}

	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

	public IResponse<Void> getSessionInvalidListener() {
		return sessionInvalidListener;
	}

	public void setSessionInvalidListener(IResponse<Void> listener) {
		this.sessionInvalidListener = listener;
	}

	public void destroy() {
		appKey = null;
		sessionInvalidListener = null;
	}
}
