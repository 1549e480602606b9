/*
 * Stand-in for the AMap search SDK (a map service): a point. No network.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    public LatLonPoint(double latitude, double longitude) {
    }
}
