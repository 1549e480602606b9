/*
 * Defines one callback class in which every method is an empty no-op hook. A listener can be
 * created directly or subclassed, overriding only the hooks it needs while the rest stay silent.
 * Most operations get three hooks with Start, Success and Fail suffixes, and the Success variants
 * carry the result data: lists of model beans, a single bean, an order string with an amount, or
 * plain strings and ints. No state is held and no hook calls another, so the class imposes no call
 * order of its own and an override can skip calling super. Java overriding matches exact name and
 * parameter types, so a subclass hook whose spelling or letter case differs from the one here
 * becomes a separate method that is never called.
 */
package com.teldalin.meipei.control;

import android.view.View;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.model.ClubMyDetailsBean;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.model.ExpHeadBean;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.model.RedGagDetail;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.model.XMSMessagesBean;

import java.util.List;

/**
 * Being concrete with empty bodies, it can be instantiated as is to ignore every event. Adding a
 * hook here breaks no subclass, because each subclass inherits the empty default.
 */
public class MessagePresenterListener {

    /**
     * The doTest and do groups take no arguments, so an override learns only that the stage was
     * reached and gets no result data.
     */
    public void doTestStart() {
    }

    public void doTestSuccess() {
    }

    public void doTestFail() {
    }

    public void doStart() {
    }

    public void doSuccess() {
    }

    public void doFail() {
    }

    /**
     * phoneHas and phoneNoHas form a two-way outcome with no Start or Fail hook, unlike the groups
     * around them. Overriding one handles nothing for the other case.
     */
    public void phoneHas() {
    }

    public void phoneNoHas() {
    }

    public void registStart() {
    }

    public void registSuccess() {
    }

    public void registFail() {
    }


    public void loginStart() {
    }

    /**
     * An override receives the Account together with seriesDay, integralDay, friendVer, hxPwd and
     * index in one call. Nothing here validates or stores them, so a subclass that needs them
     * later must keep its own copies.
     */
    public void loginSuccess(Account account, int seriesDay, int integralDay, long friendVer, String hxPwd, int index) {
    }

    public void loginFail() {

    }

    public void phoneSignStart() {
    }

    public void phoneSignSuccess() {
    }

    public void phoneSignFail() {
    }

    public void resetPWDStart() {
    }

    public void resetPWDSuccess() {
    }

    public void resetPWDFail() {
    }

    public void findUserStart() {
    }

    /**
     * List payloads pass straight through and the base body never touches them. A null or empty
     * list therefore causes no error here, and an override must check for both before iterating.
     */
    public void findUserSuccess(List<UserData> userDataList) {
    }

    public void findUserFail() {
    }

    public void editInfoStart() {
    }

    public void editInfoSuccess() {
    }

    public void editInfoFail() {
    }

    public void nearbyUserStart() {
    }

    public void nearbyUserSuccess(List<UserData> userDataList) {
    }

    public void nearbyUserFail() {
    }

    public void suggestUserStart() {
    }

    public void suggestUserSuccess(List<UserData> userDataList) {
    }

    public void suggestUserFail() {
    }

    public void getUserDataStart() {
    }

    /**
     * Only the boolean isReceipt is delivered here; no UserData object travels with it, unlike
     * getOtherDataSuccess just below.
     */
    public void getUserDataSuccess(boolean isReceipt) {
    }

    public void getUserDataFail() {
    }

    public void getOtherDataStart() {
    }

    public void getOtherDataSuccess(UserData userData) {
    }

    public void getOtherDataFail() {
    }

    public void getCloudServerStringStart() {
    }

    /**
     * This overload and the one taking an extra int index are distinct methods. A subclass that
     * overrides only one gets nothing from calls made to the other.
     */
    public void getCloudServerStringSuccess(String cloudServerString) {
    }

    public void getCloudServerStringSuccess(String cloudServerString, int index) {
    }

    public void getCloudServerStringFail() {
    }

    public void getSysParamsStart() {
    }

    public void getSysParamsSuccess(List<SysParams> sysParamsList) {
    }

    public void getSysParamsFail() {
    }

    public void getCircleListStart() {
    }

    public void getCircleListSuccess(List<CircleBean> circleBeanList) {
    }

    public void getCircleListFail() {
    }

    public void getFindLoveWallStart() {
    }

    public void getFindLoveWallSuccess(List<LoveWallBean> loveWallBeanList) {
    }

    public void getFindLoveWallFail() {
    }

    public void getTaskListStart() {
    }

    /**
     * The parameter is a List of TaskBean whatever its name says. An override must declare
     * List<TaskBean> to match this signature.
     */
    public void getTaskListSuccess(List<TaskBean> circleBeanList) {
    }

    public void getTaskListFail() {
    }

    public void PubTopicStart() {
    }

    public void PubTopicSuccess() {
    }

    public void PubTopicFail() {
    }

    public void GetTopicListStart() {
    }

    public void GetTopicListSuccess(List<TopicBean> topicBeanList) {
    }

    public void GetTopicListFail() {
    }

    public void GetTopicListPersonHomePageStart() {
    }

    public void GetTopicListPersonHomePageSuccess(List<TopicBean> topicBeanList) {
    }

    public void GetTopicListPersonHomePageFail() {
    }

    public void doSendSmsStart() {
    }

    /**
     * The three strings arrive in the order phone, author, sigparmeter. Because all three share
     * one type, an override that swaps two of them still compiles.
     */
    public void doSendSmsSuccess(String phone, String author, String sigparmeter) {
    }

    public void  doSendSmsFail(){
    }

    /**
     * This group shares a prefix with doSendSmsSuccess(String, String, String) above but is a
     * separate set of three hooks. Its Success hook takes no arguments at all.
     */
    public void doSendSmsSuccessStart(){}

    public void doSendSmsSuccessSuccess(){}

    public void doSendSmsSuccessFail(){}

    public void doFindOtherTaskStart(){}

    public void doFindOtherTaskSuccess(List<TaskBean> list){}

    public void doFindOtherTaskFail(){}

    public void GetTopicListMoreStart(){}
    public void GetTopicListMoreSuccess(List<TopicBean> topicBeanList){}
    public void GetTopicListMoreFail(){}

    public void GetCircleTopicListHotStart(){}
    public void GetCircleTopicListHotSuccess(List<TopicBean> topicBeanList){}
    public void GetCircleTopicListHotFail(){}

    public void GetCircleTopicListNewStart(){}
    public void GetCircleTopicListNewSuccess(List<TopicBean> topicBeanList){}
    public void GetCircleTopicListNewFail(){}

    public void DoPraiseStart(){}
    /**
     * A single TopicBean is passed, the same type GetTopicInfoSuccess receives, so one routine in
     * a subclass can serve both.
     */
    public void DoPraiseSuccess(TopicBean topicBean){}
    public void DoPraiseFail(){}

    public void GetTopicInfoStart(){}
    public void GetTopicInfoSuccess(TopicBean topicBean){}
    public void GetTopicInfoFail(){}

    public void GetTopicInfoATTenListStart(){}
    /**
     * The three TenList Success hooks below all take List<ExpHeadBean>, so a shared helper can
     * accept any of their payloads.
     */
    public void GetTopicInfoATTenListSuccess(List<ExpHeadBean> list){}
    public void GetTopicInfoATTenListFail(){}

    public void GetTopicInfoPraiseTenListStart(){}
    public void GetTopicInfoPraiseTenListSuccess(List<ExpHeadBean> list){}
    public void GetTopicInfoPraiseTenListFail(){}

    public void GetTopicInfoMindTenListStart(){}
    public void GetTopicInfoMindTenListSuccess(List<ExpHeadBean> list){}
    public void GetTopicInfoMindTenListFail(){}

    public void GetTopicInfoCommentListStart(){}
    public void GetTopicInfoCommentListSuccess(List<CommentBean> list){}
    public void GetTopicInfoCommentListFail(){}

    public void GetTopicInfoAttenTopicStart(){}
    public void GetTopicInfoAttenTopicSuccess(){}
    public void GetTopicInfoAttenTopicFail(){}

    public void GetTopicInfoDeleAttenTopicStart(){}
    public void GetTopicInfoDeleAttenTopicSuccess(){}
    public void GetTopicInfoDeleAttenTopicFail(){}

    public void GetTopicInfoDeleteTopicStart(){}
    public void GetTopicInfoDeleteTopicSuccess(){}
    public void GetTopicInfoDeleteTopicFail(){}

    public void GetTopicInfoPubCommentStart(){}
    public void GetTopicInfoPubCommentSuccess(){}
    public void GetTopicInfoPubCommentFail(){}

    public void GetTopicInfoDeleCommentStart(){}
    public void GetTopicInfoDeleCommentSuccess(){}
    public void GetTopicInfoDeleCommentFail(){}

    public void GetTopicInfoPubTwoCommentStart(){}
    public void GetTopicInfoPubTwoCommentSuccess(){}
    public void GetTopicInfoPubTwoCommentFail(){}

    public void GetTopicInfoPraiseListStart(){}
    /**
     * Unlike the ExpHeadBean lists above, this praise list is delivered as UserData objects.
     */
    public void GetTopicInfoPraiseListSuccess(List<UserData> userData){}
    public void GetTopicInfoPraiseListFail(){}

    public void getGetMindInfoStart(){}
    public void getGetMindInfoSuccess(List<MindBean> list){}
    public void getGetMindInfoFail(){}

    public void getGiveMindStart(){}
    /**
     * getGiveMindSuccess, DoBuyGoodSuccess, doGoodTaskSuccess, doProduceRedBagSuccess and
     * doRechargeSuccess pass an order string with a double amount. The hook only relays them, so
     * any formatting or checking belongs in the override.
     */
    public void getGiveMindSuccess(String ordersn,double money){}
    public void getGiveMindFail(){}

    public void getPayWeChatStart(){}
    /**
     * Four strings come in fixed order: prepayId, nonceStr, timestamp, sign. timestamp is a
     * String, so an override must parse it before doing arithmetic.
     */
    public void getPayWeChatSuccess(String prepayId, String nonceStr, String timestamp, String sign){}
    public void getPayWeChatFail(){}

    public void getPayAliStart(){}
    /**
     * price arrives as a String here, unlike the double money values passed by the order hooks. An
     * override must convert it before comparing amounts.
     */
    public void getPayAliSuccess(String price, String notifyUrl,String sign){}
    public void getPayAliFail(){}

    public void getCheckOrderStart(){}
    /**
     * Success still carries an int code. The base body ignores it, so an override must branch on
     * code itself.
     */
    public void getCheckOrderSuccess(int code){}
    public void getCheckOrderFail(){}

    public void getPushAddFriendStart(){}
    public void getPushAddFriendSuccess(){}
    public void getPushAddFriendFail(){}

    public void getFindFriendBookStart(){}
    public void getFindFriendBookSuccess(List<FriendMessageBean> friendMessageBeanList){}
    public void getFindFriendBookFail(){}

    public void GetAgreeFriendStart(){}
    /**
     * The agree and refuse Success hooks pass back the FriendMessageBean involved, so an override
     * knows which request was handled without extra lookup.
     */
    public void GetAgreeFriendSuccess(FriendMessageBean friendMessageBean){}
    public void GetAgreeFriendFail(){}

    public void GetRefuseFriendStart(){}
    public void GetRefuseFriendSuccess(FriendMessageBean friendMessageBean){}
    public void GetRefuseFriendFail(){}

    public void getAllFriendsStart(){}
    /**
     * The friends list arrives as FriendsBean objects, a different type from the FriendMessageBean
     * requests above.
     */
    public void getAllFriendsSuccess(List<FriendsBean> friendsBeanList){}
    public void getAllFriendsFail(){}

    public void DoDeleFriendStart(){}
    public void DoDeleFriendSuccess(){}
    public void DoDeleFriendFail(){}

    public void getFindTopicMessageStart(){}
    public void getFindTopicMessageSuccess(List<TopicMessageBean> topicMessageBeanList){}
    public void getFindTopicMessageFail(){}

    public void getUpdateTopicStateStart(){}
    public void getUpdateTopicStateSuccess(){}
    public void getUpdateTopicStateFail(){}

    public void getFindSecretaryMessageStart(){}
    public void getFindSecretaryMessageSuccess(List<XMSMessagesBean> topicMessageBeanList){}
    /**
     * The failure hook for this group is named geFindSecretaryMessageFail. An override must use
     * that exact spelling, or it will not replace this method.
     */
    public void geFindSecretaryMessageFail(){}

    public void getUpdateSecreStateStart(){}
    public void getUpdateSecreStateSuccess(){}
    public void getUpdateSecreStateFail(){}

    public void getUpdateFriendReStateStart(){}
    public void getUpdateFriendReStateSuccess(){}
    public void getUpdateFriendReStateFail(){}

    public void DoClubIsjoinStart(){}
    /**
     * Two values come back, int type and boolean isJoin. Their meaning beyond being passed through
     * is left to the override.
     */
    public void DoClubIsjoinSuccess(int type,boolean isJoin){}
    public void DoClubIsjoinFail(){}

    public void DoClubGroupidStart(){}
    /**
     * cludId is a long, while clubName and groupid are both Strings in that order. Swapping the
     * two strings in an override would compile without complaint.
     */
    public void DoClubGroupidSuccess(long cludId,String clubName,String groupid){}
    public void DoClubGroupidFail(){}

    public void DoClubCreateStart(){}
    public void DoClubCreateSuccess(){}
    public void DoClubCreateFail(){}

    public void DoClubDayRankingStart(){}
    /**
     * The day ranking delivers ClubListBean items, while DoClubMySuccess below delivers a single
     * ClubMyDetailsBean.
     */
    public void DoClubDayRankingSuccess(List<ClubListBean> clubListBeen){}
    public void DoClubDayRankingFail(){}

    public void DoClubMyStart(){}
    public void DoClubMySuccess(ClubMyDetailsBean clubMyDetailsBean){}
    public void DoClubMyFail(){}

    public void DoClubSignStart(){}
    public void DoClubSignSuccess(){}
    public void DoClubSignFail(){}

    public void DoModifyAfficheStart(){}
    public void DoModifyAfficheSuccess(){}
    public void DoModifyAfficheFail(){}

    public void DoApplyClubStart(){}
    public void DoApplyClubSuccess(){}
    public void DoApplyClubFail(){}

    public void DoRemoveClubStart(){}
    public void DoRemoveClubSuccess(){}
    public void DoRemoveClubFail(){}

    public void DoExitClubStart(){}
    public void DoExitClubSuccess(){}
    public void DoExitClubFail(){}

    public void DoRelistClubStart(){}
    /**
     * The request list uses ClubRequestListBean, the same type that DoTzReplyClubSuccess and
     * DoUserReplyClubSuccess below pass singly for the request just answered.
     */
    public void DoRelistClubSuccess(List<ClubRequestListBean> clubRequestListBeans){}
    public void DoRelistClubFail(){}

    public void DoTzReplyClubStart(){}
    public void DoTzReplyClubSuccess(ClubRequestListBean clubRequestListBean){}
    public void DoTzReplyClubFail(){}

    public void DoUserReplyClubStart(){}
    public void DoUserReplyClubSuccess(ClubRequestListBean clubRequestListBean){}
    public void DoUserReplyClubFail(){}

    public void DoMembersClubStart(){}
    /**
     * Members come as ClubMemberListBean items, separate from the request beans above.
     */
    public void DoMembersClubSuccess(List<ClubMemberListBean> list){}
    public void DoMembersClubFail(){}

    public void DoRemoveUserStart(){}
    public void DoRemoveUserSuccess(){}
    public void DoRemoveUserFail(){}

    public void DoLetFtzStart(){}
    public void DoLetFtzSuccess(){}
    public void DoLetFtzFail(){}

    public void DoRecallFtzStart(){}
    public void DoRecallFtzSuccess(){}
    public void DoRecallFtzFail(){}

    public void DoClubCleanRequestStart(){}
    public void DoClubCleanRequestSuccess(){}
    public void DoClubCleanRequestFail(){}

    public void DoClubInviteStart(){}
    public void DoClubInviteSuccess(){}
    public void DoClubInviteFail(){}


    public void DoSaveAddressStart(){}
    public void DoSaveAddressSuccess(){}
    public void DoSaveAddressFail(){}

    public void DoEditAddressStart(){}
    public void DoEditAddressSuccess(){}
    public void DoEditAddressFail(){}

    public void DoAddressListStart(){}
    /**
     * Only the list hook in the address groups carries data; the save, edit, default and delete
     * Success hooks take no arguments.
     */
    public void DoAddressListSuccess(List<AddressBean> list){}
    public void DoAddressListFail(){}

    public void DoDefaultAddressStart(){}
    public void DoDefaultAddressSuccess(){}
    public void DoDefaultAddressFail(){}

    public void DoDeleteAddressStart(){}
    public void DoDeleteAddressSuccess(){}
    public void DoDeleteAddressFail(){}

    public void DoBuyGoodStart(){}
    public void DoBuyGoodSuccess(String orderId,double money){}
    public void DoBuyGoodFail(){}

    public void doPayForBalanceStart(){}
    public void doPayForBalanceSuccess(){}
    public void doPayForBalanceFail(){}

    public void DoPubGoodTaskStart(){}
    /**
     * Only an orderId String is passed here, with no amount, unlike DoBuyGoodSuccess just above.
     */
    public void DoPubGoodTaskSuccess(String orderId){}
    public void DoPubGoodTaskFail(){}

    public void doFindMyTaskStart(){}
    public void doFindMyTaskSuccess(List<TaskBean> list){}
    public void doFindMyTaskFail(){}


    public void doDelGoodTaskStart(){}
    /**
     * The only hook that receives an android View instead of model data, and the only reason
     * android.view.View is imported. An override gets whatever View the caller supplies.
     */
    public void doDelGoodTaskSuccess(View view){}
    public void doDelGoodTaskFail(){}

    public void doGoodTaskStart(){}
    public void doGoodTaskSuccess(String ordersn, double money){}
    public void doGoodTaskFail(){}

    public void doProduceRedBagStart(){}
    public void doProduceRedBagSuccess(String ordersn, double money){}
    public void doProduceRedBagFail(){}

    public void doGetTopRedBagsStart(){}
    /**
     * Red bag lists use RedGagBean, and the details hook below uses RedGagDetail.
     */
    public void doGetTopRedBagsSuccess(List<RedGagBean> redGagBeans){}
    public void doGetTopRedBagsFail(){}

    public void doIsHasRedBagStart(){}
    /**
     * Only an int type is delivered. An override must interpret its values, since this body does
     * nothing with it.
     */
    public void doIsHasRedBagSuccess(int type){}
    public void doIsHasRedBagFail(){}

    public void doRobRedBagStart(){}
    public void doRobRedBagSuccess(){}
    public void doRobRedBagFail(){}

    public void doDetailsRedBagStart(){}
    public void doDetailsRedBagSuccess(RedGagDetail detail){}
    public void doDetailsRedBagFail(){}

    public void doSendInCodeStart(){}
    public void doSendInCodeSuccess(){}
    public void doSendInCodeFail(){}

    public void doClickInCodeStart(){}
    /**
     * A LoveWallBean is returned for a clicked code, the same type that getFindLoveWallSuccess
     * receives in a list.
     */
    public void doClickInCodeSuccess(LoveWallBean loveWallBean){}
    public void doClickInCodeFail(){}

    public void doPostersListStart(){}
    /**
     * Poster data comes as a List of MpIndexData, passed through unchanged.
     */
    public void doPostersListSuccess(List<MpIndexData> mpIndexData){}
    public void doPostersListFail(){}

    public void doGetMoneyStart(){}
    public void doGetMoneySuccess(){}
    public void doGetMoneyFail(){}

    public void doHoneyListStart(){}
    public void doHoneyListSuccess(List<HoneyBean> honeyBeanList){}
    public void doHoneyListFail(){}

    public void doSetHoneyStart(){}
    public void doSetHoneySuccess(){}
    public void doSetHoneyFail(){}

    public void doCancelHoneyStart(){}
    public void doCancelHoneySuccess(){}
    public void doCancelHoneyFail(){}

    public void doRechargeStart(){}
    public void doRechargeSuccess(String ordersn, double money){}
    public void doRechargeFail(){}

    public void doFindOrderStart(){}
    public void doFindOrderSuccess(List<MyOrderBean> myOrderBeanList){}
    public void doFindOrderFail(){}

    public void ymdRankListStart(){}
    /**
     * ymdRankListSuccess delivers RankBean items, while personRankSuccess below gives the caller's
     * own position as two strings.
     */
    public void ymdRankListSuccess(List<RankBean> rankBeanList){}
    public void ymdRankListFail(){}

    public void personRankStart(){}
    /**
     * ranknum and percentage are both Strings, so an override that needs numbers must parse them.
     */
    public void personRankSuccess(String ranknum, String percentage){}
    public void personRankFail(){}

    public void doShareStart(){}
    /**
     * Only an int integral is passed on a successful share; no other share data is returned.
     */
    public void doShareSuccess(int integral){}
    public void doShareFail(){}

    public void doReportStart(){}
    public void doReportSuccess(){}
    public void doReportFail(){}

    public void DoPubBlessStart(){}
    /**
     * giftKind comes first, then ordersn and money, extending the order-string-plus-amount pattern
     * with an int in front.
     */
    public void DoPubBlessSuccess(int giftKind,String ordersn, double money){}
    public void DoPubBlessFail(){}

    public void doFindVindicateStart(){}
    /**
     * doFindVindicateSuccess gives a list of BlessBean, and GetVindicateSuccess below gives one
     * BlessBean.
     */
    public void doFindVindicateSuccess(List<BlessBean> mBlessBeen){}
    public void doFindVindicateFail(){}

    public void GetVindicateStart(){}
    public void GetVindicateSuccess(BlessBean mBlessBean){}
    public void GetVindicateFail(){}

    public void doPubFlowersStart(){}
    public void doPubFlowersSuccess(){}
    public void doPubFlowersFail(){}

    public void doFindVindDetailStart(){}
    /**
     * Flowers arrive as BlessFlowers items.
     */
    public void doFindVindDetailSuccess(List<BlessFlowers> mBlessFlowers){}
    public void doFindVindDetailFail(){}

    public void doDelFlowersStart(){}
    /**
     * The deleted BlessFlowers item is passed back, so an override can remove that entry from any
     * list it holds from doFindVindDetailSuccess.
     */
    public void doDelFlowersSuccess(BlessFlowers blessFlowers){}
    public void doDelFlowersFail(){}
}
