/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): the answer of a request of
 * HttpUtils, handed to RequestCallBack.onSuccess.
 */
package com.lidroid.xutils.http;

/**
 * Lacks the status code and headers of xUtils.
 */
public final class ResponseInfo<T> {
    /** The body as text, or the downloaded file. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
