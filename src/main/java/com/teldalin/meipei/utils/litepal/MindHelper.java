/*
 * Looks up a single MindBean in LitePal by price or by id. Each method returns null unless exactly
 * one row matches, so duplicate rows also give null.
 */
package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.MindBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MindHelper {
    public static MindBean getMindByMoney(String money) {
        List<MindBean> list = DataSupport.where("mindPrice = ? ", money)
                .find(MindBean.class);
        if (list.size() == 1)
            return list.get(0);
        else
            return null;
    }

    public static MindBean getMindById(String Id) {
        List<MindBean> list = DataSupport.where("mindId = ? ", Id)
                .find(MindBean.class);
        if (list.size() == 1)
            return list.get(0);
        else
            return null;
    }
}
