/*
 * Fetches the Android localizable strings from the API, caches them and loads them into the app
 * store. The object plugs into RemoteConfigurable in the same way as the other updaters, through
 * the fetch, timestamp and save overrides. It adds a locale check in update: when the device
 * language no longer matches the locale of the saved strings, both stored timestamps for STRING
 * are zeroed before the shared update runs. The store field must be assigned before update,
 * retrieveObservable or saveResource can do anything, because update simply returns while it is
 * null.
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
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.data.setResourceLastModifiedAt
import com.solbevia.fespli.data.setResourceLastUpdatedAt
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Locale
import java.util.Timer

object LocalizableStringUpdater :
    RemoteConfigurable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.STRING
    /**
     * The handler posts onto the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Time / Timer manager
     */
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var subscription: Subscription? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun retrieveObservable(): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // The "android" argument selects the platform-specific string set, and a null link
        // anywhere in the chain produces an error Observable.
        return store?.state?.api?.appApi?.fetchStrings("android") ?: Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun update(force: Boolean) {
        val appStore = store ?: return
        // This is a language code only, such as "en", and holds no region.
        val lang = Locale.getDefault().language

        // For example, if strings were saved under "en" and the device is now set to "ja", then
        // "ja".contains("en") is false and the reset runs.
        if (!lang.contains(appStore.state.strings.locale)) {
            // strings is saved with different locale, need to fetch again
            appStore.state.sharedPreferences.setResourceLastModifiedAt(RemoteResourceType.STRING, 0L)
            // Both markers are cleared, not just one, so that neither value still reflects the old
            // locale.
            appStore.state.sharedPreferences.setResourceLastUpdatedAt(RemoteResourceType.STRING, 0L)
        }
        // The super call must come after the reset so that it reads the zeroed timestamps.
        super.update(force)
    }

    override fun remoteResourceModifiedAt(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Long {
        // A missing meta or lastModifiedAt falls back to the current time.
        return (resource.meta?.lastModifiedAt?.time ?: Date().time)
    }

    override fun saveResource(resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        // LocalizableStrings is constructed from the whole response rather than from a converter.
        val strings = LocalizableStrings(resource)
        state.stores.string.saveData(context, strings)

        // The dispatch follows the save, so the UI only sees strings that were written to local
        // storage.
        store?.dispatch(AppAction.LoadStrings(strings))
        return Observable.just(resource)
    }
}
