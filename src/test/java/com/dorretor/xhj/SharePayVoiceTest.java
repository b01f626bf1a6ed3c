package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dorretor.xhj.BackendJobsTest.idle;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PreferenceHelper;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.common.base.NativeApi;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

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

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wendu.dsbridge.CompletionHandler;

/**
 * Sharing, paying, dictation and voice commands: the main page's bridge object
 * called as the page calls it. WeChat is installed on this test's phone (its package, with the
 * signature the OpenSDK checks); payments and speech go to their stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePayVoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every answer the bridge hands back, in order; a list that other threads may add to while the
     * test reads it.
     */
    private final List<Object> pageAnswers = new CopyOnWriteArrayList<>();
    /**
     * The callback passed to each bridge call; it records what it is given.
     */
    private final CompletionHandler<Object> page = pageAnswers::add;
    private BackendServer server;

    /** WeChat's provider, where the OpenSDK opens a mini program: records what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so setUp clears it before each test.
         */
        static final List<String> launches = new CopyOnWriteArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only mini-program launches are recorded, as the query's arguments joined by
            // Arrays.toString, such as "[gh_bills, pages/house/charges, ...]"; the tests search
            // for substrings in it.
            if (uri.getPath().endsWith("launchWXMiniprogram")) launches.add(Arrays.toString(args));
            return null;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        server.pointApp();
        // Drops any Retrofit an earlier test set up (StartApp.answerOnMainThread sets one), so
        // this test uses whatever the app itself builds.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Cleared so the wait below sees this startup and not one left over from a previous test.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The OpenSDK's own expected signature, read from its static field (hence the null
        // target), so the installed package passes its check.
        weChat.signatures = new Signature[]{new Signature((String) field(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE", null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        WeChatProvider.launches.clear();
        // Registers the provider under the authority the OpenSDK queries.
        Robolectric.buildContentProvider(WeChatProvider.class).create("com.tencent.mm.sdk.comm.provider");
    }

    @After
    public void tearDown() throws InterruptedException {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // In-flight calls end first; the rounds after them let posted answers run before the
        // server stops.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle(50);
        }
        // Cleared so a later test starts with nothing said.
        System.clearProperty(SpeechRecognizer.SPOKEN_TEXT);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void shareSendsTheLoadedImageToWeChat() throws Exception {
        // The server serves the image and returns its address for the share JSON.
        String image = server.addImage("notice", 0x3366CC);
        NativeApi bridge = openMainPage();

        bridge.share("{\"platform\":0,\"type\":1,\"title\":\"停水通知\",\"imageUrl\":\"" + image + "\"}", page);

        // "success" is asserted before any wait: the bridge answers at once, while the image loads
        // afterwards.
        assertEquals(List.of("success"), pageAnswers);
        assertTrue(waitFor(() -> weChatRequest() != null));
        Intent request = weChatRequest();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", request.getComponent().getClassName());
        // WeChat receives the request as a started activity in its package, with the session
        // (friend chat) scene and a non-empty thumbnail made from the loaded image.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(request.getByteArrayExtra("_wxobject_thumbdata").length > 0);

        // The notice's share sheet: WeChat friends goes to JShare and closes the sheet.
        bridge.shareNotice(null);
        // Lets the share sheet show before the dialog is read.
        idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_invite_wechat1).performClick();
        idle(100);
        assertFalse(sheet.isShowing());

        // An image that fails to load shares nothing, and the loading ends.
        bridge.share("{\"platform\":0,\"type\":1,\"title\":\"停水通知\",\"imageUrl\":\"" + image + "-gone\"}", page);
        // A loading dialog shows at once and is dismissed after the load fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void payOpensTheBillsMiniProgramAndTellsThePageAlipayLeftItUnpaid() {
        NativeApi bridge = openMainPage();

        // The bill path reaches WeChat's provider unchanged.
        bridge.payBill("pages/bill/pay?billIds=301,302", page);
        idle(100);
        assertEquals(1, WeChatProvider.launches.size());
        assertTrue(WeChatProvider.launches.get(0).contains("pages/bill/pay?billIds=301,302"));
        bridge.jumpWeChatMiniProgram("{\"userName\":\"gh_bills\",\"path\":\"pages/house/charges\"}", page);
        idle(100);
        // userName and path appear next to each other in the second launch's arguments.
        assertTrue(WeChatProvider.launches.get(1).contains("gh_bills, pages/house/charges"));

        bridge.alipaysBill("{\"qrCode\":\"https://qr.alipay.com/bill-301\"}", page);
        idle(100);
        bridge.allHouseCharges("{\"data\":\"356.20\"}", page);
        // alipaysBill answers the result code "1000", and allHouseCharges answers with the data
        // field, in call order.
        assertEquals(List.of("1000", "356.20"), pageAnswers);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("alipaysBill. resultCode: 1000"));
    }

    @Test
    public void dictationTypesWhatWasSaidIntoThePage() {
        // Set before the page opens, so the listening that follows hears this text.
        System.setProperty(SpeechRecognizer.SPOKEN_TEXT, "三号楼电梯坏了");
        NativeApi bridge = openMainPage();

        bridge.openVoiceKeyboard(null, page);
        Dialog listening = ShadowDialog.getLatestDialog();
        assertTrue(listening.isShowing());
        // One idle delivers the text to the page and closes the listening dialog.
        idle(100);

        assertEquals(List.of("三号楼电梯坏了"), pageAnswers);
        assertFalse(listening.isShowing());
    }

    @Test
    public void voiceCommandListsExamplesAndOpensThePageTheServerNames() {
        BackendServer.Jump jump = new BackendServer.Jump();
        jump.clientType = "h5";
        // An h5 jump to the server's own page, which the spoken command should open.
        jump.h5Url = server.h5Url() + "/app.html#/bill";
        jump.navTitle = "物业缴费";
        server.addSpeech("我要交物业费", jump);
        // A second example with an empty jump, so the dialog lists 2.
        server.addSpeech("我要报修", new BackendServer.Jump());
        NativeApi bridge = openMainPage();
        WebAppActivity activity = activityOf(bridge);

        // Nothing is said as the dialog opens: it stays, listing the server's examples.
        bridge.showSpeakVoice(null);
        // examplesShown gives -1 until the dialog's view exists, so the wait keeps polling.
        assertTrue(waitFor(() -> examplesShown(activity) == 2));

        System.setProperty(SpeechRecognizer.SPOKEN_TEXT, "我要交物业费");
        // A touch down on dragView starts listening, which now hears the command.
        dialogView(activity).findViewById(R.id.dragView).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The command's h5 jump opens the web screen with the jump's url.
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(jump.h5Url, opened.getStringExtra("url"));
    }

    /**
     * Null while the dialog fragment is not added or its view is not created.
     */
    private static View dialogView(WebAppActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SpeechDialogFragment");
        return dialog == null ? null : dialog.getView();
    }

    /**
     * -1 when no dialog view exists, and otherwise the number of examples listed.
     */
    private static int examplesShown(WebAppActivity activity) {
        View view = dialogView(activity);
        return view == null ? -1 : ((RecyclerView) view.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Starts the app at its splash, opens the main page, and returns the bridge object it registered. */
    private NativeApi openMainPage() {
        // Cleared so the next started activity is the one the splash starts.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent main = shadowOf(app).getNextStartedActivity();
        NewMainWebActivity activity = Robolectric.buildActivity(NewMainWebActivity.class, main).setup().get();
        // Drops whatever the main page itself started, so later peeks see only what the bridge
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // The bridge object lives in a private field of WebAppActivity.
        return (NativeApi) field(WebAppActivity.class, "nativeApi", activity);
    }

    private static WebAppActivity activityOf(NativeApi bridge) {
        return (WebAppActivity) field(NativeApi.class, "mActivity", bridge);
    }

    /**
     * Reads a declared field reflectively (a null `of` for a static field); any reflection failure
     * becomes an AssertionError so the test fails.
     */
    private static Object field(Class<?> owner, String name, Object of) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Peeks without taking the intent; null unless the next started activity belongs to WeChat's
     * package.
     */
    private Intent weChatRequest() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName()) ? next : null;
    }
}
