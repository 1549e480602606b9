/*
 * Copies a protobuf order record's time, money, count and type into a MyOrderBean; toPdRedBag here
 * builds an order bean, not a red-bag model.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;

public class MyOrderTools {

    public static MyOrderBean toPdRedBag(ProOrderRsp.ProOrderData data) {
        MyOrderBean myOrderBean=new MyOrderBean();
        myOrderBean.setTime(data.getTime());
        myOrderBean.setMoney(data.getMoney());
        myOrderBean.setNum(data.getNum());
        myOrderBean.setType(data.getType());
        return myOrderBean;
    }

}
