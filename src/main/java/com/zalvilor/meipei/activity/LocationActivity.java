/*
 * Shows an AMap map with one marker, in one of two modes chosen by the "type" extra: "select" lets
 * the user send back their current position, and any other value centers the map on coordinates
 * passed in the intent. The map calls activate and deactivate because this class is its
 * LocationSource. activate starts network location updates that arrive in
 * onLocationChanged(AMapLocation), which stores lastLocation. When a fix has no address, it starts
 * an async reverse geocode whose result fills address in onRegeocodeSearched. returnLocation packs
 * lastLocation and address into the result intent, and onPause calls deactivate to stop updates.
 */
package com.zalvilor.meipei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class LocationActivity extends BaseActivity implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

  private MapView mapView;
  private AMap aMap;
  private LocationManagerProxy locationManager;
  private OnLocationChangedListener locationChangedListener;
  private GeocodeSearch geocodeSearch;
  /**
   * Address from the last fix or, when the fix had none, from the reverse geocode with a "nearby"
   * suffix; returnLocation uses it only when the fix's own address is empty.
   */
  private String address;
  /**
   * The single marker, added in initMap; in view mode it is moved to the passed coordinates.
   */
  private Marker marker;
  private TextView titleView, rightView;
  private ImageView leftView;

  /**
   * Marker icon; it is recycled in onDestroy.
   */
  BitmapDescriptor icon=BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
  /**
   * Static, so it is shared by every instance of this activity and keeps its value after one
   * finishes; onLocationChanged sets it and returnLocation reads it.
   */
  static AMapLocation lastLocation = null;

  //经纬度转换
  public static LatLng toLatLng(LatLonPoint point) {
    return new LatLng(point.getLatitude(), point.getLongitude());
  }
  
  //sha1码
  public static String getSha1Fingerprint(Context context) {
    // Hashes the first signing certificate with SHA-1 and writes each byte as two uppercase hex
    // digits followed by a colon, so a byte 0x0A gives "0A:" and the result ends with a colon;
    // returns null if the package or the algorithm is not found.
    try {
        PackageInfo info = context.getPackageManager().getPackageInfo(
        context.getPackageName(), PackageManager.GET_SIGNATURES);
        byte[] cert = info.signatures[0].toByteArray();
        byte[] sha1Bytes = MessageDigest.getInstance("SHA1").digest(cert);
        StringBuffer hexString = new StringBuffer();
        for (int j=0;j<sha1Bytes.length;j++) { 
          String appendString = Integer.toHexString(0xFF & sha1Bytes[j]).toUpperCase(Locale.US);
          // toHexString drops the leading zero below 16, e.g. 0x0A gives "a", then "A", so a "0"
          // is put in front first.
          if (appendString.length() == 1) hexString.append("0");
          hexString.append(appendString);
          hexString.append(":");
        }
        return hexString.toString();
    } catch (PackageManager.NameNotFoundException ex) {
        ex.printStackTrace();
    } catch (NoSuchAlgorithmException ex) {
        ex.printStackTrace();
    }
    return null;
  }
  
  private void showLocationFromIntent() {
    // The map and marker are created lazily here, so initMap has run before the marker is used
    // below.
    if (aMap == null) {
      aMap = mapView.getMap();
      initMap();
    }
    //判断当前页面是否为发送位置
    Intent intent = getIntent();
    String type = intent.getStringExtra("type");
    // In "select" mode the right title view becomes a "Send" button that returns the current fix.
    if (type.equals("select")) {
      rightView.setVisibility(View.VISIBLE);
      rightView.setText("发送");
      rightView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          returnLocation();
        }
      });
    } else {
      rightView.setVisibility(View.GONE);
      //发送位置参数
      Bundle bundle = intent.getExtras();
      // Reads the "latitude" and "longtitude" extras; a missing key yields 0.0 from getDouble. The
      // camera then zooms to level 15 on that point.
      LatLonPoint point = new LatLonPoint(bundle.getDouble("latitude"), bundle.getDouble("longtitude"));
      aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LocationActivity.toLatLng(point), 15));
      marker.setPosition(LocationActivity.toLatLng(point));
    }
  }
  
  private void initMap() {
    // Anchor 0.5, 0.5 centers the icon on the marker position.
    marker = aMap.addMarker(new MarkerOptions().anchor(0.5f,0.5f).icon(icon));
    // Registering this as the source lets the map call activate once the my-location layer is
    // enabled below.
    aMap.setLocationSource(this);// 设置定位监听
    aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
    aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    
    // Results of searchAddress come back through onRegeocodeSearched.
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
  }
  
  private void returnLocation() {
    // Without any fix the activity stays open and only shows a failure toast.
    if (lastLocation!=null) {
      Intent intent = new Intent();
      // Longitude goes under "y" and latitude under "x"; the fix's own address takes precedence
      // over the geocoded one.
      intent.putExtra("y", lastLocation.getLongitude());
      intent.putExtra("x", lastLocation.getLatitude());
      if (lastLocation.getAddress()!=null&&!lastLocation.getAddress().equals("")) {
        intent.putExtra("address", lastLocation.getAddress());
      } else {
        intent.putExtra("address", address);
      }
      setResult(RESULT_OK, intent);
      finish();
    } else {
      ToastUtil.showToast(LocationActivity.this, "获取地理位置信息失败!");
    }
  }

  @Override
  public void activate(OnLocationChangedListener listener) {
    locationChangedListener = listener;
    // Updates are requested only when no manager exists; deactivate clears it, so the next
    // activate starts them again. Network provider, at most every 2000 ms or 10 m of movement.
    if (locationManager == null) {
      locationManager = LocationManagerProxy.getInstance(this);
      locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 2000, 10, this);
    }
  }

  public void searchAddress(LatLonPoint lonPoint) {
    // Asks for the address within 200 m of the point; the answer arrives asynchronously in
    // onRegeocodeSearched.
    RegeocodeQuery query = new RegeocodeQuery(lonPoint, 200, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);
  }

  @Override
  public void deactivate() {
    locationChangedListener = null;
    if (locationManager != null) {
      locationManager.removeUpdates(this);
      locationManager.destory();
    }
    locationManager = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location);
    
    titleView = (TextView) findViewById(R.id.tv_title_view);
    titleView.setText("位置");
    rightView = (TextView) findViewById(R.id.tv_right_view);
    leftView = (ImageView) findViewById(R.id.iv_left_view);
    leftView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    
    // Logs the signing fingerprint at debug level on every start.
    LogUtil.debug("sha1", "sHA1(LocationActivity.this)===" + LocationActivity.getSha1Fingerprint(this));
    
    mapView = (MapView) findViewById(R.id.map);
    // MapView must get each lifecycle call, which the overrides below forward: onCreate, onResume,
    // onPause, onSaveInstanceState and onDestroy.
    mapView.onCreate(savedInstanceState);
    
    // Must run after mapView.onCreate because it calls getMap.
    showLocationFromIntent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
    if (icon!=null) {
      icon.recycle();
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult result, int errorCode) {

  }

  @Override
  public void onLocationChanged(Location location) {
    
  }

  @Override
  public void onLocationChanged(AMapLocation aLocation) {
    // Fixes are ignored while the source is inactive, since deactivate sets the listener to null.
    if (aLocation != null && locationChangedListener != null) {
      // Only a fix whose latitude or longitude differs exactly from the last one is handled, so a
      // repeated position starts no new geocode.
      if (lastLocation == null || lastLocation.getLatitude() != aLocation.getLatitude() || lastLocation.getLongitude() != aLocation.getLongitude()) {
        lastLocation = aLocation;
        String addr = aLocation.getAddress();
        if (addr!=null&&!addr.equals("")) {
          address = addr;
        } else {
          // address keeps its previous value until the geocode result replaces it.
          searchAddress(new LatLonPoint(aLocation.getLatitude(), aLocation.getLongitude()));
        }
        locationChangedListener.onLocationChanged(aLocation);// 显示系统小蓝点
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
    // deactivate removes updates and drops the manager while paused.
    deactivate();
  }

  @Override
  public void onProviderDisabled(String provider) {
    
  }

  @Override
  public void onProviderEnabled(String provider) {
    
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
    // 0 means success, and the formatted address gets the "nearby" suffix; 27 and 32 toast network
    // and key errors, and any other code is shown in the toast.
    if (errorCode==0) {
      if (result!=null&&result.getRegeocodeAddress()!=null&&result.getRegeocodeAddress().getFormatAddress()!=null) {
        address = result.getRegeocodeAddress().getFormatAddress()+"附近";
      } else {
        ToastUtil.showToast(LocationActivity.this, "未找到相关地址信息");
      }
    } else if (errorCode==27) {
      ToastUtil.showToast(LocationActivity.this, "网络错误");
    } else if (errorCode==32) {
      ToastUtil.showToast(LocationActivity.this, "错误的key");
    } else {
      ToastUtil.showToast(LocationActivity.this, "未知错误"+errorCode);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    
  }
}
