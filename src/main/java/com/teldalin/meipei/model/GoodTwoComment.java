package com.teldalin.meipei.model;

/**
 * 商品二级评论, filled by Gson from the "two_comment" array of the comment response.
 */
public class GoodTwoComment {
    /**
     * Matches the commentId of the parent GoodComment.
     */
    private String cid;//所属一级评论ID

    public String getCid() {
        return cid;
    }
}
