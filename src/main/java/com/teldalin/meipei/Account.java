/*
 * Keeps one user account in the shared Storage. Each field is stored under its own key behind the
 * account's uuid, so several accounts can sit side by side in one file. The uuid constructor reads
 * every field back. save writes them all in one commit and then registers the account with
 * Preferences, and delete unregisters it first and then removes the same keys. The field names in
 * load, save and delete must stay in step, or values are left that are never read or never
 * removed.
 */
package com.teldalin.meipei;

import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.preferences.Preferences;
import com.brinero.framework.preferences.Storage;
import com.brinero.framework.preferences.StorageEditor;

import java.util.UUID;

/**
 * 本地账户: the logged-in user's profile (the fields of Identity) plus the account settings, kept
 * in the Storage under keys "<uuid>.<field>". Made by Preferences.newAccount, stored by save and
 * removed by delete.
 */
public class Account extends Identity {
    private static final long serialVersionUID = 4311062318215390736L;

    /**
     * Fixed for the account's life because it is the prefix of every key; changing it would strand
     * the stored fields.
     */
    private final String mUuid;
    private boolean mNotify;            // 是否通知
    private long mLastCheckTime;        // 最后检查时间
    private String mDescription;        // 账户描述

    /**
     * A new account for the phone, not stored until save.
     */
    public Account(String phone) {
        // A random UUID gives each new account its own key prefix; only the phone is set here.
        mUuid = UUID.randomUUID().toString();
        setPhone(phone);
    }

    /**
     * The account stored under uuid.
     */
    public Account(Preferences preferences, String uuid) {
        mUuid = uuid;
        // Fields with no stored value come back as null, false or 0, so an unknown uuid gives an
        // account with every field empty rather than an error.
        load(preferences.getStorage());
    }

    public String getUuid() {
        return mUuid;
    }

    /**
     * The account's own fields are read and written under the instance lock, the same lock that
     * load, save and delete hold.
     */
    public synchronized boolean isNotify() {
        return mNotify;
    }

    public synchronized void setNotify(boolean notify) {
        mNotify = notify;
    }

    public synchronized long getLastCheckTime() {
        return mLastCheckTime;
    }

    public synchronized void setLastCheckTime(long lastCheckTime) {
        mLastCheckTime = lastCheckTime;
    }

    public synchronized String getDescription() {
        return mDescription;
    }

    public synchronized void setDescription(String description) {
        mDescription = description;
    }

    private String key(String field) {
        // Example: uuid "abc" and field "phone" give the key "abc.phone".
        return mUuid + "." + field;
    }

    private synchronized void load(Storage storage) {
        // Every profile field is stored as a string, including numeric ones such as age, balance
        // and coordinates, so values round-trip without parsing.
        setId(storage.getString(key("id"), null));
        setPWD(storage.getString(key("pwd"), null));
        setHXPWD(storage.getString(key("hxPwd"), null));
        setPhone(storage.getString(key("phone"), null));
        setIcon(storage.getString(key("icon"), null));
        setAge(storage.getString(key("age"), null));
        setBirthday(storage.getString(key("birthday"), null));
        setName(storage.getString(key("name"), null));
        setCrown(storage.getString(key("crown"), null));
        setEmail(storage.getString(key("email"), null));
        setSignature(storage.getString(key("signature"), null));
        setGender(storage.getString(key("gender"), null));
        setBalance(storage.getString(key("balance"), null));
        setLatitude(storage.getString(key("latitude"), null));
        setLongitude(storage.getString(key("longitude"), null));
        setLocation(storage.getString(key("location"), null));
        setCityCode(storage.getString(key("cityCode"), null));
        setAttributes(storage.getString(key("attributes"), null));
        setLV(storage.getString(key("lv"), null));
        setEX(storage.getString(key("ex"), null));
        setIntegral(storage.getString(key("integral"), null));
        setFriendSum(storage.getString(key("friendSum"), null));
        setRanking(storage.getString(key("ranking"), null));
        setIsFirstLogin(storage.getString(key("isFirstLogin"), null));
        setClubId(storage.getString(key("clubId"), null));
        setClubName(storage.getString(key("clubName"), null));
        setClubJob(storage.getString(key("clubJob"), null));
        mNotify = storage.getBoolean(key("notify"), false);
        mLastCheckTime = storage.getLong(key("lastCheckTime"), 0);
        mDescription = storage.getString(key("description"), null);
    }

    /**
     * Stores every field (a null one is removed) and registers the account with the preferences.
     */
    public synchronized void save(Preferences preferences) {
        // One editor holds all the fields, so the account is written in a single commit.
        StorageEditor editor = preferences.getStorage().edit();
        editor.putString(key("id"), getId());
        editor.putString(key("pwd"), getPWD());
        editor.putString(key("hxPwd"), getHXPWD());
        editor.putString(key("phone"), getPhone());
        editor.putString(key("icon"), getIcon());
        editor.putString(key("age"), getAge());
        editor.putString(key("birthday"), getBirthday());
        editor.putString(key("name"), getName());
        editor.putString(key("crown"), getCrown());
        editor.putString(key("email"), getEmail());
        editor.putString(key("signature"), getSignature());
        editor.putString(key("gender"), getGender());
        editor.putString(key("balance"), getBalance());
        editor.putString(key("latitude"), getLatitude());
        editor.putString(key("longitude"), getLongitude());
        editor.putString(key("location"), getLocation());
        editor.putString(key("cityCode"), getCityCode());
        editor.putString(key("attributes"), getAttributes());
        editor.putString(key("lv"), getLV());
        editor.putString(key("ex"), getEX());
        editor.putString(key("integral"), getIntegral());
        editor.putString(key("friendSum"), getFriendSum());
        editor.putString(key("ranking"), getRanking());
        editor.putString(key("isFirstLogin"), getIsFirstLogin());
        editor.putString(key("clubId"), getClubId());
        editor.putString(key("clubName"), getClubName());
        editor.putString(key("clubJob"), getClubJob());
        editor.putBoolean(key("notify"), mNotify);
        editor.putLong(key("lastCheckTime"), mLastCheckTime);
        editor.putString(key("description"), mDescription);
        // Committed before addAccount, so the fields are on disk by the time the account is
        // registered.
        editor.commit();
        preferences.addAccount(this);
    }

    /**
     * Removes every stored field and the account from the preferences.
     */
    public synchronized void delete(Preferences preferences) {
        // Unregistered before the keys are removed, so the account is no longer listed while its
        // fields disappear.
        preferences.removeAccount(this);
        StorageEditor editor = preferences.getStorage().edit();
        // This list must name every key that save writes, including notify, lastCheckTime and
        // description; a key left out here stays in the file after delete.
        for (String field : new String[]{"id", "pwd", "hxPwd", "phone", "icon", "age", "birthday",
                "name", "crown", "email", "signature", "gender", "balance", "latitude", "longitude",
                "location", "cityCode", "attributes", "lv", "ex", "integral", "friendSum", "ranking",
                "isFirstLogin", "clubId", "clubName", "clubJob", "notify", "lastCheckTime",
                "description"}) {
            editor.remove(key(field));
        }
        editor.commit();
    }
}
