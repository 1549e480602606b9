/*
 * Read-only holder for one product comment; there are no setters, so only reflection fills the
 * fields.
 */
package com.teldalin.meipei.model;

/**
 * 商品一级评论, filled by Gson from the "comment" array of the comment response. Every value is
 * text, user id and time included.
 */
public class GoodComment {
    private String commentId;//评论ID
    /**
     * Text, so comparing it with a numeric user id needs a conversion first.
     */
    private String userId;//评论用户ID
    private String userName;//评论用户名称
    private String userPic;//评论用户头像URL
    private String comment;//评论内容
    /**
     * In seconds; callers append "000" to get milliseconds.
     */
    private String createTime;//评论时间

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getComment() {
        return comment;
    }

    /**
     * For example "1500000000" with "000" appended becomes "1500000000000" milliseconds.
     */
    public String getCreateTime() {
        return createTime;
    }
}
