/*
 * Caches the child views of one history row so TaxiHistoryAdapter can fill a recycled row without
 * looking its views up again.
 */
package com.mirito.fsjt.ui.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TaxiHistoryViewHolder {

    final TaxiHistoryAdapter adapter;

    TextView addressView;
    TextView timeView;
    TextView resultView;
    TextView cardView;
    TextView phoneView;
    ImageView typeIcon;

    View container;

    TaxiHistoryViewHolder(TaxiHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
