package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the app's screens.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
