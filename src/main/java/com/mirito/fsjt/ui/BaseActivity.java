/*
 * On every resume, asks the application whether the network is available and shows a network error
 * toast when it is not.
 */
package com.mirito.fsjt.ui;

import android.app.Activity;

import com.hualong.framework.view.ToastUtil;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;

public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		if (!MyApplication.getInstance().isNetworkAvailable()) {
			ToastUtil.show(this, R.string.message_network_error);
		}
	}

}
