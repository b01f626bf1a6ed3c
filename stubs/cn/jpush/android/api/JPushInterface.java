/*
 * Stand-in for JiGuang JPush's JPushInterface, which no registry serves. init registers this
 * install once, unless JCollectionAuth has withheld collection: the registration id is made then
 * and kept in the "jiguang" preferences, so it stays the same for the life of the install.
 * Before that, getRegistrationID gives "".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String KEY_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("collection_auth", true) && !prefs.contains(KEY_ID)) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).commit();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jiguang", Context.MODE_PRIVATE);
    }
}
