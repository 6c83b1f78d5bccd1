/*
 * Collects a report from a type spinner and two text fields, and posts it in the background when
 * submit is tapped. Spinner changes go to ReportTypeListener. The submit handler reads all three
 * inputs at tap time, so whatever is shown then is what is sent. ReportResponseHandler receives
 * the server's reply.
 */
package com.mirito.fsjt.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.mirito.fsjt.R;
import com.mirito.fsjt.util.RequestUrlBuilder;

/**
 * A report: its type (which also picks the contact keyboard), a contact and the content.
 */
public class ReportActivity extends BaseActivity {
	EditText contactInput;
	EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		contactInput = (EditText) findViewById(R.id.report_contact);
		contentInput = (EditText) findViewById(R.id.report_content);
		final Spinner typeSpinner = (Spinner) findViewById(R.id.report_type);
		ArrayAdapter<String> types = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "电话", "车牌", "姓名", "微信", "QQ", "邮箱" });
		types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(types);
		typeSpinner.setOnItemSelectedListener(new ReportTypeListener(this));
		findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The type is sent as the spinner position, 0 to 5 in the order of the array
				// above. Reordering the array changes the codes the server receives.
				RequestParams params = new RequestParams("type", String.valueOf(typeSpinner.getSelectedItemPosition()),
						"contact", contactInput.getText().toString(), "content", contentInput.getText().toString());
				// A new client is made on each tap, so repeated taps send repeated reports.
				new AsyncHttpClient().post(RequestUrlBuilder.buildUrl18999("fjSubmitReport"), params,
						new ReportResponseHandler(ReportActivity.this));
			}
		});
	}
}
