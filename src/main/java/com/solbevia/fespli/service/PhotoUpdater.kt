/*
 * Keeps photos, albums and banners in step with the server. retrieveObservable first registers any
 * stored album reference numbers through createMyAlbum and then retrieves photos. saveResource
 * splits the response into photos, albums and banners, where albums and banners come from meta,
 * persists all three and dispatches LoadPhotos. Sign-in, sign-out and RetrievePhotos events
 * request a refresh. store must be set first, or both pipelines emit an error.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.MyAlbumParams
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object PhotoUpdater : RemoteConfigurable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
    override val resourceType = RemoteResourceType.PHOTO
    override var subscription: Subscription? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())

    override var store: AppStore? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun resourceModified(resource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): Boolean = super.resourceModified(resource)

    override fun remoteResourceModifiedAt(resource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): Long {
        // When meta or its timestamp is absent, the current time is used, so the response is
        // reported as modified now.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        val photos = Photo.fromCollectionResponse(resource)
        // Missing meta, albums or data gives an empty list, so photos are still saved with no
        // albums or banners.
        val albums = resource.meta?.albums?.data?.map { Album(it) }
                ?: listOf<Album>()
        val banners = resource.meta?.banners?.data?.map { Banner(it) }
                ?: listOf<Banner>()
        state.stores.photo.saveData(context, photos, albums, banners)
        // exclusiveAlbumAvailable defaults to false when meta or the flag is null.
        store?.dispatch(AppAction.LoadPhotos(photos, albums, banners, resource.meta?.exclusiveAlbumAvailable ?: false))

        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // A null photo store is treated like an empty list of reference numbers.
        val albumRefNumbers = store?.state?.stores?.photo?.albumRefNumbers
                ?: listOf<String>()
        // With no reference numbers, createMyAlbum is skipped and photos are retrieved directly.
        return if (albumRefNumbers.isEmpty()) {
            api.photoApi.retrievePhotos()
        } else {
            // The createMyAlbum response is discarded. Retrieval starts only after it emits, so a
            // failure there skips retrieval.
            api.photoApi.createMyAlbum(MyAlbumParams(albumRefNumbers)).flatMap {
                api.photoApi.retrievePhotos()
            }
        }
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.SignedIn -> {
                update(true)
            }
            is AppEvent.SignedOut -> {
                update(true)
            }
            is AppEvent.RetrievePhotos -> {
                update(true)
            }
            else -> {}
        }
    }
}
