/*
 * Drives the login screen against the test server. Requesting a code makes the server log an SMS,
 * whose code TestServer reads back. A wrong code shows an error toast and saves nothing. The right
 * code finishes the screen with RESULT_OK and saves the phone and a name built from the entered
 * name and the chosen gender.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxiLoginActivityTest {

	@Test
	public void codeFromTheServerLogsInAndAWrongOneKeepsTheScreen() throws Exception {
		TestServer.start();
		String phone = "13700000001";
		TaxiLoginActivity login = Robolectric.buildActivity(TaxiLoginActivity.class).setup().get();
		login.phoneText.setText(phone);
		login.nameText.setText("李");
		login.findViewById(R.id.radioFemale).performClick();
		login.findViewById(R.id.login_get_code).performClick();
		TestServer.idleUntil(() -> "获取成功, 请注意查收短信。".equals(ShadowToast.getTextOfLatestToast()));
		String code = TestServer.smsCode(phone);

		// Uses a six-digit value that is sure to differ from the real code.
		login.codeText.setText(code.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.login_ok).performClick();
		TestServer.idleUntil(() -> "验证码错误，请检查".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// Nothing may be stored before a login succeeds.
		assertNull(PreferenceUtils.getString(login, "PREFERENCE_USER_PHONE"));

		login.codeText.setText(code);
		login.findViewById(R.id.login_ok).performClick();
		TestServer.idleUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(phone, PreferenceUtils.getString(login, "PREFERENCE_USER_PHONE"));
		// Choosing the female button adds a title to the entered name before it is saved.
		assertEquals("李女士", PreferenceUtils.getString(login, "PREFERENCE_USER_NAME"));
	}
}
