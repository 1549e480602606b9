/*
 * One home-page poster. Extending DataSupport gives it LitePal's save and query methods; most
 * fields have setters only, while type, picUrl and context can be read back.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 首页海报（轮播图）。Saved locally through LitePal as the offline copy of the poster list.
 */
public class MpIndexData extends DataSupport {
    private String mPId;//海报ID
    private int type;//海报类型
    private String picUrl;//海报图片
    /**
     * Stored as given; nothing here orders posters by it.
     */
    private int sorting;//排序
    private String context;//海报内容
    private int showPlace;//显示位置

    public void setmPId(String mPId) {
        this.mPId = mPId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setShowPlace(int showPlace) {
        this.showPlace = showPlace;
    }

    public int getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContext() {
        return context;
    }
}
