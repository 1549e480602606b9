/*
 * Holds comments and second-level comments as two separate flat lists in package-private fields,
 * unlike GoodCommentBean which attaches replies to one comment.
 */
package com.teldalin.meipei.model;

import java.util.List;

public class GoodCommentListBean {
    List<GoodComment> comment;
    List<GoodTwoComment> two_comment;

    public List<GoodComment> getComment() {
        return comment;
    }

    public void setComment(List<GoodComment> comment) {
        this.comment = comment;
    }

    public List<GoodTwoComment> getTwo_comment() {
        return two_comment;
    }

    public void setTwo_comment(List<GoodTwoComment> two_comment) {
        this.two_comment = two_comment;
    }
}
