/*
 * Holds the text of one sample list row.
 */
package com.teldalin.meipei.model;

/**
 * RecyclerView 示例页的条目。
 */
public class SampleBean {
    private String content;//显示内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
