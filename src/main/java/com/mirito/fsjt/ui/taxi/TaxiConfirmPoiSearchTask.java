/*
 * Looks up points of interest near an E6 coordinate in the background for the confirm-address
 * screen. searchPois fetches them, keeps the first POI of each name, sets its distance from the
 * search point and sorts nearest first. showPois then hides the progress bar and, for a non-empty
 * list, stores it in activity.pois and shows it through poiAdapter. activity.pois is the list
 * TaxiConfirmPoiOkListener checks to decide whether a typed address is new.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.DistanceUtils;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TaxiConfirmPoiSearchTask extends AsyncTask<Void, Void, List> {

    final TaxiConfirmPoiActivity activity;
    int latitude;
    int longitude;

    public TaxiConfirmPoiSearchTask(TaxiConfirmPoiActivity activity, int latitude, int longitude) {
        super();
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * When the fetch throws, null is returned after logging. When dedup or sorting throws, the
     * unsorted fetched list comes back instead, because pois is reassigned only after sorting.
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
                boolean isDistinct = true;
                // Duplicate detection trims both names, ignores case and scans every POI kept so
                // far, so each candidate costs one comparison per kept POI.
                for (int j = 0; j < newList.size(); j++) {
                    String label = poi.getName().trim();
                    if (label.equalsIgnoreCase(((Poi) newList.get(j)).getName().trim())) {
                        isDistinct = false;
                        break;
                    }
                }
                if (isDistinct) {
                    // The POI's position is in E6 degrees, e.g. 23012345 becomes 23.012345.
                    poi.setDistance(DistanceUtils.getDistance(latitude / 1000000d, longitude / 1000000d,
                            poi.getLatitudeE6() / 1000000d, poi.getLongitudeE6() / 1000000d));
                    newList.add(poi);
                }
            }
            Collections.sort(newList, new TaxiConfirmPoiDistanceComparator(this));
            pois = newList;
        } catch (Exception e) {
            Logger.error(activity.logTag, "", e);
        }
        return pois;
    }

    protected void showPois(List pois) {
        super.onPostExecute(pois);
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty result shows no message and leaves activity.pois and the adapter
        // unchanged.
        if (pois != null && pois.size() > 0) {
            activity.pois = pois;
            activity.poiAdapter.setData(pois);
            activity.poiAdapter.notifyDataSetChanged();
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
