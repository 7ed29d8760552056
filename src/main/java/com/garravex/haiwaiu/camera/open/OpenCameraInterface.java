/*
 * Contract for any strategy that opens an Android Camera and returns it.
 */
package com.garravex.haiwaiu.camera.open;

import android.hardware.Camera;

public interface OpenCameraInterface {

    public Camera open();

}
