/*
 * Binder interface for sending a notification to another process by package name, id and tag.
 * Proxy writes the interface token, the three identifiers and the notification into a Parcel, then
 * transacts it one-way with no reply parcel. A 1 or 0 written before the notification tells the
 * reader whether a notification follows.
 */
package notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    /**
     * Replacing the dollar signs gives the dotted descriptor that both sides must match in the
     * interface token.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;

    abstract class Stub extends Binder implements NotificationSideChannel {
        public static final int TRANSACTION_notify;

        static {
            TRANSACTION_notify = 0;
        }

        public static final class Proxy implements NotificationSideChannel {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void notify(String packageName, int id, String tag,
                                     Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the remote side
                    // and no reply parcel is needed.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    // Recycled in finally, so the pooled Parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
