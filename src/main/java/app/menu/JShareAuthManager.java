/*
 * Wraps the JShare SDK in one app-wide instance for three jobs: third-party login, removing a
 * login, and sharing. authorize and removeAuthorize give the SDK an AuthListener that turns its
 * numeric action codes into AuthCallback calls, with a fixed message chosen per action. share and
 * shareText build ShareParams and pass them straight to JShareInterface.share with the caller's
 * PlatActionListener. The stored Context is read only by share, to decode the fallback launcher
 * image.
 */
package app.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.dorretor.xhj.R;

import log.Logger;

public class JShareAuthManager {
    public static final String TAG = "u";

    /**
     * Published through double-checked locking; volatile makes the fully built object visible to
     * threads that skip the synchronized block.
     */
    private static volatile JShareAuthManager instance;

    /**
     * The context passed to the first getInstance call, kept as given for the life of the
     * instance; contexts passed by later calls are ignored.
     */
    private Context context;

    private HandlerThread handlerThread = null;
    private Handler handler = null;

    /**
     * Overwritten by every authorize call, but the listeners report to the callback parameter of
     * their own call, not to this field.
     */
    private AuthCallback callback;

    private JShareAuthManager(Context context) {
        this.context = context;
    }

    /**
     * 获取JShareAuthManager的实例
     */
    public static JShareAuthManager getInstance(Context context) {
        // The check outside the lock keeps the common path lock-free; the second check inside
        // stops two racing first callers from each building an instance.
        if (instance == null) {
            synchronized (JShareAuthManager.class) {
                if (instance == null) {
                    instance = new JShareAuthManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * onCancel and onError receive a null message for action codes they do not list.
     */
    public interface AuthCallback {
        void onCancel(String message);

        void onRemoveAuthSuccess(String message);

        void onUserInfo(String openid, String name, int gender, String imageUrl);

        /**
         * expiration is the expires-in value from AccessTokenInfo, passed on unchanged.
         */
        void onAccessToken(String openid, String token, long expiration, String refreshToken);

        void onError(String msg);
    }

    /**
     * 授权
     * @param type     平台名称
     * @param callback 授权回调
     */
    public void authorize(String type, AuthCallback callback) {
        this.callback = callback;
        // Each call registers a new listener that answers actions 1, 8 and 7 as labelled below; it
        // calls callback without a null check, so callback must be non-null.
        JShareInterface.authorize(type, new AuthListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                Logger.tag(TAG).debug("onCancel:" + platform + ",action:" + action);
                // Stays null for any action other than 1 or 8, such as action 7, and onCancel
                // still fires with that null.
                String msg = null;
                switch (action) {
                    case 1: // 授权
                        msg = "取消授权";
                        break;
                    case 8: // 获取个人信息
                        msg = "取消获取个人信息";
                        break;
                }
                callback.onCancel(msg);
            }

            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                Logger.tag(TAG).debug("onComplete:" + platform + ",action:" + action + ",data:" + data);
                // Actions other than 1, 8 and 7 are only logged above and produce no callback.
                switch (action) {
                    case 1: // 授权
                        // If the response is not an AccessTokenInfo, nothing is reported, so the
                        // caller hears neither success nor error.
                        if (data instanceof AccessTokenInfo) {
                            AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                            String token = accessTokenInfo.getToken();
                            long expiration = accessTokenInfo.getExpiresIn();
                            String refresh_token = accessTokenInfo.getRefeshToken();
                            String openid = accessTokenInfo.getOpenid();
                            data.toString();
                            // 令牌属于敏感信息，不写入日志
                            Logger.tag(TAG).debug("openid:" + openid + ",expiration:" + expiration);
                            callback.onAccessToken(openid, token, expiration, refresh_token);
                        }
                        break;
                    case 8: // 获取个人信息
                        // Same type guard as action 1: a response that is not a UserInfo ends
                        // without any callback.
                        if (data instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) data;
                            String openid = userInfo.getOpenid();
                            // 昵称
                            String name = userInfo.getName();
                            // 用户头像地址
                            String imageUrl = userInfo.getImageUrl();
                            int gender = userInfo.getGender();
                            String originData = data.getOriginData();
                            data.toString();
                            Logger.tag(TAG).debug("openid:" + openid + ",name:" + name + ",gender:" + gender
                                            + ",imageUrl:" + imageUrl);
                            // Logs the raw platform response in full, beyond the fields picked out
                            // above.
                            Logger.tag(TAG).debug("originData:" + originData);
                            callback.onUserInfo(openid, name, gender, imageUrl);
                        }
                        break;
                    case 7: // 删除授权
                        // Reached when the removal action is reported to this authorize listener;
                        // removeAuthorize uses its own listener.
                        callback.onRemoveAuthSuccess("删除授权成功");
                        break;
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode,
                                Throwable error) {
                // errorCode and error are dropped; the caller gets only a per-action message,
                // which is null for any unlisted action.
                String msg = null;
                switch (action) {
                    case 1: // 授权
                        msg = "授权失败";
                        break;
                    case 8: // 获取个人信息
                        msg = "获取个人信息失败";
                        break;
                    case 7: // 删除授权
                        msg = "删除授权失败";
                        break;
                }
                callback.onError(msg);
            }
        });
    }


    /**
     * 删除授权; the callback (may be null) hears onRemoveAuthSuccess or onError.
     * @param type     平台名称
     */
    public void removeAuthorize(String type, AuthCallback callback) {
        // Unlike authorize, this listener ignores the action code and data: any completion counts
        // as success, any error as failure, and a cancel sends a null message.
        JShareInterface.removeAuthorize(type, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                if (callback != null) callback.onRemoveAuthSuccess("删除授权成功");
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                if (callback != null) callback.onError("删除授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (callback != null) callback.onCancel(null);
            }
        });
    }

    /**
     * 分享内容到第三方平台
     *
     * @param type               平台标识
     * @param title              标题
     * @param content            内容
     * @param url                链接地址
     * @param imageUrl           图片链接地址
     * @param listener           分享回调
     */
    public void share(String type, String title, String content, String url, String imageUrl, PlatActionListener listener) {
        // Every call builds a type 3 share with title, text and link; only the image source
        // varies.
        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setShareType(3);
        params.setUrl(url);
        // Decoded on every call, from the context kept by the first getInstance.
        Bitmap defaultBmp = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher_forshare);

        // A null or empty imageUrl falls back to the decoded launcher bitmap; otherwise the URL
        // goes to the SDK and the bitmap is not used.
        if (TextUtils.isEmpty(imageUrl)) {
            params.setImageData(defaultBmp);
        }else {
            params.setImageUrl(imageUrl);
        }
        // Results go only to listener; this class keeps no share state.
        JShareInterface.share(type, params, listener);
    }

    /**
     * 分享 微信 文字 (moved from module ShareUtils)
     */
    public void shareText(String platform, String text, PlatActionListener shareListener) {
        // Type 1 carrying only text, with no title, link or image, sent to the named platform.
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1);
        shareParams.setText(text);
        JShareInterface.share(platform, shareParams, shareListener);
    }
}
