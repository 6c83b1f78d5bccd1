/*
 * Dispatches clicks on the main menu buttons by view id. Most buttons build an Intent for a
 * screen, and the group starts that Intent once after the switch; the feedback and btn0 buttons
 * act directly instead.
 */
package com.mirito.fsjt.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hualong.framework.ui.WebBrowserActivity;
import com.hualong.framework.view.ToastUtil;
import com.mirito.fsjt.R;
import com.mirito.fsjt.ui.taxi.TaxiHistoryActivity;

class MainMenuClickListener implements View.OnClickListener {
	
	final MainActivityGroup group;
	
	MainMenuClickListener(MainActivityGroup group) {
		this.group = group;
	}
	
	/**
	 * A null view is ignored. Only the about, settings, history, taxi lookup and report entries
	 * set the intent that is started at the end.
	 */
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_about:
				intent = new Intent(group, WebBrowserActivity.class);
				intent.putExtra("url", "http://epaper.example/about/about.html");
				break;
			case R.id.btn_feedback:
				try {
					// Opens this app's page in an app store through a market URI; if no activity
					// can handle it, startActivity throws and a toast tells the user instead.
					Uri uri = Uri.parse("market://details?id=" + group.getApplication().getPackageName());
					Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
					group.startActivity(goMarket);
				} catch (Exception e) {
					ToastUtil.show(group, R.string.message_no_app_store);
				}
				break;
			case R.id.btn3:
				intent = new Intent(group, SettingPreference.class);
				break;
			case R.id.btn_history:
				intent = new Intent(group, TaxiHistoryActivity.class);
				break;
			case R.id.btn_taxi_info:
				intent = new Intent(group, TaxiInfoActivity.class);
				break;
			case R.id.btn_report:
				intent = new Intent(group, ReportActivity.class);
				break;
			// btn0 starts no screen; it opens or closes the menu through the group.
			case R.id.btn0:
				group.toggleMenu();
				break;
		}
		if (intent != null) {
			group.startActivity(intent);
		}
	}
	
}
