// Stand-in for the app's framework library (not served): a message dialog with one button.
package com.hualong.framework.view;

import android.app.AlertDialog;
import android.content.Context;

public class Alerts {
	public static AlertDialog showMessage(Context context, int resId) {
		return new AlertDialog.Builder(context).setTitle("提示").setMessage(resId)
				.setPositiveButton("确定", null).show();
	}
}
