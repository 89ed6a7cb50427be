/*
 * Registers the notification receiver on the application for the given filter, flagged as not
 * exported so other apps cannot send to it.
 */
package app.ui2;

import android.content.IntentFilter;

public final class ReceiverUtil {
    public static void register(MainApplication mainApplication, NotificationReceiver notificationReceiver, IntentFilter intentFilter) {
        // 4 = Context.RECEIVER_NOT_EXPORTED
        mainApplication.registerReceiver(notificationReceiver, intentFilter, 4);
    }
}
