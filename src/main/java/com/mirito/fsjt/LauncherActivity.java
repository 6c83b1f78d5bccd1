/*
 * Splash screen that starts the user auth service, shows a full-screen slideshow ad and then moves
 * to the main screen. onCreate builds the ad view and a 3-second LauncherTimer, but the timer is
 * not started there. onStart attaches a SplashAdListener and loads the ad. That listener swaps the
 * ad view in when loading starts and starts the timer when loading finishes. When the timer ends
 * it calls navigateToMain. onStop cancels the timer.
 */
package com.mirito.fsjt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.ad.AdAnimation;
import com.mirito.fsjt.ad.AdRequest;
import com.mirito.fsjt.ad.SlideshowAdView;
import com.mirito.fsjt.ui.MainActivityGroup;
import com.mirito.fsjt.ui.taxi.UserAuthService;

public class LauncherActivity extends Activity {
	private final String tag = getClass().getSimpleName();

	SlideshowAdView adView;
	CountDownTimer countDownTimer;

	/**
	 * finish() removes the splash from the back stack, so pressing back on the main screen does
	 * not return here.
	 */
	final void navigateToMain() {
		Intent intent = new Intent(this, MainActivityGroup.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch_splash);

		// 启动用户认证服务
		startService(new Intent(this, UserAuthService.class));

		// 创建广告控件
		adView = new SlideshowAdView(this);
		// createAdId("100") gives "1081000100". Because it ends in "100", AdRequest requests an ad
		// sized to the full screen height.
		adView.setAdid(AdRequest.createAdId("100"));
		adView.setAdAnimation(AdAnimation.ANIMATION_NONE);
		adView.setFitCenter(false);

		// 创建广告播放结束定时器
		countDownTimer = new LauncherTimer(this, 3 * 1000, 100);
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			adView.setOnHomeLoadListener(new SplashAdListener(this));
			adView.loadAd();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Cancelling here stops a pending onFinish from opening the main screen after the user
			// has left the splash.
			countDownTimer.cancel();
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}

}
