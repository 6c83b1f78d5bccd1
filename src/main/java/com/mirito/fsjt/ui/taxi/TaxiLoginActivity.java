/*
 * Collects phone, name, gender and SMS code for login. Both buttons share onClick, which reads the
 * trimmed phone and name at each tap. The get-code button starts TaxiFetchCodeTask; any other
 * click starts TaxiLoginTask, which also gets the trimmed code. Gender is held in a field that the
 * radio group's listener receives this activity to reach.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mirito.fsjt.R;

/**
 * SMS-code login: "get code" asks the server to send a code, "log in" checks it; TaxiLoginTask
 * saves the login and returns RESULT_OK.
 */
public class TaxiLoginActivity extends Activity implements View.OnClickListener {
    final String logTag = getClass().getSimpleName();
    /**
     * Starts at 0, so a user who never touches the gender group sends 0.
     */
    int gender;
    EditText phoneText, nameText, codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxi_login);
        phoneText = (EditText) findViewById(R.id.login_phone);
        nameText = (EditText) findViewById(R.id.login_name);
        codeText = (EditText) findViewById(R.id.login_code);
        ((RadioGroup) findViewById(R.id.login_gender)).setOnCheckedChangeListener(new TaxiLoginGenderListener(this));
        findViewById(R.id.login_get_code).setOnClickListener(this);
        findViewById(R.id.login_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneText.getText().toString().trim();
        String name = nameText.getText().toString().trim();
        // Every view other than the get-code button is treated as the login button, so only those
        // two views should use this listener.
        if (v.getId() == R.id.login_get_code) {
            new TaxiFetchCodeTask(this, phone, gender, name).execute();
        } else {
            new TaxiLoginTask(this, phone, codeText.getText().toString().trim(), gender, name).execute();
        }
    }
}
