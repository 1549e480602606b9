/*
 * Joins Volley's byte-array success listener and its error listener into one callback type.
 */
package com.teldalin.meipei.protobuf.listener;

import com.android.volley.Response;

public interface ProtoRequestCallBack extends
        Response.Listener<byte[]>, Response.ErrorListener {

}
