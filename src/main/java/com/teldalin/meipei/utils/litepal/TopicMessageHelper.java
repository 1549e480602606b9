/*
 * Stores topic messages in LitePal without duplicate msgIds, lists unread ones split by whether
 * type is "4", and removes messages by deleting rows.
 */
package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.TopicMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TopicMessageHelper {
    public static void addTopicMessage(List<TopicMessageBean> list) {
        for (TopicMessageBean data : list) {
            // Checked after the earlier saves in the same loop, so duplicates within the list are
            // saved once.
            List<TopicMessageBean> dataTemp = DataSupport.where("msgId = ?", data.getMsgId())
                    .find(TopicMessageBean.class);
            if (dataTemp.size() == 0)
                data.save();
        }
    }

    public static List<TopicMessageBean> getTopicMessage(boolean isTopicNotic) {
        List<TopicMessageBean> list = new ArrayList<>();
        // true returns unread messages of every type except "4", and false returns only type "4".
        // Both lists are ordered newest first by time.
        if (isTopicNotic)
            list = DataSupport.where("readState = ? and type <> ?", "false", "4")
                    .order("time desc")
                    .find(TopicMessageBean.class);
        else
            list = DataSupport.where("readState = ? and type = ?", "false", "4")
                    .order("time desc")
                    .find(TopicMessageBean.class);

        return list;
    }

    public static void setTopicMessageReadState(String topicMessageId) {
        // Marks a message read by deleting its row, and only when exactly one row has this msgId.
        List<TopicMessageBean> list = DataSupport.where("msgId = ?", topicMessageId)
                .find(TopicMessageBean.class);
        if (list.size() == 1) {
            list.get(0).delete();
        }
    }

    public static void setTopicMessageDele(String topicId) {
        // Removes every message whose content equals the given topic id.
        List<TopicMessageBean> list = DataSupport.where("content = ?", topicId)
                .find(TopicMessageBean.class);
        for (TopicMessageBean data : list) {
            data.delete();
        }
    }

    public static void setTopicMessageReadState() {
        // Deletes the same set that getTopicMessage(true) returns.
        List<TopicMessageBean> list = DataSupport.where("readState = ? and type <> ?", "false", "4")
                .find(TopicMessageBean.class);
        for (TopicMessageBean data : list) {
            data.delete();
        }
    }
}
