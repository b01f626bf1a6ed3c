/*
 * Runs the account flows end to end under Robolectric. Each test starts a BackendServer, reruns
 * the app's startup against it, drives real screens by typing and tapping, and then checks both
 * the screens (toasts, started activities, results) and the server's records (codes issued,
 * tokens, passwords, accounts). Replies arrive on network threads, so checks after a request poll
 * with waitFor, while idle runs work posted to the main looper. setUp and tearDown reset static
 * and stored state (the saved account, the privacy flag, the Retrofit instance, the init flag)
 * that would otherwise leak between tests.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.menu.AccountCache;
import app.menu.JumpCache;
import app.menu.YouzanLoginStore;
import app.util.PreferenceHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.activity.WechatBindActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.bean.YouzanLoginBean;
import com.dorretor.xhj.module.mine.setting.DeleteAccountActivity;
import com.dorretor.xhj.module.mine.setting.SettingActivity;
import com.dorretor.xhj.module.mine.account.utils.AccountConstants;
import com.dorretor.xhj.module.mine.account.view.activity.AccountStartActivity;
import com.dorretor.xhj.module.mine.account.view.activity.SetPasswordActivity;
import com.dorretor.xhj.module.mine.account.view.activity.VerificationActivity;
import com.dorretor.xhj.server.BackendServer;

import okhttp3.OkHttpClient;

import wendu.dsbridge.DWebView;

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

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Login, WeChat binding, SMS login and password, logout, account deletion, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application: setUp reruns its onCreate, and shadowOf(app) records the
     * activities started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Order matters: the server is started and pointApp called before the app restarts in
        // app.onCreate below.
        server = new BackendServer().start(0);
        server.pointApp();
        // Clears the Retrofit kept in the factory's companion so none is carried over from an
        // earlier test.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        // Set before app.onCreate runs; tearDown turns it back off.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Reset first so the wait below cannot pass on a true left by an earlier test; the wait
        // then lasts until InitializeThread sets it again.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
    }

    @After
    public void tearDown() throws InterruptedException {
        // The client is null when none was built; otherwise the wait lets running calls end before
        // the server stops. Its result is not asserted, so a slow call does not fail the test
        // here.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        // Four rounds of a real 25 ms sleep plus 50 ms of main-looper time let replies from
        // network threads post back and run before the account and preferences are wiped.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle(50);
        }
        // State that outlives the test is cleared here; the server stops last.
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putString("login_phone", "");
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    /** The login page's WeChat button signs in a new WeChat user, who binds a phone with an SMS code. */
    @Test
    public void wechatLoginBindsAPhoneWithItsSmsCode() throws Exception {
        // Goes splash, main page, LoginWebActivity; the page's script call is then simulated with
        // an empty argument.
        LoginWebActivity login = openLoginPage();
        pageCalls(login, "loginWithWechat", "");

        // A WeChat user the server doesn't know yet: no account, so the phone binding opens.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        // getNextStartedActivity removes the intent, so later peeks see only newer starts.
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(WechatBindActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(AccountCache.isLoggedIn());

        ActivityController<WechatBindActivity> controller = Robolectric.buildActivity(WechatBindActivity.class, bind).setup();
        WechatBindActivity screen = controller.get();
        // Typed one character at a time, so the field groups the digits 3-4-4 with spaces, as the
        // next check shows.
        type(screen, R.id.etMobile, "13800138000");
        assertEquals("138 0013 8000", text(screen, R.id.etMobile));
        // The tap sends the code; after the reply the label shows a seconds count and the view
        // stops taking clicks.
        tap(screen, R.id.tvCountDown);
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(text(screen, R.id.tvCountDown).matches("\\d+秒后重新获取"));
        assertFalse(screen.findViewById(R.id.tvCountDown).isClickable());

        // The code is read back from the server, which records the code it issued per phone.
        type(screen, R.id.etCode, server.smsCode("13800138000"));
        tap(screen, R.id.tvBindSubmit);

        // Binding ends with the screen finishing with RESULT_OK and a saved account whose token
        // the server maps to the typed phone.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13800138000", server.phoneOfToken(AccountCache.loadAccount().getAccessToken()));
        assertEquals("13800138000", AccountCache.loadAccount().getPhone());

        // Bound: the login page hears of it and opens the main page.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        // The login page's reaction to the RESULT_OK is the next started activity.
        assertEquals(NewMainWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bind screen's phone checks: an empty phone is refused on the spot, a malformed one by the server. */
    @Test
    public void wechatBindRefusesEmptyAndMalformedPhones() throws Exception {
        // The app is started first, then the bind screen is opened straight from its route
        // builder.
        openApp();
        WechatBindActivity screen = Robolectric.buildActivity(WechatBindActivity.class,
                WechatBindActivity.makeRouterBuilder("o-new", "wx-token", 10007)).setup().get();

        // Only the code is filled, so the empty phone is refused on the screen; the looper is run
        // so the toast shows.
        type(screen, R.id.etCode, "123456");
        tap(screen, R.id.tvBindSubmit);
        idle(100);
        assertEquals(app.getString(R.string.phone_empty_tips), ShadowToast.getTextOfLatestToast());

        // A ten-digit number starting with 2 goes to the server, whose refusal shows as a toast;
        // no code is recorded for it.
        type(screen, R.id.etMobile, "2380013800");
        tap(screen, R.id.tvCountDown);
        assertTrue(waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.smsCode("2380013800"));
    }

    /** A menu clicked logged out waits in JumpCache; the phone's password login, by its route, then opens it. */
    @Test
    public void passwordLoginResumesTheMenuClickedBeforeIt() throws Exception {
        // The three-argument addAccount registers the phone with a password, which the password
        // pane later needs.
        server.addAccount("13500135000", "pass1234", null);
        // A menu with id 41 and clientType h5; its h5Url is what WebViewActivity must open once
        // logged in.
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("id", 41);
        bill.put("name", "物业缴费");
        bill.put("clientType", "h5");
        bill.put("h5Url", server.h5Url() + "/app.html#/bill");
        server.home().menus.add(bill);
        // The menu's login gate, as MenuJumper hands a menu on.
        RouterActionJump.routeAction(openApp(), "41", null, 1, null, "物业缴费", null, false, null);
        // Logged out, routing the menu starts LoginWebActivity rather than the page.
        assertEquals(LoginWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The native login screen is reached by its ARouter path; the start from the application
        // context is caught by shadowOf(app).
        ARouter.getInstance().build("/mine/account/AccountStartActivity").navigation(app);
        AccountStartActivity login = Robolectric.buildActivity(AccountStartActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(login, R.id.etMobile, "13500135000");
        // This first Next comes before the agreement box is checked and is refused with a toast.
        login.findViewById(R.id.tvNext).performClick();
        idle(100);
        assertEquals("请阅读并同意《隐私政策》、《用户协议》", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ivServiceCheck).performClick();
        login.findViewById(R.id.tvNext).performClick();
        // A registered phone with a password: the password pane.
        assertTrue(waitFor(() -> login.findViewById(R.id.rlPasswordLogin).getVisibility() == View.VISIBLE));
        type(login, R.id.etPassword, "pass1234");
        tap(login, R.id.tvLogin);

        // After login the waiting menu opens: its url, the new token's phone, the cleared
        // JumpCache menu id and the finishing login screen are all checked.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bill.get("h5Url"), page.getStringExtra("url"));
        assertEquals("13500135000", server.phoneOfToken(AccountCache.loadAccount().getAccessToken()));
        assertNull(JumpCache.getAccountJump().getMenuId());
        assertTrue(login.isFinishing());
    }

    /** A forgotten password: the SMS code sent to the phone signs in, then a new password is set. */
    @Test
    public void smsCodeSignsInAndSetsANewPassword() throws Exception {
        // The account starts with an old password that the flow replaces.
        server.addAccount("13900139000", "old12345", null);
        openApp();
        // Opened with the reset-password type; open copies the route's extras into a plain intent.
        VerificationActivity verification = open(VerificationActivity.class,
                VerificationActivity.makeRouterBuilder("13900139000", AccountConstants.TYPE_RESET_PASSWORD));

        // The screen sends the code as it opens.
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        type(verification, R.id.etCode, server.smsCode("13900139000"));
        // A correct code signs in: the saved account's token maps to this phone on the server.
        tap(verification, R.id.tvCodeCheck);

        assertTrue(waitFor(AccountCache::isLoggedIn));
        assertEquals("13900139000", server.phoneOfToken(AccountCache.loadAccount().getAccessToken()));

        // Signed in: the screen's route to the new password.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // The submit turns on once both are long enough, whichever is typed last.
        type(password, R.id.etConfirmPassword, "new12340");
        type(password, R.id.etFirstPassword, "new12345");
        assertTrue(password.findViewById(R.id.tvSubmitPassword).isEnabled());
        // Seven characters make the two passwords differ; after the tap the looper runs and the
        // mismatch toast is read.
        type(password, R.id.etConfirmPassword, "new1234");
        tap(password, R.id.tvSubmitPassword);
        idle(100);
        assertEquals(app.getString(R.string.mine_account_set_password_unequal_text), ShadowToast.getTextOfLatestToast());

        // With the two equal, the server stores the new password and the screen finishes with
        // RESULT_OK.
        type(password, R.id.etConfirmPassword, "new12345");
        tap(password, R.id.tvSubmitPassword);
        assertTrue(waitFor(() -> "new12345".equals(server.password("13900139000"))));
        assertTrue(waitFor(password::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
    }

    /** The account is deleted once the SMS code sent to its phone is given; a wrong code deletes nothing. */
    @Test
    public void accountIsDeletedWithItsSmsCode() throws Exception {
        // signIn stores the account both locally and on the server, so the screen can show its
        // phone.
        signIn("13700137000");
        openApp();
        DeleteAccountActivity screen = open(DeleteAccountActivity.class, DeleteAccountActivity.makeRouterBuilder());
        assertEquals("13700137000", text(screen, R.id.tvMobile));

        // tvAgreement reveals the code row; the countdown tap then sends the code.
        tap(screen, R.id.tvAgreement);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlVerificationCode).getVisibility());
        tap(screen, R.id.tvCountDown);
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        String code = server.smsCode("13700137000");

        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // else 000000.
        type(screen, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.tvSubmit);
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code leaves the account on the server.
        assertTrue(server.hasAccount("13700137000"));

        // The real code deletes the account on the server, finishes the screen with RESULT_OK and
        // clears the saved account.
        type(screen, R.id.etCode, code);
        tap(screen, R.id.tvSubmit);
        assertTrue(waitFor(() -> !server.hasAccount("13700137000")));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(AccountCache.isLoggedIn());
    }

    /** Logging out from the settings ends the session on the server and on the phone, the shop's too. */
    @Test
    public void logoutEndsTheSessionEverywhere() throws Exception {
        signIn("13600136000");
        // Shop login info is saved as well, so the test can check that logout clears it.
        YouzanLoginStore.INSTANCE.saveLoginInfo(new YouzanLoginBean());
        openApp();
        SettingActivity settings = open(SettingActivity.class, SettingActivity.makeRouterBuilder());
        // Expected visible here, with an account signed in.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvLogout).getVisibility());

        tap(settings, R.id.tvLogout);
        // The tap opens a confirm dialog; its text is checked before its ensure button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.mine_setting_logout_tips_text), ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.btnEnsure).performClick();

        assertTrue(waitFor(() -> app.getString(R.string.mine_setting_logout_success_text).equals(ShadowToast.getTextOfLatestToast())));
        // The token signIn built for this phone is no longer known to the server.
        assertNull(server.phoneOfToken("token-13600136000"));
        assertFalse(AccountCache.isLoggedIn());
        assertNull(YouzanLoginStore.INSTANCE.getLoginInfo());
        // The screen's finishing is checked only after 600 ms of main-looper time.
        idle(600);
        assertTrue(settings.isFinishing());
    }

    /** An account the server knows, signed in on this install. */
    private void signIn(String phone) {
        // The token is derived from the phone, which the logout test relies on when it looks up
        // "token-" plus the phone.
        AccountBean account = new AccountBean();
        account.setAccessToken("token-" + phone);
        account.setPhone(phone);
        // The two-argument addAccount registers the token with its phone and returns the id kept
        // on the account.
        account.setId(server.addAccount("token-" + phone, phone));
        // Saved locally, so the app starts signed in.
        AccountCache.saveAccount(account);
    }

    /** Opens a screen the way its ARouter path would: the route's class with the postcard's extras. */
    private static <T extends Activity> T open(Class<T> screen, Postcard route) {
        // The postcard's extras go onto an explicit intent for the class, without navigating
        // through ARouter.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(route.getExtras())).setup().get();
    }

    /** Starts the app at its splash and opens the main page the splash goes to. */
    private NewMainWebActivity openApp() {
        // The splash starts the main page by itself; that intent is taken from the shadow and
        // built as a real activity.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(NewMainWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The main page's login button: the page asks for the native login route. */
    private LoginWebActivity openLoginPage() throws Exception {
        NewMainWebActivity main = openApp();
        // The JSON argument names the native route, as the page's login button would send it.
        pageCalls(main, "goToNativePage", "{\"androidRouter\":\"LoginActivity\"}");
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginWebActivity.class, login).setup().get();
    }

    /** The page's call of a bridge method, as dsBridge.call(name, arg) from the page's script. */
    private static void pageCalls(WebAppActivity page, String name, String arg) {
        ((DWebView) page.getWebView()).callFromPage(name, arg, null);
    }

    /** A person's tap: the screens drop a tap that comes within a second of the one before. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // 1100 ms is just over the one-second gap, so consecutive taps are not dropped; being a
        // real sleep, it lets network threads keep running.
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        // Cleared, then appended a character at a time, so the field's text watchers run on each
        // keystroke as they would for a user.
        EditText input = activity.findViewById(id);
        input.setText("");
        for (char c : text.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks due within millis of simulated time; network threads are not
     * waited for.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
