/*
 * Stand-in for the Youzan mall SDK's YouzanSDK, which no registry serves: init takes the app's
 * Youzan client id, and the SDK counts as ready once it has one.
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
}
