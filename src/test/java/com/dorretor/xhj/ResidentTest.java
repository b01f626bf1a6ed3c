/*
 * Drives the resident-member screens against a local BackendServer under Robolectric and checks
 * both what the screens show and what the server's lists become. Each test starts from setUp. It
 * starts the server and points the app at it, makes Retrofit answer on the main looper, and reruns
 * the app's startup until InitializeThread reports it done. It then saves a logged-in owner and
 * gives that owner room "r1". Tests build each activity from the intent its caller sends, then
 * poll with waitFor while idling the main looper in small steps, because answers only arrive when
 * the looper runs. tearDown lets in-flight calls finish before it clears the caches and stops the
 * server.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache;
import com.dorretor.xhj.module.home.binding.view.activity.VerificationStatusActivity;
import com.dorretor.xhj.module.resident.activity.ResidentMembersActivity;
import com.dorretor.xhj.module.resident.activity.ResidentMembersAuditActivity;
import com.dorretor.xhj.module.resident.activity.ResidentMembersAuditListActivity;
import com.dorretor.xhj.module.resident.activity.ResidentMembersDealActivity;
import com.dorretor.xhj.module.resident.adapter.ResidentMembersAdapter;
import com.dorretor.xhj.module.resident.adapter.ResidentMembersAuditAdapter;
import com.dorretor.xhj.server.BackendServer;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * An owner's resident members (list, add, edit, delete) and the applications to the owner's
 * house (audit list, approve, refuse).
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentTest {
    /**
     * The owner's phone serves as the account's phone, the key of the owner's room on the server
     * and the house's phone; the list header shows it masked.
     */
    private static final String OWNER = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A server per test, so members and applications one test adds never reach another.
        server = new BackendServer().start(0);
        server.pointApp();
        // From here on, Retrofit posts each answer to the main looper, so an answer arrives only
        // after idle() has run it.
        StartApp.answerOnMainThread(app);
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", true);
        // The static flag outlives a test, so it is cleared first; otherwise the wait below could
        // pass on a previous test's startup.
        InitializeThread.sIsInit = false;
        app.onCreate();
        assertTrue(waitFor(() -> InitializeThread.sIsInit));
        AccountBean account = new AccountBean();
        account.setAccessToken("token-1");
        account.setPhone(OWNER);
        // The account id comes from the server, which ties token-1 to this owner's phone.
        account.setId(server.addAccount("token-1", OWNER));
        AccountCache.saveAccount(account);
        BackendServer.Room room = new BackendServer.Room();
        room.id = 1;
        room.roomId = "r1";
        room.roomName = "3栋2单元101";
        room.liveType = "业主";
        server.addRoom(OWNER, room);
    }

    @After
    public void tearDown() throws InterruptedException {
        // In-flight requests finish first, so no answer arrives after the account and house caches
        // are cleared.
        settle();
        HouseMemoryCache.clean();
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void theOwnerListsEditsAndDeletesMembers() throws InterruptedException {
        // One member of each live type: liveTypeId "1" and "2" (see member()).
        server.addMember(member(1, "李四", "13800000005", "1"));
        server.addMember(member(2, "王五", "13800000006", "2"));

        // By the route its caller (my houses) goes to.
        ResidentMembersActivity.makeRouterBuilder(house()).navigation(app);
        // navigation() only records the started activity on the shadow application;
        // getNextStartedActivity takes that intent, so the screen gets exactly the extras the
        // route put in.
        ActivityController<ResidentMembersActivity> screen = Robolectric.buildActivity(ResidentMembersActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ResidentMembersActivity page = screen.get();
        RecyclerView members = page.findViewById(R.id.rvMembers);
        // Each poll idles 50 ms so the posted answer can fill the adapter; the wait ends when both
        // members are listed.
        assertTrue(waitFor(() -> { idle(50); return ((ResidentMembersAdapter) members.getAdapter()).getData().size() == 2; }));
        // The header keeps the first 3 and last 4 digits: 13800000001 shows as 138****0001.
        assertTrue(((TextView) page.findViewById(R.id.tvHouseInfo)).getText().toString().contains("138****0001"));

        // Edit: the list hands the member to the form (the intent its edit button fills).
        Intent edit = new Intent(app, ResidentMembersDealActivity.class)
                .putExtra("object_member_resident_member_deal", ((ResidentMembersAdapter) members.getAdapter()).getData().get(0))
                .putExtra("object_house_resident_member_deal", house());
        ResidentMembersDealActivity form = Robolectric.buildActivity(ResidentMembersDealActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.editName)).setText("李四四");
        // Submitting sends the edit. The first wait checks the server's record of the first
        // member, 李四, and the second checks that the form closes once the answer has run.
        form.findViewById(R.id.rclSubmit).performClick();
        assertTrue(waitFor(() -> "李四四".equals(server.members().get(0).custName)));
        assertTrue(waitFor(() -> { idle(10); return form.isFinishing(); }));

        Thread.sleep(1100); // the list ignores a second tap within 1 s
        members.scrollToPosition(1); // the second member, below the first in the list
        idle(50);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the list is scrolled and idled first.
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDelete).performClick();
        // Deleting asks for confirmation first; btnEnsure confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // The server's list drops to one member, and then the screen's list reloads to one as
        // well.
        assertTrue(waitFor(() -> server.members().size() == 1));
        assertTrue(waitFor(() -> { idle(50); return ((ResidentMembersAdapter) members.getAdapter()).getData().size() == 1; }));
        screen.pause().stop().destroy(); // left: it takes no more of the app's events (a later test's home page posts the owner's houses)
    }

    @Test
    public void addingAPhoneThatIsAlreadyAMemberCoversItOnlyWhenTheOwnerSaysSo() {
        // The existing member whose phone the form will submit again.
        server.addMember(member(1, "李四", "13800000005", "1"));
        Intent add = new Intent(app, ResidentMembersDealActivity.class).putExtra("object_house_resident_member_deal", house());
        ResidentMembersDealActivity form = Robolectric.buildActivity(ResidentMembersDealActivity.class, add).setup().get();
        form.findViewById(R.id.llRole).performClick();
        // tvTenement picks the tenant role, which the last assertion reads back as 租户.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTenement).performClick();
        ((EditText) form.findViewById(R.id.editName)).setText("赵六");
        ((EditText) form.findViewById(R.id.editPhone)).setText("13800000005");
        ((EditText) form.findViewById(R.id.editIdCard)).setText("110101199001011234");
        form.findViewById(R.id.rclSubmit).performClick();

        // A repeated phone brings a confirm dialog instead of saving; the wait ends once a dialog
        // with btnEnsure is in front.
        assertTrue(waitFor(() -> { idle(10); return ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure) != null; }));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // Confirming replaces the existing record: there is still one member, now with the new
        // name and role.
        assertTrue(waitFor(() -> "赵六".equals(server.members().get(0).custName)));
        assertEquals(1, server.members().size());
        assertEquals("租户", server.members().get(0).liveType);
    }

    @Test
    public void theOwnerApprovesAnApplicationAndTheApplicantBecomesAMember() {
        BackendServer.Application applied = application(5, false);
        server.addApplication(applied);

        // The list takes the room id as a String extra.
        ResidentMembersAuditListActivity list = open(ResidentMembersAuditListActivity.class, intentExtra("key_room_id_resident_member_deal", "r1"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> { idle(50); return ((ResidentMembersAuditAdapter) rows.getAdapter()).getData().size() == 1; }));

        // The row's tap routes to the audit screen with the application's id.
        Intent audit = new Intent(app, ResidentMembersAuditActivity.class).putExtra("key_id_resident_member_audit", 5);
        // The audit screen takes the application's id as an int extra.
        ResidentMembersAuditActivity page = Robolectric.buildActivity(ResidentMembersAuditActivity.class, audit).setup().get();
        // Refused meanwhile by another of the house: the server's refusal shows and the screen stays.
        server.applications().get(0).status = 2;
        // A confirm before the application's detail has come does nothing.
        page.findViewById(R.id.rclSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        // The detail has arrived once the ID card shows masked, first 6 and last 4 kept:
        // 110101199001011234 becomes 110101********1234.
        assertTrue(waitFor(() -> { idle(10); return "110101********1234".equals(((TextView) page.findViewById(R.id.tvIdCard)).getText().toString()); }));
        // With status 2 on the server, the confirm gets the refusal toast and the screen stays
        // open.
        page.findViewById(R.id.rclSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> { idle(10); return "该申请已处理".equals(ShadowToast.getTextOfLatestToast()); }));
        assertFalse(page.isFinishing());
        // Setting the status back to 0 lets the next confirm go through; the server then sets it
        // to 1 and adds the applicant.
        server.applications().get(0).status = 0;
        page.findViewById(R.id.rclSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEnsure).performClick();
        assertTrue(waitFor(() -> server.applications().get(0).status == 1));
        // The approved applicant is now the server's first member.
        assertEquals("钱七", server.members().get(0).custName);
        assertTrue(waitFor(() -> { idle(10); return page.isFinishing(); }));
    }

    @Test
    public void anApplicationInTheEstatesSecondReviewOpensItsStatusByItsId() {
        // With secondReview true, the tapped row goes to the status screen and not to the audit
        // screen.
        server.addApplication(application(8, true));

        ResidentMembersAuditListActivity list = open(ResidentMembersAuditListActivity.class, intentExtra("key_room_id_resident_member_deal", "r1"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> { idle(50); return ((ResidentMembersAuditAdapter) rows.getAdapter()).getData().size() == 1; }));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // secondApply answers code 6: the status screen opens through its route, its ID autowired.
        assertTrue(waitFor(() -> { idle(10); return shadowOf(app).peekNextStartedActivity() != null; }));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The default of -1 makes a missing ID fail here; 8 is the application's id.
        assertEquals(8, next.getIntExtra(VerificationStatusActivity.ID, -1));
        VerificationStatusActivity status = Robolectric.buildActivity(VerificationStatusActivity.class, next).setup().get();
        // tvUndo becomes visible once the status screen has loaded the application.
        assertTrue(waitFor(() -> { idle(10); return status.findViewById(R.id.tvUndo).getVisibility() == android.view.View.VISIBLE; }));
    }

    /**
     * All members share room r1 and one ID number. liveTypeId "1" gives 家庭成员, and any other id
     * gives 租户.
     */
    private static BackendServer.Member member(int id, String name, String phone, String liveTypeId) {
        BackendServer.Member m = new BackendServer.Member();
        m.id = id;
        m.roomId = "r1";
        m.custName = name;
        m.phone = phone;
        m.paperCode = "110101199001011234";
        m.liveTypeId = liveTypeId;
        m.liveType = "1".equals(liveTypeId) ? "家庭成员" : "租户";
        return m;
    }

    /**
     * Only the id and the second-review flag differ between applications; applicant, room and type
     * stay fixed.
     */
    private static BackendServer.Application application(int id, boolean secondReview) {
        BackendServer.Application a = new BackendServer.Application();
        a.id = id;
        a.roomId = "r1";
        a.roomName = "3栋2单元101";
        a.applyName = "钱七";
        a.applyPhone = "13800000007";
        a.applyIdcard = "110101199001011234";
        a.applyTime = "2026-12-01 10:00:00";
        a.liveType = "家庭成员";
        a.liveTypeId = "1";
        a.secondAuditFlag = secondReview;
        return a;
    }

    /**
     * The house the member screens receive, tied to the owner's phone and room r1.
     */
    private static HouseBean house() {
        HouseBean house = new HouseBean();
        house.roomId = "r1";
        house.roomName = "3栋2单元101";
        house.phone = OWNER;
        return house;
    }

    private static android.os.Bundle intentExtra(String key, String value) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString(key, value);
        return extras;
    }

    /**
     * setup() takes the activity through create, start and resume, so its first requests are
     * already sent.
     */
    private <T extends Activity> T open(Class<T> type, android.os.Bundle extras) {
        return Robolectric.buildActivity(type, new Intent(app, type).putExtras(extras)).setup().get();
    }

    /**
     * Four rounds, each waiting until OkHttp has no running calls (or no client exists yet), then
     * sleeping so a callback thread can post, then idling so posted answers run. The rounds repeat
     * because one answer can send another request.
     */
    private static void settle() throws InterruptedException {
        OkHttpClient client = BaseNetworkFactory.Companion.getSOkHttpClient();
        for (int i = 0; i < 4; i++) {
            waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
            Thread.sleep(25);
            idle(50);
        }
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs every task that falls
     * due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
