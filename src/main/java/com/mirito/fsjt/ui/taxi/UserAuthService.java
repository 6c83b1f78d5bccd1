package com.mirito.fsjt.ui.taxi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UserAuthService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
