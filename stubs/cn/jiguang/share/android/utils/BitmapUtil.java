/*
 * Stand-in for JiGuang JShare's BitmapUtil (cn.jiguang.share.android.utils, not served by any
 * registry): a bitmap as the PNG bytes a share's thumbnail takes.
 */
package cn.jiguang.share.android.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
