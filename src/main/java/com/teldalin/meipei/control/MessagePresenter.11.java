package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.BlessTools;
import com.teldalin.meipei.convert.MyOrderTools;
import com.teldalin.meipei.convert.RankTools;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrder;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProRankRsp;
import com.teldalin.meipei.protobuf.pb.ProReport;
import com.teldalin.meipei.protobuf.pb.ProVindicate;
import com.teldalin.meipei.protobuf.pb.ProVindicateRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for order, ranking, share, report and bless/flower requests. Each public method runs
 * in a runnable passed to execute. Inside it, the method announces a start to every listener,
 * builds one protobuf request and sends it as a DataCommand. The reply is then delivered through
 * the matching success or fail callback.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {
    /**
     * Requests one page of the user's orders. The page number travels in the generic value field
     * of ProAppInt alongside the uid and token.
     */
    public void doFindOrder(final int page) {
        // Parameters are declared final because the anonymous Runnable and callback classes
        // capture them.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindOrder start");
                // The start callback fires before the request is built. Listeners see it even if
                // building or sending later throws.
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doFindOrderStart();
                }
                ProLang.ProAppInt.Builder builder = ProLang.ProAppInt.newBuilder();
                // Uid and token are read when the runnable runs, not when doFindOrder is called. A
                // token stored by an earlier reply is therefore the one sent.
                builder.setUid(App.getUid());
                builder.setValue(page);
                builder.setToken(App.getToken());
                ProLang.ProAppInt proAppInt = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDORDER, proAppInt,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            // Only the reply bytes are used. The command and the second info value
                            // are ignored.
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doFindOrder success");
                                    // Malformed bytes throw InvalidProtocolBufferException here
                                    // and skip every listener call below.
                                    ProOrderRsp.ProOrderList proOrderList = ProOrderRsp.ProOrderList.parseFrom(optionalInfo1);
                                    List<ProOrderRsp.ProOrderData> proOrderDataso = proOrderList.getDatasList();
                                    // An empty result is reported as null rather than as an empty
                                    // list, so listeners must check for null.
                                    if (proOrderList.getDatasCount() > 0) {
                                        List<MyOrderBean> myOrderBeen = new ArrayList<MyOrderBean>();
                                        // Each proto record becomes one bean in the same order the
                                        // server returned it.
                                        for (ProOrderRsp.ProOrderData data : proOrderDataso) {
                                            MyOrderBean bean;
                                            bean = MyOrderTools.toPdRedBag(data);
                                            myOrderBeen.add(bean);
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.doFindOrderSuccess(myOrderBeen);
                                        }
                                    } else {
                                        // Null here means the page came back with zero orders, not
                                        // that the request failed.
                                        for (MessagePresenterListener listener : getListeners(null)) {
                                            listener.doFindOrderSuccess(null);
                                        }
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    // A reply that cannot be parsed only prints the stack trace.
                                    // Neither doFindOrderSuccess nor doFindOrderFail is delivered
                                    // after the start callback.
                                    e.printStackTrace();
                                }
                            }

                            // The failure code and status are not passed on. Listeners only learn
                            // that the call failed.
                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doFindOrderFail();
                                    XLog.debugLog("FrameworkController", ">>>user doFindOrder fail");
                                }
                            }
                        });
                // The command is sent only after its callback is attached, so the reply always has
                // a listener to go to.
                cm.execute();
            }
        });

    }

    /**
     * Fetches a ranking list for the given gender and type. Unlike most requests here, it carries
     * neither uid nor token.
     */
    public void ymdRankList(final int gender, final String type) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user ymdRankList start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.ymdRankListStart();
                }
                ProRankRsp.ProYmdRank.Builder builder = ProRankRsp.ProYmdRank.newBuilder();
                builder.setGender(gender);
                builder.setType(type);
                // Gender and type are sent exactly as passed, with no range or null check at this
                // level.
                ProRankRsp.ProYmdRank proYmdRank = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROYMDRANKLIST, proYmdRank,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user ymdRankList success");
                                    ProRankRsp.ProRankListRsp proRankListRsp = ProRankRsp.ProRankListRsp.parseFrom(optionalInfo1);
                                    List<ProRankRsp.ProRankDataRsp> proRankDataRsps = proRankListRsp.getRankdataListList();
                                    // As with orders, zero rank entries reach listeners as null,
                                    // not as an empty list.
                                    if (proRankListRsp.getRankdataListCount() > 0) {
                                        List<RankBean> rankBeen = new ArrayList<RankBean>();
                                        for (ProRankRsp.ProRankDataRsp data : proRankDataRsps) {
                                            RankBean rankBean;
                                            rankBean = RankTools.toPdRankData(data);
                                            rankBeen.add(rankBean);
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.ymdRankListSuccess(rankBeen);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)) {
                                            listener.ymdRankListSuccess(null);
                                        }
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    // A parse failure leaves listeners with only ymdRankListStart
                                    // and no success or fail call.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.ymdRankListFail();
                                    XLog.debugLog("FrameworkController", ">>>user ymdRankList fail");
                                }
                            }
                        });
                cm.execute();
            }
        });

    }


    /**
     * Asks for the user's own ranking. The gender is sent in the generic value field of ProAppInt.
     */
    public void personRank(final int gender) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user personRank start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.personRankStart();
                }
                ProLang.ProAppInt.Builder builder = ProLang.ProAppInt.newBuilder();
                builder.setUid(App.getUid());
                builder.setValue(gender);
                builder.setToken(App.getToken());
                ProLang.ProAppInt proAppInt = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROPERSONRANK, proAppInt,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user personRank success");
                                    // The reply is a ProPercentRsp whether or not the user has a
                                    // rank. Missing proto3 scalar fields read as zero.
                                    ProRankRsp.ProPercentRsp proPercentRsp = ProRankRsp.ProPercentRsp.parseFrom(optionalInfo1);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // Rank number and percentage go to listeners exactly as
                                        // received, with no conversion.
                                        l.personRankSuccess(proPercentRsp.getRanknum(), proPercentRsp.getPercentage());
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user personRank fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.personRankFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Reports a share action. The share type is sent in the value field of ProAppInt.
     */
    public void doShare(final int type) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doShare start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doShareStart();
                }
                ProLang.ProAppInt.Builder builder = ProLang.ProAppInt.newBuilder();
                builder.setUid(App.getUid());
                builder.setValue(type);
                builder.setToken(App.getToken());
                ProLang.ProAppInt proAppInt = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROSHATEIT, proAppInt,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doShare success");
                                    ProLang.ProInt proInt = ProLang.ProInt.parseFrom(optionalInfo1);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // The single integer in the reply is handed to listeners
                                        // unchanged. This presenter gives it no meaning.
                                        l.doShareSuccess(proInt.getValue());
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doShare fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doShareFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }



    /**
     * Files a report of the given type against the item identified by conId, sent with the current
     * uid and token.
     */
    public void doReport(final int type, final String conId) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doReport start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doReportStart();
                }
                ProReport.ProToReport.Builder builder = ProReport.ProToReport.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setType(type);
                builder.setConid(conId);
                ProReport.ProToReport proToReport = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROREPORT, proToReport,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doReport success");
                                    // The reply body is a string that replaces the stored token.
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The token is stored before listeners run. A request started
                                    // from doReportSuccess therefore already sends the new token.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.doReportSuccess();
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doReport fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doReportFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Publishes a bless message to receiverId. A gift is attached only when giftKind is non-zero.
     */
    public void doPubBless(final long receiverId, final String content, final int topKind, final int giftKind, final String giftId) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doPubBless start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoPubBlessStart();
                }
                ProOrder.ProPubVind.Builder builder = ProOrder.ProPubVind.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setReceiver(receiverId);
                builder.setContent(content);
                builder.setTopKind(topKind);
                // With giftKind 0 both gift fields stay unset, and giftId is not read at all. A
                // call such as doPubBless(id, text, 1, 0, null) therefore sends no gift.
                if(giftKind != 0){
                    builder.setGiftKind(giftKind);
                    builder.setGiftId(giftId);
                }
                ProOrder.ProPubVind proPubVind = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROPUBVINDICATE, proPubVind,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doPubBless success");
                                    ProOrderRsp.ProOrderBack proOrderBack = ProOrderRsp.ProOrderBack.parseFrom(optionalInfo1);
                                    // The returned token replaces the stored one before listeners
                                    // are told of success.
                                    App.setToken(proOrderBack.getToken());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // giftKind comes from the original call, not from the
                                        // reply. Listeners can tell whether a gift was attached,
                                        // and can pair it with the order id and money the server
                                        // returned.
                                        l.DoPubBlessSuccess(giftKind,proOrderBack.getOrderId(),proOrderBack.getMoney());
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doPubBless fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoPubBlessFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Lists bless entries. The request is an empty ProNull with no uid or token.
     */
    public void doFindVindicate() {
        execute(new Runnable() {
            @Override
            public void run() {
                // The start is logged inside the loop, so with no listeners nothing is logged.
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doFindVindicateStart();
                    XLog.debugLog("FrameworkController", ">>>user doFindVindicate start");
                }
                ProLang.ProNull.Builder builder = ProLang.ProNull.newBuilder();
                ProLang.ProNull proNull = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDVINDICATE, proNull,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doFindVindicate success");
                                    ProVindicateRsp.ProVindList proVindList = ProVindicateRsp.ProVindList.parseFrom(optionalInfo1);
                                    List<ProVindicateRsp.ProVindData> proVindDatas = proVindList.getDatasList();
                                    // An empty list reaches listeners as null.
                                    if (proVindList.getDatasCount() > 0) {
                                        List<BlessBean> blessBeens = new ArrayList<BlessBean>();
                                        for (ProVindicateRsp.ProVindData data : proVindDatas) {
                                            BlessBean bean;
                                            // Each record is converted by BlessTools.toPdBless in
                                            // server order.
                                            bean = BlessTools.toPdBless(data);
                                            blessBeens.add(bean);
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.doFindVindicateSuccess(blessBeens);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)) {
                                            listener.doFindVindicateSuccess(null);
                                        }
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    // On a parse failure no success or fail callback follows
                                    // doFindVindicateStart.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doFindVindicate fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doFindVindicateFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Fetches one bless entry by id. The id is the only field sent; no uid or token goes with it.
     */
    public void doGetVindicate(final String blessId) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doGetVindicate start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.GetVindicateStart();
                }
                ProLang.ProString.Builder builder = ProLang.ProString.newBuilder();
                builder.setValue(blessId);
                ProLang.ProString proString = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROGETVINDICATE, proString,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doGetVindicate success");
                                    // The reply parses as a single ProVindInfoData, not a list, so
                                    // there is no empty case to report.
                                    ProVindicateRsp.ProVindInfoData proVindInfoData = ProVindicateRsp.ProVindInfoData.parseFrom(optionalInfo1);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // BlessTools.toPdBlessInfo is called once per listener
                                        // rather than once per reply.
                                        l.GetVindicateSuccess(BlessTools.toPdBlessInfo(proVindInfoData));
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doGetVindicate fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.GetVindicateFail();
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Sends flowers with a message to a bless entry, using the current uid and token.
     */
    public void doPubFlowers(final String content,final int flowers,final String blessId) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doPubFlowers start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doPubFlowersStart();
                }
                ProVindicate.ProPubFlowers.Builder builder = ProVindicate.ProPubFlowers.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setContent(content);
                builder.setFlowers(flowers);
                // The bless id is sent in the orderId field of ProPubFlowers.
                builder.setOrderId(blessId);
                ProVindicate.ProPubFlowers proPubFlowers = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROPUBFLOWERS, proPubFlowers,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doPubFlowers success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The returned string becomes the new token before listeners
                                    // are notified, just as after a report.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.doPubFlowersSuccess();
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doPubFlowers fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doPubFlowersFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Pages through the flower records of one bless entry. Page number and bless id go in
     * ProStringPage, with no uid or token.
     */
    public void doFindVindDetail(final int curPage,final String blessId) {
        execute(new Runnable() {
            @Override
            public void run() {
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doFindVindDetailStart();
                    XLog.debugLog("FrameworkController", ">>>user dofindVindDetail start");
                }
                ProLang.ProStringPage.Builder builder = ProLang.ProStringPage.newBuilder();
                builder.setCurPage(curPage);
                builder.setValue(blessId);
                ProLang.ProStringPage proStringPage = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDVINDDETAIL, proStringPage,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user dofindVindDetail success");
                                    ProVindicateRsp.ProVindDetailList proVindDetailList = ProVindicateRsp.ProVindDetailList.parseFrom(optionalInfo1);
                                    List<ProVindicateRsp.ProVindDetailData> proVindDatas = proVindDetailList.getDatasList();
                                    // A page with zero records reaches listeners as null. Callers
                                    // paging forward can use that as the end.
                                    if (proVindDetailList.getDatasCount() > 0) {
                                        List<BlessFlowers> blessFlowerses = new ArrayList<BlessFlowers>();
                                        for (ProVindicateRsp.ProVindDetailData data : proVindDatas) {
                                            BlessFlowers blessFlowers;
                                            // Each record is converted by BlessTools.toPdFlowers,
                                            // keeping server order.
                                            blessFlowers = BlessTools.toPdFlowers(data);
                                            blessFlowerses.add(blessFlowers);
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.doFindVindDetailSuccess(blessFlowerses);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)) {
                                            listener.doFindVindDetailSuccess(null);
                                        }
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user dofindVindDetail fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doFindVindDetailFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }


    /**
     * Deletes one flower record. blessFlowers must not be null: getFlowerId is called after
     * doDelFlowersStart has already fired.
     */
    public void doDelFlowers(final BlessFlowers blessFlowers) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doDelFlowers start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doDelFlowersStart();
                }
                ProLang.ProAppStr.Builder builder = ProLang.ProAppStr.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // Only the flower id is sent. The rest of the BlessFlowers object stays on the
                // client.
                builder.setValue(blessFlowers.getFlowerId());
                ProLang.ProAppStr proAppStr = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PRODELFLOWERS, proAppStr,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doDelFlowers success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The reply string is stored as the new token before listeners
                                    // run.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // The same BlessFlowers instance passed in is handed back,
                                        // so the caller can remove exactly that item from its
                                        // list.
                                        l.doDelFlowersSuccess(blessFlowers);
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                XLog.debugLog("FrameworkController", ">>>user doDelFlowers fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doDelFlowersFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

}
