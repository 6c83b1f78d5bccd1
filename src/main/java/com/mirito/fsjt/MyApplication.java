/*
 * Application class that keeps the last known location in a static field and mirrors it into
 * preferences as E6 integer latitude and longitude. getLocation lazily rebuilds the point from
 * those preferences after a restart.
 */
package com.mirito.fsjt;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.AppConfig;
import com.hualong.framework.BaseApplication;
import com.hualong.framework.util.PreferenceUtil;

public class MyApplication extends BaseApplication {

	private static GeoPoint location = null;

	public static void setLocation(GeoPoint location) {
		MyApplication.location = location;
		// A null location clears only the in-memory copy. The stored values remain, so the next
		// getLocation rebuilds the point from preferences.
		if (null != location) {
			PreferenceUtil.putInt(getInstance(), "loc_lat", location.getLatitudeE6());
			PreferenceUtil.putInt(getInstance(), "loc_lon", location.getLongitudeE6());
		}
	}

	public static GeoPoint getLocation() {
		if (null == location) {
			int lat = PreferenceUtil.getInt(getInstance(), "loc_lat");
			int lon = PreferenceUtil.getInt(getInstance(), "loc_lon");
			location = new GeoPoint(lat, lon);
		}
		return location;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs after super.onCreate, so the framework's base setup comes before this config.
		AppConfig.setDebug(false);
		AppConfig.setDataDirName(".FSJT");
	}
}
