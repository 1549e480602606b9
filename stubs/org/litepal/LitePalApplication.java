/*
 * Working replacement for LitePal's LitePalApplication (no registry serves LitePal): it keeps the
 * context that DataSupport opens its SQLite database ("litepal.db") with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the ORM. An app either extends this class or calls
 * {@link #initialize(Context)} from its own Application.onCreate().
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Sets the context that the database is opened with; a later call replaces it (and the next
     * query opens the database of the new context).
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(Context) has not been called");
        }
        return sContext;
    }
}
