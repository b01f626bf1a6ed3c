/*
 * Robolectric tests of the main page's JavaScript bridge. Each test calls a bridge method by name
 * through DWebView.callFromPage, as page script would, and checks the reply, the calls the app
 * makes back into the page, the screens or outside apps started, and the BackendServer's state.
 * setUp points the app at the server, forces a fresh Retrofit, gives consent, reruns application
 * start-up and opens the main page through the splash. tearDown lets HTTP replies and posted work
 * settle before clearing the account store, the bindings and consent, because these outlive a
 * test.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.pickerReady;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.menu.AccountCache;
import app.menu.AppManager;
import app.util.PreferenceHelper;
import binding.BindingUtil;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.ScanActivity;
import com.dorretor.xhj.activity.SmartTrafficActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.jpush.android.api.JPushInterface;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import wendu.dsbridge.DWebView;

/**
 * The main page's script calls the JavaScript bridge by name, with
 * the JSON a page sends, and reads what comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Set in setUp to the main page the splash opened; every bridge call goes through its web
     * view.
     */
    private NewMainWebActivity page;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        server.pointApp();
        // Retrofit is kept process-wide with the address it was built with. Clearing it makes the
        // next request build one for this test's server.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        InitializeThread.sIsInit = false;
        app.onCreate();
        // Start-up finishes asynchronously, so the test waits for sIsInit before opening the
        // splash.
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        // The app starts at its splash, which opens the main page.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The splash's started intent is consumed here, so later started() calls only see intents
        // the test itself caused.
        page = Robolectric.buildActivity(NewMainWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // A null client means none was built; otherwise the test waits until no call is running.
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        // Replies still on their way post events through the main looper: let them land before the
        // next test's looper reset, which would leave EventBus's main-thread poster stuck.
        waitFor(() -> false, 4);
        // The account store, the bindings and the consent flag persist between tests, so each one
        // is cleared.
        AccountCache.clearAccount();
        BindingUtil.clear();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void sessionDataIsKeptInTheAccountStore() throws Exception {
        // isLogin answers synchronously with "0" or "1", while setUserInfo answers through the
        // callback.
        assertEquals("0", call("isLogin", null));
        assertEquals("保存成功", callBack("setUserInfo", "{\"accessToken\":\"t-1\",\"phone\":\"13800000001\",\"nickName\":\"小王\"}"));
        assertEquals("1", call("isLogin", null));
        assertEquals("小王", new JSONObject(callBack("getUserInfo", "")).getString("nickName"));
        assertEquals("13800000001", callBack("getLoginPhone", ""));

        call("exitAccount", "");
        assertEquals("0", call("isLogin", null));

        call("loginSuccess", "{\"accessToken\":\"t-2\",\"phone\":\"13800000002\"}");
        assertEquals("t-2", AccountCache.loadAccount().getAccessToken());
        // The page finishes only after the main looper runs, so 300 ms are idled before the check.
        idle(300);
        assertTrue(page.isFinishing());
    }

    @Test
    public void currentHouseIsSetAndRead() throws Exception {
        assertEquals("", callBack("getCustRoom", ""));
        call("setCurrentRoom", "{\"id\":5,\"roomId\":\"r-101\",\"roomName\":\"1栋101\"}");
        assertEquals("1栋101", new JSONObject(callBack("getCustRoom", "")).getString("roomName"));

        call("houseBindSuccess", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageNavigationOpensScreensAndLeaves() throws Exception {
        String notice = server.h5Url() + "/app.html#/notice";
        call("goToNewPage", "{\"urlType\":0,\"title\":\"通知\",\"url\":\"" + notice + "\",\"isShowTitleBar\":true}");
        // Each started() removes one intent from the queue, so the checks follow the order of the
        // calls.
        Intent web = started();
        assertEquals(FullScreenWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(notice, web.getStringExtra("url"));
        // The router name leads to LoginWebActivity, and pushToNative's activity name leads to
        // SmartTrafficActivity.
        call("goToNativePage", "{\"androidRouter\":\"LoginActivity\"}");
        assertEquals(LoginWebActivity.class.getName(), started().getComponent().getClassName());
        call("pushToNative", "{\"androidActivity\":\"SmartTrafficActivity\",\"navTitle\":\"门禁\"}");
        assertEquals(SmartTrafficActivity.class.getName(), started().getComponent().getClassName());
        call("downloadFile", "{\"url\":\"" + server.h5Url() + "/files/bill.pdf\"}");
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        // The argument is a plain link rather than JSON, and it becomes the started intent's data.
        call("shareInvoice", "https://invoice.example/1");
        assertEquals("https://invoice.example/1", started().getDataString());

        assertEquals("success", callBack("goToBack", "{\"backPage\":\"ServiceRecord\"}"));
        // jumpActivity with "1" starts the main page again and finishes the current one.
        call("jumpActivity", "1");
        assertEquals(NewMainWebActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The main pages' update answers the page.
        callBack("updateMainPages", "[\"/appMain\"]");
    }

    @Test
    public void pageChromeAndDeviceInfo() throws Exception {
        call("setPageTitle", "物业缴费");
        assertEquals("物业缴费", ((TextView) page.findViewById(R.id.pageTitleTv)).getText().toString());
        call("setMenuButton", "{\"text\":\"记录\",\"action\":\"openRecords\"}");
        assertEquals("记录", ((TextView) page.findViewById(R.id.rightMenuTv)).getText().toString());
        page.findViewById(R.id.rightMenuLayout).performClick();
        // The button's action comes back as a call of that name on the page, recorded in the
        // page-call log.
        assertTrue(web().getPageCalls().contains("openRecords()"));
        call("showLoading", "");
        // The latest dialog is the loading dialog that showLoading opened; hideLoading hides that
        // same dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call("hideLoading", "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        call("setFilterColor", "1");
        // Filter colour 1 puts the window's decor view on a hardware layer.
        assertEquals(View.LAYER_TYPE_HARDWARE, page.getWindow().getDecorView().getLayerType());
        assertTrue(Integer.parseInt(call("getStatusBarHeight", null)) > 0);
        assertEquals(Build.MODEL, new JSONObject(call("getDeviceInfo", null)).getString("model"));
        // The app info carries the push registration id as JPushInterface reports it.
        assertEquals(JPushInterface.getRegistrationID(app), new JSONObject(call("getAppInfo", null)).getString("registrationId"));
    }

    @Test
    public void permissionsAreReportedAndAskedOfTheSystem() throws Exception {
        String camera = "{\"authorization\":[\"camera\",\"location\"]}";
        JSONObject status = new JSONObject(callBack("authorizationStatus", camera));
        // 0 stands for not granted and 1 for granted, as the recheck after granting the camera
        // shows.
        assertEquals(0, status.getInt("camera"));
        assertEquals(0, status.getInt("location"));

        call("authorizationRequest", camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // camera asks for CAMERA, and location asks for both fine and coarse location, in that
        // order.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), List.of(asked.requestedPermissions));

        // Only the camera is granted, so location stays 0 even though both were requested.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        status = new JSONObject(callBack("authorizationStatus", camera));
        assertEquals(1, status.getInt("camera"));
        assertEquals(0, status.getInt("location"));
    }

    @Test
    public void callAndMessageOpenTheDialerAndMessages() {
        // The permission is granted first, yet the call opens the dialer with the number instead
        // of calling.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        call("phoneCall", "13800000009");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000009", dial.getDataString());

        // The SMS arrives as JSON: the phone becomes an smsto: address and the content becomes the
        // sms_body extra.
        call("sendSMS", "{\"phone\":\"13800000009\",\"content\":\"到了\"}");
        Intent sms = started();
        assertEquals("smsto:13800000009", sms.getDataString());
        assertEquals("到了", sms.getStringExtra("sms_body"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndReloads() throws Exception {
        File cached = new File(app.getCacheDir(), "page/cached.js");
        // Both steps must succeed. The new file then shows whether clearing removes what sits
        // under the cache directory.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        // The current address goes back as webUrl, so the reload can be checked against it.
        String main = shadowOf(web()).getLastLoadedUrl();

        call("clearAppCache", "{\"clearType\":1,\"isShowToast\":1,\"toastMsg\":\"清除完成\",\"isReloadUrl\":1,\"webUrl\":\"" + main + "\"}");

        // Clearing reports through a toast once it is done, so the test waits for that text before
        // checking the file and the reload.
        assertTrue(waitFor(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(cached.exists());
        assertEquals(main, shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void pickedImagesAreUploadedForThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), qrPng("photo"));
        // Page calls before this index belong to earlier steps; lastCallback only looks after it.
        int before = web().getPageCalls().size();
        web().callFromPage("popupImagePicker", "3", "cb");

        // Resets the picker's click guard so the select press below is not ignored.
        pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelect).performClick();
        // Lets the picker start the gallery before its intent is read.
        idle(100);
        Intent gallery = started();
        // The gallery answers with the picked image (a path, which the picker reads as a file).
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));

        assertTrue(waitFor(() -> lastCallback(before) != null));
        // The upload answers with a urls array whose first entry gives the stored file's extension
        // and address.
        JSONObject uploaded = new JSONObject(lastCallback(before)).getJSONArray("urls").getJSONObject(0);
        assertEquals("png", uploaded.getString("extendName"));
        String url = uploaded.getString("fileUrl");
        // The file name after the last slash of the address keys the server's store, and its bytes
        // must equal the photo's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void sharedImageIsSavedToTheDownloads() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // addFile stores the bytes and returns the address the page passes in.
        String url = server.addFile("poster.png", qrPng("poster"));

        web().callFromPage("saveShareImage", url, "cb");

        assertTrue(waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The download directory must hold exactly one file, identical byte for byte to the
        // server's.
        File[] saved = new File(AppManager.instance.getDownloadPath()).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(server.file("poster.png"), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void scannedCodeGoesBackToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File code = new File(app.getCacheDir(), "code.png");
        // The QR code's text is what the page's callback should get back.
        Files.write(code.toPath(), qrPng("XHJ-DOOR-42"));
        int before = web().getPageCalls().size();
        web().callFromPage("navToScan", "", "cb");
        Intent scan = started();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();

        // The capture stand-in's camera sees the image file it is given.
        View preview = scanner.findViewById(R.id.fl_base_center);
        // The first EditText and the first Button under the preview take the image path and start
        // the read.
        first(preview, EditText.class).setText(code.getPath());
        first(preview, Button.class).performClick();

        assertTrue(scanner.isFinishing());
        // The scanner's result intent is delivered to the page as the answer to the scan intent it
        // started.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertTrue(waitFor(() -> lastCallback(before) != null));
        assertEquals("XHJ-DOOR-42", lastCallback(before));
    }

    /** A PNG of the QR code of text. */
    private static byte[] qrPng(String text) throws Exception {
        // Encodes the text into a 120 by 120 matrix, one pixel per cell: set cells become black
        // (0) and the rest white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is written into memory. The same bytes serve as a file to pick or scan and as
        // server content.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * Depth-first search in child order. It returns the view itself if it has the type, otherwise
     * the first match in its subtree, or null. The instanceof check in the loop skips plain views.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next screen or outside app the page's call started. */
    private Intent started() {
        // Fails the test if nothing starts within the wait; otherwise it removes and returns the
        // next started intent.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The page's synchronous call: what dsBridge.call(name, arg) returns to it. */
    private String call(String name, String arg) {
        // A null callback name makes callFromPage return the method's value directly.
        return web().callFromPage(name, arg, null);
    }

    /** The page's call with a callback: the value the callback got. */
    private String callBack(String name, String arg) throws Exception {
        // Counts page calls first, so only a callback made for this call is read.
        int before = web().getPageCalls().size();
        web().callFromPage(name, arg, "cb");
        assertTrue(waitFor(() -> lastCallback(before) != null));
        return lastCallback(before);
    }

    /**
     * Searches newest first, down to index before, for a call starting with cb(. It strips cb( and
     * the closing bracket and parses the rest as a JSON argument list. For cb("0") the array is
     * ["0"] and the result is 0 as a string; cb(1) gives "1", and an object gives its JSON text. A
     * parse failure fails the test with the call's text, and no match gives null.
     */
    private String lastCallback(int before) {
        List<String> calls = web().getPageCalls();
        for (int i = calls.size() - 1; i >= before; i--) {
            if (calls.get(i).startsWith("cb(")) {
                String args = calls.get(i).substring(3, calls.get(i).length() - 1);
                try {
                    return String.valueOf(new JSONArray("[" + args + "]").get(0));
                } catch (Exception e) {
                    throw new AssertionError(calls.get(i), e);
                }
            }
        }
        return null;
    }

    private DWebView web() {
        return page.getWebView();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets work on other threads reach the main looper until the condition holds (5 s at most). */
    private static boolean waitFor(BooleanSupplier condition) {
        // 200 rounds come to about 10 s of main-looper time and 5 s of real sleep.
        return waitFor(condition, 200);
    }

    private static boolean waitFor(BooleanSupplier condition, int rounds) {
        // Each round runs 50 ms of posted main-thread work, then sleeps 25 ms so other threads can
        // progress. An interrupt sets the flag again and the loop goes on. The condition is
        // checked once more to give the result.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
