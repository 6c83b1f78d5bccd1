// Stand-in for the Baidu map SDK (not rebuilt): position updates, fed from Android's LocationManager.
package com.baidu.mapapi;

public interface LocationListener extends android.location.LocationListener {
}
