/*
 * Turns the gender radio choice into activity.gender: male gives 0, female gives 1, and any other
 * checked id leaves the previous value.
 */
package com.mirito.fsjt.ui.taxi;

import android.widget.RadioGroup;

import com.mirito.fsjt.R;

class TaxiLoginGenderListener implements RadioGroup.OnCheckedChangeListener {

    final TaxiLoginActivity activity;

    TaxiLoginGenderListener(TaxiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioMale:
                // TaxiLoginTask treats gender 0 as the 先生 suffix and every other value as 女士.
                activity.gender = 0;
                break;
            case R.id.radioFemale:
                activity.gender = 1;
                break;
            default:
                break;
        }
    }
}
