/*
 * Implements the camera-opening contract by calling Camera.open() with no camera index.
 */
package com.garravex.haiwaiu.camera.open;

import android.hardware.Camera;

public final class DefaultOpenCameraInterface implements OpenCameraInterface {

    @Override
    public Camera open() {
        return Camera.open();
    }
}
