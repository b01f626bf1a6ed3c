/*
 * Returns the full physical display size in pixels from the default display's getRealSize, without
 * subtracting system decorations. Each call queries the display again.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public abstract class ScreenUtils {
    public static int getRealHeight(Context context) {

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getRealWidth(Context context) {

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

}
