package helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Converts density-independent pixels to pixels for the screen of the given context, and reads a
 * window's display size.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The width and height in pixels of the display the window is on, in that order.
     */
    public static Integer[] getWidthAndHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }
}
