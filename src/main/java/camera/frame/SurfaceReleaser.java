/*
 * Callback that, once handed a surface request result, releases a Surface and then a
 * SurfaceTexture given to it at construction.
 */
package camera.frame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.tasks2.SurfaceRequest;

import h4.ResultConsumer;

public final class SurfaceReleaser implements ResultConsumer {
    public final Surface mSurface;
    public final SurfaceTexture mSurfaceTexture;

    public SurfaceReleaser(SurfaceTexture surfaceTexture, Surface surface) {
        mSurface = surface;
        mSurfaceTexture = surfaceTexture;
    }

    @Override
    public final void accept(Object result) {
        // Passing anything other than a SurfaceRequest.Result throws ClassCastException here,
        // before either object is released.
        SurfaceRequest.Result surfaceResult = (SurfaceRequest.Result) result;
        mSurface.release();
        mSurfaceTexture.release();
    }
}
