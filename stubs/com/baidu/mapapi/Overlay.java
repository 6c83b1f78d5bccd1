// Stand-in for the Baidu map SDK (a renderer, not rebuilt): something drawn over the map.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
