/*
 * Stand-in for the AMap location SDK (a location service): reports the place a setting gives. It
 * reads location.properties on external storage (UTF-8; keys latitude, longitude, province, city,
 * district, and optionally road, street, address, adCode, cityCode, poiName, desc) and falls back
 * to fixed values (Dongcheng, Beijing) for what it lacks. No network, no GPS.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Requests location updates: each registered listener hears one fix, on the main thread.
 */
public class LocationManagerProxy {

    static final String SETTING_FILE = "location.properties";

    private final List<AMapLocationListener> mListeners = new ArrayList<>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Registers the listener; it hears the set location once, soon after, unless removed first.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    if (!mListeners.contains(listener)) {
                        return;
                    }
                }
                listener.onLocationChanged(readLocation());
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void destory() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    /** The place the setting gives (also what the geocoder stand-in answers). */
    public static AMapLocation readLocation() {
        Properties p = new Properties();
        File file = new File(Environment.getExternalStorageDirectory(), SETTING_FILE);
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                p.load(in);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(number(p, "latitude", 39.9151));
        location.setLongitude(number(p, "longitude", 116.4039));
        location.setTime(System.currentTimeMillis());
        location.setProvince(p.getProperty("province", "北京市").trim());
        location.setCity(p.getProperty("city", "北京市").trim());
        location.setDistrict(p.getProperty("district", "东城区").trim());
        location.setRoad(p.getProperty("road", "东长安街").trim());
        location.setStreet(p.getProperty("street", "东长安街").trim());
        location.setAddress(p.getProperty("address",
                location.getProvince() + location.getCity() + location.getDistrict()).trim());
        location.setAdCode(p.getProperty("adCode", "110101").trim());
        location.setPoiName(p.getProperty("poiName", "").trim());
        Bundle extras = new Bundle();
        extras.putString("citycode", p.getProperty("cityCode", "010").trim());
        extras.putString("desc", p.getProperty("desc",
                location.getProvince() + " " + location.getCity() + " " + location.getDistrict()).trim());
        location.setExtras(extras);
        return location;
    }

    private static double number(Properties p, String key, double fallback) {
        try {
            String v = p.getProperty(key);
            return v == null ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
