package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.idle;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.dorretor.xhj.activity.DoorOpenRecordActivity;
import com.dorretor.xhj.activity.LoginWebActivity;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SmartTrafficActivity;
import com.dorretor.xhj.activity.SplashNewActivity;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.dorretor.xhj.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * The app on a phone of 360 by 740 dp, drawn with native graphics: from the first screen each way in
 * is followed by touch, and on every screen and dialog on the way each control has a size, lies on
 * the screen and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        server.pointApp();
        StartApp.answerOnMainThread(app);
        // Consent is reset so the splash shows the privacy dialog whose btnEnsure the test taps
        // first.
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        // The flag is cleared so tearDown's waitFor waits for this run's initialisation, not an
        // earlier one.
        InitializeThread.sIsInit = false;
        server.addAccount("token-1", "13800000000");
        BackendServer.Room room = new BackendServer.Room();
        room.commId = "c1";
        room.roomId = "r1";
        room.roomName = "3栋2单元101";
        room.buildName = "3栋";
        server.addRoom("13800000000", room);
        BackendServer.RoomDoors doors = new BackendServer.RoomDoors();
        for (String name : new String[] {"东门", "北门"}) {
            BackendServer.Door door = new BackendServer.Door();
            // Ids run from 5 upward in insertion order: the first door gets 5, the second 6.
            door.doorId = doors.appDoors.size() + 5;
            door.doorName = name;
            door.doorType = 1;
            doors.appDoors.add(door);
        }
        server.setDoors("r1", doors);
        // A published newer version makes the main page raise the update dialog, which the test
        // dismisses with tvCancel.
        server.setLatestVersion("android", 30700, "3.7.0", "新功能#修复", 0);
    }

    @After
    public void tearDown() {
        // Initialisation runs on its own thread; the server must outlive it, so stopping waits
        // until it finishes.
        waitFor(() -> InitializeThread.sIsInit);
        idle(500);
        AccountCache.clearAccount();
        PreferenceHelper.getDefault().putBoolean("IS_AGREE_PRIVACY", false);
        server.stop();
    }

    @Test
    public void eachTouchFromTheFirstScreenReachesControlsThatShow() {
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        // The latest dialog here is the privacy consent shown by the splash screen.
        touch(ShadowDialog.getLatestDialog(), R.id.btnEnsure);
        NewMainWebActivity page = open(NewMainWebActivity.class);
        check(page.getWindow().getDecorView());
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        touch(update, R.id.tvCancel);
        assertFalse(update.isShowing());

        // The page's sign-in: its title bar goes back.
        DWebView web = page.getWebView();
        // callFromPage makes the web page's JavaScript bridge call into native code, just as the
        // page would.
        web.callFromPage("goToNativePage", "{\"androidRouter\":\"LoginActivity\"}", null);
        LoginWebActivity login = open(LoginWebActivity.class);
        touch(login, R.id.backIv);
        assertTrue(login.isFinishing());
        // "cb" names the callback the native handler answers through.
        web.callFromPage("setUserInfo", "{\"accessToken\":\"token-1\",\"phone\":\"13800000000\"}", "cb");
        assertTrue(waitFor(AccountCache::isLoggedIn));

        // The page's door button: the door picker, then the door record.
        web.callFromPage("pushToNative", "{\"androidActivity\":\"SmartTrafficActivity\",\"navTitle\":\"门禁\"}", null);
        SmartTrafficActivity doors = open(SmartTrafficActivity.class);
        // The door name appears only after the doors load, and the first door from setUp is shown
        // first.
        assertTrue(waitFor(() -> "东门".equals(((TextView) doors.findViewById(R.id.tvDoorName)).getText().toString())));
        touch(doors, R.id.id_iv_dev_add);
        Dialog picker = ShadowDialog.getLatestDialog();
        touch(picker, R.id.closeIv);
        assertFalse(picker.isShowing());
        touch(doors, R.id.tvRight);
        open(DoorOpenRecordActivity.class);
    }

    /** Opens the screen the last touch started, as the system would, and lets it load. */
    private <T extends Activity> T open(Class<T> type) {
        // Robolectric records a started activity without running it; peek waits for it, and
        // getNextStartedActivity takes it off the queue so the next open sees the next one.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded intent, so it receives the extras the caller put
        // in.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return screen;
    }

    private static void touch(Activity screen, int id) {
        touch(screen.getWindow().getDecorView(), id);
    }

    private static void touch(Dialog dialog, int id) {
        touch(dialog.getWindow().getDecorView(), id);
    }

    /** Checks the window (the control among the others), then taps the control at its middle, as a finger does. */
    private static void touch(View window, int id) {
        check(window);
        View control = window.findViewById(id);
        // A tap on a hidden control would hit whatever lies beneath it, so the control must be
        // shown.
        assertTrue(name(control) + " isn't shown", control.isShown());
        int[] at = middle(control);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // A down and an up 50 ms later at the same point form a tap; both are sent through the
        // window so hit testing picks the receiver.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // The wait lets click handlers, screen starts and network answers settle before the next
        // step.
        idle(1000);
    }

    /** Each shown control of the window (a view with a click listener) has a size, lies in the window and, unless disabled, takes a touch. */
    private static void check(View window) {
        idle(100);
        for (View control : controls(window, new ArrayList<>())) {
            assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            Rect shown = new Rect();
            boolean inList = inScrollingParent(control);
            // A control wholly clipped inside a scrolling parent is skipped; outside one, an empty
            // visible rect fails the assertion below.
            if (!control.getGlobalVisibleRect(shown) && inList) {
                continue; // scrolled out of its list
            }
            // The visible rect must lie within the window; outside a scroller it must also match
            // the control's full size, so partly clipped controls fail.
            assertTrue(name(control) + " lies off the screen at " + shown, !shown.isEmpty() && shown.left >= 0 && shown.top >= 0
                    && shown.right <= window.getWidth() && shown.bottom <= window.getHeight()
                    && (inList || shown.width() == control.getWidth() && shown.height() == control.getHeight()));
            // Disabled controls are exempt because they ignore touches.
            assertTrue(name(control) + " doesn't take a touch", !control.isEnabled() || reached(window, control));
        }
    }

    private static List<View> controls(View view, List<View> found) {
        // isShown is false when the view or any ancestor is not visible, so its whole subtree is
        // skipped.
        if (!view.isShown()) {
            return found;
        }
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        // The instanceof test in the loop condition lets leaf views run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            controls(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** A touch put down at the control's middle presses it (or a view inside it). */
    private static boolean reached(View window, View control) {
        int[] at = middle(control);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Waiting past the tap timeout gives a press that was delayed inside a scrolling container
        // time to set the pressed state.
        idle(ViewConfiguration.getTapTimeout() + 10);
        boolean pressed = pressed(control);
        // The gesture is cancelled rather than lifted, so checking a control never fires its
        // click.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        return pressed;
    }

    /**
     * Searches depth first: a pressed child counts for the control, since the touch may land on a
     * view inside it.
     */
    private static boolean pressed(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pressed(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return view.isPressed();
    }

    private static boolean inScrollingParent(View view) {
        // The walk stops at the first parent that is not a View, which is the top of the window.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof NestedScrollView
                    || p instanceof AdapterView || p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static int[] middle(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        // The centre of the visible part is used, so for a clipped control the tap lands on what
        // can be seen.
        return new int[] {shown.centerX(), shown.centerY()};
    }

    private static String name(View view) {
        // Views without an id get an empty name part instead of a resource lookup.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
