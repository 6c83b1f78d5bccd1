package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.DistanceUtils;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.OrderStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads places near a location, keeps one per label and sorts them nearest first. The first entry
 * becomes the shown address.
 */
class NearbyAddressLoader extends AsyncTask<Void, Void, List> {

	final TaxiMainActivity	activity;
	int						latE6, lngE6;

	public NearbyAddressLoader(TaxiMainActivity activity, GeoPoint point) {
		this.activity = activity;
		// A null point leaves both coordinates at 0, which makes loadAddresses skip every lookup
		// and return null.
		if (point != null) {
			this.latE6 = point.getLatitudeE6();
			this.lngE6 = point.getLongitudeE6();
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return loadAddresses(params);
	}

	protected List loadAddresses(Void... params) {
		List<OrderStats> poiList = null;
		// Only exactly (0,0) counts as no location. A point with just one zero coordinate is still
		// looked up.
		if (latE6 != 0 || lngE6 != 0) {
			try {
				poiList = TaxiApi.getNearbyPois(latE6, lngE6);
			} catch (Exception e) {
				Logger.error(activity.logTag, "", e);
			}

			try {
				List<OrderStats> uniqueList = new ArrayList<OrderStats>();
				if (poiList != null) {
					// Drop entries with duplicate labels, then sort by distance
					for (int i = 0; i < poiList.size(); i++) {
						boolean unique = true;
						OrderStats orderStats1 = poiList.get(i);
						for (int j = 0; j < uniqueList.size(); j++) {
							OrderStats orderStats2 = uniqueList.get(j);
							// Labels are compared trimmed and ignoring case, so "Station " and
							// "station" match. The first one in server order is kept.
							if (orderStats1.getLabel().trim().equalsIgnoreCase(orderStats2.getLabel().trim())) {
								unique = false;
								break;
							}
						}
						if (unique) {
							// The distance is stored in the timestamp field. The place position is
							// read from count/total as E6 values, e.g. 23123456 / 1E6 = 23.123456
							// degrees.
							orderStats1.setTimestamp(DistanceUtils.getDistance(latE6 / 1E6, lngE6 / 1E6,
									orderStats1.getCount() / 1E6,
									orderStats1.getTotal() / 1E6));
							uniqueList.add(orderStats1);
						}
					}

					Collections.sort(uniqueList, new DistanceComparator(NearbyAddressLoader.this));
				}
				// An empty or failed lookup still yields one entry: the address of the point
				// itself, at distance 0.
				if (uniqueList.size() == 0) {
					// Fall back to the address of the point itself
					String addressName = TaxiApi.getAddressFromPoint(new GeoPoint(latE6, lngE6));
					OrderStats orderStats = new OrderStats();
					orderStats.setCount(latE6);
					orderStats.setTotal(lngE6);
					orderStats.setLabel(addressName);
					orderStats.setTimestamp(0L);
					
					uniqueList.add(orderStats);
				}
				// If anything above throws, poiList keeps the raw server list, or null.
				poiList = uniqueList;
			} catch (Exception e) {
				Logger.error(activity.logTag, "", e);
			}
		}

		return poiList;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.addressText.setText("");
	}

	@Override
	protected void onPostExecute(List result) {
		showAddresses(result);
	}

	protected void showAddresses(List result) {
		activity.progressBar.setVisibility(View.GONE);
		// The activity list is replaced even by null, so old entries never remain.
		activity.poiList = result;
		if (activity.poiList != null && activity.poiList.size() > 0) {
			activity.addressText.setText(((OrderStats) activity.poiList.get(0)).getLabel().trim());
		} else {
			activity.addressText.setText("");
		}
	}

}
