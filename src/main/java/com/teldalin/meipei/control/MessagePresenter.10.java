package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.HoneyTools;
import com.teldalin.meipei.convert.LoveWallTools;
import com.teldalin.meipei.convert.RedBagTools;
import com.teldalin.meipei.convert.UserTools;
import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.model.RedGagDetail;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProPostersRsp;
import com.teldalin.meipei.protobuf.pb.ProRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBagRsp;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the message-screen requests: red bags, invite codes, posters, withdrawal, honey list and
 * recharge. Each public method wraps its work in execute and sends one DataCommand. It then
 * reports start, success or fail to every listener returned by getListeners. Calls whose reply is
 * a ProString or an order replace the stored token on success.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

    /**
     * 是否有红包
     */
    public void doIsHasRedBag(final String redBagId) {
        // Asks the server about red bag redBagId. Listeners receive the reply's type value and
        // nothing else.
        execute(new Runnable() {

            @Override
            public void run() {

                // Listeners are told the call has started before the request message is built or
                // sent.
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doIsHasRedBagStart();
                    // This log line sits inside the loop. It is written once per listener and not
                    // at all when none are registered.
                    XLog.debugLog("FrameworkController", ">>>user doIsHasRedBag start");
                }

                // 1.取数据
                ProRedBag.ProRobRedBag.Builder sendRedBagData = ProRedBag.ProRobRedBag.newBuilder();
                // The red-bag query, rob and detail calls all send the same ProRobRedBag message
                // (uid, token and red bag id). Only the command type differs between them.
                sendRedBagData.setUid(App.getUid());
                sendRedBagData.setToken(App.getToken());
                sendRedBagData.setRid(redBagId);

                ProRedBag.ProRobRedBag proRobRedBag = sendRedBagData.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROISHASREDBAG, proRobRedBag, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doIsHasRedBag success");
                            // The result type is passed to listeners unchanged. Unlike the rob and
                            // invite-code calls, this success path leaves the stored token as it
                            // was.
                            ProRedBagRsp.ProResultRedBagRsp proListRedBag = ProRedBagRsp.ProResultRedBagRsp.parseFrom(optionalInfo1);
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doIsHasRedBagSuccess(proListRedBag.getType());
                            }

                        } catch (InvalidProtocolBufferException e) {
                            // If the reply bytes do not decode, the exception is only printed.
                            // Neither the success nor the fail callback reaches the listeners, so
                            // a listener that got the start callback hears nothing more for this
                            // call. The same holds for every other method here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doIsHasRedBag fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doIsHasRedBagFail();
                        }
                    }
                });
                // Every success or fail event for this call arrives through the listener given to
                // the command above. Nothing is reported from here after execute returns.
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 抢红包
     */
    public void doRobRedBag(final String redBagId) {
        // Tries to claim red bag redBagId. Success carries no amount or details, only the
        // replacement token, which is stored.
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doRobRedBagStart();
                    XLog.debugLog("FrameworkController", ">>>user doRobRedBag start");
                }

                // 1.取数据
                ProRedBag.ProRobRedBag.Builder sendRedBagData = ProRedBag.ProRobRedBag.newBuilder();
                sendRedBagData.setUid(App.getUid());
                sendRedBagData.setToken(App.getToken());
                sendRedBagData.setRid(redBagId);

                ProRedBag.ProRobRedBag proRobRedBag = sendRedBagData.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROROBREDBAG, proRobRedBag, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            // The success reply carries a replacement token. It is stored before
                            // any listener runs, so a request started from a success callback is
                            // built from App.getToken() with the new value and not the one just
                            // sent. The invite-code, withdrawal and honey calls below follow the
                            // same order.
                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                XLog.debugLog("FrameworkController", ">>>user doRobRedBag success");
                                l.doRobRedBagSuccess();
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doRobRedBagFail();
                            XLog.debugLog("FrameworkController", ">>>user doRobRedBag fail");
                        }
                    }
                });
                cm.execute();

            }   //end run()
        });//end execute()
    }

    /**
     * 领取红包详细信息
     */
    public void doDetailsRedBag(final String redBagId) {
        // Loads the details of red bag redBagId. This covers the sender, comments, amount, renum,
        // an optional usetime and the detail entries, each converted through RedBagTools.
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doDetailsRedBagStart();
                    XLog.debugLog("FrameworkController", ">>>user doDetailsRedBag start");
                }

                // 1.取数据
                ProRedBag.ProRobRedBag.Builder sendRedBagData = ProRedBag.ProRobRedBag.newBuilder();
                sendRedBagData.setUid(App.getUid());
                sendRedBagData.setToken(App.getToken());
                sendRedBagData.setRid(redBagId);

                ProRedBag.ProRobRedBag proRobRedBag = sendRedBagData.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PRODETAILSREDBAG, proRobRedBag, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doDetailsRedBag success");
                            // The detail reply carries no token, so the stored token is not
                            // replaced here.
                            ProRedBagRsp.ProRobRedBagRsp proRobRedBagRsp = ProRedBagRsp.ProRobRedBagRsp.parseFrom(optionalInfo1);

                            // 数据处理
                            RedGagDetail redGagDetail = new RedGagDetail();
                            redGagDetail.setSendUser(UserTools.toPbUserCommon(proRobRedBagRsp));
                            redGagDetail.setComments(proRobRedBagRsp.getComments());
                            redGagDetail.setAmount(proRobRedBagRsp.getAmount());
                            redGagDetail.setRenum(proRobRedBagRsp.getRenum());
                            // Usetime is optional in the reply. When it is absent the setter is
                            // skipped, and RedGagDetail keeps whatever value it had after
                            // construction.
                            if (proRobRedBagRsp.hasUsetime()) {
                                redGagDetail.setUsetime(proRobRedBagRsp.getUsetime());
                            }

                            ProRedBagRsp.ProRobRedBagList proRobRedBagLists = proRobRedBagRsp.getProdetailRedbag();
                            List<ProRedBagRsp.ProDetailRedBagRsp> proDetailRedBagRsps = proRobRedBagLists.getDetailListList();
                            List<RedGagDetailList> redGagDetailLists = new ArrayList<RedGagDetailList>();
                            // The count check only guards the loop. With zero entries the new list
                            // simply stays empty.
                            if (proRobRedBagLists.getDetailListCount() > 0) {
                                for (ProRedBagRsp.ProDetailRedBagRsp data : proDetailRedBagRsps) {
                                    redGagDetailLists.add(RedBagTools.toPdDetailRedBagRspp(data));
                                }
                            }
                            // The detail list is set even when it is empty, so
                            // doDetailsRedBagSuccess always gets a non-null list. The poster and
                            // honey lists behave differently and arrive as null when empty.
                            redGagDetail.setDetailRedbag(redGagDetailLists);

                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doDetailsRedBagSuccess(redGagDetail);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doDetailsRedBag fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doDetailsRedBagFail();
                        }

                    }
                });
                cm.execute();
            }   //end run()
        });//end execute()
    }

    /**
     * 发送邀请码请求
     */
    public void doSendInCode() {
        // Requests an invite code for the current user. Success passes nothing to listeners, and
        // the only thing kept from the reply is the new token.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doSendInCode start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doSendInCodeStart();
                }

                // 1.取数据
                ProLang.ProAppNull.Builder proDefriendLiklBuilder = ProLang.ProAppNull.newBuilder();
                proDefriendLiklBuilder.setUid(App.getUid());
                proDefriendLiklBuilder.setToken(App.getToken());

                ProLang.ProAppNull proAppNull = proDefriendLiklBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROSENDINCODE, proAppNull, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doSendInCode success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doSendInCodeSuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doSendInCode fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doSendInCodeFail();
                        }

                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 提交邀请码
     */
    public void doClickInCode(final LoveWallBean loveWallBean) {
        // Submits the invite code for the given love wall item, identified by its love id.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doClickInCode start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doClickInCodeStart();
                }

                // 1.取数据
                ProLang.ProAppStr.Builder proDefriendLiklBuilder = ProLang.ProAppStr.newBuilder();
                proDefriendLiklBuilder.setUid(App.getUid());
                proDefriendLiklBuilder.setToken(App.getToken());
                // loveWallBean must be non-null, because its love id is read while the request is
                // built and sent as the string value.
                proDefriendLiklBuilder.setValue(loveWallBean.getLoveId());

                ProLang.ProAppStr proAppLong = proDefriendLiklBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLICKINCODE, proAppLong, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doClickInCode success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                // The same LoveWallBean instance that was passed in is handed back
                                // on success, so the caller can tell which item the code was
                                // submitted for.
                                l.doClickInCodeSuccess(loveWallBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doClickInCode fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doClickInCodeFail();
                        }
                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 获取海报列表
     */
    public void doPostersList() {
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doPostersListStart();
                    // Log lines for the poster list use the doUploadPic text, so search for that
                    // string when tracing this request.
                    XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
                }

                // 1.取数据
                ProLang.ProNull.Builder proNull = ProLang.ProNull.newBuilder();

                // This request is an empty message with no uid or token. Its success path does not
                // touch the stored token either.
                ProLang.ProNull proNu = proNull.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROPOSTESLIST, proNu, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doUploadPic success");
                            ProPostersRsp.ProPostersList proPostersList = ProPostersRsp.ProPostersList.parseFrom(optionalInfo1);

                            List<ProPostersRsp.ProPosters> proPosterses = proPostersList.getProPostersList();
                            // 数据处理
                            if (proPostersList.getProPostersCount() > 0) {
                                List<MpIndexData> mpIndexData = new ArrayList<MpIndexData>();
                                for (ProPostersRsp.ProPosters data : proPosterses) {
                                    mpIndexData.add(LoveWallTools.toPdPoster(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doPostersListSuccess(mpIndexData);
                                }
                            } else {
                                for (MessagePresenterListener listener : getListeners(null)) {
                                    // When the server returns no posters, listeners receive null
                                    // rather than an empty list. doPostersListSuccess
                                    // implementations must check for null before iterating.
                                    listener.doPostersListSuccess(null);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doUploadPic fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doPostersListFail();
                        }

                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 申请获得提现
     */
    public void doGetMoney(final double money, final String aliAccount, final String payeename) {
        // Submits a withdrawal of money to aliAccount under payeename. The amount is sent as a
        // double, as given.
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doGetMoneyStart();
                    XLog.debugLog("FrameworkController", ">>>user doGetMoney start");
                }

                // 1.取数据
                ProUser.ProGetMoney.Builder proGetMoneyBuilder = ProUser.ProGetMoney.newBuilder();
                proGetMoneyBuilder.setUid(App.getUid());
                proGetMoneyBuilder.setToken(App.getToken());
                proGetMoneyBuilder.setMoney(money);
                // The type is fixed at 1 for every withdrawal sent from here. Only money, account
                // and payee name come from the caller.
                proGetMoneyBuilder.setType(1);
                proGetMoneyBuilder.setAccount(aliAccount);
                proGetMoneyBuilder.setPayeename(payeename);

                ProUser.ProGetMoney proAppLong = proGetMoneyBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETMONEY, proAppLong, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doGetMoney success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doGetMoneySuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doGetMoney fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doGetMoneyFail();
                        }
                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 获取蜜友列表
     */
    public void doHoneyList() {
        // Loads the honey list for the current user. Each entry is converted through HoneyTools
        // before listeners see it.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doHoneyList start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doHoneyListStart();
                }

                // 1.取数据
                ProLang.ProAppNull.Builder proAppNullBuilder = ProLang.ProAppNull.newBuilder();
                proAppNullBuilder.setUid(App.getUid());
                proAppNullBuilder.setToken(App.getToken());

                ProLang.ProAppNull proAppNull = proAppNullBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROHONEYLIST, proAppNull, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doHoneyList success");
                            ProUserRsp.ProHoneyListData proHoneyListData = ProUserRsp.ProHoneyListData.parseFrom(optionalInfo1);

                            List<ProUserRsp.ProHoneyData> proHoneyDatas = proHoneyListData.getHoneydataList();
                            if (proHoneyListData.getHoneydataCount() > 0) {
                                List<HoneyBean> honeyBeanList = new ArrayList<HoneyBean>();
                                for (ProUserRsp.ProHoneyData data : proHoneyDatas) {
                                    honeyBeanList.add(HoneyTools.toPdHoneyData(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doHoneyListSuccess(honeyBeanList);
                                }
                            } else {
                                for (MessagePresenterListener listener : getListeners(null)) {
                                    // An empty honey list likewise arrives as null, not as an
                                    // empty list.
                                    listener.doHoneyListSuccess(null);
                                }
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doHoneyList fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doHoneyListFail();
                        }

                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 设为蜜友
     */
    public void doSetHoney(final long otherUId) {
        // Marks otherUId as honey. The request is a ProAppLong with otherUId as its value, and the
        // token is replaced on success.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doSetHoney start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doSetHoneyStart();
                }

                // 1.取数据
                ProLang.ProAppLong.Builder proDefriendLiklBuilder = ProLang.ProAppLong.newBuilder();
                proDefriendLiklBuilder.setUid(App.getUid());
                proDefriendLiklBuilder.setToken(App.getToken());
                proDefriendLiklBuilder.setValue(otherUId);

                ProLang.ProAppLong proAppLong = proDefriendLiklBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROSETHONEY, proAppLong, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doSetHoney success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doSetHoneySuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doSetHoney fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doSetHoneyFail();
                        }

                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 取消蜜友
     */
    public void doCancelHoney(final long otherUId) {
        // Removes otherUId from honey using the same message shape as doSetHoney, under a
        // different command type.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doCancelHoney start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doCancelHoneyStart();
                }

                // 1.取数据
                ProLang.ProAppLong.Builder proDefriendLiklBuilder = ProLang.ProAppLong.newBuilder();
                proDefriendLiklBuilder.setUid(App.getUid());
                proDefriendLiklBuilder.setToken(App.getToken());
                proDefriendLiklBuilder.setValue(otherUId);

                ProLang.ProAppLong proAppLong = proDefriendLiklBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROCANCELHONEY, proAppLong, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doCancelHoney success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);

                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doCancelHoneySuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doCancelHoney fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doCancelHoneyFail();
                        }

                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 充值
     */
    public void doRecharge(final int money) {
        // Starts a recharge of money, sent as an int. The reply is an order whose id and amount go
        // to listeners.
        execute(new Runnable() {

            @Override
            public void run() {

                XLog.debugLog("FrameworkController", ">>>user doRecharge start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doRechargeStart();
                }

                // 1.取数据
                ProLang.ProAppInt.Builder proAppIntBuilder = ProLang.ProAppInt.newBuilder();
                proAppIntBuilder.setUid(App.getUid());
                proAppIntBuilder.setValue(money);
                proAppIntBuilder.setToken(App.getToken());

                ProLang.ProAppInt proAppInt = proAppIntBuilder.build();

                // 2.发网络请求
                DataCommand cm = new DataCommand(CommandType.CMD_PRODORECHARGE, proAppInt, new DataCommand.onProtoRequestFinishedListener() {

                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doRecharge success");
                            ProOrderRsp.ProOrderBack datas = ProOrderRsp.ProOrderBack.parseFrom(optionalInfo1);
                            // The order reply carries the token itself rather than a separate
                            // string message. Listeners get the order id and money as returned in
                            // the reply, not the amount passed in.
                            App.setToken(datas.getToken());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doRechargeSuccess(datas.getOrderId(), datas.getMoney());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.doRechargeFail();
                            // As in doRecharge's start path, this log is written once per
                            // listener, so it is absent when no listener is registered.
                            XLog.debugLog("FrameworkController", ">>>user doRecharge fail");
                        }
                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }
}
