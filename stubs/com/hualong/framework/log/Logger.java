// Stand-in for the app's framework library (not served): log lines go to android.util.Log.
package com.hualong.framework.log;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void error(String tag, String message, Throwable e) {
		Log.e(tag, String.valueOf(message), e);
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void e(String tag, String message, Throwable e) {
		error(tag, message, e);
	}
}
