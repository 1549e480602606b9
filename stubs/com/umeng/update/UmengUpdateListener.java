/*
 * Stand-in for the Umeng update service: the listener of an update check. No network.
 */
package com.umeng.update;

/**
 * Told the status of an update check (0 update, 1 none, 2 no wifi, 3 timeout) and its details.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
