/*
 * Fetches the help resource through the store's api, turns it into Help entries and root
 * HelpCategory values, saves them through the help store and dispatches them to the app store. The
 * store must be assigned before any call, since each override reads state through it and returns
 * an error Observable when it is missing. The reported modification time comes from the response
 * meta when it is present.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object HelpUpdater : RemoteConfigurable<APIResource<
        List<APIResourceData<HelpAttributes, HelpRelationships>>,
        List<APIResourceData<HelpCategoryAttributes, Nothing>>,
        APIResourceMeta>> {
    /**
     * Handler bound to the main looper, created once when the object is first accessed.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: AppStore? = null
    override var subscription: Subscription? = null

    override var timer: Timer? = null
    override var disposable: Disposable? = null

    override val resourceType: RemoteResourceType = RemoteResourceType.HELP

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        // A null store, state or api all give the same error Observable rather than an exception
        // thrown to the caller.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.helpApi.fetchHelps()
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Long {
        // If meta or lastModifiedAt is missing, this yields the current time, so such a response
        // always looks freshly modified.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val context = state.context

        // Categories are built first because Help.fromAPIResponse takes them as input alongside
        // the resource.
        val rootCategories = HelpCategory.fromAPIResponse(resource)
        val dataList = Help.fromAPIResponse(resource, rootCategories)
        // Saving and the dispatch below run as soon as saveResource is called, not when the
        // returned Observable is subscribed.
        state.stores.help.saveData(context, dataList, rootCategories)

        store?.dispatch(AppAction.LoadHelp(dataList, rootCategories))

        return Observable.just(resource)
    }
}
