/*
 * Opens the main group with the test server running and checks the home tab's ad banner. Its
 * flipper fills with two slides whose images load, and it starts flipping. Each slide's click
 * opens either the in-app viewer or an outside browser. A reload through AdView.loadAd is then
 * checked to replace the slides, with the load listener's result flag used to wait for completion.
 */
package com.mirito.fsjt.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.ui.ImageViewer;
import com.mirito.fsjt.ui.MainActivityGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

	@Test
	public void homeBannerShowsTheServersAdsAndSlideClicksJump() throws Exception {
		TestServer.start();
		MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		AdView adView = (AdView) group.getLocalActivityManager().getActivity("home").findViewById(R.id.home_ad);
		AdFlipper flipper = adView.getAdFlipper();
		// Two children are not enough on their own: the second slide's progress view turning GONE
		// marks its image as loaded. Only then is flipping expected.
		TestServer.idleUntil(() -> flipper.getChildCount() == 2
				&& flipper.getChildAt(1).findViewById(R.id.ad_progress).getVisibility() == View.GONE);
		assertTrue(flipper.isFlipping());
		assertNotNull(((ImageView) flipper.getChildAt(0).findViewById(R.id.ad_image)).getDrawable());

		// Ad 1081000101's first slide opens its page in the app, the second the browser.
		flipper.getChildAt(0).findViewById(R.id.ad_image).performClick();
		// The click starts the activity through the application, so the started intent is read
		// from the application's shadow rather than from the group.
		Intent inApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ImageViewer.class.getName(), inApp.getComponent().getClassName());
		ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, inApp).setup().get();
		assertEquals(group.getString(R.string.title_ad), viewer.getTitle().toString());
		WebView page = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		// The viewer's first content child is a WebView, and its shadow records the last URL it
		// was asked to load.
		assertEquals("http://api.transit.example:18999/page/ad.html", shadowOf(page).getLastLoadedUrl());

		flipper.getChildAt(1).findViewById(R.id.ad_image).performClick();
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/", browser.getDataString());

		// Loading again replaces the slides.
		boolean[] reloaded = {false};
		// The listener's second argument reports whether the load succeeded, and only a true
		// result ends the wait below.
		adView.setOnLoadListener((f, result) -> reloaded[0] = result);
		adView.loadAd();
		TestServer.idleUntil(() -> reloaded[0]);
		// Still having two children after the reload shows that the old slides were removed rather
		// than added to.
		assertEquals(2, flipper.getChildCount());
	}
}
