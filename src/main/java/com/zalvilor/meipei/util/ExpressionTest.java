/*
 * Runs ValidateHelper.isChineseString on a sample string and prints the Boolean result.
 */
package com.zalvilor.meipei.util;

class ExpressionTest {

	public static void main(String[] args) {
		Boolean isCheck = false;
		isCheck = ValidateHelper.isChineseString("中国");
		System.out.println(isCheck);

	}
}
