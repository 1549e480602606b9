/*
 * Stand-in for the chat kit's demo helper (the Hyphenate chat service): keeps the current chat
 * user, its nick and avatar, and the chat contacts in memory. No network.
 */
package chatuidemo;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's chat state: current user name, profile and contact list.
 */
public class ChatHelper {

    private static ChatHelper sInstance;

    private String mCurrentUserName;
    private final Map<String, EaseUser> mContactList = new Hashtable<>();
    private final UserProfileManager mUserProfileManager = new UserProfileManager();
    private final DemoModel mModel = new DemoModel();

    public static synchronized ChatHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ChatHelper();
        }
        return sInstance;
    }

    /** Nothing to start: the stand-in needs no connection. */
    public void init(Context context) {
    }

    public void setCurrentUserName(String username) {
        mCurrentUserName = username;
    }

    public UserProfileManager getUserProfileManager() {
        return mUserProfileManager;
    }

    public DemoModel getModel() {
        return mModel;
    }

    /** The chat contacts by chat user name. */
    public Map<String, EaseUser> getContactList() {
        return mContactList;
    }

    /** Nobody listens for contact syncs in this stand-in. */
    public void notifyContactsSyncListener(boolean success) {
    }

    /** There are no groups on a server to sync with, so groups count as synced. */
    public boolean isGroupsSyncedWithServer() {
        return true;
    }

    /** No events are held back in this stand-in, so there is nothing to release. */
    public void notifyForRecevingEvents() {
    }

    /**
     * The current user's nick and avatar.
     */
    public static class UserProfileManager {
        private String mNickName;
        private String mAvatar;

        public boolean updateCurrentUserNickName(String nickName) {
            mNickName = nickName;
            return true;
        }

        public void setCurrentUserAvatar(String avatar) {
            mAvatar = avatar;
        }
    }

    /**
     * Sync flags of the chat data.
     */
    public static class DemoModel {
        private boolean mContactSynced;

        public void setContactSynced(boolean synced) {
            mContactSynced = synced;
        }
    }
}
