/*
 * Part of the app server replacement (see AppServer): messages (friend requests, topic notices, system messages).
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProMessageRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps each user's messages: friend requests (kind FRIEND, type "10", content the greeting), topic notices
 * (TOPIC, type "1".."7" as MessageLsitAdapter names them, content the topic id) and system messages (XMS, type
 * the code of res/xml/secretary_code.xml, content its comma-separated arguments). Each is handed out, newest
 * first and 10 at a time, until the app marks it read by time range.
 */
public class MessagePaths {
    static final String FRIEND = "FRIEND";
    static final String TOPIC = "TOPIC";
    static final String XMS = "XMS";
    static final int PAGE_SIZE = 10;

    /** A message to one user. */
    static class Msg {
        String id;
        long toUid;
        String kind;
        long sendUid;
        String type;
        String content;
        long time;
        boolean read;
        /** A friend request's answer: 0 none yet, 1 agreed, 2 refused. */
        int result;
    }

    /** The seed file's form. */
    static class Seed {
        List<Msg> messages;
    }

    private static final Map<AppServer, List<Msg>> STORES = new WeakHashMap<>();
    private static long lastTime;

    private static List<Msg> store(AppServer server) {
        synchronized (STORES) {
            List<Msg> store = STORES.get(server);
            if (store == null) {
                store = new ArrayList<>();
                STORES.put(server, store);
            }
            return store;
        }
    }

    /**
     * Posts a message to toUid and returns its id. kind is FRIEND, TOPIC or XMS; type, sendUid (0 for XMS) and
     * content as the class comment says. Each message gets a later time than the one before.
     */
    public static String post(AppServer server, long toUid, String kind, long sendUid, String type, String content) {
        Msg m = new Msg();
        m.id = String.valueOf(server.nextId());
        m.toUid = toUid;
        m.kind = kind;
        m.sendUid = sendUid;
        m.type = type;
        m.content = content == null ? "" : content;
        List<Msg> store = store(server);
        synchronized (store) {
            m.time = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            store.add(m);
        }
        return m.id;
    }

    /** The message with that id, or null; FriendPaths sets a request's result through it. */
    static Msg find(AppServer server, String msgId) {
        List<Msg> store = store(server);
        synchronized (store) {
            for (Msg m : store) {
                if (m.id.equals(msgId)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The user's unread messages of that kind (and type, when not null), newest first. */
    private static List<Msg> unread(AppServer server, long uid, String kind, String type) {
        List<Msg> list = new ArrayList<>();
        List<Msg> store = store(server);
        synchronized (store) {
            for (int i = store.size() - 1; i >= 0; i--) {
                Msg m = store.get(i);
                if (m.toUid == uid && m.kind.equals(kind) && (type == null || type.equals(m.type))
                        && !m.read) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** Marks the user's messages of that kind with a time in [small, big] read; answers the user's token. */
    private static ProLang.ProString markRead(AppServer server, byte[] body, String kind) throws Exception {
        ProLang.ProAppLongs req = ProLang.ProAppLongs.parseFrom(body);
        AppServer.User u = server.auth(req.getUid(), req.getToken());
        if (req.getValueCount() < 2) {
            throw new AppServer.Fail(400);
        }
        long small = Math.min(req.getValue(0), req.getValue(1));
        long big = Math.max(req.getValue(0), req.getValue(1));
        for (Msg m : unread(server, u.uid, kind, null)) {
            if (m.time >= small && m.time <= big) {
                m.read = true;
            }
        }
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }

    /**
     * The unread messages of a find request (uid, page): each page the app fetches it marks read at once, so
     * every page starts at the newest unread one.
     */
    private static List<Msg> unreadPage(AppServer server, byte[] body, String kind) throws Exception {
        ProLang.ProAppLongs req = ProLang.ProAppLongs.parseFrom(body);
        AppServer.User u = server.auth(req.getUid(), req.getToken());
        List<Msg> list = unread(server, u.uid, kind, null);
        return list.subList(0, Math.min(PAGE_SIZE, list.size()));
    }

    static void register(final AppServer server) throws IOException {
        Seed seed = server.readSeed("message.json", Seed.class);
        for (Msg m : seed.messages) {
            post(server, m.toUid, m.kind, m.sendUid, m.type, m.content);
        }

        // 好友请求 not yet marked read (updateState), with their answer, 10 a page; the request list marks none read
        server.on("/jurir/friend/findFriendBook", body -> {
            ProLang.ProAppLongs req = ProLang.ProAppLongs.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            List<Msg> list = unread(server, u.uid, FRIEND, "10");
            int from = (int) Math.min(list.size(), Math.max(0, req.getValueCount() > 1 ? req.getValue(1) : 0) * PAGE_SIZE);
            ProMessageRsp.ProFriendMessages.Builder rsp = ProMessageRsp.ProFriendMessages.newBuilder();
            for (Msg m : list.subList(from, Math.min(list.size(), from + PAGE_SIZE))) {
                AppServer.User s = server.user(m.sendUid);
                rsp.addValues(ProMessageRsp.ProFriendMessage.newBuilder().setMsgId(m.id).setSendUid(m.sendUid)
                        .setSendName(s == null ? "" : s.nickName).setSendHead(s == null ? "" : s.head)
                        .setTime(m.time).setKind(Integer.parseInt(m.type)).setContent(m.content).setResult(m.result));
            }
            return rsp.build();
        });
        server.on("/juriw/friend/updateState", body -> markRead(server, body, FRIEND));

        // 话题提醒
        server.on("/jurir/message/findTopicMessage", body -> {
            ProMessageRsp.ProMessageList.Builder rsp = ProMessageRsp.ProMessageList.newBuilder();
            for (Msg m : unreadPage(server, body, TOPIC)) {
                AppServer.User s = server.user(m.sendUid);
                rsp.addValues(ProMessageRsp.ProMessageData.newBuilder().setMsgId(m.id).setSendUid(m.sendUid)
                        .setSendName(s == null ? "" : s.nickName).setSendHead(s == null ? "" : s.head)
                        .setTime(m.time).setType(m.type).setContent(m.content));
            }
            return rsp.build();
        });
        server.on("/juriw/message/updateTopicState", body -> markRead(server, body, TOPIC));

        // 小秘书(系统)消息
        server.on("/jurir/message/findSecretaryMessage", body -> {
            ProMessageRsp.ProXmsMessages.Builder rsp = ProMessageRsp.ProXmsMessages.newBuilder();
            for (Msg m : unreadPage(server, body, XMS)) {
                rsp.addValues(ProMessageRsp.ProXmsMessage.newBuilder().setMsgId(m.id)
                        .setCode(Integer.parseInt(m.type)).setContent(m.content).setTime(m.time));
            }
            return rsp.build();
        });
        server.on("/juriw/message/updateSecreState", body -> markRead(server, body, XMS));
    }
}
