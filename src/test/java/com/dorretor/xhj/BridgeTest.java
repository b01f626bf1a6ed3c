package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.menu.AccountCache;
import app.util.PreferenceHelper;
import binding.BindingUtil;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;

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

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

/**
 * Jobs 11 to 17, 20, 22 and 23: the main page's script calls the JavaScript bridge by name, with
 * the JSON a page sends, and reads what comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private NewMainWebActivity page;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        server.pointApp();
        BaseNetworkFactory.Companion.setSRetrofit(null);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        // The app starts at its splash, which opens the main page.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        page = Robolectric.buildActivity(NewMainWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        idle(200);
        AccountCache.clearAccount();
        BindingUtil.clear();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void sessionDataIsKeptInTheAccountStore() throws Exception {
        assertEquals("0", call("isLogin", null));
        assertEquals("保存成功", callBack("setUserInfo", "{\"accessToken\":\"t-1\",\"phone\":\"13800000001\",\"nickName\":\"小王\"}"));
        assertEquals("1", call("isLogin", null));
        assertEquals("小王", new JSONObject(callBack("getUserInfo", "")).getString("nickName"));
        assertEquals("13800000001", callBack("getLoginPhone", ""));

        call("exitAccount", "");
        assertEquals("0", call("isLogin", null));

        call("loginSuccess", "{\"accessToken\":\"t-2\",\"phone\":\"13800000002\"}");
        assertEquals("t-2", AccountCache.loadAccount().getAccessToken());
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

    /** The page's synchronous call: what dsBridge.call(name, arg) returns to it. */
    private String call(String name, String arg) {
        return web().callFromPage(name, arg, null);
    }

    /** The page's call with a callback: the value the callback got. */
    private String callBack(String name, String arg) throws Exception {
        int before = web().getPageCalls().size();
        web().callFromPage(name, arg, "cb");
        assertTrue(waitFor(() -> lastCallback(before) != null));
        return lastCallback(before);
    }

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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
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
