/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button that
 * was.
 */
package com.mirito.fsjt.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final MainActivityGroup group;

	CancelDialogListener(MainActivityGroup group) {
		this.group = group;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();

	}

}
