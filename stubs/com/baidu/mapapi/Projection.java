// Stand-in for the Baidu map SDK (a renderer, not rebuilt): pixels to map points and back, on a
// flat projection around the map's centre.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public GeoPoint fromPixels(int x, int y) {
		double e6PerPixel = mapView.e6PerPixel();
		return new GeoPoint(mapView.center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) * e6PerPixel),
				mapView.center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) * e6PerPixel));
	}

	public Point toPixels(GeoPoint point, Point out) {
		double e6PerPixel = mapView.e6PerPixel();
		if (out == null) {
			out = new Point();
		}
		out.x = mapView.getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - mapView.center.getLongitudeE6()) / e6PerPixel);
		out.y = mapView.getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - mapView.center.getLatitudeE6()) / e6PerPixel);
		return out;
	}
}
