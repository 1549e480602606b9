/*
 * Stand-in for the AMap map SDK (a map service): the map's controls. No network.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean mMyLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }
}
