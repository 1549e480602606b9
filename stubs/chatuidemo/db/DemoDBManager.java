/*
 * Stand-in for the chat kit's demo database manager (the Hyphenate chat service): the stand-in
 * keeps its chat data in memory, so there is no database file to close. No network.
 */
package chatuidemo.db;

/**
 * Owner of the chat database of the current user.
 */
public class DemoDBManager {

    private static DemoDBManager sInstance;

    public static synchronized DemoDBManager getInstance() {
        if (sInstance == null) {
            sInstance = new DemoDBManager();
        }
        return sInstance;
    }

    /** Called when the user changes; the in-memory stand-in has nothing open. */
    public void closeDB() {
    }
}
