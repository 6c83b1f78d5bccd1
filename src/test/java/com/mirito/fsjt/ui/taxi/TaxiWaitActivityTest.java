/*
 * Exercises the wait screen that follows a submitted order on the map. It shows the user's pin and
 * nearby taxi popups, polls taxis and order status on the looper clock, and notifies the user.
 * placeOrder reproduces what the order creator stores in preferences before the screen opens, and
 * idleFor advances the main looper. The background executor runs tasks inline, so each poll
 * completes within the idled time. The tests cover a taxi taking the order and the hand-off to the
 * success screen, a notification carrying the later order, a user cancel, and the wait running
 * out.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.TaxiOrder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxiWaitActivityTest {
	/**
	 * Shared preferences are read and written through this application in every test.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		// Background work runs at once, so the looper clock alone paces the polls.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** An order submitted and saved as TaxiOrderCreator does, then the wait screen opened on it. */
	private ActivityController<TaxiWaitActivity> placeOrder(int latE6, int lonE6) {
		// The screen reads the order id, address, type and position from preferences, so all of
		// them are written before it opens.
		String id = TaxiApi.submitOrder("13900001111", latE6, lonE6, 1, "佛山市禅城区汾江中路", "", 0);
		PreferenceUtils.putString(app, "PREFERENCE_USER_PHONE", "13900001111");
		PreferenceUtils.putString(app, "PREFERENCE_TAXI_ORDER", id);
		PreferenceUtils.putString(app, "PREFERENCE_TAXI_ORDER_ADDRESS", "佛山市禅城区汾江中路");
		PreferenceUtils.putInt(app, "PREFERENCE_TAXI_ORDER_TYPE", 1);
		PreferenceUtils.putInt(app, "PREFERENCE_TAXI_ORDER_LAT", latE6);
		PreferenceUtils.putInt(app, "PREFERENCE_TAXI_ORDER_LON", lonE6);
		// No intent is given, because the screen works from the saved preferences alone.
		return Robolectric.buildActivity(TaxiWaitActivity.class).setup();
	}

	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * A child counts as a taxi popup only if it holds a pop_taxi_tv view, so the user's pin is not
	 * counted.
	 */
	private static int taxiPopups(MapView mapView) {
		int count = 0;
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i).findViewById(R.id.pop_taxi_tv) != null) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void nearbyTaxiTakesOrderAndSuccessScreenOpens() throws Exception {
		ActivityController<TaxiWaitActivity> controller = placeOrder(23021671, 113121435);
		TaxiWaitActivity activity = controller.get();
		// The first map child is the user's pin, added ahead of any taxi popups.
		assertTrue(activity.mapView.getChildAt(0).findViewById(R.id.pop_iv) != null);
		assertEquals("正在为您呼叫出租车...", shadowOf(notifications().getNotification(0)).getContentText());
		int taxis = taxiPopups(activity.mapView);
		assertTrue(taxis > 0);
		// Every listed taxi has one popup on the map.
		assertEquals(taxis, activity.taxiList.size());

		// The taxis are polled again every 5 s, each round replacing the shown popups.
		idleFor(5);
		assertEquals(taxis, activity.taxiList.size());
		// After the 5 s re-poll both counts are unchanged, so old popups are removed rather than
		// added to.
		assertEquals(taxis, taxiPopups(activity.mapView));

		// Paused: no more taxi polls, but the order's status is still polled and the 3rd poll finds it taken.
		controller.pause();
		idleFor(10);
		// taxiList is unchanged because pausing stops taxi polling, while status polling goes on.
		assertEquals(taxis, activity.taxiList.size());
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TaxiSuccessActivity.class.getName(), next.getComponent().getClassName());
		// The order travels to the success screen under this extra key.
		TaxiOrder order = (TaxiOrder) next.getSerializableExtra("com.mirito.taxi.order");
		String card = order.getTaxi().getName();
		assertTrue(card.startsWith("粤E"));
		// Notification 0 is updated in place from the calling text to one that names the plate.
		assertEquals("出租车" + card + "已接单", shadowOf(notifications().getNotification(0)).getContentText());

		TaxiSuccessActivity success = Robolectric.buildActivity(TaxiSuccessActivity.class, next).setup().get();
		assertEquals("车牌：" + card, ((TextView) success.findViewById(R.id.success_card_text)).getText().toString());
		// The phone shown is checked against a fresh status fetch for the same order.
		assertEquals("司机电话：" + TaxiApi.getOrderStatus(order.getOrderId()).getDriverPhone(),
				((TextView) success.findViewById(R.id.success_phone_text)).getText().toString());
	}

	@Test
	public void laterOrderNotificationOpensThatOrder() {
		TaxiOrder first = new TaxiOrder();
		first.setOrderId("1");
		TaxiOrder second = new TaxiOrder();
		second.setOrderId("2");
		// Both notifications go out for different orders.
		TaxiNotifications.showNotificationWithOrder("佛山叫车", "出租车粤E00001已接单", first);
		TaxiNotifications.showNotificationWithOrder("佛山叫车", "出租车粤E00002已接单", second);
		// The one shown is notification 0, and its intent must carry the later order, not the
		// first.
		Intent opened = shadowOf(notifications().getNotification(0).contentIntent).getSavedIntent();
		assertEquals("2", ((TaxiOrder) opened.getSerializableExtra("com.mirito.taxi.order")).getOrderId());
	}

	@Test
	public void cancelSendsCancellationAndClearsSavedOrder() throws Exception {
		TaxiWaitActivity activity = placeOrder(23021671, 113121435).get();
		String id = PreferenceUtils.getString(app, "PREFERENCE_TAXI_ORDER");
		activity.findViewById(R.id.wait_cancel_btn).performClick();
		assertTrue(activity.isFinishing());
		// A user cancel leaves the order at status -1 on the server, and the saved id and the
		// notification are cleared.
		assertEquals(-1, TaxiApi.getOrderStatus(id).getStatus());
		assertNull(PreferenceUtils.getString(app, "PREFERENCE_TAXI_ORDER"));
		assertEquals(0, notifications().size());
	}

	@Test
	public void waitRunningOutGivesOrderUpAndSaysTaxisBusy() throws Exception {
		// At 23.3°, 113.5° no taxi is near, so nothing takes the order.
		TaxiWaitActivity activity = placeOrder(23300000, 113500000).get();
		String id = PreferenceUtils.getString(app, "PREFERENCE_TAXI_ORDER");
		idleFor(55);
		// The screen is still open at 55 s and finishing by 60 s, so the wait limit falls between
		// the two.
		assertFalse(activity.isFinishing());
		idleFor(5);
		assertTrue(activity.isFinishing());
		// Running out gives status -2, which differs from the -1 of a user cancel, and it shows
		// the busy toast.
		assertEquals(-2, TaxiApi.getOrderStatus(id).getStatus());
		assertNull(PreferenceUtils.getString(app, "PREFERENCE_TAXI_ORDER"));
		assertEquals(app.getString(R.string.dialog_title_taxi_busy), ShadowToast.getTextOfLatestToast());
	}
}
