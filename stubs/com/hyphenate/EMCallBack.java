/*
 * Stand-in for the Hyphenate chat SDK (a chat service): the callback of a chat operation. No
 * network.
 */
package com.hyphenate;

/**
 * Told how a login, logout or message send ends.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
