/*
 * Fetches taxis around a point, or around the app's current location when the point is null, and
 * redraws them as map popups. Each returned taxi's coordinates go through
 * ReportService.toBaiduPoint and are stored in its E6 fields when the conversion succeeds. On the
 * UI thread a non-null list replaces every existing popup, while a null result leaves the map as
 * it was.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.api.ReportService;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.ui.overlay.HomeTaxiPopup;

import java.util.List;

class NearbyTaxiLoader extends AsyncTask<Void, Void, List> {

	final TaxiMainActivity	activity;
	String					phone;
	GeoPoint				point;

	public NearbyTaxiLoader(TaxiMainActivity activity, String phone, GeoPoint point) {
		this.activity = activity;
		this.phone = phone;
		this.point = point;
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadTaxis(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug(activity.logTag, getClass().getSimpleName()
				+ " Canceled");
	}

	protected List loadTaxis(Void... params) {
		List list = null;
		try {
			if (point != null) {
				list = TaxiApi.getNearbyTaxisE6(phone, point.getLongitudeE6(),
						point.getLatitudeE6(), "");
			} else {
				list = TaxiApi.getNearbyTaxisE6(phone, MyApplication.getLocation().getLongitudeE6(),
						MyApplication.getLocation().getLatitudeE6(), "");
			}

			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					// Location conveter
					GeoPoint lbsPoint = ReportService.toBaiduPoint(((NearbyTaxi) list.get(i)).getLatitude(),
							((NearbyTaxi) list.get(i)).getLongitude());
					// A null conversion leaves the taxi's E6 fields as the API returned them.
					if (lbsPoint != null) {
						((NearbyTaxi) list.get(i)).setLatitudeE6(lbsPoint.getLatitudeE6());
						((NearbyTaxi) list.get(i)).setLongitudeE6(lbsPoint.getLongitudeE6());
					}
				}
			}
			Logger.debug("", "L：" + list.size());
		} catch (Exception e) {
			// A failure here only prints the stack trace and returns whatever list was fetched,
			// possibly null.
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(List result) {
		showTaxis(result);
	}

	protected void showTaxis(List result) {
		super.onPostExecute(result);
		if (result != null) {
			// Every old popup is hidden and dropped, then one popup is created per returned taxi,
			// so an empty list clears the map.
			for (int i = 0; i < activity.taxiPopups.size(); i++) {
				((HomeTaxiPopup) activity.taxiPopups.get(i)).hide();
			}
			activity.taxiPopups.clear();
			for (int i = 0; i < result.size(); i++) {
				NearbyTaxi taxi = (NearbyTaxi) result.get(i);
				activity.taxiPopups.add(new HomeTaxiPopup(activity, activity.mapView, taxi, false));
			}
		}
	}

}
