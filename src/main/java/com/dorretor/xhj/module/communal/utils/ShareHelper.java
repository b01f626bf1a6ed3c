/*
 * Sends a ShareBean to WeChat chat, WeChat Moments or the clipboard according to its platform
 * code. Chat and Moments go through JShare with ShareParams built from the bean's title, content,
 * H5 URL and image, while shareWxImage builds a WeChat SDK image message directly. Images are
 * taken first from a bitmap or local path already in the bean, then from a blocking Glide download
 * of the image URL, and JShare shares without an image URL fall back to the app logo. The Glide
 * helpers block the calling thread and return null on failure.
 */
package com.dorretor.xhj.module.communal.utils;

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
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dorretor.business.base.BaseApplication;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.AppApplication;
import com.dorretor.xhj.module.communal.bean.ShareBean;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ShareHelper {
    private static final String TAG = ShareHelper.class.getSimpleName();

    /**
     * Key in ShareBean's extra map under which a caller may place a PlatActionListener to receive
     * JShare results.
     */
    public static final String KEY_JSHARE_CALLBACK = "cn.jiguang.share.android.api.PlatActionListener";

    /**
     * Does nothing for a null bean or for a platform code other than 0, 1 or 2.
     */
    public static void share(final ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // 0 微信 1 朋友圈 2 复制链接
        if (0 == shareBean.getPlatform() || 1 == shareBean.getPlatform()) {
            shareJShare(shareBean);
        } else if (2 == shareBean.getPlatform()) {
            shareLink(shareBean);
        }
    }

    private static void shareJShare(final ShareBean shareBean) {
        PlatActionListener shareCallback = null;
        // The stored value is cast without a type check, so anything other than a
        // PlatActionListener under this key throws ClassCastException. With no entry, the share
        // runs with a null listener.
        if (shareBean.getExtra() != null && shareBean.getExtra().get(KEY_JSHARE_CALLBACK) != null) {
            shareCallback = (PlatActionListener) shareBean.getExtra().get(KEY_JSHARE_CALLBACK);
        }
        JShareInterface.share(getPlatform(shareBean.getPlatform()), getShareParams(shareBean), shareCallback);
    }

    /**
     * Builds the WeChat message itself instead of going through JShare. Platform 0 targets a chat,
     * and any other value targets the Moments timeline.
     */
    public static void shareWxImage(ShareBean shareBean) {
        Bitmap bmp = null;
        if (shareBean.getShareBmp() != null) {
            bmp = shareBean.getShareBmp();
        } else {
            // Glide refuses a blocking load on the main thread; there the caller's own load has
            // already failed.
            bmp = Looper.myLooper() == Looper.getMainLooper() ? null : getImageBitmap(shareBean.getImageUrl());
        }
        // Returns silently when no bitmap is available. That covers every main-thread call without
        // a preset bitmap and every failed download.
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        // The 100x100 thumbnail is created before the source bitmap is recycled, because a
        // recycled bitmap can no longer be read.
        bmp.recycle();
        msg.thumbData = cn.jiguang.share.android.utils.BitmapUtil.bitmapToByte(thumbBmp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (shareBean.getPlatform() == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApp(), "YOUR_WECHAT_APP_ID", true);
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    private static void shareLink(final ShareBean shareBean) {
        ClipboardManager myClipboard;
        myClipboard =(ClipboardManager)AppApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the H5 URL as a raw-URI clip, replacing the current primary clip, then confirms
        // with a short toast.
        ClipData uri = ClipData.newRawUri("Label", Uri.parse(shareBean.getH5Url()));
        myClipboard.setPrimaryClip(uri);
        ToastUtils.showShort(AppApplication.getApp(),"已复制到粘贴板");
    }

    private static ShareParams getShareParams(final ShareBean shareBean) {
        ShareParams shareParams = new ShareParams();
        // Bean types 0, 1 and 2 map to JShare share types 1, 2 and 3 (see getShareType).
        shareParams.setShareType(getShareType(shareBean.getType()));
        shareParams.setTitle(shareBean.getTitle());
        shareParams.setText(shareBean.getContent());
        shareParams.setUrl(shareBean.getH5Url());
        Bitmap defaultBitmap = BitmapFactory.decodeResource(AppApplication.getApp().getResources(), R.mipmap.common_ic_app_logo);
        // Without an image URL, the app logo bitmap is sent. With one, a preset local path wins
        // over downloading the URL, and a failed download leaves the image path null.
        if (TextUtils.isEmpty(shareBean.getImageUrl())) {
            shareParams.setImageData(defaultBitmap);
        } else {
            if (TextUtils.isEmpty(shareBean.getImagePath())) {
                shareParams.setImagePath(getImagePath(shareBean.getImageUrl()));
            } else {
                shareParams.setImagePath(shareBean.getImagePath());
            }
        }
        return shareParams;
    }

    /**
     * Code 1 selects Moments. Code 0 and any other code use WeChat chat.
     */
    private static String getPlatform(int shareType) {
        String platform = Wechat.Name;
        switch (shareType) {
            case 0:
                platform = Wechat.Name;
                break;
            case 1:
                platform = WechatMoments.Name;
                break;
            default:
                break;
        }
        return platform;
    }

    public static String getImagePath(String url) {
        String path = null;
        File file = null;
        try {
            // downloadOnly(...).get() blocks until Glide holds the original-size file in its disk
            // cache and then returns that file. Any exception, including one from a main-thread
            // call, is printed and yields null.
            file = Glide.with(BaseApplication.getApp())
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static Bitmap getImageBitmap(String url) {
        Bitmap bitmap = null;
        try {
            // Skips both the memory and disk caches, so every call downloads and decodes the image
            // again. submit().get() blocks, and an ExecutionException or InterruptedException is
            // logged and returns null.
            bitmap = Glide.with(BaseApplication.getApp())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(url)
                    .submit().get();
        } catch (ExecutionException e) {
            Logger.t(TAG).d("生成bitmap失败: " + e.getMessage());
        } catch (InterruptedException e) {
            Logger.t(TAG).d("生成bitmap失败: " + e.getMessage());
        }
        return bitmap;
    }

    private static String buildTransaction(String type) {
        // A null type gives the millisecond timestamp alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Example: type 1 gives 2. Unknown types default to 1, the same as type 0.
     */
    private static int getShareType(int type) {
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
            default:
                break;
        }
        return shareType;
    }


}
