/*
 * Shows the taxi that accepted the order, taken from the serialized TaxiOrder extra, and counts
 * down its arrival in whole seconds. One CancelOrderClickListener handles both the cancel button
 * and the call-driver button. The countdown runnable reposts itself on the main-thread handler
 * until it reaches zero, and cancelCountdown removes any pending post.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.mirito.fsjt.R;
import com.mirito.fsjt.data.TaxiOrder;

/**
 * The taxi that took the order: its card, the driver's phone and the seconds until it arrives.
 */
public class TaxiSuccessActivity extends Activity {
    final String simpleName = getClass().getSimpleName();
    String orderId;
    TaxiOrder taxiOrder;
    int seconds;
    TextView countdownText;
    final Handler handler = new Handler();

    final Runnable countdown = new Runnable() {
        public void run() {
            countdownText.setText("预计" + seconds + "秒后到达");
            // Shows the value first, then decrements. For example, starting from 3 it shows 3, 2,
            // 1 and 0 one second apart, and stops after 0 without reposting. A negative start
            // shows once and stops.
            if (seconds-- > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_success);
        taxiOrder = (TaxiOrder) getIntent().getSerializableExtra("com.mirito.taxi.order");
        orderId = taxiOrder.getOrderId();
        // The countdown starts from the order's own value, not from the time elapsed since the
        // taxi took the order.
        seconds = taxiOrder.getCountDown();
        ((TextView) findViewById(R.id.success_card_text)).setText("车牌：" + taxiOrder.getTaxi().getName());
        ((TextView) findViewById(R.id.success_phone_text)).setText("司机电话：" + taxiOrder.getDriverPhone());
        countdownText = (TextView) findViewById(R.id.success_countdown_text);
        CancelOrderClickListener listener = new CancelOrderClickListener(this);
        findViewById(R.id.success_cancel_btn).setOnClickListener(listener);
        findViewById(R.id.call_driver_btn).setOnClickListener(listener);
        // Runs the first tick directly, so the text appears at once and later ticks follow one
        // second apart.
        countdown.run();
    }

    void cancelCountdown() {
        handler.removeCallbacks(countdown);
    }
}
