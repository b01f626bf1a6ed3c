/*
 * Stand-in for the Youzan mall SDK's YouzanSDK, which no registry serves: init takes the app's
 * Youzan client id, and the SDK counts as ready once it has one. No Youzan shop can be reached
 * from here, so a sign-in always fails.
 */
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {

    private static volatile String sClientId;

    public static void init(Context context, String clientId) {
        sClientId = clientId;
    }

    public static boolean isReady() {
        return sClientId != null && !sClientId.isEmpty();
    }

    /** No Youzan user signs in here, so there is no one to sign out. */
    public static void userLogout(Context context) {
    }

    /** Signs the app's user in to the shop; the shop can't be reached here, so this fails. */
    public static void yzlogin(String openUserId, String avatar, String extra, String nickName,
                               String gender, YzLoginCallback callback) {
        callback.onFail("the Youzan shop cannot be reached");
    }
}
