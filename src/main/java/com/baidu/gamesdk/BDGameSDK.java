/*
 * A static facade for a game SDK that sends account, payment, statistics and float-window calls
 * either to a remote game service bound over AIDL (mIService) or, when no binder is held, to the
 * local helpers BDPHelper and DKHelper. initApplication must run before init. init saves the
 * activity, setting and response object, which the no-argument login, pay, changeAccount and the
 * service connection use later. login(IResponse) starts and binds the game service; when conn gets
 * the binder it sends a GameSetting, and the service's reply opens the login screen, whose result
 * reaches the stored login response through iResponseGameService.
 */
package com.baidu.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.gamesdk.impl.CallBackActivity;
import com.baidu.gamesdk.impl.Constant;
import com.baidu.gamesdk.impl.DKHelper;
import com.baidu.gamesdk.impl.SDKContext;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.aidl.BDPlatformUserAidl;
import com.baidu.platformsdk.aidl.GameSetting;
import com.baidu.platformsdk.aidl.IService;
import com.baidu.platformsdk.aidl.IServiceResponse;
import com.baidu.platformsdk.aidl.OrderInfo;
import com.duoku.platform.DKPlatformInternal;
import com.duoku.platform.DkExitListener;
import com.duoku.platform.dialog.DKProgressSHDialog;
import com.duoku.platform.download.utils.StringUtil;
import com.duoku.platform.update.CheckUpdateCallBack;
import com.duoku.platform.update.UpdateModel;
import com.duoku.platform.util.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作为外包SDK的入口，实现对外功能的提供
 */
public final class BDGameSDK {

	/**
	 * Set only by initApplication; init and the local branch of conn throw a RuntimeException
	 * while this is still false.
	 */
	private static boolean hasInitApplication;
	/**
	 * Set true in onServiceConnected and not cleared on disconnect; login(IResponse) reads it to
	 * unbind an earlier binding before binding again.
	 */
	public static boolean isConnected; // 服务连接上
	/**
	 * Becomes true when the service login path reaches iResponseGameService, whatever result code
	 * that login returned.
	 */
	public static boolean isServiceConnected;// 是否登录上service
	
	/**
	 * This method must be called on Your Application onCreate method
	 * @param app
	 */
	public static void initApplication(Application app){
		// SDKContext is initialised before the flag is raised, so init only sees the flag after
		// the application context exists.
		SDKContext.initApplication(app);
		hasInitApplication = true;
	}
	
	private BDGameSDK(){

	}
	
	/**
	 * get current sdk version
	 * @return
	 */
	private static String getSDKVersion(){
		return BDPHelper.getSDKVersion();
	}
	
	public static void oldDKSdkSetting(String dkappid,String dkappkey){
		Constant.oldDKAppid = dkappid;
		Constant.oldDKAppkey = dkappkey;
	}
	
	/**
	 * These three stay null until init runs, and conn, changeAccount and the service branch of pay
	 * use them without checks, so init must come first.
	 */
	private static Activity activity;
	private static BDGameSDKSetting setting;
	private static IResponse<Void> responser;
	/**
	 * 初始化SDK参数
	 * @param setting
	 * @param responser
	 */
	public static void init(Activity activity,final BDGameSDKSetting setting,final IResponse<Void> responser){				
		// The version comes from BDPHelper, so the logged value is the version the helper reports.
		Log.i("BDGameSDK", "Version: " + getSDKVersion());
		BDGameSDK.activity = activity;
		BDGameSDK.setting = setting;
		BDGameSDK.responser = responser;

		// The check runs after the fields are stored, so a failed init still leaves activity,
		// setting and responser assigned.
		if(!hasInitApplication){
			throw new RuntimeException("please call initApplication method in you Application frist");
		}
		
		// The app key from the setting goes to SDKContext; if initApplication gave it no context,
		// the activity becomes the app context.
		SDKContext.getInstance().init(setting.getAppKey());
		if(SDKContext.getInstance().getAppContext() == null){
			SDKContext.getInstance().setAppContext(activity);
		}
		
		// The responser passes to DKHelper, which is where init reports its result.
		DKHelper.init(activity, setting,responser);
	}
	
	/**
	 * 设置切换账号监听器
	 * @param changeAccountResponser
	 */
	public static void setSuspendWindowChangeAccountListener(Activity activity,IResponse<Void> changeAccountResponser){
		// The same listener is given to both helpers and kept for changeAccount, so one switch can
		// reach it from more than one path.
		DKHelper.setSuspendWindowCallback(activity,changeAccountResponser);
		BDPHelper.setChangeAccountListener(activity,changeAccountResponser);
		changeAccountCallback = changeAccountResponser;
	}
	
	/**
	 * 设置Session过期回调监听器
	 * 
	 * @param sessionInvalidResponser
	 */
	public static void setSessionInvalidListener(IResponse<Void> sessionInvalidResponser) {
		Log.i("GameService", "setSessionInvalidListener client  native");
		SDKContext.getInstance().setSessionInvalidListener(
				sessionInvalidResponser);
	}

	/**
	 * 登录，先检查游戏更新
	 * @param responser
	 */
	public static void login(Activity activity,IResponse<Void> responser){
		//游戏更新
		GameUpdateHelp.getInstance().isGameUpdate(activity, responser);

	}
	
	private static IResponse<Void> loginResponser;
	
	public static void login(IResponse<Void> responser){
		// Kept for iResponseGameService, which hands the service login result to this responser.
		BDGameSDK.loginResponser = responser;
		
		if (isConnected) {
			// Unbinding first makes the next bind deliver a new onServiceConnected, which sends
			// the GameSetting again and starts a new login.
			BDPHelper.unbindGameService(activity.getApplicationContext());
		}
		//游戏客户端
		BDPHelper.startGameService(activity.getApplicationContext());
		boolean bind = BDPHelper.bindGameService(activity.getApplicationContext());
		// If the bind cannot be set up, login runs locally with the same responser, so the caller
		// gets one response either way.
		if (!bind) {
			BDPHelper.login(activity, responser);
		}
	}
	
	/**
	 * 
	 * @param activity
	 * @param callBack
	 */
	public static void checkUpdate(Activity activity,CheckUpdateCallBack callBack){
		// The update check reports through callBack; this method returns before the check
		// finishes.
		UpdateModel model = new UpdateModel(activity, callBack);
		model.check();
	}

	/**
	 * When the process is over, result should be call destroy method.
	 */
	public static void destroy(){
		// The helpers are torn down before SDKContext because both read its app context while
		// doing so.
		DKHelper.destroy(SDKContext.getInstance().getAppContext());
		BDPHelper.destroy(SDKContext.getInstance().getAppContext());
		SDKContext.getInstance().destroy();
	}

	/**
	 * 检测是否已经登录
	 * @return
	 */
	public static boolean isLogined(){
		// Each account method here follows the same rule: use the remote service while mIService
		// is non-null, otherwise use BDPHelper. After a disconnect nulls the binder, calls fall
		// back to local state.
		if (null != mIService) {
			Log.i("GameService", "start client isLogined");
			try {
				return mIService.isLogined();
			} catch (RemoteException e) {
				e.printStackTrace();
				// A failed remote call is reported as not logged in.
				return false;
			}
		}else {
			return BDPHelper.isLogined(SDKContext.getInstance().getAppContext());
		}
	}
	
	/**
	 * 获取当前登录账号的UID
	 * @return
	 */
	public static String getLoginUid(){
		if (null != mIService) {
			Log.i("GameService", "start client getLoginUid");
			// On RemoteException null is returned, as when no one is logged in.
			try {
				return mIService.getLoginUid();
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}
		}else {
			return BDPHelper.getLoginUid(SDKContext.getInstance().getAppContext());
		}
	}
	
	/**
	 * 获取当前登录账号的AccessToken
	 * @return
	 */
	public static String getLoginAccessToken(){
		if (null != mIService) {
			Log.i("GameService", "start client getLoginAccessToken");
			// Same as getLoginUid: a RemoteException yields null, not a token.
			try {
				return mIService.getLoginAccessToken();
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}
		}else {
			return BDPHelper.getLoginAccessToken(SDKContext.getInstance().getAppContext());
		}
	}
	
	/**
	 * 注销登录
	 */
	public static void logout(){
		if (null != mIService) {
			Log.i("GameService", "start client logout");
			try {
				mIService.logout();
			} catch (RemoteException e) {
				// A failed remote logout is only logged; the caller gets no signal and the local
				// logout is not tried.
				e.printStackTrace();
			}
		}else {
			BDPHelper.logout(SDKContext.getInstance().getAppContext());
		}
	}

	/**
	 * Pay method, call this method to start pay process.
	 * 
	 * @param payOrderInfo
	 *            {@link PayOrderInfo}
	 * @param eInfo
	 *            eInfo, this is just a extern info, not necessary
	 * @param responser
	 *            {@link IResponse}
	 * @return
	 */
	public static boolean pay(PayOrderInfo payOrderInfo, String eInfo,
			final IResponse<PayOrderInfo> responser) {
		// On the service path, true means only that the request was sent; the pay result arrives
		// later through responser. false comes only from a RemoteException during sending.
		if (null != mIService) {
			Log.i("pay=============", "start client pay");
			// Only these fields are copied; eInfo is passed beside them.
			OrderInfo in = new OrderInfo();
			in.setCooperatorOrderSerial(payOrderInfo
					.getCooperatorOrderSerial());
			in.setProductName(payOrderInfo.getProductName());
			in.setTotalPriceCent(payOrderInfo.getTotalPriceCent());
			in.setRatio(payOrderInfo.getRatio());
			in.setExtInfo(payOrderInfo.getExtInfo());
			in.setCpUid(payOrderInfo.getCpUid());

			try {
				mIService.pay(in, eInfo, new IServiceResponse.Stub() {

					@Override
					public void onResponse(final int resultCode,
							final String resultDesc, String result)
							throws RemoteException {
						Log.i("pay=============", "pay onResponse");
						// The binder callback arrives off the UI thread, so the result is posted
						// to the activity set in init(), with the caller's order as extraData.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The caller gets back its own payOrderInfo, not the service's
								// result string, which is ignored here.
								responser.onResponse(resultCode, resultDesc,
										payOrderInfo);
							}
						});
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} else {
			return BDPHelper.pay(SDKContext.getInstance().getAppContext(), payOrderInfo, eInfo, responser);
		}
	}
	
	/**
	 * 
	 * @param payOrderInfo
	 * @param extralInfo
	 * @param responser
	 * @return
	 */
	public static boolean pay(final Activity activity,PayOrderInfo payOrderInfo,String extralInfo, IResponse<PayOrderInfo> responser){
		// This overload always uses the local helper, even while a service binder is held.
		return BDPHelper.pay(activity, payOrderInfo, extralInfo, responser);
	}

	/**
	 * Query pay order status by cpOrderId
	 * 
	 * @param cpOrderId
	 * @param responser
	 * @return
	 */
	public static boolean queryPayOrderStatus(String cpOrderId,
			IResponse<OrderStatus> responser) {
		// Order status is always queried locally, whatever the service state.
		return BDPHelper.queryPayOrderStatus(SDKContext.getInstance()
				.getAppContext(), cpOrderId, responser);
	}

	/**
	 * 关闭悬浮窗
	 * @param activity
	 */
	public static void closeFloatView(Activity activity) {
		DKHelper.closeFloatWindow();
	}
	
	/**
	 * 打开悬浮窗，User需要手动开启
	 * @param activity
	 */
	public static void showFloatView(Activity activity) {
		DKHelper.showFloatView(activity);
	}

	/**
	 * 游戏活动
	 * @param activity
	 */
	public static void showFloatView(Activity activity, int typeId, String renCount, String activityId) {
		// The listener passed here is empty, so the result of the activity window is dropped.
		CallBackActivity.showFloatView(activity, typeId, renCount, activityId, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
			}
		});
	}
	
	/**
	 * Get announcement. 检测公告更新报头
	 */
	public static void getAnnouncementInfo(Activity activity){
		Log.i("GameService", "getAnnouncementInfo  native");
		DKHelper.getAnnouncementInfo(activity);
	}


	/*===================极速接入==============================*/
    public static void onResume(Activity activity){
        BDPHelper.onResume(activity);
    }
    
    public static void onPause(Activity activity){
    	BDPHelper.onPause(activity);
    }
    
    /**
	 * Game floating window exit.
	 * 
	 * @param activity
	 * @param onGameExitListener
	 */
	public static void gameExit(Activity activity, final OnGameExitListener onGameExitListener) {
		// The game's listener runs before BDGameSDK.destroy, so it can still use SDK state while
		// exiting.
		DKHelper.onGameExit(activity, new DkExitListener() {
			@Override
			public void exitGame() {
				if(null != onGameExitListener){
					onGameExitListener.onGameExit();
				}
				BDGameSDK.destroy();
			}
		});
	}
	
	/**
	 * Query current login useraccount authentication state information,
	 *
	 */
	public static boolean queryLoginUserAuthenticateState(Context context,
			final IResponse<Integer> callback) {
		// Like pay, the service path returns true once the request is sent, and false only if
		// sending throws.
		if (null != mIService) {
			Log.i("GameService", "start queryLoginUserAuthenticateState");
			try {
				mIService
						.queryLoginUserAuthenticateState(new IServiceResponse.Stub() {

							@Override
							public void onResponse(final int resultCode,
									final String resultDesc, final String result)
									throws RemoteException {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// The service must send the state as a decimal string for
										// Integer.parseInt; for example "1" reaches callback as 1.
										callback.onResponse(resultCode,
												resultDesc,
												Integer.parseInt(result));
									}
								});
							}
						});
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			Log.i("GameService", "queryLoginUserAuthenticateState  native");
			return BDPHelper.queryLoginUserAuthenticateState(context, callback);
		}

		return true;
	}

	/**
	 * Online statistics on the use of game props 在线统计游戏道具使用情况
	 * 
	 * @param tagName
	 * @param map
	 * @Mark Usage: when the user use a game property, obtain this property name
	 *       and usage frequency, and send it to the DKPlatform, You need to
	 *       know how frequently the user use a game property. This tagName is
	 *       game property, map holds the usage data of this game property.
	 *       
	 *       Usage：当用户使用游戏道具后，把该道具名称和使用频率及次数告诉多酷平台,需要知道用户使用了哪些道具，使用频率如何。
	 *       此处tagName表示传送的是游戏道具，map表示该道具的使用数据
	 */
	@SuppressLint("NewApi")
	public static void onTag(String tagName, Map<String,String> map){
		if (null != mIService) {
			Log.i("GameService", "start onTag");
			try {
				JSONArray list = new JSONArray();
				// Each map entry becomes its own JSON object; for example {count=3} is sent as
				// [{"key":"count","value":"3"}].
				for (String key : map.keySet()) {
					JSONObject obj = new JSONObject();
					obj.put("key", key);
					obj.put("value", map.get(key));
					list.put(obj);
				}
				Log.i("GameService", "onTag json:" + list.toString());
				mIService.onTag(tagName, list.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "onTag  native");
			// The local recorder takes the map as it is, without turning it into JSON.
			BDPHelper.setTagRecorder(SDKContext.getInstance().getAppContext(), tagName, map);
		}
	}
	
	
	/**
	 * Get the current login user informations
	 * @param context
	 * @return 
	 */
	public static BDPlatformUser getLoginUser(Context context) {
		if (null != mIService) {
			// A fresh platform user is built from the AIDL copy; a null user from the service
			// gives null, as does a RemoteException.
			BDPlatformUser user = new BDPlatformUser();
			try {
				BDPlatformUserAidl aidlUser = mIService.getLoginUser();
				if (aidlUser == null) {
					return null;
				}
				user.setBaiduAccountName(aidlUser.getBaiduAccountName());
				user.setBaiduBDUSS(aidlUser.getBaiduBDUSS());
				user.setBaiduOAuthAccessToken(aidlUser
						.getBaiduOAuthAccessToken());
				user.setBaiduOAuthUid(aidlUser.getBaiduOAuthUid());
				user.setDisplayName(aidlUser.getDisplayName());
				user.setGuest(aidlUser.isGuest());
				user.setThirdPartyUser(aidlUser.isThirdPartyUser());
				user.setUid(aidlUser.getUid());
				BDPlatformUser.UserType userType = BDPlatformUser.UserType.Unknown;
				// Numeric types map to enum values: 0 is Unknown, 1 Baidu, 2 Duoku and 3 _91; any
				// other number, such as 7, stays Unknown.
				switch (aidlUser.getType()) {
				case 0:
					userType = BDPlatformUser.UserType.Unknown;
					break;
				case 1:
					userType = BDPlatformUser.UserType.Baidu;
					break;
				case 2:
					userType = BDPlatformUser.UserType.Duoku;
					break;
				case 3:
					userType = BDPlatformUser.UserType._91;
					break;
				default:
					break;
				}
				user.setUserType(userType);
			} catch (RemoteException e) {
				e.printStackTrace();
				return null;
			}

			return user;
		} else {
			return BDPHelper.getLoginUser(context);
		}
	}
	
	/**
	 * Open user's dkplatform modify password page
	 * 
	 * @param context
	 */
	public static void modifyPassword(Context context) {
		if (null != mIService) {
			Log.i("GameService", "start modifyPassword");
			try {
				mIService.modifyPassword();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "modifyPassword  native");
			BDPHelper.modifyPassword(context);
		}

	}
	
	/**
	 * 判断用户是否绑定手机号
	 * @param context
	 * @return
	 */
	public static boolean hasBindPhoneNum(Context context) {
		if (null != mIService) {
			Log.i("GameService", "start hasBindPhoneNum");
			try {
				return mIService.hasBindPhoneNum();
			} catch (RemoteException e) {
				// After a RemoteException control falls to the final return, so a failed call
				// reads as no bound phone number.
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "hasBindPhoneNum  native");
			return BDPHelper.hasBindPhoneNum(context);
		}
		return false;
	}
	
	/**
	 * 获取渠道
	 * @param context
	 * @return
	 */
	public static String getChannel(Context context){
		Log.i("GameService", "getChannel  native");
		// The channel always comes from the local helper.
		return BDPHelper.getChannel(context);
	}
	
	/**
	 * Go to the history payment page
	 * @param context
	 */
	public static void enterRechargeHistory(Context context) {
		if (null != mIService) {
			Log.i("GameService", "start enterRechargeHistory");
			try {
				mIService.enterRechargeHistory();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "enterRechargeHistory  native");
			BDPHelper.enterRechargeHistory(context);
		}
	}
	
	/**
	 * Replace bind phonenum action 更换手机号
	 * 
	 * @param context
	 */
	public static void changeBindPhoneNum(Context context) {
		if (null != mIService) {
			Log.i("GameService", "start changeBindPhoneNum");
			try {
				mIService.changeBindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "changeBindPhoneNum  native");
			BDPHelper.changeBindPhoneNum(context);
		}

	}

	/**
	 * bindPhoneNum 
	 * @param context
	 */
	public static void bindPhoneNum(Context context) {
		if (null != mIService) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.bindPhoneNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "bindPhoneNum  native");
			BDPHelper.bindPhoneNum(context);
		}
	}
	
	
	/**
	 * When game manually downloads need to use this method
	 * 下载游戏接口，如果需要手动下载游戏，则使用此方法。
	 * @param gameName
	 * @param downloadUrl
	 * @param iconUrl
	 * @param packagename
	 * @param vercode
	 * @param processname
	 */
	public static void downLoad(String gameName, String downloadUrl, String iconUrl, String packagename,
			String vercode, String processname){
		
		// If StringUtil.isEmpty reports any of the six arguments empty, the method returns without
		// downloading or telling the caller.
		if(StringUtil.isEmpty(gameName) 
				|| StringUtil.isEmpty(downloadUrl) 
				|| StringUtil.isEmpty(iconUrl)
				|| StringUtil.isEmpty(packagename)
				|| StringUtil.isEmpty(vercode)
				|| StringUtil.isEmpty(processname)){
			return;
		}
		if (null != mIService) {
			Log.i("GameService", "start bindPhoneNum");
			try {
				mIService.startDownloadGame(gameName, downloadUrl, iconUrl, packagename,  vercode,
						processname);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.i("GameService", "downLoad  native");
			// Without a service binder the download is queued in the local platform's download
			// tasks.
			DKPlatformInternal.getInstance().getDownloadTasks().startDownloadGame(gameName, downloadUrl, iconUrl, packagename, vercode,
					processname);
		}
	}

	/**
	 * 界面上的切换账号按钮，让用户可以切换账号
	 */
	public static void changeAccount() {
		// The login screen opens on the activity saved by init, with an empty string as its second
		// argument. The suspend window is refreshed and the result passed on only when a
		// change-account listener was set, and the refresh runs on the UI thread.
		CallBackActivity.Login(activity, "", new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (changeAccountCallback != null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Log.i("Changer", "切换账号 获取悬浮窗数据 ： setSuspendWindowChangeAccountListener");
							DKHelper.showSuspendWindowAfterLogin(SDKContext.getInstance().getAppContext(), new IResponse<Void>() {

								@Override
								public void onResponse(int resultCode, String string, Void extraData) {
									changeAccountCallback.onResponse(resultCode, string, extraData);
								}
							});

						}
					});
				}

			}
		});
	}
	
	/**
	 * Set by setSuspendWindowChangeAccountListener; while it is null, changeAccount drops its
	 * login result.
	 */
	private static IResponse<Void> changeAccountCallback;

	
	/*======================================游戏客户端服务===============================================*/
	
	static String filePath;
    /**
     * handlerProgress uses progressBar and mDownDailog directly, so both must be assigned before a
     * message with what 1 arrives.
     */
    static ProgressBar progressBar;
    static ImageView mIvClose;
    static DKProgressSHDialog mDownDailog;
    static int progress;
    /**
     * Non-null only from onServiceConnected until onServiceDisconnected; this reference decides
     * between the remote path and the local path.
     */
    public static IService mIService;

    /**
     * The last step of service login: it records the connection and passes the result code and uid
     * to loginResponser, which login(IResponse) sets before binding, then shows the suspend
     * window.
     */
    private static IResponse<Void> iResponseGameService = new IResponse<Void>() {

        @Override
        public void onResponse(int resultCode, String loginUid, Void extraData) {
			Log.i("Changer", "Login 获取悬浮窗数据 ： iResponseGameService");
					isServiceConnected = true;
					loginResponser.onResponse(resultCode, loginUid, null);
					DKHelper.showSuspendWindowAfterLogin(SDKContext.getInstance().getAppContext(), null);
        }

    };

    /**
     * 空实现
     */
    public static void isInstallGameHelp(final Context context, IResponse<Void> responser) {

    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that runs this class's
     * static initialisation, so messages are handled there.
     */
    private static Handler handlerProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    // The percentage is read from the "present" key; for example 40 shows the bar
                    // at 40, and 100 sets the bar full and closes the dialog. A value of 0 changes
                    // nothing.
                    progress = bundle.getInt("present");
                    if(progress>0){
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }

                    if (100 == progress) {
                        mDownDailog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    //服务类
    public static ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is cleared; isConnected stays true, so later calls go to the local
            // helpers and the next login still unbinds first.
            mIService = null;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // If asInterface yields null, the else branch runs the same local initialisation as
            // init.
            mIService = IService.Stub.asInterface(binder);
            isConnected = true;
            Log.i("GameService", "GameService init start");
            if (null != mIService) {
                Log.i("GameService", "GameService init start");
                // init client service
                GameSetting gameSetting = new GameSetting();
                gameSetting.setAppID(setting.getAppID());
                gameSetting.setAppKey(setting.getAppKey());
                gameSetting.setChannel(Utils.getChannel());//游戏渠道
                
                gameSetting.setUidprefertype(Utils.getUidprefertype());//游戏uid优先顺序类型
                
                // Only RELEASE maps to the online domain; every other domain value is sent as
                // debug.
                GameSetting.Domain domain = setting.getDomain() == BDGameSDKSetting.Domain.RELEASE
                        ? GameSetting.Domain.DOMAIN_ONLINE : GameSetting.Domain.DOMAIN_DEBUG;
                gameSetting.setDomain(domain);
                // 竖屏为0，其余为1
                int orientation = setting.getOrientation() == BDGameSDKSetting.Orientation.PORTRAIT ? 0 : 1;
                gameSetting.setOrientation(orientation);

                try {
                    // The init reply's result code is not checked; any reply opens the login
                    // screen.
                    mIService.init(gameSetting, new IServiceResponse.Stub() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc,
                                               String extraData) throws RemoteException {
                            Log.i("GameService", "start client login");
                            // Login uses the activity from init and routes its result to
                            // iResponseGameService.
                            CallBackActivity.Login(activity, "", iResponseGameService);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i("GameService", "init client native");
                // This branch repeats init's checks and setup using the stored activity, setting
                // and responser, so it depends on init having run.
                if(!hasInitApplication){
                    throw new RuntimeException("please call initApplication method in you Application frist");
                }

                SDKContext.getInstance().init(setting.getAppKey());
                if(SDKContext.getInstance().getAppContext() == null){
                    SDKContext.getInstance().setAppContext(activity);
                }

                // The responser saved by init is passed again, so init's caller may get a second
                // response from this path.
                DKHelper.init(activity, setting,responser);
            }

        }
    };

}
