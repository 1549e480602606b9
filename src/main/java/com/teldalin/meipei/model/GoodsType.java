/*
 * Read-only category entry whose two fields are set only by reflection.
 */
package com.teldalin.meipei.model;

/**
 * 商品类别, filled by Gson as an element of the "data" list of GoodsInfoList.
 */
public class GoodsType {
    private String typeId;//类别ID
    private String typeName;//类别名称

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return "GoodsType{" +
                "typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
