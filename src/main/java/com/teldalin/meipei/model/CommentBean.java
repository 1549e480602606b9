/*
 * Serializable pairing of one comment's data with its target entries, set whole or added one at a
 * time.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Serializable {
	private CommentDataBean commentDataBean;
    private List<CommentTargetBean> commentTargetBean;

    public List<CommentTargetBean> getCommentTargetBean() {
        return commentTargetBean;
    }

    public void setCommentTargetBean(List<CommentTargetBean> commentTargetBean) {
        this.commentTargetBean = commentTargetBean;
    }

    public CommentDataBean getCommentDataBean() {
        return commentDataBean;
    }

    public void setCommentDataBean(CommentDataBean commentDataBean) {
        this.commentDataBean = commentDataBean;
    }

    /**
     * Creates the list lazily on first add, so adding works even when no list was set; a list
     * passed to the setter is appended to directly.
     */
    public void addTargetBean(CommentTargetBean targetBean) {
        if (commentTargetBean == null) {
            commentTargetBean = new ArrayList<>(16);
        }
        commentTargetBean.add(targetBean);
    }
}
