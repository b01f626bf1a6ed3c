/*
 * Stand-in for the app's backend and H5 host, which can't be had here: the REST API at
 * HttpApiParams.SERVER_ADDRESS (served under /rop/api/, the Retrofit interfaces in http/api and
 * module/../api) and the H5 host at BASE_H5_URL (/app.html with any hash route, /agreement.html,
 * /serviceAgreement.html). It runs on the JDK's com.sun.net.httpserver over loopback and keeps its
 * state in memory; tests and the start command seed it through the methods below.
 * Every API reply is the envelope {status:"success"|"fail", msg, data, errorCode}. An endpoint that
 * needs login answers errorCode "401" (HTTP 200, so both HttpCallBack and HttpResultCallback see it)
 * when the Authorization header holds no token the server knows.
 */
package com.dorretor.xhj.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** Path of the API under the server root, as in SERVER_ADDRESS. */
    public static final String API_PATH = "/rop/api/";

    /** The active ad, in the shape of com.dorretor.xhj.bean.XhjAdBean. */
    public static class Ad {
        public int id;
        public String fileUrl;
        public String h5Url;
        /** 0/2 open h5Url, 1 open menuInfo, 3 mall, 4 housekeeper shop, 5 none. */
        public int jumpType;
        /** 0 anyone, 1 login, 2 login and a bound house, 3 "building". */
        public int authorityType;
        /** A menu in the shape of com.dorretor.xhj.bean.MenuBean, for jumpType 1. */
        public Map<String, Object> menuInfo;
        /** Server side only: the app version (header "version") the ad is for; null for every version. */
        public transient String appVersion;
    }

    private static class Account {
        final long id;
        final String token;
        final String phone;
        String nickName;

        Account(long id, String token, String phone) {
            this.id = id;
            this.token = token;
            this.phone = phone;
        }
    }

    private interface Route {
        Object reply(HttpExchange ex, Account account, JsonObject body, Map<String, String> query) throws Failure;
    }

    private static class Failure extends Exception {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JsonObject> versions = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    /** Uploaded and seeded files by name, served at /files/<name>. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Ad ad;
    private long nextAccountId = 1;
    private HttpServer http;

    public BackendServer() {
        route("POST", "platform/app/ad/management/getActiviedAd", false, (ex, acc, body, q) -> activeAd(ex, body));
        route("POST", "platform/event/statistics/add", false, (ex, acc, body, q) -> addEvent(acc, body));
        route("GET", "platform/version/latest", false, (ex, acc, body, q) -> latestVersion(q.get("platform")));
        route("GET", "customer/user/info", true, (ex, acc, body, q) -> userInfo(acc));
        route("GET", "platform/app/menu/item", true, (ex, acc, body, q) -> menuItem(q.get("id")));
        route("POST", "platform/comm/oss/upload", false, (ex, acc, body, q) -> upload(ex));
    }

    private void route(String method, String path, boolean login, Route route) {
        routes.put(method + " " + path, route);
        needsLogin.put(method + " " + path, login);
    }

    // ---- start / stop / addresses ----

    /** Starts on the loopback address; port 0 takes a free one. */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root of this server, e.g. for BASE_H5_URL (no trailing slash). */
    public String h5Url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /** Base URL of the API, for SERVER_ADDRESS (ends with a slash, as Retrofit needs). */
    public String apiUrl() {
        return h5Url() + API_PATH;
    }

    /** Points the app's address settings (HttpApiParams) at this server. */
    public void pointApp() {
        com.dorretor.xhj.common.http.HttpApiParams.SERVER_ADDRESS = apiUrl();
        com.dorretor.xhj.common.http.HttpApiParams.BASE_H5_URL = h5Url();
        com.dorretor.xhj.common.http.HttpApiParams.RELEASE_BASE_H5_HTTP = h5Url();
        com.dorretor.xhj.common.http.HttpApiParams.TEST_BASE_H5_HTTP = h5Url();
        com.dorretor.xhj.common.http.HttpApiParams.XIEYI_RELEASE = h5Url() + "/agreement.html";
        com.dorretor.xhj.common.http.HttpApiParams.XIEYI_USER = h5Url() + "/serviceAgreement.html";
    }

    // ---- seeding and reading the state ----

    /** A logged-in account known by its access token (the Authorization header). Returns its id. */
    public synchronized long addAccount(String token, String phone) {
        Account account = new Account(nextAccountId++, token, phone);
        account.nickName = phone;
        accounts.put(token, account);
        return account.id;
    }

    /** Forgets a token: its next request to an endpoint that needs login gets "401". */
    public synchronized void removeAccount(String token) {
        accounts.remove(token);
    }

    /** The active ad; null for none. */
    public synchronized void setAd(Ad ad) {
        this.ad = ad;
    }

    /** The latest version of "android" or "h5"; an android version names its APK on this server. */
    public synchronized void setLatestVersion(String platform, int version, String versionName, String versionMemo, int mustUpgrade) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("versionName", versionName);
        v.addProperty("versionMemo", versionMemo);
        v.addProperty("mustUpgrade", mustUpgrade);
        v.addProperty("platform", platform);
        v.addProperty("deleted", false);
        String now = Instant.now().toString();
        v.addProperty("createdAt", now);
        v.addProperty("updatedAt", now);
        versions.put(platform, v);
    }

    /** The statistics events recorded so far ({bussinessId, type, bussinessType, accountId}), oldest first. */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    /** How many clicks the ad with this id has had. */
    public synchronized int adClicks(int adId) {
        int n = 0;
        for (Map<String, Object> e : events) {
            if (Integer.valueOf(adId).equals(e.get("bussinessId")) && Integer.valueOf(0).equals(e.get("bussinessType"))) n++;
        }
        return n;
    }

    /** A file served at /files/name (an image a page shows, say); returns its address. */
    public synchronized String addFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return h5Url() + "/files/" + name;
    }

    /** The bytes of a served file; null when there is none by that name. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- endpoints ----

    /** Keeps each part named "file" of the multipart form under a new name; answers [{fileName, fileUrl}]. */
    private Object upload(HttpExchange ex) throws Failure {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Failure("400", "需要 multipart/form-data");
        String form;
        try (InputStream in = ex.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new Failure("400", e.getMessage());
        }
        List<Map<String, String>> saved = new ArrayList<>();
        for (String part : form.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            String head = part.substring(0, end);
            int fn = head.indexOf("filename=\"");
            String name = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
            String stored = (files.size() + 1) + "-" + name;
            files.put(stored, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("fileName", name);
            bean.put("fileUrl", h5Url() + "/files/" + stored);
            saved.add(bean);
        }
        if (saved.isEmpty()) throw new Failure("400", "没有文件");
        return saved;
    }

    private Object activeAd(HttpExchange ex, JsonObject body) {
        boolean ignoreVersion = body.has("ignoreVersion") && body.get("ignoreVersion").getAsBoolean();
        if (ad == null || ignoreVersion || ad.appVersion == null) return ad;
        return ad.appVersion.equals(ex.getRequestHeaders().getFirst("version")) ? ad : null;
    }

    private Object addEvent(Account account, JsonObject body) throws Failure {
        if (!body.has("bussinessId")) throw new Failure("400", "bussinessId 不能为空");
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("bussinessId", body.get("bussinessId").getAsInt());
        event.put("type", body.has("type") ? body.get("type").getAsInt() : null);
        event.put("bussinessType", body.has("bussinessType") ? body.get("bussinessType").getAsInt() : null);
        event.put("accountId", account == null ? null : account.id);
        events.add(event);
        return null;
    }

    private Object latestVersion(String platform) throws Failure {
        if (!"android".equals(platform) && !"h5".equals(platform)) throw new Failure("400", "platform 参数错误");
        JsonObject v = versions.get(platform);
        if (v == null || !"android".equals(platform)) return v;
        v = v.deepCopy();
        String apk = h5Url() + "/download/xhj-" + v.get("version").getAsInt() + ".apk";
        v.addProperty("android", apk);
        v.addProperty("android_direct_download_link", apk);
        v.addProperty("vsize", String.valueOf(apk(v).length));
        return v;
    }

    /** A menu the server knows (for now the active ad's menuInfo), looked up by its id. */
    private Object menuItem(String id) throws Failure {
        if (ad == null || ad.menuInfo == null || !String.valueOf(ad.menuInfo.get("id")).equals(id)) {
            throw new Failure("404", "菜单不存在");
        }
        return ad.menuInfo;
    }

    private Object userInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", account.id);
        info.put("account", account.phone);
        info.put("phone", account.phone);
        info.put("nickName", account.nickName);
        info.put("bindedPhone", account.phone != null);
        return info;
    }

    // ---- HTTP ----

    private byte[] apk(JsonObject v) {
        return ("xhj android " + v.get("versionName").getAsString() + " (" + v.get("version").getAsInt() + ")\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API_PATH)) {
                api(ex, path.substring(API_PATH.length()));
            } else if (path.equals("/app.html") || path.equals("/agreement.html") || path.equals("/serviceAgreement.html")) {
                send(ex, 200, "text/html;charset=UTF-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(ex, path);
            } else if (path.startsWith("/files/") && file(path.substring(7)) != null) {
                send(ex, 200, "application/octet-stream", file(path.substring(7)));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized void api(HttpExchange ex, String path) throws IOException {
        String key = ex.getRequestMethod() + " " + path;
        Route route = routes.get(key);
        JsonObject reply = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope(reply, "fail", "接口不存在: " + key, null, "404");
        } else {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Account account = token == null ? null : accounts.get(token);
            if (needsLogin.get(key) && account == null) {
                envelope(reply, "fail", "登录状态已失效", null, "401");
            } else {
                try {
                    Object data = route.reply(ex, account, body(ex), query(ex.getRequestURI().getRawQuery()));
                    envelope(reply, "success", "操作成功", gson.toJsonTree(data), null);
                } catch (Failure f) {
                    envelope(reply, "fail", f.getMessage(), null, f.code);
                }
            }
        }
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void envelope(JsonObject reply, String status, String msg, JsonElement data, String errorCode) {
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        reply.addProperty("errorCode", errorCode);
    }

    private synchronized void download(HttpExchange ex, String path) throws IOException {
        JsonObject v = versions.get("android");
        if (v == null || !path.equals("/download/xhj-" + v.get("version").getAsInt() + ".apk")) {
            send(ex, 404, "text/plain;charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + path.substring(10) + "\"");
        send(ex, 200, "application/vnd.android.package-archive", apk(v));
    }

    private static String page(String path) {
        String title = path.equals("/agreement.html") ? "隐私政策" : path.equals("/serviceAgreement.html") ? "用户协议" : "主页";
        String script = path.equals("/app.html")
                ? "<script>function show(){document.getElementById('route').textContent=location.hash||'#/';}"
                + "window.onhashchange=show;show();</script>" : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p id=\"route\"></p>" + script + "</body></html>";
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) return new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server alone: {@code BackendServer [port]} (default: a free port); prints its addresses. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API (SERVER_ADDRESS): " + server.apiUrl());
        System.out.println("H5  (BASE_H5_URL):    " + server.h5Url());
    }
}
