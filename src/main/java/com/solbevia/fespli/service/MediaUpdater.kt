/*
 * Keeps the app's media list in step with the remote media API. retrieveObservable fetches the
 * media, and saveResource converts it, saves it through the media store and dispatches it to the
 * app store. The store field must be assigned first, or both methods return an error Observable.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object MediaUpdater : RemoteConfigurable<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.MEDIA
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun resourceModified(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Boolean {
        return super.resourceModified(resource)
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Long {
        // When no modification time is present, the current time in milliseconds is returned.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val media = Media.fromAPIResponse(resource)
        // Unlike the map updater, saving and dispatching happen at once when saveResource is
        // called, not when the returned Observable is subscribed.
        state.stores.media.saveData(context, media)
        store?.dispatch(AppAction.LoadMedia(media))
        // The unchanged API resource is emitted once and then completes.
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        return store?.state?.api?.mediaApi?.fetchMedia() ?: Observable.error(Exception("FespliApi isn't initialized"))
    }
}
