/*
 * Click handler for a clickable HomeTaxiPopup that starts TaxiMainActivity from the popup's
 * context, using an explicit Intent with no extras.
 */
package com.mirito.fsjt.ui.overlay;

import android.content.Intent;
import android.view.View;

import com.mirito.fsjt.ui.taxi.TaxiMainActivity;

class PopupClickListener implements View.OnClickListener {

	final HomeTaxiPopup popup;
	
	PopupClickListener(HomeTaxiPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(popup.context, TaxiMainActivity.class);
		popup.context.startActivity(intent);
	}
	
}
