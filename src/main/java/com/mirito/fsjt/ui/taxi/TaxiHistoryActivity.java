/*
 * Lists the saved user's recent orders. onCreate attaches an empty adapter, then an anonymous
 * AsyncTask fetches the history off the main thread and adds it to the adapter on the main thread.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.R;
import com.mirito.fsjt.api.TaxiApi;
import com.mirito.fsjt.xml.XmlParseException;

import java.util.List;

/**
 * The saved phone's latest orders, loaded in the background.
 */
public class TaxiHistoryActivity extends Activity {

	private TaxiHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_history);
		adapter = new TaxiHistoryAdapter(this);
		((ListView) findViewById(R.id.history_list)).setAdapter(adapter);
		// Read once on the main thread and captured by the task, so a login saved while the list
		// loads is not used.
		final String phone = PreferenceUtils.getString(this, "PREFERENCE_USER_PHONE");
		new AsyncTask<Void, Void, List>() {
			@Override
			protected List doInBackground(Void... params) {
				try {
					return TaxiApi.getOrderHistory(phone, 0, 20);
				} catch (XmlParseException e) {
					Logger.error("TaxiHistoryActivity", "", e);
					// A parse failure is logged and becomes null, which onPostExecute skips,
					// leaving the list empty.
					return null;
				}
			}

			@Override
			protected void onPostExecute(List orders) {
				if (orders != null) {
					adapter.addAll(orders);
				}
			}
		}.execute();
	}
}
