/*
 * Checks the screen that shows a taken order: a countdown that ticks with the main looper clock
 * and stops on cancel, and a call button that opens the dialer on the driver's number. The order
 * is made through TaxiApi and fetched as a TaxiOrder, then saved and passed the way the wait
 * screen does. An executor hook counts the background tasks the screen starts.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.TaxiOrder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TaxiSuccessActivityTest {

	private static String countdown(TaxiSuccessActivity activity) {
		return ((TextView) activity.findViewById(R.id.success_countdown_text)).getText().toString();
	}

	@Test
	public void countdownRunsUntilCancelAndCallDialsDriverAfterConfirming() throws Exception {
		TestServer.start();
		final int[] tasks = {0};
		// Each task runs at once on the calling thread, and the counter records it, so the test
		// can assert exactly how many the screen started.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			tasks[0]++;
			r.run();
		});
		Application app = RuntimeEnvironment.getApplication();
		String id = TaxiApi.submitOrder("13900002222", 23021671, 113121435, 1, "佛山市禅城区", "", 0);
		TaxiOrder order = null;
		// The order is fetched three times, so order holds the state after the third status poll,
		// which the wait test expects to be taken with a driver and countdown.
		for (int i = 0; i < 3; i++) {
			order = TaxiApi.getOrderStatus(id);
		}
		PreferenceUtils.putString(app, "PREFERENCE_TAXI_ORDER", id);
		Intent intent = new Intent(app, TaxiSuccessActivity.class).putExtra("com.mirito.taxi.order", order);

		TaxiSuccessActivity activity = Robolectric.buildActivity(TaxiSuccessActivity.class, intent).setup().get();
		int seconds = order.getCountDown();
		assertEquals("预计" + seconds + "秒后到达", countdown(activity));
		// Idling the paused looper 3 s must take 3 off the shown seconds, one tick per second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("预计" + (seconds - 3) + "秒后到达", countdown(activity));
		activity.findViewById(R.id.success_cancel_btn).performClick();
		// After cancel, 3 more seconds leave the text unchanged, which proves the timer was
		// stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("预计" + (seconds - 3) + "秒后到达", countdown(activity));
		assertTrue(activity.isFinishing());
		assertNull(PreferenceUtils.getString(app, "PREFERENCE_TAXI_ORDER"));
		// Cancelling alone starts one background task, and setup starts none.
		assertEquals(1, tasks[0]);

		// A fresh screen is built from the same intent, since the first one is finishing.
		TaxiSuccessActivity call = Robolectric.buildActivity(TaxiSuccessActivity.class, intent).setup().get();
		call.findViewById(R.id.call_driver_btn).performClick();
		// The call button starts its own background task before the dial intent.
		assertEquals(2, tasks[0]);
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent is ACTION_DIAL with a tel: URI, not a direct call.
		assertEquals("tel:" + order.getDriverPhone(), dial.getDataString());
	}
}
