/*
 * Stand-in for the chat kit's demo invitation store (the Hyphenate chat service): no invitations
 * reach this device without the service, so there are none to delete. No network.
 */
package chatuidemo.db;

import android.content.Context;

/**
 * Friend and group invitations received through the chat service.
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    /** Deletes the invitations from that user; the stand-in holds none. */
    public void deleteMessage(String from) {
    }
}
