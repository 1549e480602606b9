/*
 * A Volley request that sends a fixed byte array as a POST body with the protobuf content type and
 * passes the raw response bytes to the callback. The same callback is given to Request as the
 * error listener, so it also receives failures.
 */
package com.teldalin.meipei.protobuf;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.teldalin.meipei.protobuf.listener.ProtoRequestCallBack;

/**
 * POSTs a protobuf payload and hands the body bytes of the answer back.
 */
public class BinaryRequest extends Request<byte[]> {
    private final byte[] mBody;
    private final Response.Listener<byte[]> mListener;

    public BinaryRequest(String url, byte[] body, ProtoRequestCallBack callBack) {
        super(Method.POST, url, callBack);
        mBody = body;
        mListener = callBack;
        // Responses are not cached, so every call goes to the network.
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-protobuf";
    }

    @Override
    public byte[] getBody() {
        return mBody;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
