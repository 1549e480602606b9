/*
 * Stand-in for the AMap map SDK (a map service): a point on the map. No network.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Values are kept as given, whereas the map SDK's LatLng clamps latitude to ±90 and wraps
     * longitude into -180 to 180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
