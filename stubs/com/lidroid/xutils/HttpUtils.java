/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): HTTP on okhttp. send posts a
 * form (multipart when it holds files) and hands the body text to the callback; download saves a
 * URL to a file. Answers reach the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts params to url; the body of a 2xx answer goes to onSuccess, anything else to onFailure. */
    public void send(String url, RequestParams params, final RequestCallBack<String> callBack) {
        Request request = params.post(url);
        callBack.onStart();
        CLIENT.newCall(request).enqueue(new Answer<String>(callBack) {
            @Override
            String read(Response response) throws IOException {
                return response.body().string();
            }
        });
    }

    /**
     * Saves url to target. With autoResume an existing file is continued from its length where the
     * server answers the range; with autoRename the file takes the name the server gives it.
     */
    public void download(String url, final String target, final boolean autoResume, final boolean autoRename,
            final RequestCallBack<File> callBack) {
        final long have = autoResume ? new File(target).length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        callBack.onStart();
        CLIENT.newCall(request.build()).enqueue(new Answer<File>(callBack) {
            @Override
            File read(Response response) throws IOException {
                boolean append = have > 0 && response.code() == 206;
                File file = new File(target);
                long total = response.body().contentLength();
                total = total < 0 ? -1 : total + (append ? have : 0);
                long current = append ? have : 0;
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        current += n;
                        progress(total, current);
                    }
                } finally {
                    out.close();
                }
                String name = autoRename ? serverFileName(response) : null;
                if (name != null) {
                    File renamed = new File(file.getParentFile(), name);
                    if (file.renameTo(renamed)) {
                        return renamed;
                    }
                }
                return file;
            }
        });
    }

    private static String serverFileName(Response response) {
        String disposition = response.header("Content-Disposition");
        int at = disposition == null ? -1 : disposition.indexOf("filename=");
        if (at < 0) {
            return null;
        }
        String name = disposition.substring(at + 9).replace("\"", "").trim();
        return name.isEmpty() || name.contains("/") ? null : name;
    }

    /** Reads a 2xx answer with read and reports it, or the failure, on the main thread. */
    private abstract static class Answer<T> implements Callback {
        private final RequestCallBack<T> callBack;

        Answer(RequestCallBack<T> callBack) {
            this.callBack = callBack;
        }

        abstract T read(Response response) throws IOException;

        void progress(final long total, final long current) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, current, false);
                }
            });
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fail(new HttpException(e), e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (!response.isSuccessful()) {
                    fail(new HttpException(response.code() + " " + response.message()), response.message());
                    return;
                }
                final T result = read(response);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<T>(result));
                    }
                });
            } catch (IOException e) {
                fail(new HttpException(e), e.getMessage());
            } finally {
                response.close();
            }
        }

        private void fail(final HttpException error, final String msg) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(error, msg);
                }
            });
        }
    }
}
