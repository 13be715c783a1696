// Stand-in for the platform client's account and billing service (sign-in and billing not rebuilt): one
// session and the recorded orders, in memory. Pay answers unpaid unless a test sets another code.
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class BDPHelper {

	private static final String TAG = "BDPHelper";
	/** The platform's game service answers this action when it is installed. */
	public static final String GAME_SERVICE_ACTION = "com.baidu.platformsdk.action.GAME_SERVICE";
	/** The application's meta-data that names its channel. */
	public static final String CHANNEL_META_DATA = "BDGameChannel";
	private static final SecureRandom RANDOM = new SecureRandom();

	private static BDPlatformUser user; // null while nobody is logged in
	private static String accessToken;
	private static boolean phoneBound;
	private static final Map<String, PayOrderInfo> orders = new LinkedHashMap<>();
	private static final Map<String, OrderStatus> orderStatuses = new HashMap<>();
	private static final Map<String, Map<String, String>> tags = new HashMap<>();
	private static int payResultCode = OrderStatus.UNPAID.resultCode;
	private static IResponse<Void> changeAccountListener;

	/**
	 * This stub returns a fixed text, unlike the real helper, which reports the SDK's version.
	 */
	public static String getSDKVersion() {
		return "stand-in";
	}

	/** Starts a new session with a generated uid and access token, and returns the uid. */
	static String startSession() {
		user = new BDPlatformUser();
		user.setUid(Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE)));
		user.setDisplayName("player " + user.getUid());
		user.setUserType(BDPlatformUser.UserType.Baidu);
		accessToken = UUID.randomUUID().toString().replace("-", "");
		phoneBound = false;
		return user.getUid();
	}

	public static void login(Activity activity, IResponse<Void> responser) {
		CallBackActivity.Login(activity, "", responser);
	}

	public static void setChangeAccountListener(Activity activity, IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static boolean isLogined(Context context) {
		return user != null;
	}

	public static String getLoginUid(Context context) {
		return user == null ? null : user.getUid();
	}

	public static String getLoginAccessToken(Context context) {
		return accessToken;
	}

	public static BDPlatformUser getLoginUser(Context context) {
		return user;
	}

	public static void logout(Context context) {
		destroy(context);
		IResponse<Void> listener = SDKContext.getInstance().getSessionInvalidListener();
		if (listener != null) {
			listener.onResponse(0, "session ended", null);
		}
	}

	public static boolean pay(Context context, PayOrderInfo payOrderInfo, String eInfo,
			IResponse<PayOrderInfo> responser) {
		OrderStatus status = OrderStatus.of(payResultCode);
		orders.put(payOrderInfo.getCooperatorOrderSerial(), payOrderInfo);
		orderStatuses.put(payOrderInfo.getCooperatorOrderSerial(), status);
		responser.onResponse(payResultCode, status.name(), payOrderInfo);
		return true;
	}

	/** For tests only: the code billing answers from now on (unpaid, -31, until set). */
	public static void setPayResultCode(int resultCode) {
		payResultCode = resultCode;
	}

	public static PayOrderInfo getRecordedOrder(String cooperatorOrderSerial) {
		return orders.get(cooperatorOrderSerial);
	}

	public static boolean queryPayOrderStatus(Context context, String cpOrderId, IResponse<OrderStatus> responser) {
		OrderStatus status = orderStatuses.get(cpOrderId);
		if (status == null) {
			responser.onResponse(-1, "unknown order " + cpOrderId, null);
		} else {
			responser.onResponse(0, status.name(), status);
		}
		return true;
	}

	public static void enterRechargeHistory(Context context) {
		for (PayOrderInfo order : orders.values()) {
			Log.i(TAG, order.getCooperatorOrderSerial() + " " + order.getProductName() + " "
					+ order.getTotalPriceCent() + " " + orderStatuses.get(order.getCooperatorOrderSerial()));
		}
	}

	public static void modifyPassword(Context context) {
		Log.i(TAG, "modify password page for " + getLoginUid(context));
	}

	public static void bindPhoneNum(Context context) {
		phoneBound = user != null;
	}

	public static void changeBindPhoneNum(Context context) {
		Log.i(TAG, "bound phone number changed for " + getLoginUid(context));
	}

	public static boolean hasBindPhoneNum(Context context) {
		return phoneBound;
	}

	/** The stand-in's sessions are never identity-authenticated: state 0. */
	public static boolean queryLoginUserAuthenticateState(Context context, IResponse<Integer> responser) {
		if (user == null) {
			responser.onResponse(-1, "not logged in", null);
		} else {
			responser.onResponse(0, "", 0);
		}
		return true;
	}

	public static void setTagRecorder(Context context, String tagName, Map<String, String> map) {
		tags.put(tagName, map);
	}

	public static Map<String, String> getRecordedTag(String tagName) {
		return tags.get(tagName);
	}

	public static String getChannel(Context context) {
		Bundle metaData = context.getApplicationInfo().metaData;
		Object channel = metaData == null ? null : metaData.get(CHANNEL_META_DATA);
		return channel == null ? "" : channel.toString();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity);
	}

	/** The installed game service, or null when the package manager resolves none. */
	private static Intent gameServiceIntent(Context context) {
		Intent intent = new Intent(GAME_SERVICE_ACTION);
		ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
		return info == null ? null : intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
	}

	public static void startGameService(Context context) {
		Intent intent = gameServiceIntent(context);
		if (intent != null) {
			context.startService(intent);
		}
	}

	public static boolean bindGameService(Context context) {
		Intent intent = gameServiceIntent(context);
		return intent != null && context.bindService(intent, BDGameSDK.conn, Context.BIND_AUTO_CREATE);
	}

	public static void unbindGameService(Context context) {
		context.unbindService(BDGameSDK.conn);
	}

	/** Ends the session without telling anyone. */
	public static void destroy(Context context) {
		user = null;
		accessToken = null;
		phoneBound = false;
	}
}
