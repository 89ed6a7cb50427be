/*
 * Keeps the app's colors in step with the server. retrieveObservable fetches them through the
 * store's API, saveResource turns the response into Colors, persists it and dispatches LoadColors,
 * and remoteResourceModifiedAt gives the change time. Being a singleton, its store and other
 * fields are shared process-wide, and store must be set before either method can succeed.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object ColorUpdater : RemoteConfigurable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
  override val handler: Handler = Handler(Looper.getMainLooper())

  override var timer: Timer? = null

  override val resourceType: RemoteResourceType
    get() = RemoteResourceType.COLOR

  override var store: AppStore? = null

  override var disposable: Disposable? = null

  override var subscription: Subscription? = null

  /**
   * Returns epoch milliseconds, falling back to the current time when meta or lastModifiedAt is
   * absent.
   */
  override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>) =
      resource.meta?.lastModifiedAt?.time ?: Date().time

  override fun saveResource(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    // With no store, this yields an error Observable instead of throwing, and nothing is persisted
    // or dispatched.
    val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
    val colors = Colors(resource)
    state.stores.color.saveData(state.context, colors)
    store?.dispatch(AppAction.LoadColors(colors))
    // Emits the untouched response once it has been persisted and dispatched.
    return Observable.just(resource)
  }

  override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
    // The inner return exits before fetchColors runs when store, state or api is null.
    return (store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized")))
      .appApi.fetchColors("android")
  }
}
