/*
 * Fetches the information list and its categories from the API, stores them locally and pushes
 * them into the app store. The object overrides the members that RemoteConfigurable declares.
 * retrieveObservable supplies the request, remoteResourceModifiedAt supplies the response's
 * modification time, and saveResource converts and persists the result. The shared store field
 * must be set first, because the fetch and save paths both read it and return an error Observable
 * while it is null. Lifecycle start and stop are passed straight to the RemoteConfigurable
 * defaults.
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
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object InformationUpdater :
    RemoteConfigurable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.INFORMATION
    /**
     * The handler is bound to the main looper, so any work posted through it runs on the UI
     * thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Time / Timer manager
     */
    override var timer: Timer? = null
    /**
     * It stays null until assigned from outside, and the fetch and save methods below fail fast
     * until then.
     */
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var subscription: Subscription? = null

    /**
     * These annotations only fire if the object is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
        // Each link in this safe-call chain may be null, and any null one yields an error
        // Observable instead of throwing.
        return store?.state?.api?.informationApi?.fetchInformation()
                ?: Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): Long {
        // If meta or lastModifiedAt is missing, the current time is used, so such a response
        // always counts as modified now.
        return (resource.meta?.lastModifiedAt?.time ?: Date().time)
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // Categories are built first because Information.fromAPIResponse needs them to link each
        // item to its category.
        val categories = InformationCategory.fromAPIResponse(resource)
        val infos = Information.fromAPIResponse(resource, categories)

        // The data is persisted before the dispatch, so the store never holds data that failed to
        // save.
        state.stores.information.saveData(context, infos, categories)
        store?.dispatch(AppAction.LoadInformation(infos, categories))
        // The original response is passed through unchanged so that later steps in the chain still
        // receive it.
        return Observable.just(resource)
    }

}
