/*
 * Converts three protobuf records from one response type into app models. List entries and full
 * detail become BlessBean, and flower entries become BlessFlowers. The user part of each is handed
 * to UserTools.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.protobuf.pb.ProVindicateRsp;

public class BlessTools {

    /**
     * The order id becomes the bless id. The sender comes from UserTools given the whole record,
     * while the recipient is kept only as a name, not a user object.
     */
    public static BlessBean toPdBless(ProVindicateRsp.ProVindData data){
        BlessBean blessBean=new BlessBean();
        blessBean.setFromUserCommon(UserTools.toPbUserCommon(data));
        blessBean.setBlessId(data.getOrderId());
        blessBean.setContent(data.getContent());
        blessBean.setTime(data.getTime());
        blessBean.setToUserName(data.getToName());
        return blessBean;
    }

    public static BlessBean toPdBlessInfo(ProVindicateRsp.ProVindInfoData data){
        BlessBean mBlessBean=new BlessBean();
        // Unlike the list form, both sender and recipient become user objects, built by separate
        // UserTools calls on the same record.
        mBlessBean.setFromUserCommon(UserTools.toPbUserCommonFrom(data));
        mBlessBean.setTime(data.getTime());
        mBlessBean.setContent(data.getContent());
        mBlessBean.setToUserCommon(UserTools.toPbUserCommonTo(data));
        mBlessBean.setTopKind(data.getTopKind());
        mBlessBean.setGitfKind(data.getGitfKind());
        mBlessBean.setAmount(data.getAmount());
        mBlessBean.setFlowers(data.getFlowers());
        mBlessBean.setLookNum(data.getLookNum());
        return mBlessBean;
    }

    public static BlessFlowers toPdFlowers(ProVindicateRsp.ProVindDetailData data){
        BlessFlowers blessFlowers=new BlessFlowers();
        blessFlowers.setUserCommon(UserTools.toPbUserCommon(data));
        blessFlowers.setContent(data.getContent());
        // The flowers count is stored as num and the row id as the flower id.
        blessFlowers.setNum(data.getFlowers());
        blessFlowers.setFlowerId(data.getRowId());
        return blessFlowers;
    }

}
