/*
 * Read-only holder for one product reply, filled only by reflection and linked to its parent only
 * through cid.
 */
package com.teldalin.meipei.model;

/**
 * 商品二级评论, filled by Gson from the "two_comment" array of the comment response.
 */
public class GoodTwoComment {
    /**
     * Matches the commentId of the parent GoodComment.
     */
    private String cid;//所属一级评论ID
    private String userName;//回复用户名称
    private String comment;//回复内容

    public String getCid() {
        return cid;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
