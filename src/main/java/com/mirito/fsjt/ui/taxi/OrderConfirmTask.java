/*
 * Sends one order's confirmation to the server on a background thread through TaxiApi.confirmOrder
 * and returns its Boolean outcome. The activity reference is carried along with the task.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;

import com.mirito.fsjt.api.TaxiApi;

/**
 * Confirms the order with the server off the main thread.
 */
class OrderConfirmTask extends AsyncTask<Void, Void, Boolean> {
    final TaxiSuccessActivity activity;
    final String orderId;

    OrderConfirmTask(TaxiSuccessActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return TaxiApi.confirmOrder(orderId);
    }
}
