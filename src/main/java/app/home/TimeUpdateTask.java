/*
 * Periodic TimerTask that wraps a TimeView. TimerTask.run is called on the Timer's own thread, so
 * each run creates a fresh main-looper Handler and posts a DeferredAction built with that view.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;

import app.lineup.DeferredAction;

import com.solbevia.fespli.view.TimeView;

import java.util.TimerTask;

public final class TimeUpdateTask extends TimerTask {
    public static final int MESSAGE_TICK = 0;
    public final TimeView view;

    public TimeUpdateTask(TimeView timeView) {
        this.view = timeView;
    }

    @Override
    public final void run() {
        // Update the view on the main thread
        new Handler(Looper.getMainLooper()).post(new DeferredAction(1, this.view));
    }
}
