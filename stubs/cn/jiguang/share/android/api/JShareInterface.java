/*
 * Stand-in for JiGuang JShare's JShareInterface (cn.jiguang.share.android.api, not served by any
 * registry). Sharing and authorizing go through the WeChat app, which is not installed here: each
 * call ends the way the SDK ends it without the client, in the listener's onError with the
 * "client not installed" code, called at once on the caller's thread.
 */
package cn.jiguang.share.android.api;

public class JShareInterface {
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_SHARE = 9;
    static final int CLIENT_NOT_INSTALLED = 40009;

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platform), ACTION_SHARE, CLIENT_NOT_INSTALLED, notInstalled(platform));
        }
    }

    public static void authorize(String platform, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platform), ACTION_AUTHORIZING, CLIENT_NOT_INSTALLED, notInstalled(platform));
        }
    }

    private static Throwable notInstalled(String platform) {
        return new IllegalStateException(platform + " client is not installed");
    }
}
