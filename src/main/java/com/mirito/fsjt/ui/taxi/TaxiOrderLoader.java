/*
 * Used by the taxi map screen: loadOrder queries ReportService.getTaxi in the background and
 * converts the taxi's position with toBaiduPoint. showTaxi then either shows that single taxi with
 * its name in the card number text or falls back to activity.loadNearbyTaxis around the stored
 * point.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.mirito.fsjt.api.ReportService;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.ui.overlay.HomeTaxiPopup;

/**
 * Fetches one taxi by order number off the UI thread. On success only that taxi is shown on the
 * map; otherwise the card number is hidden and the taxis around the point are loaded.
 */
class TaxiOrderLoader extends AsyncTask<Void, Void, NearbyTaxi> {

	final TaxiMainActivity	activity;
	private String			orderNo;
	private GeoPoint		point;
	
	public TaxiOrderLoader(TaxiMainActivity activity, String orderNo, GeoPoint point) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.point = point;
	}

	@Override
	protected NearbyTaxi doInBackground(Void... params) {
		return loadOrder(params);
	}

	protected NearbyTaxi loadOrder(Void... params) {
		NearbyTaxi result = null;
		// A null order number skips the lookup, so showTaxi takes the nearby-taxis branch.
		if (orderNo != null) {
			try {
				result = ReportService.getTaxi(orderNo);
				if (result != null) {
					//Location conveter
					GeoPoint lbsPoint = ReportService.toBaiduPoint(result.getLatitude(), result.getLongitude());
					if (lbsPoint != null) {
						result.setLatitudeE6(lbsPoint.getLatitudeE6());
					    result.setLongitudeE6(lbsPoint.getLongitudeE6());
				    }	
				}
			} catch (Exception e) {
				// A thrown fetch returns null; if only the conversion throws, the fetched taxi is
				// returned without its E6 fields set here.
				Logger.error(activity.logTag, "", e);
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(NearbyTaxi result) {
		showTaxi(result);
	}
	
	protected void showTaxi(NearbyTaxi result){
		super.onPostExecute(result);
		if (result != null) {
			for(int i=0; i<activity.taxiPopups.size(); i++){
				((HomeTaxiPopup)activity.taxiPopups.get(i)).hide();
			}
			activity.taxiPopups.clear();
			
			activity.taxiPopups.add(new HomeTaxiPopup(activity, activity.mapView, result, false));
			activity.cardNumberText.setText(result.getName());
			activity.cardNumberText.setVisibility(View.VISIBLE);
		}else{
			activity.cardNumberText.setVisibility(View.GONE);
			// The fallback reuses the activity's user phone and the point given to this task.
			activity.loadNearbyTaxis(activity.userPhone, point);
		}
	}

}
