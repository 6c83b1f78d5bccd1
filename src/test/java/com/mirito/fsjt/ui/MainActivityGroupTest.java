/*
 * Builds the main activity group against the test server before each test and checks its menu. The
 * tab button and the menu's back button toggle the menu, and menu buttons open the about page, the
 * settings and the store listing. Back press asks before leaving, and the update setting agrees
 * with UpdateChecker. The click helper returns the next activity the group started, or null when
 * none was started.
 */
package com.mirito.fsjt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.view.View;

import com.hualong.framework.ui.WebBrowserActivity;
import com.mirito.fsjt.R;
import com.mirito.fsjt.TestServer;
import com.mirito.fsjt.util.UpdateChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityGroupTest {
	private MainActivityGroup group;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
	}

	/**
	 * Started intents are recorded on the group's shadow, so they are read right after the click.
	 * A failed start leaves nothing to read.
	 */
	private Intent click(int id) {
		group.findViewById(id).performClick();
		return shadowOf(group).getNextStartedActivity();
	}

	@Test
	public void tabButtonAndMenuBackButtonToggleTheMenu() {
		View menu = group.findViewById(R.id.main_menu);
		group.findViewById(R.id.main_tab).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		group.findViewById(R.id.btn0).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void menuOpensAboutPageStoreAndSettings() {
		Intent about = click(R.id.btn_about);
		assertEquals(WebBrowserActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://epaper.example/about/about.html", about.getStringExtra("url"));
		assertEquals(SettingPreference.class.getName(), click(R.id.btn3).getComponent().getClassName());

		// No store app: the start fails and a toast says so.
		shadowOf(group.getApplication()).checkActivities(true);
		assertNull(click(R.id.btn_feedback));
		assertEquals(group.getString(R.string.message_no_app_store), ShadowToast.getTextOfLatestToast());

		// With a store app the store page opens.
		Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.mirito.fsjt"));
		// Registering a resolver for this exact market intent lets the same click succeed. Only
		// the intent's data URI is compared.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Details";
		shadowOf(group.getPackageManager()).addResolveInfoForIntent(market, store);
		assertEquals(market.getData(), click(R.id.btn_feedback).getData());
	}

	@Test
	public void backAsksBeforeLeavingAndCancelStays() {
		group.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dismiss is handled through the main looper, so the looper is idled before the dialog
		// is checked.
		shadowOf(group.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(group.isFinishing());
	}

	@Test
	public void updateSettingIsWhatUpdateCheckerReads() {
		SettingPreference settings = Robolectric.buildActivity(SettingPreference.class).setup().get();
		ListPreference update = (ListPreference) settings.findPreference(settings.getString(R.string.key_preference_update));
		// Update checks are required by default. Setting the value to "1" turns them off and "0"
		// turns them back on, and UpdateChecker reads the setting on each call.
		assertTrue(UpdateChecker.isUpdateRequired());
		update.setValue("1");
		assertFalse(UpdateChecker.isUpdateRequired());
		update.setValue("0");
		assertTrue(UpdateChecker.isUpdateRequired());
	}
}
