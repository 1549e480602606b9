/*
 * Turns screen requests into protobuf calls to the server and fans the replies out to
 * MessagePresenterListener callbacks; it covers login and registration, user search, topics and
 * comments, friends and messages, clubs, addresses, orders and payments, red bags, rankings and
 * blessings. Each public method hands a Runnable to the base controller's execute. That runnable
 * notifies a Start callback, builds a message from its arguments plus the uid and token read from
 * App at that moment, and runs a DataCommand. In onSuccess the reply bytes are parsed and
 * converted into model beans, and many write calls store a returned string as the new App token,
 * which later requests then read. onFail only calls the matching Fail callback, and a reply that
 * fails to parse is printed with no callback at all.
 */
package com.teldalin.meipei.control;

import android.app.Application;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.UserTools;
import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProCommon;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.preferences.StorageEditor;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.convert.LoveWallTools;
import com.teldalin.meipei.convert.SysTools;
import com.teldalin.meipei.convert.TaskTools;
import com.teldalin.meipei.convert.TopicTools;
import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.protobuf.pb.ProCircleRsp;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;
import com.teldalin.meipei.protobuf.pb.ProTopic;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.teldalin.meipei.protobuf.pb.ProCallRsp;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.model.CommentDataBean;
import com.teldalin.meipei.model.CommentTargetBean;
import com.teldalin.meipei.model.ExpHeadBean;
import java.util.LinkedList;
import java.util.SortedMap;
import java.util.TreeMap;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.protobuf.datacommand.DataCommand.onProtoRequestFinishedListener;
import com.teldalin.meipei.protobuf.pb.ProFriend.ProAddFriend;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppStr;
import com.teldalin.meipei.protobuf.pb.ProLang.ProInt;
import com.teldalin.meipei.protobuf.pb.ProLang.ProLongs;
import com.teldalin.meipei.protobuf.pb.ProLang.ProNull;
import com.teldalin.meipei.protobuf.pb.ProLang.ProString;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProGiveMind;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPayAlipay;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPayWechat;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProAlipayBack;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProOrderBack;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProWechatBack;
import com.teldalin.meipei.protobuf.pb.ProSysRsp.ProMindData;
import com.teldalin.meipei.protobuf.pb.ProSysRsp.ProMindDatas;
import com.teldalin.meipei.protobuf.pb.ProUserRsp.ProFindBack;
import com.teldalin.meipei.protobuf.pb.ProUserRsp.ProFindBacks;
import com.teldalin.meipei.convert.FriendTools;
import com.teldalin.meipei.convert.XMSTools;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.protobuf.pb.ProFriendRsp;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendMessageHelper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.utils.litepal.TopicMessageHelper;
import com.teldalin.meipei.utils.litepal.XMSMessageHelper;
import org.litepal.crud.DataSupport;
import com.teldalin.meipei.convert.ClubTools;
import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.model.ClubMyDetailsBean;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProGroupClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProIsClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProPubClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProRankClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProRankList;
import com.teldalin.meipei.protobuf.pb.ProClubRsp.ProtherClub;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppLong;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppLongs;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppNull;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.protobuf.pb.ProAddress;
import com.teldalin.meipei.protobuf.pb.ProClub;
import com.teldalin.meipei.protobuf.pb.ProClubRsp;
import android.view.View;
import com.teldalin.meipei.convert.AddressTools;
import com.teldalin.meipei.convert.RedBagTools;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProAddressList;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProAddressRsp;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProIdAddress;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppInt;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProBugGood;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPubTask;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProUserTaskData;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProUserTaskList;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProDuceRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProListRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProRedBagCom;
import com.teldalin.meipei.convert.HoneyTools;
import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.model.RedGagDetail;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.protobuf.pb.ProPostersRsp;
import com.teldalin.meipei.protobuf.pb.ProRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBagRsp;
import com.teldalin.meipei.convert.BlessTools;
import com.teldalin.meipei.convert.MyOrderTools;
import com.teldalin.meipei.convert.RankTools;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.model.MyOrderBean;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.protobuf.pb.ProOrder;
import com.teldalin.meipei.protobuf.pb.ProRankRsp;
import com.teldalin.meipei.protobuf.pb.ProReport;
import com.teldalin.meipei.protobuf.pb.ProVindicate;
import com.teldalin.meipei.protobuf.pb.ProVindicateRsp;

/**
 * One controller object serves every request in this document. The type argument lets the base
 * class hold MessagePresenterListener instances, and each callback below loops over them through
 * getListeners.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {
    /**
     * Static and set only by the private constructor, so it holds the Application passed to
     * whichever getInstance call built the single instance.
     */
    private static Application mApplication;
    /**
     * Created on demand by getInstance and then kept; this class has no method that clears it.
     */
    private static MessagePresenter instance = null;

    /**
     * Returns the shared presenter and creates it on the first call. Later calls return the
     * existing object and ignore their application argument, so the Application kept is the one
     * from the first caller.
     */
    public static MessagePresenter getInstance(Application application) {
        if (instance == null) {
            instance = new MessagePresenter(application);
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance. It only records the Application.
     */
    private MessagePresenter(Application application) {
        mApplication = application;
    }

    /**
     * Asks the server whether a phone number is already registered. The bare number goes out in a
     * ProLang.ProLong with no uid or token, so this works before any login. The ProInt reply
     * chooses between two listener callbacks. doStart marks the beginning and doFail covers a
     * failed request; a reply that cannot be parsed calls neither result callback.
     */
    public void doHasPhone(final Long phone) {
        execute(new Runnable() {
            @Override
            public void run() {
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.doStart();
                }

                ProLang.ProLong.Builder builder = ProLang.ProLong.newBuilder();
                builder.setValue(phone);
                ProLang.ProLong bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROHASPHONE, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                byte[] datas = (byte[]) bs;
                                try {
                                    ProLang.ProInt pbInt = ProLang.ProInt.parseFrom(datas);
                                    // Only a parsed value of exactly 200 leads to phoneNoHas.
                                    // Every other value leads to phoneHas, so a new reply code
                                    // would be treated like the phoneHas case.
                                    if (pbInt.getValue() == 200) {
                                        for (MessagePresenterListener l : getListeners(null)
                                                ) {
                                            l.phoneNoHas();
                                        }
                                    } else {
                                        for (MessagePresenterListener l : getListeners(null)
                                                ) {
                                            l.phoneHas();
                                        }
                                    }
                                    XLog.debug(pbInt.getValue() + "ljs");

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.doFail();
                                }
                            }
                        });
                // The request is sent only here. The finished-listener was attached when the
                // command was built, so both outcomes route through the anonymous class above.
                cm.execute();
            }
        });
    }

    /**
     * Logs in with the phone and password held by the Identity. equipment is copied into the
     * request. index is never sent; it is echoed back through loginSuccess so the caller can tell
     * which of its login attempts answered. On success the new uid and token are stored in App and
     * persisted, and then the default Account is rebuilt for this phone.
     */
    public void doLogin(final Identity identity, final int equipment, final int index) {
        execute(new Runnable() {
            @Override
            public void run() {
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.loginStart();
                }

                ProUser.ProLogin.Builder builder = ProUser.ProLogin.newBuilder();
                builder.setPhone(Long.parseLong(identity.getPhone()));
                builder.setPwd(identity.getPWD());
                // A null or empty push registration id is replaced by the literal "default", so
                // the login message carries a clientid value in every case.
                if (App.getRegID() != null && !App.getRegID().equals(""))
                    builder.setClientid(App.getRegID());
                else
                    builder.setClientid("default");
                builder.setEquipment(equipment);
                // Latitude, longitude and city code arrive as strings in Identity and are parsed
                // here, and the phone was parsed just above. A blank or non-numeric value throws
                // NumberFormatException inside the runnable before the command is built, so
                // neither loginSuccess nor loginFail is called for that attempt.
                builder.setLatitude(Integer.parseInt(identity.getLatitude()));
                builder.setLongitude(Integer.parseInt(identity.getLongitude()));
                builder.setCityCode(Integer.parseInt(identity.getCityCode()));

                ProUser.ProLogin bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROLOGIN, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    // The login reply carries the new session. uid and token go
                                    // into App first because every later request copies them from
                                    // App when it builds its message.
                                    ProUserRsp.ProLoginData data = ProUserRsp.ProLoginData.parseFrom(bs);
                                    App.setUid(data.getUid());
                                    App.setToken(data.getToken());

                                    // App.save writes the App state into the editor and commit
                                    // flushes it. This happens before the Account work below, so
                                    // the session is already persisted by the time the account is
                                    // changed.
                                    StorageEditor editor = Preferences.getPreferences(App.getContext()).getStorage().edit();
                                    App.save(editor);
                                    editor.commit();

                                    // 新账户需要创建Account对象，并保存至Preferences中
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // Keeps the stored default account tied to the phone being
                                    // logged in. Example: the stored account has phone A and the
                                    // login uses phone B, so A's account is deleted and a new one
                                    // is created for B. A second login with A while A is stored
                                    // reuses that account. With no stored account, a new one is
                                    // created for the Identity's phone.
                                    if (mAccount != null) {
                                        if (!identity.getPhone().equals(mAccount.getPhone())) {
                                            mAccount.delete(Preferences.getPreferences(App.getContext()));
                                            mAccount = Preferences.getPreferences(App.getContext()).newAccount(identity.getPhone());
                                        }
                                    } else
                                        mAccount = Preferences.getPreferences(App.getContext()).newAccount(identity.getPhone());
                                    // 更新Account信息
                                    mAccount.setPhone(identity.getPhone());
                                    mAccount.setPWD(identity.getPWD());
                                    mAccount.setHXPWD(data.getHxPwd());
                                    // Account keeps these values as strings, so the int fields
                                    // from the reply pass through String.valueOf; a first-login
                                    // value of 1 is stored as "1" and a gender of 2 as "2".
                                    mAccount.setIsFirstLogin(String.valueOf(data.getFirstLogin()));
                                    mAccount.setGender(String.valueOf(data.getGrander()));
                                    mAccount.setIcon(data.getHeadImg());
                                    mAccount.setName(data.getNickName());
                                    // Saving happens after every setter has run, so the account
                                    // written to Preferences and the object passed to listeners
                                    // hold the same values.
                                    mAccount.save(Preferences.getPreferences(App.getContext()));
                                    for (MessagePresenterListener l : getListeners(null)
                                            ) {
                                        // The series-day, integral-day and friend-version counters
                                        // and the HX password are passed on unchanged from the
                                        // reply, followed by the caller's index.
                                        l.loginSuccess(mAccount, data.getSeriesDay(), data.getIntegralDay(), data.getFriendVer(), data.getHxPwd(), index);
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.loginFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Registers a new user from the Identity plus a sign and time computed by the caller. Latitude
     * and longitude fall back to -1 when blank. Gender, birthday and city code are parsed with
     * Integer.parseInt and have no fallback. The reply body is not read. On success a new Account
     * is created for the phone and only phone and password are set and saved. Other profile fields
     * are not written here, so a later login or doGetUserData call supplies them.
     */
    public void doRegister(final Identity identity, final String sign, final int time, final int equipment, MessagePresenterListener messagePresenterListener) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The listener argument is given to getListeners only for this registStart notice.
                // registSuccess and registFail both go through getListeners(null).
                for (MessagePresenterListener l : getListeners(messagePresenterListener)
                        ) {
                    l.registStart();
                }

                ProUser.ProRegister.Builder builder = ProUser.ProRegister.newBuilder();
                builder.setPhone(Long.parseLong(identity.getPhone()));
                builder.setSign(sign);
                builder.setHead(identity.getIcon());
                builder.setPwd(identity.getPWD());
                builder.setName(identity.getName());
                builder.setGrander(Integer.parseInt(identity.getGender()));
                builder.setBirthday(Integer.parseInt(identity.getBirthday()));
                builder.setClientid(App.getRegID());
                builder.setEquipment(equipment);
                // An empty latitude or longitude string is sent as -1 instead of being parsed.
                // Example: latitude "" and longitude "113" send -1 and 113.
                if (!identity.getLatitude().isEmpty())
                    builder.setLatitude(Integer.parseInt(identity.getLatitude()));
                else
                    builder.setLatitude(-1);
                if (!identity.getLongitude().isEmpty())
                    builder.setLongitude(Integer.parseInt(identity.getLongitude()));
                else
                    builder.setLongitude(-1);
                // City code has no empty-string guard, so a blank value throws here before the
                // request is built.
                builder.setCityCode(Integer.parseInt(identity.getCityCode()));
                builder.setTime(time);
                ProUser.ProRegister bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROREGISTER, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                // 保存账号相关信息至Preferences
                                Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                // 新账户需要创建Account对象，并保存至Preferences中
                                mAccount = Preferences.getPreferences(App.getContext()).newAccount(identity.getPhone());
                                // 更新Account信息
                                mAccount.setPhone(identity.getPhone());
                                // Only phone and password reach the new account before it is
                                // saved; every other Account field is left as newAccount created
                                // it.
                                mAccount.setPWD(identity.getPWD());
                                mAccount.save(Preferences.getPreferences(App.getContext()));

                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.registSuccess();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.registFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Sends a phone number and its verification sign in a ProPhoneSign with no uid or token.
     * onSuccess ignores the reply bytes and only calls phoneSignSuccess, and nothing is stored in
     * App or Preferences. phoneSignFail reports a failed request.
     */
    public void doPhoneSign(final Long phone, final String phoneSign) {
        execute(new Runnable() {
            @Override
            public void run() {
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.phoneSignStart();
                }

                ProUser.ProPhoneSign.Builder builder = ProUser.ProPhoneSign.newBuilder();
                builder.setPhone(phone);
                builder.setSign(phoneSign);
                ProUser.ProPhoneSign bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROPHONESIGN, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.phoneSignSuccess();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.phoneSignFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Resets the password for a phone number. The message bundles the new password, the caller's
     * sign and time, and a phone sign; none of them is checked locally. The reply bytes are
     * ignored, and neither App nor the stored Account is changed, so any saved password stays as
     * it was until the next doLogin writes the one it used.
     */
    public void doResetPWD(final Long phone, final String pwd, final String sign, final int time, final String phoneSign) {
        execute(new Runnable() {
            @Override
            public void run() {
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.resetPWDStart();
                }

                ProUser.ProRepwd.Builder builder = ProUser.ProRepwd.newBuilder();
                builder.setPhone(phone);
                builder.setPwd(pwd);
                builder.setSign(sign);
                builder.setTime(time);
                builder.setPhoneSign(phoneSign);

                ProUser.ProRepwd bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PRORESETPWD, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.resetPWDSuccess();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.resetPWDFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * @param curPage   当前页面
     * @param phone     手机号（为-1时不按手机号查询）
     * @param name      昵称
     * @param grander   性别（-1为任意）
     * @param ageBegin  年龄起始
     * @param ageEnd    年龄结束
     * @param cityCode  城市id
     */
    public void doFindUser(final int curPage, final Long phone, final String name, final int grander, final int ageBegin, final int ageEnd, final int cityCode) {
        // Searches users page by page with optional filters. Each numeric filter equal to -1 is
        // left out of the message, as is a null or empty name, so the server sees only the
        // criteria that were set. phone is a boxed Long compared with -1 and must not be null.
        // Example: phone -1, name "", grander 1, ages 18 and 25, cityCode -1 sends uid, token,
        // curPage, grander 1, minAge 18 and maxAge 25 only.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindUser start");
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.findUserStart();
                }

                ProUser.ProFindUser.Builder builder = ProUser.ProFindUser.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setCurPage(curPage);
                // 值为-1的条件不参与查询
                if (phone != -1)
                    builder.setPhone(phone);
                if (name != null && !name.isEmpty())
                    builder.setName(name);
                if (grander != -1)
                    builder.setGrander(grander);
                if (ageBegin != -1)
                    builder.setMinAge(ageBegin);
                if (ageEnd != -1)
                    builder.setMaxAge(ageEnd);
                if (cityCode != -1)
                    builder.setCityCode(cityCode);

                ProUser.ProFindUser bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDUSER, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doFindUser success");
                                    ProUserRsp.ProFindBacks bean = ProUserRsp.ProFindBacks.parseFrom(bs);
                                    List<ProUserRsp.ProFindBack> userCommons = bean.getListList();
                                    // A non-empty page becomes UserData beans in reply order. An
                                    // empty page is reported as findUserSuccess(null) rather than
                                    // as an empty list, so listeners must check for null.
                                    if (bean.getListCount() > 0) {
                                        List<UserData> userDatas = new ArrayList<UserData>();
                                        for (ProUserRsp.ProFindBack i : userCommons
                                                ) {
                                            userDatas.add(UserTools.toPbUserData(i));
                                        }
                                        for (MessagePresenterListener l : getListeners(null)
                                                ) {
                                            l.findUserSuccess(userDatas);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)
                                                ) {
                                            listener.findUserSuccess(null);
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doFindUser fail");
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.findUserFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Fetches one page of users near a point. The page number and both coordinates are copied as
     * given, together with the session uid and token. Results use the same ProFindBacks to
     * UserData conversion as doFindUser, and an empty page is reported as nearbyUserSuccess(null).
     */
    public void doNearbyUser(final int curPage, final int latitude, final int longitude) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doNearbyUser start");
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.nearbyUserStart();
                }

                // 请求参数
                ProUser.ProFindNearby.Builder builder = ProUser.ProFindNearby.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setCurPage(curPage);
                builder.setLatitude(latitude);
                builder.setLongitude(longitude);
                ProUser.ProFindNearby bean = builder.build();

                // 进行请求
                DataCommand cm = new DataCommand(CommandType.CMD_PRONEARBYUSER, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doNearbyUser success");
                                    ProUserRsp.ProFindBacks bean = ProUserRsp.ProFindBacks.parseFrom(bs);
                                    List<ProUserRsp.ProFindBack> userCommons = bean.getListList();
                                    if (bean.getListCount() > 0) {
                                        List<UserData> userDatas = new ArrayList<UserData>();
                                        for (ProUserRsp.ProFindBack i : userCommons
                                                ) {
                                            userDatas.add(UserTools.toPbUserData(i));
                                        }
                                        for (MessagePresenterListener l : getListeners(null)
                                                ) {
                                            l.nearbyUserSuccess(userDatas);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)
                                                ) {
                                            listener.nearbyUserSuccess(null);
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doNearbyUser fail");
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.nearbyUserFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Requests suggested users. The gender goes in the value of a ProAppInt next to the session
     * uid and token, and each ProFindBack in the reply is converted with UserTools.toPbUserData.
     */
    public void doSuggestUser(final int gender) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doSuggestUser start");
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.suggestUserStart();
                }

                // 请求参数
                ProLang.ProAppInt.Builder builder = ProLang.ProAppInt.newBuilder();
                builder.setUid(App.getUid());
                builder.setValue(gender);
                builder.setToken(App.getToken());
                ProLang.ProAppInt bean = builder.build();

                // 进行请求
                DataCommand cm = new DataCommand(CommandType.CMD_PROSUGGESTUSER, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doSuggestUser success");
                                    ProUserRsp.ProFindBacks bean = ProUserRsp.ProFindBacks.parseFrom(bs);
                                    List<ProUserRsp.ProFindBack> userCommons = bean.getListList();
                                    // There is no else branch here, unlike doFindUser and
                                    // doNearbyUser: an empty suggestion list calls no listener, so
                                    // a caller that reacted to suggestUserStart gets neither
                                    // success nor fail for it.
                                    if (bean.getListCount() > 0) {
                                        List<UserData> userDatas = new ArrayList<UserData>();
                                        for (ProUserRsp.ProFindBack i : userCommons
                                                ) {
                                            userDatas.add(UserTools.toPbUserData(i));
                                        }
                                        for (MessagePresenterListener l : getListeners(null)
                                                ) {
                                            l.suggestUserSuccess(userDatas);
                                        }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doSuggestUser fail");
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.suggestUserFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Updates head image, nickname, birthday and an optional signature on the server. A null or
     * empty signature is neither sent nor written locally, so the previous signature remains. The
     * reply is a new token that replaces the stored one. The default Account object then gets the
     * values that were sent, not values read back from the server.
     */
    public void doEditInfo(final String head, final String name, final int birthday, final String signature) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doEditInfo start");
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.editInfoStart();
                }
                ProUser.ProEdit.Builder builder = ProUser.ProEdit.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setHead(head);
                builder.setName(name);
                builder.setBirthday(birthday);
                if (signature != null && !signature.equals(""))
                    builder.setSignature(signature);
                ProUser.ProEdit bean = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUSERINFOEDIT, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doEditInfo success");

                                    // Write calls in this class answer with a ProString holding
                                    // the next token. Storing it before the callbacks means a
                                    // listener that starts a follow-up request from inside
                                    // editInfoSuccess already sends the new token.
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(bs);
                                    App.setToken(pdString.getValue());

                                    // 编辑用户资料
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // The account receives exactly what was sent; birthday is
                                    // stored as its decimal text, so 19900101 becomes "19900101".
                                    mAccount.setIcon(head);
                                    mAccount.setName(name);
                                    mAccount.setBirthday(String.valueOf(birthday));
                                    if (signature != null && !signature.equals(""))
                                        mAccount.setSignature(signature);
                                    for (MessagePresenterListener l : getListeners(null)
                                            ) {
                                        l.editInfoSuccess();
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doEditInfo fail");
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.editInfoFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

    /**
     * Loads the logged-in user's own profile. The session uid is sent twice, once as the caller
     * and once as the requested value. Every field in the reply is copied into the default
     * Account, which is then saved to Preferences. Only the receipt flag goes to listeners, so
     * callers read the other values from the saved Account.
     */
    public void doGetUserData() {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doGetUserData start");
                for (MessagePresenterListener l : getListeners(null)
                        ) {
                    l.getUserDataStart();
                }
                ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setValue(App.getUid());
                ProLang.ProAppLong bean = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETUSERDATA, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doGetUserData success");
                                    ProUserRsp.ProUserData bean = ProUserRsp.ProUserData.parseFrom(bs);
                                    // Head, name, club name and crown come from the nested
                                    // user-common block. Gender, birthday, location, level,
                                    // integral, money, ranking and club job come from the outer
                                    // message, and all of them are copied in this one pass.
                                    final ProCommon.ProUserCommon userCommon = bean.getUserCommon();
                                    // 初始化能获取的个人信息
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // 基础数据
                                    mAccount.setIcon(userCommon.getHead());
                                    mAccount.setName(userCommon.getName());
                                    mAccount.setClubName(userCommon.getClubName());
                                    mAccount.setCrown(String.valueOf(userCommon.getIsCrown()));
                                    mAccount.setGender(String.valueOf(bean.getGrander()));
                                    mAccount.setBirthday(String.valueOf(bean.getBirthday()));
                                    // Signature is copied only when the reply has one, so a reply
                                    // without it keeps the locally stored text instead of blanking
                                    // it.
                                    if (bean.hasSignature())
                                        mAccount.setSignature(bean.getSignature());
                                    mAccount.setLatitude(String.valueOf(bean.getLatitude()));
                                    mAccount.setLongitude(String.valueOf(bean.getLongitude()));
                                    mAccount.setLV(String.valueOf(bean.getLevel()));
                                    mAccount.setIntegral(String.valueOf(bean.getIntegral()));
                                    mAccount.setBalance(String.valueOf(bean.getMoney()));
                                    mAccount.setRanking(String.valueOf(bean.getRanking()));
                                    mAccount.setClubJob(String.valueOf(bean.getClubJob()));
                                    // Saving before the callbacks means a listener that reads
                                    // Preferences in getUserDataSuccess already sees the new
                                    // values.
                                    mAccount.save(Preferences.getPreferences(App.getContext()));

                                    for (MessagePresenterListener l : getListeners(null)
                                            ) {
                                        l.getUserDataSuccess(bean.getIsReceipt());
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType cmd, long optionalInfo, int errorType) {
                                XLog.debugLog("FrameworkController", ">>>user doGetUserData fail");
                                for (MessagePresenterListener l : getListeners(null)
                                        ) {
                                    l.getUserDataFail();
                                }
                            }
                        });
                cm.execute();
            }
        });
    }

	/**
	 * 获取他人信息 <br>
	 */
	public void doGetOtherData(final long otherUId, final MessagePresenterListener l) {
		// Fetches another user's profile by uid, with the session uid and token attached. When a
		// listener is passed, only that listener receives getOtherDataSuccess. When it is null,
		// every listener returned by getListeners(null) does. The start and fail notices go
		// through getListeners(null) in both cases. The ProUserData reply is converted with
		// UserTools.toPbUserData.
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetOtherData start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getOtherDataStart();
				}
				ProLang.ProAppLong.Builder prologinrsp =ProLang.ProAppLong.newBuilder();
				prologinrsp.setUid(App.getUid());
				prologinrsp.setToken(App.getToken());
				prologinrsp.setValue(otherUId);
				ProLang.ProAppLong proLoginReq = prologinrsp.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETOTHERDATA, proLoginReq,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetOtherData success");
									ProUserRsp.ProUserData _userdata = ProUserRsp.ProUserData.parseFrom(optionalInfo1);
									// This l is the method parameter captured by the anonymous
									// class. The loop in the else branch declares its own l, which
									// shadows the parameter only inside that loop.
									if (l != null)
										l.getOtherDataSuccess(UserTools.toPbUserData(_userdata));
									else {
										for (MessagePresenterListener l : getListeners(null)) {
											l.getOtherDataSuccess(UserTools.toPbUserData(_userdata));
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetOtherData fail");
								for (MessagePresenterListener l : getListeners(null)) {
									l.getOtherDataFail();
								}
							}
						});
					cm.execute();	

			}
		});

	}
	 
	
	/**
	 * 上传图片到云服
	 * 
	 * */
	
	public void doUploadPic() {	
		// Requests a string for cloud picture upload by sending an empty ProNull, so no session
		// fields are needed. The returned value goes to getCloudServerStringSuccess unchanged and
		// is not stored in App.
		execute(new Runnable() {
			@Override
			public void run() {
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCloudServerStringStart();
					XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROPICCLOUD,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doUploadPic success");
							ProLang.ProString data =  ProLang.ProString.parseFrom(optionalInfo1);
							String getstring = data.getValue();
							for (MessagePresenterListener l : getListeners(null)) {
								l.getCloudServerStringSuccess(getstring);
							}

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doUploadPic fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCloudServerStringFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * Sends the same request as the no-argument doUploadPic, but echoes index in the success
	 * callback so a caller uploading several pictures can match each reply to a slot.
	 * getCloudServerStringFail carries no index, so a failure cannot be tied to one slot.
	 */
	public void doUploadPic(final int index) {	
		execute(new Runnable() {
			@Override
			public void run() {
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCloudServerStringStart();
					XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROPICCLOUD,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doUploadPic success");
							ProLang.ProString data =  ProLang.ProString.parseFrom(optionalInfo1);
							String getstring = data.getValue();
							for (MessagePresenterListener l : getListeners(null)) {
								// index comes from the enclosing method, not from the reply; the
								// server never sees it.
								l.getCloudServerStringSuccess(getstring, index);
							}

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doUploadPic fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCloudServerStringFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取系统参数
	 * 
	 * */
	
	public void doGetSysParams() {	
		// Downloads system parameters with an empty ProNull request. Each entry is converted with
		// SysTools.toPdSysParams and the whole list goes to getSysParamsSuccess.
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetSysParams start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getSysParamsStart();
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPARAMS,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetSysParams success");
							 ProSysRsp.ProSysParams pdSysParams = ProSysRsp.ProSysParams.parseFrom(optionalInfo1);
							 List<ProSysRsp.ProSysParam> pdSysParamList = pdSysParams.getValuesList();
							 // A reply with zero entries calls no listener at all, so
							 // getSysParamsStart can be followed by neither success nor fail.
							 if (pdSysParams.getValuesCount()>0) {
								 List<SysParams> sysParamsList = new ArrayList<SysParams>();
								 for (ProSysRsp.ProSysParam data: pdSysParamList) {
									 sysParamsList.add(SysTools.toPdSysParams(data));
								 }
								 for (MessagePresenterListener l : getListeners(null)) {
									 l.getSysParamsSuccess(sysParamsList);
								 }
							 }
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetSysParams fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getSysParamsFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	/**
	 * Fetches one page of the love wall. Only the page number is sent, with no uid or token. Each
	 * ProLoveData becomes a LoveWallBean through LoveWallTools.toPdLoveData.
	 */
	public void doFindLoveWall(final int page) {	
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindLoveWall start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getFindLoveWallStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				builder.setValue(page);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDLOVEWALL,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doFindLoveWall success");
							ProSysRsp.ProLoveList proLoveList = ProSysRsp.ProLoveList.parseFrom(optionalInfo1);
							List<ProSysRsp.ProLoveData> proLoveDatas = proLoveList.getDatasList();
							// A non-empty page is delivered as a list. An empty page is delivered
							// as getFindLoveWallSuccess(null), which is how callers learn there
							// are no more entries.
							if (proLoveList.getDatasCount()>0) {
								List<LoveWallBean> loveWallBeen = new ArrayList<LoveWallBean>();
								for (ProSysRsp.ProLoveData data: proLoveDatas) {
									loveWallBeen.add(LoveWallTools.toPdLoveData(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getFindLoveWallSuccess(loveWallBeen);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									l.getFindLoveWallSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doFindLoveWall fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getFindLoveWallFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	/**
	 * 获取圈子列表
	 * 
	 * */
	
	public void doGetCircleList() {	
		// Loads the circle list. There is no paging argument; each circle in the reply is
		// converted with TopicTools.toPdCircleList. An empty reply is reported as
		// getCircleListSuccess(null).
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCircleListStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				// The request value is the constant 0 on every call.
				builder.setValue(0);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETCIRCLELIST,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetCircleList success");
							ProCircleRsp.ProCircleList pdCircle = ProCircleRsp.ProCircleList.parseFrom(optionalInfo1);
							List<ProCircleRsp.ProCircleData> pdCircleDataList = pdCircle.getDataList();
							if (pdCircle.getDataCount()>0) {
								List<CircleBean> circleBeanList = new ArrayList<CircleBean>();
								for (ProCircleRsp.ProCircleData data: pdCircleDataList) {
									circleBeanList.add(TopicTools.toPdCircleList(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getCircleListSuccess(circleBeanList);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									l.getCircleListSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetCircleList fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCircleListFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	/**
	 * 获得任务列表
	 * 
	 * */
	
	public void doGetTaskList(final int page) {	
		// Fetches one page of the public task list. Only the page number is sent, without session
		// fields. Entries are mapped with TaskTools.toPdTaskData, and an empty page is reported as
		// getTaskListSuccess(null).
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTaskList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getTaskListStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				builder.setValue(page);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDTASK,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTaskList success");
							ProOrderRsp.ProTaskList proTaskList = ProOrderRsp.ProTaskList.parseFrom(optionalInfo1);
							List<ProOrderRsp.ProTaskData> proTaskListDatasList = proTaskList.getDatasList();
							if (proTaskList.getDatasCount()>0) {
								List<TaskBean> taskBeanList = new ArrayList<TaskBean>();
								for (ProOrderRsp.ProTaskData data: proTaskListDatasList) {
									taskBeanList.add(TaskTools.toPdTaskData(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getTaskListSuccess(taskBeanList);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									l.getTaskListSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTaskList fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getTaskListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 发帖
	 */
	public void doPubTopic(final String content,final String media,final int cityCode,final long circleId, final List<Long> friends,final int kind) {
			// Publishes a topic. content, circleId and kind are always set. The address is read
			// from App.getLocation() when the runnable runs, not taken from an argument. The reply
			// is the next token. PubTopicSuccess carries no data, so the new topic's id is not
			// returned to the caller.
			execute(new Runnable() {
				@Override
				public void run() {
					XLog.debugLog("FrameworkController", ">>>user doPubTopic start");
					for (MessagePresenterListener l : getListeners(null)) {
						l.PubTopicStart();
					}
					ProTopic.ProPubTopic.Builder builder =ProTopic.ProPubTopic.newBuilder();
					builder.setUid(App.getUid());
					builder.setToken(App.getToken());
					builder.setContent(content);
					// media is included only when it is a non-empty string, so passing "" or null
					// gives a text-only topic.
					if (media != null && !media.equals("")) {
						builder.setMedia(media);
					}
					// The friends list is included only when it has entries; friends itself must
					// not be null because isEmpty is called on it.
					if (!friends.isEmpty()) {
						builder.addAllFriends(friends);
					}
					builder.setAddress(App.getLocation());
					builder.setCircleId(circleId);
					builder.setKind(kind);
					ProTopic.ProPubTopic proPubTopic = builder.build();
					
					DataCommand cm = new DataCommand(CommandType.CMD_PROPBUTOPIC,proPubTopic,new DataCommand.onProtoRequestFinishedListener() {	
						@Override
						public void onSuccess(CommandType cmd, byte[] optionalInfo1,
								int optionalInfo2) {
							try {
								XLog.debugLog("FrameworkController", ">>>user doPubTopic success");
								 ProLang.ProString pdString= ProLang.ProString.parseFrom(optionalInfo1);
								 App.setToken(pdString.getValue()); 
								 for (MessagePresenterListener l : getListeners(null)) {
									 l.PubTopicSuccess();
								 }

							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFail(CommandType cmd, long optionalInfo, int errorType) {
							XLog.debugLog("FrameworkController", ">>>user doPubTopic fail");
							for (MessagePresenterListener l : getListeners(null)) {
								l.PubTopicFail();
							}
						}
					});
						cm.execute();	
				}
			});

	}
	
	
	/**
	 * 获取话题们
	 */
	public void doGetTopicList(final long lastId) {
		// Loads the topic index starting after lastId, which is the only field sent; no uid or
		// token is needed. Each ProTopicData becomes a TopicBean through TopicTools.toPdTopicData,
		// and an empty page is reported as GetTopicListSuccess(null).
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicListStart();
				}
				ProLang.ProLong.Builder prologinrsp =ProLang.ProLong.newBuilder();
				prologinrsp.setValue(lastId);
				ProLang.ProLong proLoginReq = prologinrsp.build();

				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPICINDEX, proLoginReq,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicList success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);									
									 List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
									 if (pdTopicList.getListCount()>0) {
										 List<TopicBean> topicBeanList = new ArrayList<TopicBean>();
										 for (ProTopicRsp.ProTopicData data : proTopicDataList) {
											 topicBeanList.add(TopicTools.toPdTopicData(data));
										 }
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListSuccess(topicBeanList);
										 }
									 } else {
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListSuccess(null);
										 }
									 }


								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}}
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicList fail");
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicListFail();
								}
							}
						});
					cm.execute();	

			}
		});

	}
	
	/**
	 * 获取话题们  个人中心
	 */
	public void doGetTopicListPersonHomePage(final long otherUId,final long lastId) {
		// Loads the topics published by user otherUId for that user's home page, paging by lastId.
		// It uses CMD_PROGETMYTOPIC, the same command as doGetTopicListMyPub. The two differ only
		// in which uid is placed first and in the callbacks they use: this one has its own
		// PersonHomePage callbacks and reports an empty page as null.
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicListPersonHomePageStart();
				}
				ProLang.ProAppLongs.Builder builder =ProLang.ProAppLongs.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// ProAppLongs values are positional: index 0 is the profile owner and index 1 is
				// the paging cursor, so swapping these two calls would ask for the wrong user's
				// topics.
				builder.addValue(otherUId);
				builder.addValue(lastId);
			
				ProLang.ProAppLongs proAppLongs = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMYTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);									
									 List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
									 if (pdTopicList.getListCount()>0) {
										 List<TopicBean> topicBeanList = new ArrayList<TopicBean>();
										 for (ProTopicRsp.ProTopicData data : proTopicDataList) {
											 topicBeanList.add(TopicTools.toPdTopicData(data));
										 }
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListPersonHomePageSuccess(topicBeanList);
										 }
									 } else {
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListPersonHomePageSuccess(null);
										 }
									 }


								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}}
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicListPersonHomePageFail();
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage fail");
								}
							}
						});
					cm.execute();	

			}
		});

	}
	/**
	 * Sends the target uid with the session under CMD_PROSENDSMS. The ProCall reply's phone,
	 * author and sigparmeter values go straight to doSendSmsSuccess on every listener. Nothing is
	 * stored and the token is not changed by this call.
	 */
	public void doSendSms(final long otherUId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doSendSms start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doSendSmsStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherUId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROSENDSMS, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doSendSms success");
									ProCallRsp.ProCall proCall = ProCallRsp.ProCall
											.parseFrom(optionalInfo1);
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.doSendSmsSuccess(proCall.getPhone(),
												proCall.getAuthor(), proCall.getSigparmeter());
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doSendSmsFail();
									XLog.debugLog("FrameworkController", ">>>user doSendSms fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Despite its name this is a request of its own, not a callback. It sends the target uid under
	 * CMD_PROSENDSMSCALL, stores the token the server returns, and reports through callbacks
	 * prefixed doSendSmsSuccess.
	 */
	public void doSendSmsSuccess(final long otherUId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doSendSmsSuccessStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherUId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROSENDSMSCALL, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess success");
									ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
									App.setToken(pdString.getValue());
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.doSendSmsSuccessSuccess();
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doSendSmsSuccessFail();
									XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads another user's task list. The reply shape and the TaskTools conversion are the same as
	 * in doGetTaskList, but this request carries the session and the other user's uid. An empty
	 * list is reported as doFindOtherTaskSuccess(null).
	 */
	public void doFindOtherTask(final long otherId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindOtherTask start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doFindOtherTaskStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROFINDOTHERTASK, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] data, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doFindOtherTask success");
									ProOrderRsp.ProTaskList pdTaskList = ProOrderRsp.ProTaskList.parseFrom(data);
									List<ProOrderRsp.ProTaskData> pdTaskDataList = pdTaskList
											.getDatasList();
									if (pdTaskList.getDatasCount() > 0) {
										List<TaskBean> taskDatalLis = new ArrayList<TaskBean>();
										for (ProOrderRsp.ProTaskData pdTaskData : pdTaskDataList) {
											TaskBean pd = TaskTools.toPdTaskData(pdTaskData);
											taskDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.doFindOtherTaskSuccess(taskDatalLis);
										}
									} else {
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.doFindOtherTaskSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doFindOtherTask fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doFindOtherTaskFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads hot topics after lastId, sending only the cursor. It reports through the shared
	 * GetTopicListMore callbacks, which doGetTopicListMyPub, doGetTopicListNearBy,
	 * doGetTopicListAttent and doGetFriendsTopic also use, so if two of these run together their
	 * results reach the same callbacks in reply order.
	 */
	public void doGetTopicListHot(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot start");
				// The start notice is the shared GetTopicListMoreStart, not a hot-specific one.
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProLong.Builder pdBuilder = ProLang.ProLong.newBuilder();
				pdBuilder.setValue(lastId);
				ProLang.ProLong proLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETTOPICHOT, proLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									// An empty page calls no listener, so GetTopicListMoreStart
									// may be followed by neither success nor fail.
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads the logged-in user's own topics with the same command as doGetTopicListPersonHomePage,
	 * placing the session uid first and lastId second. Results go to the shared GetTopicListMore
	 * callbacks, and an empty page calls no listener.
	 */
	public void doGetTopicListMyPub(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProAppLongs.Builder pdBuilder = ProLang.ProAppLongs.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				// Own uid in position 0 makes this the same query the home-page method makes for
				// another user.
				pdBuilder.addValue(App.getUid());
				pdBuilder.addValue(lastId);
				ProLang.ProAppLongs proAppLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETMYTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads topics for a city given as its address string, together with the last topic id already
	 * held. Session fields are attached. Results go to the shared GetTopicListMore callbacks, and
	 * an empty page calls no listener.
	 */
	public void doGetTopicListNearBy(final long lastId, final String CityAddress) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProTopic.ProFindByCity.Builder pdBuilder = ProTopic.ProFindByCity.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setCityAddress(CityAddress);
				pdBuilder.setLastTid(lastId);
				ProTopic.ProFindByCity proFindByCity = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETNEARBYTOPIC,
						proFindByCity, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Sends the session uid and lastId under CMD_PROGETATTENTOPIC and converts the ProTopicList
	 * reply like the other feeds. Results use the shared GetTopicListMore callbacks, and an empty
	 * page calls no listener.
	 */
	public void doGetTopicListAttent(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProAppLongs.Builder pdBuilder = ProLang.ProAppLongs.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.addValue(App.getUid());
				pdBuilder.addValue(lastId);
				ProLang.ProAppLongs proAppLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(
						CommandType.CMD_PROGETATTENTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}

									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads one circle's hot topics. The second value is a time cursor (lastTime), not a topic id
	 * as in doGetCircleTopicListNew, so callers must pass the matching kind of value. No session
	 * fields are sent. An empty page is reported as GetCircleTopicListHotSuccess(null).
	 */
	public void doGetCircleTopicListHot(final long circleId, final long lastTime) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetCircleTopicListHotStart();
				}
				ProLang.ProLongs.Builder pdBuilder = ProLang.ProLongs.newBuilder();
				pdBuilder.addValue(circleId);
				pdBuilder.addValue(lastTime);
				ProLang.ProLongs proLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETCIRCLEHOTLIST,
						proLongs, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListHotSuccess(topicDatalLis);
										}
									} else {
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListHotSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetCircleTopicListHotFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Loads one circle's newest topics. Values are circleId then lastId, with no session fields.
	 * An empty page is reported as GetCircleTopicListNewSuccess(null), mirroring the hot list.
	 */
	public void doGetCircleTopicListNew(final long circleId, final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetCircleTopicListNewStart();
				}
				ProLang.ProLongs.Builder pdBuilder = ProLang.ProLongs.newBuilder();
				pdBuilder.addValue(circleId);
				pdBuilder.addValue(lastId);
				ProLang.ProLongs proLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETCIRCLENEWLIST,
						proLongs, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListNewSuccess(topicDatalLis);
										}
									} else {
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListNewSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetCircleTopicListNewFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Praises a topic by its tid with the session attached. The same TopicBean is handed back in
	 * DoPraiseSuccess so the caller can update that item. The bean itself is not changed here;
	 * only the token is replaced.
	 */
	public void doPraise(final TopicBean topicBean) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPraise start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.DoPraiseStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(topicBean.getTid());
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PRODOPRAISE, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doPraise success");
									ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
									App.setToken(pdString.getValue());
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.DoPraiseSuccess(topicBean);
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doPraise fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.DoPraiseFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * method: 获取话题信息
	 */
	public void doGetTopicInfo(final long tid, final long uid) {
		// Loads one topic's full data and converts it with TopicTools.toPdTopicData. The parameter
		// order (tid, uid) differs from the message order: uid is added first and tid second. No
		// token is sent, and the reply is a single ProTopicData, not a list.
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController",
						">>>user doGetTopicInfo start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoStart();
				}
				ProLang.ProLongs.Builder proLongBuilder = ProLang.ProLongs.newBuilder();
				// ProLongs values are positional, so this order must not follow the parameter
				// list.
				proLongBuilder.addValue(uid);
				proLongBuilder.addValue(tid);
				ProLang.ProLongs proLongs = proLongBuilder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPICINFO, proLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
								try {
									XLog.debugLog(
											"FrameworkController",
											">>>user doGetTopicInfo success");
									ProTopicRsp.ProTopicData topicData = ProTopicRsp.ProTopicData.parseFrom(optionalInfo1);
									for (MessagePresenterListener l : getListeners(null)) {
										l.GetTopicInfoSuccess(TopicTools.toPdTopicData(topicData));
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							public void onFail(CommandType cmd, long optionalInfo, int pos) {
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicInfoFail();
									XLog.debugLog(
											"FrameworkController",
											">>>user doGetTopicInfo fail");
								}
							}
						});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——AT用户十个
	public void doGetTopicInfoATTenList(final long tid) {
		// Fetches ExpHead entries for one topic under CMD_PROGETATTENLIST, sending only the tid
		// with no session. Each entry becomes an ExpHeadBean through TopicTools.toPdExpHead. An
		// empty reply calls no listener.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoATTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoATTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETATTENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoATTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoATTenListSuccess(expHeadBeen);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoATTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoATTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——点赞用户十个
	public void doGetTopicInfoPraiseTenList(final long tid) {
		// Same shape as doGetTopicInfoATTenList but under CMD_PROGETPRAISETENLIST with its own
		// callbacks. An empty reply again calls no listener.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPraiseTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPRAISETENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPraiseTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoPraiseTenListSuccess(expHeadBeen);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPraiseTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPraiseTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——留心用户十个
	public void doGetTopicInfoMindTenList(final long tid) {
		// Same shape as the two methods above under CMD_PROGETMINDTENLIST. Unlike them, it reports
		// an empty reply as GetTopicInfoMindTenListSuccess(null), so a listener can clear its
		// view.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoMindTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDTENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoMindTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoMindTenListSuccess(expHeadBeen);
								}
							}else{
								// This else branch is what tells listeners the list is empty; the
								// AT and praise variants have no such branch.
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									listener.GetTopicInfoMindTenListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoMindTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoMindTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——评论列表
	public void doGetTopicInfoCommentList(final long tid, final long lastId) {
		// Loads a page of a topic's comments after lastId and joins each comment with its replies.
		// Values are tid then lastId, with no session. The reply has two flat lists: comments, and
		// targets that refer to a comment by cid. Both are merged through a map keyed by cid and
		// delivered as one list of CommentBean, or as null when the page has no comments.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoCommentList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoCommentListStart();
				}
				ProLang.ProLongs.Builder longsBuilder = ProLang.ProLongs.newBuilder();
				longsBuilder.addValue(tid);
				longsBuilder.addValue(lastId);
				ProLang.ProLongs pro = longsBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETCOMMENTLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoCommentList success");
							ProTopicRsp.ProCommentList  proCommentList =  ProTopicRsp.ProCommentList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProCommentData> proCommentDataList = proCommentList.getCommentsList();
							List<ProTopicRsp.ProCommentTarget> proCommentTargetList = proCommentList.getTargetsList();
							if (proCommentList.getCommentsCount() > 0) {

								// TreeMap orders cids as strings, not numbers. Example: cids "2",
								// "10" and "9" iterate as "10", "2", "9".
								SortedMap<String, CommentBean> totalMap = new TreeMap<String, CommentBean>();

								LinkedList<CommentBean> commentBeanList = new LinkedList<CommentBean>();

								for (ProTopicRsp.ProCommentData data : proCommentDataList) {
									CommentBean total = new CommentBean();
									CommentDataBean firstBean = TopicTools.toPdCommentData(data);
									total.setCommentDataBean(firstBean);
									// A later comment with the same cid replaces the earlier one
									// in the map, so only one bean per cid survives.
									totalMap.put(firstBean.getCid(), total);
								}
								if (proCommentList
										.getTargetsCount() > 0) {
									for (ProTopicRsp.ProCommentTarget data : proCommentTargetList) {
										CommentTargetBean secBean = TopicTools.toPdCommentTarget(data);
										// Every target's cid must match a comment in the same
										// reply, because the looked-up bean is used directly to
										// attach the target.
										CommentBean totalBean = totalMap
												.get(secBean.getCid());
										totalBean
												.addTargetBean(secBean);
									}
								}
								// addFirst on each value in ascending key order leaves the list in
								// descending key order. Continuing the example, "10", "2", "9"
								// comes out as "9", "2", "10".
								for (CommentBean key : totalMap.values()) {
									commentBeanList.addFirst(key);
								}
								
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									listener.GetTopicInfoCommentListSuccess(commentBeanList);
								}
							}else{
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									listener.GetTopicInfoCommentListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoCommentList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoCommentListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——关注话题
	public void doGetTopicInfoAttenTopic(final long tid) {
		// Follows a topic by sending the session and tid under CMD_PROATTENTOPIC. The reply token
		// replaces the stored one. GetTopicInfoAttenTopicSuccess carries no data, so the caller
		// updates its own follow state.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoAttenTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoAttenTopicStart();
				}
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROATTENTOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoAttenTopic success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoAttenTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoAttenTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoAttenTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——取消关注话题
	public void doGetTopicInfoDeleAttenTopic(final long tid) {
		// The reverse of doGetTopicInfoAttenTopic: the same message shape under
		// CMD_PRODELATTENTOPIC, differing only in the command and the callbacks.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleAttenTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoDeleAttenTopicStart();
				}
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELATTENTOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoDeleAttenTopic success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoDeleAttenTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoDeleAttenTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoDeleAttenTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——删除话题
	public void doGetTopicInfoDeleteTopic(final long tid) {
		// Deletes a topic by tid for the session user, and the reply token replaces the stored
		// one. The success callback carries no id, so the caller must remember which topic it
		// asked to delete.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleteTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoDeleteTopicStart();
				}
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				builder.setUid(App.getUid());;
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELETOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoDeleteTopic success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoDeleteTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoDeleteTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoDeleteTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——发布评论 
	public void doGetTopicInfoPubComment(final String content , final String media , final int kind , final long tid
			, final long atFriends) {
		// Publishes a first-level comment on topic tid with content and kind, plus the session.
		// The reply token replaces the stored one, and GetTopicInfoPubCommentSuccess carries no
		// comment data.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPubComment start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPubCommentStart();
				}
				ProTopic.ProPubComment.Builder builder = ProTopic.ProPubComment.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setContent(content);
				// media is not sent with the request
				if(media != null && !media.equals("")){
				}
				builder.setKind(kind);
				builder.setTid(tid);
				ProTopic.ProPubComment pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPBUCOMMENT, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPubComment success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoPubCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPubComment fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPubCommentFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——发布二级评论
	public void doGetTopicInfoPubTwoComment(final String content , final long tid , final String commentId
			, final long targetAuthor) {
		// Publishes a reply to an existing comment: commentId names the parent comment and
		// targetAuthor the uid being answered, along with the topic id and the session. Only the
		// token changes locally.
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPubTwoComment start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPubTwoCommentStart();
				}
				ProTopic.ProPubTwoComment.Builder builder = ProTopic.ProPubTwoComment.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setContent(content);
				builder.setTid(tid);
				builder.setCommentId(commentId);
				builder.setTargetAuthor(targetAuthor);
				ProTopic.ProPubTwoComment pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPBUTWOCOMMENT, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPubTwoComment success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoPubTwoCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPubTwoComment fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPubTwoCommentFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 删除评论
	 * @param commentId 评论的id
	 */
	public void doGetTopicInfoDeleComment(final String commentId)
	{
		// Deletes a comment by its string id, carried in a ProAppStr with the session. On success
		// only the token changes, and GetTopicInfoDeleCommentSuccess carries no id, so the caller
		// tracks which comment it removed.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.GetTopicInfoDeleCommentStart();
				}
				
				ProAppStr.Builder builder = ProAppStr.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(commentId);
				ProAppStr proAppStr = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELECOMMENT, proAppStr, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							App.setToken(pdString.getValue());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.GetTopicInfoDeleCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoDeleCommentFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取点赞列表
	 * @param tid
	 * @param lastId
	 */
	public void doGetTopicInfoPraiseList(final long tid, final long lastId)
	{
		// Loads a page of users who praised topic tid. Values are tid then lastId, with no
		// session. Users are converted with UserTools.toPbUserData. An empty page calls no
		// listener.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.GetTopicInfoPraiseListStart();
				}
				
				ProLongs.Builder builder = ProLongs.newBuilder();
				builder.addValue(tid);
				builder.addValue(lastId);
				ProLongs proLongs = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPRAISELIST, proLongs, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList success");
							ProFindBacks proFindBacks = ProFindBacks.parseFrom(optionalInfo1);
							List<ProFindBack> userDatas = proFindBacks.getListList();
							if(proFindBacks.getListCount()>0)
							{
								List<UserData> userDataList = new ArrayList<UserData>();
								for(ProFindBack data:userDatas)
								{
									userDataList.add(UserTools.toPbUserData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.GetTopicInfoPraiseListSuccess(userDataList);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoPraiseListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取心动记录
	 * @param tid
	 * @param lastId 最后一个的id
	 */
	public void doGetTopicInfoMindList(final long tid, final long lastId)
	{
		// Loads a page of mind records for a topic under its own command, CMD_PROGETMINDLIST. It
		// reports through the GetTopicInfoPraiseList start, success and fail callbacks, so a
		// listener cannot tell these results from doGetTopicInfoPraiseList. Unlike that method, an
		// empty page is reported here as a null list.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList start");
				for(MessagePresenterListener l : getListeners(null))
				{
					// Start, success and fail all use the praise-list callback names.
					l.GetTopicInfoPraiseListStart();
				}
				
				ProLongs.Builder builder = ProLongs.newBuilder();
				builder.addValue(tid);
				builder.addValue(lastId);
				ProLongs proLongs = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDLIST, proLongs, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList success");
							ProFindBacks proFindBacks = ProFindBacks.parseFrom(optionalInfo1);
							List<ProFindBack> userDatas = proFindBacks.getListList();
							if(proFindBacks.getListCount()>0)
							{
								List<UserData> userDataList = new ArrayList<UserData>();
								for(ProFindBack data:userDatas)
								{
									userDataList.add(UserTools.toPbUserData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.GetTopicInfoPraiseListSuccess(userDataList);
								}
								
							}
							else
							{
								for(MessagePresenterListener listener : getListeners(null))
								{
									listener.GetTopicInfoPraiseListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoPraiseListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取心动信息
	 */
	public void doGetMindInfo()
	{
		// Loads mind data with an empty ProNull request and converts each entry with
		// SysTools.toPdMindData. A non-empty list goes to getGetMindInfoSuccess.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGetMindInfoStart();
					XLog.debugLog("FrameworkController", ">>>user doGetMindInfo start");
				}
				
				ProNull.Builder builder = ProNull.newBuilder();
				ProNull proNull = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDINFO, proNull, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetMindInfo success");
							ProMindDatas datas = ProMindDatas.parseFrom(optionalInfo1);
							List<ProMindData> proMindDataList = datas.getDatasList();
							
							if(datas.getDatasCount()>0)
							{
								List<MindBean> mindBeanList = new ArrayList<MindBean>();
								for(ProMindData data:proMindDataList)
								{
									mindBeanList.add(SysTools.toPdMindData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.getGetMindInfoSuccess(mindBeanList);
								}
							}
							else
							{
								for(MessagePresenterListener listener : getListeners(null))
								{
									listener.GetTopicInfoPraiseListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetMindInfo fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGetMindInfoFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏心动
	 * @param goodId
	 * @param targetId
	 */
	public void doGiveTopicMind(final String goodId, final long targetId)
	{
		// Creates an order that gives goodId toward targetId under CMD_PROGIVETOPICMIND. The reply
		// is a ProOrderBack: its token replaces the stored one, and its order id and money go to
		// getGiveMindSuccess. The payment methods below each take an order id.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveTopicMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVETOPICMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveTopicMind success");
							// ProOrderBack carries the token in its own field, so it is read from
							// getToken here rather than from a ProString.
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveTopicMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏他人
	 * @param goodId
	 * @param targetId
	 */
	public void doGiveMind(final String goodId, final long targetId)
	{
		// Identical to doGiveTopicMind except for the command, CMD_PROGIVEMIND. Both methods and
		// doGiveFriendMind report through the same getGiveMind callbacks, so a listener cannot
		// tell which one answered.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVEMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveMind success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏好友
	 * @param goodId
	 * @param targetId 给好友的id
	 */
	public void doGiveFriendMind(final String goodId, final long targetId)
	{
		// Identical again except for the command, CMD_PROGIVEFRIENDMIND. targetId is the friend's
		// id; the order result reaches getGiveMindSuccess as in the two methods above.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveFriendMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVEFRIENDMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveFriendMind success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveFriendMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 微信支付
	 * @param orderId
	 * @param appIp
	 */
	public void doPayWeChat(final String orderId, final String appIp)
	{
		// Asks the server to prepare a WeChat payment for an existing order, with the app IP
		// string the caller supplies. The prepay id, nonce string, timestamp and sign from the
		// reply go to getPayWeChatSuccess unchanged. The stored token is not touched by this call.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPayWeChatStart();
					XLog.debugLog("FrameworkController", ">>> doPayWeChat start");
				}
				ProPayWechat.Builder builder = ProPayWechat.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setOrderId(orderId);
				builder.setAppIp(appIp);
				ProPayWechat proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPAYFORWECHAT, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doPayWeChat success");
							ProWechatBack datas = ProWechatBack.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getPayWeChatSuccess(datas.getPrepayId(),datas.getNonceStr() , datas.getTimestamp(), datas.getSign());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doPayWeChat fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPayWeChatFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 支付宝支付
	 * @param orderId
	 * @param subject
	 * @param body
	 */
	public void doPayAli(final String orderId, final String subject, final String body)
	{
		// Asks the server to prepare an Alipay payment for an order with a subject and body.
		// Price, notify URL and sign from the reply go to getPayAliSuccess unchanged, and the
		// stored token is not changed.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPayAliStart();
					XLog.debugLog("FrameworkController", ">>> doPayAli start");
				}
				ProPayAlipay.Builder builder = ProPayAlipay.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setOrderId(orderId);
				builder.setSubject(subject);
				builder.setBody(body);
				ProPayAlipay proPayAlipay = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPAYFORALIPAY, proPayAlipay, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doPayAli success");
							ProAlipayBack datas = ProAlipayBack.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getPayAliSuccess(datas.getPrice(), datas.getNotifyUrl(), datas.getSign());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doPayAli fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPayAliFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 查询订单状态
	 * @param orderId
	 */
	public void doCheckOrder(final String orderId)
	{
		// Queries an order's status by id. The int in the ProInt reply goes to
		// getCheckOrderSuccess unchanged and no local state changes.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doCheckOrder start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getCheckOrderStart();
				}
				
				ProAppStr.Builder builder = ProAppStr.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROCHECKORDER, proAppStr, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doCheckOrder success");
							ProInt proInt = ProInt.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getCheckOrderSuccess(proInt.getValue());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doCheckOrder fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getCheckOrderFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 添加好友
	 * @param friendId
	 * @param kind
	 * @param content
	 */
	public void doPushAddFriend(final long friendId, final int kind, final String content)
	{
		// Sends a friend request to friendId with a kind and a message text. The reply token
		// replaces the stored one. No local friend data changes here; that happens in
		// doAgreeFriend when a request is accepted.
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPushAddFriendStart();
					XLog.debugLog("FrameworkController", ">>>user doPushAddFriend start");
				}
				ProAddFriend.Builder builder = ProAddFriend.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setFriend(friendId);
				builder.setKind(kind);
				builder.setContent(content);
				ProAddFriend proAddFriend = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPUSHADDFRIEND, proAddFriend, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doPushAddFriend success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							App.setToken(pdString.getValue());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getPushAddFriendSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doPushAddFriend fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPushAddFriendFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

    /**
     * 发现好友（查看好友消息）
     */
    public void doFindFriendBook(long curPage) {
        // Loads a page of friend messages for the session user. Values are own uid then curPage.
        // Each entry becomes a FriendMessageBean through FriendTools.toPdFriendMessage. An empty
        // page is reported as null and writes nothing locally.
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
                builder.addValue(App.getUid());//用户uid
                builder.addValue(curPage);//当前页
                ProLang.ProAppLongs ProAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDFRIENDBOOK, ProAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doFindFriendBook success");
                            ProMessageRsp.ProFriendMessages proFriendMessages = ProMessageRsp.ProFriendMessages.parseFrom(optionalInfo1);

                            List<ProMessageRsp.ProFriendMessage> proFriendMessageList = proFriendMessages.getValuesList();
                            if (proFriendMessages.getValuesCount() > 0) {
                                List<FriendMessageBean> friendMessageBeanList = new ArrayList<>();
                                for (ProMessageRsp.ProFriendMessage data : proFriendMessageList) {
                                    friendMessageBeanList.add(FriendTools.toPdFriendMessage(data));
                                }
                                // The page is written through FriendMessageHelper before listeners
                                // are called, so a listener that reads the local store sees the
                                // new rows.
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
        // Reads every FriendsBean row from the local LitePal table and passes them to
        // Helper.syncUserInfo when there is at least one. It sends no request and calls no
        // listener; it works from rows written earlier, such as those saved by doGetAllFriends.
        execute(new Runnable() {
            @Override
            public void run() {
                List<FriendsBean> friends = DataSupport.findAll(FriendsBean.class);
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
        // Accepts a friend request identified by the message id of friendMessageBean. On success
        // the token is replaced, the bean is stored through FriendsHelper.saveFriend, and the
        // local friend version goes up by one; the same bean is then handed back to listeners.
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
                builder.setValue(friendMessageBean.getMsgId());//消息id
                ProLang.ProAppStr proAppStr = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROAGREEFRIEND, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doAgreeFriend success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
                            App.setToken(pdString.getValue());
                            FriendsHelper.saveFriend(friendMessageBean);
                            // Example: a stored friend version of 5 becomes 6, and 6 is what the
                            // next doGetAllFriends sends.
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
        // Refuses a friend request with the same message shape as doAgreeFriend under
        // CMD_PROREFUSEFREIEND. Only the token changes: no friend is saved and the version stays,
        // and the bean is handed back to listeners.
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
        // Downloads the whole friend list and replaces the local FriendsBean table with it. The
        // request carries the locally stored friend version, not the friendVer argument. friendVer
        // is written into App only after the reply is handled, so it is the value the next call
        // sends.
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
                builder.setValue(App.getFriendVersionCode());//本地好友版本号
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETALLFRIENDS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doGetAllFriends success");
                            ProFriendRsp.ProFriendList proFriendList = ProFriendRsp.ProFriendList.parseFrom(optionalInfo1);
                            List<ProFriendRsp.ProFriendData> proFriendDatas = proFriendList.getValueList();
                            // The table is emptied before the count is checked, so an empty reply
                            // leaves no local friends and calls no listener.
                            DataSupport.deleteAll(FriendsBean.class);
                            if (proFriendList.getValueCount() > 0) {
                                List<FriendsBean> friendsBeanList = new ArrayList<>();
                                for (ProFriendRsp.ProFriendData data : proFriendDatas) {
                                    FriendsBean dataBean = FriendTools.toPdFriendMessage(data);
                                    friendsBeanList.add(dataBean);
                                }
                                // saveAll runs before the callbacks, so listeners and
                                // syncChatUserInfo see the same rows.
                                DataSupport.saveAll(friendsBeanList);
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.getAllFriendsSuccess(friendsBeanList);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // This runs outside the try block, so the version advances even when the
                        // reply could not be parsed. Example: stored version 3 and friendVer 7
                        // means this request sends 3 and afterwards the stored version is 7.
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
        // Removes a friend on the server. On success it replaces the token, deletes the local
        // FriendsBean rows whose friendId matches, and raises the local friend version by one, the
        // same as doAgreeFriend does.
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
                            App.setToken(pdString.getValue());
                            // friendId is bound as a query argument, so its decimal text fills the
                            // placeholder in the where clause.
                            DataSupport.deleteAll(FriendsBean.class, "friendId = ?", String.valueOf(friendId));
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
        // Loads friends' topics after lastTid with the session attached. Results go to the shared
        // GetTopicListMore callbacks, and an empty page calls no listener.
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
                builder.setValue(lastTid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETFRIENDSTOPIC, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doGetFriendsTopic success");
                            ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);
                            List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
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
        // Loads a page of topic messages for the session user. Values are own uid then curPage.
        // Each entry is converted with TopicTools.toPdMessageData, and an empty page is reported
        // as null.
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
                                // Stored through TopicMessageHelper before the callbacks, the same
                                // way doFindFriendBook stores friend messages.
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
        // Asks the server to update topic message state, sending smallTime first and bigTime
        // second with the session. Only the token changes locally, and the success callback
        // carries no data.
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
                builder.addValue(smallTime);
                builder.addValue(bigTime);
                ProLang.ProAppLongs proAppLongs = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUPDATETOPICSTATE, proAppLongs, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doUpdateTopicState success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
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
        // Loads a page of secretary messages for the session user. Values are own uid then
        // curPage. Each entry becomes an XMSMessagesBean through XMSTools.toPdXmsMessage. An empty
        // page is reported as null.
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
                                // Written through XMSMessageHelper before listeners hear about the
                                // page.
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
                            XLog.debugLog("FrameworkController", ">>>user doFindSecretaryMessage fail");
                        }
                    }
                });
                cm.execute();
            }
        });
    }


    //更新隐身信息
    public void doUpdateSecreState(final long smallTime, final long bigTime) {
        // Same two-time shape as doUpdateTopicState, smallTime then bigTime, under
        // CMD_PROUPDATESECRESTATE. Only the token changes locally.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doUpdateSecreState start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.getUpdateSecreStateStart();
                }

                ProAppLongs.Builder builder = ProAppLongs.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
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
        // Same two-time shape again under CMD_PROUPDATEFRIENDSTATE, with the FriendReState
        // callbacks. Only the token changes.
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
        // Asks whether the session user belongs to a club, sending only uid and token. type is not
        // sent; it is handed back with the isclub answer so one listener can use this check from
        // several places.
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
                                    ProIsClub proIsClub = ProIsClub.parseFrom(optionalInfo);
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // type comes from the enclosing call and isclub from the
                                        // reply.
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
        // Fetches the session user's club id, club name and group id in one ProGroupClub reply and
        // forwards all three. Nothing is stored in App or Preferences.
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
        // Creates a club with a name, head picture and notice text. The reply token replaces the
        // stored one. DoClubCreateSuccess carries no club id.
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
        // Loads the daily club ranking with only the session sent. Each ProRankClub becomes a
        // ClubListBean through ClubTools.toPdRankClub. An empty ranking calls no listener.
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
                                    List<ProRankClub> proRankClubList = proRankList.getListList();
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
        // Loads one club's details by id with the session attached. The ProtherClub reply is
        // converted by ClubTools.toPdMyClub into a single ClubMyDetailsBean passed to
        // DoClubMySuccess.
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
                                    ProtherClub proMyClub = ProtherClub.parseFrom(optionalInfo);
                                    ClubMyDetailsBean data = ClubTools.toPdMyClub(proMyClub);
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
        // Club daily check-in with only the session sent. The reply token replaces the stored one
        // and the success callback carries no data.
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
        // Changes the club notice to the given text. No club id is sent, only the session and the
        // text. The reply token replaces the stored one.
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
        // Applies to join club cid, carried in a ProClub with the session. The reply token
        // replaces the stored one.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doClubApplyClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoApplyClubStart();
                }
                ProClubRsp.ProClub.Builder builder = ProClubRsp.ProClub.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                builder.setCid(clubId);
                ProClubRsp.ProClub proClub = builder.build();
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
        // Dissolves a club. No club id is sent, only the session uid and token. The reply token
        // replaces the stored one.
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
        // Leaves a club with the same session-only message as doRemoveClub under
        // CMD_PROCLUBEXITCLUB. Only the token changes.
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

    /**
     * 刷新俱乐部申请列表
     */
    public void doRelistClub() {
        // Reloads pending club join requests with only the session sent. Entries are converted by
        // ClubTools.toPdRequest. An empty list calls no listener, so a screen cannot learn that
        // the list became empty from this call.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doRelistClub start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoRelistClubStart();
                }
                ProLang.ProAppNull.Builder builder = ProLang.ProAppNull.newBuilder();
                builder.setUid(App.getUid());
                builder.setToken(App.getToken());
                ProLang.ProAppNull proAppNull = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBRELISTCLUB, proAppNull, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doRelistClub success");
                            ProClubRsp.ProRequestList proRequestList = ProClubRsp.ProRequestList.parseFrom(optionalInfo1);
                            List<ProClubRsp.ProRequest> proRequests = proRequestList.getListList();
                            if (proRequestList.getListCount() > 0) {
                                List<ClubRequestListBean> clubRequestListBeen = new ArrayList<>();
                                for (ProClubRsp.ProRequest data : proRequests) {
                                    clubRequestListBeen.add(ClubTools.toPdRequest(data));
                                }
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.DoRelistClubSuccess(clubRequestListBeen);
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(CommandType cmd, long optionalInfo, int errorType) {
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
        // Answers a club join request under CMD_PROCLUBTZREPLYCLUB. The request bean's value
        // identifies the request and result carries the answer. The same bean is handed back in
        // DoTzReplyClubSuccess so the caller knows which row was answered.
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
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        l.DoTzReplyClubSuccess(clubRequestListBean);
                                    }
                                } catch (InvalidProtocolBufferException e) {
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
        // Same message as doTzReplyClub, value plus result, under CMD_PROCLUBREPLYCLUB with the
        // DoUserReplyClub callbacks. The bean is handed back on success.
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
        // Lists club members for club cid. Each ProMembers becomes a ClubMemberListBean through
        // ClubTools.toPdMembers. An empty list calls no listener.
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
                            ProClubRsp.ProMembersList proMembersList = ProClubRsp.ProMembersList.parseFrom(optionalInfo1);
                            List<ProClubRsp.ProMembers> proMemberses = proMembersList.getListList();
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
        // Removes a member from the club by uid under CMD_PROCLUBREMOVEUSER. The reply token
        // replaces the stored one and the success callback carries no uid, so the caller tracks
        // the member it removed.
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
                builder.setValue(memberUid);
                ProLang.ProAppLong proAppLong = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROCLUBREMOVEUSER, proAppLong,
                        new DataCommand.onProtoRequestFinishedListener() {
                            @Override
                            public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doClubMy success");
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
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
        // Same memberUid message under CMD_PROCLUBLETFTZ with the DoLetFtz callbacks. Only the
        // token changes.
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
        // Same memberUid message under CMD_PROCLUBRECALLFTZ with the DoRecallFtz callbacks. Only
        // the token changes.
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
        // Clears the club's join requests with a session-only message. The reply token replaces
        // the stored one.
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
        // Invites user uId to the club under CMD_PROCLUBREQUESTCLUB. The reply token replaces the
        // stored one.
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
        // Saves a new address from the bean's province, city, street, detail text, contact name
        // and contact phone, plus the session. The reply token replaces the stored one. No address
        // id comes back, so doAddressList is how the caller gets it.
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
                builder.setProvinces(mAddress.getProvinces());
                builder.setCity(mAddress.getCity());
                builder.setStreet(mAddress.getStreet());
                builder.setAddress(mAddress.getAddressDetail());
                builder.setContacts(mAddress.getContacts());
                builder.setConphone(mAddress.getConPhone());
                // State 1 (默认) sends isdefault true and state 0 sends false. Any other state
                // leaves isdefault unset.
                switch (mAddress.getState()) {
                    case 0:
                        builder.setIsdefault(false);
                        break;
                    case 1:
                        builder.setIsdefault(true);
                        break;
                }
                ProAddress.ProSendAddress proSendAddress = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROSAVEADDRESS, proSendAddress, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doSaveAddress success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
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
        // Edits an existing address. The address fields are set exactly as in doSaveAddress and
        // nested inside a ProEditAddress that also carries the address id, so the session travels
        // inside the nested message.
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doEditAddress start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.DoEditAddressStart();
                }
                ProAddress.ProEditAddress.Builder builder = ProAddress.ProEditAddress.newBuilder();
                builder.setAid(mAddress.getAddressId());
                ProAddress.ProSendAddress.Builder builder1 = ProAddress.ProSendAddress.newBuilder();
                builder1.setUid(App.getUid());
                builder1.setToken(App.getToken());
                builder1.setProvinces(mAddress.getProvinces());
                builder1.setCity(mAddress.getCity());
                builder1.setStreet(mAddress.getStreet());
                builder1.setAddress(mAddress.getAddressDetail());
                builder1.setContacts(mAddress.getContacts());
                builder1.setConphone(mAddress.getConPhone());
                switch (mAddress.getState()) {
                    case 0:
                        builder1.setIsdefault(false);
                        break;
                    case 1:
                        builder1.setIsdefault(true);
                        break;
                }
                // Passing a builder makes protobuf build it at this point, so every field of
                // builder1 has to be set before this call.
                builder.setProAddress(builder1);
                ProAddress.ProEditAddress proSendAddress = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROEDITADDRESS, proSendAddress, new DataCommand.onProtoRequestFinishedListener() {
                    @Override
                    public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
                        try {
                            XLog.debugLog("FrameworkController", ">>>user doEditAddress success");
                            ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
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

	// 获取地址列表
	public void doAddressList() {
		// Loads the session user's addresses, sending the own uid as the value. Each ProAddressRsp
		// becomes an AddressBean through AddressTools.toPdAddressRsp. An empty list is reported as
		// DoAddressListSuccess(null).
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doAddressList start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoAddressListStart();
				}
				// 更新用户请求数据
				ProAppLong.Builder builder = ProAppLong.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(App.getUid());
				ProAppLong proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROADDRESSLIST, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doAddressList success");
							ProAddressList proAddressList = ProAddressList.parseFrom(optionalInfo1);
							List<ProAddressRsp> proAddressRsps = proAddressList.getAddresslistList();
							if (proAddressList.getAddresslistCount() > 0) {
								// 有地址
								List<AddressBean> addressBeanList = new ArrayList<AddressBean>();
								for (ProAddressRsp data : proAddressRsps) {
									addressBeanList.add(AddressTools.toPdAddressRsp(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.DoAddressListSuccess(addressBeanList);
								}
							}else{
								// 没地址
								for (MessagePresenterListener l:getListeners(null)){
									l.DoAddressListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doAddressList fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoAddressListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}


	// 设置默认地址
	public void doDefaultAddress(final String addressId) {
		// Marks one address as default by its string id, carried in a ProIdAddress with the
		// session. Only the token changes locally, so a list on screen needs doAddressList to show
		// the new default.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDefaultAddress start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoDefaultAddressStart();
				}
				// 更新用户请求数据
				ProIdAddress.Builder builder = ProIdAddress.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setAid(addressId);
				ProIdAddress proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODEFAULTADDRESS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDefaultAddress success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							App.setToken(pdString.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoDefaultAddressSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDefaultAddress fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoDefaultAddressFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 删除地址
	public void doDeleteAddress(final String addressId) {
		// Deletes an address by its string id with the same ProIdAddress message under
		// CMD_PRODELETEADDRESS. Only the token changes.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDeleteAddress start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoDeleteAddressStart();
				}
				// 更新用户请求数据
				ProIdAddress.Builder builder = ProIdAddress.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setAid(addressId);
				ProIdAddress proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELETEADDRESS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDeleteAddress success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							App.setToken(pdString.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoDeleteAddressSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDeleteAddress fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoDeleteAddressFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 购买礼物
	public void doBuyGood(final String goodId, final String addressId, final int num, final String message) {
		// Creates an order for num units of goodId sent to addressId. The message is included only
		// when it is non-empty. The ProOrderBack reply replaces the token and gives the order id
		// and money to DoBuyGoodSuccess for payment.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doBuyGood start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoBuyGoodStart();
				}
				// 更新用户请求数据
				ProBugGood.Builder builder = ProBugGood.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setNum(num);
				builder.setAddressId(addressId);
				if(message!=null && !message.equals("")){
					builder.setMessage(message);
				}
				ProBugGood proBugGood = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROBUYSHOPGOOD, proBugGood, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doBuyGood success");
							ProOrderBack proOrderBack = ProOrderBack.parseFrom(optionalInfo1);
							App.setToken(proOrderBack.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoBuyGoodSuccess(proOrderBack.getOrderId(),proOrderBack.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doBuyGood fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoBuyGoodFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 发布商城任务
	public void doPubGoodTask(final String goodId, final String addressId, final int integral, final String message) {
		// Publishes a goods task for goodId and addressId with an integral value and an optional
		// message. The reply string is handed to DoPubGoodTaskSuccess and is not stored with
		// App.setToken, unlike most write calls here.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPubGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoPubGoodTaskStart();
				}
				// 更新用户请求数据
				ProPubTask.Builder builder = ProPubTask.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setIntegral(integral);
				builder.setAddressId(addressId);
				if(message!=null && !message.equals("")){
					builder.setMessage(message);
				}
				ProPubTask proBugGood = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROPUBGOODTASK, proBugGood, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doPubGoodTask success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							for (MessagePresenterListener l:getListeners(null)){
								// The ProString value goes to the listener as data; App's token is
								// left as it was.
								l.DoPubGoodTaskSuccess(pdString.getValue());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doPubGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoPubGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}


	// 查询我的任务
	public void doFindMyTask(final int page) {
		// Loads a page of the session user's tasks. Each ProUserTaskData is converted with the
		// TaskTools.toPdTaskData overload for that type. An empty page is reported as
		// doFindMyTaskSuccess(null).
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindMyTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doFindMyTaskStart();
				}
				// 更新用户请求数据
				ProAppInt.Builder builder = ProAppInt.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setValue(page);
				builder.setToken(App.getToken());
				ProAppInt proAppInt = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDMYTASK, proAppInt, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doFindMyTask success");

							ProUserTaskList proUserTaskList = ProUserTaskList.parseFrom(optionalInfo1);
							List<ProUserTaskData> proUserTaskDatas = proUserTaskList.getDatasList();
							if (proUserTaskList.getDatasCount()>0) {
								// 有记录
								List<TaskBean> taskBeanList = new ArrayList<TaskBean>();
								for (ProUserTaskData data : proUserTaskDatas) {
									taskBeanList.add(TaskTools.toPdTaskData(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.doFindMyTaskSuccess(taskBeanList);
								}
							}else{
								// 没记录
								for (MessagePresenterListener l:getListeners(null)){
									l.doFindMyTaskSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						for (MessagePresenterListener l:getListeners(null)){
							l.doFindMyTaskFail();
							XLog.debugLog("FrameworkController",">>>user doFindMyTask fail");
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 删除发布的任务
	public void doDelGoodTask(final String orderId,final View view) {
		// Deletes a published task by its order id. The View is never sent; it is handed back
		// untouched in doDelGoodTaskSuccess so the listener can act on the row that started the
		// delete.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDelGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doDelGoodTaskStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELGOODTASK, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDelGoodTask success");
							ProString datas = ProString.parseFrom(optionalInfo1);
							App.setToken(datas.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								l.doDelGoodTaskSuccess(view);
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDelGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doDelGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 完成任务
	public void doGoodTask(final String orderId) {
		// Completes a task by order id. The ProOrderBack reply replaces the token, and its order
		// id and money go to doGoodTaskSuccess.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doGoodTaskStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODOGOODTASK, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGoodTask success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							App.setToken(datas.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.doGoodTaskSuccess(datas.getOrderId(),datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 余额支付
	public void doPayForBalance(final String orderId) {
		// Pays an order from balance by sending its id with the session.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPayForBalance start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doPayForBalanceStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODOPAYFORBALANCE, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						// The reply bytes are never parsed here, so the token is not replaced and
						// no success line is logged.
						for (MessagePresenterListener l:getListeners(null)){
							l.doPayForBalanceSuccess();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doPayForBalance fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doPayForBalanceFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 制作红包
	public void doProduceRedBag(final String comments,final double amount) {
		// Creates a red bag order with a comment and a double amount. The ProOrderBack reply
		// replaces the token, and its order id and money go to doProduceRedBagSuccess.
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doProduceRedBag start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doProduceRedBagStart();
				}
				// 更新用户请求数据
				ProDuceRedBag.Builder builder = ProDuceRedBag.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setComments(comments);
				builder.setAmount(amount);
				ProDuceRedBag proDuceRedBag = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROPRODUCEREDBAG, proDuceRedBag, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doProduceRedBag success");
						ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
                        App.setToken(datas.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.doProduceRedBagSuccess(datas.getOrderId(),datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doProduceRedBag fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doProduceRedBagFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 获取红包
	public void doGetTopRedBags() {
		// Loads top red bags with an empty ProNull request. Each ProRedBagCom becomes a RedGagBean
		// through RedBagTools.toPdRedBag. An empty list is reported as
		// doGetTopRedBagsSuccess(null).
		execute(new Runnable() {

			@Override
			public void run() {
				for (MessagePresenterListener l:getListeners(null)){
					l.doGetTopRedBagsStart();
					XLog.debugLog("FrameworkController",">>>user doGetTopRedBags start");
				}
				// 更新用户请求数据
				ProNull.Builder builder = ProNull.newBuilder() ;
				ProNull proNull = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPREDBAGS, proNull, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopRedBags success");
							ProListRedBag proListRedBag = ProListRedBag.parseFrom(optionalInfo1);
							List<ProRedBagCom> proRedBagComs = proListRedBag.getProredbagList();
							if (proListRedBag.getProredbagCount() > 0) {
								List<RedGagBean> redGagBeanList = new ArrayList<RedGagBean>();
								for (ProRedBagCom data : proRedBagComs) {
									redGagBeanList.add(RedBagTools.toPdRedBag(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.doGetTopRedBagsSuccess(redGagBeanList);
								}
							}else{
								for (MessagePresenterListener l:getListeners(null)){
									l.doGetTopRedBagsSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doGetTopRedBags fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doGetTopRedBagsFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

    /**
     * 是否有红包
     */
    public void doIsHasRedBag(final String redBagId) {
        // Queries the state of red bag redBagId, sent as a ProRobRedBag with the session. The
        // reply's type value goes to doIsHasRedBagSuccess unchanged, and the token is not changed.
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doIsHasRedBagStart();
                    XLog.debugLog("FrameworkController", ">>>user doIsHasRedBag start");
                }

                // 1.取数据
                ProRedBag.ProRobRedBag.Builder sendRedBagData = ProRedBag.ProRobRedBag.newBuilder();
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
                            ProRedBagRsp.ProResultRedBagRsp proListRedBag = ProRedBagRsp.ProResultRedBagRsp.parseFrom(optionalInfo1);
                            for (MessagePresenterListener l : getListeners(null)) {
                                l.doIsHasRedBagSuccess(proListRedBag.getType());
                            }

                        } catch (InvalidProtocolBufferException e) {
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
                cm.execute();
            }//end run()
        });//end execute()
    }

    /**
     * 抢红包
     */
    public void doRobRedBag(final String redBagId) {
        // Takes from red bag redBagId using the same ProRobRedBag message as doIsHasRedBag. The
        // reply token replaces the stored one and doRobRedBagSuccess carries no amount, so
        // doDetailsRedBag is the call that returns details.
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
        // Loads a red bag's details with the same ProRobRedBag message. The sender, comments,
        // amount, remaining count and optional use time are copied into a RedGagDetail along with
        // the list of detail entries, and that bean goes to doDetailsRedBagSuccess.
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
                            ProRedBagRsp.ProRobRedBagRsp proRobRedBagRsp = ProRedBagRsp.ProRobRedBagRsp.parseFrom(optionalInfo1);

                            // 数据处理
                            RedGagDetail redGagDetail = new RedGagDetail();
                            redGagDetail.setSendUser(UserTools.toPbUserCommon(proRobRedBagRsp));
                            redGagDetail.setComments(proRobRedBagRsp.getComments());
                            redGagDetail.setAmount(proRobRedBagRsp.getAmount());
                            redGagDetail.setRenum(proRobRedBagRsp.getRenum());
                            // The use time is copied only when the reply has it; otherwise the
                            // bean keeps its own default.
                            if (proRobRedBagRsp.hasUsetime()) {
                                redGagDetail.setUsetime(proRobRedBagRsp.getUsetime());
                            }

                            ProRedBagRsp.ProRobRedBagList proRobRedBagLists = proRobRedBagRsp.getProdetailRedbag();
                            List<ProRedBagRsp.ProDetailRedBagRsp> proDetailRedBagRsps = proRobRedBagLists.getDetailListList();
                            List<RedGagDetailList> redGagDetailLists = new ArrayList<RedGagDetailList>();
                            // The list is created before the count check, so listeners get a
                            // non-null list that is simply empty when the reply has no entries.
                            if (proRobRedBagLists.getDetailListCount() > 0) {
                                for (ProRedBagRsp.ProDetailRedBagRsp data : proDetailRedBagRsps) {
                                    redGagDetailLists.add(RedBagTools.toPdDetailRedBagRspp(data));
                                }
                            }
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
        // Sends an invitation code request with only the session. The reply token replaces the
        // stored one and doSendInCodeSuccess carries no data.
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
        // Submits the code tied to a love-wall item by sending its love id as the value. The reply
        // token replaces the stored one, and the same bean is handed back in doClickInCodeSuccess.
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
        // Loads posters with an empty ProNull request. Each ProPosters becomes an MpIndexData
        // through LoveWallTools.toPdPoster. An empty list is reported as
        // doPostersListSuccess(null).
        execute(new Runnable() {

            @Override
            public void run() {

                for (MessagePresenterListener l : getListeners(null)) {
                    l.doPostersListStart();
                    XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
                }

                // 1.取数据
                ProLang.ProNull.Builder proNull = ProLang.ProNull.newBuilder();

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
        // Requests a withdrawal of money to the given account and payee name, with the session.
        // The reply token replaces the stored one and the balance in Account is not changed here,
        // so doGetUserData refreshes it.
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
                // The type field is the constant 1 on every call; only money, account and payee
                // name vary.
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
        // Loads the honey list with only the session sent. Each ProHoneyData becomes a HoneyBean
        // through HoneyTools.toPdHoneyData. An empty list is reported as doHoneyListSuccess(null).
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
        // Adds user otherUId to the honey list. The reply token replaces the stored one. Listeners
        // get no data, so the caller reloads with doHoneyList to see the change.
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
        // Removes otherUId with the same message shape under CMD_PROCANCELHONEY. Only the token
        // changes locally.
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
        // Creates a recharge order for an int amount carried in a ProAppInt. The ProOrderBack
        // reply replaces the token, and its order id and money go to doRechargeSuccess for the
        // payment step.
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
                            XLog.debugLog("FrameworkController", ">>>user doRecharge fail");
                        }
                    }
                });
                cm.execute();
            }//end run()
        });//end execute()
    }
    /**
     * Loads a page of the session user's orders. Each ProOrderData is converted by
     * MyOrderTools.toPdRedBag into a MyOrderBean. An empty page is reported as
     * doFindOrderSuccess(null).
     */
    public void doFindOrder(final int page) {
        execute(new Runnable() {
            @Override
            public void run() {
                XLog.debugLog("FrameworkController", ">>>user doFindOrder start");
                for (MessagePresenterListener l : getListeners(null)) {
                    l.doFindOrderStart();
                }
                ProLang.ProAppInt.Builder builder = ProLang.ProAppInt.newBuilder();
                builder.setUid(App.getUid());
                builder.setValue(page);
                builder.setToken(App.getToken());
                ProLang.ProAppInt proAppInt = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROFINDORDER, proAppInt,
                        new DataCommand.onProtoRequestFinishedListener()
                        {
                            @Override
                            public void onSuccess(CommandType command, byte[] optionalInfo1, int optionalInfo2) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doFindOrder success");
                                    ProOrderRsp.ProOrderList proOrderList = ProOrderRsp.ProOrderList.parseFrom(optionalInfo1);
                                    List<ProOrderRsp.ProOrderData> proOrderDataso = proOrderList.getDatasList();
                                    if (proOrderList.getDatasCount() > 0) {
                                        List<MyOrderBean> myOrderBeen = new ArrayList<MyOrderBean>();
                                        for (ProOrderRsp.ProOrderData data : proOrderDataso) {
                                            MyOrderBean bean;
                                            bean = MyOrderTools.toPdRedBag(data);
                                            myOrderBeen.add(bean);
                                        }
                                        for (MessagePresenterListener l : getListeners(null)) {
                                            l.doFindOrderSuccess(myOrderBeen);
                                        }
                                    } else {
                                        for (MessagePresenterListener listener : getListeners(null)) {
                                            listener.doFindOrderSuccess(null);
                                        }
                                    }

                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CommandType command, long optionalInfo, int Status) {
                                for (MessagePresenterListener l : getListeners(null)) {
                                    l.doFindOrderFail();
                                    XLog.debugLog("FrameworkController", ">>>user doFindOrder fail");
                                }
                            }
                        });
                cm.execute();
            }
        });

    }

    /**
     * Loads a ranking list for a gender and a type string, with no session fields. Each entry
     * becomes a RankBean through RankTools.toPdRankData. An empty list is reported as
     * ymdRankListSuccess(null).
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
     * Loads the session user's own rank for a gender. The rank number and percentage from the
     * ProPercentRsp reply go to personRankSuccess unchanged.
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
                                    ProRankRsp.ProPercentRsp proPercentRsp = ProRankRsp.ProPercentRsp.parseFrom(optionalInfo1);
                                    for (MessagePresenterListener l : getListeners(null)) {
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
     * Reports a share of the given type with the session. The int in the reply goes to
     * doShareSuccess unchanged and the token is not changed.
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
     * Reports content conId under a report type, with the session. The reply token replaces the
     * stored one.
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
                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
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
     * Publishes a blessing to receiverId with content and topKind, optionally with a gift. The
     * ProOrderBack reply replaces the token, and its order id and money go to DoPubBlessSuccess
     * for payment.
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
                // A giftKind of 0 leaves both gift fields out of the message, so giftId is not
                // read and may then be null.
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
                                    App.setToken(proOrderBack.getToken());
                                    for (MessagePresenterListener l : getListeners(null)) {
                                        // giftKind is echoed from the argument, not read from the
                                        // reply, so the listener knows which kind of blessing this
                                        // order belongs to.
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
     * Loads the blessing list with an empty ProNull request. Each ProVindData becomes a BlessBean
     * through BlessTools.toPdBless. An empty list is reported as doFindVindicateSuccess(null).
     */
    public void doFindVindicate() {
        execute(new Runnable() {
            @Override
            public void run() {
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
                                    if (proVindList.getDatasCount() > 0) {
                                        List<BlessBean> blessBeens = new ArrayList<BlessBean>();
                                        for (ProVindicateRsp.ProVindData data : proVindDatas) {
                                            BlessBean bean;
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
     * Loads one blessing by id, sent in a ProString with no session. The reply is converted by
     * BlessTools.toPdBlessInfo and passed to GetVindicateSuccess.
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
                                    ProVindicateRsp.ProVindInfoData proVindInfoData = ProVindicateRsp.ProVindInfoData.parseFrom(optionalInfo1);
                                    for (MessagePresenterListener l : getListeners(null)) {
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
     * Sends flowers with a message to a blessing, along with the session. The reply token replaces
     * the stored one.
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
                // The blessing id is carried in the message's orderId field.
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
     * Loads a page of flower entries for a blessing, using a ProStringPage with the page number
     * and blessing id and no session. Each entry becomes BlessFlowers through
     * BlessTools.toPdFlowers. An empty page is reported as doFindVindDetailSuccess(null).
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
                                    if (proVindDetailList.getDatasCount() > 0) {
                                        List<BlessFlowers> blessFlowerses = new ArrayList<BlessFlowers>();
                                        for (ProVindicateRsp.ProVindDetailData data : proVindDatas) {
                                            BlessFlowers blessFlowers;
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
     * Deletes one flower entry by its flower id, with the session. The reply token replaces the
     * stored one, and the same BlessFlowers bean is handed back so the caller can drop that entry.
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
                                    App.setToken(pdString.getValue());
                                    for (MessagePresenterListener l : getListeners(null)) {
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
