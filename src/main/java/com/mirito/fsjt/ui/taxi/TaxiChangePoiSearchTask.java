/*
 * Searches for points of interest near an E6 coordinate off the UI thread for the change-address
 * screen. onPreExecute shows the progress bar. doInBackground calls searchPois, which fetches
 * POIs, drops repeated names, sets each kept POI's distance from the search point and sorts
 * nearest first. showPois hides the bar and fills poiAdapter, or shows a busy toast when nothing
 * came back.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.DistanceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TaxiChangePoiSearchTask extends AsyncTask<Void, Void, List> {

    final TaxiChangePoiActivity activity;
    int latitude;
    int longitude;

    public TaxiChangePoiSearchTask(TaxiChangePoiActivity activity, int latitude, int longitude) {
        super();
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A failed fetch is logged and returns null at once. A failure during dedup or sorting is
     * logged and the unsorted fetched list is returned instead, because pois is only reassigned
     * after the sort.
     */
    protected List searchPois(Void... params) {
        List pois = null;
        try {
            pois = TaxiApi.getNearbyPois(latitude, longitude);
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
            return pois;
        }
        try {
            List newList = new ArrayList();
            for (int i = 0; i < pois.size(); i++) {
                Poi poi = (Poi) pois.get(i);
                // Names are compared trimmed and ignoring case, so a later "Station " is dropped
                // after "station"; the first occurrence in API order is kept.
                boolean isDistinct = true;
                for (int j = 0; j < newList.size(); j++) {
                    String label = poi.getName().trim();
                    if (label.equalsIgnoreCase(((Poi) newList.get(j)).getName().trim())) {
                        isDistinct = false;
                        break;
                    }
                }
                if (isDistinct) {
                    // The POI's position is in E6 degrees, e.g. 23012345 / 1000000 = 23.012345 degrees.
                    poi.setDistance(DistanceUtils.getDistance(latitude / 1000000d, longitude / 1000000d,
                            poi.getLatitudeE6() / 1000000d, poi.getLongitudeE6() / 1000000d));
                    newList.add(poi);
                }
            }
            Collections.sort(newList, new TaxiChangePoiDistanceComparator(this));
            pois = newList;
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
        }
        return pois;
    }

    protected void showPois(List pois) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPostExecute(pois);
        // A null or empty list leaves the adapter's previous data in place and only shows the
        // toast.
        if (pois != null && pois.size() > 0) {
            activity.poiAdapter.setData(pois);
            activity.poiAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showResource(activity, R.string.dialog_title_poi_busy);
        }
    }

    @Override
    protected List doInBackground(Void... params) {
        return searchPois(params);
    }

    @Override
    protected void onPostExecute(List pois) {
        showPois(pois);
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
