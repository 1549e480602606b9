/*
 * Working replacement for the cc.lielang.http helper library (no registry serves it): builds GET and
 * POST form requests on the shared okhttp3 client, runs them asynchronously and hands the response
 * to an OkCallback. Real HTTP through okhttp.
 */
package cc.lielang.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import cc.lielang.http.callback.OkCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the app's one OkHttpClient and starts requests on it:
 * {@code OkHttpProxy.post().url(u).setParams(p).tag(t).enqueue(callback)}.
 */
public class OkHttpProxy {

    private static OkHttpClient sClient;

    /**
     * The shared client; a default one until {@link #setInstance(OkHttpClient)} replaces it.
     */
    public static synchronized OkHttpClient getInstance() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static synchronized void setInstance(OkHttpClient client) {
        sClient = client;
    }

    /** A GET request; its params go into the query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** A POST request; its params are sent as a form body. */
    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /**
     * Cancels the queued and running requests tagged with tag; their callbacks are not called.
     */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getInstance();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * One request being put together.
     */
    public static class RequestBuilder {
        private final boolean mPost;
        private String mUrl;
        private Object mTag;
        private final Map<String, String> mParams = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            mPost = post;
        }

        public RequestBuilder url(String url) {
            mUrl = url;
            return this;
        }

        /** Copies the params, so the caller may reuse its map for the next request. */
        public RequestBuilder setParams(Map<String, String> params) {
            mParams.clear();
            if (params != null) {
                mParams.putAll(params);
            }
            return this;
        }

        public RequestBuilder tag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Sends the request in the background; the callback hears the result on the main thread.
         * An unusable url is reported to the callback as a failure. Returns the call, or null then.
         */
        public Call enqueue(OkCallback<?> callback) {
            HttpUrl url = mUrl == null ? null : HttpUrl.parse(mUrl);
            if (url == null) {
                callback.onFailure(null, new IOException("bad url: " + mUrl));
                return null;
            }
            Request.Builder builder = new Request.Builder().tag(mTag);
            if (mPost) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = url.newBuilder();
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(query.build()).get();
            }
            Call call = getInstance().newCall(builder.build());
            call.enqueue(callback);
            return call;
        }
    }
}
