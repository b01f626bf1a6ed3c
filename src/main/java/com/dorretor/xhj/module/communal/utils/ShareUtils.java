/*
 * Deprecated singleton wrapping JShare for third-party authorization and for sharing text, images
 * and H5 pages. actionaAthorize starts an authorize request and turns its asynchronous completion,
 * error and cancel callbacks, keyed by action code, into calls on an OnAuthorizeInterface. Each
 * share method builds ShareParams with a fixed share type (1 text, 2 image, 3 H5) and hands them
 * to JShareInterface.share with the caller's listener. A lazily started HandlerThread provides a
 * background Handler for callers.
 */
package com.dorretor.xhj.module.communal.utils;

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
import cn.jiguang.share.android.utils.Logger;

import com.dorretor.xhj.R;
import com.dorretor.xhj.module.communal.api.NativeApi;

@Deprecated
public class ShareUtils {

  public static final String TAG = ShareUtils.class.getSimpleName();
  private OnAuthorizeInterface onAuthorizeInterface;
  /**
   * Taken from the first getInstance call only, so later contexts are ignored. Only shareH5 uses
   * it, to load the logo resource.
   */
  private Context context;

  private HandlerThread mHandlerThread = null;
  private Handler mHandler = null;

  /**
   * Double-checked lazy start of one HandlerThread named after TAG. Once it exists, every call
   * returns the same Handler and the thread keeps running.
   */
  public Handler getSubHandler() {
    if (mHandler == null || mHandlerThread == null) {
      synchronized (NativeApi.class) {
        if (mHandler == null || mHandlerThread == null) {
          mHandlerThread = new HandlerThread(TAG);
          mHandlerThread.start();
          mHandler = new Handler(mHandlerThread.getLooper());
        }
      }
    }
    return mHandler;
  }

  private ShareUtils(Context context) {
    this.context = context;
  }

  private static volatile ShareUtils INSTANCE;

  /**
   * Double-checked locking on the volatile INSTANCE creates the instance once. The context
   * argument of later calls has no effect.
   */
  public static ShareUtils getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (ShareUtils.class) {
        if (INSTANCE == null) {
          INSTANCE = new ShareUtils(context);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * 授权
   * Wechat.Name  qq微信授权
   */
  public void actionaAthorize(String platform, final OnAuthorizeInterface onAuthorizeInterface) {
    // The listener is kept in a field, but the callbacks below use the parameter captured at this
    // call.
    this.onAuthorizeInterface = onAuthorizeInterface;
    JShareInterface.authorize(platform, new AuthListener() {
      @Override
      public void onComplete(Platform platform, int action, BaseResponseInfo baseResponseInfo) {
        // Completion callbacks are routed by action code. Codes other than 1, 7 and 8 are only
        // logged here and produce no listener call.
        Logger.dd(TAG, "onComplete:" + platform + ",action:" + action + ",data:" + baseResponseInfo);
        // 1 授权 7 删除授权 8 获取个人信息
        switch (action) {
          // Action 8 carries user info. It is forwarded only when the response really is a
          // UserInfo; otherwise nothing is reported.
          case 8:
            if (baseResponseInfo instanceof UserInfo) {
              UserInfo userInfo = (UserInfo) baseResponseInfo;
              String openid = ((UserInfo) baseResponseInfo).getOpenid();
              String userName = userInfo.getName();
              String userImage = userInfo.getImageUrl();
              int userGender = userInfo.getGender();
              String originData = baseResponseInfo.getOriginData();
              baseResponseInfo.toString();
              Logger.dd("----", "openid:" + openid + ",name:" + userName + ",gender:" + userGender + ",imageUrl:" + userImage);
              Logger.dd("----", "originData:" + originData);
              onAuthorizeInterface.onGetUserInfoSuccess(openid, userName, userGender, userImage);
            }
            break;
          case 1:
            // Action 1 carries the access token. expiration is the token lifetime exactly as
            // getExpiresIn returns it.
            if (baseResponseInfo instanceof AccessTokenInfo) {
              AccessTokenInfo tokenInfo = (AccessTokenInfo) baseResponseInfo;
              String token = tokenInfo.getToken();//token
              long expiration = tokenInfo.getExpiresIn();//token有效时长
              String refresh_token = tokenInfo.getRefeshToken();//refresh_token
              String openid = tokenInfo.getOpenid();//用户的id 唯一
              baseResponseInfo.toString();
              Logger.dd(TAG, "openid:" + openid + ",expiration:" + expiration);
              onAuthorizeInterface.onAuthorizeSuccess(openid, token, expiration, refresh_token);
            }
            break;
          // Action 7 has no payload check and always reports the same fixed success message.
          case 7:
            //取消授权
            onAuthorizeInterface.onRemoveAuthorize("删除授权成功");
            break;

        }
      }

      @Override
      public void onError(Platform platform, int action, int i, Throwable throwable) {
        // For an action other than 8, 7 or 1, the message stays null and onError still receives
        // it.
        String error = null;
        switch (action) {
          case 8:
            error = "获取个人信息失败";
            break;
          case 7:
            error = "删除授权失败";
            break;
          case 1:
            error = "授权失败";
            break;
        }

        onAuthorizeInterface.onError(error);
      }

      @Override
      public void onCancel(Platform platform, int action) {
        Logger.dd(TAG, "onCancel:" + platform + ",action:" + action);
        // Only actions 8 and 1 have a message. A cancel of any other action, including 7, reports
        // null.
        String cancel = null;
        switch (action) {
          case 8:
            cancel = "取消获取个人信息";
            break;
          case 1:
            cancel = "取消授权";
            break;
        }
        onAuthorizeInterface.onCancel(cancel);
      }
    });
  }

  /**
   * 取消授权
   *
   * @param platform
   */
  public void removeAthorize(String platform, final OnAuthorizeInterface onAuthorizeInterface) {
    // The callbacks passed here have empty bodies, so this call itself never notifies the stored
    // or passed listener.
    this.onAuthorizeInterface = onAuthorizeInterface;
    JShareInterface.removeAuthorize(platform, new AuthListener() {
      @Override
      public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {

      }

      @Override
      public void onError(Platform platform, int i, int i1, Throwable throwable) {

      }

      @Override
      public void onCancel(Platform platform, int i) {

      }
    });
  }

  /**
   * 判断是否授权
   */
  public boolean isAuthorize(String platform) {
    // Delegates to JShare, so the answer reflects JShare's stored authorization for the given
    // platform name.
    return JShareInterface.isAuthorize(platform);
  }

  /**
   * 分享 微信 文字
   * Wechat.Name
   *
   * @param text  文字
   */

  public void shareText(String platform, String text, PlatActionListener shareListener) {
    ShareParams shareParams = new ShareParams();
    // Type 1 is text, matching ShareHelper's mapping of bean type 0.
    shareParams.setShareType(1);
    shareParams.setText(text);
    JShareInterface.share(platform, shareParams, shareListener);
  }

  /**
   * 分享图片 bitmap
   * Wechat.Name
   *
   * @param bitmap  本地图片
   */
  public void shareBitmapImage(String platform, Bitmap bitmap, PlatActionListener shareListener) {
    ShareParams shareParams = new ShareParams();
    // Type 2 is image, sent here as in-memory bitmap data.
    shareParams.setShareType(2);
    shareParams.setImageData(bitmap);
    JShareInterface.share(platform, shareParams, shareListener);
  }

  /**
   * 分享图片 URL
   * Wechat.Name
   *
   * @param imageUrl 图片的网络地址
   */
  public void shareUrlImage(String platform, String imageUrl, PlatActionListener shareListener) {
    ShareParams shareParams = new ShareParams();
    shareParams.setShareType(2);
    // Same image type, but JShare receives a network URL instead of bitmap data.
    shareParams.setImageUrl(imageUrl);
    JShareInterface.share(platform, shareParams, shareListener);
  }

  /**
   * 分享 网页H5
   * Wechat.Name
   *
   * @param tite     标题
   * @param text     文字
   * @param url      H5中网址
   * @param imageUrl 图片地址
   */
  public void shareH5(String platform, String tite, String text, String url, String imageUrl, PlatActionListener shareListener) {
    ShareParams shareParams = new ShareParams();
    shareParams.setTitle(tite);
    shareParams.setText(text);
    // Type 3 is a web page. The logo bitmap is decoded on every call but sent only when imageUrl
    // is empty.
    shareParams.setShareType(3);
    shareParams.setUrl(url);
    Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_ic_app_logo);
    if (TextUtils.isEmpty(imageUrl)) {
      shareParams.setImageData(defaultBitmap);
    } else {
      shareParams.setImageUrl(imageUrl);
    }
    JShareInterface.share(platform, shareParams, shareListener);
  }

  /**
   * Receives authorization results from actionaAthorize. The onError and onCancel messages can be
   * null for action codes without a listed case.
   */
  public interface OnAuthorizeInterface {
    void onAuthorizeSuccess(String openid, String token, long expiration, String refresh_token);

    void onRemoveAuthorize(String msg);

    void onGetUserInfoSuccess(String openId, String userName, int gender, String userImage);

    void onCancel(String msg);

    void onError(String msg);
  }
}
