package com.dorretor.xhj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.activity.ThirdOpenActivity;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.server.BackendServer;
import com.dorretor.xhj.common.thread.InitializeThread;
import com.talleno.talkback.visualintercom.VisualIntercomProxy;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

/**
 * Starts the app here: the manifest's launcher activity with the manifest's Application, in
 * Robolectric (the app's host on this machine). It prints what each screen shows and lets the
 * person press what it offers, by number, and type into its text fields; the backend stand-in answers
 * on this machine, with its state from the JSON file named as the first argument, if any. README
 * gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in));
    private String lastToast;
    private final Map<DWebView, Integer> shownPageCalls = new HashMap<>();
    private final List<ShadowActivity.IntentForResult> permissionQuestions = new ArrayList<>();
    private boolean intercomStarted;

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("xhj.state", args[0]);
        }
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer().start(0);
        server.pointApp();
        if (System.getProperty("xhj.state") != null) {
            server.load(Path.of(System.getProperty("xhj.state")));
        }
        System.out.println("Backend stand-in at " + server.apiUrl() + ", H5 host at " + server.h5Url());
        if ("false".equals(System.getProperty("xhj.showH5"))) {
            // As the tests do: nothing in the app turns it off.
            RouterMap.sIsShowH5 = false;
        }
        String again = "y";
        do {
            System.out.println("\n=== Starting " + app.getPackageName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (again.contains("?")) {
                // A deep link, as another app or a browser would open it.
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(again)).setClassName(app, ThirdOpenActivity.class.getName());
            } else if (again.equals(RouterMap.MAIN_ACTIVITY)) {
                // The native tab host has no route: the code opens it by its intent (from the module splash, out of the build).
                launch = MainActivity.makeRouterBuilder();
            } else if (again.startsWith("/")) {
                // A screen that only the older code's ARouter path reaches, opened by that path.
                ARouter.getInstance().build(again).navigation(app);
                launch = shadowOf(app).getNextStartedActivity();
            }
            Activity activity = start(launch);
            while (activity != null) {
                activity = step(activity);
            }
            System.out.println("=== The app is closed. Statistics events the stand-in recorded: " + server.events());
            again = line("Start the app again? [y/n, a deep link to open it with: a uri ending in ?type=...&url=...&title=..., or an ARouter path] ");
        } while (again.startsWith("y") || again.contains("?") || again.startsWith("/"));
        server.stop();
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows the screen, lets the person press one of its controls, and returns the screen that is then in front. */
    private Activity step(Activity activity) throws Exception {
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
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  [toast] " + toast);
            lastToast = toast;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            return opened(activity, next);
        }
        if (activity.isFinishing()) {
            return null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("\n--- " + (dialog != null && dialog.isShowing() ? "dialog on " : "") + activity.getClass().getSimpleName());
        List<View> controls = new ArrayList<>();
        List<EditText> fields = new ArrayList<>();
        print(screen, controls, fields);
        if (answerPermissions(activity) || callBridge(activity, screen)) {
            return activity;
        }
        if (controls.isEmpty() && fields.isEmpty()) {
            return ask("Nothing to press. Close the app? [y/n] ").startsWith("y") ? null : activity;
        }
        String answer = ask("Press which? [" + (controls.isEmpty() ? "" : "1-" + controls.size() + ", ")
                + (fields.isEmpty() ? "" : "t1-t" + fields.size() + " to type, ") + "q to quit] ");
        if (answer.startsWith("q")) {
            return null;
        }
        if (answer.startsWith("t")) {
            EditText field = fields.get(Integer.parseInt(answer.substring(1)) - 1);
            System.out.print("Text: ");
            System.out.flush();
            String text = IN.readLine();
            field.setText(text == null ? "" : text);
            return activity;
        }
        controls.get(Integer.parseInt(answer) - 1).performClick();
        return activity;
    }

    /**
     * Runs the main looper for up to 2 s of its time, and lets the background start-up work and replies
     * run for up to 5 s, or until a screen changes.
     */
    private void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (activity.isFinishing()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private void print(View view, List<View> controls, List<EditText> fields) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            fields.add(field);
            System.out.println("  [t" + fields.size() + "] " + (field.getText().length() > 0 ? field.getText() : "(" + field.getHint() + ")"));
        } else if (view instanceof WebView) {
            System.out.println("  [web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().trim();
            if (view.hasOnClickListeners()) {
                controls.add(view);
                System.out.println("  (" + controls.size() + ") " + text);
            } else {
                System.out.println("  " + text);
            }
        } else if (view.hasOnClickListeners()) {
            controls.add(view);
            System.out.println("  (" + controls.size() + ") [" + (view.getId() == View.NO_ID ? "row" : view.getResources().getResourceEntryName(view.getId())) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), controls, fields);
            }
        }
    }

    /**
     * A screen the activity opened. An outside app (dialer, messages, browser, gallery) is only
     * printed; one asked for a result (the gallery) answers with the file the person names. A screen
     * of the app asked for a result (the scan) runs until it closes, and its result goes back.
     */
    private Activity opened(Activity from, Intent next) throws Exception {
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(from).getNextStartedActivityForResult();
        } while (asked != null && !asked.intent.filterEquals(next));
        boolean forResult = asked != null && asked.requestCode >= 0;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            permissionQuestions.add(asked); // the system's permission question: answerPermissions asks the person
            return from;
        }
        if (next.getComponent() == null) {
            System.out.println("  [outside the app] " + next.getAction() + " " + (next.getData() == null ? "" : next.getData() + " ")
                    + (next.getExtras() == null ? "" : next.getExtras()));
            if (forResult) {
                String file = line("  It answers with which file? (a path; empty: none) ");
                shadowOf(from).receiveResult(next, file.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        file.isEmpty() ? null : new Intent().setData(Uri.parse(file)));
            }
            return from;
        }
        Activity screen = start(next);
        Activity shown = screen;
        while (forResult && shown == screen) {
            shown = step(screen);
        }
        if (forResult && screen.isFinishing() && !from.isFinishing()) {
            shadowOf(from).receiveResult(next, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            return from;
        }
        return shown;
    }

    /**
     * Answers the permission requests the activity made of the system (a library may ask twice for
     * the same), as the person says: once for each permission.
     */
    private boolean answerPermissions(Activity activity) throws Exception {
        if (permissionQuestions.isEmpty()) {
            return false;
        }
        Map<String, Boolean> answers = new HashMap<>();
        for (ShadowActivity.IntentForResult asked : permissionQuestions) {
            String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            String question = String.join(", ", names);
            if (!answers.containsKey(question)) {
                answers.put(question, ask("The app asks for " + question + ". Allow? [y/n] ").startsWith("y"));
            }
            boolean allow = answers.get(question);
            if (allow) {
                shadowOf(activity.getApplication()).grantPermissions(names);
            } else {
                shadowOf(activity.getApplication()).denyPermissions(names);
            }
            int[] results = new int[names.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(asked.requestCode, names, results);
        }
        permissionQuestions.clear();
        return true;
    }

    /**
     * On a web page: prints what reached the page since last time, and lets the person make a call
     * as the page's script does (dsBridge.call(method, argument, callback)) through the bridge object
     * the screen registered; prints what the call returns. Its callback shows as answer(...).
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
        if (!ask("Call the page's bridge? [y/n] ").startsWith("y")) {
            return false;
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
        return line == null ? "" : line.trim();
    }

    private static String ask(String question) throws Exception {
        System.out.print(question);
        System.out.flush();
        String line = IN.readLine();
        return line == null ? "q" : line.trim().toLowerCase();
    }
}
