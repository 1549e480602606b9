/*
 * Working replacement for the anthonycr "grant" permissions helper (no registry serves it): checks
 * Android's real permission state, asks for what is missing, and reports to the action when the
 * host activity passes the answer on through notifyPermissionsChange (from its
 * onRequestPermissionsResult).
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and keeps the actions waiting for the answer.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager sInstance;

    private final List<Pending> mPending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    /**
     * Calls action.onGranted at once when every permission is already granted; otherwise asks the
     * user for the missing ones and waits for notifyPermissionsChange.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        mPending.add(new Pending(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * Passes on the user's answer (the arguments of onRequestPermissionsResult) to the waiting
     * actions.
     */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Pending> granted = new ArrayList<>();
        List<Pending> denied = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Pending> it = mPending.iterator(); it.hasNext(); ) {
                Pending pending = it.next();
                for (int i = 0; i < permissions.length && i < results.length; i++) {
                    if (!pending.missing.contains(permissions[i])) {
                        continue;
                    }
                    if (results[i] == PackageManager.PERMISSION_GRANTED) {
                        pending.missing.remove(permissions[i]);
                    } else if (pending.denied == null) {
                        pending.denied = permissions[i];
                    }
                }
                if (pending.denied != null) {
                    it.remove();
                    denied.add(pending);
                } else if (pending.missing.isEmpty()) {
                    it.remove();
                    granted.add(pending);
                }
            }
        }
        // Told outside the lock, so an action may ask for more permissions.
        for (Pending pending : denied) {
            if (pending.action != null) {
                pending.action.onDenied(pending.denied);
            }
        }
        for (Pending pending : granted) {
            if (pending.action != null) {
                pending.action.onGranted();
            }
        }
    }

    private static class Pending {
        final Set<String> missing;
        final PermissionsResultAction action;
        String denied;

        Pending(Set<String> missing, PermissionsResultAction action) {
            this.missing = missing;
            this.action = action;
        }
    }
}
