/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which no registry serves.
 * The members the app calls: a request (with, unchecked, interceptor, permission, request) that
 * asks the system through the interceptor's steps, the granted/denied checks, and
 * startPermissionActivity, which opens this app's system settings page.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** The manifest is not checked for the permissions (this stand-in never checks it). */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** All granted already: the callback hears so at once; else the system is asked. */
    public void request(OnPermissionCallback callback) {
        Activity activity = (Activity) mContext;
        if (getDenied(mContext, mPermissions).isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mPermissions, mPermissions, true, callback);
            mInterceptor.finishPermissionRequest(activity, mPermissions, true, callback);
        } else {
            mInterceptor.launchPermissionRequest(activity, mPermissions, callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Denied, and the system would no longer show its request for it. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, String... permissions) {
        return isDoNotAskAgainPermissions(activity, Arrays.asList(permissions));
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        for (String permission : getDenied(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
