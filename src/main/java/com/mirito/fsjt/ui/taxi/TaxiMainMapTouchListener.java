package com.mirito.fsjt.ui.taxi;

import android.view.MotionEvent;
import android.view.View;

import com.hualong.framework.log.Logger;

/**
 * When the finger lifts, the map point under the centre of otherLocationIcon becomes the selected
 * point, and the address and nearby taxis are refreshed for it.
 */
class TaxiMainMapTouchListener implements View.OnTouchListener {

    final TaxiMainActivity activity;

    TaxiMainMapTouchListener(TaxiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = activity.otherLocationIcon.getLeft() + activity.otherLocationIcon.getWidth() / 2;
                int y = activity.otherLocationIcon.getTop() + activity.otherLocationIcon.getHeight() / 2;
                activity.selectedPoint = activity.mapView.getProjection().fromPixels(x, y);
                activity.updateLocation(activity.selectedPoint);
                activity.reverseGeocode(activity.selectedPoint);
                activity.loadNearbyTaxis(activity.userPhone, activity.selectedPoint);
            }
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
        }
        // Returning false lets the map still handle the gesture. Errors are logged and do not
        // consume the touch.
        return false;
    }
}
