/*
 * Robolectric tests of the first-launch consent flow, run against a local BackendServer that the
 * app is pointed at. setUp clears the consent flag and the start-up done flag, so each test begins
 * as a first launch. The tests then drive SplashNewActivity, accept or decline its dialog, and
 * check which screen starts next. The helpers poll, letting the main looper and other threads move
 * forward. tearDown waits for start-up and for pending HTTP calls before it stops the server, so
 * nothing from one test lands in the next.
 */
package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.util.PreferenceHelper;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;

import okhttp3.OkHttpClient;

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

/** The splash asks for consent once, then the main web page opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so tearDown can put it back if code run during the
     * test installs another default handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        server.pointApp();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        // Reset so that awaitInit and the later-launch test see this test's start-up finish, not
        // an earlier one's.
        InitializeThread.sIsInit = false;
    }

    /** PreferenceHelper keeps its preferences across tests: the next test starts without consent. */
    @After
    public void tearDown() throws InterruptedException {
        // Returns at once when consent is still false, as after the decline test, because
        // awaitInit only waits while consent is given.
        awaitInit();
        // Replies still on their way post through the main looper: let them land before the next test.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // Waits at most 200 times 25 ms, about 5 s. A null client means no HTTP client was built,
        // so there is nothing to wait for.
        for (int i = 0; i < 200 && client != null && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void firstLaunchAcceptOpensTheMainPage() throws InterruptedException {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btnEnsure).performClick();

        Intent main = nextStarted();
        assertEquals(NewMainWebActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(PreferenceHelper.getDefault().getBoolean("IS_AGREE_PRIVACY"));
        assertTrue(splash.isFinishing());
        // The page is built from the splash's own intent, so the check covers the page the splash
        // asked for loading the main H5 address.
        NewMainWebActivity page = Robolectric.buildActivity(NewMainWebActivity.class, main).setup().get();
        assertEquals(HttpApiParams.BASE_H5_URL + HttpApiParams.MINA_PAGE, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void declineClosesTheApp() {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        assertTrue(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("需获得你的同意"));
        assertFalse(PreferenceHelper.getDefault().getBoolean("IS_AGREE_PRIVACY"));
        // getNextStartedActivity removes from the queue; null means the splash started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() throws InterruptedException {
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Running onCreate again after setting consent sends the application down its consented
        // start-up path, as on a later launch.
        app.onCreate();

        Robolectric.buildActivity(SplashNewActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(NewMainWebActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(awaitInit());
    }

    /**
     * Polls at most 200 times 25 ms. It stops early once start-up is done or while consent is off,
     * then reports whether start-up finished.
     */
    private boolean awaitInit() throws InterruptedException {
        for (int i = 0; i < 200 && !InitializeThread.sIsInit && PreferenceHelper.getDefault().getBoolean("IS_AGREE_PRIVACY"); i++) {
            Thread.sleep(25);
        }
        return InitializeThread.sIsInit;
    }

    /** Lets the start-up thread and the splash's poll run until the splash starts the next screen. */
    private Intent nextStarted() throws InterruptedException {
        // Each round advances the main looper's clock 50 ms, running posted work, then sleeps 25
        // ms of real time so the start-up thread can move. peek leaves the intent queued; the
        // final get removes and returns it, or null after 200 rounds.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return shadowOf(app).getNextStartedActivity();
    }
}
