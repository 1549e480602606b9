/*
 * Hashes a string's UTF-8 bytes with MessageDigest and turns the 16 digest bytes into 32 lowercase
 * hex characters through a lookup table.
 */
package com.teldalin.meipei.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字符串按 UTF-8 取 MD5，返回 32 位小写十六进制，例如 "abc" 得到
     * "900150983cd24fb0d6963f7d28e17f72"。
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f removes the sign extension from >>: byte 0x90 is -112, >> 4 gives -7,
                // and -7 & 0x0f is 9, so the byte is written as "9" then "0".
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
