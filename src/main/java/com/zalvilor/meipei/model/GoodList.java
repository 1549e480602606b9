/*
 * Reply with one page of products in good and the total page count in pageSum.
 */
package com.zalvilor.meipei.model;


import java.util.List;

/**
 * 商品列表的返回：code 为 "200" 时 data 里是这一页的商品和总页数
 */
public class GoodList extends DataResponse<GoodList.DataEntity> {

    public static class DataEntity {
        private int pageSum;
        private List<GoodEntity> good;

        public int getPageSum() {
            return pageSum;
        }

        public List<GoodEntity> getGood() {
            return good;
        }
    }
}
