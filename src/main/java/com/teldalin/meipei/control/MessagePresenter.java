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

/**
 * Presenter for account and user-lookup requests. Each do* method notifies listeners that it has
 * started, builds a protobuf request, sends it as a DataCommand, and reports the result through
 * the listener callbacks.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {
    private static Application mApplication;
    private static MessagePresenter instance = null;

    /**
     * Lazy singleton. Only the Application passed on the first call is kept; later calls return
     * the existing instance and ignore their argument.
     */
    public static MessagePresenter getInstance(Application application) {
        if (instance == null) {
            instance = new MessagePresenter(application);
        }
        return instance;
    }

    private MessagePresenter(Application application) {
        mApplication = application;
    }

    /**
     * Asks the server whether a phone number is registered. The answer arrives as phoneHas or
     * phoneNoHas, and a failed request arrives as doFail.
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
                                    // A result of 200 means the number is not registered yet, so
                                    // phoneNoHas is sent. Any other value, not only one specific
                                    // code, is treated as already registered.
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
                                    // If the reply cannot be parsed, only the stack trace is
                                    // printed. Listeners have received doStart but get no result
                                    // and no doFail, so a pending spinner is not cleared.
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
                cm.execute();
            }
        });
    }

    /**
     * Logs in with the stored phone and password. The index is not used in the request and is
     * handed back unchanged in loginSuccess.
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
                // The phone must be a numeric string, or Long.parseLong throws
                // NumberFormatException inside the runnable before any request is sent.
                builder.setPhone(Long.parseLong(identity.getPhone()));
                builder.setPwd(identity.getPWD());
                // Protobuf string setters reject null, so a missing or empty registration id is
                // sent as "default".
                if (App.getRegID() != null && !App.getRegID().equals(""))
                    builder.setClientid(App.getRegID());
                else
                    builder.setClientid("default");
                builder.setEquipment(equipment);
                // Latitude, longitude and city code must be numeric strings here. Unlike
                // doRegister, an empty value has no -1 fallback and makes Integer.parseInt throw.
                builder.setLatitude(Integer.parseInt(identity.getLatitude()));
                builder.setLongitude(Integer.parseInt(identity.getLongitude()));
                builder.setCityCode(Integer.parseInt(identity.getCityCode()));

                ProUser.ProLogin bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROLOGIN, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    ProUserRsp.ProLoginData data = ProUserRsp.ProLoginData.parseFrom(bs);
                                    // Uid and token are set and committed before the account is
                                    // touched, so they are stored even if the account handling
                                    // below fails.
                                    App.setUid(data.getUid());
                                    App.setToken(data.getToken());

                                    StorageEditor editor = Preferences.getPreferences(App.getContext()).getStorage().edit();
                                    App.save(editor);
                                    editor.commit();

                                    // 新账户需要创建Account对象，并保存至Preferences中
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // Only one default account is kept. If it belongs to a
                                    // different phone, it is deleted and replaced by a new account
                                    // for this phone. If it matches, it is reused and its fields
                                    // are overwritten.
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
                                    mAccount.setIsFirstLogin(String.valueOf(data.getFirstLogin()));
                                    mAccount.setGender(String.valueOf(data.getGrander()));
                                    mAccount.setIcon(data.getHeadImg());
                                    mAccount.setName(data.getNickName());
                                    mAccount.save(Preferences.getPreferences(App.getContext()));
                                    for (MessagePresenterListener l : getListeners(null)
                                            ) {
                                        // Listeners get the updated account plus values only
                                        // present in the login reply (series day, integral day,
                                        // friend version, HX password), none of which are stored
                                        // by this method.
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
     * Registers a new user. Gender, birthday and city code must be numeric strings. Empty latitude
     * or longitude is sent as -1.
     */
    public void doRegister(final Identity identity, final String sign, final int time, final int equipment, MessagePresenterListener messagePresenterListener) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Only the start notification passes the supplied listener to getListeners.
                // Success and failure are reported with getListeners(null), like the other
                // methods.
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
                // There is no "default" fallback here as in doLogin, so App.getRegID() must be
                // non-null when registering.
                builder.setClientid(App.getRegID());
                builder.setEquipment(equipment);
                // Unlike doLogin, an empty coordinate is allowed and sent as -1. A non-empty value
                // must still parse as an int.
                if (!identity.getLatitude().isEmpty())
                    builder.setLatitude(Integer.parseInt(identity.getLatitude()));
                else
                    builder.setLatitude(-1);
                if (!identity.getLongitude().isEmpty())
                    builder.setLongitude(Integer.parseInt(identity.getLongitude()));
                else
                    builder.setLongitude(-1);
                builder.setCityCode(Integer.parseInt(identity.getCityCode()));
                builder.setTime(time);
                ProUser.ProRegister bean = builder.build();

                DataCommand cm = new DataCommand(CommandType.CMD_PROREGISTER, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            // The reply body is not read. Success always creates a new account for
                            // the phone and stores only phone and password. Uid and token are not
                            // set, so a login is still needed afterwards.
                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                // 保存账号相关信息至Preferences
                                Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                // 新账户需要创建Account对象，并保存至Preferences中
                                mAccount = Preferences.getPreferences(App.getContext()).newAccount(identity.getPhone());
                                // 更新Account信息
                                mAccount.setPhone(identity.getPhone());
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
     * Verifies the phone verification code for a number. Only success or failure is reported, and
     * the reply body is not read.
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
     * Resets the password for a phone. Both the request signature and time and the phone
     * verification code are sent. Only success or failure is reported.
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
                // The -1 filter checks below unbox phone, so passing a null Long throws
                // NullPointerException instead of skipping the phone filter.
                builder.setCurPage(curPage);
                // 值为-1的条件不参与查询
                if (phone != -1)
                    builder.setPhone(phone);
                // Name uses null or empty, not -1, to mean no filter.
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
                                    // An empty result is reported as findUserSuccess(null), not as
                                    // an empty list, so listeners must check for null.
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
     * Lists users near the given coordinates, one page per call, using the logged-in uid and
     * token.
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
                                    // As in doFindUser, no matches arrive as
                                    // nearbyUserSuccess(null).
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
     * Requests suggested users. The gender is sent as the request value together with the current
     * uid and token.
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
                                    // With an empty result no listener is called at all, neither
                                    // success nor fail. This differs from doFindUser and
                                    // doNearbyUser, which pass null.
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
     * Edits head, name, birthday and signature on the server, then mirrors them into the default
     * account.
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
                // An empty or null signature is left out of the request, and below the local
                // signature is left unchanged as well. So this call cannot clear a signature.
                if (signature != null && !signature.equals(""))
                    builder.setSignature(signature);
                ProUser.ProEdit bean = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROUSERINFOEDIT, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doEditInfo success");

                                    ProLang.ProString pdString = ProLang.ProString.parseFrom(bs);
                                    // The reply carries a new token that replaces the current one
                                    // in App. Later requests must use it.
                                    App.setToken(pdString.getValue());

                                    // 编辑用户资料
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // Assumes a default account exists, as it does after login. A
                                    // null account here throws inside the callback, and
                                    // editInfoSuccess is not sent.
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
     * Loads the logged-in user's own profile and copies it into the default account, which is then
     * saved.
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
                // The requested user id is the caller's own uid, so this always fetches the
                // current user.
                builder.setValue(App.getUid());
                ProLang.ProAppLong bean = builder.build();
                DataCommand cm = new DataCommand(CommandType.CMD_PROGETUSERDATA, bean,
                        new DataCommand.onProtoRequestFinishedListener() {

                            @Override
                            public void onSuccess(CommandType cmd, byte[] bs, int seq) {
                                try {
                                    XLog.debugLog("FrameworkController", ">>>user doGetUserData success");
                                    ProUserRsp.ProUserData bean = ProUserRsp.ProUserData.parseFrom(bs);
                                    final ProCommon.ProUserCommon userCommon = bean.getUserCommon();
                                    // 初始化能获取的个人信息
                                    Account mAccount = Preferences.getPreferences(App.getContext()).getDefaultAccount();
                                    // 基础数据
                                    mAccount.setIcon(userCommon.getHead());
                                    mAccount.setName(userCommon.getName());
                                    mAccount.setClubName(userCommon.getClubName());
                                    // Numeric and boolean fields are stored in the account as
                                    // strings via String.valueOf. For example, level 3 becomes "3"
                                    // and a crown flag becomes "true" or "false".
                                    mAccount.setCrown(String.valueOf(userCommon.getIsCrown()));
                                    mAccount.setGender(String.valueOf(bean.getGrander()));
                                    mAccount.setBirthday(String.valueOf(bean.getBirthday()));
                                    // The signature is only overwritten when the reply has one, so
                                    // a locally stored signature survives a reply without it.
                                    if (bean.hasSignature())
                                        mAccount.setSignature(bean.getSignature());
                                    mAccount.setLatitude(String.valueOf(bean.getLatitude()));
                                    mAccount.setLongitude(String.valueOf(bean.getLongitude()));
                                    mAccount.setLV(String.valueOf(bean.getLevel()));
                                    mAccount.setIntegral(String.valueOf(bean.getIntegral()));
                                    mAccount.setBalance(String.valueOf(bean.getMoney()));
                                    mAccount.setRanking(String.valueOf(bean.getRanking()));
                                    mAccount.setClubJob(String.valueOf(bean.getClubJob()));
                                    mAccount.save(Preferences.getPreferences(App.getContext()));

                                    for (MessagePresenterListener l : getListeners(null)
                                            ) {
                                        // Only the receipt flag is passed to listeners. The rest
                                        // of the profile is read from the saved account.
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
}
