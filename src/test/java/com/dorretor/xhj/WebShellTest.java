/*
 * Drives the app's web screens under Robolectric against a local BackendServer. Before each test
 * the server starts, the app is pointed at it, Application.onCreate runs again, and the test waits
 * until InitializeThread reports it has finished. Activities are then built from the intents the
 * app itself started, taken in order from the shadow application. No JavaScript runs, so tests act
 * through ShadowWebView: they read what was evaluated or loaded, and they call the WebViewClient,
 * WebChromeClient and listener callbacks directly. Static state shared across tests is reset in
 * setUp or tearDown: the Retrofit instance, the consent flag, the account cache, the bound house,
 * the activity stack and the default exception handler.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.menu.AccountCache;
import app.menu.AppManager;
import app.util.PreferenceHelper;
import binding.BindingUtil;

import com.dorretor.business.base.ActivityStack;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SanfangWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.ThirdOpenActivity;
import com.dorretor.xhj.activity.WebAgreementActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.activity.WebViewFileActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.server.BackendServer;
import com.tencent.mmkv.MMKV;

import webview.WebEventListener;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The main page, the deep link, the agreements, the web containers and the menu click. The H5
 * pages are the stand-in's: a test plays the page's part by calling what the page would call.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so that tearDown can put back the JVM-wide default handler, whatever the app's
     * start-up sets in its place.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // start(0) takes any free port, so the port differs between tests; pointApp is called
        // before app.onCreate runs.
        server = new BackendServer().start(0);
        server.pointApp();
        // Drops the Retrofit instance held in the companion object, because each test's server
        // listens on a new port.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Resetting sIsInit and then waiting until the rerun initialization sets it again means
        // every test begins with initialization done; waitFor returns false on timeout, which the
        // assertion turns into a failure.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        // Closes any activities left over from start-up or from an earlier test.
        ActivityStack.getInstance().finishAll();
    }

    @After
    public void tearDown() throws InterruptedException {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // Waits for OkHttp calls still in flight before the server stops; the result is not
        // asserted, so a timeout here only delays.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        Thread.sleep(50);
        // Lets late main-thread callbacks run before the shared state below is cleared.
        idle(100);
        AccountCache.clearAccount();
        BindingUtil.clear();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void mainPageTellsThePageItsLifecycleReloadsABlankPageAndRetriesAfterAnError() {
        // setup() runs create, start and resume, so the page has already been sent onResume when
        // the shadow is first read.
        ActivityController<NewMainWebActivity> main = Robolectric.buildActivity(NewMainWebActivity.class, startMainPage()).setup();
        WebView web = main.get().getWebView();
        ShadowWebView page = shadowOf(web);
        // Lifecycle events reach the page as evaluated JavaScript whose argument is a JSON array
        // holding the event name.
        assertTrue(page.getLastEvaluatedJavascript().contains("[\"onResume\"]"));
        main.pause();
        assertTrue(page.getLastEvaluatedJavascript().contains("[\"onPause\"]"));

        // Five seconds after the load the page is looked at: it says it has nothing in its body.
        idle(5000);
        // Five seconds of looper time after the load, the activity evaluates a check on the page;
        // answering its callback with "0" plays a page with an empty body, which brings up the
        // reload dialog.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("0");
        Dialog reload = ShadowDialog.getLatestDialog();
        assertEquals("检测到页面发生异常，是否重新加载？", ((TextView) reload.findViewById(R.id.tvContent)).getText().toString());
        // Confirming the dialog reloads the same WebView once instead of loading a new URL.
        reload.findViewById(R.id.btnEnsure).performClick();
        assertEquals(1, page.getReloadInvocations());

        String url = page.getLastLoadedUrl();
        // -6 is WebViewClient.ERROR_CONNECT; reporting it for the current URL hides the WebView,
        // shows the error view and puts that URL in the message.
        page.getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", url);
        View error = main.get().findViewById(R.id.llEmpty);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(((TextView) main.get().findViewById(R.id.errorMsgTv)).getText().toString().contains("出错链接: " + url));
        // Tapping the error view swaps the two views back and loads the same URL again.
        error.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(url, page.getLastLoadedUrl());
    }

    @Test
    public void deepLinkOpensItsPageOverTheMainPage() {
        String url = server.h5Url() + "/app.html#/notice";
        // A view intent with only a path; the type h5, the page URL and the title travel as query
        // parameters.
        Intent view = new Intent(Intent.ACTION_VIEW, new Uri.Builder().path("open").appendQueryParameter("type", "h5")
                .appendQueryParameter("url", url).appendQueryParameter("title", "公告").build())
                .setClass(app, ThirdOpenActivity.class);
        // resolveActivity reads the manifest entry, which must be exported for another app to open
        // the link.
        ActivityInfo declared = app.getPackageManager().resolveActivity(view, 0).activityInfo;
        assertTrue(declared.exported);

        // ThirdOpenActivity only hands off: it is already finishing after setup, having started
        // the main page, and the main page in turn starts FullScreenWebActivity with the link's
        // URL and title.
        assertTrue(Robolectric.buildActivity(ThirdOpenActivity.class, view).setup().get().isFinishing());

        Intent main = nextStarted(NewMainWebActivity.class);
        Robolectric.buildActivity(NewMainWebActivity.class, main).setup();
        WebAppActivity notice = open(FullScreenWebActivity.class, nextStarted(FullScreenWebActivity.class));
        assertEquals(url, shadowOf(notice.getWebView()).getLastLoadedUrl());
        assertEquals("公告", ((TextView) notice.findViewById(R.id.pageTitleTv)).getText().toString());
    }

    @Test
    public void agreementsOpenFromTheConsentDialogAndFromThePage() throws Exception {
        // With consent withdrawn, the splash shows a dialog whose text carries clickable spans;
        // clicking the first span leads to the user agreement screen.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.getText().length(), ClickableSpan.class);
        links[0].onClick(consent);

        WebAgreementActivity agreement = Robolectric.buildActivity(WebAgreementActivity.class,
                nextStarted(WebAgreementActivity.class)).setup().get();
        assertEquals(HttpApiParams.XIEYI_USER, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        NewMainWebActivity main = Robolectric.buildActivity(NewMainWebActivity.class, startMainPage()).setup().get();
        // Once consent is given, the page's privacyProtocol call opens a full-screen page that
        // loads HttpApiParams.XIEYI_RELEASE.
        callFromPage(main.getWebView(), "privacyProtocol", "{}");
        WebAppActivity privacy = open(FullScreenWebActivity.class, nextStarted(FullScreenWebActivity.class));
        assertEquals(HttpApiParams.XIEYI_RELEASE, shadowOf(privacy.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void containersDialDownloadTakePhotosSaveImagesAndCacheResources() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        server.addFile("logo.png", png);
        server.addFile("app.css", "body{}".getBytes(StandardCharsets.UTF_8));
        String url = server.h5Url() + "/app.html#/repair";
        // Each of the three containers must be declared in the manifest and must load the url
        // extra unchanged.
        for (Class<? extends Activity> container : Arrays.asList(SanfangWebActivity.class, WebViewFileActivity.class, WebViewActivity.class)) {
            Intent intent = new Intent(app, container).putExtra("title", "报修").putExtra("url", url);
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            assertEquals(url, shadowOf(((WebEventListener) open(container, intent)).getWebView()).getLastLoadedUrl());
        }
        // The camera, another app, writes the photo through the app's file provider; the page reads it back.
        WebViewActivity shell = open(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", url));
        AtomicReference<Uri[]> shot = new AtomicReference<>();
        // StartApp.fileInput builds the chooser parameters for an image input; the callback stores
        // whatever URIs it receives in shot.
        shadowOf(shell.getWebView()).getWebChromeClient().onShowFileChooser(shell.getWebView(), shot::set, StartApp.fileInput("image/*"));
        Intent chooser = shadowOf(shell).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the camera; its EXTRA_OUTPUT must be a content URI
        // from the app's file provider, which another app can write through.
        Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writing through the content resolver plays the camera's part.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(png);
        }
        // A result with null data means the photo is the one at EXTRA_OUTPUT; the callback must
        // hand back a URI that reads the same bytes.
        shadowOf(shell).receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(png, app.getContentResolver().openInputStream(shot.get()[0]).readAllBytes());
        WebAppActivity web = open(FullScreenWebActivity.class, FullScreenWebActivity.makeRouterBuilder("报修", url, true));
        ShadowWebView page = shadowOf(web.getWebView());
        assertEquals("报修", ((TextView) web.findViewById(R.id.pageTitleTv)).getText().toString());

        // Cleared so that the next started activity is the one the tel: link causes.
        shadowOf(app).clearNextStartedActivities();
        // Returning true means the WebView does not try to load tel: itself; the app starts
        // ACTION_DIAL, which opens the dialer without calling.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.getWebView(), "tel:10086"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getDataString());
        // A download is not fetched in-process: the app starts an activity whose data is the
        // file's URL.
        page.getDownloadListener().onDownloadStart(server.h5Url() + "/files/bill.pdf", "", "", "application/pdf", 1);
        assertEquals(server.h5Url() + "/files/bill.pdf", shadowOf(app).getNextStartedActivity().getDataString());

        // A file input: the page asks, the person takes a photo, the page gets it.
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        page.getWebChromeClient().onShowFileChooser(web.getWebView(), chosen::set, StartApp.fileInput("image/*"));
        // In this container the file input first shows a dialog, and tv_login is the take-photo
        // choice; the camera result then comes back with null data.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> chosen.get() != null));
        // Unlike the content URI in WebViewActivity, this container answers with a file: URI, and
        // the answer arrives only after some delay.
        assertEquals("file", chosen.get()[0].getScheme());

        // A long press on an image saves it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.h5Url() + "/files/logo.png"));
        shadowOf(web.getWebView()).getOnLongClickListener().onLongClick(web.getWebView());
        assertTrue(waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The saved image lands in AppManager's download folder with a .png name.
        File[] saved = new File(AppManager.instance.getDownloadPath()).listFiles();
        assertTrue(saved[saved.length - 1].getName().endsWith(".png"));

        // A style sheet is fetched once into the cache, then served from it.
        String css = server.h5Url() + "/files/app.css";
        // The first request misses and returns null, so the WebView would fetch the file itself
        // while the app stores it; the test then polls until a response built from the cache comes
        // back.
        assertNull(page.getWebViewClient().shouldInterceptRequest(web.getWebView(), StartApp.request(css, false)));
        assertTrue(waitFor(() -> page.getWebViewClient().shouldInterceptRequest(web.getWebView(), StartApp.request(css, false)) != null));
        assertEquals("body{}", new String(page.getWebViewClient().shouldInterceptRequest(web.getWebView(), StartApp.request(css, false))
                .getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void menuClickPassesItsGatesThenOpensItsTarget() {
        NewMainWebActivity main = Robolectric.buildActivity(NewMainWebActivity.class, startMainPage()).setup().get();
        MenuBean menu = new MenuBean();
        menu.setId(31);
        menu.setName("物业缴费");
        menu.setClientType("h5");
        menu.setH5Url(server.h5Url() + "/app.html#/bill");
        // In this test, authority type 2 needs both sign-in and a current house, while type 3
        // marks the item as not yet available.
        menu.setAuthorityType(2);

        // With no account, the click starts LoginWebActivity.
        main.onClickMenuItem(menu);
        assertEquals(LoginWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AccountBean account = new AccountBean();
        account.setAccessToken("token-9");
        AccountCache.saveAccount(account);
        main.onClickMenuItem(menu);
        // Signed in but with no current house, a dialog shows no_present_building, the target URL
        // and needBindHouse are written to the mmkv_jump store, and nothing is started.
        assertEquals(main.getString(R.string.no_present_building), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        MMKV jump = MMKV.mmkvWithID("mmkv_jump", MMKV.SINGLE_PROCESS_MODE);
        assertEquals(menu.getH5Url(), jump.decodeString("h5Url"));
        assertTrue(jump.decodeBool("needBindHouse"));
        assertNull(shadowOf(app).getNextStartedActivity());

        HouseBean house = new HouseBean();
        house.setRoomName("1-101");
        BindingUtil.saveCurrentHouse(house);
        // With an account and a current house, an h5 item opens WebViewActivity with its h5Url as
        // the url extra.
        main.onClickMenuItem(menu);
        Intent bill = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(menu.getH5Url(), bill.getStringExtra("url"));

        menu.setAuthorityType(3);
        // Type 3 shows its dialog and starts nothing, even though both gates now pass.
        main.onClickMenuItem(menu);
        assertEquals("建设中，敬请期待", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The main page as the splash opens it. */
    private Intent startMainPage() {
        // Clears earlier starts so that nextStarted sees the splash's start; with consent set in
        // setUp, the splash goes on to the main page.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        return nextStarted(NewMainWebActivity.class);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The pool builds the next WebView 10 ms after handing one out.
        idle(20);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        // waitFor polls until the app has started something; checking the component class then
        // makes a wrong route fail here, not in a later step.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the page's dsBridge.call(name, arg) does. */
    private static void callFromPage(WebView web, String name, String arg) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("dsBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets reflection invoke call even when the bridge's own class is not
        // public.
        call.setAccessible(true);
        call.invoke(bridge, name, arg);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs the messages that fall
        // due, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
