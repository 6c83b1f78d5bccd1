/*
 * Hosts the home screen as an embedded activity beneath a bar. The bar's tab shows and hides a
 * menu, and its refresh button is handled by HomeRefreshClickListener. onCreate wires the bar and
 * gives every direct child of the menu one shared MainMenuClickListener. It then starts
 * TaxiMainActivity through the local activity manager under the id "home" and adds that activity's
 * decor view to the container. Back asks for confirmation before leaving.
 */
package com.mirito.fsjt.ui;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.fsjt.R;
import com.mirito.fsjt.ui.taxi.TaxiMainActivity;

/**
 * Main screen: the home screen runs inside it, under a bar with the menu tab and the refresh
 * button; the menu slides over the home screen.
 */
public class MainActivityGroup extends ActivityGroup {

	private View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_group);

		menu = findViewById(R.id.main_menu);
		findViewById(R.id.main_tab).setOnClickListener(new MainTabClickListener(this));
		findViewById(R.id.main_refresh).setOnClickListener(new HomeRefreshClickListener(this));
		MainMenuClickListener menuListener = new MainMenuClickListener(this);
		// The menu view must be a ViewGroup. Only its direct children get the listener; views
		// nested inside an item do not.
		ViewGroup items = (ViewGroup) menu;
		for (int i = 0; i < items.getChildCount(); i++) {
			items.getChildAt(i).setOnClickListener(menuListener);
		}

		Intent home = new Intent(this, TaxiMainActivity.class);
		View homeView = getLocalActivityManager().startActivity("home", home).getDecorView();
		((ViewGroup) findViewById(R.id.main_container)).addView(homeView);
	}

	/**
	 * GONE takes the menu out of layout, so the home screen below gets the space back.
	 */
	void toggleMenu() {
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("退出", new ExitDialogListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).show();
	}
}
