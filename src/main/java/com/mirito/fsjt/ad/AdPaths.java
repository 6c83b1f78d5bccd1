/*
 * Directory for the ad cache under the app data dir; each cache file is named by its ad id.
 */
package com.mirito.fsjt.ad;

import com.hualong.framework.AppConfig;

public class AdPaths {

	public static final String adDir = AppConfig.getDataDir() + "/ad/";

}
