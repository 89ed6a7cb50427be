/*
 * Runnable that carries a kind selector, a target and a flag, and picks one of two actions by
 * kind. Kind 0 switches a CameraControlImpl between active and inactive. Activation applies any
 * update recorded while the control was inactive, and deactivation fails and clears the
 * outstanding completer. Any other kind shows the soft keyboard for a View, preferring the window
 * insets controller when enabled is true and one is available.
 */
package app.payment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.tasks2.k_2;

import i4.u2_2;
import i4.w0_2;

import w.n_2;
import w.r_2;

public final class CameraControlTask implements Runnable {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public CameraControlTask(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (kind) {
            case 0:
                CameraControlImpl cameraControlImpl = (CameraControlImpl) target;
                // A call that repeats the current state does nothing, so the pending update is
                // applied, or the completer failed, at most once per transition.
                if (cameraControlImpl.active != enabled) {
                    cameraControlImpl.active = enabled;
                    if (enabled) {
                        if (cameraControlImpl.pendingUpdate) {
                            r_2 camera = cameraControlImpl.camera;
                            camera.getClass();
                            camera.c.execute(new n_2(0, camera));
                            cameraControlImpl.pendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    j3.b_2.a_2<Void> completer = cameraControlImpl.completer;
                    if (completer != null) {
                        completer.b(new k_2("The camera control has became inactive."));
                        cameraControlImpl.completer = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                View view = (View) target;
                if (enabled) {
                    u2_2 windowInsetsController = w0_2.l(view);
                    if (windowInsetsController != null) {
                        windowInsetsController.a.e();
                        return;
                    }
                }
                // Reached when enabled is false or no insets controller was found; the flag 1
                // passed to showSoftInput is InputMethodManager.SHOW_IMPLICIT.
                u3.a_2.e(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
