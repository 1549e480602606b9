/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): why a request of HttpUtils
 * failed (an HTTP error status or an I/O error).
 */
package com.lidroid.xutils.exception;

/**
 * Has no status code field, unlike xUtils's getExceptionCode.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
