/*
 * Part of the app server replacement (see AppServer): the wallet, payment, honey and red bags. A user's balance is
 * the money of FriendPaths' profile (seeded from wallet.json), the orders are OrderPaths' (any area makes one with
 * OrderPaths.newOrder). Paying from the balance is this server's own rule and pays the order. Alipay and WeChat are
 * billing services that can't be reached: their paths only hand back the order's pay data and the order stays
 * unpaid; only a test's own call of setPaid marks such an order paid.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrder;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBagRsp;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.WeakHashMap;

class WalletPaths {
    /** 余额不足 */
    static final int ERR_BALANCE = 6001;
    /** 订单不存在 */
    static final int ERR_NO_ORDER = 6002;
    /** 订单已支付 */
    static final int ERR_PAID = 6003;
    /** 充值不能用余额支付 */
    static final int ERR_RECHARGE_BY_BALANCE = 6004;
    /** 金额不正确 */
    static final int ERR_AMOUNT = 6005;
    /** 红包不存在 */
    static final int ERR_NO_RED_BAG = 6006;
    /** 手慢了，红包派完了 */
    static final int ERR_RED_BAG_EMPTY = 6007;
    /** 你已经抢过这个红包了 */
    static final int ERR_RED_BAG_ROBBED = 6008;
    /** 自己不能抢自己的红包 */
    static final int ERR_RED_BAG_OWN = 6009;
    /** 没有权限进行此操作 */
    static final int ERR_FORBIDDEN = 403;

    /** Order types (MyOrderConstants). */
    static final int TYPE_RECHARGE = 4;
    static final int TYPE_RED_BAG = 5;
    /** checkOrder's answer. */
    static final int ORDER_UNPAID = 0;
    static final int ORDER_PAID = 1;
    /** A red bag holds 2 to 200 yuan, one share per 2 yuan. */
    static final double RED_BAG_MIN = 2;
    static final double RED_BAG_MAX = 200;
    /** Red bags listed at most by getTopRedBags. */
    static final int TOP_RED_BAGS = 10;

    /** wallet.json's form: the seeded balances (uid -> yuan) and friendships of the wallet's own users. */
    static class Seed {
        Map<Long, Double> balances;
        List<long[]> friends;
    }

    static class RedBag {
        /** The id of the order that pays for it. */
        String rid;
        long uid;
        String comments;
        double amount;
        /** Milliseconds. */
        long sendTime;
        /** The shares not yet grabbed, in cents. */
        final List<Integer> left = new ArrayList<>();
        final List<Grab> grabs = new ArrayList<>();
    }

    static class Grab {
        long uid;
        int cents;
        long time;
    }

    private static final Map<AppServer, WalletPaths> ALL = new WeakHashMap<>();

    private final AppServer server;
    private final List<RedBag> redBags = new ArrayList<>();
    private final Random random = new Random();

    private WalletPaths(AppServer server) {
        this.server = server;
    }

    private static synchronized WalletPaths of(AppServer server) {
        return ALL.get(server);
    }

    /** The user's balance in yuan. */
    static double balance(AppServer server, long uid) {
        synchronized (of(server)) {
            return FriendPaths.of(server).profile(uid).money;
        }
    }

    /**
     * Marks an unpaid order paid as the billing service would after an outside (Alipay, WeChat) payment; a
     * recharge then fills the balance. Only a test calls it: nothing the app can reach does.
     */
    static void setPaid(AppServer server, String orderId) {
        WalletPaths w = of(server);
        synchronized (w) {
            OrderPaths.Order o = OrderPaths.order(server, orderId);
            if (o != null && !o.paid) {
                w.paid(o);
            }
        }
    }

    static void register(final AppServer server) throws IOException {
        final WalletPaths w = new WalletPaths(server);
        synchronized (WalletPaths.class) {
            ALL.put(server, w);
        }
        Seed seed = server.readSeed("wallet.json", Seed.class);
        FriendPaths friends = FriendPaths.of(server);
        for (Map.Entry<Long, Double> e : seed.balances.entrySet()) {
            friends.profile(e.getKey()).money = e.getValue();
        }
        for (long[] pair : seed.friends) {
            friends.makeFriends(pair[0], pair[1]);
        }

        // 余额支付: the balance pays the whole order or nothing
        server.on("/juriw/order/payForBalance", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (w) {
                OrderPaths.Order o = w.payable(me, q.getValue());
                if (o.type == TYPE_RECHARGE) {
                    throw new AppServer.Fail(ERR_RECHARGE_BY_BALANCE);
                }
                FriendPaths.Profile p = FriendPaths.of(server).profile(me.uid);
                if (p.money < o.money) {
                    throw new AppServer.Fail(ERR_BALANCE);
                }
                p.money = cents(p.money - o.money);
                w.paid(o);
            }
            return token(me);
        });
        // 支付宝, 微信: the signed pay data for the payment app; the order stays unpaid
        server.on("/juriw/order/payForAlipay", body -> {
            ProOrder.ProPayAlipay q = ProOrder.ProPayAlipay.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            String price;
            synchronized (w) {
                price = String.format("%.2f", w.payable(me, q.getOrderId()).money);
            }
            return ProOrderRsp.ProAlipayBack.newBuilder().setPrice(price)
                    .setNotifyUrl(server.url() + "/api/order/alipayNotify")
                    .setSign(sign(q.getOrderId(), price, q.getSubject())).build();
        });
        server.on("/juriw/order/payForWechat", body -> {
            ProOrder.ProPayWechat q = ProOrder.ProPayWechat.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            String price;
            synchronized (w) {
                price = String.format("%.2f", w.payable(me, q.getOrderId()).money);
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            return ProOrderRsp.ProWechatBack.newBuilder().setPrepayId("wx" + q.getOrderId()).setNonceStr(nonce)
                    .setTimestamp(timestamp).setSign(sign(q.getOrderId(), price, nonce, timestamp, q.getAppIp()))
                    .build();
        });
        // 订单查看: paid or not
        server.on("/jurir/order/checkOrder", body -> {
            ProLang.ProAppStr q = ProLang.ProAppStr.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (w) {
                return ProLang.ProInt.newBuilder()
                        .setValue(w.mine(me, q.getValue()).paid ? ORDER_PAID : ORDER_UNPAID).build();
            }
        });
        // 充值: an order of whole yuan, paid from outside
        server.on("/juriw/order/doRecharge", body -> {
            ProLang.ProAppInt q = ProLang.ProAppInt.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            if (q.getValue() <= 0) {
                throw new AppServer.Fail(ERR_AMOUNT);
            }
            OrderPaths.Order o = OrderPaths.newOrder(server, me.uid, TYPE_RECHARGE, q.getValue(), 1);
            return ProOrderRsp.ProOrderBack.newBuilder().setOrderId(o.orderId).setMoney(o.money)
                    .setToken(me.token).build();
        });
        // 提现: the asked money leaves the balance at once; never more than the balance
        server.on("/juriw/user/getMoney", body -> {
            ProUser.ProGetMoney q = ProUser.ProGetMoney.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            if (!(q.getMoney() > 0) || q.getAccount().isEmpty() || q.getPayeename().isEmpty()) {
                throw new AppServer.Fail(ERR_AMOUNT);
            }
            synchronized (w) {
                FriendPaths.Profile p = FriendPaths.of(server).profile(me.uid);
                if (p.money < cents(q.getMoney())) {
                    throw new AppServer.Fail(ERR_BALANCE);
                }
                p.money = cents(p.money - cents(q.getMoney()));
            }
            return token(me);
        });
        // 蜜友列表: the user's honey pairs (FriendPaths keeps them), each with its signature
        server.on("/jurir/honey/honeyList", body -> {
            ProLang.ProAppNull q = ProLang.ProAppNull.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            FriendPaths f = FriendPaths.of(server);
            ProUserRsp.ProHoneyListData.Builder list = ProUserRsp.ProHoneyListData.newBuilder();
            for (long uid : f.honeysOf(me.uid)) {
                AppServer.User u = server.user(uid);
                if (u != null) {
                    list.addHoneydata(ProUserRsp.ProHoneyData.newBuilder().setUserCommon(f.userCommon(u))
                            .setDemo(f.profile(uid).signature));
                }
            }
            return list.build();
        });

        // 发红包: an order of the amount; the bag is out once the order is paid
        server.on("/juriw/order/produceRedBag", body -> {
            ProRedBag.ProDuceRedBag q = ProRedBag.ProDuceRedBag.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            double amount = cents(q.getAmount());
            if (amount < RED_BAG_MIN || amount > RED_BAG_MAX) {
                throw new AppServer.Fail(ERR_AMOUNT);
            }
            int count = (int) (amount / 2);
            OrderPaths.Order o = OrderPaths.newOrder(server, me.uid, TYPE_RED_BAG, amount, count);
            synchronized (w) {
                RedBag bag = new RedBag();
                bag.rid = o.orderId;
                bag.uid = me.uid;
                bag.comments = q.getComments();
                bag.amount = o.money;
                bag.sendTime = System.currentTimeMillis();
                bag.left.addAll(w.split((int) Math.round(o.money * 100), count));
                w.redBags.add(bag);
            }
            return ProOrderRsp.ProOrderBack.newBuilder().setOrderId(o.orderId).setMoney(o.money)
                    .setToken(me.token).build();
        });
        // 红包: the paid bags that still have shares, newest first
        server.on("/api/redbag/getTopRedBags", body -> {
            ProRedBag.ProListRedBag.Builder list = ProRedBag.ProListRedBag.newBuilder();
            synchronized (w) {
                for (int i = w.redBags.size() - 1; i >= 0 && list.getProredbagCount() < TOP_RED_BAGS; i--) {
                    RedBag bag = w.redBags.get(i);
                    AppServer.User sender = server.user(bag.uid);
                    if (w.isOut(bag) && !bag.left.isEmpty() && sender != null) {
                        list.addProredbag(ProRedBag.ProRedBagCom.newBuilder().setRid(bag.rid)
                                .setComments(bag.comments).setSendtime(bag.sendTime)
                                .setUserCommon(FriendPaths.of(server).userCommon(sender))
                                .setNum(bag.left.size() + bag.grabs.size()));
                    }
                }
            }
            return list.build();
        });
        // 是否有红包: 1 all gone, 2 grabbed by this user, 3 can be grabbed
        server.on("/jurir/redbag/isHasRedBag", body -> {
            ProRedBag.ProRobRedBag q = ProRedBag.ProRobRedBag.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            int type;
            synchronized (w) {
                RedBag bag = w.redBag(q.getRid());
                type = w.grabOf(bag, me.uid) != null ? 2 : bag.left.isEmpty() ? 1 : 3;
            }
            return ProRedBagRsp.ProResultRedBagRsp.newBuilder().setType(type).build();
        });
        // 抢红包: the next share goes to the grabber's balance
        server.on("/juriw/redbag/robRedBag", body -> {
            ProRedBag.ProRobRedBag q = ProRedBag.ProRobRedBag.parseFrom(body);
            AppServer.User me = server.auth(q.getUid(), q.getToken());
            synchronized (w) {
                RedBag bag = w.redBag(q.getRid());
                if (bag.uid == me.uid) {
                    throw new AppServer.Fail(ERR_RED_BAG_OWN);
                }
                if (w.grabOf(bag, me.uid) != null) {
                    throw new AppServer.Fail(ERR_RED_BAG_ROBBED);
                }
                if (bag.left.isEmpty()) {
                    throw new AppServer.Fail(ERR_RED_BAG_EMPTY);
                }
                Grab g = new Grab();
                g.uid = me.uid;
                g.cents = bag.left.remove(0);
                g.time = System.currentTimeMillis();
                bag.grabs.add(g);
                FriendPaths.Profile p = FriendPaths.of(server).profile(me.uid);
                p.money = cents(p.money + g.cents / 100.0);
            }
            return token(me);
        });
        // 红包详情: the sender, the totals and every grab; usetime is how long the bag took to empty
        server.on("/jurir/redbag/detailsRedBag", body -> {
            ProRedBag.ProRobRedBag q = ProRedBag.ProRobRedBag.parseFrom(body);
            server.auth(q.getUid(), q.getToken());
            FriendPaths f = FriendPaths.of(server);
            synchronized (w) {
                RedBag bag = w.redBag(q.getRid());
                ProRedBagRsp.ProRobRedBagList.Builder grabs = ProRedBagRsp.ProRobRedBagList.newBuilder();
                for (Grab g : bag.grabs) {
                    AppServer.User u = server.user(g.uid);
                    grabs.addDetailList(ProRedBagRsp.ProDetailRedBagRsp.newBuilder().setUserCommonDetail(
                            f.userCommon(u)).setAmountDetail(g.cents / 100.0).setUsetimeDetail(g.time));
                }
                ProRedBagRsp.ProRobRedBagRsp.Builder out = ProRedBagRsp.ProRobRedBagRsp.newBuilder()
                        .setUserCommon(f.userCommon(server.user(bag.uid))).setComments(bag.comments)
                        .setAmount(bag.amount).setRenum(bag.left.size()).setProdetailRedbag(grabs);
                if (bag.left.isEmpty() && !bag.grabs.isEmpty()) {
                    long last = bag.grabs.get(bag.grabs.size() - 1).time;
                    out.setUsetime(Math.max(1, last - bag.sendTime));
                }
                return out.build();
            }
        });
    }

    /** An order of the user that is not paid yet. */
    private OrderPaths.Order payable(AppServer.User me, String orderId) throws AppServer.Fail {
        OrderPaths.Order o = mine(me, orderId);
        if (o.paid) {
            throw new AppServer.Fail(ERR_PAID);
        }
        return o;
    }

    private OrderPaths.Order mine(AppServer.User me, String orderId) throws AppServer.Fail {
        OrderPaths.Order o = OrderPaths.order(server, orderId);
        if (o == null) {
            throw new AppServer.Fail(ERR_NO_ORDER);
        }
        if (o.uid != me.uid) {
            throw new AppServer.Fail(ERR_FORBIDDEN);
        }
        return o;
    }

    /** The order is paid; a recharge fills the balance. */
    private void paid(OrderPaths.Order o) {
        o.paid = true;
        if (o.type == TYPE_RECHARGE) {
            FriendPaths.Profile p = FriendPaths.of(server).profile(o.uid);
            p.money = cents(p.money + o.money);
        }
    }

    /** A bag is out once its order is paid. */
    private boolean isOut(RedBag bag) {
        OrderPaths.Order o = OrderPaths.order(server, bag.rid);
        return o != null && o.paid;
    }

    private RedBag redBag(String rid) throws AppServer.Fail {
        for (RedBag bag : redBags) {
            if (bag.rid.equals(rid) && isOut(bag)) {
                return bag;
            }
        }
        throw new AppServer.Fail(ERR_NO_RED_BAG);
    }

    private static Grab grabOf(RedBag bag, long uid) {
        for (Grab g : bag.grabs) {
            if (g.uid == uid) {
                return g;
            }
        }
        return null;
    }

    /** Random shares of at least a cent each that add up to total: count - 1 distinct cuts of 1 .. total - 1. */
    private List<Integer> split(int total, int count) {
        TreeSet<Integer> cuts = new TreeSet<>();
        while (cuts.size() < count - 1) {
            cuts.add(1 + random.nextInt(total - 1));
        }
        cuts.add(total);
        List<Integer> shares = new ArrayList<>();
        int from = 0;
        for (int cut : cuts) {
            shares.add(cut - from);
            from = cut;
        }
        return shares;
    }

    private static double cents(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    /** The signature the billing service would check; here a plain digest, as no key is held. */
    private static String sign(String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(String.join("&", parts).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }
}
