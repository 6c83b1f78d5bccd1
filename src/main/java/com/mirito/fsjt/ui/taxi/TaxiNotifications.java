/*
 * Posts and removes the app's taxi notifications, all under notification id 0, so each new one
 * replaces the last and one cancel removes it. The two show methods pick the screen a tap opens,
 * TaxiWaitActivity or TaxiSuccessActivity with the order as an extra. Both hand their
 * PendingIntent to showNotificationWithIntent, which builds and posts the notification.
 */
package com.mirito.fsjt.ui.taxi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hualong.framework.BaseApplication;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.data.TaxiOrder;

public class TaxiNotifications {

    public static void cancelNotification() {
        BaseApplication context = MyApplication.getContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }

    public static void showNotification(String title, String message) {
        BaseApplication context  = MyApplication.getContext();
        Intent intent = new Intent(context, TaxiWaitActivity.class);
        // Flags 0 return any matching PendingIntent unchanged; this intent carries no extras, so
        // nothing stale is kept.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
            intent, 0);
        showNotificationWithIntent(title, message, pendingIntent);        
    }
    
    public static void showNotificationWithIntent(String title, String message, PendingIntent pendingIntent) {
        Context context = MyApplication.getContext();
        
        NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_launcher)
        .setTicker(message)
        .setContentTitle(title)
        .setContentText(message)
        .setDefaults(Notification.DEFAULT_SOUND)
        .setAutoCancel(true);
        
        // With a null intent, tapping the notification opens nothing.
        if(pendingIntent!=null){
        	mBuilder.setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager = 
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        notificationManager.notify(0, mBuilder.getNotification());
    }
    
    public static void showNotificationWithOrder(String title, String message, TaxiOrder order) {
        BaseApplication context  = MyApplication.getContext();
        Intent intent = new Intent();
        intent.setClass(context, TaxiSuccessActivity.class);
        intent.putExtra("com.mirito.taxi.order", order);
        // Extras do not count when matching, so an existing PendingIntent gets this order's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotificationWithIntent(title, message, pendingIntent);
    }
}
