package permission;

import android.content.Context;

/**
 * Remembers whether the permission explanation dialog has been shown, in the app's private
 * preferences.
 */
public final class PermissionConfig {
    public static final PermissionConfig INSTANCE = new PermissionConfig();
    private static final String PREFS_NAME = "permission";
    private static final String KEY_DIALOG_SHOWN = "permission_dialog_shown";

    private PermissionConfig() {
    }

    public void setPermissionDialogShown(Context context, boolean shown) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DIALOG_SHOWN, shown).apply();
    }
}
