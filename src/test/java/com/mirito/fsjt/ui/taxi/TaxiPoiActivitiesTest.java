/*
 * Drives the two place-picking screens through Robolectric against TestServer, which is started
 * before each test. at builds the launch intent that carries a position as latE6/lonE6 extras. The
 * first test checks that the change screen lists places nearest first with duplicates merged, that
 * tapping a row finishes with that name, and that an empty area shows the busy toast. The second
 * test checks that the confirm screen refuses an empty address, copies a tapped row into the
 * field, and submits a typed name as a new place that the server then lists.
 */
package com.mirito.fsjt.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.Poi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxiPoiActivitiesTest {

	@Before
	public void setUp() throws Exception {
		TestServer.start();
	}

	/**
	 * The extras are micro-degrees (degrees times a million), so 23021000 is 23.021°.
	 */
	static Intent at(Class screen, int latE6, int lonE6) {
		return new Intent(MyApplication.getInstance(), screen).putExtra("latE6", latE6).putExtra("lonE6", lonE6);
	}

	@Test
	public void changeListsNearestFirstOncePerNameAndReturnsTheChosenOne() throws Exception {
		TaxiChangePoiActivity change = Robolectric.buildActivity(TaxiChangePoiActivity.class,
				at(TaxiChangePoiActivity.class, 23021000, 113126000)).setup().get();
		// The list fills from background work, so the test waits for the adapter rather than
		// asserting right after setup.
		TestServer.idleUntil(() -> change.poiAdapter.getCount() > 0);
		int wanda = 0;
		for (int i = 0; i < change.poiAdapter.getCount(); i++) {
			Poi poi = (Poi) change.poiAdapter.getItem(i);
			// Each distance must be at least the one before it, so ties are allowed but any step
			// back fails.
			assertTrue(i == 0 || poi.getDistance() >= ((Poi) change.poiAdapter.getItem(i - 1)).getDistance());
			// Names are trimmed and compared without case, so any spelling variant counts, and
			// exactly one entry may survive.
			wanda += poi.getName().trim().equalsIgnoreCase("wanda plaza") ? 1 : 0;
		}
		assertEquals(1, wanda);
		((ListView) change.findViewById(R.id.change_poi_list)).performItemClick(null, 0, 0);
		assertTrue(change.isFinishing());
		// The first row is expected to be Wanda Plaza, so it must be the nearest place to this
		// position.
		assertEquals("Wanda Plaza", shadowOf(change).getResultIntent().getStringExtra("addressSlt"));

		// nothing near: the busy toast
		Robolectric.buildActivity(TaxiChangePoiActivity.class, at(TaxiChangePoiActivity.class, 23300000, 113500000)).setup();
		// This second screen is opened at 23.3°, 113.5°, where the server has nothing near, and
		// the test waits for its toast.
		String busy = change.getString(R.string.dialog_title_poi_busy);
		TestServer.idleUntil(() -> busy.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void confirmRefusesAnEmptyAddressAndSubmitsATypedNewOne() throws Exception {
		Intent intent = at(TaxiConfirmPoiActivity.class, 23030000, 113140000).putExtra("orderType", 1)
				.putExtra("address", "");
		TaxiConfirmPoiActivity confirm = Robolectric.buildActivity(TaxiConfirmPoiActivity.class, intent).setup().get();
		// pois stays null until the background load ends.
		TestServer.idleUntil(() -> confirm.pois != null);
		confirm.findViewById(R.id.confirm_poi_ok).performClick();
		// An empty address gives only the prompt toast, and the screen stays open.
		assertEquals(confirm.getString(R.string.dialog_taxi_location_enter), ShadowToast.getTextOfLatestToast());
		assertFalse(confirm.isFinishing());
		((ListView) confirm.findViewById(R.id.confirm_poi_list)).performItemClick(null, 0, 0);
		assertEquals(((Poi) confirm.pois.get(0)).getName(), confirm.addressText.getText().toString());

		// The nanoTime suffix keeps the name unique across runs against the same server, so
		// anyMatch can only find this submission.
		String name = "新地点" + System.nanoTime();
		confirm.addressText.setText(name);
		confirm.findViewById(R.id.confirm_poi_ok).performClick();
		assertTrue(confirm.isFinishing());
		Intent result = shadowOf(confirm).getResultIntent();
		assertEquals(name, result.getStringExtra("addressSlt"));
		assertTrue(result.getBooleanExtra("newAddrflag", false));
		assertEquals(1, result.getIntExtra("type", 0));
		// The server must list the new name near the same position; the test polls in case saving
		// is not immediate.
		TestServer.idleUntil(() -> TaxiApi.getNearbyPois(23030000, 113140000).stream()
				.anyMatch(p -> name.equals(((Poi) p).getName())));
	}
}
