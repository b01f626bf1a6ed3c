/*
 * Checks and requests Android runtime permissions. The has* methods and getNoPermissions ask
 * ContextCompat about each permission, and the request* methods all pass into requestPermissions.
 * That method answers at once when nothing is missing; otherwise it registers a one-off launcher
 * on the activity's result registry and launches the system dialog. On the answer it checks each
 * requested permission again, splits them into granted and refused, and calls the
 * PermissionCallback. The refused ones become a message through toPermissionNames and
 * toPermissionText.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only static members; the private constructor keeps it from being instantiated.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether files may be written to shared storage.
     */
    public static boolean hasPermission(Context context) {
        // Checks only WRITE_EXTERNAL_STORAGE; READ_EXTERNAL_STORAGE, which hasStoragePermission
        // also needs, is not looked at here.
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only when this exact permission is granted to the app at the time of the call.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Permission groups shared by the has* checks and the request* calls; a group counts as held
     * only when every entry in it is granted.
     */
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] backgroundLocationPermissions = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Dictation records the voice and keeps the recording in storage. */
    public static final String[] voicePermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasCameraPermission(Context context) {
        return getNoPermissions(context, cameraPermissions).isEmpty();
    }

    public static boolean hasLocationPermission(Context context) {
        return getNoPermissions(context, locationPermissions).isEmpty();
    }

    public static boolean hasBackgroundLocationPermission(Context context) {
        return getNoPermissions(context, backgroundLocationPermissions).isEmpty();
    }

    public static boolean hasStoragePermission(Context context) {
        return getNoPermissions(context, storagePermissions).isEmpty();
    }

    /**
     * CALL_PHONE has no array of its own and is passed as a single vararg.
     */
    public static void requestPhonePermission(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, Manifest.permission.CALL_PHONE);
    }

    public static void requestCameraPermission(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, cameraPermissions);
    }

    public static void requestVoicePermission(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, voicePermissions);
    }

    public static void requestStoragePermission(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, storagePermissions);
    }

    public static void requestLocationPermission(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, locationPermissions);
    }

    /**
     * Told once the user has answered: onGranted with the granted ones (all = nothing was
     * refused), then onDenied with the refused ones, a text naming them, and whether any of them
     * may no longer be asked for.
     */
    public interface PermissionCallback {
        void onGranted(List<String> permissions, boolean all);

        void onDenied(List<String> permissions, String message, boolean never);
    }

    /**
     * Stands in for a null callback so requestPermissions needs no null checks after its first
     * step; both answers are dropped.
     */
    private static final PermissionCallback NO_ANSWER = new PermissionCallback() {
        public void onGranted(List<String> permissions, boolean all) {
        }

        public void onDenied(List<String> permissions, String message, boolean never) {
        }
    };

    /**
     * Asks for the permissions not yet granted; when all are granted already, answers at once.
     */
    public static void requestPermissions(ComponentActivity activity, PermissionCallback callback, String... permissions) {
        // A null callback is swapped for NO_ANSWER and the call repeated, so the dialog still
        // shows when something is missing.
        if (callback == null) {
            // only asking: nobody is told the answer
            requestPermissions(activity, NO_ANSWER, permissions);
            return;
        }
        // Nothing missing, which includes an empty permissions array: onGranted gets every
        // requested name with all = true, synchronously, before this method returns, and no
        // launcher is registered.
        if (getNoPermissions(activity, permissions).isEmpty()) {
            callback.onGranted(Arrays.asList(permissions), true);
            return;
        }
        // A one-slot list holds the launcher so the result lambda, built before register returns,
        // can reach it later to unregister it.
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        // Registered without a lifecycle owner under a key made unique by System.nanoTime, so
        // several requests can be live at once; it stays registered until its result arrives.
        launcher.add(activity.getActivityResultRegistry().register("permission#" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first releases the key and the registry entry as soon as the
                    // one answer is in.
                    launcher.get(0).unregister();
                    // The result map is not read; each requested permission is checked again, so
                    // the split reflects what the system holds now.
                    List<String> denied = getNoPermissions(activity, permissions);
                    // Example: asking for COARSE, FINE and CAMERA and allowing only CAMERA gives
                    // denied [COARSE, FINE] and granted [CAMERA], so onGranted([CAMERA], false)
                    // runs, then onDenied for the two location ones. removeAll drops every copy of
                    // a refused name, duplicates included.
                    List<String> granted = new ArrayList<>(Arrays.asList(permissions));
                    granted.removeAll(denied);
                    // onGranted is skipped when nothing was granted, and runs before onDenied when
                    // both apply.
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        // never becomes true when any refused permission gets false from
                        // shouldShowRationale; one such permission is enough.
                        boolean never = false;
                        for (String permission : denied) {
                            never |= !shouldShowRationale(activity, permission);
                        }
                        // The message names the refused permissions by their system labels, in
                        // request order.
                        callback.onDenied(denied, toPermissionText(activity, toPermissionNames(activity, denied.toArray(new String[0]))), never);
                    }
                }));
        // Launches the system dialog for the whole requested array, granted ones included.
        launcher.get(0).launch(permissions);
    }

    /**
     * The community housekeeping page asks for location and the camera, as the framework's
     * housekeeping permission list does.
     */
    public static void requestHousekeepingPermissions(ComponentActivity activity, PermissionCallback callback) {
        // Both location levels, then the camera, in one dialog; the callback's lists keep this
        // order.
        requestPermissions(activity, callback, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    public static void requestCamera(ComponentActivity activity, PermissionCallback callback) {
        requestPermissions(activity, callback, Manifest.permission.CAMERA);
    }

    /**
     * Returns the permissions not granted, in input order; an empty array gives an empty list.
     */
    public static List<String> getNoPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * After a refusal, false here is what requestPermissions reads as a permission that may no
     * longer be asked for.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The system's label of each permission; a permission the system doesn't know keeps its name.
     */
    public static List<String> toPermissionNames(Context context, String[] permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            try {
                // The label comes from the permission's PermissionInfo, read with flags 0 and
                // loaded through the same PackageManager.
                names.add(pm.getPermissionInfo(permission, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown permission name keeps its raw string, so the result always has one
                // entry per input.
                names.add(permission);
            }
        }
        return names;
    }

    public static String toPermissionText(Context context, List<String> names) {
        // Joins the names with the separator between a fixed prefix and suffix; names [A, B] give
        // prefix + "A、B" + suffix, and an empty list leaves only prefix and suffix.
        return "请允许" + TextUtils.join("、", names) + "权限";
    }
}
