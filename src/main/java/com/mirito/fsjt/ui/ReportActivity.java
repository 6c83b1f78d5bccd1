package com.mirito.fsjt.ui;

import android.widget.EditText;

public class ReportActivity extends BaseActivity {
	EditText contactInput;
	EditText contentInput;
}
