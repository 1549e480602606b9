package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.ClubTools;
import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.model.ClubMyDetailsBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProGroupClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProIsClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProPubClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProRankClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProRankList;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProtherClub;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppLong;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppLongs;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppNull;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppStr;
import com.teldalin.meipei.protobuf.pb.ProLang.ProString;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the current user's message and club commands to the server. Every public method follows
 * the same steps: tell listeners it started, build a request with App's uid and token, send it as
 * a DataCommand, and on the reply call at most one of the success or fail callbacks. Commands
 * whose reply is a ProString also replace the stored token on success.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {


    //更新隐身信息
    public void doUpdateSecreState(final long smallTime, final long bigTime) {
        // Sends smallTime then bigTime under CMD_PROUPDATESECRESTATE. On success the stored token
        // is replaced with the one in the reply.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doUpdateSecreState start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getUpdateSecreStateStart();
                }

                ProAppLongs.Builder builder = ProAppLongs.newBuilder();
                // The uid and token are read when the runnable runs, not when the method is
                // called. If an earlier reply replaces the token in between, the newer token is
                // the one sent.
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // Both values go into a repeated field, which keeps insertion order. smallTime is
                // always element 0 and bigTime element 1, so swapping these two lines swaps their
                // meaning for the receiver.
                builder.addValue(smallTime);
                builder.addValue(bigTime);
                ProAppLongs proAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUPDATESECRESTATE, proAppLongs,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doUpdateSecreState success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    // The reply carries a replacement token. It is stored before
                                    // any listener hears of success, so a request started from a
                                    // success callback already sends the new token. Every later
                                    // request reads App.getToken() again, so without this line
                                    // they would keep sending the token this request used.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.getUpdateSecreStateSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getUpdateSecreStateFail();
                                    // The log call is inside the loop. It is written once per
                                    // listener, and not at all when no listener is registered.
                                    XLog.debugLog("FrameworkController", ">>>user doUpdateSecreState fail");
                                }

                            }
                        });
                cm.execute();
            }
        });
    }

    //更新朋友关系信息
    public void doUpdateFriendState(final long smallTime, final long bigTime) {
        // Same request shape and token handling as doUpdateSecreState, but sent under
        // CMD_PROUPDATEFRIENDSTATE.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doUpdateFriendState start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getUpdateFriendReStateStart();
                }
                ProAppLongs.Builder builder = ProAppLongs.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // Order matters here as well. smallTime must be added before bigTime.
                builder.addValue(smallTime);
                builder.addValue(bigTime);
                ProAppLongs proAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUPDATEFRIENDSTATE, proAppLongs,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doUpdateFriendState success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    // The token changes here too, so any friend-state call queued
                                    // after this one sends the new token.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.getUpdateFriendReStateSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getUpdateFriendReStateFail();
                                    XLog.debugLog("FrameworkController", ">>>user doUpdateFriendState fail");
                                }
                            }
                        });
                cm.execute();
            }
        });
    }


    //检验是否加入群
    public void doClubIsjoin(final int type) {
        // The request names no club and carries only uid and token. The answer is the isclub value
        // from the reply, passed on together with the caller's type.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubIsjoin start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubIsjoinStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBISJOIN, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubIsjoin success");
                                    // This reply holds only the isclub value and no token, so the
                                    // stored token is kept.
                                    ProIsClub proIsClub = ProIsClub.parseFrom(optionalInfo);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // type is never put into the request. It is handed back
                                        // here unchanged, so a listener can match the answer to
                                        // the call that passed it.
                                        l.DoClubIsjoinSuccess(type, proIsClub.getIsclub());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubIsjoin fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubIsjoinFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    //群的ID
    public void doClubGroupid() {
        // The request carries only uid and token. On success the listeners receive cid, club name
        // and group id in that order. No token is replaced on this path.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubGroupid start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubGroupidStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBGROUPID, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubGroupid success");
                                    ProGroupClub proGroupClub = ProGroupClub.parseFrom(optionalInfo);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // The three values are passed in reply order: cid first,
                                        // then club name, then group id.
                                        l.DoClubGroupidSuccess(proGroupClub.getCid(), proGroupClub.getClubname(), proGroupClub.getGroupid());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubGroupid fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubGroupidFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    //创建群
    public void doClubCreate(final String clubName, final String headPic, final String affiche) {
        // The three strings go to the builder as given. Generated protobuf setters throw a
        // NullPointerException on null, so a null argument stops the runnable after the start
        // callback and before anything is sent. Callers should pass empty strings instead of null.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubIsjoin start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubCreateStart();
                }
                ProPubClub.Builder builder = ProPubClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setClubname(clubName);
                builder.setHeadpic(headPic);
                builder.setAffiche(affiche);
                ProPubClub proPubClub = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBCREATECLUB, proPubClub,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubIsjoin success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    // Creating a club returns a new token like the other club
                                    // actions, so it is stored before listeners run.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoClubCreateSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubIsjoin fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubCreateFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    //日排行榜
    public void doClubDayRanking() {
        // Each ProRankClub is turned into a ClubListBean by ClubTools.toPdRankClub, keeping the
        // server's order. No token is replaced on this path.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubDayRanking start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubDayRankingStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBDAYRANKCLUB, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubDayRanking success");
                                    ProRankList proRankList = ProRankList.parseFrom(optionalInfo);
                                    // The list is taken before the count check but is only walked
                                    // when it holds at least one entry.
                                    List<ProRankClub> proRankClubList = proRankList.getListList();
                                    // An empty ranking list produces no callback at all, neither
                                    // success nor fail. A listener should not rely on one to clear
                                    // the state it set on start.
                                    if (proRankList.getListCount() > 0) {
                                        List<ClubListBean> clubListBeen = new ArrayList<ClubListBean>();
                                        for (ProRankClub data : proRankClubList) {
                                            clubListBeen.add(ClubTools.toPdRankClub(data));
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.DoClubDayRankingSuccess(clubListBeen);
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubDayRanking fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubDayRankingFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 进入我的群
     *
     * @param clubId 群ID
     */
    public void doClubMy(final long clubId) {
        // clubId is sent as the single value of a ProAppLong. The reply is converted by
        // ClubTools.toPdMyClub, and the resulting bean goes to every listener. No token is
        // replaced on this path.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubMy start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubMyStart();
                }

                ProAppLong.Builder builder = ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(clubId);
                ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBVIEWCLUB, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubMy success");
                                    // The reply is parsed as ProtherClub even though it describes
                                    // the user's own club view.
                                    ProtherClub proMyClub = ProtherClub.parseFrom(optionalInfo);
                                    ClubMyDetailsBean data = new ClubMyDetailsBean();
                                    data = ClubTools.toPdMyClub(proMyClub);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoClubMySuccess(data);
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubMy fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubMyFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }


    /**
     * 签到
     */
    public void doClubSign() {
        // The request carries only uid and token. On success the stored token is replaced with the
        // one in the reply.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubSign start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubSignStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBDAILYCHECK, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubSign success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoClubSignSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubSign fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubSignFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 修改群公告
     *
     * @param notice 内容
     */
    public void doClubModifyAffiche(final String notice) {
        // notice is sent as the value of a ProAppStr. As with doClubCreate, a null notice throws
        // from the builder before anything is sent. On success the stored token is replaced.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubModifyAffiche start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoModifyAfficheStart();
                }
                ProAppStr.Builder builder = ProAppStr.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(notice);
                ProAppStr proAppStr = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBMODIFYAFFICHE, proAppStr,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubModifyAffiche success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoModifyAfficheSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubModifyAffiche fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoModifyAfficheFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 申请加入群
     *
     * @param clubId 群ID
     */
    public void doClubApplyClub(final long clubId) {
        // clubId is sent as the cid field of a ProClub. On success the stored token is replaced
        // with the one in the reply.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubApplyClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoApplyClubStart();
                }
                ProClub.Builder builder = ProClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setCid(clubId);
                ProClub proClub = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBAPPLYCLUB, proClub,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubApplyClub success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoApplyClubSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubApplyClub fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoApplyClubFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 解散群
     */
    public void doRemoveClub() {
        // The request names no club and carries only uid and token. On success the stored token is
        // replaced with the one in the reply.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doRemoveClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoRemoveClubStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBREMOVECLUB, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doRemoveClub success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    // The new token is stored before listeners are told, matching
                                    // the other club actions.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoRemoveClubSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doRemoveClub fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoRemoveClubFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 退出群
     */
    public void doExitClub() {
        // The request names no club and carries only uid and token. On success the stored token is
        // replaced with the one in the reply.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doExitClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoExitClubStart();
                }
                ProAppNull.Builder builder = ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBEXITCLUB, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType commandType, byte[] optionalInfo, int optionalInfo1) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doExitClub success");
                                    ProString pdString = ProString.parseFrom(optionalInfo);
                                    // The new token is stored before listeners are told, so a
                                    // follow-up request from a callback uses it.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoExitClubSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType commandType, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doExitClub fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoExitClubFail();
                                }

                            }
                        });
                cm.execute();


            }
        });
    }



}
