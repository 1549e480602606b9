/*
 * Copies a ProXmsMessage's msgId, code, content and time into a new XMSMessagesBean, one setter
 * per field, with no other change.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;

public class XMSTools {

    public static XMSMessagesBean toPdXmsMessage(ProMessageRsp.ProXmsMessage data) {
        XMSMessagesBean pbXmsMessage = new XMSMessagesBean();
        pbXmsMessage.setMsgId(data.getMsgId());
        pbXmsMessage.setCode(data.getCode());
        pbXmsMessage.setContent(data.getContent());
        pbXmsMessage.setTime(data.getTime());
        return pbXmsMessage;
    }
}
