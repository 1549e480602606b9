/*
 * Stand-in for the AMap map SDK (a map service): a plain view that draws the map's camera centre,
 * its markers and the "my location" dot on a blank ground. No tiles, no network.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMap mMap = new AMap(new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    });

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("map.lat")) {
            mMap.target = new LatLng(savedInstanceState.getDouble("map.lat"), savedInstanceState.getDouble("map.lng"));
            mMap.zoom = savedInstanceState.getFloat("map.zoom");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("map.lat", mMap.target.latitude);
        outState.putDouble("map.lng", mMap.target.longitude);
        outState.putFloat("map.zoom", mMap.zoom);
    }

    public void onResume() {
        mMap.resume();
    }

    /** Nothing runs in the background to pause. */
    public void onPause() {
    }

    /**
     * This only empties the marker list, unlike the AMap SDK, whose onDestroy releases the map
     * itself.
     */
    public void onDestroy() {
        mMap.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(235, 235, 225));
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(mMap.target + "  z" + mMap.zoom, 8, mPaint.getTextSize() + 8, mPaint);
        for (Marker marker : mMap.markers) {
            Drawable icon = marker.getPosition() == null || marker.getIcon() == null || marker.getIcon().getResId() == 0
                    ? null : getResources().getDrawable(marker.getIcon().getResId());
            if (icon != null) {
                int w = Math.max(icon.getIntrinsicWidth(), 24);
                int h = Math.max(icon.getIntrinsicHeight(), 24);
                int x = (int) (toX(marker.getPosition()) - w * marker.getAnchorU());
                int y = (int) (toY(marker.getPosition()) - h * marker.getAnchorV());
                icon.setBounds(x, y, x + w, y + h);
                icon.draw(canvas);
            }
        }
        if (mMap.myLocation != null) {
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(toX(mMap.myLocation), toY(mMap.myLocation), 8 * getResources().getDisplayMetrics().density, mPaint);
        }
        // Only a glyph is drawn and this view handles no touches, so, unlike the AMap SDK's
        // my-location button, tapping it never moves the camera to the user's place.
        if (mMap.uiSettings.isMyLocationButtonEnabled()) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText("⊙", getWidth() - mPaint.getTextSize() * 2, getHeight() - mPaint.getTextSize(), mPaint);
        }
    }

    /** Web-Mercator-like scale: 256 px for the world at zoom 0, linear around the camera. */
    private float pixelsPerDegree() {
        return (float) (256 * Math.pow(2, mMap.zoom) / 360);
    }

    private float toX(LatLng p) {
        return getWidth() / 2f + (float) (p.longitude - mMap.target.longitude) * pixelsPerDegree();
    }

    private float toY(LatLng p) {
        return getHeight() / 2f - (float) (p.latitude - mMap.target.latitude) * pixelsPerDegree();
    }
}
