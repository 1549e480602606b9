/*
 * Stand-in for the AMap location SDK (a location service): the names of its location providers.
 * No network.
 */
package com.amap.api.location;

public class LocationProviderProxy {
    /** AMap's network location (the stand-in reports the set place whatever the provider). */
    public static final String AMapNetwork = "lbs";
}
