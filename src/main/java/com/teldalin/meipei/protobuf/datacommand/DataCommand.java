/*
 * Wraps one protobuf request as a command. The constructor builds the request and stores a
 * listener, and execute() hands the request to the shared executor with this object as the Volley
 * callback. Volley then calls onResponse or onErrorResponse, which pass the command type plus the
 * data or an error code on to the listener. cancel() drops the listener and cancels the request.
 */
package com.teldalin.meipei.protobuf.datacommand;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.protobuf.ProtoCommandExecutor;
import com.teldalin.meipei.protobuf.ProtoRequest;
import com.teldalin.meipei.protobuf.listener.ProtoRequestCallBack;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.brinero.framework.utils.XLog;
import com.brinero.framework.utils.XmlParseUtil;

public class DataCommand implements ProtoRequestCallBack {
    protected ProtoRequest mRequest;
    /**
     * Set when the object is created, not when execute() runs; onFail is always given 0 as the
     * start time.
     */
    public long mStartTime = System.currentTimeMillis();
    /**
     * 命令完成监听器
     */
    protected onProtoRequestFinishedListener mListener;
    /**
     * 请求命令完成时的回调
     */
    public static interface onProtoRequestFinishedListener {
        void onSuccess(CommandType commandID, byte[] data, int returnCode);

        void onFail(CommandType commandID, long getStartTime, int errorCode);
    }
    /**
     * 构建一条命令对象[并未执行]
     *
     */
    public DataCommand(CommandType type, Message msg,
                       onProtoRequestFinishedListener uiHandler) {
        mRequest = new ProtoRequest(type, msg);
        mListener = uiHandler;
    }
    /**
     * 执行一条命令
     *
     * @return <strong>true</strong> :执行命令<br>
     * <strong>false</strong> :没有命令执行,或者执行出错
     */
    public boolean execute() {
        boolean result = false;
        if (mRequest == null) {
            return result;
        }
        try {
            // Any exception from the executor is swallowed, so the caller only sees false.
            result = ProtoCommandExecutor.getInstance().doExecute(mRequest, this);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 在命令执行之后，回调时执行
     *
     */
    @Override
    public void onResponse(byte[] resData) {
        // A null body reaches neither listener callback, so the caller hears neither success nor
        // failure.
        if (resData == null) {
            XLog.debugLog("qxian","back>>> null");
        } else {
            if (mListener != null) {
                // Success always reports return code 0, and the raw bytes are passed on unparsed.
                mListener.onSuccess(mRequest.getCommandID(), resData, 0);
            }
        }
    }

    /**
     * 在连接错误或者服务器发生错误的时候执行
     *
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (mListener != null) {
            String errBackName = error.getClass().getSimpleName();
            ProLang.ProInt value = null;
            NetworkResponse response = error.networkResponse;
            // The error body is parsed as a ProInt that holds a numeric code; if the body is
            // missing or fails to parse, value stays null and the failure reports code 0.
            if (response != null && response.data != null) {
                try {
                    value = ProLang.ProInt.parseFrom(response.data);
                    XLog.debugLog("qxian",errBackName+"--" + response.statusCode
                            + "\n" + "Volley 错误信息如下所示:\n\n\n"
                            + response.data.toString());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
            if (value == null) {
                mListener.onFail(mRequest.getCommandID(), 0, 0);
            } else {
                // The code, as text, is looked up in the message_code XML resource; a match is
                // shown as a short toast before the listener is told.
                String message = XmlParseUtil.findMessageByErrorCOde(App.getContext(), App.getContext().getResources().getXml(R.xml.message_code), value.getValue() + "");
                 if (message != null) {
                    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                mListener.onFail(mRequest.getCommandID(), 0, value.getValue());
            }
        }

    }

    /**
     * 取消命令，之后不再回调监听器
     */
    public void cancel() {
        // Clearing the listener first means the null checks above drop any response that arrives
        // after cancel.
        mListener = null;
        mRequest.cancel();
    }
}
