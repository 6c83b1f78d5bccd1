/*
 * Looks up places near a point off the UI thread and shows the nearest one's name in the
 * activity's address field. The background step keeps the first place of each name, stamps each
 * kept place with its distance from the point and sorts them nearest first, falling back to the
 * point's own address when none remain. The list is stored on the activity as poiList, whose first
 * entry feeds the text.
 */
package com.mirito.fsjt.ui.taxi;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.DistanceUtils;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.data.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class NearbyAddressLoader extends AsyncTask<Void, Void, List> {

	final TaxiMainActivity	activity;
	int						latE6, lngE6;

	public NearbyAddressLoader(TaxiMainActivity activity, GeoPoint point) {
		this.activity = activity;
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
		List<Poi> poiList = null;
		// A point of exactly 0,0 counts as absent, which is also what a null point leaves; nothing
		// is fetched and the activity gets null.
		if (latE6 != 0 || lngE6 != 0) {
			try {
				poiList = TaxiApi.getNearbyPois(latE6, lngE6);
			} catch (Exception e) {
				// A failed lookup leaves poiList null, which still reaches the fallback below with
				// an empty list.
				Logger.error(activity.logTag, "", e);
			}

			try {
				List<Poi> uniqueList = new ArrayList<Poi>();
				if (poiList != null) {
					// Drop entries with duplicate labels, then sort by distance
					for (int i = 0; i < poiList.size(); i++) {
						boolean unique = true;
						Poi poi = poiList.get(i);
						for (int j = 0; j < uniqueList.size(); j++) {
							Poi other = uniqueList.get(j);
							// Each place is checked against every kept one, so the first
							// occurrence of a name wins and later ones are dropped.
							if (poi.getName().trim().equalsIgnoreCase(other.getName().trim())) {
								unique = false;
								break;
							}
						}
						if (unique) {
							// The place position is read as E6 values, e.g. 23123456 / 1E6 = 23.123456
							// degrees.
							poi.setDistance(DistanceUtils.getDistance(latE6 / 1E6, lngE6 / 1E6,
									poi.getLatitudeE6() / 1E6,
									poi.getLongitudeE6() / 1E6));
							uniqueList.add(poi);
						}
					}

					Collections.sort(uniqueList, new DistanceComparator(NearbyAddressLoader.this));
				}
				if (uniqueList.size() == 0) {
					// Fall back to the address of the point itself
					String addressName = TaxiApi.getAddressFromPoint(new GeoPoint(latE6, lngE6));
					Poi poi = new Poi();
					poi.setLatitudeE6(latE6);
					poi.setLongitudeE6(lngE6);
					poi.setName(addressName);
					poi.setDistance(0L);
					
					uniqueList.add(poi);
				}
				poiList = uniqueList;
			} catch (Exception e) {
				// An exception here leaves poiList as the raw API result, which may be null or
				// unsorted.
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

	/**
	 * Runs on the UI thread: hides the spinner shown in onPreExecute and replaces the activity's
	 * list, clearing the text when nothing was found.
	 */
	protected void showAddresses(List result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.poiList = result;
		if (activity.poiList != null && activity.poiList.size() > 0) {
			activity.addressText.setText(((Poi) activity.poiList.get(0)).getName().trim());
		} else {
			activity.addressText.setText("");
		}
	}

}
