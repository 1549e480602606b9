/*
 * Stand-in for the AMap map SDK (a map service): a marker's picture, a drawable resource. No
 * network.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    /** The drawable's resource id, 0 once recycled. */
    public int getResId() {
        return mResId;
    }

    public void recycle() {
        mResId = 0;
    }
}
