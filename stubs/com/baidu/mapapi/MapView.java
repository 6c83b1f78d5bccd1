// Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain view that keeps a centre and a
// zoom level, places its children at their map points, draws its overlays and pans when dragged.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	GeoPoint center = new GeoPoint(23021671, 113121435);
	int zoom = 15;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private float lastX, lastY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(230, 236, 220));
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	/** Micro-degrees a pixel spans: zoom 18 is about 1 m a pixel, each level less doubles it. */
	double e6PerPixel() {
		// This stub uses one fixed factor on both axes at every latitude, unlike the Mercator-type
		// projection of the real Baidu map.
		return 9.0 * (1 << (18 - zoom));
	}

	public MapController getController() {
		return new MapController(this);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() * e6PerPixel());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point p = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params instanceof LayoutParams && ((LayoutParams) params).point != null) {
				getProjection().toPixels(((LayoutParams) params).point, p);
				int top = (((LayoutParams) params).alignment & android.view.Gravity.BOTTOM) == android.view.Gravity.BOTTOM
						? p.y - h : p.y - h / 2;
				child.layout(p.x - w / 2, top, p.x - w / 2 + w, top + h);
			} else {
				child.layout(0, 0, r - l, b - t);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			GeoPoint moved = getProjection().fromPixels(getWidth() / 2 - (int) (event.getX() - lastX),
					getHeight() / 2 - (int) (event.getY() - lastY));
			getController().setCenter(moved);
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
