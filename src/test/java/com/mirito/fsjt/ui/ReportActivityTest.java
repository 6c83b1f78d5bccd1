/*
 * Opens the report screen against the test server and submits twice. With a contact and content
 * filled in, the report is accepted, the content is cleared and the screen closes. With nothing
 * filled in, the refusal shows a failure toast and the screen stays open.
 */
package com.mirito.fsjt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.InputType;
import android.widget.Spinner;

import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

	@Test
	public void reportWithContentIsSentAndClosesTheScreen() throws Exception {
		TestServer.start();
		ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
		((Spinner) activity.findViewById(R.id.report_type)).setSelection(5);
		ShadowLooper.idleMainLooper();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
				activity.contactInput.getInputType());

		activity.contactInput.setText("a@example.com");
		activity.contentInput.setText("司机绕路");
		activity.findViewById(R.id.report_submit).performClick();
		// Submission runs in the background, so the test waits for the screen to finish before
		// reading the toast.
		TestServer.idleUntil(() -> activity.isFinishing());
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("", activity.contentInput.getText().toString());
	}

	@Test
	public void reportTheServerRefusesShowsTheFailure() throws Exception {
		TestServer.start();
		ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
		activity.findViewById(R.id.report_submit).performClick();
		// The test waits for any toast before comparing its text, so a slow reply is not mistaken
		// for a missing failure.
		TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提交失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
