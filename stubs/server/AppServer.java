/*
 * Replacement for the app server, which cannot be had: a small HTTP server on 127.0.0.1 that answers the
 * paths of com.teldalin.meipei.protobuf.ProtoRequest. It reads each request message and writes the response
 * message that MessagePresenter parses, on state it keeps in memory (seeded from app-seed.json and the areas'
 * *.json files beside this file). An error is an HTTP 400 whose body is a ProLang.ProInt holding the error code, as
 * DataCommand.onErrorResponse reads it. Pictures uploaded to /api/sys/picUpload (raw bytes, not protobuf) are kept in
 * memory and served back under /app/pic/, the image base handed out as system parameter 1, where each picture name
 * that the seed files hand out is a plain PNG of one colour made from the name.
 */
package server;

import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teldalin.meipei.protobuf.pb.ProLang;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** Upload signs handed out by /api/sys/picCloud, and the pictures uploaded with them (name -> bytes). */
    final Set<String> uploadSigns = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** The picture names the seed files hand out; each is served as one solid colour of its own. */
    private final Set<String> seededPictures = ConcurrentHashMap.newKeySet();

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
        http.createContext("/app/api/sys/picUpload", this::picUpload);
        http.createContext("/app/pic/", this::picture);
        // The image base (system parameter 1) is where this server serves the uploaded pictures.
        seed.sysParams.put("1", url() + "/pic");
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
        String text = new String(Files.readAllBytes(new File(seedDir, name).toPath()), StandardCharsets.UTF_8);
        Matcher pic = Pattern.compile("[\\w.-]+\\.(png|jpg)").matcher(text);
        while (pic.find()) {
            seededPictures.add(pic.group());
        }
        return new Gson().fromJson(text, type);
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

    /**
     * The picture upload (not protobuf): the raw bytes, with a sign from /api/sys/picCloud in the Authorization
     * header; answers the picture's name under the image base as plain text, 401 without a valid sign.
     */
    private void picUpload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String sign = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] answer;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod()) || sign == null || !uploadSigns.contains(sign)) {
            status = 401;
            answer = new byte[0];
        } else if (body.length == 0) {
            status = 400;
            answer = new byte[0];
        } else {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String name = "p" + nextId() + (type != null && type.contains("png") ? ".png" : ".jpg");
            pictures.put(name, body);
            answer = name.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** GET /app/pic/NAME: an uploaded picture; what follows NAME (the app's size suffix) is ignored. */
    private void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app/pic/".length());
        int jpg = path.indexOf(".jpg");
        int png = path.indexOf(".png");
        int end = jpg < 0 || (png >= 0 && png < jpg) ? png : jpg;
        String name = end < 0 ? "" : path.substring(0, end + 4);
        byte[] data = pictures.get(name);
        if (data == null && seededPictures.contains(name)) {
            int h = name.hashCode() * 0x9E3779B9;
            int rgb = Color.HSBtoRGB((h >>> 20) / 4096f, 0.3f + (h >>> 12 & 0xff) / 512f, 0.6f + (h & 0xff) / 700f);
            data = ShopServer.picture(String.format("#%06x", rgb & 0xffffff));
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", data[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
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
