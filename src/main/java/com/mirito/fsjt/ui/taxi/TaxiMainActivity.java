package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.List;

public class TaxiMainActivity extends Activity {
    final String logTag = getClass().getSimpleName();
    MapView mapView;
    MapController mapController;
    View otherLocationIcon;
    ProgressBar progressBar;
    TextView addressText;
    TextView cardNumberText;
    List poiList;
    List pois = new ArrayList();
    GeoPoint selectedPoint;
    boolean autoLocate = true;
    String userPhone;
    String orderId;
    Dialog dialog;
    ImageView icon;
    TextView hintText;
    float compassDegree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void updateLocation(GeoPoint point) {
    }

    void reverseGeocode(GeoPoint point) {
    }

    void loadNearbyPoi(GeoPoint point) {
    }

    void searchPoi(String phone, GeoPoint point) {
    }

    void orderTaxi(int heading) {
    }

    void openWaitPage() {
    }

    void unregisterSensor() {
    }
}
