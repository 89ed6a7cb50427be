/*
 * Syncs the Android localizable strings the same way the information sync does. Fetched strings
 * are written to strings.json under the string store's prefixed key and dispatched as LoadStrings.
 * initialize restores them from that file or from the bundled default, and shouldReset seeds a
 * missing file from the default. Unlike the information sync, it overrides refreshFromRemote: when
 * the device language differs from the language code in state, it zeroes the STRING last-modified
 * and last-updated preferences before delegating. setAppStore must be called first, because every
 * operation reads that store and otherwise returns early or yields a failure.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.service.RemoteResourceType
import core.AppStore
import core.failure
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Store
import redux.Subscriber
import app.store.LocalizableStringStore
import storage.setLastModifiedAt
import storage.setLastUpdatedAt
import unnamed.JsonFactory
import util.fileExists
import util.readTextFile
import util.writeTextFile
import java.util.Locale

object StringsResource :
    ResourceSync2<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing?>, Nothing?, APIResourceMeta>, LocalizableStringStore> {
    private var store: AppStore? = null
    private var subscriber: Subscriber? = null
    private var disposable: al.b_2? = null

    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.STRING

    private val handler: Handler =
        Handler(Looper.getMainLooper())

    /**
     * Requests the strings for the "android" platform; when the api is unreachable it yields a
     * failure instead.
     */
    override fun fetchFromApi(): yk.f_2<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing?>, Nothing?, APIResourceMeta>> =
        store?.state?.api?.localizableStrings?.fetch("android") ?: "FespliApi isn't initialized".failure()


    override fun getAppStore(): AppStore? = store

    override fun setAppStore(value: AppStore?) {
        store = value
    }

    override fun getStoreSubscriber(): Subscriber? = subscriber

    override fun setStoreSubscriber(value: Store.StateSubscriber?) {
        subscriber = value
    }

    override fun getDisposable(): al.b_2? = disposable

    override fun setDisposable(value: gl.f_2<*>?) {
        disposable = value
    }

    override fun storeResource(
        context: Context,
        resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing?>, Nothing?, APIResourceMeta>
    ): yk.f_2<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing?>, Nothing?, APIResourceMeta>> =
        store?.state?.let { state ->
            val strings = LocalizableStrings(resource)
            // These assertions throw, rather than return a failure, if the store registry or
            // string store is missing.
            state.stores!!.localizableStrings!!.run {
                val path = prefixedKey("strings.json")
                val json = JsonFactory.json()
                context.writeTextFile(path, json.encodeToString(strings))
            }
            // Dispatched only after the file write, so the saved copy matches what the store
            // receives.
            store?.dispatch(Action.LoadStrings(strings))
            yk.f_2.l(resource)
        } ?: "state isn't initialized".failure()

    /**
     * True only when strings.json is missing, after writing the default into it. An existing file,
     * even a corrupt one, gives false.
     */
    override fun shouldReset(context: Context): Boolean {
        val stringStore = store?.state?.stores?.localizableStrings ?: return false
        val path = stringStore.prefixedKey("strings.json")
        return if (!context.fileExists(path)) {
            stringStore.loadDefault(context).also {
                context.writeTextFile(path, JsonFactory.json().encodeToString(it))
            }
            true
        } else {
            false
        }
    }

    /**
     * Always false, so no refresh is requested through this check.
     */
    override fun needsRefresh(context: Context) = false

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    /**
     * Returns without dispatching if the string store is unreachable; otherwise exactly one
     * LoadStrings is dispatched.
     */
    override fun initialize(context: Context) {
        val stringStore = store?.state?.stores?.localizableStrings ?: return
        // Fall back to the bundled copy when the saved file is missing or unreadable
        val strings = runCatching {
            val json = JsonFactory.json()
            json.decodeFromString<LocalizableStrings>(context.readTextFile(stringStore.prefixedKey("strings.json")))
        }.getOrNull() ?: stringStore.loadDefault(context)
        store?.dispatch(Action.LoadStrings(strings))
    }

    override fun hasRemoteChanges() = false

    /**
     * Writes an empty LocalizableStrings rather than deleting the file, so a later initialize
     * decodes it instead of falling back to the bundled default.
     */
    override fun onRemoteMissing(context: Context) {
        store?.run {
            state?.stores?.run {
                localizableStrings?.let { stringStore ->
                    LocalizableStrings("", emptyList()).let { strings ->
                        context.writeTextFile(
                            stringStore.prefixedKey("strings.json"),
                            JsonFactory.json().encodeToString(strings)
                        )
                    }
                }
            }
        }
        // Runs whenever an AppStore is set, even if no string store was found above and nothing
        // was written.
        store?.run {
            LocalizableStrings("", emptyList()).let {
                dispatch(Action.LoadStrings(it))
            }
        }
    }

    /**
     * Null when the timestamps response has no localizableStrings entry.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.localizableStrings?.time

    /**
     * Returns without refreshing when no AppStore is set.
     */
    override fun refreshFromRemote() {
        val appStore = store ?: return
        // For example, if the device language is "fr" and the state's language code is "en", both
        // STRING timestamps are set to 0 before the default refresh runs; if both are "en", they
        // are left unchanged.
        val language = Locale.getDefault().language
        // A language change invalidates the cached strings, so force a full reload
        if (language != appStore.state!!.language.code) {
            // Asserting state here throws if the store has no state yet.
            appStore.state!!.sharedPreferences.run {
                setLastModifiedAt(RemoteResourceType.STRING, 0L)
                setLastUpdatedAt(RemoteResourceType.STRING, 0L)
            }
        }
        // Delegates to the default refresh whether or not the timestamps were reset.
        super.refreshFromRemote()
    }
}
