package com.mirito.fsjt.api;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.codec.UrlCodec;
import com.hualong.framework.log.Logger;
import com.hualong.framework.net.HttpUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.util.RequestUrlBuilder;
import com.mirito.fsjt.xml.TaxiXmlParser;

/**
 * Taxi look-ups, and the conversion between GPS (WGS-84) positions and Baidu map (BD-09) points.
 */
public class ReportService {

	public static final String TAG = ReportService.class.getSimpleName();

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * The taxi with this plate number, or null when the server knows none.
	 */
	public static NearbyTaxi getTaxiInfo(String taxiNumber) {
		return loadTaxi(RequestUrlBuilder.buildUrl(String.format("fjGetTaxiInfo?taxiCard=%s",
				UrlCodec.encode(taxiNumber.trim()))));
	}

	/**
	 * The taxi that took this order, or null when none has.
	 */
	public static NearbyTaxi getTaxi(String orderId) {
		return loadTaxi(RequestUrlBuilder.buildUrl(String.format("fjGetOrderTaxi?orderID=%s", orderId)));
	}

	private static NearbyTaxi loadTaxi(String url) {
		String xml = HttpUtils.getContent(url);
		if (StringUtils.isEmpty(xml)) {
			return null;
		}
		try {
			return TaxiXmlParser.parseTaxi(xml);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * A GPS position in degrees as a Baidu map point: WGS-84 to GCJ-02, then GCJ-02 to BD-09.
	 */
	public static GeoPoint toBaiduPoint(double lat, double lon) {
		double[] bd = toBaidu(lat, lon);
		return toPoint(bd[0], bd[1]);
	}

	/**
	 * A Baidu map point in degrees as a GPS position: the forward conversion solved by fixed-point
	 * steps (its offset changes slowly, so each step gains about two digits).
	 */
	public static GeoPoint fromBaiduPoint(double lat, double lon) {
		double wLat = lat, wLon = lon;
		for (int i = 0; i < 5; i++) {
			double[] bd = toBaidu(wLat, wLon);
			wLat += lat - bd[0];
			wLon += lon - bd[1];
		}
		return toPoint(wLat, wLon);
	}

	private static double[] toBaidu(double lat, double lon) {
		double[] gcj = toGcj(lat, lon);
		double x = gcj[1], y = gcj[0];
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		return new double[] { z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065 };
	}

	private static GeoPoint toPoint(double lat, double lon) {
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}

	/** WGS-84 to GCJ-02, by the published offset formula. */
	private static double[] toGcj(double lat, double lon) {
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lat + dLat, lon + dLon };
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
