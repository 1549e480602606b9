/*
 * Converts friend protobuf messages into app beans and turns a FriendsBean into an EaseUser for
 * the chat UI library. The two toPdFriendMessage overloads are chosen by parameter type and return
 * different bean types.
 */
package com.teldalin.meipei.convert;

import com.teldalin.meipei.App;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.protobuf.pb.ProFriendRsp;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;
import com.hyphenate.easeui.domain.EaseUser;

public class FriendTools {

    public static FriendMessageBean toPdFriendMessage(ProMessageRsp.ProFriendMessage data) {
        FriendMessageBean friendMessageBean = new FriendMessageBean();
        // Every message field, including kind and result, is copied unchanged, with no presence
        // checks.
        friendMessageBean.setMsgId(data.getMsgId());
        friendMessageBean.setSendUid(data.getSendUid());
        friendMessageBean.setSendName(data.getSendName());
        friendMessageBean.setSendHead(data.getSendHead());
        friendMessageBean.setTime(data.getTime());
        friendMessageBean.setKind(data.getKind());
        friendMessageBean.setContent(data.getContent());
        friendMessageBean.setResult(data.getResult());
        return friendMessageBean;
    }

    /**
     * Despite the shared name, this overload builds a FriendsBean from a friend list entry, not a
     * message; friendId and fid are separate fields and both are copied.
     */
    public static FriendsBean toPdFriendMessage(ProFriendRsp.ProFriendData data) {
        FriendsBean friendsBean = new FriendsBean();
        friendsBean.setFriendId(data.getFriendId());
        friendsBean.setHead(data.getHead());
        friendsBean.setNickName(data.getNickName());
        friendsBean.setRemark(data.getRemark());
        friendsBean.setFid(data.getFid());
        friendsBean.setBirdthday(data.getBirdthday());
        return friendsBean;
    }

    public static EaseUser toEaseUser(FriendsBean friendsBean) {
        // The chat username is the friend id with a fixed prefix; for example, friend id 42
        // becomes ngm42.
        EaseUser easeUser = new EaseUser("ngm" + friendsBean.getFriendId());// 环信账号前缀为ngm
        easeUser.setNick(friendsBean.getNickName());
        // The avatar URL joins the App image base and the stored head path with a slash, so a head
        // value starting with a slash would produce a double slash.
        easeUser.setAvatar(App.getImageUrl() + "/" + friendsBean.getHead());
        return easeUser;
    }

}
