/*
 * Click handler that sends a broadcast with the action com.mirito.taxi.home.refresh through the
 * group, so any receiver registered for that action can react.
 */
package com.mirito.fsjt.ui;

import android.content.Intent;
import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {

	final MainActivityGroup group;

	HomeRefreshClickListener(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.mirito.taxi.home.refresh");
		group.sendBroadcast(intent);
	}

}
