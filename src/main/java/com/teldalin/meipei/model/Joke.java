/*
 * Read-only holder for one joke whose two fields are filled only by reflection.
 */
package com.teldalin.meipei.model;

/**
 * 笑话（接口测试用）, filled by Gson; the field names are the JSON keys.
 */
public class Joke {
    /**
     * There is no name mapping, so renaming a field stops it from being filled and it stays null.
     */
    private String comment_author_email;//作者邮箱
    private String comment_content;//笑话内容

    public String getComment_author_email() {
        return comment_author_email;
    }

    public String getComment_content() {
        return comment_content;
    }

    @Override
    public String toString() {
        return "Joke{" +
                "comment_author_email='" + comment_author_email + '\'' +
                ", comment_content='" + comment_content + '\'' +
                '}';
    }
}
