package com.dorretor.xhj.module.category.smart.view.widget.camera;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import image.ImageFileUtil;

/**
 * The picture helpers of the screens that pick or take photos: the image types offered and the
 * paths of the picked images.
 */
public class CameraUtils {
    /** The image suffixes the picker offers (turned into MIME types by FileUtils). */
    public static final String[] DEFAULT_IMAGE_SUFFIX = {".jpeg", ".jpg", ".png"};

    /**
     * The path of each picked image: its compressed file when there is one, else its file on disk.
     */
    public static List<String> getPictureSelectorPaths(List<LocalMedia> result) {
        return ImageFileUtil.convertToImageFiles(result);
    }
}
