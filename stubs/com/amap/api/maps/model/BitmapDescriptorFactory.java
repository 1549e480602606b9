/*
 * Stand-in for the AMap map SDK (a map service): makes marker pictures. No network.
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
