/*
 * Starts an AMap location request whose inner listener reads the handler, context and save flag
 * that startLocation stores, so startLocation must run before any fix can be handled. The first
 * non-null fix writes position, place and city code into App, stops the updates through
 * stopLocation, optionally persists App's state and then notifies the handler. The two
 * cityCodeByLocation overloads are separate lookups handed to PlaceSearch and use none of that
 * state.
 */
package com.teldalin.meipei.utils.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.brinero.framework.preferences.StorageEditor;
import com.teldalin.meipei.App;
import com.teldalin.meipei.preferences.Preferences;

/**
 * Requests location updates and, on the first fix, fills App's location, stops the updates and
 * sends LOCATION_SUCCESS to the handler. A null fix sends LOCATION_FAIL.
 */
public class LocationHelper {
	
	/**
	 * Values of Message.what sent to the handler given to startLocation.
	 */
	public static final int LOCATION_SUCCESS = 1005;
	public static final int LOCATION_FAIL = 1006;

	private Context mContext;
	private Handler mHandler = null;
	private LocationManagerProxy aMapLocManager = null;
	private MyLocationListener listener;
	private boolean mSave;
	
	// With save true the fix is also kept in the preferences through App.save.
	public void startLocation(Context context, Handler handler, boolean save){
		mContext = context;
		mHandler = handler;
		mSave = save;
		// Each call replaces the proxy and listener fields, so stopLocation only removes the most
		// recent listener.
		aMapLocManager = LocationManagerProxy.getInstance(context);
		listener = new MyLocationListener();
		// Asks the "lbs" provider for updates with 2000 ms and 10 as the time and distance
		// thresholds.
		aMapLocManager.requestLocationUpdates("lbs", 2000, 10, listener);
	}
	
	public void stopLocation(){
		// Null before startLocation and after a stop, so extra calls, including the listener's
		// own, do nothing.
		if(aMapLocManager != null){
			aMapLocManager.removeUpdates(listener);
			aMapLocManager.destory();
			aMapLocManager = null;
		}
	}
	
	// Position in millionths of a degree, as App keeps it: onSuccess gets province and city.
	public void cityCodeByLocation(Context context, int lat, int lng, LocationListener l) {
		// Converts back to degrees, e.g. 31230410 becomes 31.23041.
		PlaceSearch.findPlace(context, lat / 1E6, lng / 1E6, l);
	}

	// Address (within city, or nationwide when city is ""): onSuccess gets the city code, onFail "-1".
	public void cityCodeByLocation(Context context, String address, String city, LocationListener l) {
		PlaceSearch.findCityCode(context, address, city, l);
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
			// A null fix only reports failure; updates keep running, so a later fix can still
			// succeed.
			if (aLocation == null) {
				if(mHandler != null){
					mHandler.sendEmptyMessage(LOCATION_FAIL);
				}
			}else{

				// Kept as rounded millionths of a degree in a string, e.g. 31.23041 * 1E6 rounds
				// to 31230410.
				App.setLatitude(String.valueOf(Math.round(aLocation.getLatitude() * 1E6)));
				App.setLongitude(String.valueOf(Math.round(aLocation.getLongitude() * 1E6)));
				App.setLocation(PlaceSearch.toPlace(aLocation.getProvince(), aLocation.getCity()));
				String cityCode = "";
				String desc = "";
				Bundle locBundle = aLocation.getExtras();
		        if (locBundle != null) {
		        	// getString yields null for an absent key, hence the null test below.
		        	cityCode = locBundle.getString("citycode");
		        	desc = locBundle.getString("desc");
		        }
		        // Only a non-empty code replaces App's city code; otherwise the earlier value
		        // stays.
		        if (cityCode != null && !cityCode.isEmpty()) {
		        	App.setCityCode(cityCode);
		        }
		        
		        Log.d("lhs", "lat = " + App.getLatitude());
		        Log.d("lhs", "lng = " + App.getLongitude());
		        Log.d("lhs", "province = " + aLocation.getProvince());
		        Log.d("lhs", "city = " + aLocation.getCity());
		        Log.d("lhs", "district = " + aLocation.getDistrict());
		        Log.d("lhs", "road = " + aLocation.getRoad());
		        Log.d("lhs", "street = " + aLocation.getStreet());
		        Log.d("lhs", "address = " + aLocation.getAddress());
		        Log.d("lhs", "name = " + aLocation.getPoiName());
		        Log.d("lhs", "desc = " + desc);
		        
		        // Removes the listener so later fixes stop arriving; App's fields are already set,
		        // so the save below writes this fix.
		        stopLocation();
		        if (mSave) {
		        	StorageEditor editor = Preferences.getPreferences(mContext).getStorage().edit();
		        	App.save(editor);
		        	editor.commit();
		        }
				if(mHandler != null){
					Message msg = new Message();
					msg.what = LOCATION_SUCCESS;
					mHandler.sendMessage(msg);
				}
		       
			}
		}
	}
}
