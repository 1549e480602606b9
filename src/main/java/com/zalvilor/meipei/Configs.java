/*
 * Holds app-wide constants and shared image-loading settings: the page size, cache key names,
 * server URL prefixes for image downloads, and the Universal Image Loader singleton with its
 * display option sets. Everything is static, so callers read these fields directly, as
 * FavoriteAdapter does with getImage, imageLoader and imageOptions.
 */
package com.zalvilor.meipei;

import android.graphics.Bitmap;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Configs {
	public static final int BASE = 100;
	public static final String NPC = "小秘书";
	
	/**
	 * 每页显示的数量
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * String keys for cached list categories; the inner class only groups the constants.
	 */
	public class Cache {

		public static final String hot = "hot";
		/**
		 * 附近
		 */
		public static final String nearby = "nearby";
		public static final String mind = "mind";
		public static final String topic = "topic";
	}

	/**
	 * 每页显示的数量
	 */
	public static final String pageSize = "10";

	public static final String server = "http://www.app-server.example";
	
	/**
	 * The image path is appended as-is after "path=", with no URL encoding here.
	 */
	public static final String getImage = server + "/api/modules/picture/downloadPath?path=";
	
	/**
	 * Ends with a slash, so the picture identifier is appended directly as the last path segment.
	 */
	public static final String getBigImage = server + "/api/modules/picture/downloadBigPic/";
	
	public static final String getSmallImage = server + "/api/modules/picture/downloadSmallPic/";
	
	public static final String downLoadUrl = "http://www.app-download.example";

	/**
	 * A process-wide singleton; Universal Image Loader needs it initialised with a configuration
	 * before displayImage is called.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * RGB_565 drops alpha and uses half the memory of ARGB_8888; no_pig is shown while loading,
	 * for an empty URI and on failure.
	 */
	public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.no_pig)
			.showImageForEmptyUri(R.drawable.no_pig).showImageOnFail(R.drawable.no_pig).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Same as imageOptions except bitmapConfig is left at the library default.
	 */
	public static DisplayImageOptions imageOptionsHead = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.no_pig)
			.showImageForEmptyUri(R.drawable.no_pig).showImageOnFail(R.drawable.no_pig).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	/**
	 * Same settings as imageOptionsHead but with icon_huangguang as the placeholder for every
	 * state.
	 */
	public static DisplayImageOptions imageOptionIcon = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.icon_huangguang)
			.showImageForEmptyUri(R.drawable.icon_huangguang).showImageOnFail(R.drawable.icon_huangguang).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	public static DisplayImageOptions imageOptionsAd = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.drawable.no_pig)
			.showImageForEmptyUri(R.drawable.no_pig).showImageOnFail(R.drawable.no_pig).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

}
