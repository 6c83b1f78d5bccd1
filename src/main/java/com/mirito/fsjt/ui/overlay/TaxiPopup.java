/*
 * Draws one nearby taxi on a Baidu MapView as an icon plus a shortened name, anchored
 * bottom-centre at the taxi's E6 position. The constructor inflates the layout and places it
 * immediately; hide removes it. Nothing is set up when the context, map or taxi is null, so hide
 * then does nothing.
 */
package com.mirito.fsjt.ui.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.NearbyTaxi;

/**
 * 周围车辆信息
 */
public class TaxiPopup {

	private final String tag = getClass().getSimpleName();

    private Context context;

    private MapView mapView;

    private NearbyTaxi info;
    
    private int type;

    private View popupView;

    public TaxiPopup(Context context, MapView mv,
    		NearbyTaxi info, int type) {
        if (context == null || mv == null || info == null) {
            return;
        }
        this.context = context;
        this.mapView = mv;
        this.info = info;
        this.type = type;
        popupView = View.inflate(this.context, R.layout.popup_taxi, null);
        updatePopup();
    }

    private void updatePopup() {
        if (popupView != null) {
            mapView.removeView(popupView);
        }
        if (info != null) {
            // A zero latitude or longitude means no known position, so the view stays off the map.
            if (info.getLatitudeE6() != 0 && info.getLongitudeE6() != 0) {
        		MapView.LayoutParams params =new MapView.LayoutParams(
        				LayoutParams.WRAP_CONTENT,
        				LayoutParams.WRAP_CONTENT,
        				null, Gravity.BOTTOM | Gravity.CENTER);
        		params.point = new GeoPoint(info.getLatitudeE6(), info.getLongitudeE6());
        		
        		ImageView iv = (ImageView) popupView.findViewById(R.id.pop_taxi_iv);
        		TextView nameText = (TextView) popupView.findViewById(R.id.pop_taxi_tv);
        		if (info != null && info.getName() != null) {
        			String name = info.getName();
        			// Only the last two characters are kept, behind one asterisk; for example,
        			// ABC123 becomes *23, and shorter names are shown unchanged.
        			if (name != null && name.length() >= 2) {
        				name = "*" + name.substring(name.length() - 2);
        			}
        			nameText.setText(name);
        		}
        		Drawable d;
        		// Type 1 or 2 uses taxi_icon_new_2 and every other type uses taxi_icon_new_1; the
        		// type is fixed at construction.
        		if (type == 2 || type == 1) {
        			d = context.getResources().getDrawable(R.drawable.taxi_icon_new_2);
        		} else {
        			d = context.getResources().getDrawable(R.drawable.taxi_icon_new_1);
        		}
        		if (d != null) {
        			iv.setImageDrawable(d);
        		}
        		mapView.addView(popupView, params);
        	}
        }
    }

    public void hide() {
        if (popupView != null) {
            mapView.removeView(popupView);
        }
    }
    
}
