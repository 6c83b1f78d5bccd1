// Stand-in for the Baidu map SDK (a renderer, not rebuilt): moves and zooms a MapView.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	public int setZoom(int zoom) {
		mapView.zoom = Math.max(3, Math.min(18, zoom));
		mapView.requestLayout();
		return mapView.zoom;
	}
}
