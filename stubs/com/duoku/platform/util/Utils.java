// Stand-in for the old platform's utilities: what the game service is told of the channel and uid order.
package com.duoku.platform.util;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.gamesdk.impl.SDKContext;

public final class Utils {

	public static String getChannel() {
		return BDPHelper.getChannel(SDKContext.getInstance().getAppContext());
	}

	/** The stand-in asks for the platform's default uid order. */
	public static int getUidprefertype() {
		return 0;
	}
}
