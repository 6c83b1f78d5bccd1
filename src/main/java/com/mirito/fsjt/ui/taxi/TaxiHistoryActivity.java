package com.mirito.fsjt.ui.taxi;

import android.app.Activity;

public class TaxiHistoryActivity extends Activity {
}
