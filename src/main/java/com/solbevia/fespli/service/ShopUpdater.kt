/*
 * Applies the same remote-sync singleton pattern to shops. retrieveObservable fetches the shop
 * list, and saveResource builds both Shop and Banner models from that single response, saves them
 * together and dispatches them in one action. remoteResourceModifiedAt takes its timestamp from
 * MerchMeta. Unlike the order updater, this object adds no event handling of its own. store must
 * be set before either call, or each call returns an error observable.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object ShopUpdater : RemoteConfigurable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.SHOP
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var disposable: Disposable? = null

    override fun remoteResourceModifiedAt(resource: APIResource<List<ShopData>, Nothing, MerchMeta>): Long {
        // With no meta or no lastModifiedAt, this reports the current time in epoch milliseconds.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun saveResource(resource: APIResource<List<ShopData>, Nothing, MerchMeta>): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        // A missing store or state stops the save early with an error observable.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        val shops = Shop.fromCollectionResponse(resource)
        // Banners come from the same shops response, so a response without shops also yields no
        // shop-derived banners.
        val banners = Banner.fromShopsResponse(resource)
        state.stores.shop.saveData(context, shops, banners)
        // Dispatches only after saving, passing the same shop and banner lists to the state.
        store?.dispatch(AppAction.LoadShops(shops, banners))
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        // Any null link in the chain down to shopApi produces an error observable and no network
        // call.
        return store?.state?.api?.shopApi?.retrieveShops() ?: Observable.error(Exception("FespliApi isn't initialized"))
    }
}
