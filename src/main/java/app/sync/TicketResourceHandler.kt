/*
 * Keeps the ticket list in step between a tickets.json file under the ticket store, the
 * ListPresenter given to setStore, and the remote ticket API. The file path comes from storageDir,
 * which is derived from that presenter's state, so until setStore runs no file is read or written.
 * initialize, cacheResource and onRemoteMissing each end by dispatching Action.LoadTickets with
 * the list they read or wrote. fetchLocalCopy reports locally used tickets before reloading all of
 * them, and needsRefresh tells whether any such tickets are waiting.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.redux.Dispatcher2
import app.redux.Store.Subscription2
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import app.util.Callbacks
import app.util.CallbackObserver
import unnamed.JsonFactory
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.UseTicketBundleParams
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class TicketResourceHandler : ResourceHandler {

    private val handler = Handler(Looper.getMainLooper())
    private var dispatcher: Dispatcher2? = null
    private var callbacks: Callbacks? = null
    private var apiClient: ListPresenter? = null
    /**
     * Fixed to TICKET; getResourceType returns it.
     */
    private val resourceType = RemoteResourceType.TICKET

    /**
     * With no presenter, storageDir is null and the load is skipped. Any failure reading or
     * decoding the file yields an empty list, so a corrupt file still dispatches LoadTickets with
     * no tickets.
     */
    override fun initialize(context: Context) {
        val dir = storageDir
        if (dir != null) {
            val tickets = runCatching {
                JsonFactory.create().decodeFromString<List<Ticket>>(
                    context.readTextFile(dir.prefixedKey("tickets.json"))
                )
            }.getOrNull() ?: listOf()
            apiClient?.dispatch(Action.LoadTickets(tickets))
        }
    }

    override fun stop() {
        this.detachStore()
    }

    /**
     * Returns true and writes an empty JSON list only when the path is known and the file is
     * absent. With no store, or when the file already exists, it returns false and writes nothing.
     */
    override fun shouldReset(context: Context): Boolean {
        val file = storageDir?.prefixedKey("tickets.json")
        if (file != null && !context.fileExists(file)) {
            context.writeTextFile(
                file,
                JsonFactory.create().encodeToString<List<Ticket>>(listOf())
            )
            return true
        }
        return false
    }

    /**
     * Paired with getObserver; setSubscription and getSubscription pair the same way for the
     * callbacks field.
     */
    override fun setObserver(subscription: Subscription2?) {
        dispatcher = subscription
    }

    override fun setRemoteLastModifiedAt(timestamp: Long) {
        saveLastModifiedAt(timestamp)
    }

    override fun setLastCheckedAt(timestamp: Long) {
        saveLastCheckedAt(timestamp)
    }

    override fun getResourceType(): RemoteResourceType {
        return resourceType
    }

    /**
     * The empty list is dispatched whenever a presenter is set, even if no file path could be
     * derived and the file is left untouched.
     */
    override fun onRemoteMissing(context: Context) {
        val file = storageDir?.prefixedKey("tickets.json")
        val empty = listOf<Ticket>()
        if (file != null) {
            context.writeTextFile(file, JsonFactory.create().encodeToString(empty))
        }
        apiClient?.dispatch(Action.LoadTickets(empty))
    }

    /**
     * Gives epoch milliseconds of the ticket entry, or null when the device data has no ticket
     * timestamp.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
        return resourceLastModifiedAt.ticket?.time
    }

    override fun getResourceTimestamp(at: ResourceLastModifiedAt): Long? {
        return resourceTimestampOf(at)
    }

    override fun refreshFromRemote() {
        notifyIfWaiting()
    }

    /**
     * Only the two refresh events trigger notifyIfWaiting; the state argument is not used.
     */
    override fun onEvent(event: AppEvent, state: AppState) {
        if (event is AppEvent.RefreshTickets || event is AppEvent.RefreshResources) {
            notifyIfWaiting()
        }
    }

    override fun fetchAllFromRemote():
            yk.f_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        return fetchAndStore()
    }

    /**
     * Unconditionally true for tickets.
     */
    override fun hasRemoteChanges(): Boolean {
        return true
    }

    /**
     * Converts the resource to Ticket models and writes them to tickets.json before dispatching,
     * so the file and the presenter get the same list. It then returns the original resource
     * through yk.f_2.l.
     */
    override fun cacheResource(
        context: Context,
        resource: Timestamped
    ): yk.f_2<APIResource<*, *, *>> {
        val ticketResources =
            resource as APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>
        val tickets = Ticket.fromResource(ticketResources)
        val file = storageDir?.prefixedKey("tickets.json")
        if (file != null) {
            context.writeTextFile(file, JsonFactory.create().encodeToString<List<Ticket>>(tickets))
        }
        apiClient?.dispatch(Action.LoadTickets(tickets))
        return yk.f_2.l(ticketResources)
    }

    override fun getLastModifiedTime(): Long {
        return getStoredLastModifiedAt()
    }

    override fun fetchLocalCopy(): yk.f_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        // Both guards return a failure result rather than throwing when the presenter state or its
        // api is absent.
        val s = state ?: return MiscUtils.failure("FespliApi isn't initialized")
        val api = s.api ?: return MiscUtils.failure("FespliApi isn't initialized")
        val tickets = s.stores.tickets.loadUsedTickets(s.context)
        // Report used tickets (if any), then clear them locally and reload all tickets.
        val reported: yk.f_2<Unit> = if (tickets.isEmpty()) {
            // No used tickets means there is nothing to report, so the chain starts from a plain
            // Unit result.
            yk.f_2.l(Unit)
        } else {
            // With used ids 3 and 7 this sends UseTicketBundleParams(listOf(3, 7));
            // DiscardResource drops whatever resource comes back.
            jl.o_2(
                api.ticketApi.useBundle(
                    UseTicketBundleParams(tickets.map { ticket -> ticket.id })
                ),
                DiscardResource
            )
        }
        // Clearing the used tickets and calling fetchAll sit inside the lambda given to reported.k
        // rather than running here directly.
        return reported.k {
            s.stores.tickets.storeUsedTickets(s.context, listOf())
            api.ticketApi.fetchAll()
        }
    }

    override fun setStore(a2: ListPresenter?) {
        apiClient = a2
    }

    /**
     * True only when used tickets are stored locally awaiting a report; with no state it is false.
     */
    override fun needsRefresh(context: Context): Boolean {
        return (state?.stores?.tickets?.loadUsedTickets(context) ?: listOf()).isNotEmpty()
    }

    override fun handleEvent2(event: AppEvent, state: AppState) {
        this.onEvent(event, state)
    }

    override fun getStore(): ListPresenter? {
        return apiClient
    }

    override fun getSubscription(): Callbacks? {
        return callbacks
    }

    override fun getObserver(): Dispatcher2? {
        return dispatcher
    }

    override fun setSubscription(observer: CallbackObserver?) {
        callbacks = observer
    }

    /**
     * Null until setStore supplies a presenter; storageDir and fetchLocalCopy both depend on it.
     */
    private val state: AppState?
        get() = apiClient?.state as AppState?

    val storageDir get() = state?.stores?.tickets
}
