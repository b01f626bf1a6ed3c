package com.dorretor.xhj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorretor.xhj.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        do {
            System.out.println("\n=== Starting " + app.getPackageName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launch);
            while (activity != null) {
                activity = step(activity);
            }
            System.out.println("=== The app is closed. Statistics events the stand-in recorded: " + server.events());
        } while (ask("Start the app again? [y/n] ").startsWith("y"));
        server.stop();
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows the screen, lets the person press one of its controls, and returns the screen that is then in front. */
    private Activity step(Activity activity) throws Exception {
        settle(activity);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  [toast] " + toast);
            lastToast = toast;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            return start(next);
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
        } else if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            controls.add(view);
            System.out.println("  (" + controls.size() + ") [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), controls, fields);
            }
        }
    }

    private static String ask(String question) throws Exception {
        System.out.print(question);
        System.out.flush();
        String line = IN.readLine();
        return line == null ? "q" : line.trim().toLowerCase();
    }
}
