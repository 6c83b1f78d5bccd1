// Stand-in for the app's framework library (not served): shows the page of the "url" extra.
package com.hualong.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebBrowserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
