package helper;

import android.app.Activity;
import android.content.Context;

import com.dorretor.framework.utils.picture.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Picking images from the album (PictureSelector) and compressing them (Luban).
 */
public final class PictureSelectUtils {

    /** Files up to this size in KB are handed back as they are. */
    private static final int IGNORE_SIZE_KB = 256;

    private PictureSelectUtils() {
    }

    /**
     * Opens the album for up to maxCount images; photos taken from it are kept in outputDir.
     */
    public static void openAlbum(Activity activity, int maxCount, OnResultCallbackListener<LocalMedia> listener, String outputDir) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxCount)
                .setOutputCameraDir(outputDir)
                .forResult(listener);
    }

    /**
     * Compresses each path; the listener gets (source, compressed path), or (source, null) when
     * that one failed.
     */
    public static void compress(Context context, List<?> paths, OnKeyValueResultCallbackListener listener) {
        Luban.with(context)
                .load(paths)
                .ignoreBy(IGNORE_SIZE_KB)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        listener.onCallback(source, compressFile == null ? null : compressFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        listener.onCallback(source, null);
                    }
                })
                .launch();
    }
}
