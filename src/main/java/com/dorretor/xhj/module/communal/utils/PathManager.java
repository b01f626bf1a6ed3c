/*
 * Maps a file-type code to a cache subdirectory under FileUtils.IMAGE_CACHE_PATH, creating the
 * directory on demand, and produces timestamp-based file names. A single lazily created instance
 * serves getDir, while getFileRandomName is static and needs no instance.
 */
package com.dorretor.xhj.module.communal.utils;

import com.dorretor.framework.commonutils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *@note 文件存储路径管理，定义了一些常用文件类型的存储路径
 */
public class PathManager {
    private PathManager() {}
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;
    public static final int CRASHLOG = 4;
    /**
     * OTHER has no case in getDir, so like any unlisted code it resolves to the base /biBang/cache
     * directory.
     */
    public static final int OTHER = 5;

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and class
     * loading guarantees a single instance across threads.
     */
    private static class PathManagerHolder {
        private static final PathManager INSTANCE = new PathManager();
    }

    public static PathManager getInstance() {
        return PathManagerHolder.INSTANCE;
    }

    public String getDir(int fileType) {
        String dirPath = "/biBang/cache";
        switch (fileType) {
            case IMAGE:
                dirPath = "/biBang/cache/tempPic";
                break;
            case AUDIO:
                dirPath = "/biBang/cache/audio";
                break;
            case VIDEO:
                dirPath = "/biBang/cache/video";
                break;
            case CRASHLOG:
                dirPath = "/biBang/cache/crashLogDir";
                break;
            default:
                break;
        }

        // Example: VIDEO (3) gives the child path /biBang/cache/video, resolved against
        // FileUtils.IMAGE_CACHE_PATH.
        File dir = new File(FileUtils.IMAGE_CACHE_PATH, dirPath);

        // mkdirs also creates missing parents. When the path is already a regular file, nothing is
        // created, and that file's path is still returned because exists() is true.
        if (!dir.isFile()) {
            dir.mkdirs();
        }
        // Null when the directory could not be created, so callers must handle a null path.
        return dir.exists() ? dir.getAbsolutePath() : null;
    }

    public static String getFileRandomName() {
        // Gives a 17-digit timestamp to the millisecond, so two calls within the same millisecond
        // produce the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return dateFormat.format(new Date());
    }
}
