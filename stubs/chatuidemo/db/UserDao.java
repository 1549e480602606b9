/*
 * Stand-in for the chat kit's demo contact store (the Hyphenate chat service): contacts are kept
 * in ChatHelper's in-memory contact list. No network.
 */
package chatuidemo.db;

import android.content.Context;

import chatuidemo.ChatHelper;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Saves chat contacts.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    /** Saves (or replaces) the contact under its user name. */
    public void saveContact(EaseUser user) {
        ChatHelper.getInstance().getContactList().put(user.getUsername(), user);
    }
}
