package com.mirito.fsjt.ui.taxi;

import android.app.Activity;

import com.mirito.fsjt.data.TaxiOrder;

public class TaxiSuccessActivity extends Activity {
    final String simpleName = getClass().getSimpleName();
    String orderId;
    TaxiOrder taxiOrder;

    void cancelCountdown() {
    }
}
