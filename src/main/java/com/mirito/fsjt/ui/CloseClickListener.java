/*
 * Click handler that finishes the given TaxiInfoActivity when its view is clicked, closing that
 * screen.
 */
package com.mirito.fsjt.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final TaxiInfoActivity activity;
	
	CloseClickListener(TaxiInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
