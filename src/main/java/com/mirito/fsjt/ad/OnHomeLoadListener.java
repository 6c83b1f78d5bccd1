/*
 * Callback pair SlideshowAdView uses to report the start and end of a slideshow run.
 */
package com.mirito.fsjt.ad;

public interface OnHomeLoadListener {

	/**
	 * 开始加载
	 */
	void onLoadStart();

	/**
	 * 加载完成
	 */
	void onLoadFinish();
}
