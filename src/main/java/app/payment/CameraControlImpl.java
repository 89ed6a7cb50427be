/*
 * Holds the capture-request options for a camera and tracks one outstanding completer that waits
 * for those options to take effect. updateCompleter swaps in a new completer. When the control is
 * active, it asks the camera to apply the options; otherwise it sets pendingUpdate so
 * CameraControlTask can apply them on activation. getSessionOptions builds an options snapshot
 * under the lock, tagged with the completer's hash code, so CaptureResultListener can match a
 * finished capture to it.
 */
package app.payment;

import app.tasks2.k_2;

import g0.s1_2;

import java.util.concurrent.Executor;

import w.n_2;
import w.r_2;

public final class CameraControlImpl {
    public boolean active = false;
    public final r_2 camera;
    public j3.b_2.a_2<Void> completer;
    public final CaptureResultListener captureResultListener;
    public final Executor executor;
    public final Object lock;
    public v.a_2.a_3 optionsBuilder;
    public boolean pendingUpdate;

    public CameraControlImpl(r_2 camera, i0.g_2 cameraExecutor) {
        this.pendingUpdate = false;
        this.lock = new Object();
        this.optionsBuilder = new v.a_2.a_3();
        this.captureResultListener = new CaptureResultListener(this);
        this.camera = camera;
        this.executor = cameraExecutor;
    }

    public final v.a_2 getSessionOptions() {
        v.a_2 captureRequestOptions;
        synchronized (this.lock) {
            j3.b_2.a_2<Void> completer = this.completer;
            if (completer != null) {
                this.optionsBuilder.a.O(v.a_2.L, completer.hashCode());
            }
            v.a_2.a_3 optionsBuilder = this.optionsBuilder;
            optionsBuilder.getClass();
            captureRequestOptions = new v.a_2(s1_2.K(optionsBuilder.a));
        }
        return captureRequestOptions;
    }

    public final void updateCompleter(j3.b_2.a_2<Void> completer) {
        this.pendingUpdate = true;
        j3.b_2.a_2<Void> completer2 = this.completer;
        if (completer2 == null) {
            completer2 = null;
        }
        this.completer = completer;
        if (this.active) {
            r_2 camera = this.camera;
            camera.getClass();
            camera.c.execute(new n_2(0, camera));
            this.pendingUpdate = false;
        }
        if (completer2 != null) {
            // The replaced completer is failed rather than dropped, so whoever awaited the older
            // options still gets an answer.
            completer2.b(new k_2("Camera2CameraControl was updated with new options."));
        }
    }
}
