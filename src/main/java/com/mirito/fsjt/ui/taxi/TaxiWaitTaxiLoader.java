/*
 * Polls for taxis near the user while waiting and redraws them on the map. loadTaxis fetches the
 * list in the background and converts each taxi's coordinates with ReportService.toBaiduPoint into
 * its E6 position. showTaxis hides the previous popups and creates one TaxiPopup per taxi. While
 * the activity is active, it schedules queryRunnable again after POLL_MS, so each finished round
 * schedules the next.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.mirito.fsjt.api.ReportService;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.ui.overlay.TaxiPopup;

import java.util.ArrayList;
import java.util.List;

class TaxiWaitTaxiLoader extends AsyncTask<Void, Void, List> {

    final TaxiWaitActivity activity;
    String phone;
    GeoPoint location;

    public TaxiWaitTaxiLoader(TaxiWaitActivity activity, String phone, GeoPoint location) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.location = location;
    }

    protected List loadTaxis(Void... params) {
        List taxis = null;
        try {
            // With no location no request is made and null is returned. The API call takes
            // longitude before latitude.
            if (location != null) {
                taxis = TaxiApi.getNearbyTaxisE6(phone, location.getLongitudeE6(),
                        location.getLatitudeE6(), "");
            }
        } catch (Exception e) {
            Logger.error(activity.simpleName, "", e);
        }
        if (taxis != null) {
            for (int i = 0; i < taxis.size(); i++) {
                // Each taxi is converted in its own try, so one failure is logged and leaves that
                // taxi unchanged while the rest are still converted; a null point also leaves it
                // unchanged.
                try {
                    GeoPoint point = ReportService.toBaiduPoint(((NearbyTaxi) taxis.get(i)).getLatitude(), ((NearbyTaxi) taxis.get(i)).getLongitude());
                    if (point != null) {
                        ((NearbyTaxi) taxis.get(i)).setLatitudeE6(point.getLatitudeE6());
                        ((NearbyTaxi) taxis.get(i)).setLongitudeE6(point.getLongitudeE6());
                    }
                } catch (Exception e) {
                    Logger.error(activity.simpleName, "", e);
                }
            }
        }
        return taxis;
    }

    protected void showTaxis(List taxis) {
        super.onPostExecute(taxis);
        if (taxis != null) {
            // The previous round's popups are hidden and replaced in taxiList by the new popups.
            if (activity.taxiList == null) {
                activity.taxiList = new ArrayList<TaxiPopup>();
            } else {
                for (int i = 0; i < activity.taxiList.size(); i++) {
                    ((TaxiPopup) activity.taxiList.get(i)).hide();
                }
                activity.taxiList.clear();
            }
            for (int i = 0; i < taxis.size(); i++) {
                NearbyTaxi taxi = (NearbyTaxi) taxis.get(i);
                activity.taxiList.add(new TaxiPopup(activity, activity.mapView, taxi, activity.orderType));
            }
        }
        // This runs even when taxis is null, so a failed fetch keeps the old popups on screen and
        // polling goes on.
        if (activity.active) {
            activity.handler.postDelayed(activity.queryRunnable, TaxiWaitActivity.POLL_MS);
        }
    }

    @Override
    protected List doInBackground(Void... params) {
        return loadTaxis(params);
    }

    @Override
    protected void onPostExecute(List taxis) {
        showTaxis(taxis);
    }
}
