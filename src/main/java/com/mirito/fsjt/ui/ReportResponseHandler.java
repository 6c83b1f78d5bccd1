/*
 * Handles the HTTP reply to a report sent from ReportActivity, showing a toast for success or
 * failure.
 */
package com.mirito.fsjt.ui;

import com.hualong.framework.view.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mirito.fsjt.R;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class ReportResponseHandler extends AsyncHttpResponseHandler {

	final ReportActivity activity;

	ReportResponseHandler(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		// Only a 200 status clears the content input, toasts success and closes the screen; any
		// other success code leaves the form as it is, with no toast.
		if (statusCode == HttpStatus.SC_OK) {
			activity.contentInput.setText("");
			ToastUtil.show(activity, R.string.message_report_success);
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		ToastUtil.show(activity, R.string.message_report_fail);
	}

}
