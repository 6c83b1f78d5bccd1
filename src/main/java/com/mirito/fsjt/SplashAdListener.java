/*
 * Connects ad-load events to LauncherActivity by reading its package-private adView and
 * countDownTimer fields.
 */
package com.mirito.fsjt;

import com.mirito.fsjt.ad.OnHomeLoadListener;

class SplashAdListener implements OnHomeLoadListener {
	final LauncherActivity activity;

	SplashAdListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadStart() {
		// Replaces the splash layout with the ad view as soon as loading begins.
		activity.setContentView(activity.adView);
	}

	@Override
	public void onLoadFinish() {
		// The exit countdown begins only here, once the ad finishes loading.
		activity.countDownTimer.start();
	}
}
