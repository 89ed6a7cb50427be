/*
 * Fetches the home resource through the store's api, converts it to HomeItem values, saves them
 * through the home store and dispatches LoadHome with the same list. It follows the help updater's
 * structure, with a single list and no categories. The store must be set before any call.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object HomeUpdater : RemoteConfigurable<APIResource<
        List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>,
        List<HomeItemIncludedData>,
        APIResourceMeta>> {
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: AppStore? = null
    override var subscription: Subscription? = null

    override var timer: Timer? = null
    override var disposable: Disposable? = null

    override val resourceType: RemoteResourceType = RemoteResourceType.HOME

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
        // Without a store, state or api, the fetch becomes an error Observable rather than a
        // thrown exception.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.homeApi.retrieve()
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): Long {
        // Falls back to the current time, so a response lacking meta or lastModifiedAt is treated
        // as modified now.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val context = state.context

        val dataList = HomeItem.fromResponse(resource)
        // Saving comes before the dispatch, so the stored data and the dispatched action carry the
        // same list.
        state.stores.home.saveData(context, dataList)

        store?.dispatch(AppAction.LoadHome(dataList))

        // The resource is passed through unchanged, because the saving work has already run
        // synchronously before any subscription.
        return Observable.just(resource)
    }
}
