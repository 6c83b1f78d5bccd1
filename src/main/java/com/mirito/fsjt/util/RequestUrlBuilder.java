/*
 * Builds request URLs by appending an encoded form of a path, the device ID and a device
 * description to one of three fixed base addresses; the three buildUrl variants differ only in
 * that base.
 */
package com.mirito.fsjt.util;

import android.os.Build;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.garviDor.UriComposer;
import com.mirito.fsjt.MyApplication;

public class RequestUrlBuilder {
	public static String buildUrl(String path) {
		String base = "http://api.transit.example:18015/";
		return encodeUrl(base, path);
	}

	public static String buildUrl18999(String path) {
		String base = "http://api.transit.example:18999/";
		return encodeUrl(base, path);
	}

	public static String buildUrl18515(String path) {
		String base = "http://api.transit.example:18515/";
		return encodeUrl(base, path);
	}

	public static String encodeUrl(String base, String path) {
		Logger.debug("JniEncode", "URI: " + path);
		
		// Latitude and longitude are integer microdegrees and stay 0 when the application has no
		// current location, so 23.1 degrees is sent as 23100000.
		int lat = 0, lon = 0;
		GeoPoint geoPoint = MyApplication.getLocation();
		if(geoPoint!=null){
			lat = geoPoint.getLatitudeE6();
			lon = geoPoint.getLongitudeE6();
		}
		String deviceInfo = String
				.format("Model: Android; Software Version: %s; Client Version: %s-Android-%s-%s; Lat: %d; Lon: %d ",
						Build.VERSION.RELEASE, "CityTransit",
						MyApplication.getInstance().getVersionName(), "Vendor", lat, lon);
		String deviceID = MyApplication.getInstance().getAndroidId();

		Logger.debug("JniEncode", "DEVICE_INFO: " + deviceInfo);
		Logger.debug("JniEncode", "DEVICE_ID: " + deviceID);

		// Whatever UriComposer.compose returns is concatenated to base unchanged, with no
		// separator added.
		String encoded = UriComposer.compose(path, deviceID, deviceInfo);
		base += encoded;
		Logger.debug("JniEncode", "ENCODE URL: " + base);
		return base;
	}
}
