// Stand-in for the app's backend (the server behind network/KaServerApi), which no registry serves: a small
// HTTP server on 127.0.0.1 that answers every KaServerApi endpoint with the JSON the app's response classes
// read, computed from the state in KakaStore, and serves the media uploaded to it.
package com.lanredor.kaka.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * start() opens it on a free port and returns its base URL, which the app's server setting
 * (AppStores.serverEnvStore, the Env entity) is pointed at. The session is read from the
 * SESSIONID cookie; the app sends that cookie only to its own domains, so a request without it
 * uses the session last opened from the same device (the Uuid-Device header).
 * <p>
 * Seeding: seed(json) or the system property kaka.server.seed (a JSON file) adds users, e.g.
 * {"users":[{"phone":"+8613800000001","nickname":"Ann","friends":["+8613800000002"]}]};
 * login(phone) opens a session for a (new or seeded) user, for a run that starts signed in.
 */
public class KakaServer {

    interface Route {
        JsonElement handle(Req r) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int ec;

        ApiError(int ec, String em) {
            super(em);
            this.ec = ec;
        }
    }

    static final class Upload {
        String filename, contentType;
        byte[] bytes;
    }

    /** One request: its parameters (query, form and multipart text parts), files and caller. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final JsonObject extra = new JsonObject();
        String device, session;
        KakaStore.UserRec user;

        String s(String key) {
            return params.get(key);
        }

        long l(String key, long def) {
            try {
                return Long.parseLong(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        long me() {
            return user.id;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static KakaServer running;

    final KakaStore store = new KakaStore();
    final Map<String, Route> open = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    HttpServer http;
    String baseUrl;

    /** Starts the stand-in once per process on a free port of 127.0.0.1; returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                KakaServer server = new KakaServer();
                server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.http.createContext("/", server::serve);
                server.http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "kaka-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.http.start();
                server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
                running = server;
                System.out.println("[kaka-server] backend stand-in at " + server.baseUrl);
                String seed = System.getProperty("kaka.server.seed");
                if (seed != null && !seed.isEmpty()) {
                    seed(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(seed)), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /**
     * Adds the users (and their friendships), the feed's banners ({id, bgImage, goto, ratio}), its flash topics
     * (flash_topics: {theme, bannerTitle, playIntroduce}), whether the topic sheet offers WeChat (wx_quick_entrance), the intro
     * video's address (intro_video_url), the camera's effects, the offered update (app_update, null for none) and the
     * settings sheet's links (setting_links) of a seed document; returns how many users it added.
     */
    public static int seed(String json) {
        KakaServer server = running;
        JsonObject doc = JsonParser.parseString(json).getAsJsonObject();
        int added = 0;
        synchronized (server.store) {
            JsonArray users = doc.has("users") ? doc.getAsJsonArray("users") : new JsonArray();
            for (JsonElement e : users) {
                JsonObject o = e.getAsJsonObject();
                String phone = KakaStore.e164(o.get("phone").getAsString(), null);
                KakaStore.UserRec u = server.store.userByPhone(phone);
                if (u == null) {
                    u = server.store.createUser(phone, str(o, "nickname"));
                    u.avatar = server.seedAvatar();
                    added++;
                }
                if (o.has("gender")) {
                    u.gender = o.get("gender").getAsInt();
                }
                if (o.has("location")) {
                    u.location = str(o, "location");
                }
            }
            for (JsonElement e : users) {
                JsonObject o = e.getAsJsonObject();
                KakaStore.UserRec u = server.store.userByPhone(KakaStore.e164(o.get("phone").getAsString(), null));
                if (o.has("friends")) {
                    for (JsonElement f : o.getAsJsonArray("friends")) {
                        KakaStore.UserRec other = server.store.userByPhone(KakaStore.e164(f.getAsString(), null));
                        if (other != null && other != u) {
                            server.store.makeFriends(u.id, other.id);
                        }
                    }
                }
            }
            if (doc.has("intro_video_url")) {
                server.store.introVideoUrl = str(doc, "intro_video_url");
            }
            if (doc.has("app_update")) {
                server.store.appUpdate = doc.get("app_update").isJsonNull() ? null : doc.getAsJsonObject("app_update");
            }
            if (doc.has("effects")) {
                // the camera's effect list: each {id, name, cover, type} is offered at CDN-style EFFECTS/ID.zip, served
                // from its "zip" (base64) when given, else missing (404)
                server.store.effects.clear();
                for (JsonElement e : doc.getAsJsonArray("effects")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    String id = str(o, "id");
                    if (o.has("zip")) {
                        KakaStore.MediaRec m = new KakaStore.MediaRec();
                        m.name = id;
                        m.bytes = java.util.Base64.getDecoder().decode(str(o, "zip"));
                        m.contentType = "application/zip";
                        server.store.media.put(id, m);
                        o.remove("zip");
                    }
                    o.addProperty("url", server.baseUrl + "effects/" + id + ".zip");
                    server.store.effects.add(o);
                }
            }
            if (doc.has("banners")) {
                doc.getAsJsonArray("banners").forEach(b -> server.store.banners.add(b.getAsJsonObject()));
            }
            if (doc.has("flash_topics")) {
                doc.getAsJsonArray("flash_topics").forEach(t -> server.store.flashTopics.add(t.getAsJsonObject()));
            }
            if (doc.has("wx_quick_entrance")) {
                server.store.wxQuickEntrance = doc.get("wx_quick_entrance").getAsBoolean();
            }
            if (doc.has("setting_links")) {
                // the settings sheet's link rows {title, goto}; one with a "page" (HTML) links to that page, served at PAGES/N.html
                for (JsonElement e : doc.getAsJsonArray("setting_links")) {
                    JsonObject o = e.getAsJsonObject();
                    String link = str(o, "goto");
                    if (o.has("page")) {
                        KakaStore.MediaRec m = new KakaStore.MediaRec();
                        m.name = "page" + server.store.settingLinks.size();
                        m.bytes = str(o, "page").getBytes(StandardCharsets.UTF_8);
                        m.contentType = "text/html; charset=utf-8";
                        server.store.media.put(m.name, m);
                        link = server.baseUrl + "pages/" + m.name + ".html";
                    }
                    server.store.settingLinks.add(new String[]{str(o, "title"), link});
                }
            }
        }
        return added;
    }

    /** Opens a session for the user with this phone (made if new): {uid, session}. */
    public static String[] login(String phone, String device) {
        KakaServer server = running;
        synchronized (server.store) {
            String e164 = KakaStore.e164(phone, null);
            KakaStore.UserRec u = server.store.userByPhone(e164);
            if (u == null) {
                u = server.store.createUser(e164, "");
            }
            return new String[]{String.valueOf(u.id), server.store.newSession(u, device)};
        }
    }

    /** The avatar of each user a seed adds, as registration gives one: a plain placeholder picture kept as uploaded media. */
    String seedAvatar() {
        KakaStore.MediaRec m = store.media.get("SEED-AVATAR");
        if (m == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, 0x4A90D9);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "jpg", jpeg);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            m = new KakaStore.MediaRec();
            m.name = "SEED-AVATAR";
            m.bytes = jpeg.toByteArray();
            m.contentType = "image/jpeg";
            store.media.put(m.name, m);
        }
        return m.name;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    KakaServer() {
        KakaRoutes.register(this);
    }

    // ---- HTTP ----
    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && serveMedia(ex, path)) {
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            }
            r.device = ex.getRequestHeaders().getFirst("Uuid-Device");
            r.session = cookieSession(ex.getRequestHeaders().getFirst("Cookie"));
            JsonObject reply;
            synchronized (store) {
                if (r.session == null && r.device != null) {
                    r.session = store.deviceSession.get(r.device);
                }
                r.user = store.userBySession(r.session);
                reply = answer(path, r);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject answer(String path, Req r) {
        Route route = open.get(path);
        boolean needsLogin = false;
        if (route == null) {
            route = routes.get(path);
            needsLogin = true;
        }
        int ec = 0;
        String em = "";
        JsonElement data = JsonNull.INSTANCE;
        if (route == null) {
            ec = 404;
            em = "接口不存在: " + path;
        } else if (needsLogin && r.user == null) {
            ec = 403;
            em = "需要登录";
        } else {
            try {
                data = route.handle(r);
            } catch (ApiError e) {
                ec = e.ec;
                em = e.getMessage();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ec", ec);
        o.addProperty("em", em);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("login_id", r.user == null ? 0 : r.user.id);
        o.addProperty("deviceId", r.device == null ? "" : r.device);
        o.addProperty("respTime", System.currentTimeMillis() / 1000.0);
        o.addProperty("isEncrypt", false);
        o.addProperty("isServerKey", 0);
        for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Uploaded media by name: v1/media/file/NAME, or a CDN-style path ending in NAME_x.webp / NAME.mp4 / NAME.zip (and seeded pages/NAME.html). */
    boolean serveMedia(HttpExchange ex, String path) throws IOException {
        String last = path.substring(path.lastIndexOf('/') + 1);
        String name = last.replaceAll("(_[A-Za-z]+)?\\.[A-Za-z0-9]+$", "");
        KakaStore.MediaRec m;
        synchronized (store) {
            m = store.media.get(name);
            if (m == null) {
                m = store.media.get(last);
            }
        }
        if (m == null) {
            if (path.startsWith("v1/media/file/") || path.startsWith("album/") || path.startsWith("moment/") || path.startsWith("effects/") || path.startsWith("pages/")) {
                send(ex, 404, "text/plain", new byte[0]);
                return true;
            }
            return false;
        }
        send(ex, 200, m.contentType, m.bytes);
        return true;
    }

    static String cookieSession(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("SESSIONID") && !kv[1].isEmpty()) {
                return kv[1];
            }
        }
        return null;
    }

    static void parseQuery(String q, Map<String, String> out) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = null, filename = null, ctype = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.contentType = ctype;
                    u.bytes = content;
                    r.files.put(name, u);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static String attr(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
