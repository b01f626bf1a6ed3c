/*
 * Stand-in for JiGuang JShare's JShareInterface (cn.jiguang.share.android.api, not served by any
 * registry). Sharing goes through the WeChat app, which is not installed here: it ends the way the
 * SDK ends it without the client, in the listener's onError with the "client not installed" code,
 * called at once on the caller's thread. Authorizing (sign-in) answers at once as one WeChat user
 * of this run, whose openid stays the same while the process lives: onComplete with an
 * AccessTokenInfo holding that openid and a fresh token each time; removing the authorization
 * answers at once that it is removed.
 */
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.AccessTokenInfo;

import java.util.UUID;

public class JShareInterface {
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_REMOVE_AUTHORIZING = 7;
    static final int ACTION_SHARE = 9;
    static final int CLIENT_NOT_INSTALLED = 40009;
    static final long TOKEN_LIFETIME_SECONDS = 7200;
    static final String OPEN_ID = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platform), ACTION_SHARE, CLIENT_NOT_INSTALLED, notInstalled(platform));
        }
    }

    public static void authorize(String platform, AuthListener listener) {
        if (listener != null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            String refresh = UUID.randomUUID().toString().replace("-", "");
            String origin = "{\"openid\":\"" + OPEN_ID + "\",\"access_token\":\"" + token + "\",\"expires_in\":"
                    + TOKEN_LIFETIME_SECONDS + ",\"refresh_token\":\"" + refresh + "\"}";
            listener.onComplete(new Platform(platform), ACTION_AUTHORIZING,
                    new AccessTokenInfo(token, TOKEN_LIFETIME_SECONDS, refresh, OPEN_ID, origin));
        }
    }

    /** Ends the sign-in: answers at once that the authorization is removed. */
    public static void removeAuthorize(String platform, AuthListener listener) {
        if (listener != null) {
            listener.onComplete(new Platform(platform), ACTION_REMOVE_AUTHORIZING, null);
        }
    }

    private static Throwable notInstalled(String platform) {
        return new IllegalStateException(platform + " client is not installed");
    }
}
