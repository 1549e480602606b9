/*
 * Passes phone and email checks to ValidateHelper; isLegal rejects empty text before it checks for
 * forbidden characters.
 */
package com.zalvilor.meipei.util;

import com.teldalin.meipei.utils.ValidateHelper;

/**
 * 手机号、邮箱与名称的校验
 */
public class PhoneValidator {

	public static boolean isPhoneNumber(String text) {
		return ValidateHelper.isMobilePhone(text);
	}

	public static boolean isEmail(String text) {
		return ValidateHelper.isEmail(text);
	}

	/** 名称不为空且不含不许用的符号 */
	public static boolean isLegal(String text) {
		return !ValidateHelper.isEmpty(text) && !ValidateHelper.isIllegalChar(text);
	}
}
