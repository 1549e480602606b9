/*
 * Wraps Android's Base64 with NO_WRAP, so the result is a single line with no trailing newline.
 */
package com.teldalin.meipei.utils;

import android.util.Base64;

/**
 * Base64 编码（登录、注册、改密时的密码即以此形式发送）。
 */
public class Base64Utils {

    /**
     * 标准 Base64（RFC 4648，带 = 补位，不换行），例如 "123456" 的字节得到 "MTIzNDU2"。
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
