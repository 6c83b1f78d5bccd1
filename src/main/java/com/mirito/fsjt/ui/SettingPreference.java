package com.mirito.fsjt.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mirito.fsjt.R;

/**
 * Settings, kept in the default shared preferences where UpdateChecker reads them.
 */
public class SettingPreference extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}
}
