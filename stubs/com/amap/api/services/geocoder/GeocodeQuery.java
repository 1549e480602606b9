/*
 * Stand-in for the AMap search SDK (a map service): an address to locate. No network.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    /**
     * Both arguments are ignored here, unlike the search SDK's query, which keeps the name and
     * city for the lookup.
     */
    public GeocodeQuery(String locationName, String city) {
    }
}
