// Stand-in for the platform client's constants: the old platform's app id and key, as the game sets them.
package com.baidu.gamesdk.impl;

public final class Constant {
	public static String oldDKAppid;
	public static String oldDKAppkey;
}
