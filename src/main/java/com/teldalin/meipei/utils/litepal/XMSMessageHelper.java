/*
 * Stores secretary messages through LitePal, skipping any whose msgId is already in the table, and
 * returns all stored rows sorted by time. Both methods do their database work on the calling
 * thread.
 */
package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.XMSMessagesBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Local table of secretary (小秘书) messages: stored when fetched, read back by the secretary
 * screen, which deletes what it has shown.
 */
public class XMSMessageHelper {
    /**
     * Saves each message only if no stored row has its msgId; a repeat within the list is skipped
     * once the first copy is saved.
     */
    public static void addXMSMessages(List<XMSMessagesBean> list) {
        for (XMSMessagesBean data : list) {
            // One query per message, so the check also sees rows saved earlier in this same loop.
            List<XMSMessagesBean> dataTemp = DataSupport.where("msgId = ?", String.valueOf(data.getMsgId()))
                    .find(XMSMessagesBean.class);
            if (dataTemp.size() == 0)
                data.save();
        }
    }

    /**
     * Every stored message, newest first.
     */
    public static List<XMSMessagesBean> getTopicMessage() {
        List<XMSMessagesBean> list = DataSupport.findAll(XMSMessagesBean.class);
        Collections.sort(list, new Comparator<XMSMessagesBean>() {
            @Override
            public int compare(XMSMessagesBean a, XMSMessagesBean b) {
                // Comparing b before a puts larger times first; Collections.sort is stable, so
                // equal times keep the table's order.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }
}
