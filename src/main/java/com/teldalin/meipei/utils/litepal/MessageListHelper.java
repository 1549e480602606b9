package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.MessageListBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * readState is stored as the strings "true" and "false", so queries compare against "false" as
 * text.
 */
public class MessageListHelper {
    /**
     * Stores a message that came from the server as an unread row of its module, unless a row of
     * that module, type and time is already kept (read or not).
     */
    public static void addMessage(String module, String type, long time) {
        if (DataSupport.where("module = ? and type = ? and messageListTime = ?", module, type, String.valueOf(time))
                .count(MessageListBean.class) == 0) {
            MessageListBean bean = new MessageListBean();
            bean.setModule(module);
            bean.setType(type);
            bean.setMessageListTime(time);
            bean.setReadState("false");
            bean.save();
        }
    }

//Fragment未读消息条数
    public static int getMessageCount() {
        int count = DataSupport.where("readState = ?", "false")
                .count(MessageListBean.class);
        return count;
    }

    public static int getMessageModuleCount(String type) {
        int count = DataSupport.where("module = ? and readState = ?", type, "false")
                .count(MessageListBean.class);
        return count;
    }

    /**
     * Rows are sorted oldest first, so index count - 1 is the newest. count comes from a separate
     * query with the same condition and must equal the list size.
     */
    public static MessageListBean getMessageModuleLast(String type) {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ?", type, "false")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        int count = getMessageModuleCount(type);
        if (count > 0)
            return list.get(count - 1);
        else
            return null;
    }

    /**
     * Returns 0 when the module has no unread rows.
     */
    public static long getMessageModuleLastTime(String type) {
        MessageListBean messageListBean = getMessageModuleLast(type);
        return messageListBean != null ? messageListBean.getMessageListTime() : 0;
    }

    /**
     * Returns "" when the module has no unread rows.
     */
    public static String getMessageModuleLastType(String type) {
        MessageListBean messageListBean = getMessageModuleLast(type);
        return messageListBean != null ? messageListBean.getType() : "";
    }

    /**
     * Marks every unread row of the module as read in a single saveAll.
     */
    public static void setMessageModuleReadStata(String type) {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ?", type, "false")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        List<MessageListBean> listsave = new ArrayList<>();
        for (MessageListBean data : list) {
            data.setReadState("true");
            listsave.add(data);
        }
        DataSupport.saveAll(listsave);
    }

    /**
     * The no-argument variants are fixed to module "FRIEND" and type "10".
     */
    public static int getMessageModuleCount() {
        int count = DataSupport.where("module = ? and readState = ? and type = ?", "FRIEND", "false", "10")
                .count(MessageListBean.class);
        return count;
    }

    public static MessageListBean getMessageModuleLast() {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ?and type = ?", "FRIEND", "false", "10")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        int count = getMessageModuleCount();
        if (count > 0)
            return list.get(count - 1);
        else
            return null;
    }

    public static long getMessageModuleLastTime() {
        MessageListBean messageListBean = getMessageModuleLast();
        return messageListBean != null ? messageListBean.getMessageListTime() : 0;
    }

    public static String getMessageModuleLastType() {
        MessageListBean messageListBean = getMessageModuleLast();
        return messageListBean != null ? messageListBean.getType() : "";
    }

    public static void setMessageModuleReadStata() {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ? and type = ?", "FRIEND", "false", "10")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        List<MessageListBean> listsave = new ArrayList<>();
        for (MessageListBean data : list) {
            data.setReadState("true");
            listsave.add(data);
        }
        DataSupport.saveAll(listsave);
    }

    /**
     * In SQL, AND binds tighter than OR, so this matches (FRIEND and unread and type 11) or any
     * row of type 16, whatever its module or read state.
     */
    public static int getMessageModuleCountFriend() {
        int count = DataSupport.where("module = ? and readState = ? and type = ? or type = ?", "FRIEND", "false", "11", "16")
                .count(MessageListBean.class);
        return count;
    }

    /**
     * Uses the same condition as the count above, so count - 1 is the newest match.
     */
    public static MessageListBean getMessageModuleLastFriend() {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ?and type = ? or type = ?", "FRIEND", "false", "11", "16")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        int count = getMessageModuleCountFriend();
        if (count > 0)
            return list.get(count - 1);
        else
            return null;
    }

    public static long getMessageModuleLastTimeFriend() {
        MessageListBean messageListBean = getMessageModuleLastFriend();
        return messageListBean != null ? messageListBean.getMessageListTime() : 0;
    }

    public static String getMessageModuleLastTypeFriend() {
        MessageListBean messageListBean = getMessageModuleLastFriend();
        return messageListBean != null ? messageListBean.getType() : "";
    }

    /**
     * Deletes the matching rows instead of setting their readState; listsave is never used.
     */
    public static void setMessageModuleReadStataFriend() {
        List<MessageListBean> list = DataSupport.where("module = ? and readState = ? and type = ? or type = ?", "FRIEND", "false", "11", "16")
                .order("messageListTime asc")
                .find(MessageListBean.class);
        List<MessageListBean> listsave = new ArrayList<>();
        for (MessageListBean data : list) {
            data.delete();
        }
    }
}
