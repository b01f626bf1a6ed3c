/*
 * Crops each decoded bitmap to a circle sized to the target, as a stateless Glide transformation
 * whose cache keys all derive from ID.
 */
package transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Shows a picture in a circle (a member's face photo).
 */
public class ImageTransformation extends BitmapTransformation {
    private static final String ID = "transform.ImageTransformation";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    /**
     * The ID's bytes are this transformation's part of Glide's disk cache key, so circle-cropped
     * results are stored apart from plain ones.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Having no fields, every instance equals every other and all share ID's hash; changing ID
     * changes both keys.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
