/*
 * Part of the app server replacement (see AppServer): accounts.
 */
package server;

import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProUser;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;

import java.util.UUID;

class UserPaths {
    /** 手机号未注册 */
    static final int ERR_NO_USER = 1001;
    /** 密码错误 */
    static final int ERR_PASSWORD = 1002;

    static AppServer.User userByPhone(AppServer server, long phone) {
        for (AppServer.User u : server.seed.users) {
            if (u.phone == phone) {
                return u;
            }
        }
        return null;
    }

    static void register(final AppServer server) {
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
                    .setHeadImg(u.head).setNickName(u.nickName).setFriendVer(0).build();
        });
    }
}
