/*
 * Receives location fixes and saves each one as the application-wide location. Once per autoLocate
 * request, it also centres the map and refreshes for that fix.
 */
package com.mirito.fsjt.ui.taxi;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.hualong.framework.log.Logger;
import com.mirito.fsjt.MyApplication;

class TaxiMainLocationListener implements LocationListener {

    final TaxiMainActivity activity;

    TaxiMainLocationListener(TaxiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.debug(activity.logTag, "----------------onLocationChanged---------------------");
        if (location != null) {
            // Degrees become integer E6 by truncation, e.g. 23.0123456 gives 23012345.
            GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E06),
                    (int) (location.getLongitude() * 1E06));
            MyApplication.setLocation(point);
            // A user-selected point suppresses the move, and clearing autoLocate stops later fixes
            // from moving the map again.
            if (activity.selectedPoint == null && activity.autoLocate) {
                activity.mapController.animateTo(point);
                activity.updateLocation(point);
                activity.reverseGeocode(point);
                activity.loadOrderTaxi(point);
                activity.autoLocate = false;
            }
        }
    }
}
