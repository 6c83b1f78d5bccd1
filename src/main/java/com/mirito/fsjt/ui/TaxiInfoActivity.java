package com.mirito.fsjt.ui;

import android.app.ProgressDialog;

import com.mirito.fsjt.data.NearbyTaxi;

public class TaxiInfoActivity extends BaseActivity {
	ProgressDialog progressDialog;
	NearbyTaxi taxiInfo;
	boolean loading;

	void updateTaxiInfo() {
	}
}
