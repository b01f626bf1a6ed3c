package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.menu.AccountCache;
import auth.LoginExpiredEvent;
import event.LoginEvent;
import app.util.PreferenceHelper;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The ad, the version check and the login expiry, run by the main page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private BackendServer server;
    private final List<LoginEvent> loginEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loginEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = startAppAfterConsent(app);
    }

    /** Starts the stand-in server, points the app at it and starts the Application as after consent. */
    static BackendServer startAppAfterConsent(Application app) throws Exception {
        BackendServer server = new BackendServer().start(0);
        server.pointApp();
        // The app builds its Retrofit once per process, with the address of that moment: drop the one an
        // earlier test built against its own server.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        // A later launch: consent was given, so the application initialises the SDKs and the account store.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        return server;
    }

    /** PreferenceHelper and the account store outlive a test: clear what these tests set. */
    @After
    public void tearDown() throws InterruptedException {
        // Replies still on their way post events through the main looper; one cut off by the next test's
        // looper reset would leave EventBus's main-thread poster stuck. Let them land first.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle(50);
        }
        PreferenceHelper.getDefault().putString("xhj_ad_bean_info", "");
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        EventBus.getDefault().unregister(this);
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void adIsCachedShownCountedAndFollowed() {
        BackendServer.Ad ad = ad(server, 7, 0, 0);
        ad.h5Url = server.h5Url() + "/app.html#/promo";
        NewMainWebActivity page = openMainPageWithCachedAd(app, server, ad);

        assertEquals(View.VISIBLE, page.findViewById(R.id.adLayout).getVisibility());
        idle(300);
        assertEquals("跳过 5", skipText(page));
        idle(1000);
        assertEquals("跳过 4", skipText(page));

        page.findViewById(R.id.adIv).performClick();

        assertTrue(waitFor(() -> server.adClicks(7) == 1));
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenWebActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals(ad.h5Url, jump.getStringExtra("url"));
        assertEquals(View.GONE, page.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void newerVersionOffersTheServersApk() {
        server.setLatestVersion("android", 30700, "3.7.0", "新功能#修复", 0);

        NewMainWebActivity page = launch(app);

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本（3.7.0）", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());

        update.findViewById(R.id.tvSure).performClick();

        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.h5Url() + "/download/xhj-30700.apk", download.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        AccountBean account = new AccountBean();
        account.setAccessToken("token-1");
        account.setId(server.addAccount("token-1", "13800000000"));
        AccountCache.saveAccount(account);
        server.removeAccount("token-1");
        BackendServer.Ad ad = ad(server, 8, 1, 1);
        ad.menuInfo = new LinkedHashMap<>();
        ad.menuInfo.put("id", 12);
        ad.menuInfo.put("name", "物业缴费");
        ad.menuInfo.put("refreshH5Url", true);
        NewMainWebActivity page = openMainPageWithCachedAd(app, server, ad);
        Activity over = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().push(over);
        EventBus.getDefault().register(this);

        // The ad opens a menu whose page address is asked for with the user's token.
        page.findViewById(R.id.adIv).performClick();

        assertTrue(waitFor(() -> !AccountCache.isLoggedIn()));
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(LoginWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waitFor(() -> "登录状态失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, loginEvents.size());
        assertTrue(loginEvents.get(0) instanceof LoginExpiredEvent);
        // The screens over the main page close; the main page stays.
        assertTrue(over.isFinishing());
        assertFalse(page.isFinishing());
    }

    static BackendServer.Ad ad(BackendServer server, int id, int jumpType, int authorityType) {
        BackendServer.Ad ad = new BackendServer.Ad();
        ad.id = id;
        ad.fileUrl = server.h5Url() + "/ad-" + id + ".png";
        ad.jumpType = jumpType;
        ad.authorityType = authorityType;
        return ad;
    }

    /** Seeds the ad; the first visit of the main page fetches and caches it, the second shows it. */
    static NewMainWebActivity openMainPageWithCachedAd(Application app, BackendServer server, BackendServer.Ad ad) {
        server.setAd(ad);
        launch(app);
        assertTrue(waitFor(() -> PreferenceHelper.getDefault().getString("xhj_ad_bean_info", "").contains("\"id\":" + ad.id)));
        return launch(app);
    }

    /** Starts the app at its splash and opens the main page the splash goes to. */
    static NewMainWebActivity launch(Application app) {
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainWebActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(NewMainWebActivity.class, main).setup().get();
    }

    private static String skipText(NewMainWebActivity page) {
        return ((TextView) page.findViewById(R.id.adBtn)).getText().toString();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The picker ignores a press within 600 ms of its last one, and each test's clock starts again: forget any test's press. */
    static void pickerReady() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1_000_000_000L);
    }

    /** Lets replies from the server's thread reach the main looper until the condition holds (10 s at most). */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
