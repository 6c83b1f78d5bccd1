/*
 * Submits a taxi order off the UI thread while a non-cancelable spinner dialog covers the screen.
 * The point is converted with ReportService.fromBaiduPoint before TaxiApi.submitOrder. On success
 * the returned order id is saved to preferences with the address, order type and unconverted
 * point, and the wait page opens. A null id, from a failed or thrown submit, closes the activity's
 * dialog and shows a busy message instead.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.view.Alerts;
import com.mirito.fsjt.R;
import com.mirito.fsjt.api.ReportService;
import com.mirito.fsjt.api.TaxiApi;

public  class TaxiOrderCreator extends AsyncTask<Void, Void, String> {

	final TaxiMainActivity	activity;
	
	private String		address;
	private int		orderType;
	private int		direction;
	private String phone;
	private GeoPoint point;
	private ProgressDialog progressDialog;
	
	public TaxiOrderCreator(TaxiMainActivity activity, GeoPoint point, String phone, String address, int orderType, int direction) {
		this.activity = activity;
		
		this.point = point;
		this.phone = phone;
		this.address = address;
		this.orderType = orderType;
		this.direction = direction;
		
		// Building the dialog in the constructor means it exists by the time onPreExecute shows
		// it.
		initDialog();
	}

	@Override
	protected String doInBackground(Void... params) {
		return createOrder(params);
	}
	
	 protected String createOrder(Void... params) {
			String result = null;
			// Without a point both stay 0, so the converter receives 0,0 degrees.
			int latE6 = 0, lngE6 = 0;
			
			if (point != null) {
				latE6 = point.getLatitudeE6();
				lngE6 = point.getLongitudeE6();
			}
			
			//Location conveter
			GeoPoint lbsPoint = ReportService.fromBaiduPoint(latE6 / 1E6, lngE6 / 1E6);
			// If conversion yields null, the Baidu E6 values are submitted as they are.
			if (lbsPoint != null) {
				latE6 = lbsPoint.getLatitudeE6();
			    lngE6 = lbsPoint.getLongitudeE6();
		    }	
			try {
				result = TaxiApi
						.submitOrder(phone, latE6, lngE6, orderType, address,  "", direction);
			} catch (Exception e) {
				Logger.error(activity.logTag, "", e);
			}
			return result;
		}
	 
	 public void initDialog(){
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在为您创建订单...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
	 }
 
	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	
	protected void showResult(String result) {
		// Dismissed first on both outcomes, so the blocking spinner does not outlive the task.
		progressDialog.dismiss();
		if (result != null) {
			activity.orderId = result;
			PreferenceUtils.putString(activity, "PREFERENCE_TAXI_ORDER", activity.orderId);
			PreferenceUtils.putString(activity, "PREFERENCE_TAXI_ORDER_ADDRESS", address);
			PreferenceUtils.putInt(activity, "PREFERENCE_TAXI_ORDER_TYPE", orderType);
			// The saved position is the original map point, not the converted one sent to the
			// server; 0,0 is saved when there is no point.
			if(point != null){
				PreferenceUtils.putInt(activity, "PREFERENCE_TAXI_ORDER_LAT", point.getLatitudeE6());
				PreferenceUtils.putInt(activity, "PREFERENCE_TAXI_ORDER_LON", point.getLongitudeE6());
			}else{
				PreferenceUtils.putInt(activity, "PREFERENCE_TAXI_ORDER_LAT", 0);
				PreferenceUtils.putInt(activity, "PREFERENCE_TAXI_ORDER_LON", 0);
			}
			
			activity.openWaitPage();
		} else {
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            Alerts.showMessage(activity, R.string.dialog_title_taxi_busy);
        }
	}
	
	@Override
	protected void onPreExecute() {
		//显示等待框
		progressDialog.show();
	}

}
