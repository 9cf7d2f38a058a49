// Backend replacement for the app's server (stubs/server): a JDK HttpServer on 127.0.0.1 answering the app's
// "<path>.ashx" multipart POSTs from its own store (seeded from /backend/seed.json), and GET /img/<name>.png
// (generated images), /files/<name> (uploads, update file), /page/<kind>/<id> (HTML for links).
// It sends no SMS: each sign-in code is written to the log ("SMS code for PHONE: CODE").
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One app request: its form fields, file parts, the base URL seen by the client and the signed-in user. */
    static final class Req {
        final Map<String, String> p;
        final List<Multipart.Part> files;
        final String base;
        Store.User user;

        Req(Multipart m, String base) {
            this.p = m.fields;
            this.files = m.files;
            this.base = base;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The 1-based "Pages" parameter; anything below 1 is page 1. */
        int page() {
            return Math.max(1, i("Pages", 1));
        }
    }

    /** The reply that the app's AppResponse reads; Results is sent as a JSON string. */
    static final class Reply {
        final int status;
        final String message;
        final JsonElement results;

        Reply(int status, String message, JsonElement results) {
            this.status = status;
            this.message = message;
            this.results = results;
        }

        static Reply ok(Object results) {
            return ok("", results);
        }

        static Reply ok(String message, Object results) {
            return new Reply(0, message, results == null ? new JsonArray() : GSON.toJsonTree(results));
        }

        /** A failure the app shows as a toast: Status 1 and the message. */
        static Reply err(String message) {
            return new Reply(1, message, new JsonArray());
        }
    }

    /** Rows of one 1-based page of 10. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * 10);
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] NOT_FOUND = "not found".getBytes(StandardCharsets.UTF_8);
    /** Keys whose relative values ("img/x.png", "files/y", "page/...") are made absolute with the base URL. */
    static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList(
            "Pic", "PicPath", "FilePath", "ImgUrl", "Url", "JumpUrl", "MdUrl"));
    /** Paths that answer without a signed-in user. */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "Pub/MobileServices.ashx", "Pub/Banner.ashx", "Pub/Version.ashx", "Custom/Login.ashx", "Custom/Register.ashx",
            "Custom/Articles/List.ashx", "Custom/Articles/Pfjt.ashx", "Custom/Lawyer/List.ashx", "Custom/Lawyer/Detail.ashx",
            "Custom/WebList/Detail.ashx", "Custom/WebList/List.ashx", "Custom/Tj/BrokerOrg.ashx", "Custom/Tj/Broker.ashx",
            "Custom/Tj/BrokerDetail.ashx"));

    final Store store;
    final Path uploadDir;
    final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("/backend/seed.json is not on the class path");
            }
            store = new Store(in);
        }
        uploadDir = Files.createTempDirectory("backend-files");
        Files.write(uploadDir.resolve(InfoApi.updateFileName(store)),
                "Update package placeholder served by the backend replacement.\n".getBytes(StandardCharsets.UTF_8));
        new UserApi(this).register();
        new InfoApi(this).register();
        new OrderApi(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] left = uploadDir.toFile().listFiles();
        if (left != null) {
            for (File f : left) {
                f.delete();
            }
        }
        uploadDir.toFile().delete();
    }

    /** The sign-in code last made for the phone and not yet used, or null (the same code is in the log). */
    public String smsCode(String phone) {
        synchronized (store) {
            String[] c = store.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    /** Saves an uploaded part under a fresh name in the upload folder and returns its path "files/NAME". */
    String save(Multipart.Part part) throws IOException {
        String name = store.digits(12) + extension(part);
        Files.write(uploadDir.resolve(name), part.data);
        return "files/" + name;
    }

    private static String extension(Multipart.Part part) {
        String n = part.fileName == null ? "" : part.fileName;
        int dot = n.lastIndexOf('.');
        if (dot >= 0 && n.length() - dot <= 6 && n.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            return n.substring(dot).toLowerCase();
        }
        // some callers send the content type as the file name
        String t = (n.contains("/") ? n : part.contentType).toLowerCase();
        byte[] d = part.data;
        if (t.contains("png") || d.length > 3 && d[0] == (byte) 0x89 && d[1] == 'P') {
            return ".png";
        }
        if (t.contains("jpeg") || t.contains("jpg") || d.length > 2 && d[0] == (byte) 0xFF && d[1] == (byte) 0xD8) {
            return ".jpg";
        }
        return t.contains("pdf") ? ".pdf" : ".bin";
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else if ("POST".equals(ex.getRequestMethod()) && routes.containsKey(path)) {
                Req req = new Req(Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody()), base);
                String json;
                int status;
                synchronized (store) {
                    Store.User u = store.users.get(req.i("Uid", -1));
                    req.user = u != null && u.SignKey != null && u.SignKey.equals(req.s("SignKey")) ? u : null;
                    Reply reply = req.user == null && !PUBLIC.contains(path)
                            ? new Reply(-1, "登录已失效，请重新登录", new JsonArray()) : routes.get(path).handle(req);
                    status = reply.status;
                    JsonObject out = new JsonObject();
                    out.addProperty("Status", reply.status);
                    out.addProperty("Message", reply.message);
                    out.addProperty("Results", GSON.toJson(absolute(reply.results.deepCopy(), base)));
                    json = GSON.toJson(out);
                }
                System.out.println("[backend] POST /" + path + " " + req.p.keySet() + " files=" + req.files.size()
                        + " -> Status " + status);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> 404");
                send(ex, 404, "text/plain", NOT_FOUND);
            }
        } catch (Exception e) {
            System.out.println("[backend] /" + path + " failed: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absolute(x, base);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && !v.getAsString().isEmpty()
                        && !v.getAsString().contains("://")) {
                    en.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
                } else if (!(v instanceof JsonNull)) {
                    absolute(v, base);
                }
            }
        }
        return e;
    }

    private void get(HttpExchange ex, String path) throws IOException {
        System.out.println("[backend] GET /" + path);
        if (path.matches("img/[\\w-]+\\.png")) {
            send(ex, 200, "image/png", image(path.substring(4, path.length() - 4)));
        } else if (path.matches("files/[\\w.-]+") && Files.isRegularFile(uploadDir.resolve(path.substring(6)))) {
            Path f = uploadDir.resolve(path.substring(6));
            String type = Files.probeContentType(f);
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
        } else if (path.startsWith("page/") || path.startsWith("agreement/")) {
            String[] title;
            synchronized (store) {
                title = InfoApi.page(store, path.startsWith("page/") ? path.substring(5) : path);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title[0] + "</title></head><body><h3>"
                    + title[0] + "</h3>" + title[1] + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", NOT_FOUND);
        }
    }

    /** A 320x200 PNG in one colour taken from the name, made once and kept. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, 320, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
