package com.mirito.fsjt.ui;

import android.app.Activity;

public class ImageViewer extends Activity {
}
