/*
 * Keeps congestion data in step with the server. retrieveObservable fetches the congestion
 * resource through the store's congestion API, and saveResource converts it with
 * Congestion.fromAPIResponse. It then writes the result to the congestions store and dispatches
 * LoadCongestions. remoteResourceModifiedAt reports when the resource last changed. All fields
 * live on a singleton, so every caller shares them, and store must be assigned before fetching or
 * saving can work.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object CongestionsUpdater : RemoteConfigurable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
  override val handler = Handler(Looper.getMainLooper())

  override var timer: Timer? = null

  override val resourceType: RemoteResourceType
    get() = RemoteResourceType.CONGESTION

  override var store: AppStore? = null

  override var disposable: Disposable? = null

  override var subscription: Subscription? = null

  /**
   * Yields lastModifiedAt in epoch milliseconds. A missing meta or timestamp falls back to now, so
   * that response looks freshly modified.
   */
  override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>) =
      resource.meta?.lastModifiedAt?.time ?: Date().time

  override fun saveResource(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
    // A null store or state turns into an error Observable, so no partial save or dispatch
    // happens.
    val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
    val congestion = Congestion.fromAPIResponse(resource)
    // Persisting comes before the dispatch, so the stored copy matches what the reducer receives.
    state.stores.congestions.saveData(state.context, congestion)
    store?.dispatch(AppAction.LoadCongestions(congestion))
    return Observable.just(resource)
  }

  override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
    // The early return inside the parentheses skips fetchCongestions entirely when the API is
    // unavailable.
    return (store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized")))
      .congestionApi.fetchCongestions()
  }
}
