/*
 * Fetches the notice list from the Fespli API and applies it locally, as the notice case of
 * RemoteConfigurable. A fetched resource gets a modification time from its meta. It is saved
 * through the notice store and then dispatched as LoadNotices, so the persisted copy and the app
 * state receive the same list. Each step needs the store to be set, or it ends in an error
 * Observable.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

/**
 * Update [Notice] with Fespli API
 */
object NoticeUpdater : RemoteConfigurable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.NOTICE

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Long =
            resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun saveResource(resource: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        // This fails before any save or dispatch, so a missing state leaves no partial update
        // behind.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val notices = Notice.fromAPIResponse(resource)
        // The data is saved before the dispatch, so the state is only updated once the notices are
        // stored.
        state.stores.notice.saveData(context, notices)
        store?.dispatch(AppAction.LoadNotices(notices))
        // Passes the untouched resource on to the rest of the chain.
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        // Without an API the error Observable is returned and no request is made.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.noticeApi.fetchNotices()
    }
}
