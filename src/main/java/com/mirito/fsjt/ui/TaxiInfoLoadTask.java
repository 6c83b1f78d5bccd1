/*
 * Loads one taxi's details by its number off the main thread and hands them to TaxiInfoActivity.
 * onPreExecute marks the activity as loading and shows its progress dialog, doInBackground fetches
 * the taxi and converts its position, and onPostExecute dismisses the dialog, stores the result,
 * redraws and clears the loading flag.
 */
package com.mirito.fsjt.ui;

import android.os.AsyncTask;

import com.baidu.mapapi.GeoPoint;
import com.mirito.fsjt.api.ReportService;
import com.mirito.fsjt.data.NearbyTaxi;

class TaxiInfoLoadTask extends AsyncTask<Void, Void, NearbyTaxi> {

    final TaxiInfoActivity activity;
    private String taxiNumber;
	
	public TaxiInfoLoadTask(TaxiInfoActivity activity, String taxiNumber) {
        this.activity = activity;
        this.taxiNumber = taxiNumber;
    }

    protected NearbyTaxi loadTaxiInfo(Void... params) {
        // A null number yields null, which still reaches showTaxiInfo, so the activity is updated
        // with no taxi.
        if (taxiNumber == null) {
            return null;
        }
        NearbyTaxi taxiInfo = ReportService.getTaxiInfo(taxiNumber);
		if (taxiInfo != null) {
        	// If conversion returns null, the E6 fields keep their previous values.
        	GeoPoint geoPoint = ReportService.toBaiduPoint(taxiInfo.getLatitude(), taxiInfo.getLongitude());
			if (geoPoint != null) {
				taxiInfo.setLatitudeE6(geoPoint.getLatitudeE6());
				taxiInfo.setLongitudeE6(geoPoint.getLongitudeE6());
        	}
        }
        return taxiInfo;
    }

    protected void showTaxiInfo(NearbyTaxi taxiInfo) {
        this.activity.progressDialog.dismiss();
        this.activity.taxiInfo = taxiInfo;
        this.activity.updateTaxiInfo();
        this.activity.loading = false;
    }
    
    @Override
    protected void onPreExecute() {
    	activity.loading = true;
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(NearbyTaxi result) {
        showTaxiInfo(result);
    }

    @Override
    protected NearbyTaxi doInBackground(Void... params) {
        return loadTaxiInfo(params);
    }
	
}
