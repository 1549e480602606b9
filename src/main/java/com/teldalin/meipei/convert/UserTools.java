/*
 * Copies user fields out of protobuf response messages into the app's own UserCommon and UserData
 * model objects, with one static converter per source message type. Each toPbUserCommon-style
 * method allocates a fresh UserCommon and copies the same six fields (uid, attributes, clubName,
 * head, name, and isCrown into crown) from whichever nested user message the source carries. The
 * two toPbUserData methods build a UserData, hand the embedded user to a toPbUserCommon overload,
 * then copy profile fields. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.protobuf.pb.ProClubRsp;
import com.teldalin.meipei.protobuf.pb.ProCommon;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProRankRsp;
import com.teldalin.meipei.protobuf.pb.ProRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBagRsp;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.teldalin.meipei.protobuf.pb.ProVindicateRsp;

/**
 * Holds only static methods; Java picks the toPbUserCommon overload from the compile-time type of
 * the argument, so a new source message type needs its own overload rather than an edit to an
 * existing one.
 */
public class UserTools  {

    /**
     * Reads the user from the ProFindBack's nested userCommon message; toPbUserData(ProFindBack)
     * below relies on this overload for its embedded user. A null data throws NullPointerException
     * on the first getter, as in every converter here.
     */
    public static UserCommon toPbUserCommon(ProUserRsp.ProFindBack data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        // The source field is isCrown while the model setter is setCrown, so a search for one name
        // will not find the other; the same mapping recurs in every converter.
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProTopicRsp.ProTopicData data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProTopicRsp.ProCommentData data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProCommon.ProUserCommon data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUid());
        userCommon.setAttributes(data.getAttributes());
        userCommon.setClubName(data.getClubName());
        userCommon.setCrown(data.getIsCrown());
        userCommon.setHead(data.getHead());
        userCommon.setName(data.getName());
        return userCommon;
    }

    /**
     * Club request and club member messages each carry their own userCommon; this overload and the
     * next are the same copy, so a field added to UserCommon has to be added to both.
     */
    public static UserCommon toPbUserCommon(ProClubRsp.ProRequest data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProClubRsp.ProMembers data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProOrderRsp.ProTaskData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }


    public static UserCommon toPbUserCommon(ProRedBag.ProRedBagCom data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProRankRsp.ProRankDataRsp data) {
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    /**
     * Same six-field copy as the overloads above, only under a different local name; the returned
     * object has the same shape.
     */
    public static UserCommon toPbUserCommon(ProUserRsp.ProHoneyData data) {
        UserCommon pbUserCommon = new UserCommon();
        pbUserCommon.setUid(data.getUserCommon().getUid());
        pbUserCommon.setAttributes(data.getUserCommon().getAttributes());
        pbUserCommon.setClubName(data.getUserCommon().getClubName());
        pbUserCommon.setCrown(data.getUserCommon().getIsCrown());
        pbUserCommon.setHead(data.getUserCommon().getHead());
        pbUserCommon.setName(data.getUserCommon().getName());
        return pbUserCommon;
    }

    public static UserCommon toPbUserCommon(ProRedBagRsp.ProRobRedBagRsp data) {
        UserCommon pbUserCommon = new UserCommon();
        pbUserCommon.setUid(data.getUserCommon().getUid());
        pbUserCommon.setAttributes(data.getUserCommon().getAttributes());
        pbUserCommon.setClubName(data.getUserCommon().getClubName());
        pbUserCommon.setCrown(data.getUserCommon().getIsCrown());
        pbUserCommon.setHead(data.getUserCommon().getHead());
        pbUserCommon.setName(data.getUserCommon().getName());
        return pbUserCommon;
    }

    /**
     * Reads userCommonDetail instead of userCommon, so for a red-bag detail message the returned
     * user is whoever that field holds; a rename of the nested field must be made here and not in
     * the sibling ProRobRedBagRsp overload.
     */
    public static UserCommon toPbUserCommon(ProRedBagRsp.ProDetailRedBagRsp data) {
        UserCommon pbUserCommon = new UserCommon();
        pbUserCommon.setUid(data.getUserCommonDetail().getUid());
        pbUserCommon.setAttributes(data.getUserCommonDetail().getAttributes());
        pbUserCommon.setClubName(data.getUserCommonDetail().getClubName());
        pbUserCommon.setCrown(data.getUserCommonDetail().getIsCrown());
        pbUserCommon.setHead(data.getUserCommonDetail().getHead());
        pbUserCommon.setName(data.getUserCommonDetail().getName());
        return pbUserCommon;
    }

    /**
     * The user is taken from payUser, not userCommon as in the ProTaskData overload above, so the
     * two order messages yield users from differently named fields.
     */
    public static UserCommon toPbUserCommon(ProOrderRsp.ProUserTaskData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getPayUser().getUid());
        userCommon.setAttributes(data.getPayUser().getAttributes());
        userCommon.setClubName(data.getPayUser().getClubName());
        userCommon.setCrown(data.getPayUser().getIsCrown());
        userCommon.setHead(data.getPayUser().getHead());
        userCommon.setName(data.getPayUser().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProVindicateRsp.ProVindData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    public static UserCommon toPbUserCommon(ProVindicateRsp.ProVindDetailData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    /**
     * Named toPbUserCommonFrom rather than overloaded because its sibling toPbUserCommonTo takes
     * the same ProVindInfoData parameter, and Java cannot overload on return type alone; this one
     * copies fromCommon.
     */
    public static UserCommon toPbUserCommonFrom(ProVindicateRsp.ProVindInfoData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getFromCommon().getUid());
        userCommon.setAttributes(data.getFromCommon().getAttributes());
        userCommon.setClubName(data.getFromCommon().getClubName());
        userCommon.setCrown(data.getFromCommon().getIsCrown());
        userCommon.setHead(data.getFromCommon().getHead());
        userCommon.setName(data.getFromCommon().getName());
        return userCommon;
    }

    /**
     * Copies toCommon; calling both From and To on one ProVindInfoData yields two separate
     * UserCommon objects, one for each side of the record.
     */
    public static UserCommon toPbUserCommonTo(ProVindicateRsp.ProVindInfoData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getToCommon().getUid());
        userCommon.setAttributes(data.getToCommon().getAttributes());
        userCommon.setClubName(data.getToCommon().getClubName());
        userCommon.setCrown(data.getToCommon().getIsCrown());
        userCommon.setHead(data.getToCommon().getHead());
        userCommon.setName(data.getToCommon().getName());
        return userCommon;
    }

    /**
     * Send and Receive share the ProLoveData parameter type, so they are told apart by name: this
     * one copies the message's userCommon.
     */
    public static UserCommon toPbUserCommonSend(ProSysRsp.ProLoveData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getUserCommon().getUid());
        userCommon.setAttributes(data.getUserCommon().getAttributes());
        userCommon.setClubName(data.getUserCommon().getClubName());
        userCommon.setCrown(data.getUserCommon().getIsCrown());
        userCommon.setHead(data.getUserCommon().getHead());
        userCommon.setName(data.getUserCommon().getName());
        return userCommon;
    }

    /**
     * Copies friendCommon, the second user held by the same ProLoveData.
     */
    public static UserCommon toPbUserCommonReceive(ProSysRsp.ProLoveData data){
        UserCommon userCommon = new UserCommon();
        userCommon.setUid(data.getFriendCommon().getUid());
        userCommon.setAttributes(data.getFriendCommon().getAttributes());
        userCommon.setClubName(data.getFriendCommon().getClubName());
        userCommon.setCrown(data.getFriendCommon().getIsCrown());
        userCommon.setHead(data.getFriendCommon().getHead());
        userCommon.setName(data.getFriendCommon().getName());
        return userCommon;
    }

    /**
     * Builds the full profile: the embedded user goes through the toPbUserCommon overload matching
     * the type returned by getUserCommon(), then the remaining scalar fields are copied one to
     * one.
     */
    public static UserData toPbUserData(ProUserRsp.ProUserData data){
        UserData pbUserData = new UserData();
        pbUserData.setUserCommon(toPbUserCommon(data.getUserCommon()));
        pbUserData.setGrander(data.getGrander());
        pbUserData.setBirthday(data.getBirthday());
        pbUserData.setSignature(data.getSignature());
        pbUserData.setLatitude(data.getLatitude());
        pbUserData.setLongitude(data.getLongitude());
        pbUserData.setLevel(data.getLevel());
        pbUserData.setIntegral(data.getIntegral());
        pbUserData.setMoney(data.getMoney());
        pbUserData.setToken(data.getToken());
        // As with crown, the is-prefixed source fields isHoney and isReceipt map to setHoney and
        // setReceipt.
        pbUserData.setHoney(data.getIsHoney());
        pbUserData.setRanking(data.getRanking());
        pbUserData.setClubJob(data.getClubJob());
        pbUserData.setUserType(data.getUserType());
        pbUserData.setReceipt(data.getIsReceipt());
        // Both toPbUserData methods set this to false whatever the source contains, since neither
        // source message is read for it.
        pbUserData.setSendAddRequest(false);
        return pbUserData;
    }

    /**
     * Builds a reduced profile from a ProFindBack: only the user, grander, birthday, signature and
     * activeTime are copied, so level, money, token, ranking and the other fields filled by the
     * ProUserData overload are not set here.
     */
    public static UserData toPbUserData(ProUserRsp.ProFindBack data){
        UserData pbUserData = new UserData();
        pbUserData.setUserCommon(toPbUserCommon(data));
        pbUserData.setGrander(data.getGrander());
        pbUserData.setBirthday(data.getBirthday());
        pbUserData.setSignature(data.getSignature());
        // activeTime is copied only by this overload; the ProUserData converter does not set it.
        pbUserData.setActiveTime(data.getActiveTime());
        pbUserData.setSendAddRequest(false);
        return pbUserData;
    }
}
