/*
 * Shows past taxi orders in a list, one row per TaxiOrder held by the ArrayAdapter. Rows are
 * inflated from taxi_history_item once and their child views are cached in a TaxiHistoryViewHolder
 * stored as the row's tag, so recycled rows reuse that holder. Each getView call then writes the
 * order's address, time, result, taxi card, driver phone and type icon into the holder's views.
 */
package com.mirito.fsjt.ui.taxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirito.fsjt.R;
import com.mirito.fsjt.data.TaxiOrder;

public class TaxiHistoryAdapter extends ArrayAdapter<TaxiOrder> {

    public TaxiHistoryAdapter(Context context) {
        // No layout resource is passed, since getView inflates its own row layout.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TaxiHistoryViewHolder holder;
        // A recycled row must carry the holder set as its tag below, so every row created here
        // gets one before it is returned.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.taxi_history_item, null);
            holder = new TaxiHistoryViewHolder(this);
            holder.addressView = (TextView) view.findViewById(R.id.order_address);
            holder.timeView = (TextView) view.findViewById(R.id.order_time);
            holder.resultView = (TextView) view.findViewById(R.id.order_result);
            holder.cardView = (TextView) view.findViewById(R.id.order_taxi_card);
            holder.phoneView = (TextView) view.findViewById(R.id.order_taxi_phone);
            holder.typeIcon = (ImageView) view.findViewById(R.id.order_taxi_type);
            holder.container = view.findViewById(R.id.order_taxi_type_container);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TaxiHistoryViewHolder) view.getTag();
        }
        TaxiOrder order = this.getItem(position);
        // Every displayed field is rewritten on each call, in both branches below as well, so a
        // recycled row never keeps text or an icon from an earlier order.
        holder.addressView.setText(order.getAddress());
        holder.timeView.setText(order.getTime());
        // A positive status shows "成功" with the taxi card and driver phone. Zero or a
        // negative value shows "失败" and "无" in both detail views.
        if (order.getStatus() > 0) {
            holder.resultView.setText("成功");
            holder.cardView.setText(order.getTaxi().getName());
            holder.phoneView.setText(order.getDriverPhone());
        } else {
            holder.resultView.setText("失败");
            holder.cardView.setText("无");
            holder.phoneView.setText("无");
        }
        // A taxi type of exactly 0 selects taxi_icon1; any other value selects taxi_icon2.
        if (order.getTaxiType() == 0) {
            holder.typeIcon.setImageResource(R.drawable.taxi_icon1);
        } else {
            holder.typeIcon.setImageResource(R.drawable.taxi_icon2);
        }
        return view;
    }
}
