/*
 * Changes the keyboard type of the report screen's contact field whenever another report type is
 * picked in the list.
 */
package com.mirito.fsjt.ui;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

class ReportTypeListener implements AdapterView.OnItemSelectedListener {

	final ReportActivity activity;

	ReportTypeListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Pick the keyboard that fits the selected report type
		switch (position) {
		// Position 0 gets a phone keypad, positions 1 to 4 plain text, and 5 an email text field;
		// any other position leaves the current input type.
		case 0:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 1:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 2:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 3:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 4:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 5:
			activity.contactInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		}
	}

	/**
	 * Clearing the selection keeps whatever input type was last set.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
