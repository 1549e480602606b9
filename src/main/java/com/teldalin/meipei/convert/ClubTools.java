/*
 * Maps club protobuf messages into app beans: ranking entries, the current user's club details,
 * join requests and member entries. Only the details mapping does more than copy fields. It
 * converts the embedded user list through UserTools and replaces absent optional fields with
 * marker values, so callers can tell a missing field from a sent one.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.model.ClubMyDetailsBean;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.protobuf.pb.ProClubRsp;
import com.teldalin.meipei.protobuf.pb.ProCommon;

import java.util.ArrayList;
import java.util.List;

public class ClubTools {

    public static ClubListBean toPdRankClub(ProClubRsp.ProRankClub data) {
        ClubListBean clubListBean = new ClubListBean();
        // Cid, name, headpic, dayscore and usernum map to the club id, name, head picture, day
        // score and member count.
        clubListBean.setClubId(data.getCid());
        clubListBean.setClubName(data.getName());
        clubListBean.setClubHeadPic(data.getHeadpic());
        clubListBean.setDayScore(data.getDayscore());
        clubListBean.setClubMemberNum(data.getUsernum());
        return clubListBean;
    }

    public static ClubMyDetailsBean toPdMyClub(ProClubRsp.ProtherClub data) {
        ClubMyDetailsBean clubMyDetailsBean = new ClubMyDetailsBean();
        // Each ProUserCommon in the repeated field is converted in order; an empty repeated field
        // yields an empty list on the bean, not null.
        List<ProCommon.ProUserCommon> proUserCommons = data.getUserCommonList();
        List<UserCommon> userCommons = new ArrayList<>();
        for (ProCommon.ProUserCommon userCommon : proUserCommons) {
            userCommons.add(UserTools.toPbUserCommon(userCommon));
        }
        clubMyDetailsBean.setUserCommon(userCommons);
        // Role uses -1 to mark absence, because the plain getter would return the field's default,
        // which could not be told apart from a real role.
        if (data.hasRole()) {
            clubMyDetailsBean.setRole(data.getRole());
        } else {
            clubMyDetailsBean.setRole(-1);
        }
        if (data.hasSignin()) {
            // Signin is kept as a string: "true" or "false" when sent, "-1" when absent.
            clubMyDetailsBean.setIsSignin(String.valueOf(data.getSignin()));
        } else {
            clubMyDetailsBean.setIsSignin("-1");
        }
        // Ranking, score, count, picture, affiche and group id are copied without presence checks,
        // so unset fields arrive as protobuf defaults.
        clubMyDetailsBean.setRanking(data.getMyranking());
        clubMyDetailsBean.setDayScore(data.getDayscore());
        clubMyDetailsBean.setMemberCount(data.getCount());
        clubMyDetailsBean.setClubPic(data.getClubpic());
        clubMyDetailsBean.setAffiche(data.getAffiche());
        // An absent club id is stored as 0, so callers test the bean for 0 rather than checking
        // presence.
        if (data.hasCid()) {
            clubMyDetailsBean.setClubId(data.getCid());
        } else {
            clubMyDetailsBean.setClubId(0);
        }
        clubMyDetailsBean.setGroupId(data.getGroupid());
        return clubMyDetailsBean;
    }

    public static ClubRequestListBean toPdRequest(ProClubRsp.ProRequest data) {
        ClubRequestListBean clubRequestListBean = new ClubRequestListBean();
        clubRequestListBean.setClubName(data.getClubname());
        // Type and value are copied as sent; the requesting user's fields come from UserTools
        // reading the same message.
        clubRequestListBean.setRequestType(data.getType());
        clubRequestListBean.setUserCommon(UserTools.toPbUserCommon(data));
        clubRequestListBean.setValue(data.getValue());
        return clubRequestListBean;
    }

    public static ClubMemberListBean toPdMembers(ProClubRsp.ProMembers data) {
        ClubMemberListBean memberListBean = new ClubMemberListBean();
        // Hisscore and role are copied directly, with no -1 fallback for a missing role as in
        // toPdMyClub.
        memberListBean.setHisscore(data.getHisscore());
        memberListBean.setRole(data.getRole());
        memberListBean.setUserCommon(UserTools.toPbUserCommon(data));
        return memberListBean;
    }

}
