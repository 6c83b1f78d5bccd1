/*
 * Orders POIs nearest first for TaxiConfirmPoiSearchTask, using the distance that task stores on
 * each POI before it sorts.
 */
package com.mirito.fsjt.ui.taxi;

import com.mirito.fsjt.data.Poi;

import java.util.Comparator;

/**
 * Orders POIs ascending by their distance.
 */
class TaxiConfirmPoiDistanceComparator implements Comparator {

    final TaxiConfirmPoiSearchTask task;

    TaxiConfirmPoiDistanceComparator(TaxiConfirmPoiSearchTask task) {
        this.task = task;
    }

    public int compareDistance(Poi o1, Poi o2) {
        // The cast truncates the difference, e.g. 5.7 minus 5.1 gives 0, so POIs under one unit
        // apart compare as equal.
        return (int) (o1.getDistance() - o2.getDistance());
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDistance((Poi) object1, (Poi) object2);
    }

}
