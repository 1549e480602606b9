/*
 * Stand-in for the AMap map SDK (a map service): a marker on the map. No network.
 */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions mOptions;
    private final Runnable mOnChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        mOptions = options;
        mOnChange = onChange;
    }

    public void setPosition(LatLng position) {
        mOptions.position = position;
        mOnChange.run();
    }

    /** null until a position is set. */
    public LatLng getPosition() {
        return mOptions.position;
    }

    public BitmapDescriptor getIcon() {
        return mOptions.icon;
    }

    public float getAnchorU() {
        return mOptions.anchorU;
    }

    public float getAnchorV() {
        return mOptions.anchorV;
    }
}
