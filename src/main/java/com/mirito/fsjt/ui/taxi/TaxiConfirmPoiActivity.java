package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.mirito.fsjt.adapter.PoiAdapter;

import java.util.List;

public class TaxiConfirmPoiActivity extends Activity {
    final String logTag = getClass().getSimpleName();
    PoiAdapter poiAdapter;
    ProgressBar progressBar;
    EditText addressText;
    List pois;
    int latE6, lonE6;
    int orderType;
}
