/*
 * Copies the tapped POI's name into the confirm screen's address field, where
 * TaxiConfirmPoiOkListener later reads it.
 */
package com.mirito.fsjt.ui.taxi;

import android.view.View;
import android.widget.AdapterView;

import com.mirito.fsjt.data.Poi;

class TaxiConfirmPoiItemClickListener implements AdapterView.OnItemClickListener {

    final TaxiConfirmPoiActivity activity;

    TaxiConfirmPoiItemClickListener(TaxiConfirmPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A null item is ignored and the address field keeps its current text.
        if (item != null) {
            Poi poi = (Poi) item;
            activity.addressText.setText(poi.getName());
        }
    }
}
