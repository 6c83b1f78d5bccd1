// Stand-in for the app's framework library (not served): short toasts.
package com.hualong.framework.view;

import android.content.Context;
import android.widget.Toast;

import com.hualong.framework.BaseApplication;

public class ToastUtils {
	public static void showResource(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showText(String message) {
		showMessage(BaseApplication.getContext(), message);
	}
}
