/*
 * Receives MediaCodec frame-rendered callbacks and passes each presentation timestamp on to a
 * VideoRenderer.FrameCallback. Which path it takes depends on the platform SDK level. Below 30,
 * the timestamp goes through the callback's Handler. From 30 on, handleFrameRendered is called
 * directly on the calling thread. The render time in nanoTime is not used.
 */
package app.player;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import app.callbacks.VideoRenderer;
import app.util.AppConstants;

public final class AsyncFrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final ThreadNames adapter;
    public final AsyncAdapterCallbacks.FrameListener callback;

    public AsyncFrameRenderedListener(final ThreadNames adapter, final AsyncAdapterCallbacks.FrameListener callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onFrameRendered(final MediaCodec mediaCodecAdapter, final long presentationTimeUs, final long nanoTime) {
        final ThreadNames adapter = this.adapter;
        final AsyncAdapterCallbacks.FrameListener callback = this.callback;
        // Null check: fails with NullPointerException if the listener was built with a null
        // adapter.
        adapter.getClass();
        // Throws ClassCastException unless the callback is a VideoRenderer.FrameCallback.
        final VideoRenderer.FrameCallback frameCallback = (VideoRenderer.FrameCallback) callback;
        if (AppConstants.SDK_INT < 30) {
            // Older releases post the timestamp, split into its high and low halves, to the front of the queue.
            final Handler handler = frameCallback.handler;
            // A Message carries only two ints, so the receiver must recombine them; for example
            // 4294967298 gives arg1 = 1 and arg2 = 2.
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
        } else {
            frameCallback.handleFrameRendered(presentationTimeUs);
        }
    }
}
