/*
 * Part of the app server replacement (see AppServer): orders and delivery addresses. The goods and their prices
 * come from the shop's seed (shop.json, see ShopServer). The orders are kept here for every area: newOrder and
 * order let the other areas' paths (paying, minds, red bags ...) make and find them.
 */
package server;

import com.teldalin.meipei.constant.MyOrderConstants;
import com.teldalin.meipei.protobuf.pb.ProAddress;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrder;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderPaths {
    /** Orders per page of findOrder; pages count from 0. */
    static final int PAGE_SIZE = 10;

    static class Order {
        String orderId;
        long uid;
        int type;
        double money;
        int num;
        /** Seconds. */
        long time;
        boolean paid;
        String goodId;
        String addressId;
        String message;
    }

    static class Address {
        String aid;
        long uid;
        String contacts;
        long conphone;
        String provinces;
        String city;
        String street;
        String address;
        boolean isDefault;
    }

    private static class State {
        final List<Order> orders = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        ShopServer.Seed shop;
    }

    private static final Map<AppServer, State> STATES = new WeakHashMap<>();

    private static synchronized State state(AppServer server) {
        return STATES.get(server);
    }

    /** Makes an unpaid order of the user; money is rounded to cents. */
    static synchronized Order newOrder(AppServer server, long uid, int type, double money, int num) {
        Order o = new Order();
        o.orderId = "O" + server.nextId();
        o.uid = uid;
        o.type = type;
        o.money = Math.round(money * 100) / 100.0;
        o.num = num;
        o.time = System.currentTimeMillis() / 1000;
        state(server).orders.add(o);
        return o;
    }

    /** The order of that id, or null. */
    static synchronized Order order(AppServer server, String orderId) {
        for (Order o : state(server).orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** Whether the order of that id is paid; an unknown order is not. */
    public static synchronized boolean paid(AppServer server, String orderId) {
        Order o = order(server, orderId);
        return o != null && o.paid;
    }

    static void register(final AppServer server) throws IOException {
        final State state = new State();
        state.shop = server.readSeed("shop.json", ShopServer.Seed.class);
        synchronized (OrderPaths.class) {
            STATES.put(server, state);
        }

        server.on("/juriw/user/saveAddress", body -> {
            ProAddress.ProSendAddress req = ProAddress.ProSendAddress.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            Address a = new Address();
            a.aid = "A" + server.nextId();
            a.uid = u.uid;
            fill(a, req);
            synchronized (OrderPaths.class) {
                // a user's first address is the default whatever was asked
                boolean first = addresses(state, u.uid).isEmpty();
                state.addresses.add(a);
                if (first || req.getIsdefault()) {
                    makeDefault(state, a);
                }
            }
            return token(u);
        });
        server.on("/juriw/user/editAddress", body -> {
            ProAddress.ProEditAddress req = ProAddress.ProEditAddress.parseFrom(body);
            ProAddress.ProSendAddress fields = req.getProAddress();
            AppServer.User u = server.auth(fields.getUid(), fields.getToken());
            synchronized (OrderPaths.class) {
                Address a = address(state, u.uid, req.getAid());
                fill(a, fields);
                if (fields.getIsdefault()) {
                    makeDefault(state, a);
                } else {
                    a.isDefault = false;
                }
            }
            return token(u);
        });
        server.on("/juriw/user/deleteAddress", body -> {
            ProAddress.ProIdAddress req = ProAddress.ProIdAddress.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            synchronized (OrderPaths.class) {
                state.addresses.remove(address(state, u.uid, req.getAid()));
            }
            return token(u);
        });
        server.on("/juriw/user/defaultAddress", body -> {
            ProAddress.ProIdAddress req = ProAddress.ProIdAddress.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            synchronized (OrderPaths.class) {
                makeDefault(state, address(state, u.uid, req.getAid()));
            }
            return token(u);
        });
        server.on("/jurir/user/addressList", body -> {
            ProLang.ProAppLong req = ProLang.ProAppLong.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            ProAddress.ProAddressList.Builder list = ProAddress.ProAddressList.newBuilder();
            synchronized (OrderPaths.class) {
                // the default first (ConfirmOrderActivity takes the first as the default), then the newest first
                List<Address> mine = addresses(state, u.uid);
                Collections.reverse(mine);
                for (Address a : mine) {
                    if (a.isDefault) {
                        mine.remove(a);
                        mine.add(0, a);
                        break;
                    }
                }
                for (Address a : mine) {
                    list.addAddresslist(ProAddress.ProAddressRsp.newBuilder().setAid(a.aid)
                            .setContacts(a.contacts).setConphone(a.conphone).setProvinces(a.provinces)
                            .setCity(a.city).setStreet(a.street).setAddress(a.address).setState(a.isDefault ? 1 : 0));
                }
            }
            return list.build();
        });

        server.on("/juriw/order/buyShopGood", body -> {
            ProOrder.ProBugGood req = ProOrder.ProBugGood.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            ShopServer.Good good = null;
            for (ShopServer.Good g : state.shop.goods) {
                if (g.goodId.equals(req.getGoodId()) && "1".equals(g.state)) {
                    good = g;
                }
            }
            if (good == null) {
                throw new AppServer.Fail(404);
            }
            if (req.getNum() < 1) {
                throw new AppServer.Fail(400);
            }
            Order o;
            synchronized (OrderPaths.class) {
                // an order needs one of the user's addresses
                if (!req.hasAddressId()) {
                    throw new AppServer.Fail(400);
                }
                address(state, u.uid, req.getAddressId());
                o = newOrder(server, u.uid, MyOrderConstants.ORDER_TYPE_GOOD,
                        Double.parseDouble(good.price) * req.getNum(), req.getNum());
                o.goodId = good.goodId;
                o.addressId = req.getAddressId();
                o.message = req.getMessage();
            }
            return ProOrderRsp.ProOrderBack.newBuilder().setOrderId(o.orderId).setMoney(o.money)
                    .setToken(u.token).build();
        });
        server.on("/jurir/order/findOrder", body -> {
            ProLang.ProAppInt req = ProLang.ProAppInt.parseFrom(body);
            AppServer.User u = server.auth(req.getUid(), req.getToken());
            ProOrderRsp.ProOrderList.Builder list = ProOrderRsp.ProOrderList.newBuilder();
            synchronized (OrderPaths.class) {
                // the user's orders, paid or not, newest first
                List<Order> mine = new ArrayList<>();
                for (Order o : state.orders) {
                    if (o.uid == u.uid) {
                        mine.add(0, o);
                    }
                }
                int from = Math.max(req.getValue(), 0) * PAGE_SIZE;
                for (int i = from; i < mine.size() && i < from + PAGE_SIZE; i++) {
                    Order o = mine.get(i);
                    list.addDatas(ProOrderRsp.ProOrderData.newBuilder().setType(o.type).setMoney(o.money)
                            .setNum(o.num).setTime(o.time));
                }
            }
            return list.build();
        });
    }

    /** The user's address of that id; another's or an unknown one is refused as not found. */
    private static Address address(State state, long uid, String aid) throws AppServer.Fail {
        for (Address a : state.addresses) {
            if (a.aid.equals(aid) && a.uid == uid) {
                return a;
            }
        }
        throw new AppServer.Fail(404);
    }

    private static List<Address> addresses(State state, long uid) {
        List<Address> mine = new ArrayList<>();
        for (Address a : state.addresses) {
            if (a.uid == uid) {
                mine.add(a);
            }
        }
        return mine;
    }

    private static void makeDefault(State state, Address chosen) {
        for (Address a : state.addresses) {
            if (a.uid == chosen.uid) {
                a.isDefault = a == chosen;
            }
        }
    }

    /** Copies the fields; the contact, phone, province, city and detail are required. */
    private static void fill(Address a, ProAddress.ProSendAddress req) throws AppServer.Fail {
        if (req.getContacts().trim().isEmpty() || req.getConphone() <= 0 || req.getProvinces().isEmpty()
                || req.getCity().isEmpty() || req.getAddress().trim().isEmpty()) {
            throw new AppServer.Fail(400);
        }
        a.contacts = req.getContacts();
        a.conphone = req.getConphone();
        a.provinces = req.getProvinces();
        a.city = req.getCity();
        a.street = req.getStreet();
        a.address = req.getAddress();
    }

    private static ProLang.ProString token(AppServer.User u) {
        return ProLang.ProString.newBuilder().setValue(u.token).build();
    }
}
