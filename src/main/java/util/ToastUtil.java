package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts for the app's screens.
 */
public class ToastUtil {

    /**
     * Callable from any thread (handleLoginExpired runs in HTTP reply threads): off the main thread the
     * toast is posted to it.
     */
    public static void show(Context context, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            showToastOnUi(context, message);
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * Safe from any thread: the toast is posted to the main thread.
     */
    public static void showToastOnUi(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> show(context, message));
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }
}
