/*
 * Stand-in for the AMap location SDK (a location service): the listener of location updates. No
 * network.
 */
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Hears the AMap fixes as well as the plain Android location callbacks.
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
