/*
 * Part of the app server replacement (see AppServer): my data, tasks, rankings, blessings and flowers, sharing, and
 * the minds MindActivity gives. Points, level and money are the profile FriendPaths keeps; what is paid for is an
 * order of OrderPaths (paid through WalletPaths): a task is done, and a blessing shows on the love wall, once its
 * order is paid. The rankings are computed from the points: my place from the points held now, the day, month and
 * year lists from the points gained in the day, month or year that yesterday falls in (the history seeded from
 * mine.json, then every rise of a user's points this server sees, whichever area made it).
 */
package server;

import com.teldalin.meipei.constant.MyOrderConstants;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrder;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProRankRsp;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.teldalin.meipei.protobuf.pb.ProVindicate;
import com.teldalin.meipei.protobuf.pb.ProVindicateRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MinePaths {
    static final int ERR_BAD = 400;
    /** 没有权限进行此操作 */
    static final int ERR_FORBIDDEN = 403;
    /** 请求的内容不存在 */
    static final int ERR_NOT_FOUND = 404;
    /** 积分不足 */
    static final int ERR_INTEGRAL = 3014;
    /** 最多只能有5条未完成的任务 */
    static final int ERR_TASKS_FULL = 7001;
    /** 该任务已完成 */
    static final int ERR_TASK_DONE = 7002;

    /** Open tasks a user may have (RaidersContentsFragment's task text). */
    static final int MAX_OPEN_TASKS = 5;
    /** A man publishes tasks from this level on (男神, TaskMineFragment). */
    static final int TASK_LEVEL = 3;
    static final int PAGE_SIZE = 10;
    /** Points a share brings (RaidersContentsFragment: 转发分享，每条50分). */
    static final int SHARE_INTEGRAL = 50;
    /** Rows of a day, month or year list. */
    static final int RANK_SIZE = 50;
    /** Blessings on the love wall. */
    static final int WALL_SIZE = 20;
    /** Price (yuan) and minutes on top of the blessing's top kinds 1 to 6 (BlessSelectionFragment). */
    static final int[] TOP_PRICES = {2, 4, 8, 16, 32, 64};
    static final int[] TOP_MINUTES = {10, 25, 60, 150, 300, 600};
    /** FlowerSendActivity's bouquets: flowers and the points they cost. */
    static final int[][] FLOWERS = {{9, 10}, {99, 100}, {999, 1000}};

    /** Points gained by a user at a time (ms). */
    static class Gain {
        long uid;
        int amount;
        int daysAgo;
        long time;
    }

    /** A task (悬赏): a goods its publisher wants, given by whoever pays for it. */
    static class Task {
        String orderId;
        long uid;
        String goodId;
        String addressId;
        double amount;
        int integral;
        String message;
        int daysAgo;
        long createTime;
        long lastTime;
        /** The user who paid for it, 0 while it is open. */
        long doneBy;
        /** The orders made to give it (doGoodTask, or a blessing with it as gift); the first paid does it. */
        List<String> takeOrders = new ArrayList<>();
    }

    static class Flower {
        String rowId;
        long uid;
        int num;
        String content;
    }

    static class Bless {
        String blessId;
        long from;
        long to;
        String content;
        int daysAgo;
        long time;
        int topKind;
        int giftKind;
        double giftAmount;
        /** The order paying for it; none for a seeded one. */
        String orderId;
        int lookNum;
        List<Flower> flowers = new ArrayList<>();
    }

    /** mine.json's form. */
    static class Seed {
        List<Gain> gains;
        List<Task> tasks;
        List<Bless> blesses;
    }

    private final AppServer server;
    private final FriendPaths friends;
    private final ShopServer.Seed shop;
    private final List<Gain> gains = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Bless> blesses = new ArrayList<>();
    /** uid -> the points last seen */
    private final Map<Long, Integer> seen = new HashMap<>();

    private MinePaths(AppServer server) throws IOException {
        this.server = server;
        friends = FriendPaths.of(server);
        shop = server.readSeed("shop.json", ShopServer.Seed.class);
    }

    static void register(final AppServer server) throws IOException {
        final MinePaths m = new MinePaths(server);
        Seed seed = server.readSeed("mine.json", Seed.class);
        for (Gain g : seed.gains) {
            g.time = daysAgo(g.daysAgo);
            m.gains.add(g);
        }
        for (Task t : seed.tasks) {
            t.createTime = daysAgo(t.daysAgo);
            t.lastTime = t.createTime;
            try {
                t.amount = m.price(t.goodId);
            } catch (AppServer.Fail f) {
                throw new IOException("mine.json: no goods " + t.goodId + " on sale");
            }
            m.tasks.add(t);
        }
        for (Bless b : seed.blesses) {
            b.time = daysAgo(b.daysAgo);
            m.blesses.add(b);
        }
        m.observe();

        // 我的资料
        server.on("/jurir/user/getUserData", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            FriendPaths.Profile p = m.friends.profile(me.uid);
            synchronized (m) {
                m.observe();
                return ProUserRsp.ProUserData.newBuilder().setUserCommon(m.friends.userCommon(me))
                        .setGrander(me.grander).setBirthday(p.birthday).setSignature(p.signature)
                        .setLatitude(p.latitude).setLongitude(p.longitude).setLevel(p.level)
                        .setIntegral(p.integral).setMoney(p.money).setToken(me.token).setRanking(m.place(me))
                        .setClubJob(p.clubJob).setUserType(0).setIsReceipt(false).build();
            }
        });
        // 分享
        server.on("/juriw/user/shareit", body -> {
            ProLang.ProAppInt q = ProLang.ProAppInt.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (m) {
                m.friends.profile(me.uid).integral += SHARE_INTEGRAL;
                m.observe();
            }
            return ProLang.ProInt.newBuilder().setValue(SHARE_INTEGRAL).build();
        });

        // 任务: the open tasks, newest first
        server.on("/api/task/findTask", body -> {
            int page = ProLang.ProInt.parseFrom(body).getValue();
            synchronized (m) {
                m.settle();
                return m.taskList(page(m.openTasks(0), page));
            }
        });
        server.on("/jurir/task/findOtherTask", body -> {
            ProLang.ProAppLong q = ProLang.ProAppLong.parseFrom(body);
            server.auth(q.getUid(), q.getToken());
            synchronized (m) {
                m.settle();
                return m.taskList(m.openTasks(q.getValue()));
            }
        });
        // 我的任务: the ones I published, open and done, newest first
        server.on("/jurir/task/findMyTask", body -> {
            ProLang.ProAppInt q = ProLang.ProAppInt.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            ProOrderRsp.ProUserTaskList.Builder out = ProOrderRsp.ProUserTaskList.newBuilder();
            synchronized (m) {
                m.settle();
                List<Task> mine = new ArrayList<>();
                for (Task t : m.tasks) {
                    if (t.uid == me.uid) {
                        mine.add(0, t);
                    }
                }
                for (Task t : page(mine, q.getValue())) {
                    ProOrderRsp.ProUserTaskData.Builder row = ProOrderRsp.ProUserTaskData.newBuilder()
                            .setOrderId(t.orderId).setAmount(t.amount).setJifen(t.integral)
                            .setState(t.doneBy == 0 ? 0 : 2).setLastTime(t.lastTime).setMessage(t.message);
                    AppServer.User payer = server.user(t.doneBy);
                    if (payer != null) {
                        row.setPayUser(m.friends.userCommon(payer));
                    }
                    out.addDatas(row);
                }
            }
            return out.build();
        });
        // 发布悬赏: the points offered are held back from the publisher until the task is deleted or done
        server.on("/juriw/order/pubGoodTask", body -> {
            ProOrder.ProPubTask q = ProOrder.ProPubTask.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            FriendPaths.Profile p = m.friends.profile(me.uid);
            if (q.getAddressId().isEmpty() || q.getIntegral() < 0) {
                throw new AppServer.Fail(ERR_BAD);
            }
            if (me.grander == 1 && p.level < TASK_LEVEL) {
                throw new AppServer.Fail(ERR_FORBIDDEN);
            }
            Task t = new Task();
            synchronized (m) {
                m.settle();
                t.amount = m.price(q.getGoodId());
                if (m.openTasks(me.uid).size() >= MAX_OPEN_TASKS) {
                    throw new AppServer.Fail(ERR_TASKS_FULL);
                }
                if (p.integral < q.getIntegral()) {
                    throw new AppServer.Fail(ERR_INTEGRAL);
                }
                p.integral -= q.getIntegral();
                m.observe();
                t.orderId = "T" + server.nextId();
                t.uid = me.uid;
                t.goodId = q.getGoodId();
                t.addressId = q.getAddressId();
                t.integral = q.getIntegral();
                t.message = q.getMessage();
                t.createTime = System.currentTimeMillis();
                t.lastTime = t.createTime;
                m.tasks.add(t);
            }
            return ProLang.ProString.newBuilder().setValue(t.orderId).build();
        });
        // 参与悬赏: an order of the goods' price; paying it does the task
        server.on("/juriw/order/doGoodTask", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            OrderPaths.Order o;
            synchronized (m) {
                Task t = m.openTask(q.getValue(), me);
                o = OrderPaths.newOrder(server, me.uid, MyOrderConstants.ORDER_TYPE_TASK, t.amount, 1);
                o.goodId = t.goodId;
                o.addressId = t.addressId;
                t.takeOrders.add(o.orderId);
            }
            return orderBack(o, me);
        });
        server.on("/juriw/order/delGoodTask", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (m) {
                m.settle();
                Task t = m.task(q.getValue());
                if (t.uid != me.uid) {
                    throw new AppServer.Fail(ERR_FORBIDDEN);
                }
                if (t.doneBy != 0) {
                    throw new AppServer.Fail(ERR_TASK_DONE);
                }
                m.tasks.remove(t);
                m.friends.profile(me.uid).integral += t.integral;
                m.observe();
            }
            return token(me);
        });

        // 排行榜: the points gained in the day, month or year of yesterday, by gender
        server.on("/api/rank/ymdRankList", body -> {
            ProRankRsp.ProYmdRank q = ProRankRsp.ProYmdRank.parseFrom(body);
            Calendar from = startOfDay(-1);
            if ("M".equals(q.getType())) {
                from.set(Calendar.DAY_OF_MONTH, 1);
            } else if ("Y".equals(q.getType())) {
                from.set(Calendar.DAY_OF_YEAR, 1);
            } else if (!"D".equals(q.getType())) {
                throw new AppServer.Fail(ERR_BAD);
            }
            long start = from.getTimeInMillis();
            long end = startOfDay(0).getTimeInMillis();
            ProRankRsp.ProRankListRsp.Builder out = ProRankRsp.ProRankListRsp.newBuilder();
            synchronized (m) {
                m.observe();
                final Map<Long, Integer> scores = new HashMap<>();
                for (Gain g : m.gains) {
                    AppServer.User u = server.user(g.uid);
                    if (u != null && u.grander == q.getGender() && g.time >= start && g.time < end) {
                        Integer s = scores.get(g.uid);
                        scores.put(g.uid, (s == null ? 0 : s) + g.amount);
                    }
                }
                List<Long> ranked = new ArrayList<>(scores.keySet());
                Collections.sort(ranked, new Comparator<Long>() {
                    @Override
                    public int compare(Long a, Long b) {
                        int c = Integer.compare(scores.get(b), scores.get(a));
                        return c != 0 ? c : Long.compare(a, b);
                    }
                });
                for (Long uid : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
                    out.addRankdataList(ProRankRsp.ProRankDataRsp.newBuilder()
                            .setUserCommon(m.friends.userCommon(server.user(uid))).setScore(scores.get(uid)));
                }
            }
            return out.build();
        });
        // 我的排名 among the users of the gender asked, and the share of them below me
        server.on("/jurir/rank/personRank", body -> {
            ProLang.ProAppInt q = ProLang.ProAppInt.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            if (me.grander != q.getValue()) {
                throw new AppServer.Fail(ERR_BAD);
            }
            synchronized (m) {
                m.observe();
                List<AppServer.User> group = m.group(me.grander);
                int below = group.size() - m.place(me);
                return ProRankRsp.ProPercentRsp.newBuilder().setRanknum(String.valueOf(m.place(me)))
                        .setPercentage("击败了" + below * 100 / group.size() + "%的用户").build();
            }
        });

        // 表白与祝福: an order of the top price plus the gift (a task's goods or a mind)
        server.on("/juriw/order/pubVindicate", body -> {
            ProOrder.ProPubVind q = ProOrder.ProPubVind.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            if (server.user(q.getReceiver()) == null) {
                throw new AppServer.Fail(ERR_NOT_FOUND);
            }
            if (q.getReceiver() == me.uid) {
                throw new AppServer.Fail(ERR_FORBIDDEN);
            }
            if (q.getContent().trim().isEmpty() || q.getTopKind() < 1 || q.getTopKind() > TOP_PRICES.length) {
                throw new AppServer.Fail(ERR_BAD);
            }
            Bless b = new Bless();
            OrderPaths.Order o;
            synchronized (m) {
                Task gift = null;
                if (q.getGiftKind() == 1) {
                    gift = m.openTask(q.getGiftId(), me);
                    b.giftAmount = gift.amount;
                } else if (q.getGiftKind() == 2) {
                    b.giftAmount = m.mind(q.getGiftId()).price;
                } else if (q.getGiftKind() != 0) {
                    throw new AppServer.Fail(ERR_BAD);
                }
                o = OrderPaths.newOrder(server, me.uid, MyOrderConstants.ORDER_TYPE_TASK,
                        TOP_PRICES[q.getTopKind() - 1] + b.giftAmount, 1);
                if (gift != null) {
                    gift.takeOrders.add(o.orderId);
                }
                b.blessId = "B" + server.nextId();
                b.from = me.uid;
                b.to = q.getReceiver();
                b.content = q.getContent();
                b.time = System.currentTimeMillis();
                b.topKind = q.getTopKind();
                b.giftKind = q.getGiftKind();
                b.orderId = o.orderId;
                m.blesses.add(b);
            }
            MessagePaths.post(server, b.to, MessagePaths.TOPIC, me.uid, "7", b.blessId);
            return orderBack(o, me);
        });
        // 爱墙的祝福: the paid ones, those still on top first, then the newest
        server.on("/juriw/vindicate/findVindicate", body -> {
            ProVindicateRsp.ProVindList.Builder out = ProVindicateRsp.ProVindList.newBuilder();
            synchronized (m) {
                List<Bless> wall = new ArrayList<>();
                for (Bless b : m.blesses) {
                    if (m.paid(b)) {
                        wall.add(b);
                    }
                }
                final long now = System.currentTimeMillis();
                Collections.sort(wall, new Comparator<Bless>() {
                    @Override
                    public int compare(Bless a, Bless b) {
                        int c = Boolean.compare(onTop(b, now), onTop(a, now));
                        return c != 0 ? c : Long.compare(b.time, a.time);
                    }
                });
                for (Bless b : wall.subList(0, Math.min(WALL_SIZE, wall.size()))) {
                    out.addDatas(ProVindicateRsp.ProVindData.newBuilder().setOrderId(b.blessId)
                            .setUserCommon(m.friends.userCommon(server.user(b.from)))
                            .setToName(server.user(b.to).nickName).setContent(b.content).setTime(b.time));
                }
            }
            return out.build();
        });
        // 祝福详情: each look is counted
        server.on("/juriw/vindicate/getVindicate", body -> {
            String id = ProLang.ProString.parseFrom(body).getValue();
            synchronized (m) {
                Bless b = m.bless(id);
                b.lookNum++;
                int flowers = 0;
                for (Flower f : b.flowers) {
                    flowers += f.num;
                }
                return ProVindicateRsp.ProVindInfoData.newBuilder()
                        .setFromCommon(m.friends.userCommon(server.user(b.from)))
                        .setToCommon(m.friends.userCommon(server.user(b.to))).setContent(b.content)
                        .setTime(b.time).setTopKind(b.topKind).setGitfKind(b.giftKind).setAmount(b.giftAmount)
                        .setFlowers(flowers).setLookNum(b.lookNum).build();
            }
        });
        // 送花: a bouquet costs points
        server.on("/juriw/vindicate/pubFlowers", body -> {
            ProVindicate.ProPubFlowers q = ProVindicate.ProPubFlowers.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            int cost = -1;
            for (int[] tier : FLOWERS) {
                if (tier[0] == q.getFlowers()) {
                    cost = tier[1];
                }
            }
            if (cost < 0) {
                throw new AppServer.Fail(ERR_BAD);
            }
            synchronized (m) {
                Bless b = m.bless(q.getOrderId());
                FriendPaths.Profile p = m.friends.profile(me.uid);
                if (p.integral < cost) {
                    throw new AppServer.Fail(ERR_INTEGRAL);
                }
                p.integral -= cost;
                m.observe();
                Flower f = new Flower();
                f.rowId = "F" + server.nextId();
                f.uid = me.uid;
                f.num = q.getFlowers();
                f.content = q.getContent();
                b.flowers.add(f);
            }
            return token(me);
        });
        server.on("/juriw/vindicate/findVindDetail", body -> {
            ProLang.ProStringPage q = ProLang.ProStringPage.parseFrom(body);
            ProVindicateRsp.ProVindDetailList.Builder out = ProVindicateRsp.ProVindDetailList.newBuilder();
            synchronized (m) {
                List<Flower> newest = new ArrayList<>(m.bless(q.getValue()).flowers);
                Collections.reverse(newest);
                for (Flower f : page(newest, q.getCurPage())) {
                    out.addDatas(ProVindicateRsp.ProVindDetailData.newBuilder().setRowId(f.rowId)
                            .setUserCommon(m.friends.userCommon(server.user(f.uid))).setFlowers(f.num)
                            .setContent(f.content));
                }
            }
            return out.build();
        });
        // 删除花束: only the blessing's sender
        server.on("/juriw/vindicate/delFlowers", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (m) {
                for (Bless b : m.blesses) {
                    for (Flower f : b.flowers) {
                        if (f.rowId.equals(q.getValue())) {
                            if (b.from != me.uid) {
                                throw new AppServer.Fail(ERR_FORBIDDEN);
                            }
                            b.flowers.remove(f);
                            return token(me);
                        }
                    }
                }
            }
            throw new AppServer.Fail(ERR_NOT_FOUND);
        });

        // 心意 (MindActivity): an order of the mind's price to a topic, a user's page or a friend
        server.on("/juriw/order/giveTopicMind", body -> {
            ProOrder.ProGiveMind q = ProOrder.ProGiveMind.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            AppServer.Mind mind = m.mind(q.getGoodId());
            TopicPaths.of(server).addMind(q.getTargetId(), me.uid);
            return m.giveMind(me, mind, MyOrderConstants.ORDER_TYPE_MIND_TOPIC);
        });
        server.on("/juriw/order/giveMind", body -> {
            ProOrder.ProGiveMind q = ProOrder.ProGiveMind.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            m.receiver(me, q.getTargetId());
            return m.giveMind(me, m.mind(q.getGoodId()), MyOrderConstants.ORDER_TYPE_MIND);
        });
        server.on("/juriw/order/giveFriendMind", body -> {
            ProOrder.ProGiveMind q = ProOrder.ProGiveMind.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            m.receiver(me, q.getTargetId());
            return m.giveMind(me, m.mind(q.getGoodId()), MyOrderConstants.ORDER_TYPE_MIND_FRIEND);
        });
    }

    /** Records as gained (now) every rise of a user's points since the last look. */
    private void observe() {
        for (AppServer.User u : users()) {
            int now = friends.profile(u.uid).integral;
            Integer before = seen.put(u.uid, now);
            if (before != null && now > before) {
                Gain g = new Gain();
                g.uid = u.uid;
                g.amount = now - before;
                g.time = System.currentTimeMillis();
                gains.add(g);
            }
        }
    }

    /** Marks done each open task whose order is paid; the payer gets the points it offers. */
    private void settle() {
        for (Task t : tasks) {
            for (String id : t.takeOrders) {
                OrderPaths.Order o = OrderPaths.order(server, id);
                if (t.doneBy == 0 && o != null && o.paid) {
                    t.doneBy = o.uid;
                    t.lastTime = System.currentTimeMillis();
                    friends.profile(o.uid).integral += t.integral;
                }
            }
        }
        observe();
    }

    /** My place among the users of my gender by the points held now, from 1. */
    private int place(AppServer.User me) {
        int mine = friends.profile(me.uid).integral;
        int place = 1;
        for (AppServer.User u : group(me.grander)) {
            int theirs = friends.profile(u.uid).integral;
            if (theirs > mine || (theirs == mine && u.uid < me.uid)) {
                place++;
            }
        }
        return place;
    }

    private List<AppServer.User> group(int grander) {
        List<AppServer.User> group = new ArrayList<>();
        for (AppServer.User u : users()) {
            if (u.grander == grander) {
                group.add(u);
            }
        }
        return group;
    }

    /** The open tasks, newest first: all of them for uid 0, else the user's. */
    private List<Task> openTasks(long uid) {
        List<Task> open = new ArrayList<>();
        for (Task t : tasks) {
            if (t.doneBy == 0 && (uid == 0 || t.uid == uid)) {
                open.add(0, t);
            }
        }
        return open;
    }

    private Task task(String orderId) throws AppServer.Fail {
        for (Task t : tasks) {
            if (t.orderId.equals(orderId)) {
                return t;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    /** A task the user may give: open and another's. */
    private Task openTask(String orderId, AppServer.User me) throws AppServer.Fail {
        settle();
        Task t = task(orderId);
        if (t.doneBy != 0) {
            throw new AppServer.Fail(ERR_TASK_DONE);
        }
        if (t.uid == me.uid) {
            throw new AppServer.Fail(ERR_FORBIDDEN);
        }
        return t;
    }

    private ProOrderRsp.ProTaskList taskList(List<Task> list) {
        ProOrderRsp.ProTaskList.Builder out = ProOrderRsp.ProTaskList.newBuilder();
        for (Task t : list) {
            ProOrderRsp.ProTaskData.Builder row = ProOrderRsp.ProTaskData.newBuilder().setOrderId(t.orderId)
                    .setUserCommon(friends.userCommon(server.user(t.uid))).setAmount(t.amount)
                    .setTaskJifen(t.integral).setCreateTime(t.createTime).setGoodId(t.goodId);
            if (t.message != null) {
                row.setMessage(t.message);
            }
            out.addDatas(row);
        }
        return out.build();
    }

    /** The price of a goods on sale in the shop. */
    private double price(String goodId) throws AppServer.Fail {
        for (ShopServer.Good g : shop.goods) {
            if (g.goodId.equals(goodId) && "1".equals(g.state)) {
                return Double.parseDouble(g.price);
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    private Bless bless(String blessId) throws AppServer.Fail {
        for (Bless b : blesses) {
            if (b.blessId.equals(blessId)) {
                return b;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    private boolean paid(Bless b) {
        OrderPaths.Order o = b.orderId == null ? null : OrderPaths.order(server, b.orderId);
        return b.orderId == null || (o != null && o.paid);
    }

    private static boolean onTop(Bless b, long now) {
        return now < b.time + TOP_MINUTES[b.topKind - 1] * 60000L;
    }

    private AppServer.Mind mind(String id) throws AppServer.Fail {
        for (AppServer.Mind mind : server.seed.minds) {
            if (mind.id.equals(id)) {
                return mind;
            }
        }
        throw new AppServer.Fail(ERR_NOT_FOUND);
    }

    /** Another user, who can be given a mind. */
    private void receiver(AppServer.User me, long uid) throws AppServer.Fail {
        if (server.user(uid) == null) {
            throw new AppServer.Fail(ERR_NOT_FOUND);
        }
        if (uid == me.uid) {
            throw new AppServer.Fail(ERR_FORBIDDEN);
        }
    }

    private ProOrderRsp.ProOrderBack giveMind(AppServer.User me, AppServer.Mind mind, int type) {
        OrderPaths.Order o = OrderPaths.newOrder(server, me.uid, type, mind.price, 1);
        o.goodId = mind.id;
        return orderBack(o, me);
    }

    private List<AppServer.User> users() {
        synchronized (server.seed.users) {
            return new ArrayList<>(server.seed.users);
        }
    }

    private static ProOrderRsp.ProOrderBack orderBack(OrderPaths.Order o, AppServer.User me) {
        return ProOrderRsp.ProOrderBack.newBuilder().setOrderId(o.orderId).setMoney(o.money).setToken(me.token)
                .build();
    }

    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Midnight, days from today. */
    private static Calendar startOfDay(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Noon of the day that many days ago. */
    private static long daysAgo(int days) {
        Calendar c = startOfDay(-days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }
}
