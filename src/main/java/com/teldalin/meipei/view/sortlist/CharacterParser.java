/*
 * Turns Chinese characters into lowercase pinyin initials. Each char is encoded in GB2312, and the
 * range of LETTER_START that its two-byte code falls in is found; LETTERS gives the letter for
 * that range. getSelling trims the text and runs convert on each char. ASCII, characters outside
 * GB2312 and codes outside the table pass through unchanged. There is one shared instance, and it
 * holds no mutable state.
 */
package com.teldalin.meipei.view.sortlist;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于好友列表按字母排序。
 * GB2312 一级汉字按拼音排列，每个声母区间从下表中的编码开始，据此查出首字母；
 * 二级汉字（按部首排列）和表外的字原样保留，英文和数字也原样保留。
 * 例如 "张三" 得到 "zs"，"Tom" 得到 "Tom"。
 */
public class CharacterParser {

    /**
     * 各首字母在 GB2312 中第一个汉字的编码（高字节 * 256 + 低字节），最后一个是一级汉字的结束
     */
    private static final int[] LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};

    /**
     * 与 LETTER_START 一一对应（拼音没有以 i、u、v 开头的字）
     */
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'};

    private static CharacterParser sInstance = new CharacterParser();

    public static CharacterParser getInstance() {
        return sInstance;
    }

    private CharacterParser() {
    }

    /**
     * 单个字的拼音首字母（小写）；查不到时返回该字本身
     */
    public String convert(char ch) {
        // ASCII characters skip the encoding step, so letters, digits and punctuation come back
        // unchanged.
        if (ch < 0x80) {
            return String.valueOf(ch);
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(ch);
        }
        // Only two-byte GB2312 encodings can fall inside the table.
        if (bytes.length != 2) {
            // GB2312 中没有的字会编成 "?"
            return String.valueOf(ch);
        }
        // Java bytes are signed, so & 0xff gives 0 to 255 before the high byte is shifted up by 8.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            // Each range runs from its start up to, but not including, the next start, which is
            // why LETTER_START has one more entry than LETTERS. A code at or past the last entry
            // matches nothing.
            if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                return String.valueOf(LETTERS[i]);
            }
        }
        return String.valueOf(ch);
    }

    /**
     * 把一段文字中的汉字换成拼音首字母，其他字符不变；null 返回空串
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        // Leading and trailing whitespace is dropped; spaces inside the text stay.
        String text = chs.trim();
        for (int i = 0; i < text.length(); i++) {
            buffer.append(convert(text.charAt(i)));
        }
        return buffer.toString();
    }
}
