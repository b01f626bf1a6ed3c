/*
 * Opens PictureSelector on the camera or on the image gallery. Both paths copy each chosen file
 * into the app sandbox and compress it through setCompressImage, and a crop step can be added.
 * setCompressImage uses Luban, skips empty paths, GIFs and small files, and passes PNG results on
 * as they are. It hands other compressed files to GlideUtil.getJpgImage and reports the path that
 * returns. The selection result reaches the caller's OnResultCallbackListener through forResult.
 */
package com.dorretor.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.util.FileUtils;
import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.framework.utils.picture.GlideEngine;
import com.dorretor.framework.utils.picture.ImageFileCropEngine;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PictureSelectorManager {
    private static final String TAG = PictureSelectorManager.class.getSimpleName();
    /**
     * Passed to Luban's ignoreBy, which is measured in kilobytes, so images up to about 256 KB are
     * left uncompressed.
     */
    public final static int LUBAN_IMAGE_MAX_SIZE = 256;

    /**
     * Same as the three-argument form with cropping turned off.
     */
    public static final void tackPhoto(Activity activity, OnResultCallbackListener listener) {
        tackPhoto(activity, false, listener);
    }

    /**
     * The model collects settings until forResult, so the optional crop engine must be attached
     * before that last call.
     */
    public static final void tackPhoto(Activity activity, boolean if_factory_cut, OnResultCallbackListener listener) {
        PictureSelectionCameraModel pictureSelectionModel = PictureSelector
                .create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(FileUtils.picturesDir)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        if (call != null) {
                            // The result is keyed by the source path, so PictureSelector can match
                            // the sandbox copy to the item it came from.
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }
                })
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> images, OnKeyValueResultCallbackListener callListener) {
                        setCompressImage(context, images, callListener);
                    }
                });

        if (if_factory_cut) {
            pictureSelectionModel.setCropEngine(new ImageFileCropEngine());

        }

        pictureSelectionModel.forResult(listener);
    }


    /**
     * Gallery selection with cropping turned off; mimeTypes is passed on only to decide GIF
     * support.
     */
    public static final void selectPhotoNoCut(Activity activity, int maxSelectNum, OnResultCallbackListener listener, String... mimeTypes) {
        selectPhoto(activity, maxSelectNum, false, listener, mimeTypes);
    }

    /**
     * The user must pick between 1 and maxSelectNum images. Camera photos taken from the gallery
     * go to FileUtils.picturesDir.
     */
    public static final void selectPhoto(Activity activity, int maxSelectNum, boolean if_factory_cut, OnResultCallbackListener listener, String... mimeTypes) {
        PictureSelectionModel pictureSelectionModel = PictureSelector
                .create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setOutputCameraDir(FileUtils.picturesDir)
                .setMaxSelectNum(maxSelectNum)
                .isBmp(false)
                .setMinSelectNum(1)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        if (call != null) {
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }
                })
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> images, OnKeyValueResultCallbackListener callListener) {
                        setCompressImage(context, images, callListener);
                    }
                });

        if (if_factory_cut) {
            pictureSelectionModel.setCropEngine(new ImageFileCropEngine());
        }

        // These calls come after isBmp(false) above and override it, so BMP and WebP end up
        // selectable. The served PictureSelector (v3.11.1) has no isHeic switch.
        pictureSelectionModel.isBmp(true)
                .isWebp(true);

        // GIFs are offered only when FileUtils.isImageOrGif accepts the given mimeTypes.
        pictureSelectionModel.isGif(FileUtils.isImageOrGif(mimeTypes));

        pictureSelectionModel.forResult(listener);
    }

    /**
     * Reports exactly one callback per compressed source through call, keyed by the source, with
     * the path to use or null.
     */
    public static <T> void setCompressImage(Context context, List<T> videos, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(videos)
                .ignoreBy(LUBAN_IMAGE_MAX_SIZE)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false keeps Luban from compressing the path. Example:
                        // "a/b.GIF" lowercases to "a/b.gif" and is excluded, as is an empty path.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.t(TAG).i("开始压缩");
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        Logger.t(TAG).i("压缩完成. source: " + source + ", compressFile: " + compressFile + ", call: " + call);
                        if (call != null) {
                            // A null compressed file is reported as a null result for that source,
                            // the same as the error path below.
                            if (compressFile == null) {
                                call.onCallback(source, null);
                            }
                            else {
                                // The extension test is case-insensitive, so "x.PNG" is passed
                                // through as is. A file such as "x.jpg" goes through getJpgImage,
                                // and its result arrives asynchronously through pathCallback.
                                if (FileUtils.getFileExtension(compressFile).toLowerCase().endsWith("png")) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                                else {
                                    GlideUtil.getJpgImage(context, compressFile.getAbsolutePath(), new GlideUtil.LoadImageCallback() {
                                        @Override
                                        public void pathCallback(String path) {
                                            call.onCallback(source, path);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        Logger.t(TAG).i("压缩出错. source: " + source + ", error: " + e.getMessage() + ", call: " + call);
                        // On failure the source is still answered, with null, so the caller is not
                        // left waiting for that item.
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
