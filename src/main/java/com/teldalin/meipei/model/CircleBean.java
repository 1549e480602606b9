/*
 * Extending DataSupport gives this bean LitePal's save and query methods, with one table column
 * per mapped field. The rest is plain getters and setters.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 小圈。Saved locally through LitePal (saveAll / findAll) as the offline copy of the circle list.
 */
public class CircleBean extends DataSupport {
    /**
     * Numeric id, unlike the text ids of many other beans here, so compare it with ==.
     */
    private long circleId;//小圈ID
    private String circleName;//小圈名称
    private String circlePic;//小圈图片
    private String circleDesc;//小圈描述
    private int dayCount;//今日话题数

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCirclePic() {
        return circlePic;
    }

    public void setCirclePic(String circlePic) {
        this.circlePic = circlePic;
    }

    public String getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc = circleDesc;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }
}
