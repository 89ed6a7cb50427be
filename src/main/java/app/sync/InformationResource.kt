/*
 * Keeps information items and their categories in sync between the remote API, an information.json
 * file under the information store's prefixed key, and the app store. A fetched resource is turned
 * into categories and then information, written to that file and dispatched as LoadInformation.
 * initialize reads the file back, falling back to the store's bundled default, and dispatches the
 * same action. shouldReset seeds a missing file from the default, and onRemoteMissing overwrites
 * it with empty lists. Every operation goes through the AppStore set by setAppStore, so that must
 * be called first; without it each returns early, returns false or yields a failure.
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
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.InformationState
import com.solbevia.fespli.service.RemoteResourceType
import core.AppStore
import core.failure
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Store
import redux.Subscriber
import app.store.InformationStore
import unnamed.JsonFactory
import util.fileExists
import util.readTextFile
import util.writeTextFile

object InformationResource : ResourceSync2<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing?>>, APIResourceMeta>, InformationStore> {
    private var store: AppStore? = null
    private var subscriber: Subscriber? = null
    private var disposable: al.b_2? = null

    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.INFORMATION

    private val handler: Handler =
        Handler(Looper.getMainLooper())

    /**
     * Yields a failure with the message when the store, state, api or information endpoint is
     * unreachable, so a sync attempted before setAppStore fails instead of throwing.
     */
    override fun fetchFromApi(): yk.f_2<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing?>>, APIResourceMeta>> =
        store?.state?.api?.information?.fetch() ?: "FespliApi isn't initialized".failure()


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

    /**
     * When the store or its state is null the whole block is skipped and the elvis branch returns
     * a failure instead of writing anything.
     */
    override fun storeResource(
        context: Context,
        resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing?>>, APIResourceMeta>
    ): yk.f_2<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing?>>, APIResourceMeta>> =
        store?.state?.let { state ->
            val categories = InformationCategory.from(resource)
            // Information.from takes the categories built on the line above, so categories must be
            // derived first.
            val informations = Information.from(resource, categories)
            // These assertions throw if the store registry or information store is missing, unlike
            // a missing state, which becomes a failure.
            val informationStore = state.stores!!.information!!
            val informationState = InformationState()
            informationState.information = informations
            informationState.categories = categories
            val path = informationStore.prefixedKey("information.json")
            val json = JsonFactory.json()
            // Written before the dispatch, so the file that initialize later reads already holds
            // what the store is about to show.
            context.writeTextFile(path, json.encodeToString(informationState))
            store?.dispatch(Action.LoadInformation(informations, categories))
            yk.f_2.l(resource)
        } ?: "state isn't initialized".failure()

    /**
     * Returns true only when the file is missing, after writing the default into it. An existing
     * file, even an unreadable one, gives false, and so does an unreachable information store.
     */
    override fun shouldReset(context: Context): Boolean {
        val informationStore = store?.state?.stores?.information ?: return false
        val path = informationStore.prefixedKey("information.json")
        return if (!context.fileExists(path)) {
            informationStore.loadDefault(context).also {
                context.writeTextFile(path, JsonFactory.json().encodeToString(it))
            }
            true
        } else {
            false
        }
    }

    /**
     * Always false, so this sync never asks for a refresh through this check.
     */
    override fun needsRefresh(context: Context) = false

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    /**
     * Returns without dispatching when the information store is unreachable; otherwise exactly one
     * LoadInformation is dispatched, from the file or the default.
     */
    override fun initialize(context: Context) {
        val informationStore = store?.state?.stores?.information ?: return
        // Fall back to the bundled copy when the saved file is missing or unreadable
        val informationState = runCatching {
            val json = JsonFactory.json()
            json.decodeFromString<InformationState>(context.readTextFile(informationStore.prefixedKey("information.json")))
        }.getOrNull() ?: informationStore.loadDefault(context)
        store?.dispatch(Action.LoadInformation(informationState.information, informationState.categories))
    }

    /**
     * Always false, so no remote changes are reported from here.
     */
    override fun hasRemoteChanges() = false

    /**
     * Saves empty information and categories rather than deleting the file, so a later initialize
     * decodes empty lists instead of falling back to the bundled default.
     */
    override fun onRemoteMissing(context: Context) {
        store?.let {
            it.state?.stores?.information?.let { informationStore ->
                InformationState().let { informationState ->
                    informationState.information = emptyList()
                    informationState.categories = emptyList()
                    context.writeTextFile(
                        informationStore.prefixedKey("information.json"),
                        JsonFactory.json().encodeToString(informationState)
                    )
                }
            }
        }
        // Dispatched whenever an AppStore is set, even if no information store was found above and
        // nothing was written.
        store?.dispatch(Action.LoadInformation(emptyList(), emptyList()))
    }

    /**
     * Null when the timestamps response carries no information entry.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.information?.time
}
