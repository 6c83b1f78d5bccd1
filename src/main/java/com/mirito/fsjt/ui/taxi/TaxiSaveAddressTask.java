/*
 * Sends a user-typed address with its E6 coordinate to the server in the background.
 * TaxiConfirmPoiOkListener starts it for addresses that match no loaded POI name.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;

import com.mirito.fsjt.api.TaxiApi;

class TaxiSaveAddressTask extends AsyncTask<Void, Void, Boolean> {

    final TaxiConfirmPoiActivity activity;
    int latitude;
    int longitude;
    String address;

    public TaxiSaveAddressTask(TaxiConfirmPoiActivity activity, int latitude, int longitude, String address) {
        super();
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    protected Boolean saveAddress(Void... params) {
        // The Boolean returned by TaxiApi.submitUserPoi is passed unchanged to handleSaveResult on
        // the UI thread.
        return TaxiApi.submitUserPoi(latitude, longitude, address);
    }

    protected void handleSaveResult(Boolean result) {
        if (result) {
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveAddress(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleSaveResult(result);
    }
}
