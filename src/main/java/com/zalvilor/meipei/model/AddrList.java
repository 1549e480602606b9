/*
 * One shipping address. It is Serializable and has no setters except setState.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 收货地址：state 为 "1" 时是默认地址
 */
public class AddrList implements Serializable {
	/**
	 * A fixed value keeps serialized forms compatible across field changes Java treats as
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String sysId;
	private String people;
	private String phone;
	private String country;
	private String province;
	private String city;
	private String town;
	private String address;
	/**
	 * The default flag is compared as a string. It is the only field that can change after
	 * parsing.
	 */
	private String state;

	public String getSysId() {
		return sysId;
	}

	public String getPeople() {
		return people;
	}

	public String getPhone() {
		return phone;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getTown() {
		return town;
	}

	public String getAddress() {
		return address;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
