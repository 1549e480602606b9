/*
 * Passes phone, time and key, concatenated in that order, to MD5.md5; encKey does not read the
 * static key field.
 */
package com.teldalin.meipei.utils;

public class Encryption
{
    public static String key = "YOUR_SIGN_KEY";

    // MD5 签名：phone + time + key
    public static String encKey(String phone, String time, String key)
    {
        String sign = phone + time + key;
        return MD5.md5(sign);
    }
}
