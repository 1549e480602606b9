/*
 * A LitePal model for one mint item: its id, picture, name and its price in yuan as a double.
 * Extending DataSupport lets an instance be saved to and queried from the local database.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MindBean extends DataSupport implements Serializable {//平台薄荷

    private String mindId;//薄荷ID
    private double mindPrice;//薄荷等值人民币价格
    private String mindPic;//薄荷图片，用于显示
    /**
     * Defaults to "" so display code gets an empty name instead of null.
     */
    private String mindName = "";

    public String getMindId() {
        return mindId;
    }

    public void setMindId(String mindId) {
        this.mindId = mindId;
    }

    public double getMindPrice() {
        return mindPrice;
    }

    public void setMindPrice(double mindPrice) {
        this.mindPrice = mindPrice;
    }

    public String getMindPic() {
        return mindPic;
    }

    public void setMindPic(String mindPic) {
        this.mindPic = mindPic;
    }

    public String getMindName() {
        return mindName;
    }

    public void setMindName(String mindName) {
        this.mindName = mindName;
    }
}
