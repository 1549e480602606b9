/*
 * Keeps the last known location (coordinates, region codes and address parts) in a
 * SimpleXmlAccessor store named Cache, reached through one lazily built accessor. Each setter
 * writes one key and each getter reads the same key back, so a value is present only after its
 * setter ran. getLoaction combines this cache with the logged-in user to produce a display string.
 */
package com.zalvilor.meipei.util;

import android.content.Context;

import com.zalvilor.meipei.App;
import com.zalvilor.meipei.UserManage;

public class LocationCache {
	private static final String NAME = "Cache";
	private static SimpleXmlAccessor accessor;

	public static double getLat() {
		return getAccessor().getDouble("lat");
	}

	public static void setLat(double dLat) {
		getAccessor().putDouble("lat", dLat);
	}

	public static double getLng() {
		return getAccessor().getDouble("lng");
	}

	public static void setLng(double dLng) {
		getAccessor().putDouble("lng", dLng);
	}

	public static String getCityCode() {
		return getAccessor().getString("cityCode");
	}

	public static void setCityCode(String cityCode) {
		getAccessor().putString("cityCode", cityCode);
	}

	public static String getDesc() {
		return getAccessor().getString("desc");
	}

	public static void setDesc(String desc) {
		getAccessor().put("desc", desc);
	}
	
	
	

	public static String getProvince() {
		return getAccessor().getString("province");
	}

	public static void setProvince(String province) {
		getAccessor().put("province", province);
	}
	
	public static String getCity() {
		return getAccessor().getString("city");
	}

	public static void setCity(String city) {
		getAccessor().putString("city", city);
	}
	
	public static String getDistrict() {
		return getAccessor().getString("district");
	}

	public static void setDistrict(String district) {
		getAccessor().putString("district", district);
	}

	
	public static String getAdCode() {
		return getAccessor().getString("adCode");
	}

	public static void setAdCode(String adCode) {
		getAccessor().put("adCode", adCode);
	}
	
	
	
	public static String getAddress() {
		return getAccessor().getString("address");
	}

	public static void setAddress(String address) {
		getAccessor().put("address", address);
	}
	
	public static void setStreet(String street) {
		getAccessor().putString("street", street);
	}
	
	public static String getStreet() {
		return getAccessor().getString("street");
	}
	
	public static void setName(String name) {
		getAccessor().putString("name", name);
	}
	
	public static void setRoad(String road) {
		getAccessor().putString("road", road);
	}
	
	public static String getRoad() {
		return getAccessor().getString("road");
	}
	
	
	
	public static String getName() {
		return getAccessor().getString("name");
	}
	
	/**
	 * For logged-in users whose id's first five characters contain 50112 the user's native address
	 * is used, otherwise the cached province and city; an id shorter than five characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getLoaction(){
		String location = "";
		if (App.instance.isLogin()) {
			if(UserManage.getUser().getUserId().substring(0, 5).contains("50112")){
				location = UserManage.getUser().getNativeAddr();
				// Two null strings concatenate to nullnull, so that and an empty result both fall
				// back to the unknown-location text.
				if(location.equals("nullnull")||location.isEmpty()){
					location = "未知位置";
				}
			}else{
				// Province and city are joined with no separator, so A and B give AB.
				location = getProvince()+getCity();
				if(location.equals("nullnull")||location.isEmpty()){
					location = "未知位置";
				}
				
			}
		}else{
			// Logged-out users get the same province-plus-city string and fallback.
			location = getProvince()+getCity();
			if(location.equals("nullnull")||location.isEmpty()){
				location = "未知位置";
			}
		}
		return location;
	}


	/**
	 * Built on first use with App.instance as context and reused by every accessor method after that.
	 */
	private static SimpleXmlAccessor getAccessor() {
		if (accessor == null)
			accessor = new SimpleXmlAccessor(App.instance, NAME,
					Context.MODE_APPEND);
		return accessor;
	}

	/**
	 * Deletes a single key from the Cache store; later getters for it see whatever
	 * SimpleXmlAccessor returns for an absent key.
	 */
	public static void remove(String key) {
		getAccessor().remove(key);
	}

	/**
	 * Clears every key in the Cache store at once, including coordinates and address parts.
	 */
	public static void removeAll() {
		getAccessor().removeAll();
	}
	
	

}
