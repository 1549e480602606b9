/*
 * Copies system parameter key-value pairs and mind records from protobuf into SysParams and
 * MindBean, one field at a time with no defaults or checks.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;

public class SysTools {

    public static SysParams toPdSysParams(ProSysRsp.ProSysParam data) {
        SysParams sysParams = new SysParams();
        sysParams.setKey(data.getKey());
        sysParams.setValue(data.getValue());
        return sysParams;
    }

    /**
     * 心情管理
     */
    public static MindBean toPdMindData(ProSysRsp.ProMindData data) {
        MindBean mindBean = new MindBean();
        // The protobuf id, name, pic and price map to the mind-prefixed bean fields.
        mindBean.setMindId(data.getId());
        mindBean.setMindName(data.getName());
        mindBean.setMindPic(data.getPic());
        mindBean.setMindPrice(data.getPrice());
        return mindBean;
    }



}
