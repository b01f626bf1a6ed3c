package com.dorretor.xhj.module.category.smart.view.widget.camera;

/**
 * Told when the camera preview has taken a picture: the path of the saved JPEG, or null when it
 * could not be saved.
 */
public interface CameraListener {
    void onCaptured(String filePath);
}
