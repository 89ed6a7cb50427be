/*
 * Mirrors merch orders between the remote API, a merch_orders.json file in the presenter's merch
 * order store, and the app state through LoadMerchOrders actions. initialize decodes the file and
 * dispatches the list, falling back to an empty list on any failure. storeResource builds
 * MerchOrder objects from a response's data plus the items and pickup dates in its included
 * records, then writes and dispatches them. onRemoteMissing and shouldReset write an empty list,
 * and onRemoteMissing also dispatches it. The presenter passed to setStore is the route to the
 * store, API, context and dispatcher, so without it file work and dispatches are skipped. Every
 * Resumed event triggers refreshFromRemote.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import core.failure
import disposables.Callbacks
import files.fileExists
import files.readTextFile
import files.writeTextFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import observers.CallbackObserver
import reactive.Single
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import unnamed.JsonFactory
import app.store.MerchOrderStore
import store.Dispatcher2
import store.Store

object MerchOrderSync : DeviceResourceSync {

    private val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.MERCH_ORDER
    var scheduler: Callbacks? = null
    var client: ListPresenter? = null
    var callbackChannel: Dispatcher2? = null

    /**
     * Null when no presenter is set or its state has no merch order store, and callers then skip
     * file access.
     */
    private fun findStorage(): MerchOrderStore? {
        return client?.state?.stores?.merchOrders
    }

    override fun fetchAllFromRemote(): Single<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        return super.fetchAllFromRemote()
    }

    override fun fetchLocalCopy(): Single<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Fetches through the presenter's API merch order service, or returns a failed Single with
        // this message when either is missing.
        return client?.state?.api?.merchOrders?.fetch() ?: failure("FespliApi isn't initialized")
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun getLastModifiedTime(): Long {
        return super.getLastModifiedTime()
    }

    override fun setLastSyncTime(lastSyncTime: Long) {
        super.setLastSyncTime(lastSyncTime)
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // A Resumed event starts the inherited remote refresh. Other events and the state argument
        // are ignored.
        when (event) {
            is AppEvent.Resumed -> refreshFromRemote()
            else -> Unit
        }
    }

    override fun initialize(context: Context) {
        val store = findStorage() ?: return
        // Any exception while reading or decoding yields an empty list, so LoadMerchOrders is
        // still dispatched whenever a store exists.
        val reservations = runCatching {
            val json = JsonFactory.json()
            val text = readTextFile(context, store.filePath("merch_orders.json"))
            json.decodeFromString<List<MerchOrder>>(text)
        }.getOrNull() ?: listOf()
        client?.dispatch(Action.LoadMerchOrders(reservations))
    }

    override fun onRemoteMissing(context: Context) {
        // Relies on the presenter's context, not the argument. With no presenter or context,
        // nothing is written or dispatched.
        val ctx = client?.state?.context ?: return
        val ls = listOf<MerchOrder>()
        findStorage()?.let {
            writeTextFile(ctx, it.filePath("merch_orders.json"), JsonFactory.json().encodeToString(ls))
        }
        client?.dispatch(Action.LoadMerchOrders(ls))
    }

    override fun stop() {
        super.stop()
    }

    override fun hasRemoteChanges(): Boolean {
        // Always reports changes, without comparing any timestamp.
        return true
    }

    override fun getRemoteTimestamp(meta: ResourceLastModifiedAt): Long? {
        return super.getRemoteTimestamp(meta)
    }

    override fun setStore(store: ListPresenter?) {
        client = store
    }

    override fun setObserver(observer: Store.Subscription2?) {
        callbackChannel = observer
    }

    override fun setSubscription(subscription: CallbackObserver?) {
        scheduler = subscription
    }

    override val store get() = client
    override val subscription get() = scheduler
    override val observer get() = callbackChannel

    /**
     * Uses the merchOrders entry of the device-wide last-modified record, and gives null when that
     * entry is absent.
     */
    override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
        return resourceLastModifiedAt.merchOrders?.time
    }

    override fun shouldReset(context: Context): Boolean {
        // Returns true only when the file was missing and has just been written holding an empty
        // JSON array. An existing file or a missing store gives false.
        findStorage()?.let { store ->
            if (!fileExists(context, store.filePath("merch_orders.json"))) {
                JsonFactory.json().encodeToString(listOf<MerchOrder>()).let { str ->
                    writeTextFile(context, store.filePath("merch_orders.json"), str)
                    return true
                }
            } else {
                return false
            }
        }
        return false
    }

    override fun setRemoteLastModifiedAt(timestamp: Long) {
        super.setRemoteLastModifiedAt(timestamp)
    }

    override fun refreshFromRemote() {
        super.refreshFromRemote()
    }

    override fun storeResource(context: Context, resource: Timestamped): Single<*> {
        // resource must be the APIResource produced by the merch order fetch. Any other type fails
        // this cast.
        val resp = resource as APIResource<*, *, *>
        @Suppress("UNCHECKED_CAST")
        val included = resp.relationships as List<ReservationIncludedData>? ?: listOf()
        // Items and pickup dates are parsed once from the shared included list, and the same two
        // lists are handed to every order's constructor.
        val items = MerchOrderItem.fromResponse(included)
        val pickupDates = PickupDate.fromResponse(included)
        @Suppress("UNCHECKED_CAST")
        val dataCast2 = resp.data as List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>
        // Produces one MerchOrder per data entry, in response order. This list is both saved and
        // dispatched.
        val data = dataCast2.map { MerchOrder(it, items, pickupDates) }
        findStorage()?.let {
            writeTextFile(context, it.filePath("merch_orders.json"), JsonFactory.json().encodeToString(data))
        }
        client?.dispatch(Action.LoadMerchOrders(data))
        // Returns the original response unchanged for the caller's chain.
        return Single.just(resource)
    }
}
