/*
 * Each run posts a new d7.a_2 built with argument 1 to LocationTracker.mainHandler; INITIAL_STATE
 * is fixed at 0.
 */
package app.sync;

import java.util.TimerTask;

public final class ScheduledReloadTask extends TimerTask {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        LocationTracker.mainHandler.post(new d7.a_2(1));
    }
}
