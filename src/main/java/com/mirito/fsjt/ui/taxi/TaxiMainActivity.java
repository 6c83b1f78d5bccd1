/*
 * Home screen of the ordering flow. While resumed it takes GPS updates and listens for the
 * "com.mirito.taxi.home.refresh" broadcast, through listener classes that receive this activity
 * and can call its package-visible methods. The order button opens login when no phone is saved,
 * then address confirmation. A successful confirmation opens the heading dialog, whose arrows lead
 * to orderTaxi with the point from currentPoint. The phone and current order id are re-read from
 * preferences on each resume, so values saved by other screens are seen.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.ad.AdRequest;
import com.mirito.fsjt.ad.AdView;
import com.mirito.fsjt.ui.overlay.ScaleBarOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the map with the pick-up pin, the address there and the free taxis around it. The
 * order button leads through login (when no phone is saved) and the address confirmation to the
 * heading dialog, which submits the order.
 */
public class TaxiMainActivity extends Activity implements View.OnClickListener {
    /**
     * onActivityResult uses these codes to tell which screen is returning, so each must be
     * distinct.
     */
    static final int REQUEST_LOGIN = 1, REQUEST_CHANGE_POI = 2, REQUEST_CONFIRM_POI = 3;
    // 1: an ordinary taxi
    static final int ORDER_TYPE = 1;

    final String logTag = getClass().getSimpleName();
    MapView mapView;
    MapController mapController;
    View otherLocationIcon;
    ProgressBar progressBar;
    TextView addressText;
    TextView cardNumberText;
    List poiList;
    List taxiPopups = new ArrayList();
    /**
     * Stays null until a point is picked; while null, currentPoint falls back to the device
     * position.
     */
    GeoPoint selectedPoint;
    boolean autoLocate = true;
    String userPhone;
    String orderId;
    Dialog dialog;
    ImageView icon;
    TextView hintText;
    float compassDegree;
    String orderAddress;
    int orderType;
    LocationManager locationManager;
    TaxiMainLocationListener locationListener;
    TaxiMainLocateReceiver locateReceiver;
    SensorManager sensorManager;
    TaxiMainCompassListener compassListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_main);
        mapView = (MapView) findViewById(R.id.home_map);
        mapView.getOverlays().add(new ScaleBarOverlay());
        mapView.setOnTouchListener(new TaxiMainMapTouchListener(this));
        mapController = mapView.getController();
        otherLocationIcon = findViewById(R.id.home_pin);
        progressBar = (ProgressBar) findViewById(R.id.home_progress);
        addressText = (TextView) findViewById(R.id.home_address);
        addressText.setOnClickListener(this);
        cardNumberText = (TextView) findViewById(R.id.home_card_number);
        findViewById(R.id.home_order).setOnClickListener(this);

        AdView adView = (AdView) findViewById(R.id.home_ad);
        // The id must be set before loadAd, which reads it when it starts the request.
        adView.setAdid(AdRequest.createAdId("101"));
        adView.loadAd();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationListener = new TaxiMainLocationListener(this);
        locateReceiver = new TaxiMainLocateReceiver(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Built once here, but attached only in onResume or showDirectionDialog and detached in
        // onPause.
        compassListener = new TaxiMainCompassListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or an order saved on another screen takes effect
        // when the user comes back.
        userPhone = PreferenceUtils.getString(this, "PREFERENCE_USER_PHONE");
        orderId = PreferenceUtils.getString(this, "PREFERENCE_TAXI_ORDER");
        // Asks for GPS fixes at most every 5000 ms or every 10 m of movement. They are removed in
        // onPause, so no updates arrive while the screen is hidden.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
        // Paired with unregisterReceiver in onPause. Unregistering a receiver that is not
        // registered throws, so the two must stay in these matching callbacks.
        registerReceiver(locateReceiver, new IntentFilter("com.mirito.taxi.home.refresh"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(locationListener);
        unregisterReceiver(locateReceiver);
        // Also stops the compass if the heading dialog left it running.
        unregisterSensor();
    }

    @Override
    public void onBackPressed() {
        // Inside MainActivityGroup the group asks before leaving.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the address always opens the place picker. Any other click is the order button,
        // which needs a saved phone first.
        if (v.getId() == R.id.home_address) {
            startActivityForResult(pointIntent(TaxiChangePoiActivity.class), REQUEST_CHANGE_POI);
        } else if (TextUtils.isEmpty(userPhone)) {
            startActivityForResult(new Intent(this, TaxiLoginActivity.class), REQUEST_LOGIN);
        } else {
            confirmPoi();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen returns here too, and its data is not read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LOGIN) {
            // A successful login goes straight on to address confirmation, so the user need not
            // tap order again.
            confirmPoi();
        } else if (requestCode == REQUEST_CHANGE_POI) {
            addressText.setText(data.getStringExtra("addressSlt"));
        } else if (requestCode == REQUEST_CONFIRM_POI) {
            orderAddress = data.getStringExtra("addressSlt");
            // A missing "type" extra falls back to ORDER_TYPE, which is 1.
            orderType = data.getIntExtra("type", ORDER_TYPE);
            showDirectionDialog();
        }
    }

    /** The picked point, else the device position. */
    GeoPoint currentPoint() {
        return selectedPoint != null ? selectedPoint : MyApplication.getLocation();
    }

    /**
     * Puts the point as integer micro-degrees under "latE6" and "lonE6", the keys both place
     * screens read. For example, 23.021548° is sent as 23021548.
     */
    Intent pointIntent(Class screen) {
        GeoPoint point = currentPoint();
        return new Intent(this, screen).putExtra("latE6", point.getLatitudeE6())
                .putExtra("lonE6", point.getLongitudeE6());
    }

    void confirmPoi() {
        // Sends the address text shown on the home screen, so confirmation starts from it.
        startActivityForResult(pointIntent(TaxiConfirmPoiActivity.class).putExtra("orderType", ORDER_TYPE)
                .putExtra("address", addressText.getText().toString()), REQUEST_CONFIRM_POI);
    }

    /** The compass and the four arrows; an arrow orders the taxi with its heading. */
    void showDirectionDialog() {
        // icon and hintText are kept in fields, not locals, so they outlive this method while the
        // dialog stays open.
        View view = View.inflate(this, R.layout.taxi_direction_dialog, null);
        icon = (ImageView) view.findViewById(R.id.dict_compass);
        hintText = (TextView) view.findViewById(R.id.dict_hint);
        // All four arrows share one listener, which receives this activity.
        TaxiMainDirectionClickListener listener = new TaxiMainDirectionClickListener(this);
        int[] arrows = { R.id.dict_top, R.id.dict_left, R.id.dict_right, R.id.dict_bottom };
        for (int id : arrows) {
            view.findViewById(id).setOnClickListener(listener);
        }
        dialog = new AlertDialog.Builder(this).setTitle("选择方向").setView(view).show();
        // The orientation sensor is registered only once the dialog is showing. unregisterSensor
        // or onPause detaches it.
        sensorManager.registerListener(compassListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    void updateLocation(GeoPoint point) {
        mapController.setCenter(point);
    }

    /**
     * Each of these methods starts a new task that receives this activity. None of them cancels an
     * earlier task.
     */
    void reverseGeocode(GeoPoint point) {
        new NearbyAddressLoader(this, point).execute();
    }

    void loadOrderTaxi(GeoPoint point) {
        new TaxiOrderLoader(this, orderId, point).execute();
    }

    void loadNearbyTaxis(String phone, GeoPoint point) {
        new NearbyTaxiLoader(this, phone, point).execute();
    }

    void orderTaxi(int heading) {
        // Uses the picked or device point at tap time, plus the address and order type from the
        // confirmation result and the chosen arrow's heading.
        new TaxiOrderCreator(this, currentPoint(), userPhone, orderAddress, orderType, heading).execute();
    }

    void openWaitPage() {
        startActivity(new Intent(this, TaxiWaitActivity.class));
    }

    void unregisterSensor() {
        sensorManager.unregisterListener(compassListener);
    }
}
