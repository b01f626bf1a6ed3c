package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        load(context, url, imageView, listener);
    }

    /** Fetches url into Glide's caches, so a later load shows at once. */
    public static void preload(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    /**
     * Fetches url (or takes it from Glide's disk cache) and returns its file. Blocks: call it off
     * the main thread.
     */
    public static File downloadImage(Context context, String url) throws Exception {
        return Glide.with(context).downloadOnly().load(url).submit().get();
    }

    /**
     * The file Glide keeps for url in its disk cache, or null when it has none. Blocks: call it off
     * the main thread.
     */
    public static File getCacheFile(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
