/*
 * Turns a ShareBean into a share action. share dispatches on the bean's platform code: codes 0 and
 * 1 go through the JShare SDK as WeChat session or Moments, using params from buildShareParams,
 * and code 2 copies the bean's H5 link to the clipboard. shareImageToWechat skips JShare and sends
 * a bitmap straight through the WeChat open SDK. loadBitmap and getCachedImagePath block on Glide
 * futures, so any path that reaches them waits for the image load.
 */
package app.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.dorretor.business.base.BaseApplication;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.ShareBean;
import com.dorretor.xhj.common.base.AppApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.ToastUtil;
import log.Logger;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class ShareHelper {
    private static final String logTag = "t";

    /**
     * 在前缀后追加时间戳
     * @param prefix 前缀，可为null
     * @return 带时间戳的字符串
     */
    private static String appendTimestamp(String prefix){
        // A null prefix yields only the digits of System.currentTimeMillis(); a prefix such as
        // "img" is followed directly by those digits, giving a per-request WeChat transaction
        // string.
        if (prefix == null){
            return "" + System.currentTimeMillis();

        }else {
            return prefix + System.currentTimeMillis();
        }
    }

    /** 生成bitmap */
    public static Bitmap loadBitmap(String shareImageUrl) {
        Bitmap bitmap = null;
        // Blocks the calling thread until Glide finishes. Memory and disk caches are both
        // bypassed, so every call loads the image again. Only ExecutionException and
        // InterruptedException are caught and turned into a null result; other exceptions reach
        // the caller.
        try {
            bitmap = com.bumptech.glide.Glide.with(BaseApplication.getApp())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .load(shareImageUrl)
                    .submit()
                    .get();
        } catch (ExecutionException e) {
            Logger.tag(logTag).debug("生成bitmap失败: " + e.getMessage());
        } catch (InterruptedException e) {
            Logger.tag(logTag).debug("生成bitmap失败: " + e.getMessage());
        }
        return bitmap;
    }

    /** 获取缓存图片路径 */
    public static String getCachedImagePath(String url) {
        // Returns null when the download or lookup throws anything, because every exception is
        // caught below.
        String path = null;
        try {
            // Integer.MIN_VALUE 表示按原图尺寸下载
            Future<File> future = com.bumptech.glide.Glide.with(BaseApplication.getApp())
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // Blocks until Glide has the file on disk.
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return path;
    }

    private static String getPlatformName(int platform) {
        // This default also sends any code other than 0 or 1 to WeChat session.
        String name = Wechat.Name;
        switch (platform) {
            case 0:
                name = Wechat.Name;
                break;
            case 1:
                name = WechatMoments.Name;
                break;
        }
        return name;
    }

    private static ShareParams buildShareParams(ShareBean bean) {
        ShareParams params = new ShareParams();
        int type = bean.getType();
        // Types 0, 1 and 2 map to share types 1, 2 and 3 through mapShareType; other values fall
        // back to 1.
        int shareType = mapShareType(type);
        params.setShareType(shareType);
        params.setTitle(bean.getTitle());
        params.setText(bean.getContent());
        params.setUrl(bean.getH5Url());
        Bitmap defaultBmp = BitmapFactory.decodeResource(AppApplication.getApp().getResources(), R.mipmap.ic_launcher_forshare);

        // Image order: with no imageUrl the launcher bitmap is used; otherwise a ready imagePath
        // wins, and only without one is the URL downloaded synchronously for a cached file path,
        // which is null if that download fails.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            params.setImageData(defaultBmp);
        } else {
            if (TextUtils.isEmpty(bean.getImagePath())) {
                params.setImagePath(getCachedImagePath(bean.getImageUrl()));
            } else {
                params.setImagePath(bean.getImagePath());
            }
        }
        return params;
    }

    private static int mapShareType(int type){
        // This default of 1 also covers any type outside 0 to 2; for example, type 5 gives 1.
        int shareType = 1;
        switch (type) {
            case 0:
                shareType = 1;
                break;
            case 1:
                shareType = 2;
                break;
            case 2:
                shareType = 3;
                break;
        }
        return shareType;
    }

    public static void share(ShareBean bean){
        // A null bean is ignored without notice; platform codes other than 0, 1 and 2 also do
        // nothing.
        if (bean == null){
            return;
        }

        int sharePlatform = bean.getPlatform();
        switch (sharePlatform) {
            case 0://微信好友
            case 1:
                shareByJiguang(bean);
                break;
            case 2://粘贴板
                copyLinkToClipboard(bean);
                break;
        }
    }

    private static void shareByJiguang(ShareBean bean){
        PlatActionListener listener = null;
        // The listener travels in the bean's extra map, keyed by the listener's fully qualified
        // class name. A missing map or entry leaves it null and the share runs without one. The
        // stored value must be a PlatActionListener or the cast throws.
        if (bean.getExtra() != null) {
            if (bean.getExtra().get("cn.jiguang.share.android.api.PlatActionListener") != null) {
                listener = (PlatActionListener) bean.getExtra().get("cn.jiguang.share.android.api.PlatActionListener");
            }
        }

        // Built on the calling thread, so a URL image without a local path blocks here before the
        // SDK is called.
        ShareParams params = buildShareParams(bean);
        String platformName = getPlatformName(bean.getPlatform());
        JShareInterface.share(platformName, params, listener);
    }

    private static void copyLinkToClipboard(ShareBean bean){
        ClipboardManager clipboard = (ClipboardManager) AppApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the H5 link as a raw URI under a fixed label; title and content are not copied.
        ClipData clip = ClipData.newRawUri("Label", Uri.parse(bean.getH5Url()));
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(AppApplication.getApp(), "已复制到粘贴板");
    }

    public static void shareImageToWechat(ShareBean data){
        Bitmap shareBitmap;
        // A bitmap already in the bean is used as is and recycled below, so the caller must not
        // draw it afterwards.
        if (data.getShareBmp() != null){
            shareBitmap = data.getShareBmp();
        }else {
            // Glide refuses a blocking load on the main thread; there the caller's own load has
            // already failed.
            shareBitmap = Looper.myLooper() == Looper.getMainLooper() ? null : loadBitmap(data.getImageUrl());
            // With no bitmap, no request is sent and the user sees no message.
            if (shareBitmap == null) {
                return;
            }
        }
        // A new API object is created on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApp(), "your_wechat_app_id", true);

        WXImageObject imgObj = new WXImageObject(shareBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 100x100 thumbnail is made before recycle because scaling reads the source pixels;
        // only thumbData comes from it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
        shareBitmap.recycle();
        msg.thumbData = BitmapUtil.bitmapToByte(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        // Platform 0 targets a chat session; every other code, not only 1, targets Moments.
        if (data.getPlatform() == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
}
