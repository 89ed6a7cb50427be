/*
 * Each run posts a MainThreadDispatchRunnable to SyncLifecycleObserver.mainHandler, so refreshData
 * runs on that handler's thread, not the caller's.
 */
package app.sync;

import android.os.Handler;

import java.util.TimerTask;

public final class ScheduledPostTask extends TimerTask {

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Handler handler;
        handler = SyncLifecycleObserver.mainHandler;
        handler.post(new MainThreadDispatchRunnable());
    }
}
