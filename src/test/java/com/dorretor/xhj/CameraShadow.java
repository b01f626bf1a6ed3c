package com.dorretor.xhj;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the camera device, on the host (Robolectric): a photo taken is the picture the run
 * supplies, {@link #picture} (a test sets it) or else the file named by the system property
 * {@code xhj.camera.picture}; without either the photo is empty, as Robolectric's camera gives.
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    public static byte[] picture;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(picture(), camera);
    }

    private static byte[] picture() {
        String file = System.getProperty("xhj.camera.picture");
        try {
            return picture != null ? picture : file != null ? Files.readAllBytes(Paths.get(file)) : new byte[0];
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
