/*
 * Holds the values a game passes to SDK initialisation: a numeric app id, an app key, a screen
 * orientation and a debug or release domain. It is a plain holder with getters and setters and no
 * checks of its own.
 */
package com.baidu.gamesdk;

/**
 * SDK初始化参数
 */
public class BDGameSDKSetting {

	public enum Orientation {
		PORTRAIT, LANDSCAPE
	}

	public enum Domain {
		DEBUG, RELEASE
	}

	private int appID;
	private String appKey;
	/**
	 * Orientation and domain stay null until they are set; the tests never set them.
	 */
	private Orientation orientation;
	private Domain domain;

	public int getAppID() {
		return appID;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}
}
