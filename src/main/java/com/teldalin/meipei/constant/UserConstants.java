/*
 * Level codes for male and female users, as strings for display and as ints for upgrades. It also
 * holds a few level names and the prefix of the upgrade message. Male and female level strings
 * share the values "1" to "9", so a value alone does not tell the gender.
 */
package com.teldalin.meipei.constant;

public class UserConstants {

	/**
	 * Only male levels 1 to 3 have a name constant.
	 */
	public static final String MAN_LV_1 = "1";
	public static final String MAN_LV_1_NAME = "男生";
	public static final String MAN_LV_2 = "2";
	public static final String MAN_LV_2_NAME = "男人";
	public static final String MAN_LV_3 = "3";
	public static final String MAN_LV_3_NAME = "男神";
	public static final String MAN_LV_4 = "4";
	public static final String MAN_LV_5 = "5";
	public static final String MAN_LV_6 = "6";
	public static final String MAN_LV_7 = "7";
	public static final String MAN_LV_8 = "8";
	public static final String MAN_LV_9 = "9";

	public static final String WOMAN_LV_1 = "1";
	/**
	 * Level 1 is the only female level with a name, and its name differs from the male level 1
	 * name.
	 */
	public static final String WOMAN_LV_1_NAME = "女神";
	public static final String WOMAN_LV_2 = "2";
	public static final String WOMAN_LV_3 = "3";
	public static final String WOMAN_LV_4 = "4";
	public static final String WOMAN_LV_5 = "5";
	public static final String WOMAN_LV_6 = "6";
	public static final String WOMAN_LV_7 = "7";
	public static final String WOMAN_LV_8 = "8";
	public static final String WOMAN_LV_9 = "9";

	/*   升级用    */
	public static final int INT_MAN_LV_1 = 1;
	/**
	 * Each int level equals its string twin once parsed; for example Integer.parseInt(MAN_LV_2)
	 * gives 2, the value of INT_MAN_LV_2.
	 */
	public static final int INT_MAN_LV_2 = 2;
	public static final int INT_MAN_LV_3 = 3;
	public static final int INT_MAN_LV_4 = 4;
	public static final int INT_MAN_LV_5 = 5;
	public static final int INT_MAN_LV_6 = 6;
	public static final int INT_MAN_LV_7 = 7;
	public static final int INT_MAN_LV_8 = 8;
	public static final int INT_MAN_LV_9 = 9;

	public static final int INT_WOMAN_LV_1 = 1;
	public static final int INT_WOMAN_LV_2 = 2;
	public static final int INT_WOMAN_LV_3 = 3;
	public static final int INT_WOMAN_LV_4 = 4;
	public static final int INT_WOMAN_LV_5 = 5;
	public static final int INT_WOMAN_LV_6 = 6;
	public static final int INT_WOMAN_LV_7 = 7;
	public static final int INT_WOMAN_LV_8 = 8;
	public static final int INT_WOMAN_LV_9 = 9;

	/**
	 * LV_TIPS + MAN_LV_3_NAME gives the full sentence 恭喜您升级为男神, so a level name is appended
	 * straight after this prefix with no separator.
	 */
	public static final String LV_TIPS = "恭喜您升级为";



}
