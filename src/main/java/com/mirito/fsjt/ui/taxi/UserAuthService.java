package com.mirito.fsjt.ui.taxi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.hualong.framework.util.PreferenceUtils;
import com.mirito.fsjt.api.TaxiApi;

/**
 * Checks the saved phone with the server off the main thread, forgets the saved login when the
 * server refuses it, then stops itself.
 */
public class UserAuthService extends Service implements Runnable {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(this).start();
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        String phone = PreferenceUtils.getString(this, "PREFERENCE_USER_PHONE");
        if (!TextUtils.isEmpty(phone) && !TaxiApi.checkUserInfo(phone)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("PREFERENCE_USER_PHONE")
                    .remove("PREFERENCE_USER_NAME").commit();
        }
        stopSelf();
    }
}
