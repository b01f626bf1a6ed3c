/*
 * Drives the door-related screens end to end on the host under Robolectric, with the app's HTTP
 * calls answered by a BackendServer that each test starts afresh. setUp starts the server,
 * initializes the app, saves an account and gives it one room (r1 in community c1), so every test
 * can refer to r1 and c1. Tests then open activities from intents or routes, click views, advance
 * the main looper with idle, and use waitFor for conditions that only come true once a background
 * reply lands. They check both what the screens show and what the server recorded (openings,
 * visitors, stored files). tearDown drains pending calls and clears the static state that tests
 * share (SharedValues, CameraShadow.picture, the cached account and preferences), so no test sees
 * another's values.
 */
package com.dorretor.xhj;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.google.android.material.tabs.TabLayout;
import com.dorretor.xhj.module.category.smart.view.activity.VisitorEditActivity;
import com.dorretor.xhj.module.category.smart.view.activity.VisitorRecordActivity;
import com.dorretor.xhj.module.category.smart.view.adapter.AccessRecordAdapter;
import com.dorretor.xhj.module.category.smart.view.widget.dialog.VisitorAddSuccessDialog;

import app.menu.AccountCache;
import app.menu.SharedValues;
import app.util.PreferenceHelper;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.activity.DoorOpenRecordActivity;
import com.dorretor.xhj.activity.FaceDetailActivity;
import com.dorretor.xhj.activity.FaceListActivity;
import com.dorretor.xhj.activity.FaceSetupActivity;
import com.dorretor.xhj.activity.FaceSetupTipsActivity;
import com.dorretor.xhj.activity.SmartTrafficActivity;
import com.dorretor.xhj.adapter.DoorOpenRecordAdapter;
import com.dorretor.xhj.bean.DoorOpenRecordBean;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.router.RouterActionJump;
import com.dorretor.xhj.module.category.smart.view.adapter.FaceMemberAdapter;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.http.modle.FaceModel;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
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
import java.util.ArrayList;
import java.util.List;

import com.torsano.accesscontrol.DeviceProxy;
import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.core.TalleNoSDK;
import com.torsano.core.callback.Result;
import com.talleno.talkback.manager.TalkBackManager;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;
import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState;
import com.torrezo.talkback.listener.CallStateListener;
import com.dorretor.xhj.module.category.smart.view.activity.DoorInCallActivity;

/** Doors, door records, Bluetooth credentials, visitors, faces and the intercom, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DoorAccessTest {
    /**
     * One number is used for the saved account, the server's account and the room owner, so the
     * server finds this account's rooms by it.
     */
    private static final String PHONE = "13800000000";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Id that the server hands back for the account; the expected Bluetooth token in the
     * credentials test is built from it.
     */
    private long accountId;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so its lists of openings, visitors and rooms start empty in each
        // test.
        server = new BackendServer().start(0);
        server.pointApp();
        // Clears the Retrofit instance cached by an earlier test, whose server has since been
        // stopped, so it isn't reused.
        BaseNetworkFactory.Companion.setSRetrofit(null);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // Reset so that the wait below sees this run's initialization finish, not a flag left true
        // by the previous test.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        AccountBean account = new AccountBean();
        account.setAccessToken("token-1");
        account.setPhone(PHONE);
        // The server learns the same token the saved account carries, so the app's authenticated
        // requests are accepted.
        accountId = server.addAccount("token-1", PHONE);
        account.setId(accountId);
        AccountCache.saveAccount(account);
        BackendServer.Room room = new BackendServer.Room();
        room.commId = "c1";
        room.roomId = "r1";
        room.roomName = "3栋2单元101";
        room.buildName = "3栋";
        server.addRoom(PHONE, room);
        // The app's start: the splash, on top of which the routes build their intents.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Read once before waiting; it is null when no request has been made yet, which the
        // condition treats as nothing pending.
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        // A screen may still be waiting for a reply: let it land (and its event reach the main looper)
        // before the next test resets the looper, which would leave EventBus's main-thread poster stuck.
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        // Ten rounds of 50 ms real sleep plus 50 ms of looper time, so work posted from background
        // threads during the sleep still runs on the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Forgets the door remembered by the picker test, which would otherwise be the default
        // door in the next test.
        PreferenceHelper.getDefault().putString("commonly_door_info", "");
        CameraShadow.picture = null;
        SharedValues.accessToken = null;
        SharedValues.unsetCode = -1;
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void doorOpensRemotelyAndThePickedDoorIsRemembered() throws InterruptedException {
        BackendServer.RoomDoors doors = new BackendServer.RoomDoors();
        // With status 1 and unit code "2" the page's default entry is the room's building plus
        // unit, here 3栋 + 2 giving 3栋2单元, as the next wait checks.
        doors.status = 1;
        doors.unitCode = "2";
        // Two doors, ids 5 and 6, so the test can tell from the recorded opening which one was
        // used.
        doors.appDoors.add(door(5, 1, "东门"));
        doors.appDoors.add(door(6, 2, "北门"));
        server.setDoors("r1", doors);

        SmartTrafficActivity page = open(RouterActionJump.buildTargetIntent(RouterActionJump.ACTION_SMART_TRAFFIC, "", ""));
        assertTrue(waitFor(() -> "3栋2单元".equals(text(page, R.id.tvDoorName))));

        page.findViewById(R.id.id_iv_dev_add).performClick();
        // Lets the picker dialog lay out its rows, since findViewHolderForAdapterPosition finds
        // only laid-out rows.
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.doorRv);
        // Position 2 gives 北门, as asserted next: the unit entry comes first, then the two doors in
        // the order added.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("北门", text(page, R.id.tvDoorName));

        Thread.sleep(1000); // the screen takes one tap a second
        page.findViewById(R.id.id_rl_show).performClick();
        assertTrue(waitFor(() -> server.openings().size() == 1));
        // Id 6 is the picked door, not the first one listed.
        assertEquals(6, server.openings().get(0).doorId);
        assertTrue(waitFor(() -> "指令下发成功\n如未开门请与管家取得联系".equals(ShadowToast.getTextOfLatestToast())));

        // A fresh page with no extras still shows the picked door, so the choice was kept across
        // screens; tearDown clears the preference that holds it.
        SmartTrafficActivity later = open(SmartTrafficActivity.makeRouterBuilder());
        assertTrue(waitFor(() -> "北门".equals(text(later, R.id.tvDoorName))));
    }

    @Test
    public void aRefusedOpeningOffersARetry() {
        BackendServer.RoomDoors doors = new BackendServer.RoomDoors();
        doors.appDoors.add(door(5, 1, "东门"));
        server.setDoors("r1", doors);
        SmartTrafficActivity page = open(SmartTrafficActivity.makeRouterBuilder());
        assertTrue(waitFor(() -> "东门".equals(text(page, R.id.tvDoorName))));
        // The doors are taken away after the page has loaded, so the page still offers 东门 but the
        // server refuses the opening.
        server.setDoors("r1", new BackendServer.RoomDoors());

        page.findViewById(R.id.id_rl_show).performClick();

        // Waits until the latest dialog is the one with a confirm button, which is the retry
        // prompt.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure) != null));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("开门指令下发失败\n点击重试", ((TextView) retry.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(server.openings().isEmpty());
        // The doors are put back before the retry, so the second attempt succeeds and is the only
        // opening recorded.
        server.setDoors("r1", doors);
        retry.findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> server.openings().size() == 1));
        assertEquals("东门", server.openings().get(0).doorName);
    }

    @Test
    public void openingsAreListedByDayInTheRecord() {
        BackendServer.RoomDoors doors = new BackendServer.RoomDoors();
        doors.status = 1;
        doors.unitCode = "2";
        // No app doors are listed, so the opening made here is of the unit itself, as the record
        // label below shows.
        server.setDoors("r1", doors);
        SmartTrafficActivity page = open(SmartTrafficActivity.makeRouterBuilder());
        assertTrue(waitFor(() -> "3栋2单元".equals(text(page, R.id.tvDoorName))));
        page.findViewById(R.id.id_rl_show).performClick();
        assertTrue(waitFor(() -> server.openings().size() == 1));

        // The record entry is found by its visible text, searching the whole window.
        clickText(page.getWindow().getDecorView(), "开门记录");
        DoorOpenRecordActivity records = open(shadowOf(page).getNextStartedActivity());

        RecyclerView days = records.findViewById(R.id.recordRv);
        DoorOpenRecordAdapter adapter = (DoorOpenRecordAdapter) days.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 1));
        DoorOpenRecordBean day = adapter.getData().get(0);
        // For a time written as yyyy-MM-dd HH:mm:ss, characters 5 to 9 are MM-dd, the day heading
        // the record groups openings under.
        assertEquals(server.openings().get(0).time.substring(5, 10), day.getMonthDay());
        assertEquals("远程开门 3栋2单元", day.appDoorRespVoList.get(0).getOpenDoorInfo());
    }

    @Test
    public void bluetoothAuthOfTheRoomFetchesTheDoorCredentials() {
        openBluetooth();

        // The tag argument is passed as "test"; the call answers asynchronously, hence the wait on
        // the token.
        new FaceModel(app).getBluetoothAuth("r1", "test");

        // tearDown sets the token to null, so it only becomes non-null through this call.
        assertTrue(waitFor(() -> SharedValues.accessToken != null));
        assertEquals(1, SharedValues.unsetCode);
        assertEquals(PHONE, SharedValues.account);
        assertEquals("key-c1", SharedValues.appKey);
        // Built from the account id and room, e.g. account id 7 and room r1 give bt-7-r1.
        assertEquals("bt-" + accountId + "-r1", SharedValues.accessToken);
    }

    @Test
    public void faceMembersShowTheirStatusAndARegisteredOnesDetail() {
        // Turns face entry on for community c1, so the page shows the face status row.
        server.setFaceProject("c1", 1);
        server.addFaceMember("r1", member("张三", "13900000001", "2026-12-01 10:00:00"));
        // A null face time makes this member unregistered, so only one of the two counts in the
        // status line.
        server.addFaceMember("r1", member("李四", "13900000002", null));
        SmartTrafficActivity page = open(SmartTrafficActivity.makeRouterBuilder());
        assertTrue(waitFor(() -> "已录入1人".equals(text(page, R.id.tvFaceStatus))));

        page.findViewById(R.id.rl_face).performClick();
        FaceListActivity faces = open(shadowOf(page).getNextStartedActivity());
        RecyclerView list = faces.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> ((FaceMemberAdapter) list.getAdapter()).getData().size() == 2));
        idle(100);
        // The unregistered member (second row) offers setup; the registered one hides that button
        // but keeps its space.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvSetup).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tvSetup).getVisibility());

        // Tapping the registered member opens its detail, not the setup flow.
        row(list, 0).performClick();
        FaceDetailActivity detail = open(shadowOf(faces).getNextStartedActivity());
        assertEquals("张三", text(detail, R.id.tvFaceName));
        assertTrue(text(detail, R.id.tvFaceTime).contains("2026-12-01"));

        // The address opens the account's rooms; the one picked becomes the list's room.
        BackendServer.Room second = new BackendServer.Room();
        second.commId = "c2";
        second.roomId = "r2";
        second.roomName = "5栋101";
        // A second room for the same phone, so the room picker has two entries.
        server.addRoom(PHONE, second);
        FaceListActivity again = open(FaceListActivity.makeRouterBuilder("c1", "r1", "3栋2单元101"));
        // The click is repeated inside the wait, so the dialog is checked again after each click
        // until it shows the room list.
        assertTrue(waitFor(() -> {
            again.findViewById(R.id.tvLocation).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_two) != null;
        }));
        RecyclerView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_two);
        idle(100);
        // Position 1 is the room added second; the location text ends with its name afterwards.
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(text(again, R.id.tvLocation).endsWith("5栋101"));
    }

    @Test
    public void aMembersFaceIsCapturedUploadedAndAdded() {
        server.setFaceProject("c1", 1);
        BackendServer.FaceMember member = member("李四", "13900000002", null);
        server.addFaceMember("r1", member);
        // Without this grant the setup screen cannot use the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // CameraShadow hands these bytes to the JPEG callback when the screen takes its picture;
        // the last assertion compares the uploaded file with them.
        CameraShadow.picture = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        FaceListActivity faces = open(FaceListActivity.makeRouterBuilder("c1", "r1", "3栋2单元101"));
        RecyclerView list = faces.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> ((FaceMemberAdapter) list.getAdapter()).getData().size() == 1));
        idle(100);
        row(list, 0).performClick();
        // An unregistered member's row leads to the setup tips first, then to the camera screen.
        FaceSetupTipsActivity tips = open(shadowOf(faces).getNextStartedActivity());
        tips.findViewById(R.id.tvGoToSetup).performClick();
        FaceSetupActivity setup = open(shadowOf(tips).getNextStartedActivity());

        setup.findViewById(R.id.tvShoot).performClick();

        // The setup screen finishes once the upload and the add have replied, then opens the
        // member's detail.
        assertTrue(waitFor(setup::isFinishing));
        assertEquals(FaceDetailActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(member.setFaceOpen);
        // The stored file is named by the last path segment of faceUrl, e.g. a URL ending in
        // /a1.jpg gives a1.jpg.
        assertArrayEquals(CameraShadow.picture, server.file(member.faceUrl.substring(member.faceUrl.lastIndexOf('/') + 1)));
    }

    /** A visitor invited to the house in use; the invitation is shared by SMS. */
    @Test
    public void aVisitorIsInvitedAndTheInviteShared() {
        VisitorEditActivity page = route(VisitorEditActivity.makeRouterBuilder());
        // The house comes from the room that route stored before opening the screen.
        assertEquals("3栋2单元101", text(page, R.id.tvHouse));
        ((TextView) page.findViewById(R.id.etPhone)).setText("13912345678");
        ((TextView) page.findViewById(R.id.etName)).setText("张三");
        page.findViewById(R.id.tvSubmit).performClick();

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof VisitorAddSuccessDialog));
        BackendServer.Visitor visitor = server.visitors().get(0);
        assertEquals("13912345678", visitor.visitorPhoneNo);
        // The visit date the server received is the one shown on the page.
        assertEquals(text(page, R.id.tvTime), visitor.visitDate);
        Dialog shared = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) shared.findViewById(R.id.tvVisitorName)).getText().toString());
        shared.findViewById(R.id.llSms).performClick();
        Intent sms = shadowOf(page).getNextStartedActivity();
        // The share tap starts an SMS intent addressed to the visitor's number, with the visit
        // code in its body.
        assertEquals("smsto:13912345678", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(visitor.visitCode));
    }

    /** The house's invitations, newest first, and its visitors' entries in the second tab. */
    @Test
    public void visitorAndAccessRecordsAreListed() {
        // The first visitor has one access time, the second none, so the access tab lists one
        // entry.
        server.addVisitor(visitor("李四", "2026-12-01 09:00:00", "2026-12-02 10:30:00"));
        server.addVisitor(visitor("王五", "2026-12-03 09:00:00"));
        VisitorRecordActivity page = route(VisitorRecordActivity.makeRouterBuilder());
        assertTrue(waitFor(() -> list(page).getChildCount() == 2));
        // The visitor created later is listed first; the name and number are joined by two spaces.
        assertEquals("王五  13900000002", ((TextView) row(list(page), 0).findViewById(R.id.tvNameNumber)).getText().toString());
        // The creation time is shown as MM-dd HH:mm, dropping the year and seconds.
        assertEquals("12-01 09:00", ((TextView) row(list(page), 1).findViewById(R.id.tvTime)).getText().toString());

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Selecting the second tab swaps the list's adapter, so both the adapter type and the row
        // count are awaited.
        assertTrue(waitFor(() -> list(page).getAdapter() instanceof AccessRecordAdapter && list(page).getChildCount() == 1));
        assertEquals("2026-12-02 10:30:00   进入", ((TextView) row(list(page), 0).findViewById(R.id.tvTime)).getText().toString());
    }

    /** The community c1 opens doors by Bluetooth, with these access-control keys. */
    private void openBluetooth() {
        BackendServer.Bluetooth bluetooth = new BackendServer.Bluetooth();
        // Status 1 turns Bluetooth opening on; the key and secret are the ones the SDK test
        // initializes with.
        bluetooth.status = 1;
        bluetooth.appKey = "key-c1";
        bluetooth.appSecret = "secret-c1";
        server.setBluetooth("c1", bluetooth);
    }

    private static RecyclerView list(Activity page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static BackendServer.Visitor visitor(String name, String createdTime, String... accessTimes) {
        BackendServer.Visitor visitor = new BackendServer.Visitor();
        visitor.roomId = "r1";
        visitor.visitorName = name;
        // The phone's last digit is 1 for the visitor named 李四 and 2 for any other name.
        visitor.visitorPhoneNo = "1390000000" + (name.equals("李四") ? 1 : 2);
        // The first ten characters of yyyy-MM-dd HH:mm:ss are the date part.
        visitor.visitDate = createdTime.substring(0, 10);
        visitor.createdTime = createdTime;
        // Each access time becomes one entry in the visitor's access record.
        visitor.accessTimes.addAll(java.util.Arrays.asList(accessTimes));
        return visitor;
    }

    /** Opens a screen through its ARouter route, as the app does. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T route(Postcard postcard) {
        // The house in use, as the app keeps it after fetching it.
        new BindingModel(app).loadRoom("test", false);
        // The screen reads the house at start, so the route waits until it has been stored.
        assertTrue(waitFor(() -> "3栋2单元101".equals(HouseUsingMMKV.getHouse().getRoomName())));
        // getNextStartedActivity removes each queued intent, so the loop empties the queue and the
        // next one is the routed screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash's own next screen is not this one
        }
        postcard.navigation(app);
        // peek leaves the intent queued for the line below to take.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return (T) open(shadowOf(app).getNextStartedActivity());
    }

    private static View row(RecyclerView list, int position) {
        // Returns a row only once the list has laid it out; callers idle the looper first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BackendServer.FaceMember member(String name, String phone, String faceTime) {
        BackendServer.FaceMember member = new BackendServer.FaceMember();
        member.name = name;
        member.mobilePhone = phone;
        member.liveType = "业主";
        // A face time marks the member as registered; with none the member has no face yet.
        member.setFaceOpen = faceTime != null;
        member.createTime = faceTime;
        member.canResetDay = "2026-12-31";
        return member;
    }

    private static BackendServer.Door door(int id, int type, String name) {
        BackendServer.Door door = new BackendServer.Door();
        door.doorId = id;
        door.doorType = type;
        door.doorName = name;
        return door;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component; that class is then built and taken through
            // setup, which creates, starts and resumes it.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Taps the shown view whose text this is. */
    private static boolean clickText(View view, String text) {
        // Depth first, in child order: the first shown TextView with exactly this text is clicked,
        // and its click result is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by this many milliseconds, running the tasks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }


    // ---- the Bluetooth door SDK and an incoming intercom call ----

    /** The Bluetooth door SDK's side: the user's door rights come from the access-control cloud, signed with the community's keys; then a door opens. */
    @Test
    public void theDoorSdkFetchesTheRightsThenOpensADoor() {
        openBluetooth();
        BackendServer.DoorRight right = new BackendServer.DoorRight();
        right.uid = "D001";
        right.token = "t-D001";
        // The rights are stored for user u0000001, the id the SDK refreshes below.
        server.doorRights.put("u0000001", new ArrayList<>(List.of(right)));
        TalleNoSDK sdk = TalleNoSDK.getInstance(app);
        // Clears what earlier runs stored, so the first opening finds no user.
        sdk.clearCacheInfo();
        List<AccessResult> opened = new ArrayList<>();
        DeviceProxy.getInstance(app).openTheDoor(opened::add);
        // Answered at once, before any init, so the first result is in the list as soon as the
        // call returns.
        assertEquals(Notice.NO_INIT_USER, opened.get(0).getNotice());

        List<Result<String>> refreshed = new ArrayList<>();
        // A wrong secret: the refresh answers with type 2 and the SDK still has no door rights to
        // open with.
        sdk.init("key-c1", "another secret");
        sdk.refreshInfo("u0000001", refreshed::add);
        assertTrue(waitFor(() -> refreshed.size() == 1));
        assertEquals(2, refreshed.get(0).type);
        DeviceProxy.getInstance(app).openTheDoor(opened::add);
        assertEquals(Notice.EMPTY_AUTH_CONFIG, opened.get(1).getNotice());

        // The secret set for c1 by openBluetooth: the refresh answers with type 1 and the right
        // D001 becomes usable.
        sdk.init("key-c1", "secret-c1");
        sdk.refreshInfo("u0000001", refreshed::add);
        assertTrue(waitFor(() -> refreshed.size() == 2));
        assertEquals(1, refreshed.get(1).type);
        DeviceProxy.getInstance(app).openTheDoor(opened::add);
        // The successful opening is answered asynchronously, unlike the two refusals.
        assertTrue(waitFor(() -> opened.size() == 3));
        assertEquals(Notice.SUCCESS, opened.get(2).getNotice());
        assertEquals("D001", opened.get(2).getDeviceNo());
    }

    /** Once the intercom has started, the door unit calls; the call is answered, the speaker turned on, the door opened, and it hangs up. */
    @Test
    public void anIntercomCallIsAnsweredOpensTheDoorAndHangsUp() {
        new BindingModel(app).loadRoom("test", false);
        assertTrue(waitFor(() -> "3栋2单元101".equals(HouseUsingMMKV.getHouse().getRoomName())));
        // Removes the splash's next screen, so the next started activity is the call screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash's own next screen
        }
        shadowOf(app).grantPermissions(VisualIntercomProxy.getTalkBackAppPermission());
        // The door number reported by the incoming call; the open-door tap below records it.
        TalkBackManager.incomingDoor = "0101";
        // Starting the intercom through this broadcast leads to an incoming call, which starts the
        // call screen.
        app.sendBroadcast(new Intent("com.talleno.start.talkback.service").setPackage(app.getPackageName()));
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        DoorInCallActivity call = open(shadowOf(app).getNextStartedActivity());
        // The call screen names the room in use followed by the door unit label.
        assertEquals("3栋2单元101门口机", text(call, R.id.tvRoom));
        List<String> states = new ArrayList<>();
        CallStateListener listener = new CallStateListener() {
            @Override
            public void callState(TalkBackCallState state) {
                states.add(state.toString());
            }
        };
        // Registered after the call screen is up, so only the states from answering onward are
        // recorded.
        listener.addListener();

        call.findViewById(R.id.mIvJieTing).performClick();
        // Once answered, the hang-up label changes and the speaker control appears.
        assertEquals("挂断", text(call, R.id.tvHangup));
        assertEquals(View.VISIBLE, call.findViewById(R.id.mLlSpeaker).getVisibility());
        assertTrue(VisualIntercomProxy.getStreamsRunningFlag());
        call.findViewById(R.id.mLlSpeaker).performClick();
        assertTrue(VisualIntercomProxy.getVisalIntercomSpeakerEnable());
        call.findViewById(R.id.mLlOpenDoor).performClick();
        assertEquals(List.of("0101"), TalkBackManager.openedDoors);
        call.findViewById(R.id.mIvHangUp).performClick();

        assertTrue(call.isFinishing());
        // The states arrive in this order: connected, streams running, then the end and release
        // brought by hanging up.
        assertEquals(List.of("Connected", "StreamsRunning", "CallEnd", "Released"), states);
        listener.removeListener();
    }
}
