package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.ClubTools;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProAddress;
import com.teldalin.meipei.protobuf.pb.ProClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends club and address commands to the server and reports each one to every listener. Each
 * method calls the Start callback first. It then sends a request that carries the current uid and
 * token. The request ends in either the Success or the Fail callback. Most success replies carry a
 * string that replaces the stored token. A later call therefore reads whatever token the last
 * successful reply left behind.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

    /**
     * 刷新俱乐部申请列表
     */
    public void doRelistClub() {
        // The Start callbacks run inside the runnable passed to execute, before the request is
        // built. They fire on whatever thread execute uses, not necessarily on the caller's
        // thread.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doRelistClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoRelistClubStart();
                }
                // The ProAppNull request holds only uid and token, because this command takes no
                // argument.
                ProLang.ProAppNull.Builder builder = ProLang.ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProLang.ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBRELISTCLUB, proAppNull, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doRelistClub success");
                            // This reply is a request list, not a ProString, so this command
                            // leaves the stored token as it was.
                            ProClubRsp.ProRequestList proRequestList = ProClubRsp.ProRequestList.parseFrom(optionalInfo1);
                            List<ProClubRsp.ProRequest> proRequests = proRequestList.getListList();
                            // An empty list notifies no listener at all. A listener that showed
                            // progress on Start gets neither Success nor Fail in that case.
                            if (proRequestList.getListCount() > 0) {
                                List<ClubRequestListBean> clubRequestListBeen = new ArrayList<>();
                                for (ProClubRsp.ProRequest data : proRequests) {
                                    // Each entry is converted one by one, in the order the server
                                    // sent them. Any order the listener sees comes from the
                                    // server.
                                    clubRequestListBeen.add(ClubTools.toPdRequest(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoRelistClubSuccess(clubRequestListBeen);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // A reply that does not parse is only printed. Listeners have already
                            // seen Start but get neither Success nor Fail.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        // A failure keeps the stored token, so the next request reuses the same
                        // uid and token.
                        XLog.debugLog("FrameworkController", ">>>user doRelistClub fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.DoRelistClubFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 回复俱乐部申请
     *
     */
    public void doTzReplyClub(ClubRequestListBean clubRequestListBean, int result) {
        // Start fires before the request is sent. result goes to the server unchanged, and this
        // class does not check its range.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doTzReplyClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoTzReplyClubStart();
                }
                ProClub.ProReplyClub.Builder builder = ProClub.ProReplyClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // The request is identified only by the bean's value. The rest of the bean is not
                // sent.
                builder.setValue(clubRequestListBean.getValue());
                builder.setResult(result);
                ProClub.ProReplyClub proReplyClub = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBTZREPLYCLUB, proReplyClub,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doTzReplyClub success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The stored token is replaced before the listeners run. A
                                    // request started from inside a Success callback therefore
                                    // reads the new token.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // The same bean given to this method is handed back, so
                                        // the listener can match the reply to the entry it acted
                                        // on.
                                        l.DoTzReplyClubSuccess(clubRequestListBean);
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    // If parsing fails, the old token stays and no Success or Fail
                                    // callback follows Start.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doTzReplyClub fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoTzReplyClubFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 用户回复俱乐部申请
     *
     */
    public void doUserReplyClub(ClubRequestListBean clubRequestListBean, int result) {
        // This uses the same ProReplyClub message as doTzReplyClub. Only the command type and the
        // listener callbacks differ.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doUserReplyClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoUserReplyClubStart();
                }
                ProClub.ProReplyClub.Builder builder = ProClub.ProReplyClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(clubRequestListBean.getValue());
                builder.setResult(result);
                ProClub.ProReplyClub proReplyClub = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBREPLYCLUB, proReplyClub,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doUserReplyClub success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The token update works the same way as in doTzReplyClub: it
                                    // is set before the listeners run, and unchanged if parsing
                                    // fails.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoUserReplyClubSuccess(clubRequestListBean);
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doUserReplyClub fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoUserReplyClubFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 查看俱乐部成员
     *
     */
    public void doMembersClub(long clubId) {
        // The member list is requested for clubId. That id goes into cid, and the caller's
        // identity goes in uid and token.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doMembersClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoMembersClubStart();
                }
                ProClubRsp.ProClub.Builder builder = ProClubRsp.ProClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setCid(clubId);
                ProClubRsp.ProClub proClub = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBMEMBERSCLUB, proClub, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doMembersClub success");
                            // Members come back as a list, with no token string, so the stored
                            // token is not updated here.
                            ProClubRsp.ProMembersList proMembersList = ProClubRsp.ProMembersList.parseFrom(optionalInfo1);
                            List<ProClubRsp.ProMembers> proMemberses = proMembersList.getListList();
                            // As with the request list, zero members produces no callback, not
                            // even an empty-list Success.
                            if (proMembersList.getListCount() > 0) {
                                List<ClubMemberListBean> clubMemberListBeen = new ArrayList<>();
                                for (ProClubRsp.ProMembers data : proMemberses) {
                                    clubMemberListBeen.add(ClubTools.toPdMembers(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoMembersClubSuccess(clubMemberListBeen);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doMembersClub fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.DoMembersClubFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 会长将用户从俱乐部剔除
     *
     */
    public void doRemoveUser(long memberUid) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubMy start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoRemoveUserStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // uid is the caller and value is the member acted on. Swapping them would send the
                // caller's own id as the target.
                builder.setValue(memberUid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBREMOVEUSER, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubMy success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The token is replaced before DoRemoveUserSuccess runs. A
                                    // parse failure leaves it unchanged and sends no callback.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoRemoveUserSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubMy fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoRemoveUserFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }


    /**
     * 会长给用户请假
     */
    public void doLetFtz(long memberUid) {
        // The request has the same ProAppLong shape as doRemoveUser, with the member uid in value.
        // Only CMD_PROCLUBLETFTZ and the callbacks differ.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubMy start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoLetFtzStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(memberUid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBLETFTZ, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubMy success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The new token is stored before the listeners are told. A
                                    // parse failure skips both.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoLetFtzSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubMy fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoLetFtzFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 会长撤销用户请假
     *
     */
    public void doRecallFtz(long memberUid) {
        // The request has the same ProAppLong shape as doLetFtz. CMD_PROCLUBRECALLFTZ selects the
        // reverse action on the server.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubMy start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoRecallFtzStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(memberUid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBRECALLFTZ, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubMy success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The token is replaced only when the reply parses. Otherwise
                                    // Start has no matching Success or Fail.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoRecallFtzSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubMy fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoRecallFtzFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 清空俱乐部申请请求
     *
     */
    public void doClubCleanRequest() {
        // No argument is taken. The request carries only uid and token, so it acts on whatever the
        // server ties to that caller.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubCleanRequest start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubCleanRequestStart();
                }
                ProLang.ProAppNull.Builder builder = ProLang.ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProLang.ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLEANREQUEST, proAppNull,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubCleanRequest success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The new token is stored before DoClubCleanRequestSuccess
                                    // runs, so a refresh started from that callback sends the new
                                    // token.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoClubCleanRequestSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubCleanRequest fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubCleanRequestFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 邀请用户加入俱乐部
     *
     */
    public void doClubInvite(long uId) {
        // uId is the invited user, and it is sent in value. The command is CMD_PROCLUBREQUESTCLUB.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubInvite start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoClubInviteStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(uId);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBREQUESTCLUB, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubInvite success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                                    // The token is replaced before the listeners run. A parse
                                    // failure leaves it unchanged and sends no callback.
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoClubInviteSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doClubInvite fail");
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoClubInviteFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * 保存地址
     *
     */
    public void doSaveAddress(AddressBean mAddress) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doSaveAddress start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoSaveAddressStart();
                }
                ProAddress.ProSendAddress.Builder builder = ProAddress.ProSendAddress.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                // Generated protobuf setters reject null with a NullPointerException. Every string
                // field of mAddress must be non-null, or the runnable throws before any request is
                // sent and no Fail callback fires.
                builder.setProvinces(mAddress.getProvinces());
                builder.setCity(mAddress.getCity());
                builder.setStreet(mAddress.getStreet());
                builder.setAddress(mAddress.getAddressDetail());
                builder.setContacts(mAddress.getContacts());
                builder.setConphone(mAddress.getConPhone());
                // State 0 sends isdefault true and state 1 sends false. Any other state leaves
                // isdefault unset.
                switch (mAddress.getState()) {
                    case 0:
                        builder.setIsdefault(true);
                        break;
                    case 1:
                        builder.setIsdefault(false);
                        break;
                }
                ProAddress.ProSendAddress proSendAddress = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROSAVEADDRESS, proSendAddress, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doSaveAddress success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // The reply is a token string. It replaces the stored token before
                            // DoSaveAddressSuccess runs.
                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.DoSaveAddressSuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doSaveAddress fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.DoSaveAddressFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 编辑地址
     *
     */
    public void doEditAddress(AddressBean mAddress) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doEditAddress start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoEditAddressStart();
                }
                // The edit request wraps the address id together with a full ProSendAddress. Every
                // field is sent again, not only the changed ones.
                ProAddress.ProEditAddress.Builder builder = ProAddress.ProEditAddress.newBuilder();
                // aid picks the address to change. It sits on the outer message and not in the
                // nested address.
                builder.setAid(mAddress.getAddressId());
                // uid and token go in the nested address message. The outer message carries only
                // aid and the nested address.
                ProAddress.ProSendAddress.Builder builder1 = ProAddress.ProSendAddress.newBuilder();
                builder1.setUid(App.getUid());
                builder1.setToken(App.getToken());
                builder1.setProvinces(mAddress.getProvinces());
                builder1.setCity(mAddress.getCity());
                builder1.setStreet(mAddress.getStreet());
                builder1.setAddress(mAddress.getAddressDetail());
                builder1.setContacts(mAddress.getContacts());
                // As in doSaveAddress, a null string here throws inside the runnable, after Start
                // and with no Fail callback.
                builder1.setConphone(mAddress.getConPhone());
                // State 0 sends isdefault false and state 1 sends true. Any other state leaves
                // isdefault unset.
                switch (mAddress.getState()) {
                    case 0:
                        builder1.setIsdefault(false);
                        break;
                    case 1:
                        builder1.setIsdefault(true);
                        break;
                }
                // Passing a builder makes protobuf build the nested message at this point. Changes
                // made to builder1 after this line are not sent.
                builder.setProAddress(builder1);
                ProAddress.ProEditAddress proSendAddress = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROEDITADDRESS, proSendAddress, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doEditAddress success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // The token is replaced before DoEditAddressSuccess runs. A parse
                            // failure keeps the old token and sends no callback.
                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.DoEditAddressSuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        // A failure keeps the stored token, so a retry sends the same uid and
                        // token.
                        XLog.debugLog("FrameworkController", ">>>user doEditAddress fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.DoEditAddressFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

}
