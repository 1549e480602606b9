/*
 * Shows remote pictures in ImageViews through the Universal Image Loader singleton, building each
 * address by appending a picture code to one of two base URLs, one for small and one for big
 * images. Both methods share one static option set, so caching, placeholders and decoding behave
 * the same on every call.
 */
package com.zalvilor.meipei.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoadHelper {
	
	/**
	 * The code is appended with no separator, so the base must end with a slash.
	 */
	public static String smallImageUrl = "http://www.app-server.example/api/modules/picture/downloadSmallPic/";
	public static String bigImageUrl = "http://www.app-server.example/api/modules/picture/downloadBigPic/";
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Cached in memory and on disk, with one placeholder while loading, for an empty URI and on
	 * failure; IN_SAMPLE_INT downsamples by an integer factor, and RGB_565 uses two bytes per
	 * pixel with no alpha.
	 */
	public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showImageOnLoading(R.drawable.no_pig)
			.showImageForEmptyUri(R.drawable.no_pig)
			.showImageOnFail(R.drawable.no_pig)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	public static void getBigImage(String pictureCode, ImageView imageAware) {
		// displayImage loads asynchronously, and the view shows the placeholder until the image
		// arrives.
		imageLoader.displayImage(bigImageUrl+pictureCode, imageAware, imageOptions);

	}
	
	public static void getSmallImage(String pictureCode, ImageView imageAware) {
		imageLoader.displayImage(smallImageUrl+pictureCode, imageAware, imageOptions);

	}

}
