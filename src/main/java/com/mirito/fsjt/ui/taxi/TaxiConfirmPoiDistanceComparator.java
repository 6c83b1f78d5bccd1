package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.OrderStats;

import java.util.Comparator;

/**
 * Orders POIs ascending by the distance stored in their timestamp field.
 */
class TaxiConfirmPoiDistanceComparator implements Comparator {

    final TaxiConfirmPoiSearchTask task;

    TaxiConfirmPoiDistanceComparator(TaxiConfirmPoiSearchTask task) {
        this.task = task;
    }

    public int compareDistance(OrderStats o1, OrderStats o2) {
        // The difference is cast to int, so distances less than one unit apart count as equal.
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((OrderStats) object1, (OrderStats) object2);
    }

}
