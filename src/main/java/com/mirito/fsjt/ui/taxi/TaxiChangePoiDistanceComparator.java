package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.OrderStats;

import java.util.Comparator;

/**
 * Orders POIs ascending by the distance stored in their timestamp field.
 */
class TaxiChangePoiDistanceComparator implements Comparator {

    final TaxiChangePoiSearchTask task;

    TaxiChangePoiDistanceComparator(TaxiChangePoiSearchTask task) {
        this.task = task;
    }

    /**
     * The difference is cast to int, so POIs less than one unit apart compare as equal.
     */
    public int compareDistance(OrderStats o1, OrderStats o2) {
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((OrderStats) object1, (OrderStats) object2);
    }

}
