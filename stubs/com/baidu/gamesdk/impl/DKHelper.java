// Stand-in for the platform client's UI helper (platform UI not rebuilt): the init check, one plain
// float view over the game, and the exit dialog. It has no announcement server.
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.duoku.platform.DkExitListener;

public final class DKHelper {

	private static final String TAG = "DKHelper";

	private static Button floatView;
	private static IResponse<Void> suspendWindowCallback;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> responser) {
		boolean valid = setting.getAppID() > 0 && !TextUtils.isEmpty(setting.getAppKey());
		responser.onResponse(valid ? 0 : -10, valid ? "init success" : "app id or app key missing", null);
	}

	public static void setSuspendWindowCallback(Activity activity, IResponse<Void> callback) {
		suspendWindowCallback = callback;
	}

	/** Adds the float view, a button whose click switches account, over the activity's content. */
	public static void showFloatView(Activity activity) {
		closeFloatWindow();
		floatView = new Button(activity);
		floatView.setText("Account");
		floatView.setContentDescription(BDPHelper.getLoginUid(activity));
		floatView.setOnClickListener(v -> BDGameSDK.changeAccount());
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	public static void closeFloatWindow() {
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		floatView = null;
	}

	public static void showSuspendWindowAfterLogin(Context context, IResponse<Void> responser) {
		if (floatView != null) {
			floatView.setContentDescription(BDPHelper.getLoginUid(context));
		}
		if (responser != null) {
			responser.onResponse(0, "float view refreshed", null);
		}
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "no announcement pending");
	}

	public static void onGameExit(Activity activity, final DkExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exitGame())
				.setNegativeButton("Stay", null)
				.show();
	}

	public static void destroy(Context context) {
		closeFloatWindow();
	}
}
