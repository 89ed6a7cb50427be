/*
 * Runnable that calls SyncLifecycleObserver.INSTANCE.refreshData; ScheduledPostTask posts it to a
 * handler.
 */
package app.sync;

public final class MainThreadDispatchRunnable implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        SyncLifecycleObserver.INSTANCE.refreshData();
    }
}
