// Stand-in for the platform client's login and activity screens (sign-in not rebuilt): a plain dialog
// whose log-in button starts a new session in BDPHelper.
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.baidu.gamesdk.IResponse;

public final class CallBackActivity {

	/** Answers 0 with the new session's uid, -20 when cancelled, -21 when the SDK has no app key. */
	public static void Login(Activity activity, String s, final IResponse<Void> responser) {
		if (TextUtils.isEmpty(SDKContext.getInstance().getAppKey())) {
			responser.onResponse(-21, "sdk not initialised", null);
			return;
		}
		new AlertDialog.Builder(activity).setTitle("Log in").setCancelable(false)
				.setPositiveButton("Log in", (dialog, which) -> responser.onResponse(0, BDPHelper.startSession(), null))
				.setNegativeButton("Cancel", (dialog, which) -> responser.onResponse(-20, "login cancelled", null))
				.show();
	}

	public static void showFloatView(Activity activity, int typeId, String renCount, String activityId,
			IResponse<Void> responser) {
		DKHelper.showFloatView(activity);
		responser.onResponse(0, "activity " + activityId + " shown", null);
	}
}
