/*
 * Shows the pick-up address, editable, together with the places near the given point. onCreate
 * copies the point and order type from the intent into fields and fills the address box. It then
 * starts TaxiConfirmPoiSearchTask for that point. Item taps and the OK button go to separate
 * listener classes that receive this activity.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirito.fsjt.R;
import com.mirito.fsjt.adapter.PoiAdapter;

import java.util.List;

/**
 * Shows the address ("address" extra) to confirm or type, with the places near "latE6"/"lonE6";
 * OK returns it with the "orderType" extra.
 */
public class TaxiConfirmPoiActivity extends Activity {
    final String logTag = getClass().getSimpleName();
    PoiAdapter poiAdapter;
    ProgressBar progressBar;
    EditText addressText;
    List pois;
    /**
     * Micro-degree coordinates, 0 when the extra is missing.
     */
    int latE6, lonE6;
    /**
     * Defaults to 0 when absent. TaxiMainActivity always sends ORDER_TYPE, which is 1.
     */
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_confirm_poi);
        latE6 = getIntent().getIntExtra("latE6", 0);
        lonE6 = getIntent().getIntExtra("lonE6", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        progressBar = (ProgressBar) findViewById(R.id.confirm_poi_progress);
        addressText = (EditText) findViewById(R.id.confirm_poi_address);
        // A missing "address" extra leaves the box empty.
        addressText.setText(getIntent().getStringExtra("address"));
        poiAdapter = new PoiAdapter(this);
        ListView list = (ListView) findViewById(R.id.confirm_poi_list);
        list.setAdapter(poiAdapter);
        list.setOnItemClickListener(new TaxiConfirmPoiItemClickListener(this));
        findViewById(R.id.confirm_poi_ok).setOnClickListener(new TaxiConfirmPoiOkListener(this));
        new TaxiConfirmPoiSearchTask(this, latE6, lonE6).execute();
    }
}
