/*
 * Static helper that applies lockscreen visibility value 1 to the given notification channel.
 */
package app.sync;

import android.app.NotificationChannel;

public final class NotificationChannelConfigurator {
    public static void configureChannel(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(1);
    }
}
