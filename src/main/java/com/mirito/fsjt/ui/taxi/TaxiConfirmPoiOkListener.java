/*
 * Handles the confirm button by taking the trimmed address text. When it matches none of the
 * loaded POI names, it is saved in the background. It is then returned to the calling screen with
 * RESULT_OK.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.Poi;

class TaxiConfirmPoiOkListener implements View.OnClickListener {

    final TaxiConfirmPoiActivity activity;

    TaxiConfirmPoiOkListener(TaxiConfirmPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.addressText.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            // The match is exact and case-sensitive on trimmed names, so "park gate" counts as new
            // beside "Park Gate"; with no POIs loaded every address is new.
            boolean isNewAddress = true;
            if (activity.pois != null) {
                for (int i = 0; i < activity.pois.size(); i++) {
                    if (address.equals(((Poi) activity.pois.get(i)).getName().trim())) {
                        isNewAddress = false;
                        break;
                    }
                }
            }
            if (isNewAddress) {
                new TaxiSaveAddressTask(activity, activity.latE6, activity.lonE6, address).execute();
            }
            // The result carries the address, the new-address flag and the activity's order type,
            // and the screen finishes without waiting for the save task.
            Intent intent = new Intent();
            intent.putExtra("addressSlt", address);
            intent.putExtra("newAddrflag", isNewAddress);
            intent.putExtra("type", activity.orderType);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtils.showResource(activity, R.string.dialog_taxi_location_enter);
        }
    }
}
