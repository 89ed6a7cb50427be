/*
 * Keeps ticket orders in step across the API, a JSON file and the store. The file path is
 * "ticket_orders.json" passed through prefixedKey of the TicketOrderStore found in the state of
 * the ListPresenter given to setStore. Until setStore runs, every file step is skipped. initialize
 * loads the file into the store, and shouldReset creates an empty file when none exists.
 * processResponse joins fetched orders with their included categories and items, then writes the
 * result to the file and dispatches it. onRemoteMissing empties both the file and the store.
 * hasRemoteChanges always returns true.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import callbacks.Callbacks
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderItem
import com.solbevia.fespli.model.TicketOrderableCategory
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import files.fileExists
import files.readTextFile
import files.writeTextFile
import handles.CallbackHandle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Dispatcher2
import redux.Store
import rx.Single
import app.store.TicketOrderStore
import unnamed.jsonSerializer

object TicketOrderResource : ResourceHandler<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {

    private var apiClient: ListPresenter? = null
    private var listener: Dispatcher2? = null
    private var cache: Callbacks? = null

    private val handler = Handler(Looper.getMainLooper())

    private val resourceType = RemoteResourceType.TICKET_ORDER

    override fun setStore(store: ListPresenter) {
        this.apiClient = store
    }

    override fun getStore(): ListPresenter? { return apiClient }
    override fun getObserver(): Dispatcher2? { return listener }
    override fun setObserver(c: Store.Subscriber) { listener = c }
    override fun getSubscription(): Callbacks? { return cache }
    override fun setSubscription(d: CallbackHandle) { cache = d }

    override fun getResourceType(): RemoteResourceType = resourceType

    /**
     * Null when no store is set or the state lacks a ticketOrderStore; callers then skip reading
     * and writing the file.
     */
    fun getStorageRoot(): TicketOrderStore? = apiClient?.state?.stores?.ticketOrderStore

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun fetchLocalCopy(): Single<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        // Any null link from apiClient through ticketOrders gives the failure instead of a fetch.
        return apiClient?.state?.api?.ticketOrders?.fetch()
            ?: MiscUtils.failure<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>>("FespliApi isn't initialized")
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Ticket orders don't react to app events.
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
    }

    override fun initialize(context: Context) {
        val store = getStorageRoot()
        if (store != null) {
            // runCatching covers both a failed read and a failed decode, so a missing or corrupt
            // file loads an empty list and leaves the file as it is.
            val l = runCatching {
                jsonSerializer.decodeFromString<List<TicketOrder>>(readTextFile(context, store.prefixedKey("ticket_orders.json")))
            }.getOrNull() ?: emptyList()
            apiClient?.dispatch(Action.LoadTicketOrders(l))
        }
    }

    override fun shouldReset(context: Context): Boolean {
        // True only when the file was missing and an empty list ("[]") was written; an existing
        // file is never touched.
        var resettedLocal = false
        val store = getStorageRoot()
        if (store != null && !fileExists(context, store.prefixedKey("ticket_orders.json"))) {
            val empty = emptyList<TicketOrder>()
            writeTextFile(context, store.prefixedKey("ticket_orders.json"), jsonSerializer.encodeToString(empty))
            resettedLocal = true
        }
        return resettedLocal
    }

    override fun refreshFromRemote() {
        super.refreshFromRemote()
    }

    override fun onRemoteMissing(context: Context) {
        val store = getStorageRoot()
        val empty = emptyList<TicketOrder>()
        if (store != null) {
            writeTextFile(context, store.prefixedKey("ticket_orders.json"), jsonSerializer.encodeToString(empty))
        }
        // The store is cleared even when there is no TicketOrderStore to write to.
        apiClient?.dispatch(Action.LoadTicketOrders(empty))
    }

    override fun getRemoteTimestamp(at: ResourceLastModifiedAt): Long? {
        return super.getRemoteTimestamp(at)
    }

    override fun getDeviceTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
        // Reads only the ticketOrders field; null when it is absent.
        return resourceLastModifiedAt.ticketOrders?.time
    }

    override fun getLastModifiedTime(): Long = super.getLastModifiedTime()

    override fun setLastSyncTime(now: Long) {
        super.setLastSyncTime(now)
    }

    override fun setRemoteLastModifiedAt(remoteLastModifiedAt: Long) {
        super.setRemoteLastModifiedAt(remoteLastModifiedAt)
    }

    override fun stop() { super.stop() }

    override fun hasRemoteChanges(): Boolean {
        return true
    }

    override fun fetchAllFromRemote(): Single<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        return super.fetchAllFromRemote()
    }

    override fun processResponse(context: Context, resource: APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>): Single<*> {
        // With no included data there are no categories, so every order is dropped below and an
        // empty list is saved.
        val included = resource.included.orEmpty()
        val ticketOrderableCategories = TicketOrderableCategory.fromIncludedList(included)
        val ticketOrderItems = TicketOrderItem.itemsFromIncluded(included)
        val orders = resource.data.mapNotNull { order ->
            val ticketOrderableCategory = ticketOrderableCategories
                .find {
                    // The relationship id is a string parsed with toIntOrNull; "12" matches
                    // categoryId 12, while a non-numeric id gives null and matches no numeric
                    // categoryId.
                    it.categoryId == order.relationships.ticketOrderableCategory.data.id.toIntOrNull()
                }
            // An order without a matching category becomes null and is left out by mapNotNull, so
            // it reaches neither the file nor the store.
            ticketOrderableCategory?.let { category ->
                val myTicketOrders = ticketOrderItems
                    .filter { item ->
                        order.relationships.ticketOrderItems.data.any {
                            it.id.toIntOrNull() == item.id
                        }
                    }
                TicketOrder.build(order, myTicketOrders, category)
            }
        }
        // The same filtered list goes to the file and then to the store; the resource itself is
        // returned unchanged.
        val store = getStorageRoot()
        if (store != null) {
            writeTextFile(
                context,
                store.prefixedKey("ticket_orders.json"),
                jsonSerializer.encodeToString(orders)
            )
        }
        apiClient?.dispatch(Action.LoadTicketOrders(orders))
        return Single.just(resource)
    }
}
