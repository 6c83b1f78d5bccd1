/*
 * Handles the direction buttons of the order dialog. It stops the orientation sensor, cancels the
 * dialog, turns the tapped button into a heading in degrees and places the order with it.
 */
package com.mirito.fsjt.ui.taxi;

import android.view.View;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;

class TaxiMainDirectionClickListener implements View.OnClickListener {

    final TaxiMainActivity activity;

    TaxiMainDirectionClickListener(TaxiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int heading = -1;
        activity.unregisterSensor();
        activity.dialog.cancel();
        // Top gives 180, left 270, right 90 and bottom 0; any other view id passes -1 to
        // orderTaxi.
        switch (v.getId()) {
            case R.id.dict_top:
                heading = 180;
                break;
            case R.id.dict_left:
                heading = 270;
                break;
            case R.id.dict_right:
                heading = 90;
                break;
            case R.id.dict_bottom:
                heading = 0;
                break;
            default:
                heading = -1;
                break;
        }
        PreferenceUtils.putString(activity, "phonenum", activity.userPhone);
        activity.orderTaxi(heading);
    }
}
