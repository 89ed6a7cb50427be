/*
 * Keeps the app's drawables in step with the server. retrieveObservable asks the store's app API
 * for them with the fixed argument "android". saveResource wraps the response in Drawables,
 * persists it through the drawable store and dispatches LoadDrawables. As a singleton it shares
 * one store, timer, disposable and subscription across the process, and store must be set first.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Drawables
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object DrawableUpdater : RemoteConfigurable<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
  override val handler: Handler = Handler(Looper.getMainLooper())

  override var timer: Timer? = null

  override val resourceType: RemoteResourceType
    get() = RemoteResourceType.DRAWABLE

  override var store: AppStore? = null

  override var disposable: Disposable? = null

  override var subscription: Subscription? = null

  /**
   * Returns epoch milliseconds, or the current time when the response carries no lastModifiedAt.
   */
  override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>) =
      resource.meta?.lastModifiedAt?.time ?: Date().time

  override fun saveResource(resource: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    // Fails as an error Observable, not an exception, when store or its state is missing, leaving
    // storage untouched.
    val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
    val drawables = Drawables(resource)
    state.stores.drawable.saveData(state.context, drawables)
    store?.dispatch(AppAction.LoadDrawables(drawables))
    // The original response is passed on unchanged after saving.
    return Observable.just(resource)
  }

  override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    // Returns an error Observable without calling fetchDrawables if store, state or api is null.
    return (store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized")))
      .appApi.fetchDrawables("android")
  }
}
