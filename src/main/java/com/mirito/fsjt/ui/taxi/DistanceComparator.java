/*
 * Compares Poi entries by the distance value set on them before sorting.
 */
package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.Poi;

import java.util.Comparator;

/**
 * Sorts ascending by the distance that NearbyAddressLoader stores.
 */
class DistanceComparator implements Comparator<Poi>{

	final NearbyAddressLoader task;

	DistanceComparator(NearbyAddressLoader task) {
		this.task = task;
	}

	@Override
	public int compare(Poi poi, Poi other) {
		return compareDistance(poi, other);
	}

	public int compareDistance(Poi poi, Poi other) {
		// Only the sign decides order: distances 120 and 450 give -330, so 120 sorts first.
		return (int) (poi.getDistance() - other.getDistance());
	}
}
