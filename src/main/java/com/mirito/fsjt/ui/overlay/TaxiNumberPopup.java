/*
 * Shows a taxi's name in a label pinned to its map position. The constructor inflates the label
 * once and keeps its text view; show moves the label to another taxi by removing and re-adding it,
 * and hide takes it off the map. Both show and hide use mapView, so they need an object built with
 * non-null arguments.
 */
package com.mirito.fsjt.ui.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.NearbyTaxi;

/**
 * 车辆车牌
 */
public class TaxiNumberPopup {
	
	public static final String tag = TaxiNumberPopup.class.getSimpleName();
	
	private Context context;
	
	private MapView mapView;
	
	private View popupView;
	
	private TextView numberText;
	
	public TaxiNumberPopup(Context context, MapView mapView) {
		if (context == null || mapView == null) {
			return;
		}
		this.context = context;
		this.mapView = mapView;
		popupView = View.inflate(this.context, R.layout.taxi_overlay, null);
		numberText = (TextView) popupView.findViewById(R.id.taxi_number_text);
	}
	
	public void hide() {
		this.mapView.removeView(popupView);
	}
	
	public void show(NearbyTaxi taxi) {
		if (taxi == null) {
			return;
		}
		this.mapView.removeView(popupView);
		// A taxi with a zero E6 coordinate is only removed, not shown again.
		if (taxi.getLatitudeE6() != 0 && taxi.getLongitudeE6() != 0) {
			MapView.LayoutParams params = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, null, Gravity.BOTTOM | Gravity.CENTER);
			params.point = new GeoPoint(taxi.getLatitudeE6(), taxi.getLongitudeE6());	
			numberText.setText(taxi.getName());	
			mapView.addView(popupView, params);	
		}
	}
	
}
