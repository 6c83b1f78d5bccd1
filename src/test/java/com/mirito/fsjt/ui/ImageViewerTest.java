package com.mirito.fsjt.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mirito.fsjt.ad.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	@Test
	public void inAppAdOpensItsPageWithTheAdTitle() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AdItem item = new AdItem();
		item.setJumpType("inApp");
		item.setLinkType("customHtml");
		item.setLink("http://api.transit.example:18999/page/ad.html");
		item.jump(host);

		Intent intent = shadowOf(host).getNextStartedActivity();
		ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
		assertEquals("广告", viewer.getTitle().toString());
		ViewGroup content = (ViewGroup) viewer.findViewById(android.R.id.content);
		WebView webView = (WebView) content.getChildAt(0);
		assertEquals("http://api.transit.example:18999/page/ad.html", shadowOf(webView).getLastLoadedUrl());
	}
}
