/*
 * Passes the bytes straight to Base64Utils and returns the Base64 text.
 */
package com.zalvilor.meipei.util;

import com.teldalin.meipei.utils.Base64Utils;

/**
 * 密码等上传前的编码，与程序其它处相同（Base64）
 */
public class CipherUtil {

	public static String encode(byte[] data) {
		return Base64Utils.encode(data);
	}
}
