/*
 * Holds compiled, reusable regex patterns. isIllegalChar uses find, so one bad character anywhere
 * counts, while the other checks use matches and require the whole string to fit.
 */
package com.teldalin.meipei.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、昵称与社团名中的字符。传入 null 时各方法按“不合格”处理（isEmpty 为 true）。
 */
public class ValidateHelper {

    /** 大陆手机号：11 位，1 开头，第二位 3-9。 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** 只有汉字。 */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /** 只有汉字、字母和数字。 */
    private static final Pattern CHINESE_ENGLISH = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]+$");

    /** 昵称里不许出现的标点符号（半角与全角）。 */
    private static final Pattern ILLEGAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\\\\\[\\].<>/?\"～！＠＃￥％…＆＊（）—＋｜｛｝【】‘’；：“”。，、？《》]");

    /**
     * null、空串或只有空白时为 true。
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 是否为手机号，例如 "13800138000" 为 true，"12800138000" 与 "1380013800" 为 false。
     */
    public static boolean isMobilePhone(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * 是否为邮箱地址，例如 "user@mail.example.com"。
     */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 是否含有不许用在昵称里的符号，例如 "小明!" 为 true，"小明_01" 为 false。
     */
    public static boolean isIllegalChar(String text) {
        // Underscore, hyphen and space are not in ILLEGAL_CHAR, so they are allowed in nicknames.
        return text != null && ILLEGAL_CHAR.matcher(text).find();
    }

    /**
     * 是否只由汉字、字母和数字组成（不能为空串）。
     */
    public static boolean isChineseEnglishString(String text) {
        return text != null && CHINESE_ENGLISH.matcher(text).matches();
    }

    /**
     * 是否只由汉字组成（不能为空串）。
     */
    public static boolean isChineseString(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }
}
