/*
 * Drives the splash screen against the test server. A first launch fetches and caches an ad, a
 * second launch plays the cached slides, and the splash then hands off to the main group, whose
 * home tab is the taxi screen. A second test feeds parsed ad XML straight into a slideshow view to
 * check that slides still advance. Both tests rely on TestServer.idleUntil to advance the main
 * looper while background loads finish.
 */
package com.mirito.fsjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.fsjt.ad.AdPaths;
import com.mirito.fsjt.ad.SlideshowAdView;
import com.mirito.fsjt.ui.MainActivityGroup;
import com.mirito.fsjt.ui.taxi.TaxiMainActivity;
import com.mirito.fsjt.ui.taxi.UserAuthService;
import com.mirito.fsjt.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * Each launch is expected to start UserAuthService first, so that is checked before waiting.
	 * The wait ends only once the splash finishes itself.
	 */
	private static LauncherActivity launchAndWait() throws Exception {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals(UserAuthService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		TestServer.idleUntil(() -> activity.isFinishing());
		return activity;
	}

	@Test
	public void splashCachesTheAdThenPlaysItAndOpensTheMainScreenWithHome() throws Exception {
		TestServer.start();
		// First start: no cached ad, so the countdown starts at once; the ad is fetched and cached.
		LauncherActivity first = launchAndWait();
		// The cache file path is the ad directory plus the ad id. The file's appearance signals
		// that the first launch's background fetch has written the ad.
		File cache = new File(AdPaths.adDir + "1081000100");
		TestServer.idleUntil(() -> cache.isFile());

		// Next start plays the cached slides before the countdown.
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity second = controller.get();
		// The test waits for a parent because the ad view is attached only after the cached ad has
		// been read.
		TestServer.idleUntil(() -> second.adView.getParent() != null);
		assertSame(second.adView, ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(2, second.adView.getChildCount());
		// Back from the home screen: the ad loads again in place of the shown slides.
		controller.stop().start();
		TestServer.idleUntil(() -> second.isFinishing());
		assertEquals(2, second.adView.getChildCount());

		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), next.getComponent().getClassName());
		MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class, next).setup().get();
		// The group hosts its children through its local activity manager, so the home tab is
		// looked up by the "home" id.
		assertEquals(TaxiMainActivity.class, group.getLocalActivityManager().getActivity("home").getClass());
	}

	@Test
	public void slidesOfAnUnknownTransitionStillShow() throws Exception {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
		SlideshowAdView view = new SlideshowAdView(activity);
		// The XML asks for a RefreshType of MoveIn with a one-unit interval. The wait on the
		// second child becoming visible passes only if the slideshow still switches slides.
		view.onLoadFinished(XmlParser.parseAds(new ByteArrayInputStream(("<AdInfo><RefreshInterval>1</RefreshInterval>"
				+ "<RefreshType>MoveIn</RefreshType><Ads><Ad><Banner>ad/banner1.png</Banner></Ad>"
				+ "<Ad><Banner>ad/banner2.png</Banner></Ad></Ads></AdInfo>").getBytes("UTF-8"))));
		TestServer.idleUntil(() -> view.getChildAt(1).getVisibility() == View.VISIBLE);
	}
}
