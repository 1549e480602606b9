/*
 * Stand-in for the AMap search SDK (a map service): the place at a point. No network.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String mProvince;
    private final String mCity;
    private final String mCityCode;
    private final String mFormatAddress;

    RegeocodeAddress(String province, String city, String cityCode, String formatAddress) {
        mProvince = province;
        mCity = city;
        mCityCode = cityCode;
        mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }
}
