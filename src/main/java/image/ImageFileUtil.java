package image;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the picker's result into the file paths that are uploaded.
 */
public final class ImageFileUtil {

    private ImageFileUtil() {
    }

    /**
     * The compressed file of each picked image when there is one, else its file on disk.
     */
    public static List<String> convertToImageFiles(List<LocalMedia> media) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia item : media) {
            paths.add(TextUtils.isEmpty(item.getCompressPath()) ? item.getRealPath() : item.getCompressPath());
        }
        return paths;
    }
}
