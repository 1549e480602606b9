/*
 * Stand-in for the AMap location SDK (a location service): a fix with its address parts. No
 * network.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location with the province, city, district and address it lies in.
 */
public class AMapLocation extends Location {

    private String province;
    private String city;
    private String district;
    private String road;
    private String street;
    private String address;
    private String adCode;
    private String poiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district;
    }

    public String getRoad() {
        return road;
    }

    void setRoad(String road) {
        this.road = road;
    }

    public String getStreet() {
        return street;
    }

    void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public String getAdCode() {
        return adCode;
    }

    void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
