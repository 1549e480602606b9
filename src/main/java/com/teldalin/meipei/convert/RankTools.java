/*
 * Builds a RankBean from a protobuf ranking entry, taking the user part from UserTools given the
 * whole entry and copying the score directly.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.protobuf.pb.ProRankRsp;

public class RankTools {

    public static RankBean toPdRankData(ProRankRsp.ProRankDataRsp data) {
        RankBean rankBean = new RankBean();
        rankBean.setUserCommon(UserTools.toPbUserCommon(data));
        rankBean.setScore(data.getScore());
        return rankBean;
    }

}
