/*
 * Mirrors reservation orders between the API, a JSON list cache and the store. It also loads
 * reservation tasks that arrive in the response meta. initialize dispatches the cached list, or an
 * empty one if the cache cannot be read. shouldReset seeds an empty cache file. processResource
 * persists and dispatches both orders and tasks, and onRemoteMissing clears the orders. onEvent
 * calls refreshFromRemote after orders are created or canceled and on every scroll event.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.ReservationEffect
import app.binding.Task
import app.schedule.ScheduledTask
import app.state.StoreSubscription
import app.store.ReservationOrderStore
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.TaskData
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory

object ReservationRemoteResource : ResourceHandler<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override var store: ListPresenter? = null
    override var subscription: StoreSubscription? = null
    override var scheduledTask: ScheduledTask? = null
    private val handler = Handler(Looper.getMainLooper())
    override val remoteResourceType: RemoteResourceType = RemoteResourceType.RESERVATION_ORDER

    /**
     * Re-read through store each time, so it is null until store, state and stores are all set.
     */
    private val reservationConfig: ReservationOrderStore? get() = store?.state?.stores?.reservation

    override fun needsRefresh(context: Context) = false
    override fun fetchLocalCopy(): Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing store or API yields an error Single instead of throwing.
        val api = store?.state?.api ?: return MiscUtils.failure("FespliApi isn't initialized")
        return api.reservationOrders.fetch()
    }

    override fun initialize(context: Context) {
        val config = reservationConfig ?: return
        // Any read or decode failure becomes an empty list, so LoadReservationOrders is dispatched
        // even when there is no usable cache.
        val cached = runCatching {
            val json = JsonFactory.create()
            val cachedText = context.readTextFile(config.prefixedKey("reservation_orders.json"))
            json.decodeFromString<List<ReservationOrder>>(cachedText)
        }.getOrDefault(emptyList())
        store?.dispatch(Action.LoadReservationOrders(cached))
    }
    /**
     * True only when the cache file was missing and has just been written with an empty list;
     * otherwise false.
     */
    override fun shouldReset(context: Context): Boolean {
        val config = reservationConfig
        var created = false
        if (config != null && !context.fileExists(config.prefixedKey("reservation_orders.json"))) {
            val data = emptyList<ReservationOrder>()
            val file = config.prefixedKey("reservation_orders.json")
            val json = JsonFactory.create()
            context.writeTextFile(file, json.encodeToString(data))
            created = true
        }
        return created
    }
    override fun hasRemoteChanges() = true
    override fun getDeviceLastModifiedAt(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.reservationOrders?.time

    override fun processResource(context: Context, resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing state fails the Single before anything is written or dispatched.
        val state = store?.state ?: return MiscUtils.failure("state isn't initialized")
        // If reservationConfig is null, the write below is skipped but the orders and tasks are
        // still dispatched.
        val updated = ReservationOrder.fromResource(resource)
        // The cache is written with the application context held by the state
        persistReservationOrders(state.context, updated)
        store?.dispatch(Action.LoadReservationOrders(updated))
        // Tasks come from meta, not from the included data. A missing meta or task list dispatches
        // an empty task list.
        val meta = resource.meta
        val included = meta?.tasks?.data
        val refreshedTasks = included?.map { data: TaskData -> Task(data) } ?: emptyList()
        store?.dispatch(Action.LoadReservationTasks(refreshedTasks))
        // The resource is returned unchanged so the surrounding chain can continue with it.
        return Single.just(resource)
    }

    /**
     * The cache is reset whenever config exists, whether or not state holds orders.
     */
    override fun onRemoteMissing(context: Context) {
        val config = reservationConfig
        val reset = emptyList<ReservationOrder>()
        if (config != null) {
            val file = config.prefixedKey("reservation_orders.json")
            val json = JsonFactory.create()
            context.writeTextFile(file, json.encodeToString(reset))
        }
        val current = store?.state?.reservationOrders
        // The empty load is dispatched only when the state currently has orders. A null or empty
        // list skips the dispatch, which avoids a redundant state update.
        if (!current.isNullOrEmpty()) {
            store?.dispatch(Action.LoadReservationOrders(reset))
        }
    }

    private fun persistReservationOrders(context: Context, orders: List<ReservationOrder>) {
        // Without config the orders are not persisted, and the caller's dispatch still happens.
        val config = reservationConfig ?: return
        val file = config.prefixedKey("reservation_orders.json")
        val json = JsonFactory.create()
        val encoded = json.encodeToString(orders)
        context.writeTextFile(file, encoded)
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Only the created and canceled order effects trigger a refresh, along with any Scrolled
        // event. Other reservation effects and all other events are ignored.
        when (event) {
            is AppEvent.Reservation -> when (event.reservation) {
                is ReservationEffect.ReservationOrdersCreatedEffect,
                is ReservationEffect.ReservationOrderCanceledEffect -> refreshFromRemote()
                else -> Unit
            }
            is AppEvent.Scrolled -> refreshFromRemote()
            else -> Unit
        }
    }
}
