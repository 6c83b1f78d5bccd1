/*
 * Dialog button handler that ends the whole process with status 1 through System.exit, whatever
 * button was pressed.
 */
package com.mirito.fsjt.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivityGroup group;

	ExitDialogListener(MainActivityGroup group) {
		this.group = group;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		System.exit(1);
	}

}
