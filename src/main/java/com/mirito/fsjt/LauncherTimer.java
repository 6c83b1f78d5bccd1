/*
 * Countdown used by LauncherActivity whose finish opens the main screen; ticks do nothing.
 */
package com.mirito.fsjt;

import android.os.CountDownTimer;

class LauncherTimer extends CountDownTimer {

	final LauncherActivity activity;

	LauncherTimer(LauncherActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.navigateToMain();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
