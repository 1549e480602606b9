/*
 * Holds one product's fields as plain strings so it can be passed between screens or stored
 * through Java serialization. Every value is text here, including price, popularity, state and
 * postage, so any arithmetic or comparison needs the caller to parse it first. GoodsInfo carries a
 * near-identical set of fields with numeric types.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field then makes bytes written under the earlier shape fail to read back.
 */
public class GoodsBean implements Serializable {
    private String goodId;//商品ID
    /**
     * Starts as an empty string, so getGoodName returns "" rather than null until a caller
     * explicitly sets null; every other field starts as null.
     */
    private String goodName = "";//商品名称
    private String typeId;//商品类别（默认0）
    private String keyWord;//商品搜索关键词
    /**
     * Because price and toPrice are strings, comparing them as text misorders values: "9.9" sorts
     * after "10". Parse both before deciding whether free postage applies.
     */
    private String price;//商品价格
    private String popular;//商品热度
    private String picture1;//商品首图
    private String picture2;//商品第二张图
    private String picture3;//商品第三张图
    private String picContent;//商品图文详情
    private String goodParam;//商品参数
    /**
     * Stored as text, so a check for status 1 must compare against "1" with equals, not ==, or
     * parse the value first.
     */
    private String state;//商品状态：1  正常  2  下架 3 下线（默认1）
    private String goodNo;//商品编号
    private String createTime;//商品创建时间
    private String toPrice;//商品包邮价格
    private String postage;//商品邮费
    private String common;//商品评分

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicContent() {
        return picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public String getGoodParam() {
        return goodParam;
    }

    public void setGoodParam(String goodParam) {
        this.goodParam = goodParam;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getToPrice() {
        return toPrice;
    }

    public void setToPrice(String toPrice) {
        this.toPrice = toPrice;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }


    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPopular() {
        return popular;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

}
