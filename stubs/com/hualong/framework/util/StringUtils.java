// Stand-in for the app's framework library (not served): empty-text checks.
package com.hualong.framework.util;

public class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}
}
