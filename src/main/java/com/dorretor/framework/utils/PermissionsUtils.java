/*
 * Groups Android runtime permissions into per-feature arrays, which the static initializer builds
 * once according to the device API level. Each request helper passes one of these arrays to
 * requestPermission(Activity, PermissionsCallback, String[]). That method runs XXPermissions with
 * a PermissionInterceptor and relays the outcome to a PermissionsCallback. Most check helpers ask
 * PackageManager about each entry of an array and stop at the first one not granted.
 * getPermissionMsg turns the still-denied part of a permission array into newline-separated
 * explanation lines. The full-screen variant first narrows its input to the entries of
 * sFullScreenPermissions.
 */
package com.dorretor.framework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionsUtils {

    /**
     * requestOverlayPermission passes this request code to startActivityForResult, so the
     * activity's onActivityResult can recognise the return from the overlay settings screen by it.
     */
    public static final int REQUEST_MANAGE_OVERLAY_PERMISSION_CODE = 4096;
    private static final String TAG = PermissionsUtils.class.getSimpleName();
    /**
     * deniedListFullScreenPermissions filters against this list; the static initializer adds
     * MANAGE_EXTERNAL_STORAGE as its only entry.
     */
    public static List<String> sFullScreenPermissions = new ArrayList<String>();

    public static final String[] LOCATION_PERMISSIONS_LIST = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] LOCATION_BACKGROUND_LIST;
    /**
     * Holds WRITE_EXTERNAL_STORAGE below API 30, nothing on API 30 to 32, and READ_MEDIA_IMAGES on
     * API 33 and up.
     */
    public static String[] STORAGE_PERMISSIONS;
    /**
     * Holds CAMERA followed by the STORAGE_PERMISSIONS entries for the running API level.
     */
    public static String[] CAMERA_PERMISSIONS;
    public static String[] RECORD_PERMISSIONS_LIST;
    public static String[] LUXIANG_PERMISSIONS;

    public static final String[] READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE};

    /**
     * Outcome contract for requestPermission: onSuccess gets the granted list from XXPermissions
     * and whether all were granted, and onFail gets the denied list, a fixed denial message and
     * the doNotAskAgain flag as if_now.
     */
    public interface PermissionsCallback {
        void onSuccess(List<String> permissions, boolean all);

        void onFail(List<String> permissions, String msg, boolean if_now);
    }

    static {
        // Arrays.asList returns a fixed-size view, so the copy into an ArrayList is needed before
        // the background entry can be added.
        List<String> locationPermissions = Arrays.asList(LOCATION_PERMISSIONS_LIST);
        List<String> backgroundLocationPermissions = new ArrayList<>(locationPermissions);

        // Background location is appended only on API 29 and up. Below that,
        // LOCATION_BACKGROUND_LIST holds just the foreground pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        LOCATION_BACKGROUND_LIST = backgroundLocationPermissions.toArray(new String[0]);

        List<String> storagePermissions = new ArrayList<>();
        List<String> cameraPermissions = new ArrayList<>();
        List<String> videoRecordPermissions = new ArrayList<>();
        List<String> recordAudioPermissions = new ArrayList<>();

        cameraPermissions.add(Manifest.permission.CAMERA);
        videoRecordPermissions.add(Manifest.permission.RECORD_AUDIO);
        recordAudioPermissions.add(Manifest.permission.RECORD_AUDIO);

        // Worked example: on API 31 neither branch adds anything, so STORAGE_PERMISSIONS is empty
        // and CAMERA_PERMISSIONS is just CAMERA. On API 28 both contain WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Order matters here. cameraPermissions must already hold the storage entries when
        // videoRecordPermissions copies it, so LUXIANG_PERMISSIONS becomes RECORD_AUDIO, CAMERA and
        // the storage entries, while RECORD_PERMISSIONS_LIST stays microphone only.
        cameraPermissions.addAll(storagePermissions);
        videoRecordPermissions.addAll(cameraPermissions);

        STORAGE_PERMISSIONS = storagePermissions.toArray(new String[0]);
        CAMERA_PERMISSIONS = cameraPermissions.toArray(new String[0]);
        RECORD_PERMISSIONS_LIST = recordAudioPermissions.toArray(new String[0]);
        // Video recording needs the microphone as well as the camera
        LUXIANG_PERMISSIONS = videoRecordPermissions.toArray(new String[0]);


        // MANAGE_EXTERNAL_STORAGE appears in none of the arrays above; it is used only by the
        // full-screen message filter.
        sFullScreenPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

    }


    /**
     * Opens the system overlay settings screen for this app's package URI. The grant is not
     * checked here; the caller learns of the return through the request code.
     */
    public static void requestOverlayPermission(FragmentActivity requireActivity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + requireActivity.getPackageName()));
        requireActivity.startActivityForResult(intent, REQUEST_MANAGE_OVERLAY_PERMISSION_CODE);
    }

    public static void requestRecordPermissions(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, RECORD_PERMISSIONS_LIST);
    }

    public static void requestCameraPermissions(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, CAMERA_PERMISSIONS);
    }

    /**
     * Asks only for CAMERA, unlike requestCameraPermissions, which also asks for the storage
     * entries.
     */
    public static void requestScanPermissions(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, Manifest.permission.CAMERA);
    }

    public static void takePicturesPermissions(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, Manifest.permission.CAMERA);
    }

    /**
     * When if_backgroud is true, this requests the foreground pair plus ACCESS_BACKGROUND_LOCATION
     * on API 29 and up. When it is false, it requests only the foreground pair.
     */
    public static void requestBackgroundLocation(Activity activity, boolean if_backgroud, PermissionsCallback callback) {
        if (if_backgroud) {
            requestPermission(activity, callback, LOCATION_BACKGROUND_LIST);
        } else {
            requestCurrentLocation(activity, callback);
        }
    }

    public static void requestCurrentLocation(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, LOCATION_PERMISSIONS_LIST);
    }

    public static void requestStoragePermissions(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, STORAGE_PERMISSIONS);
    }

    public static void requestCallPhonePermission(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, Manifest.permission.CALL_PHONE);
    }

    public static void requestJiazhengPermission(Activity activity, PermissionsCallback callback) {
        requestPermission(activity, callback, getJiazhengPermissionList().toArray(new String[0]));
    }

    /**
     * Returns a new list each call: coarse and fine location first, then CAMERA_PERMISSIONS in
     * order. On API 33 that is four entries, ending with READ_MEDIA_IMAGES.
     */
    public static List<String> getJiazhengPermissionList() {
        List<String> list = new ArrayList<>();
        for (String string : LOCATION_PERMISSIONS_LIST) {
            list.add(string);
        }
        for (String string : CAMERA_PERMISSIONS) {
            list.add(string);
        }
        return list;
    }

    /**
     * Wraps a single permission in a one-element array so every request goes through the same
     * XXPermissions path.
     */
    public static void requestPermission(Activity activity, PermissionsCallback callback, String permission) {
        requestPermission(activity, callback, new String[]{permission});
    }

    /**
     * 权限请求.
     */
    public static void requestPermission(Activity activity, PermissionsCallback callBack, String[] permission) {
        // unchecked() skips the library's manifest validation. callBack may be null; the request
        // still runs and the outcome is simply dropped.
        XXPermissions.with(activity)
                .unchecked() // 不校验 Manifest 文件，不需要 application 清单文件中配置相关权限
                .interceptor(new PermissionInterceptor())
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (callBack != null) {
                            callBack.onSuccess(permissions, all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (callBack != null) {
                            callBack.onFail(permissions, "权限被拒绝", doNotAskAgain);
                        }
                    }
                });
    }

    /**
     * Returns true only if both coarse and fine location are granted; one missing entry returns
     * false at once.
     */
    public static boolean checkLocation(Context context) {
        PackageManager packageManager = context.getPackageManager();

        for (String permission : LOCATION_PERMISSIONS_LIST) {
            if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Below API 29 this checks the same pair as checkLocation.
     */
    public static boolean checkBackgroundLocation(Context context) {
        PackageManager packageManager = context.getPackageManager();

        for (String permission : LOCATION_BACKGROUND_LIST) {
            if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requires RECORD_AUDIO, CAMERA and every storage entry for this API level to be granted.
     */
    public static boolean checkLuxiang(Context context) {
        PackageManager packageManager = context.getPackageManager();

        for (String permission : LUXIANG_PERMISSIONS) {
            if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean checkCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();

        for (String permission : CAMERA_PERMISSIONS) {
            if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * From API 30 the result depends on all-files access alone. STORAGE_PERMISSIONS is ignored
     * there, so a granted READ_MEDIA_IMAGES on API 33 does not make this true.
     */
    public static boolean checkStorage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        else {
            PackageManager packageManager = context.getPackageManager();

            for (String permission : STORAGE_PERMISSIONS) {
                if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }
    }


    /**
     * 判断申请的权限是否允许.
     */
    public static boolean isGranted(Activity context, String[] permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    /**
     * 获取未允许的权限
     */
    public static List<String> getPermissionDenied(Activity context, String... permissions) {
        return XXPermissions.getDenied(context, asArrayList(permissions));
    }

    /**
     * @return true：用户点了禁止提示
     */

    public static boolean isNoShowPermissionDialog(Activity context, String permission) {
        return !checkPermission(context, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        // ContextCompat checks the calling process, while the check helpers above ask
        // PackageManager by package name.
        int peermission = ContextCompat.checkSelfPermission(context, permission);
        return peermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Null or empty input gives an empty list. Otherwise the elements are copied in order into a
     * list pre-sized to the array length.
     */
    static <T> ArrayList<T> asArrayList(T... a) {
        int size = a != null ? a.length : 0;
        ArrayList<T> list = new ArrayList<>(size);
        if (a == null || a.length == 0) {
            return list;
        } else {
            for (T t : a) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * 跳到设置权限界面.
     */
    public static void startPermissionActivity(Context activity) {
        XXPermissions.startPermissionActivity(activity);
    }

    /**
     * Overload for an Activity; both overloads hand straight to XXPermissions.
     */
    public static void startPermissionActivity(Activity activity) {
        XXPermissions.startPermissionActivity(activity);
    }

    /**
     * Keeps the entries of list that also appear in sFullScreenPermissions, in list order and with
     * duplicates. Example: [CAMERA, MANAGE_EXTERNAL_STORAGE] gives [MANAGE_EXTERNAL_STORAGE]. The
     * break stops the inner scan after the first match.
     */
    public static List<String> deniedListFullScreenPermissions(List<String> list) {
        List<String> result = new ArrayList<String>();
        for (String item : list) {
            for (String sItem : sFullScreenPermissions) {
                if (item.equals(sItem)) {
                    result.add(item);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Only permissions that are still denied add a line. The order of lines comes from this chain
     * of checks, not from the input order, and repeated inputs add a line only once. Coarse and
     * fine location share one line. Example: denied [ACCESS_FINE_LOCATION, CAMERA] gives the
     * camera line, then a newline, then the location line. The result is empty when nothing is
     * denied.
     */
    public static String getPermissionMsg(Activity activity, String[] permission) {
        List<String> deniedList = getPermissionDenied(activity, permission);
        StringBuilder stringBuilder = new StringBuilder();

        if (deniedList.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            appendStr(stringBuilder, "需要文件访问权限，用于保存图片等信息");
        }
        if (deniedList.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
            appendStr(stringBuilder, "需要访问图片权限，用于获取或保存图片等信息");
        }
        if (deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            appendStr(stringBuilder, "需要存储权限，用于保存图片等信息");
        }
        if (deniedList.contains(Manifest.permission.CAMERA)) {
            appendStr(stringBuilder, "需要相机权限，用于拍照或扫码");
        }
        if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
            appendStr(stringBuilder, "需要麦克风权限，用于录音或录像");
        }
        if (deniedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            appendStr(stringBuilder, "需要定位权限，用于获取当前位置信息");
        }
        if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            appendStr(stringBuilder, "需要后台定位权限，用于实时获取位置信息");
        }
        if (deniedList.contains(Manifest.permission.CALL_PHONE)) {
            appendStr(stringBuilder, "需要电话权限，用于拨打电话");
        }


        return stringBuilder.toString();
    }

    /**
     * Converts the list to an array and delegates, so the rules of the array overload apply
     * unchanged.
     */
    public static String getPermissionMsg(Activity activity, List<String> permission) {
        return getPermissionMsg(activity, permission.toArray(new String[0]));
    }

    /**
     * The message covers only full-screen entries that are still denied. Any other permission in
     * the input never produces a line.
     */
    public static String getFullScreenToastMsg(Activity activity, List<String> permission) {
        return getPermissionMsg(activity, deniedListFullScreenPermissions(permission).toArray(new String[0]));
    }

    /**
     * Adds the newline only before the second and later messages, so the text neither starts nor
     * ends with one.
     */
    private static void appendStr(StringBuilder stringBuilder, String msg) {
        if (stringBuilder.toString().length() > 0) {
            stringBuilder.append("\n");
        }

        stringBuilder.append(msg);
    }
}
