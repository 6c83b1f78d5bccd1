package com.mirito.fsjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.mirito.fsjt.ad.AdPaths;
import com.mirito.fsjt.ui.MainActivityGroup;
import com.mirito.fsjt.ui.taxi.TaxiMainActivity;
import com.mirito.fsjt.ui.taxi.UserAuthService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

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
		File cache = new File(AdPaths.adDir + "1081000100");
		TestServer.idleUntil(() -> cache.isFile());

		// Next start plays the cached slides before the countdown.
		LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		TestServer.idleUntil(() -> second.adView.getParent() != null);
		assertSame(second.adView, ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(2, second.adView.getChildCount());
		TestServer.idleUntil(() -> second.isFinishing());

		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), next.getComponent().getClassName());
		MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class, next).setup().get();
		assertEquals(TaxiMainActivity.class, group.getLocalActivityManager().getActivity("home").getClass());
	}
}
