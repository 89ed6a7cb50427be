/*
 * Watches completed captures and completes the CameraControlImpl's outstanding completer once a
 * capture arrives whose request tag holds that completer's hash code under the
 * "Camera2CameraControl" key.
 */
package app.payment;

import android.hardware.camera2.TotalCaptureResult;

import g0.h2_2;

import w.r_2;

public final class CaptureResultListener implements r_2.c_2 {
    public final CameraControlImpl cameraControl;

    public CaptureResultListener(CameraControlImpl cameraControlImpl) {
        this.cameraControl = cameraControlImpl;
    }

    @Override
    public final boolean a(TotalCaptureResult totalCaptureResult) {
        CameraControlImpl cameraControlImpl = this.cameraControl;
        j3.b_2.a_2<Void> completer = null;
        if (cameraControlImpl.completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof h2_2) {
                Integer key = (Integer) ((h2_2) tag).a.get("Camera2CameraControl");
                // The completer is detached from the control before it is completed, so a later
                // matching result cannot complete it a second time.
                if (key != null && key.equals(cameraControlImpl.completer.hashCode())) {
                    completer = cameraControlImpl.completer;
                    cameraControlImpl.completer = null;
                }
            }
        }
        if (completer != null) {
            completer.a(null);
        }
        // Returns false whether or not a match was found.
        return false;
    }
}
