/*
 * Keeps the cart list in step between a JSON file, named through the carts store's prefixedKey,
 * and the app state held by the ListPresenter. Each path that changes carts (reset, initial load,
 * remote missing, parse of a fetched resource) writes the file and then dispatches
 * Action.LoadCarts with the same list. setStore must be called first; while the presenter is null,
 * every write and dispatch here is skipped and shouldReset returns false.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import appstate.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.Observable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import observer.CallbackObserver
import reactive.Callbacks
import redux.Dispatcher2
import redux.Store
import app.store.CartStore
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import unnamed.JsonProvider
import util.FileUtils

object CartRepository : ResourceHandler {
  override val resourceType = RemoteResourceType.CART

  private val uiThread = Handler(Looper.getMainLooper())

  private var apiClient: ListPresenter? = null
  private var store: Callbacks? = null
  private var listener: Dispatcher2? = null

  /**
   * Re-read on each access, so it follows the presenter setStore last stored; null if the
   * presenter, its state, stores or carts is null.
   */
  private val cartStorage: CartStore?
    get() = apiClient?.state?.stores?.carts

  /**
   * Returns true only when the carts file was missing and an empty list has just been written to
   * it; an existing file or a null store gives false and writes nothing.
   */
  override fun shouldReset(context: Context): Boolean {
    var result = false
    cartStorage?.let {
      if (!FileUtils.exists(context, it.prefixedKey("carts.json"))) {
        // create the file with an empty list
        val list = emptyList<Cart>()
        val path = it.prefixedKey("carts.json")
        val json = JsonProvider.json()
        FileUtils.write(context, path, json.encodeToString(list))
        result = true
      }
    }
    return result
  }

  override fun needsRefresh(context: Context): Boolean {
    return false
  }

  override fun initialize(context: Context) {
    cartStorage?.let {
      // a missing or unreadable file falls back to an empty list
      val carts = runCatching {
        val json = JsonProvider.json()
        json.decodeFromString<List<Cart>>(FileUtils.read(context, it.prefixedKey("carts.json")))
      }.getOrNull() ?: emptyList()

      apiClient?.dispatch(Action.LoadCarts(carts))
    }
  }

  override fun onRemoteMissing(context: Context) {
    val list = emptyList<Cart>()
    cartStorage?.let {
      val path = it.prefixedKey("carts.json")
      val json = JsonProvider.json()
      FileUtils.write(context, path, json.encodeToString(list))
    }
    // This dispatch sits outside the let, so a presenter whose carts store is null still gets an
    // empty list dispatched, though no file is written.
    apiClient?.dispatch(Action.LoadCarts(list))
  }

  override fun parseAndStore(
    context: Context,
    resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
  ): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    val includedShops = resource.included
    // Shops are built before cart items because CartItem.createList takes them; a null included
    // section becomes an empty list for all three builders.
    val shops = MerchOrderable.createList(includedShops ?: emptyList())
    val cartItems = CartItem.createList(includedShops ?: emptyList(), shops)
    val pickupDates = PickupDate.createList(includedShops ?: emptyList())

    // One Cart per data entry; every cart receives the same cartItems and pickupDates lists built
    // from the whole included section, with no per-cart filtering here.
    val carts = resource.data.map {
      Cart(
        data = it,
        cartItems = cartItems,
        pickupDates = pickupDates
      )
    }
    cartStorage?.let {
      val path = it.prefixedKey("carts.json")
      val json = JsonProvider.json()
      FileUtils.write(context, path, json.encodeToString(carts))
    }
    apiClient?.dispatch(Action.LoadCarts(carts))
    // The input resource is passed on unchanged; the built carts reach the rest of the app only
    // through the file and the dispatched action.
    return Observable.just(resource)
  }

  /**
   * Asks the app state's api for all shop carts; if the state, its api or shopCarts is null, it
   * returns the MiscUtils.failure observable with the not-initialized message instead.
   */
  override fun fetchLocalCopy(): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    val appState = apiClient?.state
    if (appState != null) {
      return appState.api?.shopCarts?.fetchAll()
        ?: MiscUtils.failure("FespliApi isn't initialized")
    } else {
      return MiscUtils.failure("FespliApi isn't initialized")
    }
  }

  override fun hasRemoteChanges() = true

  /**
   * Null when the modification times carry no cart entry.
   */
  override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt) =
    resourceLastModifiedAt.cart?.time

  override fun onEvent(event: AppEvent, state: AppState) {
    // Only a Paused event starts refreshFromRemote; the when has no else branch, so every other
    // event is ignored.
    when (event) {
      is AppEvent.Paused -> refreshFromRemote()
    }
  }

  override fun getStore() = apiClient

  override fun setStore(client: ListPresenter?) {
    apiClient = client
  }

  override fun getObserver() = listener

  override fun setObserver(subscription: Store.Subscription2?) {
    listener = subscription
  }

  override fun getSubscription() = store

  override fun setSubscription(observer: CallbackObserver?) {
    store = observer
  }
}
