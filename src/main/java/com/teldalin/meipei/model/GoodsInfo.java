/*
 * Carries one product's details as a typed response object on top of BaseResponse. Price is a
 * float, and popularity, state, number and the free-postage threshold are ints. Values start at
 * Java defaults, null for strings and 0 for numbers, so an unset state reads as 0, which matches
 * none of the listed status codes. toString joins the fields into one line for logging.
 */
package com.teldalin.meipei.model;

public class GoodsInfo extends BaseResponse {
    private String goodId;//商品ID
    private String goodName;//商品名称
    private String typeId;//商品类别（默认0）
    private String keyWord;//商品搜索关键词
    /**
     * A float keeps only about seven significant digits and cannot store most decimal fractions
     * exactly; 0.1f is slightly off, for example. Sums of several prices can therefore drift by a
     * cent, so round before display or comparison.
     */
    private float price;//商品价格
    private int popular;//商品热度
    private String picture1;//商品首图
    private String picture2;//商品第二张图
    private String picture3;//商品第三张图
    private String description;//商品描述
    private String picContent;//商品图文详情
    private String goodParam;//商品参数
    private int state;//商品状态：1  正常  2  下架 3 下线（默认1）
    private int goodNo;//商品编号
    private String createTime;//商品创建时间
    /**
     * This is an int while price is a float, so comparing them widens toPrice to float. A
     * threshold of 99 against a price of 98.5f gives 98.5 < 99.0, which means the price is below
     * the free-postage line.
     */
    private int toPrice;//商品包邮价格
    /**
     * To get the separate ids, split on the asterisk with an escaped pattern such as split("\\*").
     * String.split takes a regular expression, and a bare "*" throws PatternSyntaxException. With
     * the escaped pattern, "12*34" yields ["12", "34"].
     */
    private String noFreeCity;//不包邮城市id值，每个城市中间用*来分隔
    private String postage;//商品邮费
    private String common;//商品评分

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPopular() {
        return popular;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(int goodNo) {
        this.goodNo = goodNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getToPrice() {
        return toPrice;
    }

    public void setToPrice(int toPrice) {
        this.toPrice = toPrice;
    }

    public String getNoFreeCity() {
        return noFreeCity;
    }

    public void setNoFreeCity(String noFreeCity) {
        this.noFreeCity = noFreeCity;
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

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the numeric ones, so price 9.9f shows
        // as price='9.9' and a null string shows as goodId='null'.
        return "GoodInfo{" +
                "goodId='" + goodId + '\'' +
                ", goodName='" + goodName + '\'' +
                ", typeId='" + typeId + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", price='" + price + '\'' +
                ", popular='" + popular + '\'' +
                ", picture1='" + picture1 + '\'' +
                ", picture2='" + picture2 + '\'' +
                ", picture3='" + picture3 + '\'' +
                ", description='" + description + '\'' +
                ", picContent='" + picContent + '\'' +
                ", goodParam='" + goodParam + '\'' +
                ", goodNo='" + goodNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", toPrice='" + toPrice + '\'' +
                ", noFreeCity='" + noFreeCity + '\'' +
                ", postage='" + postage + '\'' +
                ", common='" + common + '\'' +
                '}';
    }
}
