/*
 * Drives the account-area screens of the app under Robolectric against a local BackendServer. Each
 * test seeds server data, opens a screen by letting ARouter start its route from the splash
 * activity, clicks through the UI, then checks both the views and the server's recorded state.
 * setUp starts the server, points the app at it, reruns app start-up until InitializeThread
 * reports done, then stores a logged-in account and one room. Much of the work runs on background
 * threads and OkHttp calls, so assertions poll with waitFor and advance the main looper with idle.
 * tearDown lets in-flight calls drain before it clears the cached house and account and stops the
 * server.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.pickerReady;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.message.view.activity.MessageActivity;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.module.mine.MineFragment;
import com.dorretor.xhj.module.mine.car.view.activity.MineCarActivity;
import com.dorretor.xhj.module.mine.feedback.view.activity.FeedbackActivity;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.dorretor.xhj.module.mine.housekeeper.activity.MineHouseSetActivity;
import com.dorretor.xhj.module.mine.personal.view.activity.PersonalActivity;
import com.dorretor.xhj.module.mine.personal.view.activity.PersonalEditActivity;
import com.dorretor.xhj.module.mine.integral.MineIntergralActivity;
import com.dorretor.xhj.module.mine.car.view.activity.MineCarEditActivity;
import com.dorretor.xhj.module.mine.record.view.activity.ServerRecordActivity;
import com.dorretor.xhj.module.mine.setting.AboutActivity;
import com.dorretor.xhj.module.mine.setting.MsgSettingsActivity;
import com.dorretor.xhj.module.mine.setting.ProblemActivity;
import com.dorretor.xhj.server.BackendServer;
import com.dorretor.router.RouterMap;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** The Mine screens of the module line, through their routes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Serves as both the account's phone and the key for the server's per-user data: messages,
     * cars, points, profile and SMS lookups.
     */
    private static final String PHONE = "13800000000";
    /**
     * The Robolectric application; setUp calls its onCreate again so start-up runs against this
     * test's server.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * An activity that is already set up and used as the context navigate starts routes from;
     * setUp builds it last, after the account and room exist.
     */
    private Activity splash;

    /**
     * The order matters: the server must be started and pointed at before start-up runs, and the
     * account must be saved before the splash is built.
     */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; pointApp then aims the app's base URLs at it,
        // which is why it comes before any request or start-up.
        server = new BackendServer().start(0);
        server.pointApp();
        // Nulled so that no Retrofit instance kept by the factory from an earlier test's server is
        // reused for this test's requests.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        // Marks the privacy prompt as agreed so start-up proceeds; tearDown sets it back to false.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Reset before onCreate so the waitFor below observes this run's initialisation finishing,
        // not a flag left true by an earlier test.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        // The server registers the account under token-1 and returns its id; storing that id and
        // token in AccountCache makes the app's requests carry a token the server recognises.
        AccountBean account = new AccountBean();
        account.setAccessToken("token-1");
        account.setPhone(PHONE);
        account.setId(server.addAccount("token-1", PHONE));
        AccountCache.saveAccount(account);
        // One room, r1 in community c1, bound to the phone; later checks expect it to become the
        // house in use.
        BackendServer.Room room = new BackendServer.Room();
        room.commId = "c1";
        room.roomId = "r1";
        room.roomName = "3栋2单元101";
        server.addRoom(PHONE, room);
        // setup() takes the splash through create, start and resume, so it can start activities.
        splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The client may be null when no request was ever made; otherwise the wait lasts until its
        // dispatcher has no running calls, so no reply arrives after the caches are cleared or the
        // server stops.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        // Four rounds of a short real sleep plus 50 ms of looper time give callbacks posted from
        // background threads a chance to reach the main thread and run before cleanup.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle(50);
        }
        HouseUsingMMKV.clean();
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        // Stopped last so that anything still running during the cleanup above still finds the
        // server up.
        server.stop();
    }

    /** The native tab host's Mine tab shows the user info, the unread count, the room's housekeeper (its row opens the housekeeper's page, which dials) and the bill amount its hidden property page reports; a later tab host's Mine tab opens too, and after a switch in my houses shows the other house's housekeeper. */
    @Test
    public void mineOverviewShowsUserInfoUnreadCountAndBill() throws Exception {
        // Two messages seeded unread; the Mine tab's badge is expected to read 2.
        server.addMessage(PHONE, message("物业费账单已生成", null));
        server.addMessage(PHONE, message("停水通知", null));
        // Adds a menu entry with menuCode MY_PAGE to the home data the server returns; the test
        // then reaches the Mine view through llTabFive.
        server.home().menus.add(Map.of("id", 5, "name", "我的", "menuCode", "MY_PAGE"));
        server.housekeepers.put("r1", Map.of("name", "王管家", "mobile", "13900000000"));
        // A second room, r2 in the same community, with its own housekeeper, used at the end to
        // check that switching houses updates the Mine tab.
        BackendServer.Room other = new BackendServer.Room();
        other.id = 2;
        other.commId = "c1";
        other.roomId = "r2";
        other.roomName = "5栋1单元302";
        server.addRoom(PHONE, other);
        server.housekeepers.put("r2", Map.of("name", "李管家", "mobile", "13900000002"));
        // Set to false for this test only; the finally block restores true even when an assertion
        // fails, so later tests are not affected.
        RouterMap.sIsShowH5 = false;
        try {
            // The controller is kept so this tab host can be paused, stopped and destroyed before
            // a second one is built.
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, MainActivity.makeRouterBuilder()).setup();
            MainActivity main = first.get();
            // A person opens the Mine tab long after the house in use is stored (on an io thread).
            assertTrue(waitFor(() -> "r1".equals(HouseUsingMMKV.getHouse().getRoomId())));
            // The click is repeated inside the poll until the Mine views exist, since the tab's
            // content may appear only after asynchronous loading.
            assertTrue(waitFor(() -> {
                main.findViewById(R.id.llTabFive).performClick();
                return main.findViewById(R.id.tvMessageCount) != null;
            }));
            TextView unread = main.findViewById(R.id.tvMessageCount);
            // Polled because the count comes from a request, and the badge has to be visible, not
            // just filled in.
            assertTrue(waitFor(() -> unread.getVisibility() == View.VISIBLE && "2".equals(unread.getText().toString())));
            assertTrue(waitFor(() -> PHONE.equals(((TextView) main.findViewById(R.id.tvUserName)).getText().toString())));
            assertTrue(waitFor(() -> "王管家".equals(((TextView) main.findViewById(R.id.tvHouseKeeperName)).getText().toString())));

            // Reflection reads the private mWuYeWebView of the MineFragment instance found among
            // the activity's fragments; findFirst().get() fails the test if no such fragment is
            // attached.
            Field hidden = MineFragment.class.getDeclaredField("mWuYeWebView");
            hidden.setAccessible(true);
            DWebView page = (DWebView) hidden.get(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get());
            assertEquals(server.h5Url() + "/app.html#/wuyePay", shadowOf(page).getLastLoadedUrl());
            // Acts as the page calling the native bridge method allHouseCharges with a callback
            // name; JSON data 128.50 is expected to show as the bill label with ¥128.50 after its
            // prefix text.
            page.callFromPage("allHouseCharges", "{\"data\":\"128.50\"}", "done");
            assertTrue(waitFor(() -> "需缴费¥128.50".equals(((TextView) main.findViewById(R.id.tvpropertyPayCost)).getText().toString())));

            // Cleared so that the getNextStartedActivity below returns the intent from this click,
            // not one queued earlier.
            shadowOf(app).clearNextStartedActivities();
            main.findViewById(R.id.rlHousekeeperMine).performClick();
            MineHouseSetActivity keeper = open(shadowOf(main).getNextStartedActivity());
            assertEquals("王管家", ((TextView) keeper.findViewById(R.id.tvHouseKeeperName)).getText().toString());
            keeper.findViewById(R.id.tvHouseKeeperMobile).performClick();
            // Tapping the mobile is expected to start an intent whose data is a tel: URI of the
            // housekeeper's number.
            assertEquals("tel:13900000000", shadowOf(keeper).getNextStartedActivity().getDataString());

            // The first tab host is torn down completely, so the second checks that a fresh Mine
            // tab loads the housekeeper on its own.
            first.pause().stop().destroy();
            MainActivity again = Robolectric.buildActivity(MainActivity.class, MainActivity.makeRouterBuilder()).setup().get();
            assertTrue(waitFor(() -> {
                again.findViewById(R.id.llTabFive).performClick();
                return again.findViewById(R.id.tvHouseKeeperName) != null;
            }));
            assertTrue(waitFor(() -> "王管家".equals(((TextView) again.findViewById(R.id.tvHouseKeeperName)).getText().toString())));

            // Opened from the splash while again stays alive, so the house switch made here can be
            // observed in again's Mine tab.
            MineHouseActivity houses = navigate(MineHouseActivity.makeRouterBuilder());
            RecyclerView rows = houses.findViewById(R.id.recyclerView);
            assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
            // Gives the RecyclerView looper time to lay out its rows; without it
            // findViewHolderForAdapterPosition can return null.
            idle(100);
            // Position 1 is the second room, r2; after the switch, again's Mine tab is expected to
            // show r2's housekeeper.
            rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchHouseView).performClick();
            assertTrue(waitFor(() -> "李管家".equals(((TextView) again.findViewById(R.id.tvHouseKeeperName)).getText().toString())));
        } finally {
            RouterMap.sIsShowH5 = true;
        }
    }

    /** The car list from the server; a car added, then edited and deleted, on the edit screen. */
    @Test
    public void carsAreListedAddedEditedAndDeleted() {
        // One seeded car, so the list is expected to show exactly one row.
        server.addCar(PHONE, car("粤B12345", "比亚迪", "汉"));
        MineCarActivity list = navigate(MineCarActivity.makeRouterBuilder());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));

        MineCarEditActivity add = navigate(MineCarEditActivity.makeRouterBuilder());
        ((EditText) add.findViewById(R.id.etCarNumber)).setText("粤B67890");
        ((EditText) add.findViewById(R.id.etCarBrand)).setText("五菱");
        add.findViewById(R.id.tvSave).performClick(); // no model yet: refused before any request
        // Idles, then confirms the server still holds one car, which shows the refused save sent
        // nothing.
        idle(100);
        assertEquals(1, server.cars(PHONE).size());
        ((EditText) add.findViewById(R.id.etCarModel)).setText("宏光");
        add.findViewById(R.id.tvSave).performClick();
        // The second car reaches the server, and the add screen finishes only after that.
        assertTrue(waitFor(() -> server.cars(PHONE).size() == 2));
        assertTrue(waitFor(add::isFinishing));

        // Index 0 is the seeded car; passing its id and fields to the builder opens the edit
        // screen filled with them, as the brand check shows.
        BackendServer.Car first = server.cars(PHONE).get(0);
        MineCarEditActivity edit = navigate(MineCarEditActivity.makeRouterBuilder(first.id, first.carNumber, first.carBrand, first.carModel));
        assertEquals("比亚迪", ((EditText) edit.findViewById(R.id.etCarBrand)).getText().toString());
        ((EditText) edit.findViewById(R.id.etCarModel)).setText("唐");
        edit.findViewById(R.id.tvSave).performClick();
        // Only the model was changed, so the edit has to update the existing record rather than
        // add one.
        assertTrue(waitFor(() -> "唐".equals(server.cars(PHONE).get(0).carModel)));

        // Reopened with the updated model; deleting goes through the button with the delete text,
        // then the confirm dialog's btnEnsure.
        MineCarEditActivity delete = navigate(MineCarEditActivity.makeRouterBuilder(first.id, first.carNumber, first.carBrand, "唐"));
        clickText(delete.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(com.dorretor.framework.R.id.btnEnsure).performClick();
        // Once the delete lands, one car is left, and it is the one added earlier in this test,
        // not the seeded one.
        assertTrue(waitFor(() -> server.cars(PHONE).size() == 1));
        assertEquals("五菱", server.cars(PHONE).get(0).carBrand);
        assertTrue(waitFor(delete::isFinishing));
    }

    /** The record types as tabs, the tab asked for selected, its records listed; a record opens its detail page. */
    @Test
    public void serviceRecordsAreListedByTypeAndOpenTheirDetail() {
        // Three types give three tabs, in the order they are added.
        server.addRecordType("0", "全部");
        server.addRecordType("1", "报事");
        server.addRecordType("2", "报修");
        // Order id 7 of type 2 in room r1; the id comes back in the detail URL checked below.
        BackendServer.Order repair = new BackendServer.Order();
        repair.id = 7;
        repair.type = "2";
        repair.status = "4";
        repair.content = "厨房水管漏水";
        repair.roomId = "r1";
        repair.orderTime = "2026-05-01 08:30:00";
        server.addOrder(repair);

        // The builder's argument 2 is expected to select tab position 2, the third type added.
        ServerRecordActivity records = navigate(ServerRecordActivity.makeRouterBuilder(2));
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(R.id.tabLayout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 3));
        assertEquals(2, tabs.getSelectedTabPosition());
        // Opening the screen is expected to have stored r1 as the house in use.
        assertEquals("r1", HouseUsingMMKV.getHouse().getRoomId());
        assertTrue(waitFor(() -> findText(records.getWindow().getDecorView(), "厨房水管漏水") != null));
        // The row's date cell drops the year and the seconds from orderTime, keeping month-day and
        // hour:minute.
        assertEquals("05-01 08:30", ((TextView) ((View) findText(records.getWindow().getDecorView(), "厨房水管漏水").getParent()).findViewById(R.id.tvDateTime)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        ((View) findText(records.getWindow().getDecorView(), "厨房水管漏水").getParent()).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is a WebViewActivity whose URL ends with the order's id 7.
        assertTrue(detail.getStringExtra(WebViewActivity.WEB_URL).endsWith("#/orderDetail?id=7"));

        // The house in use can't be fetched: the loading ends on the empty view.
        HouseUsingMMKV.clean();
        // With the cached house cleared and the server down, fetching the house in use fails on
        // this second visit.
        server.stop();
        ServerRecordActivity offline = navigate(ServerRecordActivity.makeRouterBuilder(2));
        assertTrue(waitFor(() -> offline.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE));
    }

    /** The points list with the balance; points given to a family member picked from the house's residents. */
    @Test
    public void pointsAreListedAndGivenToAFamilyMember() {
        // Gives PHONE a balance of 100.
        server.addPoints(PHONE, "缴费奖励", 100, 1);
        // A second account that holds a room with roomId r1; the test expects it to be the
        // resident offered as a family member.
        server.addAccount("token-2", "13900000000");
        BackendServer.Room room = new BackendServer.Room();
        room.roomId = "r1";
        server.addRoom("13900000000", room);
        MineIntergralActivity points = navigate(MineIntergralActivity.makeRouterBuilder());
        // The balance field shows the seeded 100 once loaded.
        assertTrue(waitFor(() -> "100".equals(((TextView) points.findViewById(R.id.tvCur)).getText().toString())));

        points.findViewById(R.id.jifen_give).performClick();
        // The give form is a popup window; its content view holds the fields used below.
        View give = shadowOf(app).getLatestPopupWindow().getContentView();
        // Opens the member sheet, a dialog found by memberSheet once it is shown.
        give.findViewById(R.id.give_li).performClick();
        assertTrue(waitFor(() -> memberSheet() != null));
        RecyclerView members = memberSheet();
        // Lets the sheet lay out its rows before position 0 is read; picking that row fills
        // ed_name with the member's phone.
        idle(100);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("13900000000", ((EditText) give.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) give.findViewById(R.id.ed_numJifen)).setText("30");
        // Giving 30 from 100: the recipient's balance becomes 30, the giver's 100 - 30 = 70, and
        // the screen refreshes to 70.
        give.findViewById(R.id.give_confrim).performClick();
        assertTrue(waitFor(() -> server.balance("13900000000") == 30));
        assertEquals(70, server.balance(PHONE));
        assertTrue(waitFor(() -> "70".equals(((TextView) points.findViewById(R.id.tvCur)).getText().toString())));
    }

    /** The messages listed; one opened is marked read, then "all read" from the header marks the rest. */
    @Test
    public void messagesAreListedOpenedAndMarkedRead() throws Exception {
        // Only the second message has an h5Url, a path relative to the server's h5 base.
        server.addMessage(PHONE, message("物业费账单已生成", null));
        server.addMessage(PHONE, message("停水通知", "/files/notice.html"));
        MessageActivity inbox = navigate(MessageActivity.makeRouterBuilder());
        RecyclerView rows = inbox.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        // A pull to refresh, then a load-more before its reply: both ask for the first page, listed once.
        SmartRefreshLayout pull = inbox.findViewById(R.id.refreshLayout);
        // Both listeners are private fields, read by reflection so refresh and load-more can be
        // fired directly without gestures.
        Field refresh = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        Field more = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        refresh.setAccessible(true);
        more.setAccessible(true);
        ((OnRefreshListener) refresh.get(pull)).onRefresh(pull);
        ((OnLoadMoreListener) more.get(pull)).onLoadMore(pull);
        // A real-time pause lets both requests reach the network before the wait on the
        // dispatcher.
        Thread.sleep(200);
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // Once both replies have been handled, the list must still hold 2 items; a duplicated
        // first page would show 4.
        assertTrue(waitFor(() -> client.dispatcher().runningCallsCount() == 0));
        idle(100);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 holds the message added second, the one with the h5Url.
        View notice = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("停水通知", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        notice.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The relative h5Url is resolved against the server's h5 base before it is passed to
        // WebViewActivity.
        assertEquals(server.h5Url() + "/files/notice.html", page.getStringExtra(WebViewActivity.WEB_URL));
        // Only the opened message is marked read; the other has to stay unread until the header
        // action.
        assertTrue(waitFor(() -> server.messages(PHONE).get(0).readStatus && !server.messages(PHONE).get(1).readStatus));
        // The unread dot in the opened row is hidden once the read state comes back.
        assertTrue(waitFor(() -> !rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivUnread).isShown()));

        // The header action asks for confirmation; btnEnsure then marks the remaining message read
        // on the server.
        inbox.findViewById(R.id.action_btn_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dorretor.framework.R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> server.messages(PHONE).get(1).readStatus));
    }

    /** The FAQ list from the server, a question opening its page; about with the version and the privacy page; the message switch kept across visits. */
    @Test
    public void settingsShowTheFaqAndKeepTheMessageSwitch() {
        server.addProblem("如何绑定房屋？", "/files/bind.html");
        // Opened by an explicit intent rather than through a route.
        ProblemActivity faq = open(new Intent(app, ProblemActivity.class));
        assertTrue(waitFor(() -> findText(faq.getWindow().getDecorView(), "如何绑定房屋？") != null));
        shadowOf(app).clearNextStartedActivities();
        ((View) findText(faq.getWindow().getDecorView(), "如何绑定房屋？").getParent()).performClick();
        // The click on the question's row opens its page, with the relative path resolved against
        // the server's h5 base.
        Intent page = shadowOf(faq).getNextStartedActivity();
        assertEquals(server.h5Url() + "/files/bind.html", page.getStringExtra(WebViewActivity.WEB_URL));

        AboutActivity about = open(new Intent(app, AboutActivity.class));
        // Only the "v" prefix of the version label is checked, not the number.
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().startsWith("v"));
        shadowOf(app).clearNextStartedActivities();
        about.findViewById(R.id.tvPrivacy).performClick();
        // The privacy link opens the service agreement page under the h5 base.
        assertEquals(server.h5Url() + "/serviceAgreement.html", shadowOf(app).getNextStartedActivity().getStringExtra(WebViewActivity.WEB_URL));

        MsgSettingsActivity settings = open(new Intent(app, MsgSettingsActivity.class));
        androidx.appcompat.widget.SwitchCompat toggle = settings.findViewById(R.id.msgSwitchSc);
        // The switch starts off; after one click, a new instance of the screen shows it on, so the
        // state is kept outside the activity.
        assertTrue(!toggle.isChecked());
        toggle.performClick();
        MsgSettingsActivity again = open(new Intent(app, MsgSettingsActivity.class));
        assertTrue(((androidx.appcompat.widget.SwitchCompat) again.findViewById(R.id.msgSwitchSc)).isChecked());
    }

    /** The profile shows the account; a picture from the gallery becomes the avatar (uploaded, then set); the gender picked is saved. */
    @Test
    public void profileTakesAnUploadedAvatarAndTheGender() throws Exception {
        // Camera permissions are granted up front so choosing a picture does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(PermissionsUtils.CAMERA_PERMISSIONS);
        PersonalActivity profile = navigate(PersonalActivity.makeRouterBuilder("业主"));
        // The phone is masked, keeping the first three and last four digits.
        assertEquals("138****0000", ((TextView) profile.findViewById(R.id.tvPhone)).getText().toString());

        profile.findViewById(R.id.rlHeader).performClick();
        pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelect).performClick();
        // Polled because the gallery intent may be started asynchronously after the dialog choice.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent gallery = shadowOf(app).getNextStartedActivity();
        // A small file in the cache dir is returned as the gallery result; its path is the result
        // intent's data.
        File photo = new File(app.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
        assertTrue(waitFor(() -> server.profile(PHONE).get("photo") != null));
        String avatar = (String) server.profile(PHONE).get("photo");
        // The server names the stored file after the last slash of the photo URL, and those bytes
        // must match the local file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(avatar.substring(avatar.lastIndexOf('/') + 1)));
        // The local account cache takes the same photo URL once the profile update succeeds.
        assertTrue(waitFor(() -> avatar.equals(AccountCache.loadAccount().getPhoto())));

        profile.findViewById(R.id.rlGender).performClick();
        // Picking female is expected to send gender code "2" and show the matching label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFemale).performClick();
        assertTrue(waitFor(() -> "2".equals(server.profile(PHONE).get("gender"))));
        assertTrue(waitFor(() -> "女".equals(((TextView) profile.findViewById(R.id.tvGender)).getText().toString())));
        // The kept account holds the code, as the page reads it.
        assertEquals("2", AccountCache.loadAccount().getGender());
    }

    /** The edit screen refuses a malformed email, then saves one; a new phone needs the code the server sent to it. */
    @Test
    public void profileEditsCheckTheEmailAndThePhoneCode() {
        // Opened in email mode with an empty current value.
        PersonalEditActivity email = navigate(PersonalEditActivity.makeRouterBuilder("", PersonalEditActivity.TYPE_EDIT_EMAIL));
        EditText field = email.findViewById(R.id.editText);
        // An address with no domain is refused with a toast, and nothing is saved.
        field.setText("li.ming@");
        email.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "邮箱格式错误".equals(ShadowToast.getTextOfLatestToast())));
        field.setText("li.ming@example.com");
        email.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "li.ming@example.com".equals(server.profile(PHONE).get("email"))));
        assertTrue(waitFor(email::isFinishing));
        // The screen finishes with RESULT_OK and stores the new email in AccountCache.
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        assertEquals("li.ming@example.com", AccountCache.loadAccount().getEmail());

        PersonalEditActivity phone = navigate(PersonalEditActivity.makeRouterBuilder("138****0000", PersonalEditActivity.TYPE_EDIT_PHONE));
        EditText number = phone.findViewById(R.id.editText);
        // Typed one character at a time so the field's formatting runs on each change, grouping 11
        // digits as 3-4-4 with spaces.
        for (char digit : "13900000001".toCharArray()) number.append(String.valueOf(digit));
        assertEquals("139 0000 0001", number.getText().toString());
        // Asks the server to send a code; the poll waits until the server holds one for the new
        // number, read without spaces.
        phone.findViewById(R.id.tvCountDown).performClick();
        assertTrue(waitFor(() -> server.smsCode("13900000001") != null));
        phone.findViewById(R.id.tvSubmit).performClick(); // no code typed: refused before any request
        assertTrue(waitFor(() -> phone.getString(R.string.mine_account_verification_code_hint).equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) phone.findViewById(R.id.etCode)).setText(server.smsCode("13900000001"));
        phone.findViewById(R.id.tvSubmit).performClick();
        // After the change, the server maps token-1 to the new number, and AccountCache holds it
        // too.
        assertTrue(waitFor(() -> "13900000001".equals(server.phoneOfToken("token-1"))));
        assertTrue(waitFor(() -> "13900000001".equals(AccountCache.loadAccount().getPhone())));
    }

    /** Feedback of at least 5 characters, with a picture from the picker uploaded first and its address sent along. */
    @Test
    public void feedbackIsSentWithAnUploadedPicture() throws Exception {
        shadowOf(app).grantPermissions(PermissionsUtils.CAMERA_PERMISSIONS);
        FeedbackActivity feedback = navigate(FeedbackActivity.makeRouterBuilder());
        EditText text = feedback.findViewById(R.id.etFeedback);
        // Two characters plus a space leave submit disabled; six characters enable it.
        text.setText("电梯 ");
        assertFalse(feedback.findViewById(R.id.tvSubmit).isEnabled());
        text.setText("电梯经常停运");
        assertTrue(feedback.findViewById(R.id.tvSubmit).isEnabled());

        shadowOf(app).clearNextStartedActivities();
        pickerReady();
        feedback.findViewById(R.id.ivImageAdd).performClick();
        // The add-image click starts the picture selector's activity, checked by class name.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "lift.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        // The picker's screen answers with the picture the person chose.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        View preview = feedback.findViewById(R.id.ivImageAdd);
        // Once uploaded, the preview loads the picture.
        assertTrue(waitFor(() -> preview.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null));

        feedback.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> server.feedbacks().contains("电梯经常停运")));
        // The feedback's image list holds exactly one URL, the uploaded file under the server's
        // files path, and the stored bytes match the local file.
        assertEquals(Collections.singletonList(server.h5Url() + "/files/1-lift.png"), server.feedbackImages().get(0));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file("1-lift.png"));
        // The screen finishes only after the feedback is stored.
        assertTrue(waitFor(feedback::isFinishing));
    }

    /** The shown sheet of family members to give points to. */
    private static RecyclerView memberSheet() {
        // Only a dialog that is still showing and contains a recyclerView counts; null is returned
        // otherwise so waitFor can keep polling.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.recyclerView) != null) return dialog.findViewById(R.id.recyclerView);
        }
        return null;
    }

    /**
     * Title, content and navTitle all take the same text; clientType is h5, and a null h5Url
     * leaves the message without a page.
     */
    private static BackendServer.Message message(String title, String h5Url) {
        BackendServer.Message message = new BackendServer.Message();
        message.title = title;
        message.content = title;
        message.createTime = "2026-05-01 08:30";
        message.clientType = "h5";
        message.navTitle = title;
        message.h5Url = h5Url;
        return message;
    }

    /**
     * Sets number, brand and model only; the id the edit tests use is read back from server.cars.
     */
    private static BackendServer.Car car(String number, String brand, String model) {
        BackendServer.Car car = new BackendServer.Car();
        car.carNumber = number;
        car.carBrand = brand;
        car.carModel = model;
        return car;
    }

    /** The intent that ARouter builds for this postcard from the splash (the app's start). */
    private <T extends Activity> T navigate(Postcard postcard) {
        // Clears queued intents, asks ARouter to navigate from the splash, takes the intent the
        // splash started and builds that activity; the failure message names the postcard's path
        // when no route matched.
        shadowOf(app).clearNextStartedActivities();
        postcard.navigation(splash);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNotNull("no route: " + postcard.getPath(), intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an AssertionError, so the test fails rather than the
            // helper declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * A depth-first search in child order that returns the first TextView with exactly this text
     * that is shown; hidden matches are skipped, and null means none was found.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fails with the text in the message when no shown view carries it, and clicks the first match
     * otherwise.
     */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
    }

    /**
     * Advances the main looper's clock by the given time and runs tasks that fall due; no real
     * time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
