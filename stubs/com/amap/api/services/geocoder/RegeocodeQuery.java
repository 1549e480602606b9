/*
 * Stand-in for the AMap search SDK (a map service): a point whose place is asked for. No network.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    /**
     * All three arguments are ignored here, unlike the search SDK's query, which keeps the point,
     * radius and coordinate type.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
