/*
 * Rotates the compass icon to follow the orientation sensor's azimuth and writes the matching
 * direction name into the hint text. Each reading animates from activity.compassDegree to the new
 * angle over 200 ms. The end angle is then stored so the next reading starts where this one
 * stopped.
 */
package com.mirito.fsjt.ui.taxi;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.hualong.framework.log.Logger;
import com.mirito.fsjt.util.CompassDirection;

class TaxiMainCompassListener implements SensorEventListener {

    final TaxiMainActivity activity;

    TaxiMainCompassListener(TaxiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float degree = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            Logger.debug(activity.logTag, degree + " - " + pitch + " - " + roll);
            // Keep the rotation on the shorter arc when crossing 0/360 degrees
            float toDegree = degree;
            // With a stored 350 and a reading of 10, the gap of 340 moves the start to -10 and the
            // icon turns 20 degrees. With a stored 10 and a reading of 350, the end becomes -10
            // instead.
            if (activity.compassDegree - degree > 180.0f) {
                activity.compassDegree -= 360.0f;
            } else if (degree - activity.compassDegree > 180.0f) {
                toDegree -= 360.0f;
            }
            // toDegree is the animation's end angle; the stored compassDegree is its start.
            RotateAnimation animation = new RotateAnimation(activity.compassDegree, toDegree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(200);
            // Fill-after holds the icon at the end angle, which is also the stored start of the
            // next animation.
            animation.setFillAfter(true);
            activity.icon.startAnimation(animation);
            activity.compassDegree = toDegree;
            if (activity.hintText != null) {
                // The raw reading, not the adjusted angle, picks the direction name; a null name
                // falls back to the unknown text.
                String heading = CompassDirection.fromBearing(degree);
                if (heading == null) {
                    heading = "未知";
                }
                activity.hintText.setText(String.format("设备当前朝向：%s", heading));
            }
        }
    }
}
