// Stand-in for the old platform's string helper.
package com.duoku.platform.download.utils;

public final class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
