/*
 * Groups one GoodComment with its GoodTwoComment list; unlike CommentBean it is not Serializable.
 */
package com.teldalin.meipei.model;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentBean {
    private GoodComment goodComment;
    private List<GoodTwoComment> goodTwoComments;

    public GoodComment getGoodComment() {
        return goodComment;
    }

    public void setGoodComment(GoodComment goodComment) {
        this.goodComment = goodComment;
    }

    public List<GoodTwoComment> getGoodTwoComments() {
        return goodTwoComments;
    }

    public void setGoodTwoComments(List<GoodTwoComment> goodTwoComments) {
        this.goodTwoComments = goodTwoComments;
    }

    /**
     * Lazily creates the list with initial capacity 16 on first add; the capacity is only a
     * starting size and the list grows past it.
     */
    public void addTargetBean(GoodTwoComment targetBean) {
        if (goodTwoComments == null) {
            goodTwoComments = new ArrayList<GoodTwoComment>(16);
        }
        goodTwoComments.add(targetBean);
    }
}
