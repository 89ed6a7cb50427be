/*
 * Fills in the notification-specific steps of a RemoteConfigurable: how to fetch the notification
 * list, how to read its modification time and how to save it. retrieveObservable picks the
 * per-user endpoint when a user id is present. saveResource stores the converted items and then
 * loads them into the app store. Both methods return an error observable until store has been set.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object NotificationsUpdater : RemoteConfigurable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
    override var disposable: Disposable? = null
    override var store: AppStore? = null
    override var timer: Timer? = null
    override var subscription: Subscription? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.NOTIFICATION

    override fun remoteResourceModifiedAt(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Long {
        // When the meta has no timestamp, the current time is used, so the resource counts as
        // modified just now.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val items = Notification.fromAPIResponse(resource)
        // The items are persisted before they are dispatched, so the saved data matches what the
        // store loads.
        state.stores.notification.saveData(context, items)
        store?.dispatch(AppAction.LoadNotifications(items))
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // An empty user id falls back to the general notification list instead of the user's own.
        return if (state.user.id.isNotEmpty()) {
            api.notificationApi.fetchUserNotifications(state.user.id)
        } else {
            api.notificationApi.fetchNotifications()
        }
    }
}
