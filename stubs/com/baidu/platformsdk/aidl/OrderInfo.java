// Stand-in for the order the game hands to the platform game service: the same fields as PayOrderInfo.
package com.baidu.platformsdk.aidl;

import com.baidu.platformsdk.PayOrderInfo;

public class OrderInfo extends PayOrderInfo {
}
