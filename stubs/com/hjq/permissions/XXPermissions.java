/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which no registry serves.
 * Only the member the app calls: startPermissionActivity opens this app's system settings page,
 * where the user can grant permissions.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class XXPermissions {

    private XXPermissions() {
    }

    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
