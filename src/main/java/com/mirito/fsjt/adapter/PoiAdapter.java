/*
 * List adapter that shows POI rows with a trimmed name and an approximate distance in meters.
 * setData swaps the backing list, and getView recycles rows through a PoiViewHolder stored as the
 * view tag.
 */
package com.mirito.fsjt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.fsjt.R;
import com.mirito.fsjt.data.Poi;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * Must hold Poi entries; getItem and getView cast each one.
     */
    private List items = null;

    public PoiAdapter(Context context) {
        this.context = context;
    }

    public void setData(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing until setData is called.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list range still throws. Only a missing list yields null.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PoiViewHolder holder = null;

        // Only reached when getCount is above zero, so items is non-null here.
        Poi poi = (Poi) items.get(position);

        // A new row is inflated once and its text views are cached. Recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.taxi_change_poi_item, null);
            holder = new PoiViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.taxi_poi_text1);
            holder.distanceText = (TextView) view.findViewById(R.id.taxi_poi_text2);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PoiViewHolder) view.getTag();
        }

        // A null entry leaves a recycled row showing its previous text.
        if (poi != null) {
            holder.nameText.setText(poi.getName().trim());
            // Example: distance 350 gives "约350米".
            holder.distanceText.setText("约" + poi.getDistance() + "米");
        }

        return view;
    }
}
