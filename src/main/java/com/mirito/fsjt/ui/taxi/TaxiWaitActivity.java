/*
 * Waits for a taxi to accept the order saved in preferences. Two runnables share one main-thread
 * handler. queryRunnable starts a TaxiWaitTaxiLoader for the free taxis around the pick-up point;
 * it is posted on resume and removed on pause. statusRunnable starts a StatusTask, whose result
 * either opens TaxiSuccessActivity, ends the order once waited reaches WAIT_MS, or schedules the
 * next check. endOrder handles both cancel and timeout.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.TaxiOrder;
import com.mirito.fsjt.ui.overlay.WaitRadarPopup;

import java.util.List;

/**
 * Waits for a taxi to take the saved order: a radar at the pick-up point, the free taxis around it
 * while the screen is shown, and the order's status every 5 s until a taxi takes it or the wait
 * runs out.
 */
public class TaxiWaitActivity extends Activity {
    /**
     * With these values the status is checked at most 12 times. After the twelfth miss, waited
     * reaches 60000 and the order is given up.
     */
    static final int POLL_MS = 5000, WAIT_MS = 60000;

    final String simpleName = getClass().getSimpleName();
    MapView mapView;
    List taxiList;
    int orderType;
    /**
     * Written only in onResume and onPause: true while the screen is in the foreground.
     */
    boolean active;
    Handler handler = new Handler();
    Runnable queryRunnable;
    String orderId;
    /**
     * Milliseconds counted in POLL_MS steps, one step per unsuccessful check. The time each
     * request itself takes is not counted.
     */
    int waited;

    final Runnable statusRunnable = new Runnable() {
        public void run() {
            new StatusTask().execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_wait);
        orderId = PreferenceUtils.getString(this, "PREFERENCE_TAXI_ORDER");
        orderType = PreferenceUtils.getInt(this, "PREFERENCE_TAXI_ORDER_TYPE");
        final String phone = PreferenceUtils.getString(this, "PREFERENCE_USER_PHONE");
        // The pick-up point in micro-degrees, saved with the order. Both the map centre and the
        // radar use it.
        final GeoPoint point = new GeoPoint(PreferenceUtils.getInt(this, "PREFERENCE_TAXI_ORDER_LAT"),
                PreferenceUtils.getInt(this, "PREFERENCE_TAXI_ORDER_LON"));
        mapView = (MapView) findViewById(R.id.wait_map);
        mapView.getController().setCenter(point);
        new WaitRadarPopup(this, mapView, point);
        queryRunnable = new Runnable() {
            public void run() {
                // Uses the phone and point captured in onCreate, so every query uses the values
                // from when the screen was created.
                new TaxiWaitTaxiLoader(TaxiWaitActivity.this, phone, point).execute();
            }
        };
        findViewById(R.id.wait_cancel_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                endOrder(true);
            }
        });
        TaxiSoundPlayer.getInstance().playZhaoche();
        TaxiNotifications.showNotification("佛山叫车", "正在为您呼叫出租车...");
        // The first status check runs 5 s after creation. Later checks are chained from
        // StatusTask, so at most one is pending at a time.
        handler.postDelayed(statusRunnable, POLL_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // Posted rather than run, so the first taxi query goes out after onResume returns. The
        // matching removal in onPause drops a query that is still pending.
        handler.post(queryRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        handler.removeCallbacks(queryRunnable);
    }

    /** Cancels the order, or gives it up when the wait ran out; either way the saved order is cleared. */
    void endOrder(final boolean cancel) {
        // Stops the status chain first. A StatusTask already running finds the activity finishing
        // and drops its result, because finish is called below.
        handler.removeCallbacks(statusRunnable);
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                // The server call runs in the background and is not waited for. The local order is
                // cleared right away in either case.
                return cancel ? TaxiApi.cancelOrder(orderId) : TaxiApi.confirmOrderOutTime(orderId);
            }
        }.execute();
        // Only the order id and address are cleared; the saved type and point keys stay as they
        // are.
        PreferenceUtils.putString(this, "PREFERENCE_TAXI_ORDER", null);
        PreferenceUtils.putString(this, "PREFERENCE_TAXI_ORDER_ADDRESS", null);
        TaxiNotifications.cancelNotification();
        if (!cancel) {
            ToastUtils.showResource(this, R.string.dialog_title_taxi_busy);
        }
        finish();
    }

    class StatusTask extends AsyncTask<Void, Void, TaxiOrder> {
        @Override
        protected TaxiOrder doInBackground(Void... params) {
            return TaxiApi.getOrderStatus(orderId);
        }

        @Override
        protected void onPostExecute(TaxiOrder order) {
            // After a cancel or timeout the activity is finishing, so a late result is ignored.
            if (isFinishing()) {
                return;
            }
            // Status 1: a taxi took the order.
            if (order != null && order.getStatus() == 1) {
                // The same order is attached to the notification and passed to the success screen
                // as its extra.
                TaxiNotifications.showNotificationWithOrder("佛山叫车",
                        "出租车" + order.getTaxi().getName() + "已接单", order);
                TaxiSoundPlayer.getInstance().playZhaoched();
                startActivity(new Intent(TaxiWaitActivity.this, TaxiSuccessActivity.class)
                        .putExtra("com.mirito.taxi.order", order));
                finish();
            } else if ((waited += POLL_MS) >= WAIT_MS) {
                endOrder(false);
            } else {
                // Rescheduling here rather than on a fixed timer keeps checks in sequence: the
                // next request starts 5 s after the previous result.
                handler.postDelayed(statusRunnable, POLL_MS);
            }
        }
    }
}
