/*
 * Runnable that calls LocationTracker.INSTANCE.checkPendingUpdate; RefreshTask posts it to a
 * handler.
 */
package app.sync;

public final class RefreshRunnable implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        LocationTracker.INSTANCE.checkPendingUpdate();
    }
}
