// Stand-in for the user the platform game service hands back: the session's user, its type as 0 to 3.
package com.baidu.platformsdk.aidl;

import com.baidu.platformsdk.BDPlatformUser;

public class BDPlatformUserAidl {

	private final BDPlatformUser user;

	public BDPlatformUserAidl(BDPlatformUser user) {
		this.user = user;
	}

	public String getBaiduAccountName() {
		return user.getBaiduAccountName();
	}

	public String getBaiduBDUSS() {
		return user.getBaiduBDUSS();
	}

	public String getBaiduOAuthAccessToken() {
		return user.getBaiduOAuthAccessToken();
	}

	public String getBaiduOAuthUid() {
		return user.getBaiduOAuthUid();
	}

	public String getDisplayName() {
		return user.getDisplayName();
	}

	public boolean isGuest() {
		return user.isGuest();
	}

	public boolean isThirdPartyUser() {
		return user.isThirdPartyUser();
	}

	public String getUid() {
		return user.getUid();
	}

	/** Unknown, Baidu, Duoku and _91 as 0 to 3. */
	public int getType() {
		return user.getUserType().ordinal();
	}
}
