/*
 * Stand-in for the Tencent ad SDK (an ad service): why no ad was given. No network.
 */
package com.qq.e.comm.util;

/**
 * An ad error code and message.
 */
public class AdError {

    /** The code the stand-in always gives: there is no ad to show. */
    public static final int NO_AD = 5004;

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
