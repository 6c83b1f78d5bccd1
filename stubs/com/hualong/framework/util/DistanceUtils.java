// Stand-in for the app's framework library (not served): great-circle distance.
package com.hualong.framework.util;

public class DistanceUtils {
	private static final double EARTH_RADIUS = 6371000;

	/** Distance in whole metres between two points given in degrees. */
	public static long getDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(a)));
	}
}
