package com.mirito.fsjt.ui.taxi;

import android.app.Activity;

public class TaxiLoginActivity extends Activity {
    final String logTag = getClass().getSimpleName();
    int gender;
}
