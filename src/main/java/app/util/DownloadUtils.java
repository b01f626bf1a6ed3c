/*
 * Opens a URL string with an implicit VIEW intent started from the given activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public abstract class DownloadUtils {
    public static void openUri(Activity activity, String url) {
        activity
                .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
