/*
 * Part of the app server replacement (see AppServer): finding people and friends. It keeps each user's
 * profile (birthday, signature, place, points ...; seeded from friend.json), friend requests (listed to the
 * asked user by MessagePaths' friend book), friendships with a friend version per user, the honey (男闺蜜)
 * pairs and the calls of the day.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProCallRsp;
import com.teldalin.meipei.protobuf.pb.ProCommon;
import com.teldalin.meipei.protobuf.pb.ProFriend;
import com.teldalin.meipei.protobuf.pb.ProFriendRsp;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class FriendPaths {
    /** 不能添加自己为好友 */
    static final int ERR_ADD_SELF = 2001;
    /** 你们已经是好友了 */
    static final int ERR_ALREADY_FRIENDS = 2002;
    /** 已经发送过好友请求了 */
    static final int ERR_REQUEST_SENT = 2003;
    /** 你们还不是好友 */
    static final int ERR_NOT_FRIENDS = 2004;
    /** 该好友请求已处理 */
    static final int ERR_REQUEST_DONE = 2005;
    /** 请求的内容不存在 */
    static final int ERR_NOT_FOUND = 404;
    /** 没有权限进行此操作 */
    static final int ERR_FORBIDDEN = 403;

    /** The message type of a friend request in the friend book (PushConstants.ADD_FRIEND). */
    static final String FRIEND_REQUEST = "10";
    /** Rows per page of the searches. */
    static final int PAGE_SIZE = 10;
    /** Users farther than this (km) are not nearby. */
    static final double NEARBY_KM = 100;
    static final int SUGGEST_COUNT = 20;
    /** Calls a user may make a day, and the points a call needs. */
    static final int CALLS_A_DAY = 20;
    static final int CALL_INTEGRAL = 20;

    /** A user's data beyond the account: other areas may read and change it (points, money, club). */
    static class Profile {
        long uid;
        /** yyyyMMdd, 0 when unknown */
        int birthday;
        String signature = "";
        /** millionths of a degree, -1 when unknown */
        int latitude = -1;
        int longitude = -1;
        int cityCode = -1;
        int level = 1;
        int integral;
        double money;
        String clubName = "";
        /** -1: in no club */
        int clubJob = -1;
        boolean crown;
        long activeTime;
    }

    /** A friend request; its message (same id) is in MessagePaths' friend book of the asked user. */
    static class Request {
        String msgId;
        long from;
        long to;
        /** 0 waiting, 1 agreed, 2 refused */
        int result;
    }

    static class Friend {
        String fid;
        long friendId;
        long since;
    }

    /** friend.json's form. */
    static class Seed {
        List<Profile> profiles;
        List<long[]> friends;
    }

    private static final Map<AppServer, FriendPaths> ALL = new WeakHashMap<>();

    private final AppServer server;
    private final Map<Long, Profile> profiles = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    /** uid -> (friend uid -> friendship), kept both ways */
    private final Map<Long, Map<Long, Friend>> friends = new HashMap<>();
    private final Map<Long, Long> friendVers = new HashMap<>();
    /** pairs "small:big" */
    private final Set<String> honeys = new HashSet<>();
    /** uid -> "yyyyMMdd:target" of the calls made */
    private final Map<Long, List<String>> calls = new HashMap<>();

    private FriendPaths(AppServer server) {
        this.server = server;
    }

    /** The state of one server, for the other areas' paths. */
    static synchronized FriendPaths of(AppServer server) {
        return ALL.get(server);
    }

    static void register(final AppServer server) throws java.io.IOException {
        final FriendPaths f = new FriendPaths(server);
        synchronized (FriendPaths.class) {
            ALL.put(server, f);
        }
        Seed seed = server.readSeed("friend.json", Seed.class);
        for (Profile p : seed.profiles) {
            f.profiles.put(p.uid, p);
        }
        for (long[] pair : seed.friends) {
            f.makeFriends(pair[0], pair[1]);
        }

        server.on("/jurir/user/findUser", body -> {
            ProUser.ProFindUser q = ProUser.ProFindUser.parseFrom(body);
            server.auth(q.getUid(), q.getToken());
            List<AppServer.User> found = new ArrayList<>();
            for (AppServer.User u : users(server)) {
                Profile p = f.profile(u.uid);
                int age = age(p.birthday);
                if ((!q.hasPhone() || u.phone == q.getPhone())
                        && (!q.hasName() || (u.nickName != null && u.nickName.contains(q.getName())))
                        && (!q.hasGrander() || u.grander == q.getGrander())
                        && (!q.hasMinAge() || (p.birthday > 0 && age >= q.getMinAge()))
                        && (!q.hasMaxAge() || (p.birthday > 0 && age <= q.getMaxAge()))
                        && (!q.hasCityCode() || p.cityCode == q.getCityCode())) {
                    found.add(u);
                }
            }
            return f.findBacks(page(found, q.getCurPage()));
        });
        server.on("/jurir/user/findNearby", body -> {
            ProUser.ProFindNearby q = ProUser.ProFindNearby.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            final Profile mine = f.profile(me.uid);
            mine.latitude = q.getLatitude();
            mine.longitude = q.getLongitude();
            mine.activeTime = System.currentTimeMillis();
            List<AppServer.User> near = new ArrayList<>();
            for (AppServer.User u : users(server)) {
                Profile p = f.profile(u.uid);
                if (u.uid != me.uid && p.latitude != -1 && p.longitude != -1 && km(mine, p) <= NEARBY_KM) {
                    near.add(u);
                }
            }
            Collections.sort(near, new Comparator<AppServer.User>() {
                @Override
                public int compare(AppServer.User a, AppServer.User b) {
                    return Double.compare(km(mine, f.profile(a.uid)), km(mine, f.profile(b.uid)));
                }
            });
            return f.findBacks(page(near, q.getCurPage()));
        });
        // 推荐: users of the asked gender who are neither me nor my friends, the most points first
        server.on("/jurir/user/findRecommend", body -> {
            ProLang.ProAppInt q = ProLang.ProAppInt.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            List<AppServer.User> list = new ArrayList<>();
            for (AppServer.User u : users(server)) {
                if (u.uid != me.uid && u.grander == q.getValue() && !f.areFriends(me.uid, u.uid)) {
                    list.add(u);
                }
            }
            Collections.sort(list, new Comparator<AppServer.User>() {
                @Override
                public int compare(AppServer.User a, AppServer.User b) {
                    return Integer.compare(f.profile(b.uid).integral, f.profile(a.uid).integral);
                }
            });
            return f.findBacks(list.subList(0, Math.min(SUGGEST_COUNT, list.size())));
        });
        server.on("/jurir/user/getOtherUserData", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            AppServer.User other = server.user(q.getValue());
            if (other == null) {
                throw new AppServer.Fail(ERR_NOT_FOUND);
            }
            return f.userData(me, other).build();
        });

        server.on("/juriw/friend/pushAddFriend", body -> {
            ProFriend.ProAddFriend q = ProFriend.ProAddFriend.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            if (q.getFriend() == me.uid) {
                throw new AppServer.Fail(ERR_ADD_SELF);
            }
            if (server.user(q.getFriend()) == null) {
                throw new AppServer.Fail(ERR_NOT_FOUND);
            }
            synchronized (f) {
                if (f.areFriends(me.uid, q.getFriend())) {
                    throw new AppServer.Fail(ERR_ALREADY_FRIENDS);
                }
                for (Request r : f.requests) {
                    if (r.result == 0 && r.from == me.uid && r.to == q.getFriend()) {
                        throw new AppServer.Fail(ERR_REQUEST_SENT);
                    }
                }
                Request r = new Request();
                r.msgId = MessagePaths.post(server, q.getFriend(), MessagePaths.FRIEND, me.uid, FRIEND_REQUEST,
                        q.getContent());
                r.from = me.uid;
                r.to = q.getFriend();
                f.requests.add(r);
            }
            return token(me);
        });
        server.on("/juriw/friend/agreeFriend", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                Request r = f.answer(me.uid, q.getValue(), 1);
                f.makeFriends(r.from, r.to);
            }
            return token(me);
        });
        server.on("/juriw/friend/refuseFriend", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                f.answer(me.uid, q.getValue(), 2);
            }
            return token(me);
        });
        // 全部好友, whatever version the device has
        server.on("/jurir/friend/getAllFriend", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            ProFriendRsp.ProFriendList.Builder out = ProFriendRsp.ProFriendList.newBuilder();
            synchronized (f) {
                for (Friend fr : f.friendsOf(me.uid).values()) {
                    AppServer.User u = server.user(fr.friendId);
                    out.addValue(ProFriendRsp.ProFriendData.newBuilder().setFid(fr.fid).setFriendId(fr.friendId)
                            .setNickName(u.nickName).setHead(u.head).setRemark("")
                            .setBirdthday(f.profile(u.uid).birthday));
                }
            }
            return out.build();
        });
        server.on("/juriw/friend/delFriend", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                if (!f.areFriends(me.uid, q.getValue())) {
                    throw new AppServer.Fail(ERR_NOT_FRIENDS);
                }
                f.friendsOf(me.uid).remove(q.getValue());
                f.friendsOf(q.getValue()).remove(me.uid);
                f.bumpFriendVer(me.uid);
                f.bumpFriendVer(q.getValue());
                f.honeys.remove(pair(me.uid, q.getValue()));
            }
            return token(me);
        });

        // 男闺蜜: a pair of friends
        server.on("/juriw/honey/setHoney", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                if (!f.areFriends(me.uid, q.getValue())) {
                    throw new AppServer.Fail(ERR_NOT_FRIENDS);
                }
                f.honeys.add(pair(me.uid, q.getValue()));
            }
            return token(me);
        });
        server.on("/juriw/honey/cancelHoney", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                if (!f.honeys.remove(pair(me.uid, q.getValue()))) {
                    throw new AppServer.Fail(ERR_NOT_FOUND);
                }
            }
            return token(me);
        });

        // 呼叫好友: "0" 20 calls made today, "1" this friend called today, "2" under 20 points;
        // otherwise the friend's phone and the SMS service's authorization
        server.on("/jurir/user/checkCallUser", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            String answer;
            synchronized (f) {
                if (!f.areFriends(me.uid, q.getValue())) {
                    throw new AppServer.Fail(ERR_NOT_FRIENDS);
                }
                List<String> today = f.callsToday(me.uid);
                if (today.size() >= CALLS_A_DAY) {
                    answer = "0";
                } else if (today.contains(today() + ":" + q.getValue())) {
                    answer = "1";
                } else if (f.profile(me.uid).integral < CALL_INTEGRAL) {
                    answer = "2";
                } else {
                    answer = String.valueOf(server.user(q.getValue()).phone);
                }
            }
            long now = System.currentTimeMillis();
            return ProCallRsp.ProCall.newBuilder().setPhone(answer)
                    .setAuthor(java.util.Base64.getEncoder().encodeToString(("sms:" + now).getBytes()))
                    .setSigparmeter(Long.toHexString(now)).build();
        });
        server.on("/juriw/user/callUser", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (f) {
                if (!f.areFriends(me.uid, q.getValue())) {
                    throw new AppServer.Fail(ERR_NOT_FRIENDS);
                }
                f.callsToday(me.uid).add(today() + ":" + q.getValue());
            }
            return token(me);
        });
    }

    /** The user's profile, made empty for a user friend.json does not name. */
    synchronized Profile profile(long uid) {
        Profile p = profiles.get(uid);
        if (p == null) {
            p = new Profile();
            p.uid = uid;
            profiles.put(uid, p);
        }
        return p;
    }

    synchronized boolean areFriends(long a, long b) {
        return friendsOf(a).containsKey(b);
    }

    /** Makes a and b friends of each other (also for other areas, e.g. an invite code taken). */
    synchronized void makeFriends(long a, long b) {
        if (a == b || areFriends(a, b)) {
            return;
        }
        long now = System.currentTimeMillis();
        String fid = "r" + server.nextId();
        Friend fa = new Friend();
        fa.fid = fid;
        fa.friendId = b;
        fa.since = now;
        Friend fb = new Friend();
        fb.fid = fid;
        fb.friendId = a;
        fb.since = now;
        friendsOf(a).put(b, fa);
        friendsOf(b).put(a, fb);
        bumpFriendVer(a);
        bumpFriendVer(b);
    }

    /** The version of the user's friend list: it grows with each change. */
    synchronized long friendVer(long uid) {
        Long v = friendVers.get(uid);
        return v == null ? 0 : v;
    }

    synchronized boolean isHoney(long a, long b) {
        return honeys.contains(pair(a, b));
    }

    /** The uids the user is in a honey pair with. */
    synchronized List<Long> honeysOf(long uid) {
        List<Long> list = new ArrayList<>();
        for (String p : honeys) {
            String[] two = p.split(":");
            if (Long.parseLong(two[0]) == uid) {
                list.add(Long.parseLong(two[1]));
            } else if (Long.parseLong(two[1]) == uid) {
                list.add(Long.parseLong(two[0]));
            }
        }
        return list;
    }

    /** The user's place among the users of the same gender by the points held now, from 1. */
    int place(AppServer.User u) {
        int mine = profile(u.uid).integral;
        int place = 1;
        for (AppServer.User other : users(server)) {
            int theirs = profile(other.uid).integral;
            if (other.grander == u.grander && (theirs > mine || (theirs == mine && other.uid < u.uid))) {
                place++;
            }
        }
        return place;
    }

    ProCommon.ProUserCommon.Builder userCommon(AppServer.User u) {
        Profile p = profile(u.uid);
        return ProCommon.ProUserCommon.newBuilder().setUid(u.uid).setName(u.nickName).setHead(u.head)
                .setAttributes(0).setClubName(p.clubName).setIsCrown(p.crown);
    }

    /** The user's data as viewer sees it: the money and token only for oneself. */
    private ProUserRsp.ProUserData.Builder userData(AppServer.User viewer, AppServer.User u) {
        Profile p = profile(u.uid);
        boolean self = viewer.uid == u.uid;
        return ProUserRsp.ProUserData.newBuilder().setUserCommon(userCommon(u)).setGrander(u.grander)
                .setBirthday(p.birthday).setSignature(p.signature).setLatitude(p.latitude)
                .setLongitude(p.longitude).setLevel(p.level).setIntegral(p.integral)
                .setMoney(self ? p.money : 0).setToken(self ? u.token : "").setIsHoney(isHoney(viewer.uid, u.uid))
                .setRanking(place(u)).setClubJob(p.clubJob).setUserType(0).setIsReceipt(false);
    }

    private ProUserRsp.ProFindBacks findBacks(List<AppServer.User> users) {
        ProUserRsp.ProFindBacks.Builder out = ProUserRsp.ProFindBacks.newBuilder();
        for (AppServer.User u : users) {
            Profile p = profile(u.uid);
            out.addList(ProUserRsp.ProFindBack.newBuilder().setUserCommon(userCommon(u)).setGrander(u.grander)
                    .setBirthday(p.birthday).setSignature(p.signature).setActiveTime(p.activeTime));
        }
        return out.build();
    }

    /**
     * Answers a waiting request to uid (1 agreed, 2 refused), also on its message in the requester's
     * friend book (MessagePaths); another's or an answered request is refused.
     */
    private Request answer(long uid, String msgId, int result) throws AppServer.Fail {
        for (Request r : requests) {
            if (r.msgId.equals(msgId)) {
                if (r.to != uid) {
                    throw new AppServer.Fail(ERR_FORBIDDEN);
                }
                if (r.result != 0) {
                    throw new AppServer.Fail(ERR_REQUEST_DONE);
                }
                r.result = result;
                MessagePaths.Msg m = MessagePaths.find(server, msgId);
                if (m != null) {
                    m.result = result;
                }
                return r;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    private Map<Long, Friend> friendsOf(long uid) {
        Map<Long, Friend> m = friends.get(uid);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(uid, m);
        }
        return m;
    }

    private void bumpFriendVer(long uid) {
        friendVers.put(uid, friendVer(uid) + 1);
    }

    private List<String> callsToday(long uid) {
        List<String> all = calls.get(uid);
        if (all == null) {
            all = new ArrayList<>();
            calls.put(uid, all);
        }
        String day = today() + ":";
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).startsWith(day)) {
                all.remove(i);
            }
        }
        return all;
    }

    private static List<AppServer.User> users(AppServer server) {
        synchronized (server.seed.users) {
            return new ArrayList<>(server.seed.users);
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Age as the app shows it: this year minus the year of birth. */
    private static int age(int birthday) {
        return Calendar.getInstance().get(Calendar.YEAR) - birthday / 10000;
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100
                + c.get(Calendar.DAY_OF_MONTH));
    }

    /** Great-circle distance in km between two places. */
    private static double km(Profile a, Profile b) {
        double la1 = Math.toRadians(a.latitude / 1E6);
        double la2 = Math.toRadians(b.latitude / 1E6);
        double dla = la2 - la1;
        double dlo = Math.toRadians((b.longitude - a.longitude) / 1E6);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
