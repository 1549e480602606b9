/*
 * Static aliases of Configs values, read once when this class is initialized: the server base URL
 * that request paths are appended to, the shared image loader and its display options.
 */
package com.zalvilor.meipei;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 接口地址与图片加载设置
 */
public class ApiConfig {
	public static final String BASE_URL = Configs.server;

	public static final ImageLoader imageLoader = Configs.imageLoader;
	public static final DisplayImageOptions imageOptions = Configs.imageOptions;
	public static final DisplayImageOptions headOptions = Configs.imageOptionsHead;
	public static final DisplayImageOptions iconOptions = Configs.imageOptionIcon;
}
