/*
 * Stand-in for the outside SMS gateway that Protocol.sendSmsBy posts to: a small HTTP server on 127.0.0.1 taking
 * the TemplateSMS request (POST .../Accounts/SID/SMS/TemplateSMS?sig=..., an Authorization header and a JSON body
 * with appId, to, templateId and datas) and answering it as sent; a request missing any of these is refused with
 * HTTP 400. The app reaches it through host.properties' SMS key (ServerConstants). Sent messages are kept.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGateway {
    private final HttpServer http;
    /** The bodies of the messages sent, oldest first. */
    public final List<JsonObject> sent = new CopyOnWriteArrayList<>();

    public static SmsGateway start() throws IOException {
        SmsGateway gateway = new SmsGateway();
        gateway.http.start();
        return gateway;
    }

    private SmsGateway() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::templateSms);
    }

    /** The gateway's address (host.properties' SMS). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void templateSms(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        JsonObject sms = null;
        try {
            sms = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            // not JSON: refused below
        }
        // Only the presence of the sig query and the Authorization header is checked, not their
        // values, so any signature passes here; the real gateway verifies both against the
        // account's credentials and refuses a wrong one.
        boolean ok = "POST".equals(exchange.getRequestMethod())
                && exchange.getRequestURI().getPath().matches("/2013-12-26/Accounts/[^/]+/SMS/TemplateSMS")
                && query != null && query.matches("sig=.+")
                && exchange.getRequestHeaders().getFirst("Authorization") != null
                && sms != null && sms.has("appId") && sms.has("templateId")
                && sms.has("to") && !sms.get("to").getAsString().isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", ok ? "000000" : "160000");
        if (ok) {
            // No text message goes out: an accepted request is only kept in sent.
            sent.add(sms);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(ok ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
