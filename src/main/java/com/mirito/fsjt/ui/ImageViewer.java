package com.mirito.fsjt.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.mirito.fsjt.data.Region;

/**
 * Shows the page of the Region passed as "DATA_MODEL": its name as the title, its code as the url.
 */
public class ImageViewer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Region region = (Region) getIntent().getSerializableExtra("DATA_MODEL");
		WebView webView = new WebView(this);
		setContentView(webView);
		setTitle(region.getName());
		webView.loadUrl(region.getCode());
	}
}
