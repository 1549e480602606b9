/*
 * Replacement for the app server, which cannot be had: a small HTTP server on 127.0.0.1 that answers the
 * paths of com.teldalin.meipei.protobuf.ProtoRequest. It reads each request message and writes the response
 * message that MessagePresenter parses, on state it keeps in memory (seeded from app-seed.json and the areas'
 * *.json files beside this file). An error is an HTTP 400 whose body is a ProLang.ProInt holding the error code, as
 * DataCommand.onErrorResponse reads it.
 */
package server;

import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpServer;
import com.teldalin.meipei.protobuf.pb.ProLang;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AppServer {

    /** Answers one path: parses the request body and returns the response message. */
    public interface Handler {
        Message handle(byte[] body) throws Exception;
    }

    /** Thrown by a handler to answer with an error code. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    /** The seed file's form. */
    static class Seed {
        Map<String, String> sysParams;
        List<Mind> minds;
        List<User> users;
    }

    static class User {
        long uid;
        long phone;
        String pwd;
        String nickName;
        String head;
        int grander;
        transient String token;
        transient boolean loggedIn;
    }

    static class Mind {
        String id;
        String name;
        String pic;
        double price;
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    final Seed seed;
    private final File seedDir;
    private final AtomicLong ids = new AtomicLong(100000);

    /**
     * Starts the server on a free port of 127.0.0.1.
     *
     * @param shopUrl the shop server's base URL, handed out as system parameter 4
     */
    public static AppServer start(File seedDir, String shopUrl) throws IOException {
        AppServer server = new AppServer(seedDir, shopUrl);
        server.http.start();
        return server;
    }

    private AppServer(File seedDir, String shopUrl) throws IOException {
        this.seedDir = seedDir;
        seed = readSeed("app-seed.json", Seed.class);
        seed.sysParams.put("4", shopUrl);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/app/", exchange -> {
            byte[] answer;
            int status = 200;
            try {
                Handler handler = handlers.get(exchange.getRequestURI().getPath().substring("/app".length()));
                if (handler == null) {
                    status = 404;
                    answer = new byte[0];
                } else {
                    answer = handler.handle(readAll(exchange.getRequestBody())).toByteArray();
                }
            } catch (Fail f) {
                status = 400;
                answer = ProLang.ProInt.newBuilder().setValue(f.code).build().toByteArray();
            } catch (Exception e) {
                status = 500;
                answer = ProLang.ProInt.newBuilder().setValue(500).build().toByteArray();
            }
            exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        SysPaths.register(this);
        UserPaths.register(this);
        TopicPaths.register(this);
        FriendPaths.register(this);
        MessagePaths.register(this);
        ClubPaths.register(this);
        OrderPaths.register(this);
        WalletPaths.register(this);
        MinePaths.register(this);
    }

    /** The base URL the app is pointed at (host.properties' URL). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app";
    }

    /** Reads an area's seed file (JSON) from beside this file. */
    <T> T readSeed(String name, Class<T> type) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(seedDir, name).toPath()),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }

    /** A new id for anything the server creates. */
    long nextId() {
        return ids.incrementAndGet();
    }

    User user(long uid) {
        for (User u : seed.users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    /** The user a request names by uid and token; a token that is not the user's current one is refused. */
    User auth(long uid, String token) throws Fail {
        User u = user(uid);
        if (u == null || u.token == null || !u.token.equals(token)) {
            throw new Fail(401);
        }
        return u;
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
