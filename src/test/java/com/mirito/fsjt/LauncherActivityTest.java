package com.mirito.fsjt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirito.fsjt.ui.MainActivityGroup;
import com.mirito.fsjt.ui.taxi.TaxiMainActivity;
import com.mirito.fsjt.ui.taxi.UserAuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Test
	public void splashStartsAuthAndCountsDownToMainScreenWithHome() throws Exception {
		TestServer.start();
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity activity = controller.get();
		assertEquals(UserAuthService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		TestServer.idleUntil(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), next.getComponent().getClassName());

		MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class, next).setup().get();
		assertNotNull(group.getLocalActivityManager().getActivity("home"));
		assertEquals(TaxiMainActivity.class, group.getLocalActivityManager().getActivity("home").getClass());
	}
}
