/*
 * Working replacement of the shop's server (the real backend can't be had here). It answers each form POST
 * to api/<name> with HTTP 200 and {"code":..,"reason":..,"result":..,"data":..} in the shapes the app reads,
 * doing the work on its state, which starts from stubs/server/seed.json. Image paths answer a blank PNG and
 * the H5 pages under h5/ a plain HTML page. Run alone: see the README.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {
    /** One endpoint: the form fields in, the whole answer out. */
    public interface Endpoint {
        JsonObject answer(Map<String, String> form);
    }

    private static final byte[] BLANK_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
    static final Gson GSON = new Gson();

    /** The server's state: the seed data, changed as the app asks. */
    public final JsonObject db;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    public ShopServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        new CommonApi(this);
        new GoodsApi(this);
        new AccountApi(this);
        new ManageApi(this);
        new UserApi(this);
        new CartApi(this);
        new DetailApi(this);
        new AddressApi(this);
        new HomeApi(this);
        new OrderApi(this);
        new PayApi(this);
    }

    private static File seedFile() {
        File file = new File("stubs/server/seed.json");
        return file.exists() ? file : new File(System.getProperty("user.dir"), "../stubs/server/seed.json");
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app posts to, with a trailing "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The user the form's token names (or, without a token, its yhbm), or null. */
    public JsonObject user(Map<String, String> form) {
        String key = form.containsKey("token") ? "token" : "yhbm";
        String value = form.get(key);
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (value != null && !value.isEmpty() && value.equals(user.getAsJsonObject().get(key).getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put("/api/" + name, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint != null && "POST".equals(exchange.getRequestMethod())) {
                JsonObject answer;
                synchronized (this) {
                    answer = endpoint.answer(form(exchange.getRequestBody()));
                }
                send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/h5/")) {
                send(exchange, 200, "text/html;charset=utf-8",
                        ("<html><body><h1>" + path.substring(4) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", BLANK_PNG);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A success with data. */
    public static JsonObject ok(Object data) {
        JsonObject answer = reply(200, "成功");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return answer;
    }

    /** A success that carries no data. */
    public static JsonObject ok() {
        return reply(200, "成功");
    }

    /** A refusal with its code and reason. */
    public static JsonObject fail(int code, String reason) {
        return reply(code, reason);
    }

    private static JsonObject reply(int code, String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("reason", reason);
        answer.addProperty("result", code == 200 ? "SUCCESS" : "FAIL");
        return answer;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("shop server listening on " + server.baseUrl());
    }
}
