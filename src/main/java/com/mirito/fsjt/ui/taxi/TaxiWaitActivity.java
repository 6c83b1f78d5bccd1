package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.os.Handler;

import com.baidu.mapapi.MapView;

import java.util.List;

public class TaxiWaitActivity extends Activity {
    final String simpleName = getClass().getSimpleName();
    MapView mapView;
    List taxiList;
    int orderType;
    boolean active;
    Handler handler = new Handler();
    Runnable queryRunnable;
}
