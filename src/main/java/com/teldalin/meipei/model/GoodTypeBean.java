/*
 * Two read-only strings with no setters, so only reflection fills them.
 */
package com.teldalin.meipei.model;

/**
 * 商品类别, filled by Gson from the "data" array of the goods type response.
 */
public class GoodTypeBean {
    private String typeId;//类别ID
    private String typeName;//类别名称

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
