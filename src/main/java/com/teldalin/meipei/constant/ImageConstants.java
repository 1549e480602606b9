/*
 * Codes for image handling. The request codes sit at 256 and 257, apart from the 0 and 1 scale
 * flags.
 */
package com.teldalin.meipei.constant;

public class ImageConstants {

	/*0=不缩放处理  1=缩放处理*/
	public static final int IMAGE_URL							=				0;
	public static final int IMAGE_SMALL							=				1;

	/* 拍照、相册 请求码 */
	public static final int IMAGE_TAKE_PHOTO					=				256;
	public static final int IMAGE_PHOTO							=				257;
}
