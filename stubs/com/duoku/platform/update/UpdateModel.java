// Stand-in for the old platform's update check (its update service is not rebuilt): compares the app's
// installed versionCode with the newest version this stand-in publishes, none unless a test sets one.
package com.duoku.platform.update;

import android.app.Activity;
import android.content.pm.PackageManager;

public class UpdateModel {

	private static int publishedVersionCode; // 0: nothing published

	private final Activity activity;
	private final CheckUpdateCallBack callBack;

	public UpdateModel(Activity activity, CheckUpdateCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	/** For tests only: the newest version the update service publishes. */
	public static void setPublishedVersionCode(int versionCode) {
		publishedVersionCode = versionCode;
	}

	public void check() {
		int installed;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			installed = 0;
		}
		callBack.onCheckResult(publishedVersionCode > installed);
	}
}
