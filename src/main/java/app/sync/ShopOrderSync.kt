/*
 * Keeps shop orders in step between the remote API, a local shop_orders.json file and the app
 * store. initialize loads the file into the store. saveRemoteResource turns a fetched API resource
 * into ShopOrder models, writes them to the file and dispatches LoadShopOrders. onRemoteMissing
 * and shouldReset write an empty list instead. The store must be set before these calls, because
 * both the file location and the API come from its state; without it they return early, fail or
 * dispatch nothing. isStale is always false and onAction ignores every action.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.failure
import app.ui2.ListPresenter
import app.redux.Store
import app.redux.Subscription
import app.store.ShopOrderStore
import app.api2.Action
import app.ui.AppAction.LoadShopOrders
import app.api2.AppState
import app.util.fileExists
import app.util.readFile
import app.util.writeFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderItem
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.Single
import jsonFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object ShopOrderSync : ResourceHandler<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    private val handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.SHOP_ORDER
    override var store: Store<AppState>? = null
    override var eventListener: Subscription? = null
    override var apiService: ListPresenter? = null
    /**
     * Read again from the current state on each access, so it follows state replacements; null
     * when the store, state or stores are missing.
     */
    private val storage: ShopOrderStore?
        get() = store?.state?.stores?.shopOrders

    /**
     * Gives a failed Single when the store or its api is null; otherwise it delegates to the API's
     * shopOrders fetch.
     */
    override fun fetchLocalCopy(): Single<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> =
            (store?.state?.api ?: return failure("FespliApi isn't initialized"))
                    .shopOrders.fetch()

    override fun isStale(context: Context): Boolean = false

    /**
     * Writes an empty JSON list to the file and dispatches an empty list; the dispatch still
     * happens when storage is null, so the in-memory orders are cleared either way.
     */
    override fun onRemoteMissing(context: Context) {
        val storage = storage
        if (storage != null) {
            writeFile(context, storage.filePath("shop_orders.json"),
                    jsonFormat().encodeToString<List<ShopOrder>>(emptyList()))
        }
        store?.dispatch(LoadShopOrders(emptyList()))
    }

    /**
     * Only a missing file counts as a reset; it is then created with an empty list, so later calls
     * return false until the file disappears again.
     */
    override fun shouldReset(context: Context): Boolean {
        val storage = storage ?: return false
        if (!fileExists(context, storage.filePath("shop_orders.json"))) {
            writeFile(context, storage.filePath("shop_orders.json"),
                    jsonFormat().encodeToString<List<ShopOrder>>(emptyList()))
            return true
        }
        return false
    }

    override fun initialize(context: Context) {
        // With no storage nothing is dispatched, so the store keeps whatever orders it already
        // had.
        val storage = storage ?: return
        // A missing or unreadable local file falls back to an empty list
        val shopOrders: List<ShopOrder> = runCatching {
            val json = jsonFormat()
            json.decodeFromString<List<ShopOrder>>(
                    readFile(context, storage.filePath("shop_orders.json")))
        }.getOrNull() ?: emptyList()
        store?.dispatch(LoadShopOrders(shopOrders))
    }

    override fun onAction(action: Action, state: AppState) {
    }

    /**
     * Null when the device record carries no shop-order timestamp.
     */
    override fun deviceLastModifiedAt(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
            resourceLastModifiedAt.shopOrders?.time

    override fun isUserSpecific(): Boolean = true

    /**
     * Builds lookup tables of items and shops from the included data and resolves each order
     * against them. A null included list is treated as empty.
     */
    override fun saveRemoteResource(context: Context, resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Single<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val included = resource.included ?: emptyList()
        val shopOrderItemsById = ShopOrderItem.from(included)
        val shopsById = Shop.fromIncluded(included)
        val shopOrderData: List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>> = resource.data
        // Orders that ShopOrder.from returns null for are dropped; for example, 3 data entries
        // with one unresolvable give 2 stored orders.
        val shopOrders = shopOrderData
                .mapNotNull { ShopOrder.from(it, shopOrderItemsById, shopsById) }
        val storage = storage
        if (storage != null) {
            writeFile(context, storage.filePath("shop_orders.json"),
                    jsonFormat().encodeToString<List<ShopOrder>>(shopOrders))
        }
        store?.dispatch(LoadShopOrders(shopOrders))
        // The incoming resource is passed back unchanged; only the derived orders are persisted.
        return Single.just(resource)
    }
}
