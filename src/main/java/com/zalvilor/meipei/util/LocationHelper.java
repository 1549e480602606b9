package com.zalvilor.meipei.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Requests location updates and, on the first fix, fills LocationCache, stops the updates and
 * sends LOCATION_SUCCESS to the handler. A null fix sends LOCATION_FAIL.
 */
public class LocationHelper {
	
	/**
	 * Values of Message.what that the handler passed to startLocation can receive.
	 */
	public static final int LOCATION_SUCCESS = 1005;
	public static final int LOCATION_FAIL = 1006;

	private Context mContext;
	private Handler mHandler = null;
	private LocationManagerProxy aMapLocManager = null;
	private MyLocationListener listener;
	
	public void startLocation(Context context, Handler handler){
		mContext = context;
		mHandler = handler;
		aMapLocManager = LocationManagerProxy.getInstance(context);
		listener = new MyLocationListener();
		// The arguments are the "lbs" provider, a minimum interval of 2000 ms and a minimum move
		// of 10 m between updates.
		aMapLocManager.requestLocationUpdates("lbs", 2000, 10, listener);
	}
	
	/**
	 * Calling this again is harmless, because the manager is nulled after it is destroyed.
	 */
	public void stopLocation(){
		if(aMapLocManager != null){
			aMapLocManager.removeUpdates(listener);
			aMapLocManager.destory();
			aMapLocManager = null;
		}
	}
	
	//定位监听
	public class MyLocationListener implements AMapLocationListener{

		@Override
		public void onLocationChanged(Location arg0) {
			
		}

		@Override
		public void onProviderDisabled(String arg0) {
			
		}

		@Override
		public void onProviderEnabled(String arg0) {
			
		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
			
		}

		@Override
		public void onLocationChanged(AMapLocation aLocation) {
			// A null fix reports failure but leaves updates running, so a later fix can still
			// succeed.
			if (aLocation == null) {
				if(mHandler != null){
					mHandler.sendEmptyMessage(LOCATION_FAIL);
				}
			}else{

				LocationCache.setLat(aLocation.getLatitude());
				LocationCache.setLng(aLocation.getLongitude());
				LocationCache.setProvince(aLocation.getProvince());
				LocationCache.setCity(aLocation.getCity());
				LocationCache.setDistrict(aLocation.getDistrict());
				LocationCache.setRoad(aLocation.getRoad());
				LocationCache.setStreet(aLocation.getStreet());
				LocationCache.setAddress(aLocation.getAddress());
				LocationCache.setAdCode(aLocation.getAdCode());
				LocationCache.setName(aLocation.getPoiName());
				// These default to "" only when the extras bundle is absent. A missing key in the
				// bundle still yields null.
				String cityCode = "";
				String desc = "";
				Bundle locBundle = aLocation.getExtras();
		        if (locBundle != null) {
		        	cityCode = locBundle.getString("citycode");
		        	desc = locBundle.getString("desc");
		        }
		        LocationCache.setCityCode(cityCode);
		        LocationCache.setDesc(desc);
		        
		        Log.d("lhs", "lat = " + LocationCache.getLat());
		        Log.d("lhs", "lng = " + LocationCache.getLng());
		        Log.d("lhs", "province = " + LocationCache.getProvince());
		        Log.d("lhs", "city = " + LocationCache.getCity());
		        Log.d("lhs", "district = " + LocationCache.getDistrict());
		        Log.d("lhs", "road = " + LocationCache.getRoad());
		        Log.d("lhs", "street = " + LocationCache.getStreet());
		        Log.d("lhs", "address = " + LocationCache.getAddress());
		        Log.d("lhs", "name = " + LocationCache.getName());
		        Log.d("lhs", "desc = " + LocationCache.getDesc());
		        
		        // Updates stop before the handler is notified, so only the first non-null fix is
		        // cached and reported.
		        stopLocation();
				// Without a handler the cache is still filled but nobody is told.
				if(mHandler != null){
					Message msg = new Message();
					msg.what = LOCATION_SUCCESS;
					mHandler.sendMessage(msg);
				}
		       
			}
		}
	}
}
