/*
 * Builds the emoji list once in a static initializer. Each range is expanded inclusively and in
 * order, then the listed extras are appended, and each code point becomes a FaceText holding its
 * string.
 */
package com.teldalin.meipei.utils;

import com.teldalin.meipei.model.FaceText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表情列表。表情就是 Unicode emoji 字符：选中后原样插进输入框、随正文发给服务器，显示时由系统字体画出，
 * 不需要图片资源。表情面板每页 21 个、共 6 页，所以列表正好 126 个。
 */
public class FaceTextUtils {

    /**
     * 表情的码位，按面板顺序：笑脸、猫脸、手势、心、礼物与其他。
     */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F637}, // 笑脸 56
            {0x1F638, 0x1F640}, // 猫脸 9
            {0x1F645, 0x1F64F}, // 手势 11
            {0x1F446, 0x1F450}, // 手 11
            {0x1F493, 0x1F49F}, // 心 13
    };

    private static final int[] OTHERS = {
            0x1F48B, 0x1F48C, 0x1F48D, 0x1F48E, 0x1F490, 0x1F339, 0x1F337, 0x1F338, 0x1F33B,
            0x1F382, 0x1F381, 0x1F388, 0x1F389, 0x1F370, 0x1F37A, 0x1F377, 0x2615, 0x1F31E,
            0x1F319, 0x1F31F, 0x1F4A4, 0x1F4A2, 0x1F4A6, 0x1F4A8, 0x1F4AA, 0x1F525, // 26
    };

    /**
     * 全部表情（只读），每个 FaceText.text 是一个 emoji 字符串。
     */
    public static final List<FaceText> faceTexts;

    static {
        List<FaceText> list = new ArrayList<>();
        for (int[] range : RANGES) {
            // Bounds are inclusive: 0x1F600 to 0x1F637 is 0x37 + 1 = 56 entries. The five ranges
            // give 100 entries, plus 26 extras, for 126.
            for (int cp = range[0]; cp <= range[1]; cp++) {
                // Character.toChars gives a surrogate pair for code points above 0xFFFF, so most
                // entries are two chars long, while 0x2615 gives one.
                list.add(new FaceText(new String(Character.toChars(cp))));
            }
        }
        for (int cp : OTHERS) {
            list.add(new FaceText(new String(Character.toChars(cp))));
        }
        faceTexts = Collections.unmodifiableList(list);
    }
}
