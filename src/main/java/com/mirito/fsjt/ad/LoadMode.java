package com.mirito.fsjt.ad;

/**
 * 广告加载模式
 */
public enum LoadMode {
	/*** 先缓存，然后按照一定的规则播放 */
	MODE_PRELOAD,

	/*** 实时请求更新 */
	MODE_REALTIME
}
