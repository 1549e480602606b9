/*
 * Converts red-bag protobuf messages into app models: a sent red bag becomes a RedGagBean and one
 * claim record becomes a RedGagDetailList. In both, the user fields come from UserTools given the
 * whole message.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.protobuf.pb.ProRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBagRsp;

public class RedBagTools {

    public static RedGagBean toPdRedBag(ProRedBag.ProRedBagCom data) {
        RedGagBean redGagBean = new RedGagBean();
        // Rid becomes the red bag id and sendtime the send time; num is copied unchanged.
        redGagBean.setRedGagId(data.getRid());
        redGagBean.setComments(data.getComments());
        redGagBean.setSendTime(data.getSendtime());
        redGagBean.setSendUser(UserTools.toPbUserCommon(data));
        redGagBean.setNum(data.getNum());
        return redGagBean;
    }

    public static RedGagDetailList toPdDetailRedBagRspp(ProRedBagRsp.ProDetailRedBagRsp data) {
        RedGagDetailList redGagDetailList = new RedGagDetailList();
        redGagDetailList.setRobUser(UserTools.toPbUserCommon(data));
        // AmountDetail and usetimeDetail become the amount and time for the rob user on this
        // detail entry.
        redGagDetailList.setAmount(data.getAmountDetail());
        redGagDetailList.setTime(data.getUsetimeDetail());
        return redGagDetailList;
    }

}
