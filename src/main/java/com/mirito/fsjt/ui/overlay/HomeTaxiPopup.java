/*
 * Places one taxi marker view on a Baidu MapView at the taxi's E6 position, with an icon chosen by
 * status and a partly masked name. The constructor inflates the layout, adds a click handler when
 * asked, and draws the marker at once; hide removes the view again. If any constructor argument is
 * null, the object is left empty and a later hide does nothing.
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
 * 车辆气泡
 */
public class HomeTaxiPopup {

	private final String tag = getClass().getSimpleName();

    Context context;

    private MapView mapView;

    private NearbyTaxi info;
    
    private boolean clickable;

    private View popupView;

    public HomeTaxiPopup(Context context, MapView mv,
    		NearbyTaxi info, boolean clickable) {
        if (context == null || mv == null || info == null) {
            return;
        }
        this.context = context;
        this.mapView = mv;
        this.info = info;
        this.clickable = clickable;
        popupView = View.inflate(this.context, R.layout.popup_home, null);
        // Only clickable markers open TaxiMainActivity when tapped.
        if (clickable) {
        	popupView.setOnClickListener(new PopupClickListener(this));
        }
        updatePopup();
    }

    private void updatePopup() {
        if (popupView != null) {
            mapView.removeView(popupView);
        }
        if (info != null) {
            // A zero latitude or longitude counts as no position, so the marker is not added.
            if (info.getLatitudeE6() != 0 && info.getLongitudeE6() != 0) {
        		MapView.LayoutParams params =new MapView.LayoutParams(
        				LayoutParams.WRAP_CONTENT,
        				LayoutParams.WRAP_CONTENT,
        				null, Gravity.BOTTOM | Gravity.CENTER);
        		params.point = new GeoPoint(info.getLatitudeE6(), info.getLongitudeE6());
        		
        		ImageView iv = (ImageView) popupView.findViewById(R.id.pop_iv);
        		TextView nameText = (TextView) popupView.findViewById(R.id.pop_tv);
        		if (info != null && info.getName() != null) {
        			String name = info.getName();
        			// For names of seven or more characters, characters 5 and 6 are replaced by
        			// two asterisks; for example, ABCDE12X becomes ABCDE**X.
        			if (name.length() >= 7) {
        				name = name.substring(0, 5) + "**" + name.substring(7);
        			}
        			nameText.setText(name);
        		}
        		Drawable d;
        		// Status 2 selects taxi_icon2; any other status uses taxi_icon1.
        		if (info.getStatus() == 2) {
        			d = context.getResources().getDrawable(R.drawable.taxi_icon2);
        		} else {
        			d = context.getResources().getDrawable(R.drawable.taxi_icon1);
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
