/*
 * Sorts POIs by their precomputed distance, nearest first, for TaxiChangePoiSearchTask, which sets
 * every kept POI's distance before sorting with it.
 */
package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.Poi;

import java.util.Comparator;

/**
 * Orders POIs ascending by their distance.
 */
class TaxiChangePoiDistanceComparator implements Comparator {

    final TaxiChangePoiSearchTask task;

    TaxiChangePoiDistanceComparator(TaxiChangePoiSearchTask task) {
        this.task = task;
    }

    public int compareDistance(Poi o1, Poi o2) {
        // The difference is truncated to int, so 3.2 against 2.9 gives 0 and the two POIs count as
        // equal.
        return (int) (o1.getDistance() - o2.getDistance());
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((Poi) object1, (Poi) object2);
    }

}
