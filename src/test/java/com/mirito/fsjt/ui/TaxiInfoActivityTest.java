/*
 * Looks up taxis by plate on the info screen against the test server. A known plate puts one popup
 * on the map at the taxi's Baidu-shifted position and centres the map there. An unknown plate
 * shows a not-found toast and clears the map. A second query while one is loading is expected to
 * start nothing.
 */
package com.mirito.fsjt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.ReportService;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxiInfoActivityTest {

	@Test
	public void knownPlateShowsItsPopupUnknownOneIsNotFound() throws Exception {
		TestServer.start();
		TaxiInfoActivity activity = Robolectric.buildActivity(TaxiInfoActivity.class).setup().get();
		EditText number = (EditText) activity.findViewById(R.id.taxi_info_number);
		MapView map = (MapView) activity.findViewById(R.id.taxi_info_map);
		number.setText("粤E12345");
		activity.findViewById(R.id.taxi_info_query).performClick();
		// a second query while the first loads starts nothing
		number.setText("粤A00000");
		activity.findViewById(R.id.taxi_info_query).performClick();
		// A no-op task queued on AsyncTask's serial executor finishes only after every task queued
		// before it. Its completion therefore marks the end of the background work from both
		// clicks.
		FutureTask<Boolean> queued = new FutureTask<>(() -> true);
		AsyncTask.SERIAL_EXECUTOR.execute(queued);   // runs after every task the clicks started
		TestServer.idleUntil(() -> queued.isDone());
		// Idling afterwards delivers the results that the background tasks posted back to the main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();

		// The popup and the map centre are compared with this converted point, so the screen must
		// show Baidu coordinates rather than raw degrees.
		GeoPoint point = ReportService.toBaiduPoint(23.0215, 113.1210);
		assertEquals(1, map.getChildCount());
		assertEquals("粤E12345", ((TextView) map.getChildAt(0).findViewById(R.id.taxi_number_text)).getText().toString());
		assertEquals(point, ((MapView.LayoutParams) map.getChildAt(0).getLayoutParams()).point);
		assertEquals(point, map.getMapCenter());
		assertNull(ShadowToast.getTextOfLatestToast());

		// The field still holds the second plate, so this query is for that plate. The loading
		// flag turning false marks the end of the query.
		activity.findViewById(R.id.taxi_info_query).performClick();
		TestServer.idleUntil(() -> !activity.loading);
		assertEquals("未找到该车辆", ShadowToast.getTextOfLatestToast());
		assertEquals(0, map.getChildCount());
	}
}
