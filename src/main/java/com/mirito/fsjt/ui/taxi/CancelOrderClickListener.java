/*
 * Handles a click on the taxi success screen: runs OrderConfirmTask for the current order, stops
 * the looping zhaoched sound, clears the saved order, address and countdown, and closes the
 * activity, dialing the driver first when the call button was clicked. One try wraps every step,
 * so an early exception skips the rest, finish included, and is only logged.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PhoneUtils;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;

class CancelOrderClickListener implements View.OnClickListener {

	final TaxiSuccessActivity activity;

	CancelOrderClickListener(TaxiSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			new OrderConfirmTask(activity, activity.orderId).execute();
			TaxiSoundPlayer.getInstance().stopZhaoched();
			NotificationManager notificationManager = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// TaxiNotifications posts every notification under id 0, so this removes it.
			notificationManager.cancel(0);
			PreferenceUtils.putString(activity, "PREFERENCE_TAXI_ORDER",
					null);
			PreferenceUtils.putString(activity,
					"PREFERENCE_TAXI_ORDER_ADDRESS",
					null);
			
			activity.cancelCountdown();
			
			if (v.getId() == R.id.call_driver_btn) {
				try {
					// A failed call is ignored so finish still runs.
					PhoneUtils.call(activity, activity.taxiOrder
							.getDriverPhone());
				} catch (Exception e1) {
				}
			}
			activity.finish();

		} catch (Exception e) {
			Logger.error(activity.simpleName, "",
					e);
		}
	}

}
