/*
 * Puts an animated radar image on a given map point while waiting for a taxi. The constructor
 * inflates the view, loads anim_taxi_wait_progress and starts it on the image, then adds the view
 * to the map; hide removes it. The point's E6 coordinates are copied into a new GeoPoint, and null
 * arguments leave the object empty, so hide then does nothing.
 */
package com.mirito.fsjt.ui.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.mirito.fsjt.R;

/**
 * 新打车等待车中
 */
public class WaitRadarPopup {

	private final String tag = getClass().getSimpleName();

    private Context context;

    private MapView mapView;

    View popupView;
    
    Animation animation;

    public WaitRadarPopup(Context context, MapView mv, GeoPoint point) {
        if (context == null || mv == null || point == null ) {
            return;
        }
        this.context = context;
        this.mapView = mv;
        popupView = View.inflate(this.context, R.layout.popup_radar, null);
        
        if (popupView != null) {
            this.mapView.removeView(popupView);
        }
        // Gravity.CENTER centres the radar on the point, unlike the taxi markers, which sit
        // bottom-centre above theirs.
        MapView.LayoutParams params =new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				null, Gravity.CENTER);
		params.point = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
		
		ImageView iv = (ImageView) popupView.findViewById(R.id.pop_iv);	
		
		animation = AnimationUtils.loadAnimation(this.context, R.anim.anim_taxi_wait_progress);
		iv.setAnimation(animation);
		iv.startAnimation(animation);
			
		this.mapView.addView(popupView, params);
    }

    public void hide() {
        if (mapView != null && popupView != null) {
            mapView.removeView(popupView);
        }
    }
    
}
