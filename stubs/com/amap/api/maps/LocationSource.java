/*
 * Stand-in for the AMap map SDK (a map service): what feeds the map's "my location" layer. No
 * network.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    /** The map hands over the listener that shows the fixes. */
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
