/*
 * Reads and writes FriendsBean rows in LitePal, keyed by friendId. Lookups treat a friend as found
 * only when exactly one row matches, so zero or several matches give false, "", null, or no
 * deletion. Saving inserts a new row without looking for an existing one. The two birthday methods
 * scan every stored friend through DateFormatUtils.isBirthdayLatest.
 */
package com.teldalin.meipei.utils.litepal;

import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.cache.CacheManage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FriendsHelper {
    public static boolean isFriend(long Uid) {
        List<FriendsBean> list = DataSupport.where("friendId = ?", String.valueOf(Uid))
                .find(FriendsBean.class);
        return list.size() == 1 ? true : false;
    }

    public static String getFriendFid(long Uid) {
        String fid = "";
        List<FriendsBean> list = DataSupport.where("friendId = ?", String.valueOf(Uid))
                .find(FriendsBean.class);
        if (list.size() == 1)
            fid = list.get(0).getFid();
        return fid;
    }

    public static FriendsBean getFriend(String Uid) {
        List<FriendsBean> list = DataSupport.where("friendId = ?", Uid)
                .find(FriendsBean.class);
        if (list.size() == 1) {
            return list.get(0);
        } else
            return null;
    }
//保存好友信息
    public static void saveFriend(FriendMessageBean friendMessageBean) {
        FriendsBean friendsBean = new FriendsBean();
        friendsBean.setFriendId(friendMessageBean.getSendUid());
        friendsBean.setNickName(friendMessageBean.getSendName());
        friendsBean.setHead(friendMessageBean.getSendHead());
        friendsBean.setCreateTime(friendMessageBean.getTime());
        friendsBean.save();
    }

    public static void saveFriend(String friendId, String nickName, String head, Long createTime) {
        FriendsBean friendsBean = new FriendsBean();
        // Long.parseLong throws NumberFormatException for a non-numeric friendId, before anything
        // is saved.
        friendsBean.setFriendId(Long.parseLong(friendId));
        friendsBean.setNickName(nickName);
        friendsBean.setHead(head);
        friendsBean.setCreateTime(createTime);
        friendsBean.save();
    }

    public static int getFriendsCount() {
        // Loads every row just to count them.
        List<FriendsBean> temp = DataSupport.findAll(FriendsBean.class);
        return temp.size();
    }
//删除好友
    public static void deleFriend(String friendId) {
        List<FriendsBean> list = DataSupport.where("friendId = ?", String.valueOf(friendId))
                .find(FriendsBean.class);
        if (list.size() == 1)
            list.get(0).delete();
    }
//获取好友生日
    public static List<FriendsBean> getFriendBirthdayLatest() {
        // Returns null when no friends are stored, and an empty list when friends exist but none
        // match, so callers must handle both.
        List<FriendsBean> friendsBirthday = new ArrayList<>();
        List<FriendsBean> list = DataSupport.findAll(FriendsBean.class);
        if (list.size() > 0) {
            for (FriendsBean data : list) {
                // The birthday value is turned into a string with String.valueOf before the check.
                if (DateFormatUtils.isBirthdayLatest(String.valueOf(data.getBirdthday()))) {
                    friendsBirthday.add(data);
                }
            }
        } else {
            friendsBirthday = null;
        }
        return friendsBirthday;
    }

    public static List<FriendsBean> getFriendBirthdayLatest2() {
        List<FriendsBean> friendsBirthday = new ArrayList<>();
        List<FriendsBean> list = DataSupport.findAll(FriendsBean.class);
        if (list.size() > 0) {
            for (FriendsBean data : list) {
                // i restarts at 0 for each friend, so it is 1 exactly when that friend matched,
                // and the flag is written on each match.
                int i = 0;
                if (DateFormatUtils.isBirthdayLatest(String.valueOf(data.getBirdthday()))) {
                    friendsBirthday.add(data);
                    i++;
                }
                if (i == 1) {
                    // Only ever set to true here. The cached value is not cleared when no birthday
                    // matches.
                    CacheManage.getAccessor().put("isBirthdayLatest", true);
                }
            }
        } else {
            friendsBirthday = null;
        }
        return friendsBirthday;
    }
}
