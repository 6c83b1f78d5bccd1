/*
 * Looks a taxi up by the plate number typed in and shows it on the map. The query button starts a
 * TaxiInfoLoadTask with this activity and the raw input text. updateTaxiInfo renders whatever
 * taxiInfo holds when it is called. The dialog, result and loading flag are package-visible
 * fields, not locals.
 */
package com.mirito.fsjt.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.hualong.framework.view.ToastUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.NearbyTaxi;
import com.mirito.fsjt.ui.overlay.TaxiNumberPopup;

/**
 * Looks a taxi up by plate number and shows where it is on the map.
 */
public class TaxiInfoActivity extends BaseActivity {
	ProgressDialog progressDialog;
	NearbyTaxi taxiInfo;
	/**
	 * Guards the query button: while it is true, taps start no new look-up. This class only reads
	 * it and never sets it.
	 */
	boolean loading;

	private MapView mapView;
	private TaxiNumberPopup popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_info);
		mapView = (MapView) findViewById(R.id.taxi_info_map);
		popup = new TaxiNumberPopup(this, mapView);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询...");
		final EditText numberInput = (EditText) findViewById(R.id.taxi_info_number);
		findViewById(R.id.taxi_info_query).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// one look-up at a time
				if (!loading) {
					new TaxiInfoLoadTask(TaxiInfoActivity.this, numberInput.getText().toString()).execute();
				}
			}
		});
		findViewById(R.id.taxi_info_close).setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * A null taxiInfo hides any earlier popup and shows a not-found toast. Otherwise the popup
	 * shows the taxi and the map animates to its micro-degree position.
	 */
	void updateTaxiInfo() {
		if (taxiInfo == null) {
			popup.hide();
			ToastUtils.showMessage(this, "未找到该车辆");
			return;
		}
		popup.show(taxiInfo);
		mapView.getController().animateTo(new GeoPoint(taxiInfo.getLatitudeE6(), taxiInfo.getLongitudeE6()));
	}
}
