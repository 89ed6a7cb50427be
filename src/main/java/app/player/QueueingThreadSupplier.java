/*
 * Each call to get returns a new, unstarted HandlerThread, named by ThreadNames.createThreadName
 * from the stored id and a fixed queueing prefix.
 */
package app.player;

import android.os.HandlerThread;

import app.base.Supplier;

public final class QueueingThreadSupplier implements Supplier {
    public final int id;

    public QueueingThreadSupplier(final int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        final int id = this.id;
        return new HandlerThread(ThreadNames.createThreadName(id, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
