/*
 * Completes the picker's crop step without changing the image. It streams the bytes from the
 * source URI to the destination URI through the hosting fragment's content resolver. It then
 * reports the result to that fragment's onActivityResult under the given request code.
 */
package com.dorretor.framework.utils.picture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.CustomIntentKey;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop step: the picture is handed back as it is, copied to the destination
 * PictureSelector gave and reported as the crop's result.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        try (InputStream in = resolver.openInputStream(srcUri); OutputStream out = resolver.openOutputStream(destinationUri)) {
            // Copies in 8192-byte chunks, so a large picture is never held whole in memory; n is
            // the number of bytes the last read returned.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including a stream that cannot be opened, ends the crop as cancelled
            // with no data.
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        // The picker reads the location of the finished file from EXTRA_OUTPUT_URI in the result
        // intent.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, destinationUri));
    }
}
