/*
 * Map overlay that draws a scale bar in the lower-left corner: a label for the current zoom level
 * and a horizontal line whose pixel length matches that distance.
 */
package com.mirito.fsjt.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.mirito.fsjt.MyApplication;

public class ScaleBarOverlay extends Overlay {

	

	private static final int[] scaleDistances = { 50, 100, 200, 500, 1000,
			2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000,
			1000000, 2000000 };
	private static final String[] scaleLabels = { "50m", "100m", "200m", "500m",
			"1km", "2km", "5km", "10km", "20km", "25km", "50km", "100km",
			"200km", "500km", "1000km", "2000km" };
	Paint paint;

	public ScaleBarOverlay() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		paint.setTextSize(15f);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		// Scales the visible longitude span by 0.111 and divides by the screen width in pixels to
		// get meters per pixel.
		float metersPerPixel = (float) (mapView.getLongitudeSpan() * 0.111f);
		metersPerPixel /= MyApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels;

		// Pick the scale for the zoom level and convert its length to pixels
		int zoomLevel = mapView.getZoomLevel();
		// Zoom 18 gives index 0 (50m), 17 gives 1 (100m), and 3 gives 15 (2000km); an index of 16
		// or more draws nothing.
		zoomLevel = Math.abs(zoomLevel - 18);
		if (zoomLevel < scaleDistances.length) {
			String label = scaleLabels[zoomLevel];
			int xStart = mapView.getLeft() + 10;
			int yStart = mapView.getBottom() - 80;
			canvas.drawText(label, xStart, yStart, paint);

			// For example, at 2 meters per pixel the 100m scale gives a 50-pixel line, with a
			// short vertical tick drawn at each end.
			int length = (int) (scaleDistances[zoomLevel] / metersPerPixel);
			yStart += 10;
			canvas.drawLine(xStart, yStart - 5, xStart, yStart, paint);
			canvas.drawLine(xStart, yStart, xStart + length, yStart, paint);
			canvas.drawLine(xStart + length, yStart - 5, xStart + length,
					yStart, paint);
		}
	}
}
