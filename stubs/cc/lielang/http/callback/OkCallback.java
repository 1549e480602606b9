/*
 * Working replacement for the cc.lielang.http helper library (no registry serves it): the callback
 * of an OkHttpProxy request. It parses the response with its OkJsonParser on okhttp's thread and
 * reports onSuccess / onFailure on the main thread.
 */
package cc.lielang.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import cc.lielang.http.parser.OkJsonParser;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * onSuccess gets the HTTP status and the parsed value when the parser gives one. Otherwise
 * onFailure gets the error, the code the parser read from the body (or the HTTP status when it
 * read none) and the parser's message. A cancelled call reports nothing.
 */
public abstract class OkCallback<T> implements Callback {

    private final OkJsonParser<T> mParser;

    public OkCallback(OkJsonParser<T> parser) {
        mParser = parser;
    }

    public abstract void onSuccess(int httpResponseCode, T response);

    public abstract void onFailure(Throwable e, int code, String errMessage);

    @Override
    public final void onFailure(Call call, final IOException e) {
        if (call != null && call.isCanceled()) {
            return;
        }
        postFailure(call, e, 0, e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (call.isCanceled()) {
                return;
            }
            int httpCode = response.code();
            if (!response.isSuccessful()) {
                postFailure(call, new IOException("HTTP " + httpCode + " " + response.message()), httpCode,
                        response.message());
                return;
            }
            T result = mParser.parse(response);
            if (result != null) {
                postSuccess(call, httpCode, result);
            } else {
                int code = mParser.getCode() != 0 ? mParser.getCode() : httpCode;
                String message = mParser.getErrMessage();
                postFailure(call, new IOException(message == null ? "no data" : message), code, message);
            }
        } catch (Exception e) {
            postFailure(call, e, response.code(), e.getMessage());
        } finally {
            response.close();
        }
    }

    private void postSuccess(final Call call, final int code, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    onSuccess(code, result);
                }
            }
        });
    }

    private void postFailure(final Call call, final Throwable e, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    onFailure(e, code, message);
                }
            }
        });
    }
}
