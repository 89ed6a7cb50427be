/*
 * Synchronises the merch catalogue the same way as a RemoteConfigurable singleton.
 * retrieveObservable fetches it through the store's API. saveResource takes items, banners and
 * categories from one response, bundles them into a MerchState, persists it and dispatches it.
 * While store is unset, both calls give an error Observable.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object MerchesUpdater: RemoteConfigurable<APIResource<List<MerchData>,Nothing, MerchMeta>> {
    override var store: AppStore?=null
    override val handler = Handler(Looper.getMainLooper())
    override var disposable:Disposable?=null
    override var timer:Timer?=null
    override var subscription: Subscription?=null
    override val resourceType= RemoteResourceType.MERCH

    override fun retrieveObservable(): Observable<APIResource<List<MerchData>,Nothing, MerchMeta>> {
        // A missing store, state or API becomes an error Observable rather than an exception.
        val api=store?.state?.api?:return Observable.error(Exception("FespliApi isn't initialized"))
        return api.merchApi.fetchMerches()
    }
    override fun remoteResourceModifiedAt(resource: APIResource<List<MerchData>, Nothing, MerchMeta>):Long{
        // Uses the current time when no lastModifiedAt is present.
        return resource.meta?.lastModifiedAt?.time?:Date().time
    }
    override fun saveResource(resource: APIResource<List<MerchData>,Nothing, MerchMeta>): Observable<APIResource<List<MerchData>,Nothing,MerchMeta>> {
        val state=store?.state
            ?:return Observable.error(Exception("state isn't initialized"))
        val context=state.context
        // All three model lists come from the same response, so the saved MerchState is built from
        // one snapshot.
        val merchItems = MerchItem.fromAPIResponse(resource)
        val banners = Banner.fromMerchesResponse(resource)
        val categories = MerchCategory.fromResponse(resource)
        val merchState = MerchState(merchItems, banners, categories)
        state.stores.merches.saveData(context, merchState)
        // The same MerchState that was just persisted is dispatched into app state.
        store?.dispatch(AppAction.LoadMerches(merchState))
        return Observable.just(resource)
    }
}
