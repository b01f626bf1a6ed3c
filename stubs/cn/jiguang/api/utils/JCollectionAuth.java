/*
 * Stand-in for JiGuang JCore's JCollectionAuth, which no registry serves: keeps whether the user
 * lets the JiGuang SDKs collect data, in the "jiguang" preferences that JPushInterface reads.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jiguang", Context.MODE_PRIVATE).edit()
                .putBoolean("collection_auth", auth).apply();
    }
}
