/*
 * Builds a HoneyBean from a protobuf honey record: the user part comes from UserTools given the
 * whole record, and demo is copied as is.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;

public class HoneyTools {

    public static HoneyBean toPdHoneyData(ProUserRsp.ProHoneyData data) {
        HoneyBean honeyBean = new HoneyBean();
        honeyBean.setUserCommon(UserTools.toPbUserCommon(data));
        honeyBean.setDemo(data.getDemo());
        return honeyBean;
    }

}
