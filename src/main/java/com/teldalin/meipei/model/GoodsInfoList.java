/*
 * Wraps a GoodsType list on top of BaseResponse. The list is stored in a field named data but
 * exposed through goodsTypeList accessors.
 */
package com.teldalin.meipei.model;

import java.util.List;

public class GoodsInfoList extends BaseResponse {
    List<GoodsType> data;//商品类别list

    public List<GoodsType> getGoodsTypeList() {
        return data;
    }

    public void setGoodsTypeList(List<GoodsType> goodsTypeList) {
        this.data = goodsTypeList;
    }

    @Override
    public String toString() {
        return "GoodsInfoList{" +
                "data=" + data +
                "} " + super.toString();
    }
}
