package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.widget.ProgressBar;

import com.mirito.fsjt.adapter.PoiAdapter;

public class TaxiChangePoiActivity extends Activity {
    final String logTag = getClass().getSimpleName();
    PoiAdapter poiAdapter;
    ProgressBar progressBar;
}
