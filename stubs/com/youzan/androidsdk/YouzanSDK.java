/*
 * Stand-in for the Youzan mall SDK's YouzanSDK, which no registry serves: init takes the app's
 * Youzan client id, and the SDK counts as ready once it has one. Sign-in is a sign-in service: the
 * stand-in signs the app's user in to the shop under its open user id.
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

    /** Signs the app's user in to the shop: the shop user is the app's open user id. */
    public static void yzlogin(String openUserId, String avatar, String extra, String nickName,
                               String gender, YzLoginCallback callback) {
        if (openUserId == null || openUserId.isEmpty()) {
            callback.onFail("no open user id");
        } else {
            callback.onSuccess(new YouzanToken(openUserId, "yz_token_" + openUserId));
        }
    }
}
