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
import java.util.Random;
import java.util.UUID;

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

    /** An account; token is its session (null when logged out), openId the WeChat user bound to it. */
    private static class Account {
        final long id;
        String token;
        String phone;
        String nickName;
        String password;
        String openId;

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
    private final List<Account> accounts = new ArrayList<>();
    /** The SMS codes issued and not yet used, by phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> versions = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Random random = new Random();
    private Ad ad;
    private long nextAccountId = 1;
    private HttpServer http;

    public BackendServer() {
        route("POST", "platform/app/ad/management/getActiviedAd", false, (ex, acc, body, q) -> activeAd(ex, body));
        route("POST", "platform/event/statistics/add", false, (ex, acc, body, q) -> addEvent(acc, body));
        route("GET", "platform/version/latest", false, (ex, acc, body, q) -> latestVersion(q.get("platform")));
        route("GET", "customer/user/info", true, (ex, acc, body, q) -> userInfo(acc));
        route("GET", "platform/app/menu/item", true, (ex, acc, body, q) -> menuItem(q.get("id")));
        route("POST", "platform/comm/verification/code/send", false, (ex, acc, body, q) -> sendSmsCode(text(body, "phone")));
        route("POST", "customer/login/wechat", false, (ex, acc, body, q) -> wechatLogin(body));
        route("POST", "customer/binding/wechat", false, (ex, acc, body, q) -> wechatBind(body));
        route("POST", "customer/login/phone/check", false, (ex, acc, body, q) -> checkPhone(text(body, "phone")));
        route("POST", "customer/login/phone/password", false, (ex, acc, body, q) -> passwordLogin(body));
        route("POST", "platform/login/phone/verification/code", false, (ex, acc, body, q) -> codeLogin(body));
        route("POST", "customer/login/phone/password/set", true, (ex, acc, body, q) -> setPassword(acc, text(body, "password")));
        route("POST", "customer/logout", true, (ex, acc, body, q) -> logout(acc));
        route("POST", "customer/cancellation", true, (ex, acc, body, q) -> cancelAccount(acc, text(body, "verificationCode")));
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
        Account account = register(phone);
        account.token = token;
        return account.id;
    }

    /** Forgets a token: its next request to an endpoint that needs login gets "401". */
    public synchronized void removeAccount(String token) {
        Account account = accountWithToken(token);
        if (account != null) account.token = null;
    }

    /** A registered account, logged out, with a login password (null for none) and a WeChat openid (null for none). */
    public synchronized long addAccount(String phone, String password, String openId) {
        Account account = register(phone);
        account.password = password;
        account.openId = openId;
        return account.id;
    }

    /** The SMS code last sent to this phone and not used yet (what the person reads on the phone); null for none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The phone of the account that this token is the session of; null when no account has it. */
    public synchronized String phoneOfToken(String token) {
        Account account = accountWithToken(token);
        return account == null ? null : account.phone;
    }

    /** Whether an account with this phone is registered. */
    public synchronized boolean hasAccount(String phone) {
        return accountWithPhone(phone) != null;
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

    // ---- endpoints ----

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

    // ---- accounts: SMS codes, phone and WeChat sign-in, logout, cancellation ----

    private Object sendSmsCode(String phone) throws Failure {
        checkPhoneFormat(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": verification code " + code);
        return phone;
    }

    private Object checkPhone(String phone) throws Failure {
        checkPhoneFormat(phone);
        Account account = accountWithPhone(phone);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("phoneRegister", account != null);
        reply.put("passwordSet", account != null && account.password != null);
        return reply;
    }

    private Object passwordLogin(JsonObject body) throws Failure {
        Account account = accountWithPhone(text(body, "phone"));
        if (account == null || account.password == null || !account.password.equals(text(body, "password"))) {
            throw new Failure("400", "手机号或密码错误");
        }
        return signIn(account);
    }

    /** Signs in with an SMS code; a phone not registered yet gets its account here. */
    private Object codeLogin(JsonObject body) throws Failure {
        String phone = text(body, "phone");
        useSmsCode(phone, text(body, "verificationCode"));
        Account account = accountWithPhone(phone);
        if (account == null) account = register(phone);
        return signIn(account);
    }

    /** A WeChat user bound to an account signs in; one not bound yet gets back its openId, no phone and no token. */
    private Object wechatLogin(JsonObject body) throws Failure {
        String openId = text(body, "openId");
        if (openId == null || openId.isEmpty() || text(body, "accessToken") == null) throw new Failure("400", "微信授权信息不能为空");
        for (Account account : accounts) {
            if (openId.equals(account.openId)) return signIn(account);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("openId", openId);
        reply.put("bindedPhone", false);
        return reply;
    }

    /** Binds the WeChat user to the phone's account (made when the phone is new), checked by its SMS code. */
    private Object wechatBind(JsonObject body) throws Failure {
        String openId = text(body, "openId");
        if (openId == null || openId.isEmpty()) throw new Failure("400", "微信授权信息不能为空");
        String phone = text(body, "phone");
        useSmsCode(phone, text(body, "verificationCode"));
        Account account = accountWithPhone(phone);
        if (account == null) account = register(phone);
        account.openId = openId;
        return signIn(account);
    }

    private Object setPassword(Account account, String password) throws Failure {
        if (password == null || !password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]{8,}$")) {
            throw new Failure("400", "密码须为8位以上字母和数字组合");
        }
        account.password = password;
        return null;
    }

    private Object logout(Account account) {
        account.token = null;
        return null;
    }

    private Object cancelAccount(Account account, String code) throws Failure {
        useSmsCode(account.phone, code);
        accounts.remove(account);
        return null;
    }

    /** A new session token for the account, and the account as the app's AccountBean. */
    private Map<String, Object> signIn(Account account) {
        account.token = "t" + UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", account.id);
        bean.put("accessToken", account.token);
        bean.put("account", account.phone);
        bean.put("phone", account.phone);
        bean.put("nickName", account.nickName);
        bean.put("openId", account.openId);
        bean.put("bindedPhone", account.phone != null);
        bean.put("passwordSet", account.password != null);
        return bean;
    }

    private void useSmsCode(String phone, String code) throws Failure {
        checkPhoneFormat(phone);
        if (code == null || code.isEmpty()) throw new Failure("400", "验证码不能为空");
        if (!code.equals(smsCodes.get(phone))) throw new Failure("400", "验证码错误");
        smsCodes.remove(phone);
    }

    private static void checkPhoneFormat(String phone) throws Failure {
        if (phone == null || phone.isEmpty()) throw new Failure("400", "手机号不能为空");
        if (!phone.matches("^1\\d{10}$")) throw new Failure("400", "手机号格式不正确");
    }

    private Account register(String phone) {
        Account account = new Account(nextAccountId++, null, phone);
        account.nickName = phone;
        accounts.add(account);
        return account;
    }

    private Account accountWithPhone(String phone) {
        for (Account account : accounts) {
            if (phone != null && phone.equals(account.phone)) return account;
        }
        return null;
    }

    private Account accountWithToken(String token) {
        for (Account account : accounts) {
            if (token != null && token.equals(account.token)) return account;
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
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
            Account account = accountWithToken(token);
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
