/*
 * Holds fifteen message codes as String constants numbered "1001" through "1015". Because they are
 * strings, compare them with equals against string codes; an int 1001 or a "1001 " with a trailing
 * space will not match.
 */
package com.zalvilor.meipei.model;

public class ClubConfigs {
    /**
     * Each constant is static final with a literal value, so uses compile into callers as that
     * literal.
     */
    public final static String M_SCORE = "1001";//额外加星
    public final static String M_JOIN = "1002";//加入好友
    public final static String M_NAME_REPEAT = "1003";//名称重复
    public final static String M_NAME_LENGTH = "1004";//名称长度
    public final static String M_COUNT = "1005";//组团总数
    public final static String M_HAS_COMMUNITY = "1006";//已有社团展示
    public final static String M_NO_COMMUNITY = "1007";//无社团展示
    public final static String M_TYPE_TZ = "1008";//部落提示
    public final static String M_NO_PREMISSIONS = "1009";//无权限
    public final static String M_HAS_APPLYFOR = "1010";//通知评论
    public final static String M_EXIT_COMMUNITY = "1011";//退出部落
    public final static String M_FTZ_NUM = "1012";//非部落长点击查看人数
    public final static String M_SIGNIN = "1013";//签到提示
    public final static String M_JS_COMUNITY = "1014";//解散部落
    public final static String M_CL_COMUNITY = "1015";//撤销操作
}
