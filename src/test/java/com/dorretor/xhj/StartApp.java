package com.dorretor.xhj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.dorretor.framework.http.base.BaseNetworkFactory;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.activity.ThirdOpenActivity;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.server.BackendServer;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

/**
 * Starts the app here: the manifest's launcher activity with the manifest's Application, in
 * Robolectric (the app's host on this machine). It keeps the app's screens as the system keeps its
 * task (a finished screen is destroyed and the one below shows again), prints what the screen in
 * front shows (its own dialog or popup over it) and lets the person press what it offers, by number,
 * type into its text fields, send a field its keyboard action, go back, and play a web page's own
 * events; when the app ends its process, the screen it started opens it again; the backend stand-in
 * answers on this machine, with its state from the JSON file named as the first argument, if any.
 * README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // the phone's language, as the app's users' phones
public class StartApp {
    private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in));
    private int shownToasts;
    private final Map<DWebView, Integer> shownPageCalls = new HashMap<>();
    /** The system's permission questions not answered yet, each with the screen that asked. */
    private final Map<ShadowActivity.IntentForResult, Activity> permissionQuestions = new LinkedHashMap<>();
    /** The app's screens, the one in front first. */
    private final Deque<Screen> screens = new ArrayDeque<>();
    private boolean intercomStarted;

    /** A screen of the app, and who asked for its result, if anyone did. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Activity resultTo;

        Activity activity() {
            return controller.get();
        }
    }

    /** The input ended: the run stops. */
    private static class InputEnded extends RuntimeException {
    }

    /** The app ended its process (System.exit): the run goes on with what it started. */
    private static class ProcessEnded extends SecurityException {
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("xhj.state", args[0]);
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println("=== The run failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * As on a device, Retrofit hands a call's answer to the main thread (the repositories' LiveData
     * need it there); on this JVM it would stay on OkHttp's thread. The tests use it too.
     */
    public static void answerOnMainThread(Application app) {
        Handler main = new Handler(Looper.getMainLooper());
        BaseNetworkFactory.Companion.setSRetrofit(null);
        BaseNetworkFactory.Companion.setSRetrofit(HttpRetrofit.getRetrofit(app).newBuilder().callbackExecutor(main::post).build());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer().start(0);
        server.pointApp();
        answerOnMainThread(app);
        // The device's camera app, which the app's pickers ask for a picture.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        if (System.getProperty("xhj.state") != null) {
            server.load(Path.of(System.getProperty("xhj.state")));
        }
        System.out.println("Backend stand-in at " + server.apiUrl() + ", H5 host at " + server.h5Url());
        if ("false".equals(System.getProperty("xhj.showH5"))) {
            // As the tests do: nothing in the app turns it off.
            RouterMap.sIsShowH5 = false;
        }
        // The app's System.exit ends its process, not the run's JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnded();
            }
        });
        try {
            String again = "y";
            do {
                System.out.println("\n=== Starting " + app.getPackageName());
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (again.contains("?")) {
                    // A deep link, as another app or a browser would open it.
                    launch = new Intent(Intent.ACTION_VIEW, Uri.parse(again)).setClassName(app, ThirdOpenActivity.class.getName());
                } else if (again.equals(RouterMap.MAIN_ACTIVITY)) {
                    // The native tab host has no route: the module splash (out of the build) opens it by the intent
                    // MainActivity.makeRouterBuilder makes from the screen on top; with the web main page on, the launcher.
                    launch = RouterMap.sIsShowH5 ? launch : new Intent(app, MainActivity.class);
                } else if (again.startsWith("/")) {
                    // A screen that only the older code's ARouter path reaches, opened by that path.
                    ARouter.getInstance().build(again).navigation(app);
                    launch = shadowOf(app).getNextStartedActivity();
                }
                if (launch == null) {
                    System.out.println("No screen of the app at " + again);
                } else {
                    start(launch, null);
                }
                while (!screens.isEmpty()) {
                    try {
                        step();
                    } catch (ProcessEnded e) {
                        // As on a phone: the process is gone with its screens, and the screen it started opens the app again.
                        Intent next = shadowOf(app).getNextStartedActivity();
                        System.out.println("\n=== The app's process ended (System.exit)" + (next == null ? "." : "; the system starts "
                                + next.getComponent().getShortClassName() + " in the same install, as the app asked."));
                        for (boolean front = true; !screens.isEmpty(); front = false) {
                            ActivityController<? extends Activity> gone = screens.pop().controller;
                            (front ? gone.pause().stop() : gone).destroy();
                        }
                        permissionQuestions.clear();
                        if (next != null) {
                            start(next, null);
                        }
                    }
                }
                System.out.println("=== The app is closed. Statistics events the stand-in recorded: " + server.events());
                again = line("Start the app again? [y/n, a deep link to open it with: a uri ending in ?type=...&url=...&title=..., or an ARouter path] ");
            } while (again.startsWith("y") || again.contains("?") || again.startsWith("/"));
        } catch (InputEnded e) {
            System.out.println("\n=== The input ended: the run stops.");
        }
        System.setSecurityManager(null);
        server.stop();
    }

    /** Starts a screen of the app in front of the others; the one that was in front stops. */
    private void start(Intent intent, Activity resultTo) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = screens.peek();
        Screen screen = new Screen();
        screen.intent = intent;
        screen.resultTo = resultTo;
        screen.controller = Robolectric.buildActivity(type, intent);
        screens.push(screen);
        if (below != null && !below.activity().isFinishing()) {
            below.controller.pause().stop();
        }
        screen.controller.setup();
    }

    /** Shows the screen in front, lets the person answer it, and follows what the app then does. */
    private void step() throws Exception {
        Activity activity = screens.peek().activity();
        if (System.getProperty("xhj.intercom.call") != null && InitializeThread.sIsInit && !intercomStarted) {
            // Once the app has started up, the intercom's start action, as the system delivers it; then the door unit calls.
            intercomStarted = true;
            String[] needs = VisualIntercomProxy.getTalkBackAppPermission();
            if (ask("The intercom asks for " + String.join(", ", needs) + ". Allow? [y/n] ").startsWith("y")) {
                shadowOf(activity.getApplication()).grantPermissions(needs);
            }
            activity.sendBroadcast(new Intent("com.talleno.start.talkback.service").setPackage(activity.getPackageName()));
        }
        settle(activity);
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(shownToasts, toasts.size())) {
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text != null) {
                System.out.println("  [toast] " + text);
            }
        }
        shownToasts = toasts.size();
        if (openStarted() | closeFinished() || screens.isEmpty()) {
            return;
        }
        activity = screens.peek().activity();
        View front = front(activity);
        Dialog dialog = dialogOf(front);
        System.out.println("\n--- " + (front == activity.getWindow().getDecorView() ? "" : dialog != null ? "dialog on " : "popup on ")
                + activity.getClass().getSimpleName());
        List<Runnable> controls = new ArrayList<>();
        List<EditText> fields = new ArrayList<>();
        print(front, controls, fields);
        // The page takes calls under a dialog of its own with nothing to press too (its loading).
        if (answerPermissions(activity) || callBridge(activity, controls.isEmpty() && fields.isEmpty() ? activity.getWindow().getDecorView() : front)) {
            return;
        }
        while (true) {
            String answer = ask("Press which? [" + (controls.isEmpty() ? "" : "1-" + controls.size() + ", ")
                    + (fields.isEmpty() ? "" : "t1-t" + fields.size() + " to type, e1-e" + fields.size() + " for the keyboard's action, ")
                    + "b to go back, q to quit, Enter to look again] ");
            try {
                if (answer(answer, activity, front, controls, fields)) {
                    return;
                }
                System.out.println("  No such answer: " + answer);
            } catch (InputEnded | ProcessEnded e) {
                throw e;
            } catch (Exception e) {
                System.out.println("  [fails] " + e);
                return;
            }
        }
    }

    /** Does what the answer says; false when it isn't one of the answers offered. */
    private boolean answer(String answer, Activity activity, View front, List<Runnable> controls, List<EditText> fields) throws Exception {
        if (answer.isEmpty()) {
            return true; // looks again
        }
        if (answer.equals("q")) {
            for (Screen screen : screens) {
                screen.activity().finish();
            }
            closeFinished();
            return true;
        }
        if (answer.equals("b")) {
            // The back key goes to the window in front: a popup is dismissed, a dialog gets it, else the screen.
            Dialog dialog = dialogOf(front);
            if (front instanceof ViewGroup && front.getClass().getName().startsWith(PopupWindow.class.getName())) {
                ((PopupWindow) ReflectionHelpers.getField(front, "this$0")).dismiss();
            } else if (dialog != null) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        }
        int number = answer.matches("[te]?[1-9]\\d{0,3}") ? Integer.parseInt(answer.replaceAll("[te]", "")) : 0;
        if (answer.matches("[te].*") && number >= 1 && number <= fields.size()) {
            EditText field = fields.get(number - 1);
            field.requestFocus(); // as the touch that the typing starts with
            if (answer.startsWith("t")) {
                field.setText(line("Text: "));
            } else {
                // The keyboard's action key sends the field's action (search, done...), done where it names none.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            }
            return true;
        }
        if (answer.matches("\\d+") && number >= 1 && number <= controls.size()) {
            controls.get(number - 1).run();
            return true;
        }
        return false;
    }

    /**
     * The screens the app opened since the last look. An outside app (dialer, messages, browser,
     * gallery) is only printed; one asked for a result (the gallery) answers with the file the person
     * names. A screen of the app comes in front; one asked for a result gives it back when it closes.
     */
    private boolean openStarted() throws Exception {
        boolean opened = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened = true;
            Activity from = screens.peek().activity();
            ShadowActivity.IntentForResult asked;
            do {
                asked = shadowOf(from).getNextStartedActivityForResult();
            } while (asked != null && !asked.intent.filterEquals(next));
            boolean forResult = asked != null && asked.requestCode >= 0;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The system's permission question, from the screen that asked it: answerPermissions asks the person.
                Activity asker = from;
                for (Screen screen : screens) {
                    ShadowActivity.PermissionsRequest request = shadowOf(screen.activity()).getLastRequestedPermission();
                    if (request != null && request.requestCode == asked.requestCode
                            && Arrays.equals(request.requestedPermissions, next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))) {
                        asker = screen.activity();
                    }
                }
                permissionQuestions.put(asked, asker);
            } else if (next.getComponent() == null || !next.getComponent().getPackageName().equals(from.getPackageName())) {
                System.out.println("  [outside the app] " + next.getAction() + " " + (next.getData() == null ? "" : next.getData() + " ")
                        + (next.getExtras() == null ? "" : next.getExtras()));
                if (forResult && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                    // The camera app: its picture is the run's (-Dxhj.camera.picture) or the file the person names, saved where the app asked.
                    String file = System.getProperty("xhj.camera.picture", "");
                    file = file.isEmpty() ? line("  The camera takes which picture? (a path; empty: none) ") : file;
                    Uri output = next.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (!file.isEmpty() && output != null) {
                        try (OutputStream out = from.getContentResolver().openOutputStream(output)) {
                            Files.copy(Path.of(file), out);
                        }
                    }
                    shadowOf(from).receiveResult(next, file.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
                } else if (forResult) {
                    String file = line("  It answers with which file? (a path; empty: none) ");
                    shadowOf(from).receiveResult(next, file.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                            file.isEmpty() ? null : new Intent().setData(Uri.parse(file)));
                }
            } else {
                start(next, forResult ? from : null);
            }
        }
        return opened;
    }

    /**
     * Destroys the screens that finished; the one then in front shows again, and gets the result of
     * the one it asked it of.
     */
    private boolean closeFinished() {
        Screen front = screens.peek();
        List<Screen> finished = new ArrayList<>();
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (screen.activity().isFinishing()) {
                it.remove();
                finished.add(screen);
            }
        }
        if (finished.isEmpty()) {
            return false;
        }
        boolean shownAgain = !screens.isEmpty() && front != screens.peek();
        if (shownAgain) {
            screens.peek().controller.restart();
        }
        for (Screen screen : finished) {
            Activity activity = screen.activity();
            if (screen == front) {
                screen.controller.pause();
            }
            screen.controller.stop().destroy();
            if (screen.resultTo != null && !screen.resultTo.isFinishing()) {
                shadowOf(screen.resultTo).receiveResult(screen.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        if (shownAgain) {
            screens.peek().controller.resume().topActivityResumed(true);
        }
        return true;
    }

    /**
     * Runs the main looper in steps of 20 ms of its time for at least the second a person takes to read
     * and answer, and on while the app is busy (a request in flight, a task due within 3 s), for up to
     * 4 s of its time, or until a screen changes.
     */
    private void settle(Activity activity) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 200 && (quiet < 10 || i < 50) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            main.idleFor(Duration.ofMillis(20));
            if (activity.isFinishing()) {
                return;
            }
            Thread.sleep(30);
            long due = main.getNextScheduledTaskTime().toMillis();
            boolean busy = BaseNetworkFactory.Companion.getSOkHttpClient().dispatcher().runningCallsCount() > 0
                    || due > 0 && due - SystemClock.uptimeMillis() < 3000;
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** The window in front of the screen: its latest dialog or popup that shows, else the screen itself. */
    private static View front(Activity activity) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow() && owner(window.getContext()) == activity) {
                return window;
            }
        }
        return activity.getWindow().getDecorView();
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    private void print(View view, List<Runnable> controls, List<EditText> fields) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || view.getWidth() > 0
                && (at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0)) {
            return; // hidden, or off the screen to a side or above it (a pager's other pages, a pull-down header)
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            fields.add(field);
            System.out.println("  [t" + fields.size() + "] " + (field.getText().length() > 0 ? field.getText() : "(" + field.getHint() + ")"));
        } else if (view instanceof WebView) {
            System.out.println("  [web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof CompoundButton) {
            // A switch or check box: pressing it turns it; one that isn't clickable only shows its state (a tap goes beneath).
            CharSequence text = ((CompoundButton) view).getText();
            String label = (text.length() > 0 ? text + " " : "") + "[" + name(view) + ": " + (((CompoundButton) view).isChecked() ? "on" : "off") + "]";
            if (view.isClickable()) {
                control(view, view::performClick, label, controls);
            } else {
                System.out.println("  " + label);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (view.hasOnClickListeners() && view.isClickable()) {
                control(view, view::performClick, text, controls);
            } else {
                System.out.println("  " + text);
            }
            if (textView.getText() instanceof Spanned) {
                // The text's links, each pressed as the person taps it.
                Spanned spanned = (Spanned) textView.getText();
                for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    control(view, () -> link.onClick(textView), spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)) + " [link]", controls);
                }
            }
        } else if (view.isClickable() && (view.hasOnClickListeners() || view instanceof TabLayout.TabView)) {
            control(view, view::performClick, "[" + (view instanceof TabLayout.TabView ? "tab" : name(view)) + "]", controls);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), controls, fields);
            }
        }
    }

    /** Lists a control; a disabled one is listed as such, and a press on it does nothing, as on a phone. */
    private static void control(View view, Runnable press, String label, List<Runnable> controls) {
        controls.add(view.isEnabled() ? press : () -> System.out.println("  It is disabled: the press does nothing."));
        System.out.println("  (" + controls.size() + ") " + label + (view.isEnabled() ? "" : " [disabled]"));
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? "row" : view.getResources().getResourceEntryName(view.getId());
    }

    /**
     * Answers the permission requests the app made of the system (a library may ask twice for the
     * same), as the person says: once for each permission. Each answer reaches the screen as the
     * system's answer does, so it may ask again.
     */
    private boolean answerPermissions(Activity activity) throws Exception {
        if (permissionQuestions.isEmpty()) {
            return false;
        }
        Map<String, Boolean> answers = new HashMap<>();
        for (Map.Entry<ShadowActivity.IntentForResult, Activity> question : permissionQuestions.entrySet()) {
            ShadowActivity.IntentForResult asked = question.getKey();
            String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            String permissions = String.join(", ", names);
            if (!answers.containsKey(permissions)) {
                answers.put(permissions, ask("The app asks for " + permissions + ". Allow? [y/n] ").startsWith("y"));
            }
            boolean allow = answers.get(permissions);
            if (allow) {
                shadowOf(activity.getApplication()).grantPermissions(names);
            } else {
                shadowOf(activity.getApplication()).denyPermissions(names);
            }
            for (String name : names) {
                // The package manager's record too, which PackageManager.checkPermission reads.
                try {
                    if (allow) {
                        activity.getPackageManager().grantRuntimePermission(activity.getPackageName(), name, Process.myUserHandle());
                    } else {
                        activity.getPackageManager().revokeRuntimePermission(activity.getPackageName(), name, Process.myUserHandle());
                    }
                } catch (SecurityException e) {
                    // a permission the manifest doesn't ask for has no record there
                }
            }
            int[] results = new int[names.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(question.getValue()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        }
        permissionQuestions.clear();
        return true;
    }

    /**
     * On a web page: prints what reached the page since last time, and lets the person make a call
     * as the page's script does (dsBridge.call(method, argument, callback)) through the bridge object
     * the screen registered; prints what the call returns. Its callback shows as answer(...). Or the
     * person plays one of the page's own events (pageEvent).
     */
    private boolean callBridge(Activity activity, View screen) throws Exception {
        DWebView page = find(screen, DWebView.class);
        if (page == null) {
            return false;
        }
        List<String> calls = page.getPageCalls();
        for (String call : calls.subList(Math.min(shownPageCalls.getOrDefault(page, 0), calls.size()), calls.size())) {
            System.out.println("  [to the page] " + call);
        }
        shownPageCalls.put(page, calls.size());
        String answer = ask("Call the page's bridge? [y/n, or the page's event: fail, blank, link, file, image, download, resource] ");
        if (!answer.startsWith("y")) {
            return pageEvent(page, answer);
        }
        String method = line("  Method (e.g. getUserInfo): ");
        String argument = line("  Argument (JSON or text; empty: none): ");
        try {
            System.out.println("  [returns] " + page.callFromPage(method, argument.isEmpty() ? null : argument, "answer"));
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null && e.getCause().getCause() != null ? e.getCause().getCause() : e;
            System.out.println("  [fails] " + cause);
        }
        return true;
    }

    /**
     * An event of the page, sent through what the screen registered on its WebView: its load fails, it
     * shows nothing (the blank check's script answers 0), a link is pressed, a file input is pressed, an
     * image is long-pressed, a download starts, or the page loads a resource. False for none of these.
     */
    private boolean pageEvent(DWebView page, String event) throws Exception {
        ShadowWebView web = shadowOf(page);
        WebViewClient client = web.getWebViewClient() == null ? new WebViewClient() : web.getWebViewClient();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        switch (event) {
            case "fail":
                client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page.getUrl());
                return true;
            case "blank":
                // The page's blank check runs a while after the load: the person waits for it.
                for (int i = 0; i < 60 && !String.valueOf(web.getLastEvaluatedJavascript()).startsWith("document.body"); i++) {
                    main.idleFor(Duration.ofMillis(100));
                }
                if (String.valueOf(web.getLastEvaluatedJavascript()).startsWith("document.body")) {
                    web.getLastEvaluatedJavascriptCallback().onReceiveValue("0");
                } else {
                    System.out.println("  Nothing checks whether this page is blank.");
                }
                return true;
            case "link":
                String link = line("  The link's address (e.g. tel:0571-88886666): ");
                if (!client.shouldOverrideUrlLoading(page, request(link, true))) {
                    page.loadUrl(link);
                }
                return true;
            case "file":
                String accept = line("  The input accepts (e.g. image/*, or empty): ");
                if (web.getWebChromeClient() == null || !web.getWebChromeClient().onShowFileChooser(page,
                        files -> System.out.println("  [to the page] the file input gets " + Arrays.toString(files)), fileInput(accept))) {
                    System.out.println("  The screen takes no file input.");
                }
                return true;
            case "image":
                web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, line("  The image's address: ")));
                if (web.getOnLongClickListener() == null) {
                    System.out.println("  The screen takes no long press.");
                } else {
                    web.getOnLongClickListener().onLongClick(page);
                }
                return true;
            case "download":
                String download = line("  The download's address: ");
                if (web.getDownloadListener() == null) {
                    System.out.println("  The screen takes no download.");
                } else {
                    web.getDownloadListener().onDownloadStart(download, page.getSettings().getUserAgentString(), "",
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(download)), 0);
                }
                return true;
            case "resource":
                // The WebView asks on a thread of its own.
                WebResourceRequest resource = request(line("  The resource's address: "), false);
                WebResourceResponse[] response = new WebResourceResponse[1];
                Thread asking = new Thread(() -> response[0] = client.shouldInterceptRequest(page, resource));
                asking.start();
                while (asking.isAlive()) {
                    main.idleFor(Duration.ofMillis(20));
                    asking.join(20);
                }
                System.out.println(response[0] == null ? "  [resource] not in the container's cache: the page loads it from the network"
                        : "  [resource] from the container's cache: " + response[0].getMimeType() + ", " + response[0].getData().available() + " bytes");
                return true;
            default:
                return false;
        }
    }

    /** A file input of the page that accepts the type, as the WebView hands it to its chrome client. */
    static WebChromeClient.FileChooserParams fileInput(String accept) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(accept.isEmpty() ? "*/*" : accept); }
        };
    }

    /** A request of the page for the address, as the WebView hands it to its client. */
    static WebResourceRequest request(String address, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(address); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return mainFrame; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String line(String prompt) throws Exception {
        System.out.print(prompt);
        System.out.flush();
        String line = IN.readLine();
        if (line == null) {
            throw new InputEnded();
        }
        return line.trim();
    }

    private static String ask(String question) throws Exception {
        return line(question).toLowerCase();
    }
}
