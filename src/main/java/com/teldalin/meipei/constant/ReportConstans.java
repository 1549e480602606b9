/*
 * Report target codes 1 to 4: topic, user, comment, and reply to a comment.
 */
package com.teldalin.meipei.constant;

public class ReportConstans {
	/*举报话题*/
	public static final int REPORT_TOPICE 					=	1;
	/*举报用户*/
	public static final int REPORT_USER 					=	2;
	/*举报评论*/
	public static final int REPORT_COMMENT 					=	3;
	/*举报回复*/
	public static final int REPORT_COMMENT_TWO 				=	4;
}
