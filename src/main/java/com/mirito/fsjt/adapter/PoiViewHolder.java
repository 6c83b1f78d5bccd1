/*
 * Holds one POI row's two text views so recycled rows skip findViewById.
 */
package com.mirito.fsjt.adapter;

import android.widget.TextView;

class PoiViewHolder {
	TextView nameText;
	TextView distanceText;
}
