/*
 * Mirrors the user's shop carts across the remote API, a shop_carts.json file in the
 * ShopCartStore, and the app store reached through the ListPresenter passed to setStore.
 * onResourceFetched rebuilds ShopCart models from the included data, rewrites the file and
 * dispatches LoadShopCarts. initialize seeds the app store from that file, and onRemoteMissing
 * empties both. Store-backed members do nothing until setStore has run.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import appstate.AppAction
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.ShopOrderable
import com.solbevia.fespli.service.RemoteResourceType
import files.fileExists
import files.readFile
import files.writeFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Store
import redux.Subscription
import serialization.appJson
import app.store.ShopCartStore

object ShopCartSync : ResourceHandler<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
  private var listener: al.b_2? = null
  private var observer: Subscription? = null
  private var api: ListPresenter? = null

  /**
   * Resolved through api on each access, so it is null before setStore.
   */
  private val cacheDir: ShopCartStore?
    get() = api?.state?.stores?.shopCarts

  private val handler = Handler(Looper.getMainLooper())

  override val resourceType = RemoteResourceType.SHOP_CART

  override fun fetchFromRemote(): yk.f_2<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    api?.state?.api?.let { return it.shopCarts.fetch() }
    return MiscUtils.failure("FespliApi isn't initialized")
  }

  override fun onResourceFetched(
    context: Context,
    resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
  ): yk.f_2<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    // Orderables are built first because cart items are linked to them. When the response has no
    // included data, every lookup list is empty.
    val data = resource.included ?: listOf()
    val shopOrderables = ShopOrderable.list(data)
    val shopCartItems = ShopCartItem.list(data, shopOrderables)
    val shops = Shop.list(data)
    // Carts for which ShopCart.model returns null are dropped instead of failing the whole
    // response.
    val shopCarts = resource.list.mapNotNull { data -> ShopCart.model(data, shopCartItems, shops) }
    cacheDir?.let {
      writeFile(context, it.filePath("shop_carts.json"), appJson().encodeToString(shopCarts))
    }
    api?.dispatch(AppAction.LoadShopCarts(shopCarts))
    // Unlike PassSync, this returns the resource even when no presenter is set; in that case
    // nothing is written or dispatched.
    return yk.f_2.l(resource)
  }

  override fun getLastModifiedAt(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
    resourceLastModifiedAt.shopCarts?.time

  override fun hasRemoteChanges(): Boolean = true

  override fun onRemoteMissing(context: Context) {
    val updatedCartItems = listOf<ShopCart>()
    cacheDir?.let {
      writeFile(context, it.filePath("shop_carts.json"), appJson().encodeToString(updatedCartItems))
    }
    // The empty list is dispatched unconditionally, whereas PassSync dispatches only when the app
    // store still holds passes.
    api?.dispatch(AppAction.LoadShopCarts(updatedCartItems))
  }

  /**
   * Always false, whatever the file holds.
   */
  override fun needsRefresh(context: Context) = false

  // Creates an empty cart file when none exists yet.
  override fun shouldReset(context: Context): Boolean =
    cacheDir?.run {
      // Returns true only when the file was missing and has just been created with an empty list.
      if (!fileExists(context, filePath("shop_carts.json"))) {
        writeFile(context, filePath("shop_carts.json"), appJson().encodeToString(listOf<ShopCart>()))
        true
      } else false
    } ?: false

  override fun setSubscription(it: Store.Subscription2) {
    observer = it
  }

  override fun getSubscription() = observer

  override fun setObserver(it: gl.f_2) {
    listener = it
  }

  override fun getObserver() = listener

  override fun setStore(it: ListPresenter) {
    api = it
  }

  override fun getStore() = api

  // Shop carts don't react to app events.
  override fun handleEvent2(event: AppEvent, state: AppState) {
  }

  override fun initialize(context: Context) {
    cacheDir?.let {
      // Any read or decode failure falls back to an empty list, so LoadShopCarts is dispatched
      // whenever a cart store exists.
      val value = runCatching {
        val json = appJson()
        json.decodeFromString<List<ShopCart>>(readFile(context, it.filePath("shop_carts.json")))
      }.getOrNull() ?: listOf()
      api?.dispatch(AppAction.LoadShopCarts(value))
    }
  }
}
