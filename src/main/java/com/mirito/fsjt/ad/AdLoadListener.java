package com.mirito.fsjt.ad;

/**
 * 广告加载监听
 */
public interface AdLoadListener {

	/**
	 * 开始加载广告
	 */
	void onLoadStart();

	/**
	 * 加载广告完成
	 */
	void onLoadFinished(AdInfo data);
}
