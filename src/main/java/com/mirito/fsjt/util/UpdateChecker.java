/*
 * Decides from the default shared preferences whether update checks should run.
 */
package com.mirito.fsjt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;

public class UpdateChecker {
	public static boolean isUpdateRequired() {
		Context ctx = MyApplication.getInstance();
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		// A missing preference reads as "0", and any value besides "1", such as "2", also returns
		// true.
		String update = pref.getString(
				ctx.getString(R.string.key_preference_update), "0");
		// "1" means update checks are switched off
		return !"1".equals(update);
	}
}
