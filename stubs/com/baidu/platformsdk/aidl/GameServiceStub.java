// Stand-in for the platform's game service (the service is not rebuilt): its binder runs the same
// in-memory session and billing as the in-process path, through BDPHelper.
package com.baidu.platformsdk.aidl;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.gamesdk.impl.SDKContext;
import com.baidu.platformsdk.BDPlatformUser;
import com.duoku.platform.DKPlatformInternal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GameServiceStub extends IService.Stub {

	private static Context context() {
		return SDKContext.getInstance().getAppContext();
	}

	private static void answer(IServiceResponse response, int resultCode, String resultDesc, String result) {
		try {
			response.onResponse(resultCode, resultDesc, result);
		} catch (RemoteException e) {
			Log.w("GameService", "answer lost", e);
		}
	}

	@Override
	public void init(GameSetting setting, IServiceResponse response) {
		answer(response, 0, "game service ready", null);
	}

	@Override
	public boolean isLogined() {
		return BDPHelper.isLogined(context());
	}

	@Override
	public String getLoginUid() {
		return BDPHelper.getLoginUid(context());
	}

	@Override
	public String getLoginAccessToken() {
		return BDPHelper.getLoginAccessToken(context());
	}

	@Override
	public BDPlatformUserAidl getLoginUser() {
		BDPlatformUser user = BDPHelper.getLoginUser(context());
		return user == null ? null : new BDPlatformUserAidl(user);
	}

	@Override
	public void logout() {
		BDPHelper.logout(context());
	}

	@Override
	public void pay(OrderInfo orderInfo, String eInfo, IServiceResponse response) {
		BDPHelper.pay(context(), orderInfo, eInfo, (resultCode, resultDesc, order) ->
				answer(response, resultCode, resultDesc, order.getCooperatorOrderSerial()));
	}

	@Override
	public void queryLoginUserAuthenticateState(IServiceResponse response) {
		BDPHelper.queryLoginUserAuthenticateState(context(), (resultCode, resultDesc, state) ->
				answer(response, resultCode, resultDesc, String.valueOf(state == null ? 0 : state)));
	}

	/** Reads back the [{"key":…,"value":…}] list that BDGameSDK.onTag sends. */
	@Override
	public void onTag(String tagName, String json) throws RemoteException {
		Map<String, String> map = new HashMap<>();
		try {
			JSONArray list = new JSONArray(json);
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				map.put(entry.getString("key"), entry.getString("value"));
			}
		} catch (JSONException e) {
			throw new RemoteException(e.getMessage());
		}
		BDPHelper.setTagRecorder(context(), tagName, map);
	}

	@Override
	public void modifyPassword() {
		BDPHelper.modifyPassword(context());
	}

	@Override
	public boolean hasBindPhoneNum() {
		return BDPHelper.hasBindPhoneNum(context());
	}

	@Override
	public void enterRechargeHistory() {
		BDPHelper.enterRechargeHistory(context());
	}

	@Override
	public void changeBindPhoneNum() {
		BDPHelper.changeBindPhoneNum(context());
	}

	@Override
	public void bindPhoneNum() {
		BDPHelper.bindPhoneNum(context());
	}

	@Override
	public void startDownloadGame(String gameName, String downloadUrl, String iconUrl, String packagename,
			String vercode, String processname) {
		DKPlatformInternal.getInstance().getDownloadTasks().startDownloadGame(gameName, downloadUrl, iconUrl,
				packagename, vercode, processname);
	}
}
