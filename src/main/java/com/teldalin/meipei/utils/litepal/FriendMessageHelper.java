/*
 * Keeps friend messages in the local LitePal database. A message is inserted only when its msgId
 * is not stored yet, and reads and deletes select all rows by sender uid.
 */
package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.FriendMessageBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FriendMessageHelper {
    public static void addFriendMessage(List<FriendMessageBean> list) {
        for (FriendMessageBean data : list) {
            // Checked for each item after the earlier saves, so duplicates inside one list are
            // stored once.
            List<FriendMessageBean> dataTemp = DataSupport.where("msgId = ?", data.getMsgId())
                    .find(FriendMessageBean.class);
            if (dataTemp.size() == 0)
                data.save();
        }
    }

    public static void deleFriendMessage(Long sendUid) {
        DataSupport.deleteAll(FriendMessageBean.class, "sendUid = ?", String.valueOf(sendUid));
    }

    public static List<FriendMessageBean> findFrindMessage(Long sendUid) {
        List<FriendMessageBean> list = DataSupport.where("sendUid = ?", String.valueOf(sendUid))
                .find(FriendMessageBean.class);
        return list;
    }
}
