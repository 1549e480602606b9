/*
 * Stand-in for the AMap search SDK (a map service): the addresses found for a query. No network.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> mList;

    GeocodeResult(List<GeocodeAddress> list) {
        mList = list;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mList;
    }
}
