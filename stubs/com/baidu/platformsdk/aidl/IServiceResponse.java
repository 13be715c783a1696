// Stand-in for the platform game service's answer callback (the service is not rebuilt).
package com.baidu.platformsdk.aidl;

import android.os.Binder;
import android.os.RemoteException;

public interface IServiceResponse {

	void onResponse(int resultCode, String resultDesc, String result) throws RemoteException;

	/**
	 * Unlike an AIDL-generated Stub, this one has no asInterface or onTransact.
	 */
	abstract class Stub extends Binder implements IServiceResponse {
	}
}
