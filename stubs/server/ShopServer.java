/*
 * Replacement for the shop server, which cannot be had: a small HTTP server on 127.0.0.1 that answers the JSON
 * paths of com.teldalin.meipei.http.util.HttpUrlUtil (goods types, goods lists by type and page, goods info,
 * search by name, comments and replies, the joke list) in the form the app's parsers (http/parser/*) read. State
 * is kept in memory, seeded from shop.json beside this file; its pictures are plain PNGs of the colour the seed
 * gives. Its base URL is what the app server hands out as system parameter 4.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {
    /** Goods and comments per page; pages count from 0 (curPage), the joke pages from 1. */
    static final int PAGE_SIZE = 10;

    /** The seed file's form; the goods' picture fields hold names of "pictures". */
    static class Seed {
        List<Type> types;
        List<Good> goods;
        Map<String, String> pictures;
        List<Comment> comments;
        List<Comment> twoComments;
        List<Joke> jokes;
    }

    static class Type {
        String typeId;
        String typeName;
    }

    /** A goods as GoodsBean reads it; every value is text. */
    static class Good {
        String goodId;
        String goodName;
        String typeId;
        String keyWord;
        String price;
        String popular;
        String picture1;
        String picture2;
        String picture3;
        String picContent;
        String goodParam;
        String state;
        String goodNo;
        String createTime;
        String toPrice;
        String postage;
        String common;
    }

    /** A comment (GoodComment) or a reply (GoodTwoComment, with cid the comment it answers). */
    static class Comment {
        String commentId;
        String cid;
        String goodId;
        String userId;
        String userName;
        String userPic;
        String comment;
        String createTime;
    }

    static class Joke {
        String comment_author_email;
        String comment_content;
    }

    private interface Handler {
        JsonObject handle(Map<String, String> params);
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Seed seed;
    private final Gson gson = new Gson();
    private long ids;

    /** Starts the server on a free port of 127.0.0.1, seeded from seedDir/shop.json. */
    public static ShopServer start(File seedDir) throws IOException {
        ShopServer server = new ShopServer(seedDir);
        server.http.start();
        return server;
    }

    /** The base URL (system parameter 4); the paths of HttpUrlUtil follow it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/shop";
    }

    private ShopServer(File seedDir) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(seedDir, "shop.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        ids = System.currentTimeMillis();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/shop", this::serve);

        handlers.put("/api/good/findAllType", p -> ok(gson.toJsonTree(seed.types)));
        handlers.put("/api/good/findGoodInfo", p -> {
            List<Good> found = new ArrayList<>();
            for (Good g : seed.goods) {
                if ("1".equals(g.state) && g.typeId.equals(p.get("type"))) {
                    found.add(g);
                }
            }
            return ok(goods(page(found, p.get("curPage"))));
        });
        handlers.put("/api/good/findByGoodName", p -> {
            String name = p.get("goodName") == null ? "" : p.get("goodName").trim();
            List<Good> found = new ArrayList<>();
            for (Good g : seed.goods) {
                if ("1".equals(g.state) && !name.isEmpty()
                        && (g.goodName.contains(name) || (g.keyWord != null && g.keyWord.contains(name)))) {
                    found.add(g);
                }
            }
            return ok(goods(page(found, p.get("curPage"))));
        });
        handlers.put("/api/good/getGoodInfo", p -> {
            Good g = good(p.get("goodId"));
            return g == null ? fail(404, "商品不存在") : ok(good(g));
        });
        handlers.put("/api/comment/findComment", p -> {
            // the page's comments, newest first, with the replies to them
            List<Comment> comments = new ArrayList<>();
            for (Comment c : seed.comments) {
                if (c.goodId.equals(p.get("goodId"))) {
                    comments.add(0, c);
                }
            }
            comments = page(comments, p.get("curPage"));
            List<Comment> replies = new ArrayList<>();
            for (Comment r : seed.twoComments) {
                for (Comment c : comments) {
                    if (c.commentId.equals(r.cid)) {
                        replies.add(r);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("comment", gson.toJsonTree(comments));
            data.add("two_comment", gson.toJsonTree(replies));
            return ok(data);
        });
        handlers.put("/api/comment/pubComment", p -> {
            if (good(p.get("goodId")) == null) {
                return fail(404, "商品不存在");
            }
            return publish(p, null, seed.comments);
        });
        handlers.put("/api/comment/pubTwoComment", p -> {
            for (Comment c : seed.comments) {
                if (c.commentId.equals(p.get("cid"))) {
                    return publish(p, c, seed.twoComments);
                }
            }
            return fail(404, "评论不存在");
        });
    }

    /** Answers code 200 and no data, as WriteCommentActivity reads a published comment. */
    private JsonObject publish(Map<String, String> p, Comment parent, List<Comment> to) {
        String text = p.get("comment");
        if (text == null || text.trim().isEmpty() || p.get("userId") == null) {
            return fail(400, "评论内容不能为空");
        }
        Comment c = new Comment();
        c.commentId = String.valueOf(++ids);
        c.cid = parent == null ? null : parent.commentId;
        c.goodId = parent == null ? p.get("goodId") : parent.goodId;
        c.userId = p.get("userId");
        c.userName = p.get("userName");
        c.userPic = p.get("userPic");
        c.comment = text;
        c.createTime = String.valueOf(System.currentTimeMillis() / 1000);
        to.add(c);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "评论成功");
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring("/shop".length());
            Map<String, String> params = new HashMap<>();
            form(exchange.getRequestURI().getRawQuery(), params);
            form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            if (path.startsWith("/pic/") && seed.pictures.containsKey(path.substring(5))) {
                answer = picture(seed.pictures.get(path.substring(5)));
                type = "image/png";
            } else if (path.isEmpty()) {
                // the joke list: its query string follows the base URL itself
                answer = jokes(params.get("page")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (handlers.containsKey(path)) {
                synchronized (this) {
                    answer = handlers.get(path).handle(params).toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                answer = new byte[0];
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = new byte[0];
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The joke list as JokeParser reads it: status "ok" and the page's jokes under "comments". */
    private JsonObject jokes(String page) {
        int from = (parse(page, 1) - 1) * PAGE_SIZE;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", from < 0 ? "error" : "ok");
        answer.add("comments", gson.toJsonTree(from < 0 ? new ArrayList<Joke>() : page(seed.jokes, from / PAGE_SIZE)));
        return answer;
    }

    private Good good(String goodId) {
        for (Good g : seed.goods) {
            if (g.goodId.equals(goodId)) {
                return g;
            }
        }
        return null;
    }

    /** A goods with its picture names made into URLs of this server. */
    private JsonObject good(Good g) {
        JsonObject o = gson.toJsonTree(g).getAsJsonObject();
        for (String key : new String[]{"picture1", "picture2", "picture3", "picContent"}) {
            if (o.has(key)) {
                o.addProperty(key, url() + "/pic/" + o.get(key).getAsString());
            }
        }
        return o;
    }

    private JsonArray goods(List<Good> list) {
        JsonArray array = new JsonArray();
        for (Good g : list) {
            array.add(good(g));
        }
        return array;
    }

    private static <T> List<T> page(List<T> list, String curPage) {
        return page(list, parse(curPage, 0));
    }

    private static <T> List<T> page(List<T> list, int curPage) {
        int from = curPage * PAGE_SIZE;
        if (from < 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static JsonObject ok(com.google.gson.JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    static byte[] picture(String colour) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int parse(String number, int otherwise) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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
