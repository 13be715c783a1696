/*
 * Adapts the BDGameSDK game SDK to the HGameThirdSDK interface: the host forwards application and
 * activity lifecycle events and calls init, initLogin, login, pay and exitApplication, and SDK
 * result codes are turned into calls on the HGameResultCallback. The config JSON given to the
 * constructor is parsed once into PTConfig, which supplies the app id and key for init. pay parses
 * a separate order JSON into PTPayData. The activity, callback and config are set only by the
 * three-argument constructor, so init, login and pay need an instance built that way.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HGameThirdSDKImpl implements HGameThirdSDK {

    /**
     * Activity passed to every SDK call and used to post work to the UI thread; null when the
     * no-argument constructor was used.
     */
    private Activity mContext = null;
    private String mConfigJsonStr;
    /**
     * Null when the config string was null or empty, and init reads it without a check, so init
     * needs a non-empty config.
     */
    private PTConfig mConfig = null;

    /**
     * Receives every translated SDK outcome; it is invoked from inside the SDK response listeners.
     */
    private HGameResultCallback mResultCallback;

    public HGameThirdSDKImpl(Activity activity, HGameResultCallback resultCallback, String configJsonStr){

        this.mResultCallback = resultCallback;
        this.mContext = activity;
        this.mConfigJsonStr = configJsonStr;

        this.mConfig = parseConfig(configJsonStr);

    }

    /**
     * Leaves every field null, so on such an instance only initInApplication and the empty hooks
     * can run without a NullPointerException.
     */
    public HGameThirdSDKImpl(){

    }

    private PTConfig parseConfig(String configJsonStr){
        if(TextUtils.isEmpty(configJsonStr)){
            return null;
        }
        return new Gson().fromJson(configJsonStr,PTConfig.class);
    }

    @Override
    public void initInApplication(Application ctx) {
        // Application-level SDK setup, done with the Application before the activity-level init.
        BDGameSDK.initApplication(ctx);
    }

    @Override
    public void attachBaseContext(Application ctx) {
    }

    @Override
    public void onApplicationConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void init() {
        //sdk初始化
        BDGameSDKSetting bdGameSDKSetting = new BDGameSDKSetting();
        // app_id is a string in the JSON and is parsed here; non-numeric text throws
        // NumberFormatException before the SDK is called.
        bdGameSDKSetting.setAppID(Integer.parseInt(mConfig.app_id));///需为int类型
        bdGameSDKSetting.setAppKey(mConfig.app_key);//需为String类型
        //竖屏
        bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        BDGameSDK.init(mContext, bdGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                //此处回调用来做初始化结束一些处理
                switch (resultCode) {
                    // Only 0 and -10 reach the callback; any other init code produces neither
                    // onInitSuccess nor onInitFail.
                    case 0:
                        mResultCallback.onInitSuccess();
                        break;
                    case -10:
                        mResultCallback.onInitFail();
                        break;
                }
            }
        });
    }

    @Override
    public void initPay() {

    }

    @Override
    public void initLogin() {
        // Only the announcement fetch is posted to the UI thread; the listener registrations below
        // run on the caller's thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.getAnnouncementInfo(mContext);//获取公告信息

            }
        });
        // Handles an account switch started from the floating window. Code 0 repeats login's
        // success path, so the host gets a fresh token. Code -20 and all other codes are ignored
        // here, whereas login reports -20 as a cancel.
        BDGameSDK.setSuspendWindowChangeAccountListener(mContext,
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode,
                                           String resultDesc, Void extraData) {
                        switch (resultCode) {
                            case 0: {
                                // 登录成功，可以去获取access_token和显示浮标等操作。

                                String loginAccessToken = BDGameSDK.getLoginAccessToken();

                                // Only the token is filled in; toUrl can turn it into a query
                                // string.
                                PTLoginData  loginData = new PTLoginData();
                                loginData.access_token = loginAccessToken;

                                //显示浮标
                                BDGameSDK.showFloatView(mContext);
                                mResultCallback.onLoginSuccess(loginData);
                                break;
                            }

                            case -20:
                                break;
                        }
                    }
                });
        // A session-invalid report with code 0 asks the host to log in again through onRelogin;
        // other codes are ignored.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode,
                                   String resultDesc, Void extraData) {

                switch (resultCode) {
                    case 0:
                        mResultCallback.onRelogin();
                        break;
                }
            }
        });

    }

    @Override
    public void login() {
        // Every result code ends in exactly one callback: 0 is success, -20 is cancel, and -21 or
        // any other code is failure.
        BDGameSDK.login(mContext, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                //此处回调用来做登录结束一些处理。
                switch (resultCode) {
                    case 0: {
                        // 登录成功，可以去获取access_token和显示浮标等操作。

                        String loginAccessToken = BDGameSDK.getLoginAccessToken();

                        PTLoginData  loginData = new PTLoginData();
                        loginData.access_token = loginAccessToken;

                        //显示浮标
                        BDGameSDK.showFloatView(mContext);
                        // The token is read only after a success code, and the float view is shown
                        // before the host is told.
                        mResultCallback.onLoginSuccess(loginData);
                        break;
                    }

                    case -20:
                        mResultCallback.onLoginCancel();
                        break;

                    case -21:
                        mResultCallback.onLoginFail();
                        break;

                    default:
                        mResultCallback.onLoginFail();
                }
            }
        });
    }

    @Override
    public void relogin() {

    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle event using the stored activity, not any argument.
        BDGameSDK.onResume(mContext);
    }

    @Override
    public void pay(String payJson) {
        // payJson keys must match the serialized names in PTPayData. total_fee is integer cents
        // held as a string: "600" becomes 600 cents through Long.parseLong, while "6.00" throws
        // NumberFormatException.
        PTPayData payData = new Gson().fromJson(payJson,PTPayData.class);
        final PayOrderInfo payOrderInfo = new PayOrderInfo();
        //CP生成的订单号
        payOrderInfo.setCooperatorOrderSerial(payData.hgame_orderno);
        //商品名称
        payOrderInfo.setProductName(payData.product_name);
        //此次消费的金额,单位为分
        payOrderInfo.setTotalPriceCent(Long.parseLong(payData.total_fee));
        //兑换比例
        payOrderInfo.setRatio(0);
        //设置充值来源扩展参数
        payOrderInfo.setExtInfo(payData.ext_info);
        //CP用户ID
        payOrderInfo.setCpUid(BDGameSDK.getLoginUid());

        // The third argument is the server notification address for the order. Codes -32 and 0
        // both report success, -31 reports failure and -30 reports cancel; any other code produces
        // no callback.
        BDGameSDK.pay(mContext, payOrderInfo, "http://notify.example/pay/baidugamemb/notify", new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                switch (resultCode) {
                    case -32:
                        mResultCallback.onPaySuccess();
                        break;
                    case -31:
                        mResultCallback.onPayFail();
                        break;
                    case 0:
                        mResultCallback.onPaySuccess();
                        break;
                    case -30:
                        mResultCallback.onPayCancel();
                        break;
                }
            }

        });

    }

    @Override
    public void reportRoleInfo(String roleInfoJson) {
    }

    @Override
    public void onPause() {
        BDGameSDK.onPause(mContext);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void exitApplication() {
        // onExit is reached only through the SDK's exit listener, so the host should end the app
        // in onExit and not right after this call returns.
        BDGameSDK.gameExit(mContext,new OnGameExitListener() {

            @Override
            public void onGameExit() {
                mResultCallback.onExit();
            }

        });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Config JSON shape read by parseConfig: both values are strings, and app_id must be numeric
     * text for init.
     */
    public class PTConfig{
        @SerializedName("app_id")
        public String app_id;
        @SerializedName("app_key")
        public String app_key;
    }

    public class PTLoginData{
        @SerializedName("accesstoken")
        public String access_token;
        /**
         * Builds a single-parameter query string keyed by BuildConfig.LOGIN_ACCESSTOKEN: the token
         * abc gives "?accesstoken=abc". A null token gives "?accesstoken=null", because string
         * concatenation renders null that way.
         */
        public String toUrl(){
            StringBuffer sb = new StringBuffer();
            sb.append("?");

            sb.append(BuildConfig.LOGIN_ACCESSTOKEN + "=" + access_token);

            return sb.toString();
        }
    }

    /**
     * Order JSON read by pay; all four values are strings, including the fee in cents.
     */
    public class PTPayData{
        @SerializedName("hgame_orderno")
        public String hgame_orderno;
        @SerializedName("product_name")
        public String product_name;
        @SerializedName("total_fee")
        public String total_fee;
        @SerializedName("ext_info")
        public String ext_info;
    }

    /**
     * Role report fields default to empty strings. type takes one of the ROLE_TYPE constants
     * below: 0 login, 1 create, 2 upgrade.
     */
    public class PTRoleInfo{

        public final static int ROLE_TYPE_LOGIN = 0;
        public final static int ROLE_TYPE_CREATE = 1;
        public final static int ROLE_TYPE_UPGRADE = 2;

        @SerializedName("serverid")
        public String serverid	= "";	  //当前角色所在服务器id
        @SerializedName("servername")
        public String servername = "";	  //当前角色所在服务器名称
        @SerializedName("roleid")
        public String roleid = ""; 		  //当前角色角色id
        @SerializedName("rolename")
        public String rolename = "";	  //当前角色角色名称
        @SerializedName("rolelevel")
        public int rolelevel;	  		  //当前角色角色等级
        @SerializedName("type")
        public int type; 	 			  //本次上报的角色行为类型，传ROLE_TYPE_XXX
    }

}
