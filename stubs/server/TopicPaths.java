/*
 * Part of the app server replacement (see AppServer): topics, circles, the love wall and comments.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProCircleRsp;
import com.teldalin.meipei.protobuf.pb.ProCommon;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProPostersRsp;
import com.teldalin.meipei.protobuf.pb.ProReport;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;
import com.teldalin.meipei.protobuf.pb.ProTopic;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the circles, topics with their praises, follows, minds and two-level comments, the love wall, the
 * square's posters and the reports, seeded from topic.json. Lists come newest first, 10 at a time, after the
 * cursor the app sends (a topic id, a time or a page). Comments, replies and praises notify the user they
 * concern through MessagePaths' topic notices (type "1" praise, "2" comment, "3" reply, "5" @ in a topic).
 */
class TopicPaths {
    /** 话题内容不能为空 */
    static final int ERR_CONTENT_EMPTY = 4001;
    /** 圈子不存在 */
    static final int ERR_NO_CIRCLE = 4002;
    /** 你已经赞过了 */
    static final int ERR_PRAISED = 4003;
    /** 邀请码已被领取 */
    static final int ERR_CODE_TAKEN = 4004;
    /** 不能领取自己的邀请码 */
    static final int ERR_OWN_CODE = 4005;
    static final int ERR_NOT_FOUND = 404;
    static final int ERR_FORBIDDEN = 403;
    static final int PAGE_SIZE = 10;
    /** Praises and comments together that make a topic hot. */
    static final int HOT_MIN = 1;
    /** The love wall's invite code entry (LoveWallConstants.TYPE_INVITE_CODE). */
    static final int LOVE_INVITE_CODE = 2;

    static class Circle {
        long circleId;
        String name;
        String pic;
        String desc;
    }

    static class Topic {
        long tid;
        long uid;
        long circleId;
        String content;
        String media = "";
        int kind = 1;
        String address = "";
        long time;
        long updateTime;
        boolean top;
        /** the friends @-ed in it */
        List<Long> friends = new ArrayList<>();
        /** newest last */
        List<Long> praisers = new ArrayList<>();
        List<Long> minders = new ArrayList<>();
        Set<Long> followers = new LinkedHashSet<>();
        /** seed only: the time as minutes before the start */
        int minutesAgo;
    }

    static class Reply {
        String twoCid;
        long uid;
        long targetId;
        String content;
        long time;
        int minutesAgo;
    }

    static class Comment {
        String cid;
        long tid;
        long uid;
        int kind = 1;
        String content;
        String media = "";
        long time;
        List<Reply> replies = new ArrayList<>();
        int minutesAgo;
    }

    static class Love {
        String loveId;
        long uid;
        /** 0: none */
        long friendUid;
        int type;
        String content = "";
        long createTime;
        int minutesAgo;
    }

    static class Poster {
        String pid;
        int type;
        String pic;
        int sorting;
        String content;
        int showPlace;
    }

    static class Report {
        long uid;
        int type;
        String conId;
        long time;
    }

    /** topic.json's form. */
    static class Seed {
        List<Circle> circles;
        List<Topic> topics;
        List<Comment> comments;
        List<Love> loves;
        List<Poster> posters;
    }

    private static final Map<AppServer, TopicPaths> ALL = new WeakHashMap<>();

    private final AppServer server;
    private final List<Circle> circles = new ArrayList<>();
    /** oldest first */
    private final List<Topic> topics = new ArrayList<>();
    /** oldest first */
    private final List<Comment> comments = new ArrayList<>();
    /** oldest first */
    private final List<Love> loves = new ArrayList<>();
    private final List<Poster> posters = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();

    private TopicPaths(AppServer server) {
        this.server = server;
    }

    /** The state of one server, for the other areas' paths. */
    static synchronized TopicPaths of(AppServer server) {
        return ALL.get(server);
    }

    static void register(final AppServer server) throws IOException {
        final TopicPaths t = new TopicPaths(server);
        synchronized (TopicPaths.class) {
            ALL.put(server, t);
        }
        Seed seed = server.readSeed("topic.json", Seed.class);
        long now = System.currentTimeMillis();
        t.circles.addAll(seed.circles);
        for (Topic topic : seed.topics) {
            topic.time = topic.updateTime = now - topic.minutesAgo * 60000L;
            t.topics.add(topic);
        }
        for (Comment c : seed.comments) {
            c.time = now - c.minutesAgo * 60000L;
            for (Reply r : c.replies) {
                r.time = now - r.minutesAgo * 60000L;
            }
            t.comments.add(c);
        }
        for (Love l : seed.loves) {
            l.createTime = now - l.minutesAgo * 60000L;
            t.loves.add(l);
        }
        t.posters.addAll(seed.posters);

        // 圈子
        server.on("/api/circle/getCircleList", body -> {
            ProCircleRsp.ProCircleList.Builder rsp = ProCircleRsp.ProCircleList.newBuilder();
            synchronized (t) {
                for (Circle c : t.circles) {
                    rsp.addData(ProCircleRsp.ProCircleData.newBuilder().setCircleId(c.circleId).setName(c.name)
                            .setPic(c.pic).setDesc(c.desc).setCount(t.todayCount(c.circleId)));
                }
            }
            return rsp.build();
        });
        // 圈子热门话题: by the last topic's time
        server.on("/api/topic/getCircleHotList", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            long circleId = value(req.getValueList(), 0);
            long lastTime = value(req.getValueList(), 1);
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.newestFirst()) {
                    if (topic.circleId == circleId && t.isHot(topic) && (lastTime == 0 || topic.time < lastTime)) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, 0);
        });
        // 圈子最新话题: by the last topic's id
        server.on("/api/topic/getCircleNewList", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            long circleId = value(req.getValueList(), 0);
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(value(req.getValueList(), 1))) {
                    if (topic.circleId == circleId) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, 0);
        });

        // 话题广场
        server.on("/api/topic/getTopicIndex", body -> {
            long lastId = ProLang.ProLong.parseFrom(body).getValue();
            synchronized (t) {
                return t.topicList(t.after(lastId), 0);
            }
        });
        // 热门话题
        server.on("/api/topic/getTopicHot", body -> {
            long lastId = ProLang.ProLong.parseFrom(body).getValue();
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(lastId)) {
                    if (t.isHot(topic)) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, 0);
        });
        // 我的话题 / 用户的话题: (whose, lastId)
        server.on("/jurir/topic/getMyTopic", body -> {
            ProLang.ProAppLongs req = ProLang.ProAppLongs.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            long whose = value(req.getValueList(), 0);
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(value(req.getValueList(), 1))) {
                    if (topic.uid == whose) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, me.uid);
        });
        // 附近话题: the topics published at the same place
        server.on("/jurir/topic/getNearByTopic", body -> {
            ProTopic.ProFindByCity req = ProTopic.ProFindByCity.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(req.getLastTid())) {
                    if (topic.address.equals(req.getCityAddress())) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, me.uid);
        });
        // 关注话题: (uid, lastId)
        server.on("/jurir/topic/getAttentTopic", body -> {
            ProLang.ProAppLongs req = ProLang.ProAppLongs.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(value(req.getValueList(), 1))) {
                    if (topic.followers.contains(me.uid)) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, me.uid);
        });
        // 好友动态
        server.on("/jurir/topic/getFriendTopic", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            FriendPaths friends = FriendPaths.of(server);
            List<Topic> list = new ArrayList<>();
            synchronized (t) {
                for (Topic topic : t.after(req.getValue())) {
                    if (friends.areFriends(me.uid, topic.uid)) {
                        list.add(topic);
                    }
                }
            }
            return t.topicList(list, me.uid);
        });
        // 发布话题
        server.on("/juriw/topic/pubTopic", body -> {
            ProTopic.ProPubTopic req = ProTopic.ProPubTopic.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            if (req.getContent().trim().isEmpty()) {
                throw new AppServer.Fail(ERR_CONTENT_EMPTY);
            }
            Topic topic = new Topic();
            synchronized (t) {
                if (t.circle(req.getCircleId()) == null) {
                    throw new AppServer.Fail(ERR_NO_CIRCLE);
                }
                topic.tid = server.nextId();
                topic.uid = me.uid;
                topic.circleId = req.getCircleId();
                topic.content = req.getContent();
                topic.media = req.getMedia();
                topic.kind = req.getKind();
                topic.address = req.getAddress();
                topic.time = topic.updateTime = System.currentTimeMillis();
                topic.friends.addAll(req.getFriendsList());
                t.topics.add(topic);
            }
            for (long friend : topic.friends) {
                if (friend != me.uid) {
                    MessagePaths.post(server, friend, MessagePaths.TOPIC, me.uid, "5", String.valueOf(topic.tid));
                }
            }
            return token(me);
        });
        // 话题详情: (uid, tid); uid 0 for a guest
        server.on("/api/topic/getTopicInfo", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            synchronized (t) {
                Topic topic = t.topic(value(req.getValueList(), 1));
                return t.topicData(topic, value(req.getValueList(), 0)).build();
            }
        });
        server.on("/juriw/topic/delTopic", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            synchronized (t) {
                Topic topic = t.topic(req.getValue());
                if (topic.uid != me.uid) {
                    throw new AppServer.Fail(ERR_FORBIDDEN);
                }
                t.topics.remove(topic);
                for (int i = t.comments.size() - 1; i >= 0; i--) {
                    if (t.comments.get(i).tid == topic.tid) {
                        t.comments.remove(i);
                    }
                }
            }
            return token(me);
        });
        server.on("/juriw/topic/attenTopic", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            synchronized (t) {
                t.topic(req.getValue()).followers.add(me.uid);
            }
            return token(me);
        });
        server.on("/juriw/topic/delAttenTopic", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            synchronized (t) {
                t.topic(req.getValue()).followers.remove(me.uid);
            }
            return token(me);
        });
        // 点赞: once per user, for a point
        server.on("/juriw/topicexp/doPraise", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            Topic topic;
            synchronized (t) {
                topic = t.topic(req.getValue());
                if (topic.praisers.contains(me.uid)) {
                    throw new AppServer.Fail(ERR_PRAISED);
                }
                topic.praisers.add(me.uid);
            }
            FriendPaths.of(server).profile(me.uid).integral++;
            if (topic.uid != me.uid) {
                MessagePaths.post(server, topic.uid, MessagePaths.TOPIC, me.uid, "1", String.valueOf(topic.tid));
            }
            return token(me);
        });

        // 话题的@、点赞、心意用户(前十个)
        server.on("/api/topicexp/getATTenList", body -> {
            long tid = ProLang.ProLong.parseFrom(body).getValue();
            synchronized (t) {
                return t.expHeads(t.topic(tid).friends);
            }
        });
        server.on("/api/topicexp/getPraiseTenList", body -> {
            long tid = ProLang.ProLong.parseFrom(body).getValue();
            synchronized (t) {
                return t.expHeads(newestFirst(t.topic(tid).praisers));
            }
        });
        server.on("/api/topicexp/getMindTenList", body -> {
            long tid = ProLang.ProLong.parseFrom(body).getValue();
            synchronized (t) {
                return t.expHeads(newestFirst(t.topic(tid).minders));
            }
        });
        // 点赞、心意用户列表: (tid, page)
        server.on("/api/topicexp/getPraiseList", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            synchronized (t) {
                return t.findBacks(page(newestFirst(t.topic(value(req.getValueList(), 0)).praisers),
                        value(req.getValueList(), 1)));
            }
        });
        server.on("/api/topicexp/getMindList", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            synchronized (t) {
                return t.findBacks(page(newestFirst(t.topic(value(req.getValueList(), 0)).minders),
                        value(req.getValueList(), 1)));
            }
        });
        // 评论列表: (tid, page), each comment with its replies
        server.on("/api/topicexp/getCommentList", body -> {
            ProLang.ProLongs req = ProLang.ProLongs.parseFrom(body);
            ProTopicRsp.ProCommentList.Builder rsp = ProTopicRsp.ProCommentList.newBuilder();
            synchronized (t) {
                long tid = t.topic(value(req.getValueList(), 0)).tid;
                List<Comment> list = new ArrayList<>();
                for (Comment c : t.comments) {
                    if (c.tid == tid) {
                        list.add(0, c);
                    }
                }
                for (Comment c : page(list, value(req.getValueList(), 1))) {
                    rsp.addComments(ProTopicRsp.ProCommentData.newBuilder().setCid(c.cid)
                            .setUserCommon(t.userCommon(c.uid)).setKind(c.kind).setContent(c.content)
                            .setMedia(c.media).setTime(c.time));
                    for (Reply r : c.replies) {
                        rsp.addTargets(ProTopicRsp.ProCommentTarget.newBuilder().setCid(c.cid).setTwoCid(r.twoCid)
                                .setUid(r.uid).setName(t.name(r.uid)).setTargetId(r.targetId)
                                .setTargetName(t.name(r.targetId)).setContent(r.content));
                    }
                }
            }
            return rsp.build();
        });
        server.on("/juriw/topicexp/pubComment", body -> {
            ProTopic.ProPubComment req = ProTopic.ProPubComment.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            if (req.getContent().trim().isEmpty()) {
                throw new AppServer.Fail(ERR_CONTENT_EMPTY);
            }
            Topic topic;
            synchronized (t) {
                topic = t.topic(req.getTid());
                Comment c = new Comment();
                c.cid = String.valueOf(server.nextId());
                c.tid = topic.tid;
                c.uid = me.uid;
                c.kind = req.getKind();
                c.content = req.getContent();
                c.media = req.getMedia();
                c.time = System.currentTimeMillis();
                t.comments.add(c);
                topic.updateTime = c.time;
            }
            if (topic.uid != me.uid) {
                MessagePaths.post(server, topic.uid, MessagePaths.TOPIC, me.uid, "2", String.valueOf(topic.tid));
            }
            return token(me);
        });
        // 回复评论: under the comment, to its author or to a replier
        server.on("/juriw/topicexp/pubTwoComment", body -> {
            ProTopic.ProPubTwoComment req = ProTopic.ProPubTwoComment.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            if (req.getContent().trim().isEmpty()) {
                throw new AppServer.Fail(ERR_CONTENT_EMPTY);
            }
            synchronized (t) {
                Comment c = t.comment(req.getCommentId());
                if (c.tid != req.getTid()) {
                    throw new AppServer.Fail(ERR_NOT_FOUND);
                }
                Reply r = new Reply();
                r.twoCid = String.valueOf(server.nextId());
                r.uid = me.uid;
                r.targetId = req.getTargetAuthor();
                r.content = req.getContent();
                r.time = System.currentTimeMillis();
                c.replies.add(r);
                t.topic(c.tid).updateTime = r.time;
            }
            if (req.getTargetAuthor() != me.uid) {
                MessagePaths.post(server, req.getTargetAuthor(), MessagePaths.TOPIC, me.uid, "3",
                        String.valueOf(req.getTid()));
            }
            return token(me);
        });
        // 删除评论或回复: by its author or the topic's
        server.on("/juriw/topicexp/delComment", body -> {
            ProLang.ProAppStr req = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            synchronized (t) {
                for (Comment c : t.comments) {
                    long topicUid = t.topic(c.tid).uid;
                    if (c.cid.equals(req.getValue())) {
                        if (c.uid != me.uid && topicUid != me.uid) {
                            throw new AppServer.Fail(ERR_FORBIDDEN);
                        }
                        t.comments.remove(c);
                        return token(me);
                    }
                    for (Reply r : c.replies) {
                        if (r.twoCid.equals(req.getValue())) {
                            if (r.uid != me.uid && topicUid != me.uid) {
                                throw new AppServer.Fail(ERR_FORBIDDEN);
                            }
                            c.replies.remove(r);
                            return token(me);
                        }
                    }
                }
            }
            throw new AppServer.Fail(ERR_NOT_FOUND);
        });
        // 举报: a topic (1), a user (2), a comment (3) or a reply (4)
        server.on("/juriw/report/toReport", body -> {
            ProReport.ProToReport req = ProReport.ProToReport.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            synchronized (t) {
                boolean found;
                switch (req.getType()) {
                    case 1:
                        found = t.topic(Long.parseLong(req.getConid())) != null;
                        break;
                    case 2:
                        found = server.user(Long.parseLong(req.getConid())) != null;
                        break;
                    default:
                        found = t.commentOrReply(req.getConid());
                        break;
                }
                if (!found) {
                    throw new AppServer.Fail(ERR_NOT_FOUND);
                }
                Report r = new Report();
                r.uid = me.uid;
                r.type = req.getType();
                r.conId = req.getConid();
                r.time = System.currentTimeMillis();
                t.reports.add(r);
            }
            return token(me);
        });

        // 表白墙: by page
        server.on("/api/sys/findLoveWall", body -> {
            int page = ProLang.ProInt.parseFrom(body).getValue();
            ProSysRsp.ProLoveList.Builder rsp = ProSysRsp.ProLoveList.newBuilder();
            synchronized (t) {
                for (Love l : page(newestFirst(t.loves), page)) {
                    ProSysRsp.ProLoveData.Builder d = ProSysRsp.ProLoveData.newBuilder().setLoveId(l.loveId)
                            .setUserCommon(t.userCommon(l.uid)).setType(l.type).setContent(l.content)
                            .setCreateTime(l.createTime);
                    if (l.friendUid != 0) {
                        d.setFriendCommon(t.userCommon(l.friendUid));
                    }
                    rsp.addDatas(d);
                }
            }
            return rsp.build();
        });
        // 发邀请码: an invite code entry on the love wall
        server.on("/juriw/user/sendInCode", body -> {
            ProLang.ProAppNull req = ProLang.ProAppNull.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            Love l = new Love();
            l.loveId = String.valueOf(server.nextId());
            l.uid = me.uid;
            l.type = LOVE_INVITE_CODE;
            l.createTime = System.currentTimeMillis();
            synchronized (t) {
                t.loves.add(l);
            }
            return token(me);
        });
        // 领取邀请码: the taker and the sender become friends and the entry leaves the wall
        server.on("/juriw/user/clickInCode", body -> {
            ProLang.ProAppStr req = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(req.getUid(), req.getToken());
            Love code = null;
            synchronized (t) {
                for (Love l : t.loves) {
                    if (l.loveId.equals(req.getValue()) && l.type == LOVE_INVITE_CODE) {
                        code = l;
                    }
                }
                if (code == null) {
                    throw new AppServer.Fail(ERR_CODE_TAKEN);
                }
                if (code.uid == me.uid) {
                    throw new AppServer.Fail(ERR_OWN_CODE);
                }
                t.loves.remove(code);
            }
            FriendPaths.of(server).makeFriends(code.uid, me.uid);
            return token(me);
        });
        // 广场的宣传图
        server.on("/api/sys/postersList", body -> {
            ProPostersRsp.ProPostersList.Builder rsp = ProPostersRsp.ProPostersList.newBuilder();
            synchronized (t) {
                for (Poster p : t.posters) {
                    rsp.addProPosters(ProPostersRsp.ProPosters.newBuilder().setPid(p.pid).setType(p.type)
                            .setPic(p.pic).setSorting(p.sorting).setContent(p.content).setShowPlace(p.showPlace));
                }
            }
            return rsp.build();
        });
    }

    /** Records a mind given to a topic (the order area's giveTopicMind). */
    synchronized void addMind(long tid, long uid) throws AppServer.Fail {
        topic(tid).minders.add(uid);
    }

    /** The topic, or 404. */
    private Topic topic(long tid) throws AppServer.Fail {
        for (Topic topic : topics) {
            if (topic.tid == tid) {
                return topic;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    private Comment comment(String cid) throws AppServer.Fail {
        for (Comment c : comments) {
            if (c.cid.equals(cid)) {
                return c;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    private boolean commentOrReply(String id) {
        for (Comment c : comments) {
            if (c.cid.equals(id)) {
                return true;
            }
            for (Reply r : c.replies) {
                if (r.twoCid.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Circle circle(long circleId) {
        for (Circle c : circles) {
            if (c.circleId == circleId) {
                return c;
            }
        }
        return null;
    }

    private List<Topic> newestFirst() {
        return newestFirst(topics);
    }

    /** Newest first, after the topic lastId (all when 0). */
    private List<Topic> after(long lastId) {
        List<Topic> list = new ArrayList<>();
        for (Topic topic : newestFirst()) {
            if (lastId == 0 || topic.tid < lastId) {
                list.add(topic);
            }
        }
        return list;
    }

    private boolean isHot(Topic topic) {
        return topic.praisers.size() + commentCount(topic.tid) >= HOT_MIN;
    }

    /** Comments and replies. */
    private int commentCount(long tid) {
        int n = 0;
        for (Comment c : comments) {
            if (c.tid == tid) {
                n += 1 + c.replies.size();
            }
        }
        return n;
    }

    /** The circle's topics published today. */
    private int todayCount(long circleId) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int n = 0;
        for (Topic topic : topics) {
            if (topic.circleId == circleId && topic.time >= day.getTimeInMillis()) {
                n++;
            }
        }
        return n;
    }

    /** The first page of the list, as viewer (0 for none) sees it. */
    private synchronized ProTopicRsp.ProTopicList topicList(List<Topic> list, long viewer) {
        ProTopicRsp.ProTopicList.Builder rsp = ProTopicRsp.ProTopicList.newBuilder();
        for (Topic topic : page(list, 0)) {
            rsp.addList(topicData(topic, viewer));
        }
        return rsp.build();
    }

    private ProTopicRsp.ProTopicData.Builder topicData(Topic topic, long viewer) {
        Circle c = circle(topic.circleId);
        return ProTopicRsp.ProTopicData.newBuilder().setTid(topic.tid).setUserCommon(userCommon(topic.uid))
                .setCircleId(topic.circleId).setCircleName(c == null ? "" : c.name).setContent(topic.content)
                .setMedia(topic.media).setKind(topic.kind).setAddress(topic.address).setTime(topic.time)
                .setUpdateTime(topic.updateTime).setState(0).setTop(topic.top)
                .setComment(commentCount(topic.tid)).setPraise(topic.praisers.size())
                .setMind(topic.minders.size()).setIsAtten(topic.followers.contains(viewer));
    }

    private ProTopicRsp.ProExpHeadList expHeads(List<Long> uids) {
        ProTopicRsp.ProExpHeadList.Builder rsp = ProTopicRsp.ProExpHeadList.newBuilder();
        for (long uid : page(uids, 0)) {
            AppServer.User u = server.user(uid);
            if (u != null) {
                rsp.addList(ProTopicRsp.ProExpHead.newBuilder().setUid(uid).setHead(u.head));
            }
        }
        return rsp.build();
    }

    private ProUserRsp.ProFindBacks findBacks(List<Long> uids) {
        ProUserRsp.ProFindBacks.Builder rsp = ProUserRsp.ProFindBacks.newBuilder();
        FriendPaths friends = FriendPaths.of(server);
        for (long uid : uids) {
            AppServer.User u = server.user(uid);
            if (u != null) {
                FriendPaths.Profile p = friends.profile(uid);
                rsp.addList(ProUserRsp.ProFindBack.newBuilder().setUserCommon(friends.userCommon(u))
                        .setGrander(u.grander).setBirthday(p.birthday).setSignature(p.signature)
                        .setActiveTime(p.activeTime));
            }
        }
        return rsp.build();
    }

    private ProCommon.ProUserCommon.Builder userCommon(long uid) {
        AppServer.User u = server.user(uid);
        if (u == null) {
            return ProCommon.ProUserCommon.newBuilder().setUid(uid).setName("").setHead("");
        }
        return FriendPaths.of(server).userCommon(u);
    }

    private String name(long uid) {
        AppServer.User u = server.user(uid);
        return u == null ? "" : u.nickName;
    }

    private static <T> List<T> newestFirst(List<T> oldestFirst) {
        List<T> list = new ArrayList<>(oldestFirst);
        java.util.Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> all, long page) {
        int from = (int) Math.min(all.size(), Math.max(0, page) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static long value(List<Long> values, int index) {
        return index < values.size() ? values.get(index) : 0;
    }

    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }
}
