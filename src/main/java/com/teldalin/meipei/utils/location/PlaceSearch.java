/*
 * Each lookup builds its own PlaceSearch, which listens to its own GeocodeSearch, so the
 * asynchronous callbacks can tell from mWantCode what to report. findCityCode chains two queries:
 * a forward geocode whose first hit feeds regeocode, whose answer gives the city code. findPlace
 * starts directly at regeocode. Every path through the callbacks ends in exactly one onSuccess or
 * onFail, or in the follow-up regeocode.
 */
package com.teldalin.meipei.utils.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

/**
 * LocationHelper's place lookups with the AMap geocoder. An address is first located, then the
 * city at that point is read; a position is read directly.
 */
class PlaceSearch implements GeocodeSearch.OnGeocodeSearchListener {

	private static final String UNKNOWN_PLACE = "未知位置";
	private static final String NO_CITY_CODE = "-1";

	private final LocationListener mListener;
	private final GeocodeSearch mSearch;
	/**
	 * true: report the city code (e.g. "010") or "-1"; false: report province and city or
	 * "未知位置".
	 */
	private final boolean mWantCode;

	private PlaceSearch(Context context, LocationListener listener, boolean wantCode) {
		mListener = listener;
		mWantCode = wantCode;
		mSearch = new GeocodeSearch(context);
		mSearch.setOnGeocodeSearchListener(this);
	}

	static void findPlace(Context context, double latitude, double longitude, LocationListener listener) {
		PlaceSearch search = new PlaceSearch(context, listener, false);
		search.regeocode(new LatLonPoint(latitude, longitude));
	}

	static void findCityCode(Context context, String address, String city, LocationListener listener) {
		PlaceSearch search = new PlaceSearch(context, listener, true);
		search.mSearch.getFromLocationNameAsyn(new GeocodeQuery(address, city));
	}

	/**
	 * Province and city as one text; the city is left out when empty or the same as the province
	 * (Beijing, Shanghai ...), e.g. "广东省深圳市", "北京市".
	 */
	static String toPlace(String province, String city) {
		String place = province == null ? "" : province;
		// Examples: ("广东省", "深圳市") gives "广东省深圳市", ("北京市", "北京市") gives "北京市", and (null, null)
		// gives "未知位置".
		if (city != null && !city.equals(place)) {
			place = place + city;
		}
		return place.isEmpty() ? UNKNOWN_PLACE : place;
	}

	private void regeocode(LatLonPoint point) {
		// Searches within radius 200 around the point, which is taken as AMap coordinates.
		mSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
	}

	// 0 is the SDK's success code.
	@Override
	public void onGeocodeSearched(GeocodeResult result, int errorCode) {
		List<GeocodeAddress> list = errorCode == 0 && result != null ? result.getGeocodeAddressList() : null;
		// Only the first hit is used; an empty list, or a hit without a point, ends the lookup as
		// a failure.
		if (list != null && !list.isEmpty() && list.get(0).getLatLonPoint() != null) {
			regeocode(list.get(0).getLatLonPoint());
		} else {
			fail();
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
		RegeocodeAddress address = errorCode == 0 && result != null ? result.getRegeocodeAddress() : null;
		if (address == null) {
			fail();
		} else if (!mWantCode) {
			mListener.onSuccess(toPlace(address.getProvince(), address.getCity()));
		} else if (address.getCityCode() != null && address.getCityCode().matches("\\d+")) {
			mListener.onSuccess(address.getCityCode());
		} else {
			fail();
		}
	}

	private void fail() {
		// The fallback is sent as errMsg: "-1" when a code was asked for, "未知位置" otherwise.
		mListener.onFail(mWantCode ? NO_CITY_CODE : UNKNOWN_PLACE);
	}
}
