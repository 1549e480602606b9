/*
 * A lazily created singleton that owns one Volley RequestQueue built from the application context.
 * doExecute turns a ProtoRequest into a BinaryRequest, links the two and enqueues it. The callback
 * fires later, when Volley delivers the result.
 */
package com.teldalin.meipei.protobuf;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.teldalin.meipei.App;
import com.teldalin.meipei.protobuf.listener.ProtoRequestCallBack;

/**
 * Sends every ProtoRequest on one Volley queue.
 */
public class ProtoCommandExecutor {
    private static ProtoCommandExecutor instance;
    private RequestQueue mQueue;

    public static synchronized ProtoCommandExecutor getInstance() {
        if (instance == null) {
            instance = new ProtoCommandExecutor();
        }
        return instance;
    }

    private ProtoCommandExecutor() {
        mQueue = Volley.newRequestQueue(App.getContext());
    }

    public boolean doExecute(ProtoRequest request, ProtoRequestCallBack callBack) {
        // A null payload is sent as an empty body instead of failing.
        BinaryRequest binaryRequest = new BinaryRequest(request.getReqUrl(),
                request.getPayLoad() == null ? new byte[0] : request.getPayLoad().toByteArray(), callBack);
        request.setRequest(binaryRequest);
        mQueue.add(binaryRequest);
        return true;
    }
}
