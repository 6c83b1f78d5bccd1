/*
 * Exercises the taxi home screen against the test server. A location fix fills in the address and
 * the taxi popups, and a drag at low zoom picks a new point. Changing the address and confirming
 * an order bring up the compass dialog, and pressing an arrow submits the order and opens the wait
 * screen. Without a saved phone, ordering first goes through login, and the refused order shows a
 * busy dialog. The tests also share state through MyApplication's location and the saved
 * preferences.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.ui.MainActivityGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class TaxiMainActivityTest {
	/**
	 * In microdegrees this equals the simulated fix below, so the map centre and the extras passed
	 * on can be compared with it.
	 */
	static final GeoPoint CITY = new GeoPoint(23021500, 113121000);

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	@Test
	public void locationShowsAddressAndTaxisAndDragPicksAnotherPoint() throws Exception {
		TaxiMainActivity home = Robolectric.buildActivity(TaxiMainActivity.class).setup().get();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.0215);
		fix.setLongitude(113.121);
		// The fix is delivered through the shadowed location manager. The wait needs at least one
		// popup and some address text, since both lookups finish in the background.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		TestServer.idleUntil(() -> home.mapView.getChildCount() > 0 && home.addressText.length() > 0);
		assertEquals("禅城区政府", home.addressText.getText().toString());
		// Each map child is expected to be one taxi popup.
		assertEquals(home.taxiPopups.size(), home.mapView.getChildCount());
		assertEquals(CITY, home.mapView.getMapCenter());

		// zoomed out, a 100-pixel drag leaves the city: another address, no taxis
		home.mapController.setZoom(10);
		// All three events share one timestamp. The UP event ends the drag, after which the
		// selected point is the new map centre.
		long t = SystemClock.uptimeMillis();
		home.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		home.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 200, 0));
		home.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
		assertEquals(home.mapView.getMapCenter(), home.selectedPoint);
		assertNotEquals(CITY, home.selectedPoint);
		// The old popups are removed, so the count drops to zero while the new address arrives.
		TestServer.idleUntil(() -> home.mapView.getChildCount() == 0 && home.addressText.length() > 0);
		assertNotEquals("禅城区政府", home.addressText.getText().toString());
	}

	@Test
	public void compassAndArrowOrderTheTaxiAndOpenTheWaitScreen() throws Exception {
		// A saved phone lets ordering skip the login step, and the fixed location is handed to the
		// change screen as its starting point.
		PreferenceUtils.putString(MyApplication.getInstance(), "PREFERENCE_USER_PHONE", "13800000001");
		MyApplication.setLocation(CITY);
		TaxiMainActivity home = Robolectric.buildActivity(TaxiMainActivity.class).setup().get();
		home.findViewById(R.id.home_address).performClick();
		Intent change = shadowOf(home).getNextStartedActivity();
		assertEquals(TaxiChangePoiActivity.class.getName(), change.getComponent().getClassName());
		assertEquals(CITY.getLatitudeE6(), change.getIntExtra("latE6", 0));
		// Returning a result with addressSlt replaces the address shown on the home screen.
		shadowOf(home).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("addressSlt", "祖庙"));
		assertEquals("祖庙", home.addressText.getText().toString());

		home.findViewById(R.id.home_order).performClick();
		Intent confirm = shadowOf(home).getNextStartedActivity();
		assertEquals(TaxiConfirmPoiActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("祖庙", confirm.getStringExtra("address"));
		assertEquals(CITY.getLongitudeE6(), confirm.getIntExtra("lonE6", 0));
		assertEquals(1, confirm.getIntExtra("orderType", 0));

		// The orientation sensor is added before the confirm result arrives, because the compass
		// listener is expected to be registered on that result.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(home.sensorManager).addSensor(orientation);
		shadowOf(home).receiveResult(confirm, Activity.RESULT_OK,
				new Intent().putExtra("addressSlt", "祖庙").putExtra("type", 1));
		// An azimuth of 90 must be shown as east, stored as the compass degree and start the
		// icon's animation.
		shadowOf(home.sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[] { 90, 0, 0 }).build());
		assertEquals("设备当前朝向：东", home.hintText.getText().toString());
		assertEquals(90f, home.compassDegree, 0f);
		assertTrue(home.icon.getAnimation() != null);

		// Pressing the top arrow unregisters the compass and submits the order in the background.
		// The logged JniEncode request must name the submit call with direction=180.
		home.dialog.findViewById(R.id.dict_top).performClick();
		assertFalse(shadowOf(home.sensorManager).hasListener(home.compassListener));
		TestServer.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(TaxiWaitActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The new order id and its address are saved in preferences for later screens.
		assertEquals(home.orderId, PreferenceUtils.getString(home, "PREFERENCE_TAXI_ORDER"));
		assertEquals("祖庙", PreferenceUtils.getString(home, "PREFERENCE_TAXI_ORDER_ADDRESS"));
		assertTrue(ShadowLog.getLogsForTag("JniEncode").stream()
				.anyMatch(l -> l.msg.contains("fjSubmitNewTaxiOrder") && l.msg.contains("direction=180")));
	}

	@Test
	public void orderWithoutPhoneLogsInFirstAndTheRefusedOrderShowsBusy() throws Exception {
		TaxiMainActivity home = Robolectric.buildActivity(TaxiMainActivity.class).setup().get();
		home.findViewById(R.id.home_order).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(TaxiLoginActivity.class.getName(), login.getComponent().getClassName());
		// Login returns RESULT_OK without saving a phone, yet the confirm screen still opens next.
		shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
		Intent confirm = shadowOf(home).getNextStartedActivity();
		assertEquals(TaxiConfirmPoiActivity.class.getName(), confirm.getComponent().getClassName());
		// the login was not saved: the server refuses an order without a phone
		shadowOf(home).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("addressSlt", "祖庙"));
		// The left arrow submits the order with no phone. The server refuses it, so the busy
		// message appears and no wait screen starts.
		home.dialog.findViewById(R.id.dict_left).performClick();
		String busy = home.getString(R.string.dialog_title_taxi_busy);
		TestServer.idleUntil(() -> busy.equals(String.valueOf(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void refreshButtonOfTheMainScreenReloadsHome() throws Exception {
		// The location is set before the group is built, so refreshing reloads the home tab at
		// CITY.
		MyApplication.setLocation(CITY);
		MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		TaxiMainActivity home = (TaxiMainActivity) group.getLocalActivityManager().getActivity("home");
		// The group's refresh button reaches the hosted home activity, and the wait needs both
		// popups and the address to reappear.
		group.findViewById(R.id.main_refresh).performClick();
		TestServer.idleUntil(() -> home.mapView.getChildCount() > 0 && home.addressText.length() > 0);
		assertEquals("禅城区政府", home.addressText.getText().toString());
	}
}
