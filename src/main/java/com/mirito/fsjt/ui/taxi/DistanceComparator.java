package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.OrderStats;

import java.util.Comparator;

/**
 * Sorts ascending by the distance that NearbyAddressLoader stores in the timestamp field.
 */
class DistanceComparator implements Comparator<OrderStats>{

	final NearbyAddressLoader task;

	DistanceComparator(NearbyAddressLoader task2) {
		task = task2;
	}

	@Override
	public int compare(OrderStats orderStats1, OrderStats orderStats2) {
		return compareDistance(orderStats1, orderStats2);
	}

	public int compareDistance(OrderStats orderStats1, OrderStats orderStats2) {
		return (int) (orderStats1.getTimestamp() - orderStats2.getTimestamp());
	}
}
