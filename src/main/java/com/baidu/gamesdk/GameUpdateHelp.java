/*
 * Checks for a game update before login, logs whether one is available, and then always continues
 * into BDGameSDK.login with the caller's responder, whatever the check found.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.update.CheckUpdateCallBack;
import com.duoku.platform.update.UpdateModel;

/**
 * 登录前检查游戏更新，检查结束后继续登录
 */
final class GameUpdateHelp {

	private static final GameUpdateHelp INSTANCE = new GameUpdateHelp();

	private GameUpdateHelp() {
	}

	static GameUpdateHelp getInstance() {
		return INSTANCE;
	}

	void isGameUpdate(Activity activity, final IResponse<Void> responser) {
		new UpdateModel(activity, new CheckUpdateCallBack() {
			@Override
			public void onCheckResult(boolean hasUpdate) {
				Log.i("BDGameSDK", "game update available: " + hasUpdate);
				// Login is called from inside the check's callback, so it runs only once the check
				// has answered.
				BDGameSDK.login(responser);
			}
		}).check();
	}
}
