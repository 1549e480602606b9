/*
 * Part of the app server replacement (see AppServer): accounts (has phone, register, log in, reset the password,
 * edit my info). Birthday, signature and a new user's place go to the profile FriendPaths keeps.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.teldalin.meipei.utils.Encryption;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class UserPaths {
    /** 手机号未注册 */
    static final int ERR_NO_USER = 1001;
    /** 密码错误 */
    static final int ERR_PASSWORD = 1002;
    /** 手机号已注册 */
    static final int ERR_PHONE_TAKEN = 1003;
    /** 请求签名不对 */
    static final int ERR_SIGN = 1004;
    /** 手机验证码未验证 */
    static final int ERR_PHONE_SIGN = 1005;

    static AppServer.User userByPhone(AppServer server, long phone) {
        for (AppServer.User u : server.seed.users) {
            if (u.phone == phone) {
                return u;
            }
        }
        return null;
    }

    /** The sign the app makes for a phone and a time (seconds) with the key both sides share. */
    static boolean signed(long phone, int time, String sign) {
        return Encryption.encKey(String.valueOf(phone), String.valueOf(time), Encryption.key).equals(sign);
    }

    static void register(final AppServer server) {
        // phone -> the SMS code last checked for it (resetPhoneSign), which resetPwd must bring
        final Map<Long, String> phoneSigns = new ConcurrentHashMap<>();
        server.on("/api/user/hasPhone", body -> {
            long phone = ProLang.ProLong.parseFrom(body).getValue();
            return ProLang.ProInt.newBuilder().setValue(userByPhone(server, phone) == null ? 200 : 201).build();
        });
        server.on("/api/user/login", body -> {
            ProUser.ProLogin login = ProUser.ProLogin.parseFrom(body);
            AppServer.User u = userByPhone(server, login.getPhone());
            if (u == null) {
                throw new AppServer.Fail(ERR_NO_USER);
            }
            if (!u.pwd.equals(login.getPwd())) {
                throw new AppServer.Fail(ERR_PASSWORD);
            }
            boolean first = !u.loggedIn;
            u.loggedIn = true;
            u.token = UUID.randomUUID().toString();
            return ProUserRsp.ProLoginData.newBuilder().setUid(u.uid).setToken(u.token)
                    .setHxPwd(u.token.substring(0, 8)).setFirstLogin(first).setGrander(u.grander)
                    .setHeadImg(u.head).setNickName(u.nickName)
                    .setFriendVer(FriendPaths.of(server).friendVer(u.uid)).build();
        });
        server.on("/api/user/register", body -> {
            ProUser.ProRegister r = ProUser.ProRegister.parseFrom(body);
            if (!signed(r.getPhone(), r.getTime(), r.getSign())) {
                throw new AppServer.Fail(ERR_SIGN);
            }
            if (userByPhone(server, r.getPhone()) != null) {
                throw new AppServer.Fail(ERR_PHONE_TAKEN);
            }
            if (r.getPwd().isEmpty() || r.getName().trim().isEmpty()) {
                throw new AppServer.Fail(400);
            }
            AppServer.User u = new AppServer.User();
            u.uid = server.nextId();
            u.phone = r.getPhone();
            u.pwd = r.getPwd();
            u.nickName = r.getName().trim();
            u.head = r.getHead();
            u.grander = r.getGrander();
            server.seed.users.add(u);
            FriendPaths.Profile p = FriendPaths.of(server).profile(u.uid);
            p.birthday = r.getBirthday();
            p.latitude = r.getLatitude();
            p.longitude = r.getLongitude();
            p.cityCode = r.getCityCode();
            return ProLang.ProNull.getDefaultInstance();
        });
        // The SMS code of a registered phone has been checked (by the SMS service): kept for resetPwd.
        server.on("/api/user/resetPhoneSign", body -> {
            ProUser.ProPhoneSign p = ProUser.ProPhoneSign.parseFrom(body);
            if (userByPhone(server, p.getPhone()) == null) {
                throw new AppServer.Fail(ERR_NO_USER);
            }
            if (p.getSign().isEmpty()) {
                throw new AppServer.Fail(400);
            }
            phoneSigns.put(p.getPhone(), p.getSign());
            return ProLang.ProNull.getDefaultInstance();
        });
        server.on("/api/user/resetPwd", body -> {
            ProUser.ProRepwd r = ProUser.ProRepwd.parseFrom(body);
            if (!signed(r.getPhone(), r.getTime(), r.getSign())) {
                throw new AppServer.Fail(ERR_SIGN);
            }
            AppServer.User u = userByPhone(server, r.getPhone());
            if (u == null) {
                throw new AppServer.Fail(ERR_NO_USER);
            }
            if (!r.getPhoneSign().equals(phoneSigns.get(r.getPhone()))) {
                throw new AppServer.Fail(ERR_PHONE_SIGN);
            }
            if (r.getPwd().isEmpty()) {
                throw new AppServer.Fail(400);
            }
            phoneSigns.remove(r.getPhone());
            u.pwd = r.getPwd();
            return ProLang.ProNull.getDefaultInstance();
        });
        // Answers the user's token, which the app keeps using.
        server.on("/juriw/user/editInfo", body -> {
            ProUser.ProEdit e = ProUser.ProEdit.parseFrom(body);
            AppServer.User u = server.auth(e.getUid(), e.getToken());
            if (e.getName().trim().isEmpty()) {
                throw new AppServer.Fail(400);
            }
            u.nickName = e.getName().trim();
            if (!e.getHead().isEmpty()) {
                u.head = e.getHead();
            }
            FriendPaths.Profile p = FriendPaths.of(server).profile(u.uid);
            p.birthday = e.getBirthday();
            if (e.hasSignature()) {
                p.signature = e.getSignature();
            }
            return ProLang.ProString.newBuilder().setValue(u.token).build();
        });
    }
}
