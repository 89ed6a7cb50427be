/*
 * Each run posts a new RefreshRunnable to LocationTracker.mainHandler, so the check runs on that
 * handler's thread.
 */
package app.sync;

import android.os.Handler;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Handler handler;
        handler = LocationTracker.mainHandler;
        handler.post(new RefreshRunnable());
    }
}
