/*
 * Runs ValidateHelper.isChineseString on a fixed Chinese string and prints the Boolean result.
 */
package com.teldalin.meipei.utils;

class ExpressionTest {
    public static void main(String [] args){
        Boolean result=false;
        result=ValidateHelper.isChineseString("中国");
        System.out.println(result);
    }
}
