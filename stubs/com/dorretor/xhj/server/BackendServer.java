/*
 * Stand-in for the app's backend and H5 host, which can't be had here: the REST API at
 * HttpApiParams.SERVER_ADDRESS (served under /rop/api/, the Retrofit interfaces in http/api and
 * module/../api) and the H5 host at BASE_H5_URL (/app.html with any hash route, /agreement.html,
 * /serviceAgreement.html, and the files under /files/). It runs on the JDK's com.sun.net.httpserver over loopback and keeps its state in memory; tests seed it through the methods below, and the start
 * command and main() from a JSON file (load).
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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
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
    /** Where a spoken sentence leads, in the shape of com.dorretor.xhj.bean.JumpBean. */
    public static class Jump {
        /** "h5" or "native". */
        public String clientType;
        public String androidActivity;
        public String iosController;
        public String h5Url;
        public String extraParameter;
        public String navTitle;
        /** 0 anyone, 1 login, 2 login and a bound house. */
        public int authorityType;
    }

    private static class Account {
        final long id;
        String token;
        String phone;
        String nickName;
        String password;
        String openId;
        String photo, gender, email, paperCode;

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
    /** Uploaded and seeded files by name, served at /files/<name>. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Ad ad;
    /** The voice dialog's example sentences, in order. */
    public List<String> speakExamples = new ArrayList<>();
    /** Where each sentence the voice dialog sends leads. */
    public Map<String, Jump> jumps = new LinkedHashMap<>();
    private long nextAccountId = 1;
    private HttpServer http;

    public BackendServer() {
        route("POST", "platform/app/ad/management/getActiviedAd", false, (ex, acc, body, q) -> activeAd(ex, body));
        route("POST", "platform/event/statistics/add", false, (ex, acc, body, q) -> addEvent(acc, body));
        route("GET", "platform/version/latest", false, (ex, acc, body, q) -> latestVersion(q.get("platform")));
        route("GET", "customer/user/info", true, (ex, acc, body, q) -> withToken(acc));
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
        route("GET", "platform/jump/speak/example", false, (ex, acc, body, q) -> speakExamples);
        route("POST", "platform/jump", false, (ex, acc, body, q) -> jump(body));
        doorRoutes();
        houseRoutes();
        house2Routes();
        residentRoutes();
        mineRoutes();
        profileRoutes();
        mineOverviewRoutes();
        route("POST", "platform/feedback", true, (ex, acc, body, q) -> addFeedback(body));
        route("POST", "app/bill/list", true, (ex, acc, body, q) -> billList(text(body, "roomId")));
        route("POST", "app/bill/pay/discount/details", true, (ex, acc, body, q) -> discount(text(body, "roomId"), text(body, "periodType")));
        route("POST", "app/bill/pay", true, (ex, acc, body, q) -> pay(text(body, "roomId"), text(body, "periodType")));
        route("POST", "app/bill/invoice/can/apply", true, (ex, acc, body, q) -> invoice(text(body, "transationId"), false, body));
        route("POST", "app/bill/invoice/apply", true, (ex, acc, body, q) -> invoice(text(body, "transationId"), true, body));
        route("POST", "app/service/record/bill/details", true, (ex, acc, body, q) -> invoiceBill(text(body, "serialNumber")));
        route("POST", "app/order/create", true, (ex, acc, body, q) -> createOrder(body));
        route("POST", "platform/service/record/order/details", true, (ex, acc, body, q) -> order(text(body, "id")));
        route("POST", "platform/service/record/order/evaluate", true, (ex, acc, body, q) -> evaluate(body));
        route("POST", "platform/comm/oss/upload", false, (ex, acc, body, q) -> upload(ex));
        route("GET", "platform/housekeeper/shop", true, (ex, acc, body, q) -> housekeeperShop(q.get("type")));
        route("POST", "customer/youzan/login", true, (ex, acc, body, q) -> youzanLogin(acc));
        route("POST", "customer/youzan/getAuth", true, (ex, acc, body, q) -> youzanAuth(acc, false));
        route("POST", "customer/youzan/auth", true, (ex, acc, body, q) -> youzanAuth(acc, true));
        route("POST", "platform/search", true, (ex, acc, body, q) -> search(text(body, "key")));
        route("POST", "platform/mostRecentlyUsedMenu/save", true, (ex, acc, body, q) -> saveRecentMenu(acc, body));
        route("POST", "platform/news/list", true, (ex, acc, body, q) -> page(news(text(body, "type"), text(body, "commId"), null), body));
        route("POST", "platform/news/community/list", true, (ex, acc, body, q) -> page(news(null, null, text(body, "city")), body));
        route("POST", "platform/news/wheel", false, (ex, acc, body, q) -> news(text(body, "type"), text(body, "commId"), null));
        route("POST", "platform/news/details", true, (ex, acc, body, q) -> newsDetails(text(body, "newsId")));
        route("GET", "platform/news/type", false, (ex, acc, body, q) -> home.newsTypes);
        // the native home page: the menu tree, the banners of a type, the treasures, a community's weather
        route("GET", "platform/app/menu", false, (ex, acc, body, q) -> home.menus);
        route("GET", "platform/banner", false, (ex, acc, body, q) -> banners(q.get("type")));
        route("GET", "platform/goods/banner/list", false, (ex, acc, body, q) -> home.treasures);
        route("GET", "platform/weather", false, (ex, acc, body, q) -> home.weather.containsKey(q.get("city")) ? Map.of("weatherText", home.weather.get(q.get("city"))) : null);
        route("GET", "platform/servicePhone/selectAll", true, (ex, acc, body, q) -> phoneTypes(q.get("projectId")));
        route("POST", "platform/servicePhone/allCommServicePhone", true, (ex, acc, body, q) -> phones(text(body, "projectId"), text(body, "classifyId")));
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
        com.dorretor.xhj.common.http.HttpApiParams.JIFEN_RULE = h5Url() + "/app.html#/integralRule";
        com.dorretor.xhj.common.http.HttpApiParams.XIEYI_FACE = h5Url() + "/faceAgreement.html";
        com.dorretor.xhj.common.http.HttpApiParams.WEALTH_AUTH_LIST = h5Url() + "/app.html#/authList";
        com.torsano.core.helper.APIHelper.requestHost = h5Url() + "/service-api/";
        com.dorretor.xhj.common.http.HttpApiParams.WEALTH_HOME = h5Url() + "/app.html#/wealth";
        com.dorretor.xhj.common.http.HttpApiParams.WUYE_PAY = h5Url() + "/app.html#/wuyePay";
        com.dorretor.xhj.common.http.HttpApiParams.WUYE_JIAOFEI = h5Url() + "/app.html#/wuyeJiaofei";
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

    /** The login password of the account with this phone; null when it has none or there is no such account. */
    public synchronized String password(String phone) {
        Account account = accountWithPhone(phone);
        return account == null ? null : account.password;
    }

    /** Whether an account with this phone is registered. */
    public synchronized boolean hasAccount(String phone) {
        return accountWithPhone(phone) != null;
    }

    /**
     * Seeds the state from a JSON file: {"accounts": [{"token" (none: logged out), "phone", "nickName",
     * "password", "openId" (the WeChat user bound)}], "ad": {the Ad's fields}, "versions":
     * {"android"|"h5": {"version", "versionName", "versionMemo", "mustUpgrade"}}, "home": {the Home's fields},
     * "visitors": [the Visitor's fields], ...}; README lists every key.
     * An address in it that starts with "/" is on this server.
     */
    public synchronized BackendServer load(Path file) throws IOException {
        JsonObject state = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        if (state.has("accounts")) {
            for (JsonElement element : state.getAsJsonArray("accounts")) {
                JsonObject a = element.getAsJsonObject();
                Account account = register(a.get("phone").getAsString());
                account.token = text(a, "token");
                if (a.has("nickName")) account.nickName = a.get("nickName").getAsString();
                account.password = text(a, "password");
                account.openId = text(a, "openId");
                account.photo = text(a, "photo");
                account.gender = text(a, "gender");
                account.email = text(a, "email");
                account.paperCode = text(a, "paperCode");
            }
        }
        if (state.has("ad")) {
            Ad loaded = gson.fromJson(state.get("ad"), Ad.class);
            loaded.fileUrl = onThisServer(loaded.fileUrl);
            loaded.h5Url = onThisServer(loaded.h5Url);
            setAd(loaded);
        }
        if (state.has("versions")) {
            for (Map.Entry<String, JsonElement> entry : state.getAsJsonObject("versions").entrySet()) {
                JsonObject v = entry.getValue().getAsJsonObject();
                setLatestVersion(entry.getKey(), v.get("version").getAsInt(), v.get("versionName").getAsString(),
                        v.has("versionMemo") ? v.get("versionMemo").getAsString() : "", v.has("mustUpgrade") ? v.get("mustUpgrade").getAsInt() : 0);
            }
        }
        if (state.has("visitors")) {
            for (JsonElement element : state.getAsJsonArray("visitors")) {
                addVisitor(gson.fromJson(element, Visitor.class));
            }
        }
        if (state.has("problems")) problems.addAll(List.of(gson.fromJson(state.get("problems"), Problem[].class)));
        if (state.has("cars")) {
            for (Map.Entry<String, JsonElement> entry : state.getAsJsonObject("cars").entrySet()) {
                for (Car car : gson.fromJson(entry.getValue(), Car[].class)) addCar(entry.getKey(), car);
            }
        }
        if (state.has("messages")) {
            for (Map.Entry<String, JsonElement> entry : state.getAsJsonObject("messages").entrySet()) {
                Message[] list = gson.fromJson(entry.getValue(), Message[].class);
                for (int i = list.length - 1; i >= 0; i--) addMessage(entry.getKey(), list[i]);
            }
        }
        if (state.has("points")) {
            for (Map.Entry<String, JsonElement> entry : state.getAsJsonObject("points").entrySet()) {
                points.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(List.of(gson.fromJson(entry.getValue(), PointRecord[].class)));
            }
        }
        if (state.has("recordTypes")) recordTypes.addAll(List.of(gson.fromJson(state.get("recordTypes"), RecordType[].class)));
        if (state.has("home")) {
            home = gson.fromJson(state.get("home"), Home.class);
            onThisServer(home.menus, "h5Url");
            onThisServer(home.banners, "image", "iconUrl", "h5Url");
            onThisServer(home.treasures, "linkUrl");
            for (News n : home.news) {
                n.h5Url = onThisServer(n.h5Url);
                n.pictureCover = onThisServer(n.pictureCover);
            }
        }
        if (state.has("bluetooth")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("bluetooth").entrySet()) setBluetooth(e.getKey(), gson.fromJson(e.getValue(), Bluetooth.class));
        }
        if (state.has("doorRights")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("doorRights").entrySet()) doorRights.put(e.getKey(), new ArrayList<>(List.of(gson.fromJson(e.getValue(), DoorRight[].class))));
        }
        if (state.has("properties")) {
            for (JsonElement e : state.getAsJsonArray("properties")) addProperty(gson.fromJson(e, Property.class));
        }
        if (state.has("applications")) {
            for (JsonElement e : state.getAsJsonArray("applications")) addApplication(gson.fromJson(e, Application.class));
        }
        if (state.has("erpMaintenance")) erpMaintenance = gson.fromJson(state.get("erpMaintenance"), ErpNotice.class);
        if (state.has("members")) {
            for (JsonElement e : state.getAsJsonArray("members")) addMember(gson.fromJson(e, Member.class));
        }
        if (state.has("appShare")) appShare = state.get("appShare").getAsString();
        if (state.has("housekeepers")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("housekeepers").entrySet()) {
                Map<String, String> keeper = gson.fromJson(e.getValue(), Map.class);
                keeper.computeIfPresent("photo", (k, url) -> onThisServer(url));
                housekeepers.put(e.getKey(), keeper);
            }
        }
        if (state.has("linkOwners")) {
            for (JsonElement e : state.getAsJsonArray("linkOwners")) addLinkOwner(gson.fromJson(e, LinkOwner.class));
        }
        if (state.has("doors")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("doors").entrySet()) setDoors(e.getKey(), gson.fromJson(e.getValue(), RoomDoors.class));
        }
        if (state.has("faceProjects")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("faceProjects").entrySet()) setFaceProject(e.getKey(), e.getValue().getAsInt());
        }
        if (state.has("faceMembers")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("faceMembers").entrySet()) {
                for (FaceMember member : gson.fromJson(e.getValue(), FaceMember[].class)) {
                    member.faceUrl = onThisServer(member.faceUrl);
                    addFaceMember(e.getKey(), member);
                }
            }
        }
        if (state.has("speech")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("speech").entrySet()) {
                Jump jump = gson.fromJson(e.getValue(), Jump.class);
                jump.h5Url = onThisServer(jump.h5Url);
                addSpeech(e.getKey(), jump);
            }
        }
        if (state.has("orders")) {
            for (Order order : gson.fromJson(state.get("orders"), Order[].class)) addOrder(order);
        }
        if (state.has("changedRooms")) {
            for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("changedRooms").entrySet()) {
                for (Room room : gson.fromJson(e.getValue(), Room[].class)) addChangedRoom(e.getKey(), room);
            }
        }
        return this;
    }

    private String onThisServer(String url) {
        return url != null && url.startsWith("/") ? h5Url() + url : url;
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
        String now = now("yyyy-MM-dd HH:mm:ss");
        v.addProperty("createdAt", now);
        v.addProperty("updatedAt", now);
        versions.put(platform, v);
    }

    /** A sentence for the voice dialog: listed among its examples, and leading to jump when said. */
    public synchronized void addSpeech(String sentence, Jump jump) {
        speakExamples.add(sentence);
        jumps.put(sentence, jump);
    }

    /** A 200x100 PNG image of one colour (0xRRGGBB), served as /files/{name}.png; returns its address. */
    public synchronized String addImage(String name, int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) img.setRGB(x, y, rgb);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return addFile(name + ".png", png.toByteArray());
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

    /** Keeps each part named "file" of the multipart form under a new name; answers [{fileName, saveFileName, fileUrl}]. */
    private List<Map<String, String>> upload(HttpExchange ex) throws Failure {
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
            bean.put("saveFileName", stored);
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

    /** A menu the server knows (one of the home menus at any depth, or the active ad's menuInfo), looked up by its id. */
    private Object menuItem(String id) throws Failure {
        Map<String, Object> menu = findMenu(home.menus, id);
        if (menu != null) return menu;
        if (ad == null || ad.menuInfo == null || !idOf(ad.menuInfo).equals(id)) {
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

    /** Where the sentence in "key" leads; a sentence the server doesn't know fails. */
    private Object jump(JsonObject body) throws Failure {
        String key = body.has("key") ? body.get("key").getAsString() : "";
        Jump jump = jumps.get(key.trim());
        if (jump == null) throw new Failure("404", "没有找到“" + key + "”对应的功能");
        return jump;
    }

    private Object userInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", account.id);
        info.put("account", account.phone);
        info.put("phone", account.phone);
        info.put("nickName", account.nickName);
        info.put("bindedPhone", account.phone != null);
        info.put("photo", account.photo);
        info.put("avatarUrl", account.photo);
        info.put("gender", account.gender);
        info.put("email", account.email);
        info.put("paperCode", account.paperCode);
        return info;
    }


    // ---- door access and face entry ----

    /** A house an account has bound, in the shape of HouseBean. */
    public static class Room {
        /** The binding's id (house list, switching, cancelling); liveType 业主 for the owner. */
        public int id;
        public String liveType;
        public String commId;
        public String commName;
        public String roomId;
        public String roomName;
        public String buildName;
        public String regionName;
        public String city;
    }

    /** A door the app may open, in the shape of DoorInfoItem. */
    public static class Door {
        public int doorId;
        public int doorType;
        public String doorName;
    }

    /** The doors of a room, in the shape of DoorInfo: status 1 adds the unit door (doorType 0) of unitCode. */
    public static class RoomDoors {
        public int status;
        public String unitCode;
        public List<Door> appDoors = new ArrayList<>();
    }

    /** An opening the server commanded a door device to make. */
    public static class Opening {
        public long accountId;
        public String roomId;
        public int doorId;
        public int doorType;
        public String doorName;
        public String time;
    }

    /** A person of a room who may be let in by face, in the shape of FaceMemberBean. */
    public static class FaceMember {
        public String name;
        public String mobilePhone;
        public String liveType;
        public String addUserName;
        public String faceUrl;
        public String createTime;
        public String canResetDay;
        public boolean setFaceOpen;
        public boolean canReset;
    }

    /** A visitor a resident invited to a room (VisitorBean's shape), with the times the visitor came in. */
    public static class Visitor {
        public String roomId;
        public String visitorName;
        public String visitorPhoneNo;
        public String visitorPlateNo;
        public String visitDate;
        public String visitCode;
        public String createdTime;
        public List<String> accessTimes = new ArrayList<>();
    }

    /** A community's Bluetooth opening (status 1 on) and its access-control cloud keys. */
    public static class Bluetooth {
        public int status;
        public String appKey;
        public String appSecret;
    }

    private final Map<String, List<Room>> rooms = new HashMap<>();
    /** The houses whose binding changed, by the account's phone; binding one again clears it. */
    private final Map<String, List<Room>> changedRooms = new HashMap<>();
    private final Map<String, RoomDoors> doors = new HashMap<>();
    private final List<Opening> openings = new ArrayList<>();
    private final Map<String, Integer> faceProjects = new HashMap<>();
    private final Map<String, List<FaceMember>> faceMembers = new HashMap<>();
    private final Map<String, Bluetooth> bluetooth = new HashMap<>();
    private final List<Visitor> visitors = new ArrayList<>();

    /** A house bound to the account with this phone; its first house is the one in use. */
    public synchronized void addRoom(String phone, Room room) {
        rooms.computeIfAbsent(phone, k -> new ArrayList<>()).add(room);
    }

    /** A house whose binding changed for the account with this phone (the home page's house-changed notice). */
    public synchronized void addChangedRoom(String phone, Room room) {
        changedRooms.computeIfAbsent(phone, k -> new ArrayList<>()).add(room);
    }

    public synchronized void setDoors(String roomId, RoomDoors roomDoors) {
        doors.put(roomId, roomDoors);
    }

    /** Whether the community has face entry (1) or not (0). */
    public synchronized void setFaceProject(String commId, int status) {
        faceProjects.put(commId, status);
    }

    public synchronized void addFaceMember(String roomId, FaceMember member) {
        faceMembers.computeIfAbsent(roomId, k -> new ArrayList<>()).add(member);
    }

    public synchronized void setBluetooth(String commId, Bluetooth config) {
        bluetooth.put(commId, config);
    }

    public synchronized void addVisitor(Visitor visitor) {
        visitors.add(visitor);
    }

    /** The visitors invited so far, oldest first. */
    public synchronized List<Visitor> visitors() {
        return new ArrayList<>(visitors);
    }

    /** The openings commanded so far, oldest first. */
    public synchronized List<Opening> openings() {
        return new ArrayList<>(openings);
    }

    private void doorRoutes() {
        route("GET", "platform/cust/room", true, (ex, acc, body, q) -> rooms.getOrDefault(acc.phone, new ArrayList<>()).stream().findFirst().map(this::house).orElse(null));
        route("GET", "platform/cust/room/list", true, (ex, acc, body, q) -> roomList(acc));
        route("POST", "platform/get/door/info", true, (ex, acc, body, q) -> doors.getOrDefault(room(acc, text(body, "roomId")).roomId, new RoomDoors()));
        route("POST", "platform/open/door", true, (ex, acc, body, q) -> openDoor(acc, body));
        route("POST", "platform/open/door/detail", true, (ex, acc, body, q) -> openingRecords(acc, body.get("current").getAsInt(), body.get("size").getAsInt()));
        route("POST", "platform/check/open/face/project", true, (ex, acc, body, q) -> faceProject(room(acc, text(body, "roomId"))));
        route("POST", "platform/check/open/face/member", true, (ex, acc, body, q) -> faceMembers.getOrDefault(room(acc, text(body, "roomId")).roomId, new ArrayList<>()));
        route("POST", "platform/check/open/face/member/item", true, (ex, acc, body, q) -> member(room(acc, text(body, "roomId")), text(body, "mobilePhone")));
        route("POST", "platform/check/open/face/add", true, (ex, acc, body, q) -> addFace(acc, body));
        route("POST", "platform/comm/image/parse/{format}/upload", true, (ex, acc, body, q) -> upload(ex).get(0));
        route("POST", "platform/check/open/bluetooth/project", true, (ex, acc, body, q) -> Map.of("status", bluetooth(room(acc, text(body, "roomId"))).status));
        route("GET", "platform/door/bluetooth/access/auth", true, (ex, acc, body, q) -> bluetoothToken(acc, room(acc, q.get("roomId"))));
        route("POST", "platform/visitor/sign", true, (ex, acc, body, q) -> signVisitor(room(acc, text(body, "roomId")), body));
        route("POST", "platform/visitor/sign/records", true, (ex, acc, body, q) -> visitorRecords(room(acc, text(body, "roomId")), body, false));
        route("POST", "platform/visitor/access/records", true, (ex, acc, body, q) -> visitorRecords(room(acc, text(body, "roomId")), body, true));
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    /** The account's house with this id; any other house is refused. */
    private Room room(Account account, String roomId) throws Failure {
        for (Room room : rooms.getOrDefault(account.phone, new ArrayList<>())) {
            if (room.roomId.equals(roomId)) return room;
        }
        throw new Failure("403", "未绑定该房屋");
    }

    /** A house with the people bound to it and its pending applications (bindRoomNum, bindRoomToDoNum). */
    private JsonObject house(Room room) {
        JsonObject house = gson.toJsonTree(room).getAsJsonObject();
        house.addProperty("bindRoomNum", boundPeople(room).size());
        house.addProperty("bindRoomToDoNum", pending(room).size());
        return house;
    }

    private Object roomList(Account account) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("roomList", rooms.getOrDefault(account.phone, new ArrayList<>()).stream().map(this::house).collect(java.util.stream.Collectors.toList()));
        List<Room> changed = changedRooms.getOrDefault(account.phone, new ArrayList<>());
        status.put("changeRoomList", changed);
        status.put("isChange", changed.isEmpty() ? "0" : "1");
        status.put("auditRoomList", auditRooms(account));
        return status;
    }

    private static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** Commands the door: the unit door (type 0) where the room has one, else one of its app doors. */
    private Object openDoor(Account account, JsonObject body) throws Failure {
        Room room = room(account, text(body, "roomId"));
        RoomDoors roomDoors = doors.getOrDefault(room.roomId, new RoomDoors());
        int doorId = body.get("doorId").getAsInt();
        int doorType = body.get("doorType").getAsInt();
        String name = null;
        if (doorType == 0 && roomDoors.status == 1) {
            name = room.buildName + roomDoors.unitCode + "单元";
        }
        for (Door door : roomDoors.appDoors) {
            if (doorType != 0 && door.doorId == doorId && door.doorType == doorType) name = door.doorName;
        }
        if (name == null) throw new Failure("404", "门禁设备不存在");
        Opening opening = new Opening();
        opening.accountId = account.id;
        opening.roomId = room.roomId;
        opening.doorId = doorId;
        opening.doorType = doorType;
        opening.doorName = name;
        opening.time = now("yyyy-MM-dd HH:mm:ss");
        openings.add(opening);
        return null;
    }

    /** The account's openings, newest first, one page of them grouped by day (DoorOpenRecordBean). */
    private Object openingRecords(Account account, int current, int size) {
        List<Opening> mine = new ArrayList<>();
        for (Opening opening : openings) {
            if (opening.accountId == account.id) mine.add(0, opening);
        }
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Opening opening : mine.subList(Math.min(mine.size(), (current - 1) * size), Math.min(mine.size(), current * size))) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("operationTime", opening.time);
            detail.put("openDoorInfo", "远程开门 " + opening.doorName);
            days.computeIfAbsent(opening.time.substring(5, 10), k -> new ArrayList<>()).add(detail);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            records.add(Map.of("monthDay", day.getKey(), "appDoorRespVoList", day.getValue()));
        }
        return records;
    }

    /** Status 1 when the community has face entry, with the count of the room's registered faces. */
    private Object faceProject(Room room) {
        int status = faceProjects.getOrDefault(room.commId, 0);
        long faces = faceMembers.getOrDefault(room.roomId, new ArrayList<>()).stream().filter(m -> m.setFaceOpen).count();
        return Map.of("status", status, "brief", status == 1 ? "已录入" + faces + "人" : "未开通人脸识别");
    }

    private FaceMember member(Room room, String phone) throws Failure {
        for (FaceMember member : faceMembers.getOrDefault(room.roomId, new ArrayList<>())) {
            if (member.mobilePhone.equals(phone)) return member;
        }
        throw new Failure("404", "人员不存在");
    }

    /** Registers an uploaded picture as the face of a member of the room. */
    private Object addFace(Account account, JsonObject body) throws Failure {
        Room room = room(account, text(body, "roomId"));
        if (faceProjects.getOrDefault(room.commId, 0) != 1) throw new Failure("403", "本小区未开通人脸识别");
        FaceMember member = member(room, text(body, "mobilePhone"));
        String faceUrl = text(body, "faceUrl");
        if (faceUrl == null || !faceUrl.startsWith(h5Url() + "/files/") || !files.containsKey(faceUrl.substring(faceUrl.lastIndexOf('/') + 1))) {
            throw new Failure("400", "人脸图片无效");
        }
        member.faceUrl = faceUrl;
        member.setFaceOpen = true;
        member.canReset = false;
        member.addUserName = account.nickName;
        member.createTime = now("yyyy-MM-dd HH:mm:ss");
        member.canResetDay = java.time.LocalDate.now().plusDays(30).toString();
        return member;
    }

    private Bluetooth bluetooth(Room room) {
        return bluetooth.getOrDefault(room.commId, new Bluetooth());
    }

    /** The access-control cloud's credentials of this account in the room's community. */
    private Object bluetoothToken(Account account, Room room) throws Failure {
        Bluetooth config = bluetooth(room);
        if (config.status != 1) throw new Failure("403", "本小区未开通蓝牙开门");
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("account", account.phone);
        token.put("appKey", config.appKey);
        token.put("appSecret", config.appSecret);
        token.put("accessToken", "bt-" + account.id + "-" + room.roomId);
        token.put("projectId", room.commId);
        return token;
    }

    // ---- the access-control cloud of the Bluetooth door SDK (com.torsano), at DOOR_CLOUD_PATH ----
    public static final String DOOR_CLOUD_PATH = "/service-api/outapi/switchapi/property/third/";

    /** A door a user of the access-control cloud may open (a right of door/right/get). */
    public static class DoorRight {
        public String uid, bname, hwver = "r1", wpassword = "", wssid = "", token, showName = "", showTelephone = "";
        public int wport, wifiPower, bluetoothPower;
    }

    /** Each access-control user's doors, by its userId (an id of at most 8 bytes; getv2 asks by building). */
    public final Map<String, List<DoorRight>> doorRights = new HashMap<>();

    /** door/right/get(v2): the rights of the userId(s) asked for, when signed with the secret of a community's appKey. */
    private synchronized void doorCloud(HttpExchange ex, String action) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Map<String, Object> params = new HashMap<>(q);
        params.remove("sign");
        Bluetooth keys = bluetooth.values().stream().filter(b -> b.appKey != null && b.appKey.equals(q.get("appKey"))).findFirst().orElse(null);
        JsonObject reply = new JsonObject();
        if (!action.matches("door/right/getv?2?") || keys == null || !com.torsano.core.helper.APIHelper.buildSign(params, keys.appSecret).equals(q.get("sign"))) {
            reply.addProperty("code", "403");
            reply.addProperty("desc", "签名错误");
        } else {
            List<DoorRight> rights = new ArrayList<>();
            for (String user : q.getOrDefault("userId", "").split(",")) rights.addAll(doorRights.getOrDefault(user, List.of()));
            reply.addProperty("code", "200");
            reply.addProperty("desc", "成功");
            reply.add("data", gson.toJsonTree(Map.of("rights", rights)));
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---- mine (module line: FAQ, cars, service records, messages, points) ----
    /** A question of the FAQ list; h5Url "/..." is on this server. */
    public static class Problem {
        public String title, h5Url;
    }

    /** One of an account's cars (CarBean's shape). */
    public static class Car {
        public int id;
        public String carNumber, carBrand, carModel;
    }

    /** A tab of the service records: its type ("0" all) and name. */
    public static class RecordType {
        public String type, name;
    }

    public List<Problem> problems = new ArrayList<>();
    /** Cars by the owner's phone. */
    public Map<String, List<Car>> cars = new LinkedHashMap<>();
    public List<RecordType> recordTypes = new ArrayList<>();
    private int nextCarId = 1;

    public synchronized void addProblem(String title, String h5Url) {
        Problem problem = new Problem();
        problem.title = title;
        problem.h5Url = h5Url;
        problems.add(problem);
    }

    public synchronized void addCar(String phone, Car car) {
        car.id = nextCarId++;
        cars.computeIfAbsent(phone, k -> new ArrayList<>()).add(car);
    }

    public synchronized List<Car> cars(String phone) {
        return new ArrayList<>(cars.getOrDefault(phone, new ArrayList<>()));
    }

    public synchronized void addRecordType(String type, String name) {
        RecordType recordType = new RecordType();
        recordType.type = type;
        recordType.name = name;
        recordTypes.add(recordType);
    }

    /** A message to an account (MessageBean's shape); clientType "h5" opens h5Url, "native" androidActivity. */
    public static class Message {
        public int id;
        public String title, content, createTime, androidActivity, clientType, navTitle, h5Url, extraParameter;
        public boolean readStatus;
    }

    /** Messages by the account's phone, newest first. */
    public Map<String, List<Message>> messages = new LinkedHashMap<>();
    private int nextMessageId = 1;

    public synchronized void addMessage(String phone, Message message) {
        message.id = nextMessageId++;
        message.h5Url = onThisServer(message.h5Url);
        messages.computeIfAbsent(phone, k -> new ArrayList<>()).add(0, message);
    }

    public synchronized List<Message> messages(String phone) {
        return new ArrayList<>(messages.getOrDefault(phone, new ArrayList<>()));
    }

    /** A change of an account's points (IntergralListBean.ListBean's shape): direction 1 gained, 2 spent. */
    public static class PointRecord {
        public String sourceName, createTime;
        public int integral, direction;
    }

    /** Points records by the account's phone, oldest first. */
    public Map<String, List<PointRecord>> points = new LinkedHashMap<>();

    public synchronized void addPoints(String phone, String sourceName, int integral, int direction) {
        PointRecord record = new PointRecord();
        record.sourceName = sourceName;
        record.integral = integral;
        record.direction = direction;
        record.createTime = now("yyyy-MM-dd HH:mm:ss");
        points.computeIfAbsent(phone, k -> new ArrayList<>()).add(record);
    }

    public synchronized int balance(String phone) {
        int balance = 0;
        for (PointRecord r : points.getOrDefault(phone, new ArrayList<>())) balance += r.direction == 1 ? r.integral : -r.integral;
        return balance;
    }

    private void mineRoutes() {
        route("POST", "platform/common/problem", false, (ex, acc, body, q) -> pageOf(problems, body, p -> Map.of("title", p.title, "h5Url", onThisServer(p.h5Url))));
        route("GET", "customer/user/info/car", true, (ex, acc, body, q) -> cars(acc.phone));
        route("POST", "customer/user/info/car", true, (ex, acc, body, q) -> saveCar(acc, body, false));
        route("POST", "customer/user/info/car/edit", true, (ex, acc, body, q) -> saveCar(acc, body, true));
        route("DELETE", "customer/user/info/car/delete", true, (ex, acc, body, q) -> {
            Car car = car(acc, q.get("id"));
            cars.get(acc.phone).remove(car);
            return car;
        });
        route("GET", "platform/service/record/type", true, (ex, acc, body, q) -> recordTypes);
        route("POST", "platform/service/record", true, (ex, acc, body, q) -> pageOf(records(acc, text(body, "roomId"), text(body, "type")), body, this::record));
        route("POST", "platform/message/list", true, (ex, acc, body, q) -> pageOf(messages(acc.phone), body, m -> m));
        route("GET", "platform/message/unread/count", true, (ex, acc, body, q) -> messages(acc.phone).stream().filter(m -> !m.readStatus).count());
        route("POST", "platform/message/read", true, (ex, acc, body, q) -> readMessages(acc, body));
        route("POST", "integral/integral/detail/search", true, (ex, acc, body, q) -> pageOf(pointRecords(acc.phone), body, m -> m));
        route("POST", "integral/api/integral/family/member/list", true, (ex, acc, body, q) -> familyList(acc));
        route("POST", "integral/integral/present", true, (ex, acc, body, q) -> present(acc, body));
    }

    /** Marks the account's message with this id read, or all of them when "all" is true. */
    private Object readMessages(Account account, JsonObject body) throws Failure {
        boolean all = body.has("all") && body.get("all").getAsBoolean();
        boolean found = false;
        for (Message m : messages(account.phone)) {
            if (all || String.valueOf(m.id).equals(text(body, "id"))) {
                m.readStatus = true;
                found = true;
            }
        }
        if (!all && !found) throw new Failure("400", "消息不存在");
        return null;
    }

    /** The account's points records, newest first, each with the balance after it. */
    private List<Map<String, Object>> pointRecords(String phone) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int balance = 0;
        for (PointRecord r : points.getOrDefault(phone, new ArrayList<>())) {
            balance += r.direction == 1 ? r.integral : -r.integral;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sourceName", r.sourceName);
            row.put("createTime", r.createTime);
            row.put("integral", r.integral);
            row.put("direction", r.direction);
            row.put("balance", balance);
            rows.add(0, row);
        }
        return rows;
    }

    /** The other accounts bound to one of this account's houses. */
    private List<Account> family(Account account) {
        List<Account> family = new ArrayList<>();
        for (Room mine : rooms.getOrDefault(account.phone, new ArrayList<>())) {
            for (Account other : accounts) {
                if (other == account || family.contains(other)) continue;
                for (Room room : rooms.getOrDefault(other.phone, new ArrayList<>())) {
                    if (room.roomId.equals(mine.roomId)) family.add(other);
                }
            }
        }
        return family;
    }

    /** The whole family at once (the screen asks with the points list's offset, so no paging here). */
    private Object familyList(Account account) {
        List<Object> list = new ArrayList<>();
        for (Account a : family(account)) list.add(Map.of("personId", a.id, "custName", a.nickName, "phone", a.phone, "liveType", "家属"));
        return Map.of("endRow", String.valueOf(list.size()), "list", list);
    }

    /** Gives points to a family member: refused beyond the balance or to anyone else. */
    private Object present(Account account, JsonObject body) throws Failure {
        int count = body.get("integralPresentCount").getAsInt();
        if (count <= 0 || count > balance(account.phone)) throw new Failure("400", "积分余额不足");
        for (Account member : family(account)) {
            if (String.valueOf(member.id).equals(text(body, "receiveUserCode")) && member.phone.equals(text(body, "receiveUserTel"))) {
                addPoints(account.phone, "赠送给" + member.nickName, count, 2);
                addPoints(member.phone, account.nickName + "赠送", count, 1);
                return null;
            }
        }
        throw new Failure("400", "受赠人不是该房屋的家庭成员");
    }

    /** A page from offset endRow of pageSize rows: {endRow (where the next starts), list}. */
    private static <T> Map<String, Object> pageOf(List<T> rows, JsonObject body, java.util.function.Function<T, Object> shape) {
        int from = Math.min(Integer.parseInt(text(body, "endRow")), rows.size());
        int to = Math.min(from + Integer.parseInt(text(body, "pageSize")), rows.size());
        List<Object> list = new ArrayList<>();
        for (T row : rows.subList(from, to)) list.add(shape.apply(row));
        return Map.of("endRow", String.valueOf(to), "list", list);
    }

    private Car car(Account account, String id) throws Failure {
        for (Car car : cars.getOrDefault(account.phone, new ArrayList<>())) {
            if (String.valueOf(car.id).equals(id)) return car;
        }
        throw new Failure("400", "车辆不存在");
    }

    private Car saveCar(Account account, JsonObject body, boolean edit) throws Failure {
        String number = text(body, "carNumber");
        if (number == null || number.trim().isEmpty()) throw new Failure("400", "车牌号不能为空");
        for (Car other : cars.getOrDefault(account.phone, new ArrayList<>())) {
            if (other.carNumber.equals(number) && !String.valueOf(other.id).equals(text(body, "id"))) throw new Failure("400", "该车牌号已添加");
        }
        Car car = edit ? car(account, text(body, "id")) : new Car();
        car.carNumber = number;
        car.carBrand = text(body, "carBrand");
        car.carModel = text(body, "carModel");
        if (!edit) addCar(account.phone, car);
        return car;
    }

    /** The room's service orders of this type ("0" or none: all), newest first. */
    private List<Order> records(Account account, String roomId, String type) throws Failure {
        room(account, roomId);
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.roomId.equals(roomId) && (type == null || type.equals("0") || type.equals(order.type))) list.add(0, order);
        }
        return list;
    }

    /** An order as a record (RecordBean's shape); its pages are on the H5 host. */
    private Object record(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", order.id);
        row.put("type", order.type);
        row.put("status", order.status);
        row.put("content", order.content);
        row.put("orderTime", order.orderTime);
        row.put("evaluate", order.evaluate);
        row.put("h5Url", h5Url() + "/app.html#/orderDetail?id=" + order.id);
        row.put("evaluateH5Url", h5Url() + "/app.html#/orderEvaluate?id=" + order.id);
        return row;
    }

    // ---- mine: the profile (photo, nickname, gender, phone with its SMS code, email, ID number) ----

    /** The account's profile as the user info gives it (its photo, nickName, gender, email, paperCode). */
    public synchronized Map<String, Object> profile(String phone) {
        Account account = accountWithPhone(phone);
        return account == null ? null : (Map<String, Object>) userInfo(account);
    }

    private void profileRoutes() {
        route("POST", "customer/user/info/photo", true, (ex, acc, body, q) -> setProfile(acc, "photo", required(body, "photo", "头像不能为空")));
        route("POST", "customer/user/info/nickName", true, (ex, acc, body, q) -> setProfile(acc, "nickName", required(body, "nickName", "昵称不能为空")));
        route("POST", "customer/user/info/gender", true, (ex, acc, body, q) -> setProfile(acc, "gender", required(body, "gender", "性别不能为空")));
        route("POST", "customer/user/info/phone", true, (ex, acc, body, q) -> setPhone(acc, text(body, "phone"), text(body, "verificationCode")));
        route("POST", "customer/user/info/email", true, (ex, acc, body, q) -> setProfile(acc, "email", required(body, "email", "邮箱不能为空")));
        route("POST", "customer/user/info/paperCode", true, (ex, acc, body, q) -> setProfile(acc, "paperCode", required(body, "paperCode", "身份证号不能为空")));
    }

    private static String required(JsonObject body, String name, String message) throws Failure {
        String value = text(body, name);
        if (value == null || value.trim().isEmpty()) throw new Failure("400", message);
        return value.trim();
    }

    /** Sets one field of the account; answers the account (AccountBean's shape, with its token). */
    private Object setProfile(Account account, String field, String value) throws Failure {
        switch (field) {
            case "photo": account.photo = value; break;
            case "nickName": account.nickName = value; break;
            case "gender":
                if (!value.equals("1") && !value.equals("2")) throw new Failure("400", "性别参数错误");
                account.gender = value;
                break;
            case "email": account.email = value; break;
            default: account.paperCode = value; break;
        }
        return withToken(account);
    }

    private Map<String, Object> withToken(Account account) {
        Map<String, Object> bean = new LinkedHashMap<>((Map<String, Object>) userInfo(account));
        bean.put("accessToken", account.token);
        return bean;
    }

    /** Moves the account, with its houses, cars, messages and points, to a new phone, with the code sent to that phone; a phone of another account is refused. */
    private Object setPhone(Account account, String phone, String code) throws Failure {
        useSmsCode(phone, code);
        Account other = accountWithPhone(phone);
        if (other != null && other != account) throw new Failure("400", "该手机号已被注册");
        for (Map<String, ?> byPhone : List.<Map<String, ?>>of(rooms, changedRooms, cars, messages, points)) move(byPhone, account.phone, phone);
        account.phone = phone;
        return withToken(account);
    }

    private static <T> void move(Map<String, T> byPhone, String from, String to) {
        T held = byPhone.remove(from);
        if (held != null) byPhone.put(to, held);
    }

    // ---- mine overview: the text the app shares, a room's housekeeper ----

    /** The text the Mine tab's share sheet sends (platform/share); null while sharing isn't set up. */
    public String appShare;
    /** Each room's housekeeper by its roomId (platform/housekeeper/info): name, mobile, photo. */
    public Map<String, Map<String, String>> housekeepers = new LinkedHashMap<>();

    private void mineOverviewRoutes() {
        route("GET", "platform/share", true, (ex, acc, body, q) -> {
            if (appShare == null) throw new Failure("404", "暂无分享内容");
            return appShare;
        });
        route("POST", "platform/housekeeper/info", true, (ex, acc, body, q) -> {
            Map<String, String> keeper = housekeepers.get(text(body, "roomId"));
            return keeper == null ? null : Map.of("resultTemp", keeper);
        });
    }

    // ---- house binding and residents: the people bound to a house, member applications, residents ----

    /** A binding application to a room (in the shape of MembersAuditBean); status 0 pending, 1 passed, 2 refused, 4 withdrawn. */
    public static class Application {
        public int id;
        public int userId;
        public String roomId;
        public String roomName;
        public String commId;
        public String applyName;
        public String applyPhone;
        public String applyIdcard;
        public String applyTime;
        public String liveType;
        public String liveTypeId;
        public String linkOwnerCode;
        public String avatarUrl = "";
        public String auditLinkOwnerName = "";
        public String ownerFrontImg = "";
        public String ownerContraryImg = "";
        public String openId = "";
        public int status;
        /** The ID card's two sides and the property papers sent with it; a second review by the estate. */
        public List<String> housePapersImgList = new ArrayList<>();
        public boolean secondAuditFlag;
    }

    /** A resident member of a room (in the shape of ResidentMemberBean); liveTypeId 1 family, 2 tenant. */
    public static class Member {
        public int id;
        public String roomId;
        public String custName;
        public String phone;
        public String paperCode;
        public String liveType;
        public String liveTypeId;
        public String avatarUrl = "";
        /** The relation to the owner (a LinkOwner id) and a tenant's lease. */
        public int auditLinkOwnerId;
        public String rentStartTime;
        public String rentEndTime;
    }

    /** A house of an estate in the shape of PropertyBean (City, CommID, ... RoomName), with its owner's phone. */
    public static class Property {
        public String City, CommID, CommName, RegionID, RegionSNum, RegionName, BuildID, BuildSNum, BuildName, RoomID, RoomName;
        public String ownerPhone;
    }

    public List<Property> properties = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<Member> members = new ArrayList<>();

    public synchronized void addProperty(Property property) {
        properties.add(property);
    }

    public synchronized void addApplication(Application application) {
        if (application.applyTime == null) application.applyTime = now("yyyy-MM-dd HH:mm:ss");
        applications.add(application);
    }

    public synchronized void addMember(Member member) {
        members.add(member);
    }

    /** The houses bound to the account with this phone. */
    public synchronized List<Room> rooms(String phone) {
        return new ArrayList<>(rooms.getOrDefault(phone, new ArrayList<>()));
    }

    private void houseRoutes() {
        route("GET", "platform/cust/room/bind/user/list", true, (ex, acc, body, q) -> boundPeople(room(acc, q.get("roomId"))));
        route("POST", "platform/cust/room/unbind", true, (ex, acc, body, q) -> unbindPerson(acc, body.get("id").getAsLong()));
        route("POST", "platform/audit/list", true, (ex, acc, body, q) -> listPage(pending(room(acc, text(body, "roomId"))), body));
        route("POST", "platform/cust/room/ccrbr/info/list", true, (ex, acc, body, q) -> propertyList(body));
        route("POST", "platform/member/manage/list", true, (ex, acc, body, q) -> listPage(residents(room(acc, text(body, "roomId"))), body));
    }

    /**
     * The estate finder's lists (BindingModel.SEARCH_*): 1 estates whose name holds the key, 2 cities
     * (whose name holds the key), 3 the estates of the city named by the key, 4 the units of estate id,
     * 5 its buildings, 6 the rooms of buildId; 5 and 6 keep the names that hold the key. Estates and
     * cities (1 to 3) that find nothing answer no data, as the finder's empty view expects.
     */
    private Collection<Map<String, String>> propertyList(JsonObject body) {
        String type = text(body, "businessType");
        String key = text(body, "sesrchKey") == null ? "" : text(body, "sesrchKey");
        Map<String, Map<String, String>> found = new LinkedHashMap<>();
        for (Property p : properties) {
            String[] row;
            switch (type) {
                case "1": row = p.CommName.contains(key) ? new String[]{p.CommID, "City", p.City, "CommID", p.CommID, "CommName", p.CommName} : null; break;
                case "2": row = p.City.contains(key) ? new String[]{p.City, "City", p.City} : null; break;
                case "3": row = p.City.equals(key) ? new String[]{p.CommID, "City", p.City, "CommID", p.CommID, "CommName", p.CommName} : null; break;
                case "4": row = p.CommID.equals(text(body, "id")) ? new String[]{p.RegionID, "RegionID", p.RegionID, "RegionSNum", p.RegionSNum, "RegionName", p.RegionName} : null; break;
                case "5": row = p.CommID.equals(text(body, "id")) && p.BuildName.contains(key) ? new String[]{p.BuildID, "BuildID", p.BuildID, "BuildSNum", p.BuildSNum, "BuildName", p.BuildName} : null; break;
                case "6": row = p.BuildID.equals(text(body, "buildId")) && p.RoomName.contains(key) ? new String[]{p.RoomID, "RoomID", p.RoomID, "RoomName", p.RoomName} : null; break;
                default: row = null;
            }
            if (row == null || found.containsKey(row[0])) continue;
            Map<String, String> bean = new LinkedHashMap<>();
            for (int i = 1; i < row.length; i += 2) bean.put(row[i], row[i + 1]);
            found.put(row[0], bean);
        }
        return found.isEmpty() && List.of("1", "2", "3").contains(type) ? null : found.values();
    }

    private List<Map<String, Object>> boundPeople(Room room) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (Account a : accounts) {
            for (Room r : rooms.getOrDefault(a.phone, new ArrayList<>())) {
                if (r.roomId.equals(room.roomId)) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("userId", a.id);
                    p.put("nickName", a.nickName);
                    p.put("photo", null);
                    p.put("liveType", r.liveType);
                    people.add(p);
                }
            }
        }
        people.sort((x, y) -> Long.compare((Long) x.get("userId"), (Long) y.get("userId")));
        return people;
    }

    /** An owner lets a person bound to one of the owner's houses go; answers the owner's houses. */
    private Object unbindPerson(Account owner, long userId) throws Failure {
        for (Account a : accounts) {
            if (a.id != userId) continue;
            for (Room mine : rooms.getOrDefault(owner.phone, new ArrayList<>())) {
                if (!"业主".equals(mine.liveType)) continue;
                if (rooms.getOrDefault(a.phone, new ArrayList<>()).removeIf(r -> r.roomId.equals(mine.roomId) && a != owner)) {
                    return rooms.get(owner.phone);
                }
            }
        }
        throw new Failure("403", "不能解除该人员的绑定");
    }

    private List<Application> pending(Room room) {
        List<Application> list = new ArrayList<>();
        for (Application a : applications) {
            if (a.roomId.equals(room.roomId) && a.status == 0) list.add(a);
        }
        return list;
    }

    private List<Member> residents(Room room) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.roomId.equals(room.roomId)) list.add(m);
        }
        return list;
    }

    /** page(...) with the list's totalSize and whether the page is its last. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> listPage(List<?> all, JsonObject body) {
        Map<String, Object> page = (Map<String, Object>) page(all, body);
        page.put("totalSize", all.size());
        page.put("isLastPage", String.valueOf(all.size()).equals(page.get("endRow")));
        return page;
    }

    // ---- house: manual binding applications, their state, undoing, auditing, resident members ----

    /** A relation to an owner that an applicant or a member may have (LinkOwnerBean's shape). */
    public static class LinkOwner {
        public int id;
        public String applyRole;
    }

    public List<LinkOwner> linkOwners = new ArrayList<>();

    public synchronized void addLinkOwner(LinkOwner linkOwner) {
        linkOwners.add(linkOwner);
    }

    /** The applications so far (a copy), oldest first. */
    public synchronized List<Application> applications() {
        return new ArrayList<>(applications);
    }

    /** The residents kept so far (a copy). */
    public synchronized List<Member> members() {
        return new ArrayList<>(members);
    }

    private static final String[] LIVE_TYPES = {"业主", "家庭成员", "租户"};

    private void residentRoutes() {
        route("POST", "platform/comm/audit/water/mark/oss/upload", true, (ex, acc, body, q) -> upload(ex).stream().map(f -> f.get("fileUrl")).collect(java.util.stream.Collectors.toList()));
        route("GET", "platform/cust/room/audit/link/owner", true, (ex, acc, body, q) -> linkOwners);
        route("POST", "platform/cust/room/audit/apply/commit", true, (ex, acc, body, q) -> applyManually(acc, body));
        route("GET", "platform/cust/room/audit/apply", true, (ex, acc, body, q) -> applyState(acc, q.get("roomId")));
        route("GET", "platform/cust/room/audit/secondApply", true, (ex, acc, body, q) -> secondApply(acc, Integer.parseInt(q.get("id"))));
        route("POST", "platform/audit/detail", true, (ex, acc, body, q) -> application(acc, body.get("id").getAsInt(), false));
        route("POST", "platform/audit/commit", true, (ex, acc, body, q) -> commitAudit(acc, body.get("id").getAsInt(), body.get("status").getAsInt()));
        route("GET", "platform/member/manage/queryOwnerCustRoomList", true, (ex, acc, body, q) -> Map.of("roomList", ownerHouses(acc)));
        route("POST", "platform/member/manage/exist", true, (ex, acc, body, q) -> memberExist(ownerRoom(acc, text(body, "roomId")), text(body, "phone")));
        route("POST", "platform/member/manage/add", true, (ex, acc, body, q) -> saveMember(acc, body, false));
        route("POST", "platform/member/manage/update", true, (ex, acc, body, q) -> saveMember(acc, body, true));
        route("POST", "platform/member/manage/delete", true, (ex, acc, body, q) -> deleteMember(acc, body.get("id").getAsInt()));
    }

    /** An application with the applicant's SMS code: an owner's goes to the estate (code 0), a family member's or tenant's to the owner (code 5). */
    private Object applyManually(Account acc, JsonObject body) throws Failure {
        String liveType = text(body, "liveType");
        if (isBlank(text(body, "roomId")) || isBlank(text(body, "applyName")) || isBlank(text(body, "applyIdcard")) || liveType == null || !liveType.matches("[012]")) {
            throw new Failure("400", "申请信息不完整");
        }
        useSmsCode(text(body, "applyPhone"), text(body, "verificationCode"));
        Application a = new Application();
        a.id = applications.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.userId = (int) acc.id;
        a.roomId = text(body, "roomId");
        a.roomName = text(body, "roomName");
        a.commId = text(body, "commId");
        a.applyName = text(body, "applyName");
        a.applyPhone = text(body, "applyPhone");
        a.applyIdcard = text(body, "applyIdcard");
        a.applyTime = now("yyyy-MM-dd HH:mm:ss");
        a.liveTypeId = liveType;
        a.liveType = LIVE_TYPES[Integer.parseInt(liveType)];
        a.linkOwnerCode = text(body, "linkOwnerCode");
        a.ownerFrontImg = text(body, "ownerFrontImg");
        a.ownerContraryImg = text(body, "ownerContraryImg");
        for (JsonElement e : body.getAsJsonArray("housePapersImgList")) a.housePapersImgList.add(e.getAsString());
        applications.add(a);
        return applyBean(a);
    }

    /** HouseApplyBean: 0 in review by the estate, 5 in review by the owner, 6 in the estate's second review, 2 refused (may apply again), 1 passed. */
    private static Map<String, Object> applyBean(Application a) {
        int code = a.status == 2 ? 2 : a.status == 1 ? 1 : a.secondAuditFlag ? 6 : "0".equals(a.liveTypeId) ? 0 : 5;
        String[] reasons = {"审核中", "审核已通过", "审核未通过，可重新申请", "", "", "等待业主审核", "等待物业审核"};
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("reason", reasons[code]);
        bean.put("auditId", a.id);
        return bean;
    }

    /** The state of the account's latest application to the room; code -1 when it has none in force (apply by hand). */
    private Object applyState(Account acc, String roomId) {
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (a.userId == acc.id && a.roomId.equals(roomId) && a.status != 4) return applyBean(a);
        }
        return Map.of("code", -1, "reason", "", "auditId", -1);
    }

    /** An application to one of the owner's rooms: its state (6) while it waits for the estate's second review, else code -1 (the owner audits it); the applicant's own: its state; the code as text. */
    private Object secondApply(Account acc, int id) throws Failure {
        Application a = application(acc, id, false);
        Map<String, Object> bean = a.userId == acc.id || a.status == 0 && a.secondAuditFlag ? applyBean(a) : new LinkedHashMap<>(Map.of("code", -1, "reason", "", "auditId", a.id));
        bean.put("code", String.valueOf(bean.get("code")));
        return bean;
    }

    /** An application to one of the account's owned rooms, or (unless ownerOnly) the account's own. */
    private Application application(Account acc, int id, boolean ownerOnly) throws Failure {
        for (Application a : applications) {
            if (a.id != id) continue;
            if (!ownerOnly && a.userId == acc.id) return a;
            ownerRoom(acc, a.roomId);
            return a;
        }
        throw new Failure("404", "申请不存在");
    }

    /** The owner passes (1) or refuses (2) a pending application, a passed one becoming a resident; it or its applicant withdraws it (4). */
    private Object commitAudit(Account acc, int id, int status) throws Failure {
        Application a = application(acc, id, false);
        if (status != 4) ownerRoom(acc, a.roomId);
        if (status != 1 && status != 2 && status != 4) throw new Failure("400", "审核状态无效");
        if (a.status != 0) throw new Failure("400", "该申请已处理");
        a.status = status;
        if (status == 1) {
            Member m = new Member();
            m.id = members.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            m.roomId = a.roomId;
            m.custName = a.applyName;
            m.phone = a.applyPhone;
            m.paperCode = a.applyIdcard;
            m.liveType = a.liveType;
            m.liveTypeId = a.liveTypeId;
            members.add(m);
            // The applicant is bound to the house, as what they live there as.
            Room owned = ownerRoom(acc, a.roomId);
            for (Account applicant : accounts) {
                if (applicant.id != a.userId) continue;
                Room room = gson.fromJson(gson.toJson(owned), Room.class);
                room.id = rooms.values().stream().flatMap(List::stream).mapToInt(r -> r.id).max().orElse(0) + 1;
                room.liveType = a.liveType;
                rooms.computeIfAbsent(applicant.phone, k -> new ArrayList<>()).add(room);
            }
        }
        return a;
    }

    private List<Room> ownerRooms(Account acc) {
        List<Room> owned = new ArrayList<>();
        for (Room r : rooms.getOrDefault(acc.phone, new ArrayList<>())) if ("业主".equals(r.liveType)) owned.add(r);
        return owned;
    }

    /** The owner's houses in HouseBean's shape, with the owner's phone and name. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> ownerHouses(Account acc) {
        List<Map<String, Object>> houses = new ArrayList<>();
        for (Room r : ownerRooms(acc)) {
            Map<String, Object> house = gson.fromJson(gson.toJson(r), Map.class);
            house.put("phone", acc.phone);
            house.put("custName", acc.nickName);
            house.put("paperCode", acc.paperCode);
            houses.add(house);
        }
        return houses;
    }

    private Room ownerRoom(Account acc, String roomId) throws Failure {
        for (Room r : ownerRooms(acc)) if (r.roomId.equals(roomId)) return r;
        throw new Failure("403", "不是该房屋的业主");
    }

    private Member resident(Room room, String phone) {
        for (Member m : members) if (m.roomId.equals(room.roomId) && m.phone.equals(phone)) return m;
        return null;
    }

    private Object memberExist(Room room, String phone) {
        Member m = resident(room, phone);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("isExist", m != null);
        reply.put("custID", m == null ? "" : String.valueOf(m.id));
        reply.put("custPhone", m == null ? "" : m.phone);
        return reply;
    }

    /** Adds a resident (one with the same phone only when custPhone names it: it is covered) or edits one by id. */
    private Object saveMember(Account acc, JsonObject body, boolean edit) throws Failure {
        Room room = ownerRoom(acc, text(body, "roomId"));
        String type = text(body, "memberType");
        String phone = text(body, "phone");
        if (type == null || !type.matches("[12]") || isBlank(text(body, "memberName")) || phone == null || !phone.matches("1\\d{10}")) {
            throw new Failure("400", "成员信息无效");
        }
        Member m = resident(room, phone);
        if (edit) {
            m = members.stream().filter(x -> String.valueOf(x.id).equals(text(body, "id")) && x.roomId.equals(room.roomId)).findFirst().orElseThrow(() -> new Failure("404", "成员不存在"));
        } else if (m != null && !phone.equals(text(body, "custPhone"))) {
            throw new Failure("400", "该手机号已是成员");
        } else if (m == null) {
            m = new Member();
            m.id = members.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            m.roomId = room.roomId;
            m.phone = phone;
            members.add(m);
        }
        m.custName = text(body, "memberName");
        m.paperCode = text(body, "idCard");
        m.liveTypeId = type;
        m.liveType = LIVE_TYPES[Integer.parseInt(type)];
        m.auditLinkOwnerId = "1".equals(type) && String.valueOf(text(body, "linkOwner")).matches("\\d+") ? Integer.parseInt(text(body, "linkOwner")) : 0;
        m.rentStartTime = "2".equals(type) ? text(body, "rentStartTime") + " 00:00:00" : null;
        m.rentEndTime = "2".equals(type) ? text(body, "rentEndTime") + " 00:00:00" : null;
        return m;
    }

    private Object deleteMember(Account acc, int id) throws Failure {
        for (Member m : members) {
            if (m.id == id) {
                ownerRoom(acc, m.roomId);
                members.remove(m);
                return m;
            }
        }
        throw new Failure("404", "成员不存在");
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Invites a visitor to the room: a visit code and the invitation text that shares it. */
    private Object signVisitor(Room room, JsonObject body) throws Failure {
        Visitor visitor = new Visitor();
        visitor.roomId = room.roomId;
        visitor.visitorName = text(body, "visitorName");
        visitor.visitorPhoneNo = text(body, "visitorPhoneNo");
        visitor.visitorPlateNo = text(body, "visitorPlateNo");
        visitor.visitDate = text(body, "visitDate");
        if (visitor.visitorName == null || visitor.visitorName.isEmpty() || visitor.visitorPhoneNo == null || !visitor.visitorPhoneNo.matches("1\\d{10}")) {
            throw new Failure("400", "访客姓名或手机号无效");
        }
        visitor.visitCode = String.format("%06d", Math.floorMod((room.roomId + visitor.visitorPhoneNo + visitor.visitDate + visitors.size()).hashCode(), 1000000));
        visitor.createdTime = now("yyyy-MM-dd HH:mm:ss");
        visitors.add(visitor);
        return visitorBean(room, visitor, null);
    }

    private Map<String, Object> visitorBean(Room room, Visitor visitor, String accessTime) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("visitorName", visitor.visitorName);
        bean.put("visitorPhoneNo", visitor.visitorPhoneNo);
        bean.put("visitorPlateNo", visitor.visitorPlateNo);
        bean.put("visitDate", visitor.visitDate);
        bean.put("visitCode", visitor.visitCode);
        bean.put("createdTime", visitor.createdTime);
        bean.put("roomAddress", room.roomName);
        bean.put("accessTime", accessTime);
        bean.put("smsContent", visitor.visitorName + "您好，业主邀请您" + visitor.visitDate + "到访" + room.roomName + "，访客码" + visitor.visitCode);
        bean.put("shareH5Url", h5Url() + "/visitor/" + visitor.visitCode);
        return bean;
    }

    /** One page of the room's invitations (or of its visitors' entries), newest first, from row endRow on. */
    private Object visitorRecords(Room room, JsonObject body, boolean entries) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Visitor visitor : visitors) {
            if (!visitor.roomId.equals(room.roomId)) continue;
            if (!entries) all.add(0, visitorBean(room, visitor, null));
            else for (String time : visitor.accessTimes) all.add(visitorBean(room, visitor, time));
        }
        if (entries) all.sort((a, b) -> ((String) b.get("accessTime")).compareTo((String) a.get("accessTime")));
        int from = Math.min(all.size(), Integer.parseInt(text(body, "endRow")));
        int to = Math.min(all.size(), from + Integer.parseInt(text(body, "pageSize")));
        return Map.of("endRow", String.valueOf(to), "list", all.subList(from, to));
    }

    // ---- house: the estate finder's maintenance check, binding by the owner's phone, my houses ----

    /** The maintenance notice of the property system (ErpStatusBean's shape); null while it runs. */
    public static class ErpNotice {
        public String title;
        public String content;
    }

    public ErpNotice erpMaintenance;

    private void house2Routes() {
        route("POST", "platform/erp/sys/maintain/remind", true, (ex, acc, body, q) -> erpNotice());
        route("POST", "platform/cust/room/bind", true, (ex, acc, body, q) -> bindRoom(acc, body));
        route("POST", "platform/cust/room/change", true, (ex, acc, body, q) -> changeRoom(acc, text(body, "id")));
        route("POST", "platform/cust/room/apply/undo", true, (ex, acc, body, q) -> undoApplication(acc, body.get("id").getAsInt()));
        route("POST", "platform/cust/room/unbinds", true, (ex, acc, body, q) -> unbindRooms(acc, body.getAsJsonArray("ids")));
    }

    private synchronized ErpNotice erpNotice() throws Failure {
        if (erpMaintenance == null) throw new Failure("404", "系统运行中");
        return erpMaintenance;
    }

    /** Binds the estate's room to the account when the phone is its owner's and the SMS code sent to it is right. */
    private synchronized Room bindRoom(Account account, JsonObject body) throws Failure {
        String phone = text(body, "phone");
        useSmsCode(phone, text(body, "verificationCode"));
        Property property = properties.stream().filter(p -> p.RoomID != null && p.RoomID.equals(text(body, "roomID"))).findFirst()
                .orElseThrow(() -> new Failure("404", "房屋不存在"));
        if (!phone.equals(property.ownerPhone)) throw new Failure("413", "手机号与业主预留手机号不一致");
        List<Room> mine = rooms.computeIfAbsent(account.phone, k -> new ArrayList<>());
        if (mine.stream().anyMatch(r -> r.roomId.equals(property.RoomID))) throw new Failure("400", "已绑定该房屋");
        Room room = new Room();
        room.id = rooms.values().stream().flatMap(List::stream).mapToInt(r -> r.id).max().orElse(0) + 1;
        room.liveType = "业主";
        room.commId = property.CommID;
        room.commName = property.CommName;
        room.regionName = property.RegionName;
        room.buildName = property.BuildName;
        room.roomId = property.RoomID;
        room.roomName = property.RoomName;
        room.city = property.City;
        mine.add(room);
        changedRooms.getOrDefault(account.phone, new ArrayList<>()).removeIf(r -> property.RoomID.equals(r.roomId));
        return room;
    }

    /** Makes the account's house with this binding id the one in use (the first). */
    private synchronized Room changeRoom(Account account, String id) throws Failure {
        List<Room> mine = rooms.getOrDefault(account.phone, new ArrayList<>());
        Room room = mine.stream().filter(r -> String.valueOf(r.id).equals(id)).findFirst().orElseThrow(() -> new Failure("403", "未绑定该房屋"));
        mine.remove(room);
        mine.add(0, room);
        return room;
    }

    private synchronized Object undoApplication(Account account, int id) throws Failure {
        Application application = applications.stream().filter(a -> a.id == id && a.userId == account.id && a.status == 0).findFirst()
                .orElseThrow(() -> new Failure("403", "没有该申请"));
        application.status = 4;
        return null;
    }

    private synchronized Object unbindRooms(Account account, com.google.gson.JsonArray ids) throws Failure {
        List<Integer> wanted = new ArrayList<>();
        for (JsonElement id : ids) wanted.add(id.getAsInt());
        if (!rooms.getOrDefault(account.phone, new ArrayList<>()).removeIf(r -> wanted.contains(r.id))) throw new Failure("403", "未绑定该房屋");
        return null;
    }

    /** The account's own pending applications, in the shape of HouseBean (the "waiting for review" list). */
    private List<Map<String, Object>> auditRooms(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Application a : applications) {
            if (a.userId != account.id || a.status != 0) continue;
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("id", a.id);
            house.put("roomId", a.roomId);
            house.put("roomName", a.roomName);
            house.put("liveType", a.liveType);
            list.add(house);
        }
        return list;
    }

    // ---- module line (FeedbackModel, BillModel, ReportModel, RecordModel): feedback, bills, invoices, service orders ----
    /** A month's fee of a room (one row of BillListBean's feeList/monthList); paid only when seeded so. */
    public static class Bill {
        public String roomId, costId, costName, periodType, periodTypeName, month;
        public double dueAmount, lateFeeAmount;
        public boolean paid;
    }

    /**
     * A payment of a room's fees of one periodType. No payment host answers here, so one that app/bill/pay
     * opens stays unpaid, and its bills too. invoiceStatusCode: 0 none asked, 1 asked (by invoiceEmail/Phone).
     */
    public static class Transaction {
        public int transationId;
        public String serialNumber, roomId, roomName, periodType, payMode, createTime, invoiceEmail, invoicePhone;
        public double feeAmount;
        public boolean paid;
        public int invoiceStatusCode;
    }

    /** A service order (RecordBean's shape): type 1 report, 2 repair, 3 complaint; status 5 done; evaluate "1" once rated. */
    public static class Order {
        public int id;
        public String type, status, content, roomId, roomName, custName, phone, orderTime, evaluate;
        public List<String> attchments;
        public Map<String, Integer> rating;
    }

    private final List<String> feedbacks = new ArrayList<>();
    /** The image addresses sent with each feedback, in the same order. */
    private final List<List<String>> feedbackImages = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    /** The share off (0.05 for 5%) that paying all of a periodType at once earns. */
    private final Map<String, Double> discounts = new HashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    public synchronized void addBill(Bill bill) {
        bills.add(bill);
    }

    public synchronized void setDiscount(String periodType, double share) {
        discounts.put(periodType, share);
    }

    public synchronized void addTransaction(Transaction t) {
        transactions.add(t);
    }

    public synchronized void addOrder(Order order) {
        orders.add(order);
    }

    public synchronized List<Transaction> transactions() {
        return new ArrayList<>(transactions);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<List<String>> feedbackImages() {
        return new ArrayList<>(feedbackImages);
    }

    private Object addFeedback(JsonObject body) throws Failure {
        String content = text(body, "content");
        if (content == null || content.trim().isEmpty()) throw new Failure("400", "反馈内容不能为空");
        feedbacks.add(content);
        List<String> images = new ArrayList<>();
        if (body.has("images")) body.getAsJsonArray("images").forEach(e -> images.add(e.getAsString()));
        feedbackImages.add(images);
        return null;
    }

    private static double toPay(Bill b) {
        return b.paid ? 0 : b.dueAmount + b.lateFeeAmount;
    }

    /** The room's bills by cost, then by periodType, then by month. */
    private Object billList(String roomId) {
        Map<String, Map<String, Object>> costs = new LinkedHashMap<>();
        for (Bill b : bills) {
            if (!b.roomId.equals(roomId)) continue;
            Map<String, Object> cost = costs.computeIfAbsent(b.costId, id -> group("costId", id, "costName", b.costName));
            cost.merge("totalCost", b.dueAmount + b.lateFeeAmount, (x, y) -> (double) x + (double) y);
            cost.merge("toPayAmount", toPay(b), (x, y) -> (double) x + (double) y);
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> fees = (Map<String, Map<String, Object>>) cost.computeIfAbsent("feeList", k -> new LinkedHashMap<>());
            Map<String, Object> fee = fees.computeIfAbsent(b.periodType, t -> group("periodType", t, "periodTypeName", b.periodTypeName));
            fee.merge("toPayAmount", toPay(b), (x, y) -> (double) x + (double) y);
            fee.merge("lateFeeAmount", b.paid ? 0.0 : b.lateFeeAmount, (x, y) -> (double) x + (double) y);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> months = (List<Map<String, Object>>) fee.computeIfAbsent("monthList", k -> new ArrayList<>());
            Map<String, Object> month = group("month", b.month, "dueAmount", b.dueAmount);
            month.put("lateFeeAmount", b.lateFeeAmount);
            month.put("toPayAmount", toPay(b));
            months.add(month);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> cost : costs.values()) {
            cost.put("feeList", new ArrayList<>(((Map<?, ?>) cost.get("feeList")).values()));
            list.add(cost);
        }
        return list;
    }

    private static Map<String, Object> group(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    private double unpaid(String roomId, String periodType) throws Failure {
        double sum = 0;
        for (Bill b : bills) {
            if (b.roomId.equals(roomId) && b.periodType.equals(periodType)) sum += toPay(b);
        }
        if (sum == 0) throw new Failure("400", "没有待缴费用");
        return sum;
    }

    private Object discount(String roomId, String periodType) throws Failure {
        double ori = unpaid(roomId, periodType);
        double off = Math.round(ori * discounts.getOrDefault(periodType, 0.0) * 100) / 100.0;
        Map<String, Object> d = group("oriPayAmount", ori, "sumDiscountAmount", off);
        d.put("amountAfterDiscount", ori - off);
        d.put("discountAvailable", off > 0);
        return d;
    }

    /** Opens a payment of the unpaid fees (less the discount); nothing pays it here, so it stays unpaid. */
    private Object pay(String roomId, String periodType) throws Failure {
        Map<?, ?> d = (Map<?, ?>) discount(roomId, periodType);
        Transaction t = new Transaction();
        t.transationId = transactions.stream().mapToInt(x -> x.transationId).max().orElse(0) + 1;
        t.serialNumber = "T" + t.transationId;
        t.roomId = roomId;
        t.periodType = periodType;
        t.feeAmount = (double) d.get("amountAfterDiscount");
        t.createTime = now("yyyy-MM-dd HH:mm:ss");
        transactions.add(t);
        Map<String, Object> result = group("transationId", String.valueOf(t.transationId), "ckIsOffTotalset", false);
        result.put("code", 0);
        return result;
    }

    private Transaction transaction(String key, boolean bySerial) throws Failure {
        for (Transaction t : transactions) {
            if (key != null && key.equals(bySerial ? t.serialNumber : String.valueOf(t.transationId))) return t;
        }
        throw new Failure("404", "交易不存在");
    }

    /** A paid payment not yet invoiced can be; applying records the invoice's addresses. */
    private Object invoice(String transationId, boolean apply, JsonObject body) throws Failure {
        Transaction t = transaction(transationId, false);
        if (!t.paid) throw new Failure("400", "未支付的交易不能开票");
        if (t.invoiceStatusCode != 0) throw new Failure("400", "该交易已申请开票");
        if (apply) {
            t.invoiceStatusCode = 1;
            t.invoiceEmail = text(body, "email");
            t.invoicePhone = text(body, "phone");
        }
        Map<String, Object> result = group("transationId", t.transationId, "feeAmount", t.feeAmount);
        result.put("invoiceStatusCode", t.invoiceStatusCode);
        return result;
    }

    private Object invoiceBill(String serialNumber) throws Failure {
        return transaction(serialNumber, true);
    }

    /** A report (app/order/create) becomes a service order; its id is the reply. */
    private Object createOrder(JsonObject body) throws Failure {
        Order o = new Order();
        o.content = text(body, "content");
        o.roomId = text(body, "roomId");
        if (o.content == null || o.content.trim().isEmpty() || o.roomId == null) throw new Failure("400", "报事内容和房屋不能为空");
        o.id = orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.type = text(body, "type");
        o.status = "1";
        o.roomName = text(body, "roomName");
        o.custName = text(body, "custName");
        o.phone = text(body, "phone");
        o.orderTime = now("yyyy-MM-dd HH:mm:ss");
        o.attchments = body.has("attchments") ? gson.fromJson(body.get("attchments"), List.class) : null;
        orders.add(o);
        return String.valueOf(o.id);
    }

    private Order order(String id) throws Failure {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) return o;
        }
        throw new Failure("404", "订单不存在");
    }

    /** Only a finished order (status 5) can be rated, once. */
    private Object evaluate(JsonObject body) throws Failure {
        Order o = order(text(body, "orderId"));
        if (!"5".equals(o.status)) throw new Failure("400", "订单未完成，不能评价");
        if ("1".equals(o.evaluate)) throw new Failure("400", "订单已评价");
        o.rating = new LinkedHashMap<>();
        for (String k : new String[]{"overall", "serviceQuality", "isTimely", "serviceAttitude"}) {
            o.rating.put(k, body.has(k) ? body.get(k).getAsInt() : 0);
        }
        o.evaluate = "1";
        return "评价成功";
    }

    // ---- home: menus, housekeeping shop, Youzan mall ----

    /** The state of the home jobs (key "home" of the state file); an address starting with "/" is on this server. */
    public static class Home {
        /** Menus in the shape of com.dorretor.xhj.bean.MenuBean (id, name, menuCode, h5Url, refreshH5Url, extraParameter, children...). */
        public List<Map<String, Object>> menus = new ArrayList<>();
        /** The housekeeping shop's address by type (platform/housekeeper/shop?type=). */
        public Map<String, String> housekeeperShops = new LinkedHashMap<>();
        /** The Youzan shop the mall signs in to; null while the mall isn't open. */
        public YouzanShop youzan;
        /** The menus each account used last, latest first (platform/mostRecentlyUsedMenu/save). */
        public Map<Long, List<Long>> recentMenus = new LinkedHashMap<>();
        /** News, notices and community activities, latest first. */
        public List<News> news = new ArrayList<>();
        /** The kinds of news (NewsTypeBean's shape: type, typeName). */
        public List<Map<String, Object>> newsTypes = new ArrayList<>();
        /** Kinds of convenience numbers (TelephoneTypeBean's shape). */
        public List<PhoneType> phoneTypes = new ArrayList<>();
        /** Convenience numbers of the communities. */
        public List<Phone> phones = new ArrayList<>();
        /** The home page's banners (BannerBean's shape: type (0 the top banner), image, menuName, h5Url, jumpType, featureId...). */
        public List<Map<String, Object>> banners = new ArrayList<>();
        /** The home page's treasures (TreaSureBean's shape: pushRemark, linkUrl, systemCode). */
        public List<Map<String, Object>> treasures = new ArrayList<>();
        /** A community's weather text, by the key the home page sends (platform/weather?city=, the house's commId). */
        public Map<String, String> weather = new LinkedHashMap<>();
    }

    /**
     * A news item (NewsBean's shape) of a kind (type) for one community (commId; null for all); with a
     * city it is a community activity of that city instead, with its title and endTime.
     */
    public static class News {
        public int newsId, type;
        public String commId, city, newsTitle, title, endTime, content, publishTime, h5Url, pictureCover;
    }

    public static class PhoneType {
        public int id;
        public String name, picture;
    }

    /** A number of a community (projectId, the house's commId) of one kind (classifyId, a PhoneType's id). */
    public static class Phone {
        public String projectId, organizationName, organizationPhone;
        public int classifyId;
    }

    public static class YouzanShop {
        public String kdtId, shopUrl, orderUrl;
        /** 0 sends the user to the app's own mall instead of the shop. */
        public int jumpToShop = 1;
        /** Ids of the accounts that authorized the shop (customer/youzan/auth). */
        public List<Long> authorized = new ArrayList<>();
    }

    private Home home = new Home();

    /** The home state, for seeding in code. */
    public synchronized Home home() {
        return home;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findMenu(List<Map<String, Object>> menus, String id) {
        if (menus == null) return null;
        for (Map<String, Object> menu : menus) {
            if (idOf(menu).equals(id)) return menu;
            Map<String, Object> child = findMenu((List<Map<String, Object>>) menu.get("children"), id);
            if (child != null) return child;
        }
        return null;
    }

    /** Makes the addresses under these keys absolute, in the items and their children. */
    @SuppressWarnings("unchecked")
    private void onThisServer(List<Map<String, Object>> items, String... keys) {
        if (items == null) return;
        for (Map<String, Object> item : items) {
            for (String key : keys) {
                if (item.get(key) instanceof String) item.put(key, onThisServer((String) item.get(key)));
            }
            onThisServer((List<Map<String, Object>>) item.get("children"), keys);
        }
    }

    /** A menu's id as the app sends it (Gson reads numbers of the state file as 30.0). */
    private static String idOf(Map<String, Object> menu) {
        Object id = menu.get("id");
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    private List<Map<String, Object>> banners(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> banner : home.banners) {
            if (String.valueOf(((Number) banner.get("type")).intValue()).equals(type)) list.add(banner);
        }
        return list;
    }

    private Object housekeeperShop(String type) throws Failure {
        String url = home.housekeeperShops.get(type);
        if (url == null) throw new Failure("404", "家政服务未开通");
        return group("showH5Url", true, "h5Url", onThisServer(url));
    }

    private YouzanShop youzan() throws Failure {
        if (home.youzan == null) throw new Failure("400", "商城未开通");
        return home.youzan;
    }

    /** The shop sign-in of the account: the shop's user id is the account's id. */
    private Object youzanLogin(Account account) throws Failure {
        YouzanShop shop = youzan();
        Map<String, Object> login = group("open_user_id", String.valueOf(account.id), "kdt_id", shop.kdtId);
        login.put("shop_url", onThisServer(shop.shopUrl));
        login.put("order_url", onThisServer(shop.orderUrl));
        return login;
    }

    /** Whether the account authorized the shop; authorize records that it did. */
    private Object youzanAuth(Account account, boolean authorize) throws Failure {
        YouzanShop shop = youzan();
        if (authorize && !shop.authorized.contains(account.id)) shop.authorized.add(account.id);
        return group("auth", shop.authorized.contains(account.id) ? 1 : 0, "isJumpToShop", shop.jumpToShop);
    }

    /** The menus whose name holds the key, under their parent's name (CategoryBean's shape: className, children). */
    @SuppressWarnings("unchecked")
    private Object search(String key) throws Failure {
        if (key == null || key.trim().isEmpty()) throw new Failure("400", "请输入搜索内容");
        List<Map<String, Object>> classes = new ArrayList<>();
        List<Map<String, Object>> parents = new ArrayList<>(home.menus);
        for (int i = 0; i < parents.size(); i++) {
            List<Map<String, Object>> children = (List<Map<String, Object>>) parents.get(i).get("children");
            if (children == null) continue;
            parents.addAll(children);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> child : children) {
                if (String.valueOf(child.get("name")).contains(key.trim())) hits.add(child);
            }
            if (!hits.isEmpty()) classes.add(group("className", parents.get(i).get("name"), "children", hits));
        }
        return classes;
    }

    private Object saveRecentMenu(Account account, JsonObject body) throws Failure {
        if (!body.has("menuId") || findMenu(home.menus, body.get("menuId").getAsString()) == null) throw new Failure("404", "菜单不存在");
        List<Long> recent = home.recentMenus.computeIfAbsent(account.id, id -> new ArrayList<>());
        recent.remove(body.get("menuId").getAsLong());
        recent.add(0, body.get("menuId").getAsLong());
        return null;
    }

    /** The news of a kind for a community, or (city given) the city's community activities. */
    private List<News> news(String type, String commId, String city) {
        List<News> list = new ArrayList<>();
        for (News n : home.news) {
            boolean match = city != null ? city.equals(n.city)
                    : n.city == null && String.valueOf(n.type).equals(type) && (n.commId == null || n.commId.equals(commId));
            if (match) list.add(n);
        }
        return list;
    }

    /** A page of the list (NewsListBean's shape): pageSize items from endRow on, and the endRow of the next page. */
    private static Object page(List<?> all, JsonObject body) {
        int from = Math.min(Integer.parseInt(text(body, "endRow")), all.size());
        int to = Math.min(from + Integer.parseInt(text(body, "pageSize")), all.size());
        return group("list", new ArrayList<>(all.subList(from, to)), "endRow", String.valueOf(to));
    }

    private Object newsDetails(String newsId) throws Failure {
        for (News n : home.news) {
            if (String.valueOf(n.newsId).equals(newsId)) return n;
        }
        throw new Failure("404", "新闻不存在");
    }

    /** The kinds that the community has numbers of. */
    private Object phoneTypes(String projectId) {
        List<PhoneType> types = new ArrayList<>();
        for (PhoneType type : home.phoneTypes) {
            if (!phones(projectId, String.valueOf(type.id)).isEmpty()) types.add(type);
        }
        return types;
    }

    private List<Map<String, Object>> phones(String projectId, String classifyId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Phone phone : home.phones) {
            if (!phone.projectId.equals(projectId) || !String.valueOf(phone.classifyId).equals(classifyId)) continue;
            Map<String, Object> item = group("organizationName", phone.organizationName, "organizationPhone", phone.organizationPhone);
            for (PhoneType type : home.phoneTypes) {
                if (type.id == phone.classifyId) {
                    item.put("classify", type.name);
                    item.put("classifyPicture", onThisServer(type.picture));
                }
            }
            list.add(item);
        }
        return list;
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
            } else if (path.startsWith(DOOR_CLOUD_PATH)) {
                doorCloud(ex, path.substring(DOOR_CLOUD_PATH.length()));
            } else if (path.startsWith("/download/")) {
                download(ex, path);
            } else if (path.startsWith("/files/") && file(path.substring(7)) != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, file(path.substring(7)));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized void api(HttpExchange ex, String path) throws IOException {
        String key = ex.getRequestMethod() + " " + path.replaceFirst("^platform/comm/image/parse/[^/]+/upload$", "platform/comm/image/parse/{format}/upload");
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
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) return new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty() || !(text.startsWith("{") || text.startsWith("["))) return new JsonObject();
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

    /** Starts the server alone: {@code BackendServer [port [state.json]]} (default: a free port, empty); prints its addresses. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) server.load(Path.of(args[1]));
        System.out.println("API (SERVER_ADDRESS): " + server.apiUrl());
        System.out.println("H5  (BASE_H5_URL):    " + server.h5Url());
    }
}
