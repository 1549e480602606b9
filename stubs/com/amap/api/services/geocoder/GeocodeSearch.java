/*
 * Stand-in for the AMap search SDK (a map service). Every lookup answers the place that location.properties
 * on external storage gives (see com.amap.api.location.LocationManagerProxy), on the main thread, with the
 * SDK's success code 0. No network.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /**
     * The query is ignored here, unlike the AMap SDK, which resolves the queried point or name;
     * the place is read once, at call time, on the caller's thread.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final AMapLocation place = LocationManagerProxy.readLocation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place.getProvince(),
                        place.getCity(), place.getExtras().getString("citycode"), place.getAddress())), 0);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final AMapLocation place = LocationManagerProxy.readLocation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onGeocodeSearched(new GeocodeResult(Collections.singletonList(
                        new GeocodeAddress(new LatLonPoint(place.getLatitude(), place.getLongitude())))), 0);
            }
        });
    }
}
