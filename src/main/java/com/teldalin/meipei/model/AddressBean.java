/*
 * Mutable holder for one delivery address, with getter and setter pairs and no checks, so nulls
 * and any state value are stored as given. No serialVersionUID is declared, so Java derives the
 * stream id from the class shape, and a copy serialized before a field is added or removed no
 * longer deserializes.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 收货地址。Passed between the address screens in a Bundle under "addressBean", so it is
 * Serializable. Address ids are server-side strings, while the phone is a number.
 */
public class AddressBean implements Serializable {
    /**
     * Text id, so compare it with equals, not ==.
     */
    private String addressId;//地址ID
    /**
     * Only 1 counts as the default address; any other value is treated as not default.
     */
    private int state;//是否默认地址：1 默认  0 非默认
    private String provinces;//省
    private String city;//市
    private String street;//区/街道
    private String addressDetail;//详细地址
    private String contacts;//收货人
    /**
     * Held as a number, so a leading zero is lost.
     */
    private long conPhone;//联系电话

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made here, so any int is stored.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public long getConPhone() {
        return conPhone;
    }

    /**
     * A long is needed because an 11-digit mobile number such as 13800138000 exceeds the int
     * maximum of 2147483647.
     */
    public void setConPhone(long conPhone) {
        this.conPhone = conPhone;
    }
}
