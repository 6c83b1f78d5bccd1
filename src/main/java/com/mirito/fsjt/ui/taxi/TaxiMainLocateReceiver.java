/*
 * A point the user picked on the map takes precedence over the application's last known location
 * for every refresh.
 */
package com.mirito.fsjt.ui.taxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.MyApplication;

/**
 * On broadcast, refreshes the position, the order's or nearby taxis and the address.
 */
class TaxiMainLocateReceiver extends BroadcastReceiver {

    final TaxiMainActivity activity;

    TaxiMainLocateReceiver(TaxiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GeoPoint location = MyApplication.getLocation();
        if (activity.selectedPoint != null) {
            location = activity.selectedPoint;
        }
        // Without either point nothing is refreshed, and a toast says the location is still being
        // found.
        if (location != null) {
            activity.updateLocation(location);
            // This path loads the order's taxis, while the map-touch handler loads nearby taxis
            // instead.
            activity.loadOrderTaxi(location);
            activity.reverseGeocode(location);
        } else {
            ToastUtils.showText("定位中,请稍候。");
        }
    }
}
