/*
 * Reads the last position kept in App. Coordinates arrive as text in millionths of a degree and
 * are returned in degrees, with 0 when there is no fix.
 */
package com.zalvilor.meipei.util;

import com.teldalin.meipei.App;

/**
 * 最近一次定位：程序的定位（LocationHelper）记在 App 里的经纬度（百万分之一度）与地点
 */
public class LocationUtil {

	/** 纬度（度）；还没有定位时为 0 */
	public static double getLatitude() {
		return toDegrees(App.getLatitude());
	}

	/** 经度（度）；还没有定位时为 0 */
	public static double getLongitude() {
		return toDegrees(App.getLongitude());
	}

	/** 定位到的地点（省市）；没有时为空串 */
	public static String getAddress() {
		String location = App.getLocation();
		return location == null ? "" : location;
	}

	// 空串或 -1 表示还没有定位
	private static double toDegrees(String micro) {
		if (micro == null || micro.length() == 0 || "-1".equals(micro)) {
			return 0;
		}
		try {
			// For example "31230416" becomes 31.230416; text that is not a whole number also gives
			// 0.
			return Long.parseLong(micro) / 1E6;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
