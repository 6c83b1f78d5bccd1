/*
 * Click handler that toggles the group's menu, the same action as the btn0 entry in
 * MainMenuClickListener.
 */
package com.mirito.fsjt.ui;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	
	final MainActivityGroup group;
	
	MainTabClickListener(MainActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.toggleMenu();
	}
	
}
