/*
 * Maps love-wall entries and poster records from protobuf into app models. Love entries take their
 * sender and optional receiver from separate UserTools calls on the same message. Posters are a
 * direct field copy into MpIndexData.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.protobuf.pb.ProPostersRsp;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;

public class LoveWallTools {

    /**
     * The sender is always mapped; the receiver is attached only when the friend common field
     * is set, otherwise the bean carries no receiver.
     */
    public static LoveWallBean toPdLoveData(ProSysRsp.ProLoveData data) {
        LoveWallBean loveWallBean = new LoveWallBean();
        loveWallBean.setLoveId(data.getLoveId());
        loveWallBean.setSendUser(UserTools.toPbUserCommonSend(data));
        loveWallBean.setCreateTime(data.getCreateTime());
        loveWallBean.setType(data.getType());
        // The protobuf content field is stored under the bean's context property.
        loveWallBean.setContext(data.getContent());
        if (data.hasFriendCommon()) {
            loveWallBean.setReceiveUser(UserTools.toPbUserCommonReceive(data));
        }
        return loveWallBean;
    }


    /**
     * Poster pid, pic and content go to mPId, picUrl and context; sorting and showPlace are copied
     * unchanged for the caller to use.
     */
    public static MpIndexData toPdPoster(ProPostersRsp.ProPosters data) {
        MpIndexData mpIndexData = new MpIndexData();
        mpIndexData.setmPId(data.getPid());
        mpIndexData.setType(data.getType());
        mpIndexData.setPicUrl(data.getPic());
        mpIndexData.setSorting(data.getSorting());
        mpIndexData.setContext(data.getContent());
        mpIndexData.setShowPlace(data.getShowPlace());
        return mpIndexData;
    }

}
