/*
 * Declares saveUserCommon, whose empty body makes calls do nothing.
 */
package com.teldalin.meipei.utils.litepal;

public class UserCommonHelper {
    public static void saveUserCommon() {
    }
}
