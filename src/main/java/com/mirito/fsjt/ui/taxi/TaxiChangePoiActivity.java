/*
 * Lets the user replace the pick-up address with a place name near a given point. onCreate
 * attaches an empty PoiAdapter to the list and starts TaxiChangePoiSearchTask with the point from
 * the intent, so the list fills in later. Tapping an item returns that place's trimmed name as
 * RESULT_OK and finishes.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirito.fsjt.R;
import com.mirito.fsjt.adapter.PoiAdapter;
import com.mirito.fsjt.data.Poi;

/**
 * Lists the places near the point given as "latE6"/"lonE6"; the tapped one goes back as
 * "addressSlt".
 */
public class TaxiChangePoiActivity extends Activity implements AdapterView.OnItemClickListener {
    final String logTag = getClass().getSimpleName();
    PoiAdapter poiAdapter;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_change_poi);
        progressBar = (ProgressBar) findViewById(R.id.change_poi_progress);
        poiAdapter = new PoiAdapter(this);
        ListView list = (ListView) findViewById(R.id.change_poi_list);
        list.setAdapter(poiAdapter);
        list.setOnItemClickListener(this);
        // A missing extra reads as 0, so the search would run around latitude 0, longitude 0.
        new TaxiChangePoiSearchTask(this, getIntent().getIntExtra("latE6", 0),
                getIntent().getIntExtra("lonE6", 0)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Poi poi = (Poi) poiAdapter.getItem(position);
        // The name must not be null. It is trimmed before being returned under "addressSlt", the
        // key TaxiMainActivity reads.
        setResult(RESULT_OK, new Intent().putExtra("addressSlt", poi.getName().trim()));
        finish();
    }
}
