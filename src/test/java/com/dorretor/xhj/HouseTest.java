/*
 * Tests the house screens from a real app start: city and estate pickers, binding by the owner's
 * phone and an SMS code, my houses, the people bound to a house, manual review with photos, and
 * the house-changed notice. setUp starts the server and points the app at it before onCreate,
 * waits for initialization, then saves an owner account with room r1. It also registers a family
 * account and builds the splash screen as start. Screens are opened by routing from start, driven
 * by clicks, and checked through the intents they start or the rooms, applications and SMS codes
 * the server records. tearDown lets running HTTP calls and main-looper tasks finish before it
 * clears state and stops the server, so a late reply cannot reach the next test.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.pickerReady;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.activity.SwitchHouseActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.view.activity.CitySwitchActivity;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseVerificationMMKV;
import com.dorretor.xhj.module.home.binding.view.activity.ManualReviewActivity;
import com.dorretor.xhj.module.home.binding.view.activity.VerificationStatusActivity;
import com.dorretor.xhj.module.home.binding.view.activity.EstateSelectActivity;
import com.dorretor.xhj.module.home.binding.view.activity.PropertySelectActivity;
import com.dorretor.xhj.module.home.binding.view.activity.PropertyVerificationActivity;
import com.dorretor.xhj.module.home.main.view.activity.HouseChangeTipsActivity;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.module.main.MaintainActivity;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorretor.xhj.module.mine.house.view.activity.MineHouseBingActivity;
import com.dorretor.xhj.server.BackendServer;

import okhttp3.OkHttpClient;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Estates, binding a house, applications, my houses, the people bound to a house, residents. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    /**
     * The logged-in account's phone; its room r1 is added in setUp.
     */
    private static final String OWNER = "13800000001";
    /**
     * A second account with no room until a test binds it to r1 as 家属.
     */
    private static final String FAMILY = "13800000002";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The activity that open() routes from, and whose started intents it reads.
     */
    private Activity start;

    @Before
    public void setUp() throws Exception {
        // The server must be running before pointApp and before the app's onCreate sends any
        // request.
        server = new BackendServer().start(0);
        server.pointApp();
        StartApp.answerOnMainThread(app);
        // Set before onCreate, and reset to false in tearDown.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Resetting the flag makes the wait below see this run's initialization, not a true left
        // by an earlier test.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        AccountBean account = new AccountBean();
        account.setAccessToken("token-1");
        account.setPhone(OWNER);
        // The account's id is the one the server assigns, so server-side records match the app's
        // account.
        account.setId(server.addAccount("token-1", OWNER));
        AccountCache.saveAccount(account);
        server.addAccount("token-2", FAMILY);
        // Every test starts with the owner holding room r1 of 幸福小区 as 业主.
        server.addRoom(OWNER, room(1, "r1", "3栋2单元101", "业主"));
        // The app's start, from which the routes are followed.
        start = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        // The client can be null if no request was ever built; the wait then ends at once.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        // Four rounds of sleeping and idling let replies finishing on background threads post
        // their results, and let the main looper run them.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            idle(50);
        }
        // Clears the location city set by findingAnEstateByLocationAndKeyword.
        System.clearProperty("xhj.location.city");
        RouterMap.sIsShowH5 = true;
        HouseUsingMMKV.clean();
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        // Stopped last, after the calls above have drained.
        server.stop();
    }

    @Test
    public void citiesComeByLetterAndThePickedOneGoesBack() {
        server.addProperty(property("杭州", "c1", "幸福小区"));
        server.addProperty(property("上海", "c2", "阳光小区"));
        server.addProperty(property("北京", "c3", "和平小区"));
        server.addProperty(property("杭州", "c4", "西湖小区"));

        CitySwitchActivity page = open(CitySwitchActivity.makeRouterBuilder());
        RecyclerView cities = page.findViewById(R.id.recyclerViewCityData);
        // One row per city, so 杭州's two estates give a single row and the count is 3.
        assertTrue(waitFor(() -> cities.getAdapter().getItemCount() == 3));
        // Lets the list bind its view holders before rows are read.
        idle(100);
        // Rows come by initial letter: 北京 (B), 杭州 (H), 上海 (S).
        assertEquals("北京", cityAt(cities, 0));
        assertEquals("杭州", cityAt(cities, 1));
        assertEquals("上海", cityAt(cities, 2));

        cities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCity).performClick();
        // Picking a city finishes the screen with the city under CURRENT_CITY.
        assertEquals("杭州", shadowOf(page).getResultIntent().getStringExtra("CURRENT_CITY"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOwnerSeesWhoIsBoundAndUnbindsOne() {
        // FAMILY is bound to the owner's house r1 as 家属.
        server.addRoom(FAMILY, room(2, "r1", "3栋2单元101", "家属"));
        BackendServer.Application pending = new BackendServer.Application();
        pending.id = 7;
        pending.roomId = "r1";
        pending.applyName = "王五";
        pending.applyPhone = "13800000003";
        pending.applyIdcard = "110101199001011234";
        // A pending application for r1, which shows up as the count of applications awaiting
        // review.
        server.addApplication(pending);
        useHouse();

        MineHouseBingActivity page = open(MineHouseBingActivity.makeRouterBuilder());
        RecyclerView people = page.findViewById(R.id.rvHouseBingOwner);
        // Two people bound to r1: the owner and FAMILY.
        assertTrue(waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2));
        assertTrue(waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.auditNumberTv)).getText().toString())));
        idle(100);
        assertEquals("昵称:" + FAMILY, ((TextView) people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvNickName)).getText().toString());

        people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvUnbind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnEnsure).performClick();
        // The screen reloads the list as it sends the unbind, not on its answer: the reload may still list both.
        assertTrue(waitFor(() -> server.rooms(FAMILY).isEmpty()));
    }

    // ---- house: finding an estate, binding by the owner's phone, my houses ----

    @Test
    public void switchingTheHouseInUse() {
        // A second owned room, so the switch list has two rows.
        server.addRoom(OWNER, room(2, "r2", "5栋1单元302", "业主"));
        useHouse();

        // Started from start with the house in use, then built from the intent start recorded.
        start.startActivity(SwitchHouseActivity.makeRouterBuilder(HouseUsingMMKV.getHouse()));
        SwitchHouseActivity page = Robolectric.buildActivity(SwitchHouseActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        RecyclerView houses = page.findViewById(R.id.rvSwitchHouse);
        assertTrue(waitFor(() -> houses.getAdapter().getItemCount() == 2));
        idle(100);
        houses.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Both the server's first room for the owner and the app's saved house must become r2.
        assertTrue(waitFor(() -> "r2".equals(server.rooms(OWNER).get(0).roomId)));
        assertTrue(waitFor(() -> "r2".equals(HouseUsingMMKV.getHouse().getRoomId())));
        assertTrue(waitFor(page::isFinishing));
    }

    @Test
    public void findingAnEstateByLocationAndKeyword() {
        // Two estates in 杭州, one in 上海. Only the 杭州 pair should list.
        server.addProperty(property("杭州", "c1", "幸福小区"));
        server.addProperty(property("杭州", "c4", "西湖小区"));
        server.addProperty(property("上海", "c2", "阳光小区"));
        // The device's fix, in 杭州.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("xhj.location.city", "杭州");

        EstateSelectActivity page = open(ARouter.getInstance().build("/home/binding/EstateSelectActivity"));
        // Advances the main looper over two seconds before the city label is checked.
        idle(2100);
        assertEquals("杭州", ((TextView) page.findViewById(R.id.tvCurrentCity)).getText().toString());
        RecyclerView estates = page.findViewById(R.id.recyclerViewCityData);
        assertTrue(waitFor(() -> estates.getAdapter().getItemCount() == 2));

        EditText search = page.findViewById(R.id.etSearch);
        search.requestFocus();
        // A keyword matching no estate hides the result list and shows the empty view.
        search.setText("无此小区");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = page.findViewById(R.id.recyclerViewSearchData);
        assertTrue(waitFor(() -> found.getVisibility() == android.view.View.GONE));
        assertTrue(page.findViewById(R.id.llSearchDataEmpty).isShown());

        // 西湖 matches only 西湖小区, c4.
        search.setText("西湖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
        idle(100);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PropertySelectActivity.class.getName(), next.getComponent().getClassName());
        // Picking the estate opens the property picker for that estate's CommID.
        assertEquals("c4", next.getStringExtra(PropertySelectActivity.CURRENT_COMM_ID));
    }

    @Test
    public void underMaintenanceTheNoticeShowsAndLeavingClosesTheFinder() {
        // With a maintenance notice on the server, the finder opens the notice screen for a
        // result.
        server.erpMaintenance = new BackendServer.ErpNotice();
        server.erpMaintenance.title = "系统维护中";
        server.erpMaintenance.content = "预计两小时后恢复";

        EstateSelectActivity page = open(ARouter.getInstance().build("/home/binding/EstateSelectActivity").withString("CURRENT_CITY", "杭州"));
        // Idles 10 ms per poll until the finder has started an activity for a result.
        assertTrue(waitFor(() -> {
            idle(10);
            return shadowOf(page).peekNextStartedActivityForResult() != null;
        }));
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        MaintainActivity notice = Robolectric.buildActivity(MaintainActivity.class, forResult.intent).setup().get();
        assertEquals("系统维护中", ((TextView) notice.findViewById(R.id.content).findViewById(R.id.tvTitle)).getText().toString());
        // The back button sets the notice's result code.
        notice.findViewById(R.id.tvToBack).performClick();
        // The two screens are built separately, so the notice's result code is handed to the
        // finder by hand.
        shadowOf(page).receiveResult(forResult.intent, shadowOf(notice).getResultCode(), null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bindingAHouseByTheOwnersPhoneAndAnSmsCode() throws InterruptedException {
        BackendServer.Property house = property("杭州", "c1", "幸福小区");
        // Region, building and room ids form the single path the picker walks, ending at room r9.
        house.RegionID = "g1";
        house.RegionSNum = "1";
        house.RegionName = "一期";
        house.BuildID = "b5";
        house.BuildSNum = "5";
        house.BuildName = "5栋";
        house.RoomID = "r9";
        house.RoomName = "502";
        // The phone entered below must equal this owner phone.
        house.ownerPhone = "13900000009";
        server.addProperty(house);

        PropertySelectActivity select = open(PropertySelectActivity.makeRouterBuilder("杭州", "幸福小区", "c1"));
        // Region, building and room lists are clicked in that order. Each has one row, and each
        // click fills the next list.
        for (int list : new int[]{R.id.rvHouse, R.id.rvBuild, R.id.rvRoom}) {
            RecyclerView rows = select.findViewById(list);
            assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
            idle(100);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        Intent next = shadowOf(select).getNextStartedActivity();
        PropertyVerificationActivity verify = Robolectric.buildActivity(PropertyVerificationActivity.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.etMobile)).setText("13900000009");
        verify.findViewById(R.id.tvCountDown).performClick();
        // The server records the code it sends, and the test reads it back to type it in.
        assertTrue(waitFor(() -> server.smsCode("13900000009") != null));
        ((EditText) verify.findViewById(R.id.etCode)).setText(server.smsCode("13900000009"));
        verify.findViewById(R.id.tvBindSubmit).performClick();
        // The room is bound to the logged-in owner, not to the phone entered, with liveType 业主.
        assertTrue(waitFor(() -> server.rooms(OWNER).stream().anyMatch(r -> "r9".equals(r.roomId) && "业主".equals(r.liveType))));
        // Idles inside the wait so the finish posted after the reply can run.
        assertTrue(waitFor(() -> {
            idle(100);
            return verify.isFinishing();
        }));
    }

    @Test
    public void myHousesSwitchingCancellingAndUnbinding() throws InterruptedException {
        server.addRoom(OWNER, room(2, "r2", "5栋1单元302", "业主"));
        BackendServer.Application mine = new BackendServer.Application();
        mine.id = 8;
        // The application belongs to the logged-in user, so it is listed as waiting review.
        mine.userId = (int) AccountCache.loadAccount().getId();
        mine.roomId = "r7";
        mine.roomName = "7栋101";
        server.addApplication(mine);

        MineHouseActivity page = open(MineHouseActivity.makeRouterBuilder());
        RecyclerView houses = page.findViewById(R.id.recyclerView);
        RecyclerView waiting = page.findViewById(R.id.waitingReviewRv);
        // Two owned houses, r1 and r2, plus the one waiting application.
        assertTrue(waitFor(() -> houses.getAdapter().getItemCount() == 2 && waiting.getAdapter().getItemCount() == 1));
        idle(100);
        // Row 1 is r2, which becomes the house in use on the server and in the app.
        houses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchHouseView).performClick();
        assertTrue(waitFor(() -> "r2".equals(server.rooms(OWNER).get(0).roomId)));
        assertTrue(waitFor(() -> "r2".equals(HouseUsingMMKV.getHouse().getRoomId())));
        idle(100);

        waiting.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.waitingBindingTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // Cancelling sets the application's status to 4 on the server; the waiting list then
        // empties.
        assertTrue(waitFor(() -> mine.status == 4));
        assertTrue(waitFor(() -> waiting.getAdapter().getItemCount() == 0));

        idle(100);
        Thread.sleep(600);
        // Enters unbind mode; a house is selected in it, and cancelUnbindTv with its confirmation
        // sends the unbind.
        page.findViewById(R.id.unbindTv).performClick();
        idle(100);
        houses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchHouseView).performClick();
        page.findViewById(R.id.cancelUnbindTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // The owner ends with only r2, so r1 was unbound.
        assertTrue(waitFor(() -> server.rooms(OWNER).size() == 1 && "r2".equals(server.rooms(OWNER).get(0).roomId)));
    }

    @Test
    public void theHomePageOpensTheHouseChangedNoticeWhichOffersRebinding() {
        // Two changed rooms for the owner; the home page should start the change notice.
        server.addChangedRoom(OWNER, changed("r1", "3栋", "2单元101"));
        server.addChangedRoom(OWNER, changed("r2", "5栋", "1单元302"));
        // The native main page is needed for this notice; tearDown turns the flag back on.
        RouterMap.sIsShowH5 = false;
        Robolectric.buildActivity(MainActivity.class, MainActivity.makeRouterBuilder()).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && HouseChangeTipsActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName())));
        // next() skips any screens started before the notice.
        HouseChangeTipsActivity notice = next(HouseChangeTipsActivity.class);
        // Each address is region plus building plus room, and the two are joined by a comma, e.g.
        // 一区 + 3栋 + 2单元101.
        assertTrue(((TextView) notice.findViewById(R.id.tvAddress)).getText().toString().contains("一区3栋2单元101,一区5栋1单元302"));
        notice.findViewById(R.id.tvRebind).performClick();
        // Rebinding opens the binding page url the app's HTTP params give.
        assertEquals(HttpApiParams.getBindHouseAddr(), shadowOf(notice).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Builds an estate with only a city, a CommID and a name; binding tests fill in region,
     * building and room themselves.
     */
    private static BackendServer.Property property(String city, String commId, String commName) {
        BackendServer.Property property = new BackendServer.Property();
        property.City = city;
        property.CommID = commId;
        property.CommName = commName;
        return property;
    }

    /**
     * Reads the city label of the row bound at this adapter position; the row must already be
     * bound.
     */
    private static String cityAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCity)).getText().toString();
    }

    /**
     * Builds a changed room in region 一区 with the given building and room names.
     */
    private static BackendServer.Room changed(String roomId, String buildName, String roomName) {
        BackendServer.Room room = new BackendServer.Room();
        room.roomId = roomId;
        room.regionName = "一区";
        room.buildName = buildName;
        room.roomName = roomName;
        return room;
    }

    /**
     * Builds a bound room in 幸福小区 (c1) with the given record id, room id, name and live type.
     */
    private static BackendServer.Room room(int id, String roomId, String name, String liveType) {
        BackendServer.Room room = new BackendServer.Room();
        room.id = id;
        room.commId = "c1";
        room.commName = "幸福小区";
        room.roomId = roomId;
        room.roomName = name;
        room.liveType = liveType;
        return room;
    }

    /** The house in use, as the app keeps it after asking the server. */
    private void useHouse() {
        // Asks the app to fetch the house in use. It saves the house in HouseUsingMMKV, which the
        // wait below checks for r1.
        new BindingModel(app).getUsingHouse("HouseTest", false);
        assertTrue(waitFor(() -> HouseUsingMMKV.getHouse() != null && "r1".equals(HouseUsingMMKV.getHouse().getRoomId())));
    }

    /** Follows a route from the app's start and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Postcard route) {
        // The route starts its screen from start, so start's shadow holds the intent.
        route.navigation(start);
        Intent intent = shadowOf(start).getNextStartedActivity();
        try {
            // The class is found from the intent's component. The caller's T must match it, or the
            // unchecked cast fails where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the main looper's clock forward by millis, running every task due in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ---- house: a manual binding application with photos; its state, undoing it ----

    @Test
    public void anOwnerAppliesByHandWithPhotos() throws Exception {
        // Saves r9 as the house under verification, for the review screens to read.
        verifying("r9", "5栋1单元902");
        VerificationStatusActivity status = open(VerificationStatusActivity.makeRouterBuilder("幸福小区5栋1单元902", 413, "手机号不一致"));
        status.findViewById(R.id.tvManualReview).performClick();
        // Lets the click's request finish, so the form's screen has been started before next()
        // looks for it.
        settle();
        ManualReviewActivity page = next(ManualReviewActivity.class);

        page.findViewById(R.id.tvNext).performClick();
        applicant(page);
        // Idles a second of main-looper time before the picker is opened.
        idle(1000);
        pickerReady();
        page.findViewById(R.id.rlIdCardNational).performClick();
        // The back of the ID card ({1, 2, 3}) uploads first and is stored as 1-back.jpg.
        pick("back.jpg", new byte[]{1, 2, 3});
        assertTrue(waitFor(() -> server.file("1-back.jpg") != null));
        settle();
        // With only the back uploaded, submit stops with the ID-photo toast and sends nothing.
        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> "请上传身份证照片".equals(ShadowToast.getTextOfLatestToast())));
        pickerReady();
        page.findViewById(R.id.rlIdCardFace).performClick();
        pick("face.jpg", new byte[]{6});
        assertTrue(waitFor(() -> server.file("2-face.jpg") != null));
        settle();
        RecyclerView papers = page.findViewById(R.id.rlGridViews);
        pickerReady();
        papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        pick("paper.jpg", new byte[]{4, 5});
        // The papers list reaches two items only after the picked paper is added; each poll idles
        // so the update runs.
        assertTrue(waitFor(() -> { idle(10); return papers.getAdapter().getItemCount() == 2; }));

        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> server.applications().size() == 1));
        BackendServer.Application sent = server.applications().get(0);
        assertEquals("r9", sent.roomId);
        assertEquals("业主", sent.liveType);
        // The last path segment of the submitted url names the stored file, whose bytes must be
        // the back photo's.
        assertArrayEquals(new byte[]{1, 2, 3}, server.file(sent.ownerContraryImg.substring(sent.ownerContraryImg.lastIndexOf('/') + 1)));
        assertEquals(1, sent.housePapersImgList.size());
        settle();
        // After submitting, the status screen opens showing 审核中.
        assertEquals("审核中", ((TextView) next(VerificationStatusActivity.class).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void anApplicantSeesTheApplicationInReviewAndUndoesIt() throws Exception {
        verifying("r9", "5栋1单元902");
        VerificationStatusActivity status = open(VerificationStatusActivity.makeRouterBuilder("幸福小区5栋1单元902", 413, "手机号不一致"));
        status.findViewById(R.id.tvManualReview).performClick();
        settle();
        ManualReviewActivity form = next(ManualReviewActivity.class);
        ((android.widget.CompoundButton) form.findViewById(R.id.rbTenement)).setChecked(true);
        form.findViewById(R.id.tvNext).performClick();
        applicant(form);
        form.findViewById(R.id.tvSubmit).performClick();
        assertTrue(waitFor(() -> server.applications().size() == 1));
        settle();
        VerificationStatusActivity page = next(VerificationStatusActivity.class);
        // The undo button appears only once the application's state has loaded.
        assertTrue(waitFor(() -> { idle(10); return page.findViewById(R.id.tvUndo).getVisibility() == android.view.View.VISIBLE; }));
        assertEquals("等待业主审核", ((TextView) page.findViewById(R.id.tvMessage)).getText().toString());

        page.findViewById(R.id.tvUndo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // Undoing sets the application's status on the server to 4.
        assertTrue(waitFor(() -> server.applications().get(0).status == 4));
        assertTrue(waitFor(() -> { idle(10); return page.isFinishing(); }));
        // The status screen finishes with RESULT_OK after the undo.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The manual review form's applicant: a name, a phone, the SMS code sent to it and an ID number. */
    private void applicant(ManualReviewActivity page) {
        ((EditText) page.findViewById(R.id.etName)).setText("张三");
        ((EditText) page.findViewById(R.id.etMobile)).setText("13800000009");
        // Requests the SMS code for the entered phone; the server records it and the test reads it
        // back.
        page.findViewById(R.id.tvCountDown).performClick();
        assertTrue(waitFor(() -> server.smsCode("13800000009") != null));
        ((EditText) page.findViewById(R.id.etCode)).setText(server.smsCode("13800000009"));
        ((EditText) page.findViewById(R.id.etIdentityCode)).setText("110101199001011234");
    }

    /** The house being verified, as the estate finder keeps it. */
    private static void verifying(String roomId, String roomName) {
        // Saves the house being verified with its room and estate, for the review screens to read.
        HouseBean house = new HouseBean();
        house.roomId = roomId;
        house.roomName = roomName;
        house.commId = "c1";
        house.commName = "幸福小区";
        HouseVerificationMMKV.saveHouseVerification(house);
    }

    /** The gallery hands back one picture, a file with these bytes. */
    private static void pick(String name, byte[] bytes) throws Exception {
        // The file is written to the app's cache directory, and its path goes into the LocalMedia.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the result listener held in the selector config directly with one picture, in
        // place of a choice made in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** Lets the replies under way arrive and their events reach the screens. */
    private static void settle() throws InterruptedException {
        // Each of four rounds waits for running calls to end, sleeps 25 ms and idles 50 ms. A
        // reply handled in one round may send a request that the next round waits for.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        for (int i = 0; i < 4; i++) {
            waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
            Thread.sleep(25);
            idle(50);
        }
    }

    /** The screen of this type started next (the started screens are the app's, in order: the splash's main page may come first). */
    private static <T extends Activity> T next(Class<T> type) {
        // Pops started intents until one of this type comes up, dropping the others. If none of
        // that type is queued, a null intent comes back and the loop fails on it.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
