/*
 * Runs a camera preview on this SurfaceView and saves one still photo as a JPEG in the app's cache
 * directory, reporting its path to a CameraListener. The constructor opens the front camera and
 * registers for surface callbacks. surfaceCreated and surfaceChanged start or restart the preview
 * once the surface is valid, and surfaceDestroyed stops it. release closes the camera and leaves
 * the field null, and switchCamera releases the current camera before it opens the other one.
 */
package com.dorretor.xhj.module.category.smart.view.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the live picture of the front camera (the back one after switchCamera) and takes a photo
 * into the cache directory. Opening the camera throws when it is missing or in use.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null after release, or after a failed open in switchCamera; the preview methods check for
     * null first.
     */
    private Camera camera;
    /**
     * The facing constant also serves as the camera index passed to Camera.open and getCameraInfo.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraListener cameraListener;

    public CameraPreview(Context context) {
        super(context);
        camera = Camera.open(cameraId);
        getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void startPreview() {
        // This is reached from several callbacks, and it returns quietly until both a camera and a
        // valid surface exist.
        if (camera == null || getHolder().getSurface() == null || !getHolder().getSurface().isValid()) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // For a front sensor at 270 degrees the display turns (360 - 270) % 360 = 90; a back
            // sensor at 90 degrees uses 90 as is.
            Camera.getCameraInfo(cameraId, info);
            // the screen is upright: the front camera's picture is mirrored
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            // The display must be set before startPreview, or the frames have no surface to draw
            // on.
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void takePicture() {
        camera.takePicture(null, null, (data, cam) -> {
            // The millisecond timestamp gives each shot its own file name in the cache directory.
            File file = new File(getContext().getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
            String path = null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                // The path is set only after a full write, so when the write fails the listener
                // gets null.
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (cameraListener != null) {
                cameraListener.onCaptured(path);
            }
        });
    }

    public void switchCamera() {
        // The current camera is stopped and released before the other camera is opened.
        release();
        // Toggles between front and back; each call flips the id once.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera.open throws a RuntimeException when that camera is missing or busy, and the field
        // then stays null from the release.
        camera = Camera.open(cameraId);
        startPreview();
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            // The field is set to null after release, so later preview calls return at the null
            // check.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview restarts after a size or format change, so it picks up the changed surface.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only stops the preview; the camera stays open until release.
        stopPreview();
    }
}
