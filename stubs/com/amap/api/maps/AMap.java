/*
 * Stand-in for the AMap map SDK (a map service): the map's state (camera, markers, "my location"
 * layer), drawn by MapView. No tiles, no network.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    final List<Marker> markers = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    LatLng target = new LatLng(0, 0);
    float zoom = 10;
    /** The last fix the location source reported, null before one. */
    LatLng myLocation;
    int myLocationType = LOCATION_TYPE_LOCATE;
    private LocationSource mSource;
    private boolean mMyLocationEnabled;
    private final Runnable mOnChange;

    AMap(Runnable onChange) {
        mOnChange = onChange;
    }

    private final LocationSource.OnLocationChangedListener mShowLocation = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean first = myLocation == null;
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // LOCATION_TYPE_LOCATE: the camera moves to the first fix
            if (first && myLocationType == LOCATION_TYPE_LOCATE) {
                target = myLocation;
            }
            mOnChange.run();
        }
    };

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mOnChange);
        markers.add(marker);
        mOnChange.run();
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        mSource = source;
    }

    /** Shows the "my location" layer: the location source is activated and its fixes drawn. */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (mSource == null) {
            return;
        }
        if (enabled) {
            mSource.activate(mShowLocation);
        } else {
            mSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * The camera jumps straight to the new place and zoom, unlike the map SDK, which animates the
     * move.
     */
    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mOnChange.run();
    }

    /** The map came back on screen: the location layer asks for fixes again. */
    void resume() {
        if (mMyLocationEnabled && mSource != null) {
            mSource.activate(mShowLocation);
        }
    }
}
