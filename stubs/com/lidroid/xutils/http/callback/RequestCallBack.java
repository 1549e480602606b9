/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): what HttpUtils reports about a
 * request. onStart runs on the caller's thread before the request; the rest on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * xUtils adds onCancelled, which this stub lacks.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** Progress of a download: bytes in total (-1 when unknown) and bytes so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
