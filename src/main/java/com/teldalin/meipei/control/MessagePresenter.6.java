package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.FriendTools;
import com.teldalin.meipei.convert.TopicTools;
import com.teldalin.meipei.convert.XMSTools;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProFriendRsp;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendMessageHelper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.utils.litepal.TopicMessageHelper;
import com.teldalin.meipei.utils.litepal.XMSMessageHelper;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Presenter for friend, circle-topic and secretary messages. Each public method builds a protobuf
 * request carrying the current uid and token, sends it as a DataCommand, and reports start,
 * success or fail to every registered MessagePresenterListener.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

    /**
     * 发现好友（查看好友消息）
     */
    public void doFindFriendBook(long curPage) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindFriendBook start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getFindFriendBookStart();
                }

                ProLang.ProAppLongs.Builder builder = ProLang.ProAppLongs.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // Value order matters: index 0 is the uid and index 1 is the page. The uid appears
                // both in the header field and as the first value.
                builder.addValue(App.getUid());//用户uid
                builder.addValue(curPage);//当前页
                ProLang.ProAppLongs ProAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDFRIENDBOOK, ProAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doFindFriendBook success");
                            // If parsing fails, only the stack trace is printed, and no success or
                            // fail listener is notified for this request.
                            ProMessageRsp.ProFriendMessages proFriendMessages = ProMessageRsp.ProFriendMessages.parseFrom(optionalInfo1);

                            List<ProMessageRsp.ProFriendMessage> proFriendMessageList = proFriendMessages.getValuesList();
                            // An empty page calls success with null rather than an empty list.
                            // Listeners must treat null as "no more items".
                            if (proFriendMessages.getValuesCount() > 0) {
                                List<FriendMessageBean> friendMessageBeanList = new ArrayList<>();
                                for (ProMessageRsp.ProFriendMessage data : proFriendMessageList) {
                                    friendMessageBeanList.add(FriendTools.toPdFriendMessage(data));
                                }
                                // Messages are persisted before listeners see them, so a listener
                                // that reads the local store finds this page already there.
                                FriendMessageHelper.addFriendMessage(friendMessageBeanList);
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getFindFriendBookSuccess(friendMessageBeanList);
                                }
                            } else {
                                for (MessagePresenterListener listener : getListeners(null)) {
                                    listener.getFindFriendBookSuccess(null);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.getFindFriendBookFail();
                            // The log line sits inside the loop, so it is written once per
                            // listener, and never when there are no listeners.
                            XLog.debugLog("FrameworkController", ">>>user doFindFriendBook fail");
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 数据库查询聊天人的信息
     */
    public void syncChatUserInfo() {
        execute(new Runnable() {
            @Override
            public void run() {
                // LitePal returns every stored friend. The sync is skipped when the table is
                // empty.
                List<FriendsBean> friends = DataSupport.findAll(FriendsBean.class);
                // The null check also covers a findAll that returns null.
                if (friends != null && friends.size() > 0) {
                    Helper.syncUserInfo(friends);
                }
            }
        });
    }

    /**
     * 加好友之聊（同意加好友）
     */
    public void doAgreeFriend(FriendMessageBean friendMessageBean) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doAgreeFriend start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.GetAgreeFriendStart();
                }
                ProLang.ProAppStr.Builder builder = ProLang.ProAppStr.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // The request identifies the friend request by its message id, not by the friend's
                // uid.
                builder.setValue(friendMessageBean.getMsgId());//消息id
                ProLang.ProAppStr proAppStr = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROAGREEFRIEND, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doAgreeFriend success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // The reply body is a new token. Storing it before the local friend
                            // save means any later request built from App.getToken() carries the
                            // new value.
                            App.setToken(pdString.getValue());
                            // The friend is written locally only after the server accepts, so a
                            // failed request leaves the friends table untouched.
                            FriendsHelper.saveFriend(friendMessageBean);
                            // The local friend version goes up by one after the friend row is
                            // saved. doDeleFriend does the same after a delete. doGetAllFriends
                            // sends this counter to the server.
                            App.setFriendVersionCode(App.getFriendVersionCode() + 1);
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.GetAgreeFriendSuccess(friendMessageBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doAgreeFriend fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.GetAgreeFriendFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }


    /**
     * 加好友之聊（拒绝加好友）
     */
    public void doRefuseFriend(FriendMessageBean friendMessageBean) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doRefuseFriend start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.GetRefuseFriendStart();
                }
                ProLang.ProAppStr.Builder builder = ProLang.ProAppStr.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                builder.setValue(friendMessageBean.getMsgId());//消息id
                ProLang.ProAppStr proAppStr = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROREFUSEFREIEND, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doRefuseFriend success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // The reply is a new token, stored as in doAgreeFriend. A refusal
                            // changes no local table and no friend version.
                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.GetRefuseFriendSuccess(friendMessageBean);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doRefuseFriend fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.GetRefuseFriendFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }


    /**
     * 获取全部好友
     */
    public void doGetAllFriends(long friendVer) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doGetAllFriends start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getAllFriendsStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // The stored local version is sent here, not the friendVer argument. friendVer is
                // written back in onSuccess.
                builder.setValue(App.getFriendVersionCode());//本地好友版本号
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETALLFRIENDS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doGetAllFriends success");
                            ProFriendRsp.ProFriendList proFriendList = ProFriendRsp.ProFriendList.parseFrom(optionalInfo1);
                            List<ProFriendRsp.ProFriendData> proFriendDatas = proFriendList.getValueList();
                            // The local friend table is cleared before the count is checked. An
                            // empty server list therefore leaves the table empty, and in that case
                            // no listener is called at all.
                            DataSupport.deleteAll(FriendsBean.class);
                            if (proFriendList.getValueCount() > 0) {
                                List<FriendsBean> friendsBeanList = new ArrayList<>();
                                for (ProFriendRsp.ProFriendData data : proFriendDatas) {
                                    FriendsBean dataBean = FriendTools.toPdFriendMessage(data);
                                    friendsBeanList.add(dataBean);
                                }
                                // Rows are saved only after deleteAll, so the table mirrors
                                // exactly the list in this reply.
                                DataSupport.saveAll(friendsBeanList);
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getAllFriendsSuccess(friendsBeanList);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // This runs after the try block, so friendVer is stored even when parsing
                        // fails. The request above sent App.getFriendVersionCode(), not friendVer.
                        // The caller's value replaces the local version only once a reply arrives.
                        App.setFriendVersionCode(friendVer);
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doGetAllFriends fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.getAllFriendsFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 删除好友
     */
    public void doDeleFriend(long friendId) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doDeleFriend start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoDeleFriendStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                builder.setValue(friendId);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PRODELFRIEND, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doDeleFriend success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // Token first, then the local row, then the version bump, mirroring
                            // doAgreeFriend.
                            App.setToken(pdString.getValue());
                            // LitePal binds the id as a string argument to the "friendId = ?"
                            // condition. Every local row with this friendId is removed.
                            DataSupport.deleteAll(FriendsBean.class, "friendId = ?", String.valueOf(friendId));
                            // Example: a local version of 7 becomes 8 after the delete.
                            App.setFriendVersionCode(App.getFriendVersionCode() + 1);
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.DoDeleFriendSuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doDeleFriend fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.DoDeleFriendFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 获取好友动态
     */
    public void doGetFriendsTopic(long lastTid) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doGetFriendsTopic start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.GetTopicListMoreStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // lastTid is the only paging key sent. The topics come back in the reply and are
                // not stored locally.
                builder.setValue(lastTid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETFRIENDSTOPIC, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doGetFriendsTopic success");
                            ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);
                            List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
                            // With no topics, no listener is called, unlike doFindTopicMessage,
                            // which reports null.
                            if (pdTopicList.getListCount() > 0) {
                                List<TopicBean> topicBeanList = new ArrayList<>();
                                for (ProTopicRsp.ProTopicData data : proTopicDataList) {
                                    topicBeanList.add(TopicTools.toPdTopicData(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.GetTopicListMoreSuccess(topicBeanList);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        XLog.debugLog("FrameworkController", ">>>user doGetFriendsTopic fail");
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.GetTopicListMoreFail();
                        }
                    }
                });
                cm.execute();
            }
        });
    }


    /**
     * 朋友圈（查看朋友圈动态列表）
     */
    public void doFindTopicMessage(long curPage) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindTopicMessage start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getFindTopicMessageStart();
                }

                ProLang.ProAppLongs.Builder builder = ProLang.ProAppLongs.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // Same value layout as doFindFriendBook: index 0 is the uid, index 1 is the page.
                builder.addValue(App.getUid());//用户uid
                builder.addValue(curPage);//当前页
                ProLang.ProAppLongs ProAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDTOPICMESSAGE, ProAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doFindTopicMessage success");
                            ProMessageRsp.ProMessageList proMessageList = ProMessageRsp.ProMessageList.parseFrom(optionalInfo1);

                            List<ProMessageRsp.ProMessageData> proMessageDataList = proMessageList.getValuesList();
                            if (proMessageList.getValuesCount() > 0) {
                                List<TopicMessageBean> topicMessageBeanList = new ArrayList<>();
                                for (ProMessageRsp.ProMessageData data : proMessageDataList) {
                                    topicMessageBeanList.add(TopicTools.toPdMessageData(data));
                                }
                                // The page is stored locally before listeners are told, as with
                                // friend messages.
                                TopicMessageHelper.addTopicMessage(topicMessageBeanList);
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getFindTopicMessageSuccess(topicMessageBeanList);
                                }
                            } else {
                                for (MessagePresenterListener listener : getListeners(null)) {
                                    listener.getFindTopicMessageSuccess(null);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.getFindTopicMessageFail();
                            XLog.debugLog("FrameworkController", ">>>user doFindTopicMessage fail");
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 朋友圈（更新动态状态）
     *
     * @param smallTime 更新消息时间
     * @param bigTime   获取列表时间
     */
    public void doUpdateTopicState(long smallTime, long bigTime) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doUpdateTopicState start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getUpdateTopicStateStart();
                }
                ProLang.ProAppLongs.Builder builder = ProLang.ProAppLongs.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // Order matters: smallTime goes first (update-message time) and bigTime second
                // (list time).
                builder.addValue(smallTime);
                builder.addValue(bigTime);
                ProLang.ProAppLongs proAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUPDATETOPICSTATE, proAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doUpdateTopicState success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            // The only payload is a refreshed token. No local topic rows change
                            // here.
                            App.setToken(pdString.getValue());
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.getUpdateTopicStateSuccess();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.getUpdateTopicStateFail();
                            XLog.debugLog("FrameworkController", ">>>user doUpdateTopicState fail");
                        }
                    }
                });
                cm.execute();
            }
        });
    }

    /**
     * 查看小秘书消息
     */
    public void doFindSecretaryMessage(long curPage) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindSecretaryMessage start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getFindSecretaryMessageStart();
                }

                ProLang.ProAppLongs.Builder builder = ProLang.ProAppLongs.newBuilder();
                builder.setUid(App.getUid());//用户uid
                builder.setToken(App.getToken());//用户token
                // Same value layout as the other paged queries: uid, then page.
                builder.addValue(App.getUid());//用户uid
                builder.addValue(curPage);//当前页
                ProLang.ProAppLongs ProAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDSECRETARYMESSAGE, ProAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doFindSecretaryMessage success");
                            ProMessageRsp.ProXmsMessages proMessageList = ProMessageRsp.ProXmsMessages.parseFrom(optionalInfo1);

                            List<ProMessageRsp.ProXmsMessage> proMessageDataList = proMessageList.getValuesList();
                            if (proMessageList.getValuesCount() > 0) {
                                List<XMSMessagesBean> topicMessageBeanList = new ArrayList<>();
                                for (ProMessageRsp.ProXmsMessage data : proMessageDataList) {
                                    topicMessageBeanList.add(XMSTools.toPdXmsMessage(data));
                                }
                                // Secretary messages are stored locally before listeners receive
                                // the same list.
                                XMSMessageHelper.addXMSMessages(topicMessageBeanList);
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getFindSecretaryMessageSuccess(topicMessageBeanList);
                                }
                            } else {
                                for (MessagePresenterListener listener : getListeners(null)) {
                                    listener.getFindSecretaryMessageSuccess(null);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                        for (MessagePresenterListener l : getListeners(null)) {
                            l.geFindSecretaryMessageFail();
                            // The log line is inside the listener loop, so it repeats once per
                            // listener.
                            XLog.debugLog("FrameworkController", ">>>user doFindSecretaryMessage fail");
                        }
                    }
                });
                cm.execute();
            }
        });
    }
}
