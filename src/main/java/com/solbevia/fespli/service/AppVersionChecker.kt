/*
 * Fetches the app record for platform "android" and passes it to the store as a CheckAppVersion
 * action. The scheduling and lifecycle handling come from the inherited RemoteConfigurable
 * members, which use the handler, timer, subscription, store and disposable held here. store must
 * be set before a fetch, since retrieveObservable otherwise emits an error. The version check
 * happens during retrieval, so saveResource only passes the resource on.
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
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.App
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object AppVersionChecker : RemoteConfigurable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.APP
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var timer: Timer? = null
    override var subscription: Subscription? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null

    override fun remoteResourceModifiedAt(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Long {
        // With no lastModifiedAt in meta, the current time in milliseconds is used instead.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun retrieveObservable(): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // The dispatch runs as a side effect for each emitted item, before saveResource sees it,
        // and map returns the resource unchanged.
        return api.appApi.fetchApp("android")
            .map {
                // Let the store compare the fetched app info with the running version
                store?.dispatch(AppAction.CheckAppVersion(App(it.data)))
                it
            }
    }

    override fun saveResource(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // Nothing is persisted for this resource.
        return Observable.just(resource)
    }

    /**
     * These overrides only forward to the inherited versions, so the lifecycle annotations can
     * route ON_START and ON_STOP to them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
