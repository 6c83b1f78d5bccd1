/*
 * Checks that the auth service drops a saved phone and name the server does not know, and keeps a
 * phone the server has logged in. Each run starts the service once and waits until it stops
 * itself, which marks the check as done.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.TaxiApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAuthServiceTest {

	@Test
	public void forgetsAPhoneTheServerDoesNotKnowAndKeepsAKnownOne() throws Exception {
		TestServer.start();
		Context app = MyApplication.getInstance();
		PreferenceUtils.putString(app, "PREFERENCE_USER_PHONE", "13600000001");
		PreferenceUtils.putString(app, "PREFERENCE_USER_NAME", "王先生");
		// create then startCommand runs the service as the system would, and its check runs in the
		// background.
		UserAuthService service = Robolectric.buildService(UserAuthService.class).create().startCommand(0, 1).get();
		// Stopping itself is the only signal that the check is over, so the test waits on it.
		TestServer.idleUntil(() -> shadowOf(service).isStoppedBySelf());
		assertNull(PreferenceUtils.getString(app, "PREFERENCE_USER_PHONE"));
		assertNull(PreferenceUtils.getString(app, "PREFERENCE_USER_NAME"));

		String known = "13600000002";
		// A code is sent and then used to log in, so the server knows this phone.
		TaxiApi.sendVerificationCode(known, 0, "王");
		TaxiApi.login(known, TestServer.smsCode(known));
		PreferenceUtils.putString(app, "PREFERENCE_USER_PHONE", known);
		UserAuthService again = Robolectric.buildService(UserAuthService.class).create().startCommand(0, 2).get();
		TestServer.idleUntil(() -> shadowOf(again).isStoppedBySelf());
		// A known phone stays saved after the second run.
		assertEquals(known, PreferenceUtils.getString(app, "PREFERENCE_USER_PHONE"));
	}
}
