package com.mirito.fsjt.ad;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * Holds the ad slides of an AdView and flips through them.
 */
public class AdFlipper extends ViewFlipper {

	public AdFlipper(Context context) {
		super(context);
	}
}
