// Stand-in for the platform game service's interface (the service is not rebuilt). Its stand-in binder,
// GameServiceStub, is handed over in process, so asInterface gives the binder itself.
package com.baidu.platformsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IService {

	void init(GameSetting setting, IServiceResponse response) throws RemoteException;

	boolean isLogined() throws RemoteException;

	String getLoginUid() throws RemoteException;

	String getLoginAccessToken() throws RemoteException;

	BDPlatformUserAidl getLoginUser() throws RemoteException;

	void logout() throws RemoteException;

	void pay(OrderInfo orderInfo, String eInfo, IServiceResponse response) throws RemoteException;

	void queryLoginUserAuthenticateState(IServiceResponse response) throws RemoteException;

	void onTag(String tagName, String json) throws RemoteException;

	void modifyPassword() throws RemoteException;

	boolean hasBindPhoneNum() throws RemoteException;

	void enterRechargeHistory() throws RemoteException;

	void changeBindPhoneNum() throws RemoteException;

	void bindPhoneNum() throws RemoteException;

	void startDownloadGame(String gameName, String downloadUrl, String iconUrl, String packagename,
			String vercode, String processname) throws RemoteException;

	abstract class Stub extends Binder implements IService {
		public static IService asInterface(IBinder binder) {
			// An AIDL-generated asInterface wraps a binder from another process in a proxy; this
			// stub gives null for any binder not implementing IService.
			return binder instanceof IService ? (IService) binder : null;
		}
	}
}
