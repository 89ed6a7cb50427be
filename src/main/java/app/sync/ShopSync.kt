/*
 * Keeps shops and banners in step between the remote API, a shops.json file holding a ShopState,
 * and the app store. initialize decodes the file and dispatches LoadShops. If the file can't be
 * read, it uses storage.loadShopState instead, and shouldReset also seeds a missing file from that
 * method. saveRemoteResource derives shops and banners from a fetched resource, writes them
 * together as one ShopState and dispatches them. onRemoteMissing writes and dispatches empty
 * lists. Storage and the API both come from the store's state, so the store must be set first.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.failure
import app.ui2.ListPresenter
import app.redux.Store
import app.redux.Subscription
import app.store.ShopStore
import app.api2.Action
import app.ui.AppAction.LoadShops
import app.api2.AppState
import app.util.fileExists
import app.util.readFile
import app.util.writeFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopState
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.Single
import jsonFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object ShopSync : NoticeResourceSource {
    private val handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType =
            RemoteResourceType.SHOP
    override var store: Store<AppState>? = null
    override var eventListener: Subscription? = null
    override var apiService: ListPresenter? = null
    private val storage: ShopStore?
        get() = store?.state?.stores?.shops

    /**
     * Gives a failed Single when the store or its api is null; otherwise it delegates to the API's
     * shops fetch.
     */
    override fun fetchLocalCopy(): Single<APIResource<List<ShopData>, Nothing, MerchMeta>> =
            (store?.state?.api ?: return failure("FespliApi isn't initialized"))
                    .shops.fetch()

    override fun isStale(context: Context): Boolean = false

    /**
     * The file gets an empty ShopState, and both lists in the store are emptied even when storage
     * is null.
     */
    override fun onRemoteMissing(context: Context) {
        val storage = storage
        if (storage != null) {
            val shopState = ShopState(emptyList(), emptyList())
            writeFile(context, storage.filePath("shops.json"),
                    jsonFormat().encodeToString<ShopState>(shopState))
        }
        // Store value in the ApplicationState
        store?.dispatch(LoadShops(emptyList(), emptyList()))
    }

    /**
     * A missing file is recreated from storage.loadShopState rather than emptied, and true is
     * returned; an existing file, or no storage, gives false.
     */
    override fun shouldReset(context: Context): Boolean {
        val storage = storage ?: return false
        if (!fileExists(context, storage.filePath("shops.json"))) {
            val shopState = storage.loadShopState(context)
            writeFile(context, storage.filePath("shops.json"),
                    jsonFormat().encodeToString<ShopState>(shopState))
            return true
        }
        return false
    }

    override fun initialize(context: Context) {
        val storage = storage ?: return
        // Loading local files to Store
        val shopState: ShopState = runCatching {
            val json = jsonFormat()
            json.decodeFromString<ShopState>(readFile(context, storage.filePath("shops.json")))
        }.getOrNull() ?: storage.loadShopState(context)
        store?.dispatch(LoadShops(shopState.shops, shopState.banners))
    }

    override fun onAction(action: Action, state: AppState) {
    }

    /**
     * Shops are shared rather than per user, unlike shop orders.
     */
    override fun isUserSpecific(): Boolean = false

    override fun lastModifiedAt(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
            resourceLastModifiedAt.shops?.time

    override fun saveRemoteResource(context: Context, resource: APIResource<List<ShopData>, Nothing, MerchMeta>): Single<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        // Fails before any parsing when there is no state, so neither the file nor the store
        // changes.
        if (store?.state == null) {
            return failure("state isn't initialized")
        }
        // Shops and banners come from the same resource and are saved as one ShopState, so the
        // file always holds a matching pair.
        val shops = Shop.from(resource)
        val banners = Banner.from(resource)
        val storage = storage
        if (storage != null) {
            val shopState = ShopState(shops, banners)
            writeFile(context, storage.filePath("shops.json"),
                    jsonFormat().encodeToString<ShopState>(shopState))
        }
        // Store value in the ApplicationState
        store?.dispatch(LoadShops(shops, banners))
        // The incoming resource is passed back unchanged.
        return Single.just(resource)
    }
}
