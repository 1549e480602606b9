/*
 * A process-wide singleton around one Storage. The account map is parsed from the stored uuid list
 * on first use and then kept in memory, and addAccount and removeAccount update the map and the
 * storage together in one commit. Every method that touches the map is synchronized on the
 * instance.
 */
package com.teldalin.meipei.preferences;

import android.content.Context;
import android.text.TextUtils;

import com.teldalin.meipei.Account;
import com.brinero.framework.preferences.Storage;
import com.brinero.framework.preferences.StorageEditor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用配置: the app's Storage and the accounts kept in it. The uuids of the stored accounts are
 * listed under "accountUuids" (comma separated) and the one in use under "defaultAccountUuid".
 * Accounts are loaded once and then shared, so a change made to the default account is seen by
 * every caller before it is saved.
 */
public class Preferences {
    private static final String KEY_ACCOUNT_UUIDS = "accountUuids";
    private static final String KEY_DEFAULT_ACCOUNT = "defaultAccountUuid";

    private static Preferences preferences;

    private final Storage mStorage;
    private Map<String, Account> mAccounts;

    private Preferences(Context context) {
        mStorage = new Storage(context);
    }

    /**
     * The first Context passed in creates the instance and its Storage; any context passed later
     * is ignored.
     */
    public static synchronized Preferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = new Preferences(context);
        }
        return preferences;
    }

    public Storage getStorage() {
        return mStorage;
    }

    private synchronized Map<String, Account> getAccounts() {
        if (mAccounts == null) {
            // LinkedHashMap keeps the stored order, so the uuid list is written back in the order
            // the accounts were added.
            mAccounts = new LinkedHashMap<>();
            String uuids = mStorage.getString(KEY_ACCOUNT_UUIDS, "");
            // Empty parts are skipped, so an unset key gives an empty map and "a,,b" gives
            // accounts a and b.
            for (String uuid : uuids.split(",")) {
                if (!TextUtils.isEmpty(uuid)) {
                    mAccounts.put(uuid, new Account(this, uuid));
                }
            }
        }
        return mAccounts;
    }

    /**
     * The logged-in account, or null when nobody is logged in.
     */
    public synchronized Account getDefaultAccount() {
        String uuid = mStorage.getString(KEY_DEFAULT_ACCOUNT, null);
        if (uuid == null) {
            return null;
        }
        // A default uuid that is not in the stored list also yields null.
        return getAccounts().get(uuid);
    }

    /**
     * A new account for the phone. It is stored, and becomes the default account, on its first
     * save.
     */
    public Account newAccount(String phone) {
        return new Account(phone);
    }

    public void deleteAccount(Account account) {
        account.delete(this);
    }

    /**
     * Called by Account.save. An account saved for the first time becomes the default one.
     */
    public synchronized void addAccount(Account account) {
        Map<String, Account> accounts = getAccounts();
        // Saving an account that is already listed returns here without touching storage, so it
        // does not become the default again.
        if (accounts.containsKey(account.getUuid())) {
            return;
        }
        accounts.put(account.getUuid(), account);
        StorageEditor editor = mStorage.edit();
        editor.putString(KEY_ACCOUNT_UUIDS, TextUtils.join(",", accounts.keySet()));
        editor.putString(KEY_DEFAULT_ACCOUNT, account.getUuid());
        editor.commit();
    }

    /**
     * Called by Account.delete. Deleting the default account leaves no one logged in.
     */
    public synchronized void removeAccount(Account account) {
        Map<String, Account> accounts = getAccounts();
        accounts.remove(account.getUuid());
        StorageEditor editor = mStorage.edit();
        editor.putString(KEY_ACCOUNT_UUIDS, TextUtils.join(",", accounts.keySet()));
        // Clears the default only when it is this account; any other default stays as it was.
        if (account.getUuid().equals(mStorage.getString(KEY_DEFAULT_ACCOUNT, null))) {
            editor.remove(KEY_DEFAULT_ACCOUNT);
        }
        editor.commit();
    }
}
