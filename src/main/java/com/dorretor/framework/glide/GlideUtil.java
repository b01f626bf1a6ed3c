package com.dorretor.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import image.ImageLoader;

/**
 * Image loading of the module line, through Glide; the plain loads and downloads go through
 * image.ImageLoader.
 */
public class GlideUtil {

    /** Gets the path of the JPEG written by getJpgImage. */
    public interface LoadImageCallback {
        void pathCallback(String path);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.load(context, url, imageView);
    }

    /** placeholder shows while loading and when the load fails. */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadAdImage(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        ImageLoader.load(context, url, imageView, listener);
    }

    /** Center-cropped, corners rounded by radius pixels. */
    public static void loadRoundCircleImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadCircleAvatarImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    /** Blocks: call it off the main thread. */
    public static File getFile(Context context, String url) throws Exception {
        return ImageLoader.downloadImage(context, url);
    }

    /** Blocks: call it off the main thread. */
    public static File cacheImage(Context context, String url) throws Exception {
        return ImageLoader.downloadImage(context, url);
    }

    /**
     * Decodes the image at path and writes it as a JPEG into the cache directory; the callback gets
     * the new file's path (nothing when the image can't be read or written).
     */
    public static void getJpgImage(Context context, String path, LoadImageCallback callback) {
        Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                File file = new File(context.getCacheDir(), "jpg_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    return;
                }
                callback.pathCallback(file.getAbsolutePath());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
