// Stand-in for the app's framework library (not served): the older name of ToastUtils.
package com.hualong.framework.view;

import android.content.Context;

public class ToastUtil extends ToastUtils {
	public static void show(Context context, int resId) {
		showResource(context, resId);
	}
}
