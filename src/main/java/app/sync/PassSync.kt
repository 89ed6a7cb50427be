/*
 * Keeps the user's passes in step across the remote API, a JSON file in the PassStore, and the app
 * store reached through the ListPresenter given to setStore. setStore must run first because every
 * store-backed member reads through that presenter. A fetch runs the optional bundle request and
 * then PassSyncStep. onResourceFetched turns the result into Pass models, rewrites the file and
 * dispatches LoadPasses, and initialize seeds the app store from that same file.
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
import app.api2.ReservationEffect
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.data.PassStore
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.service.RemoteResourceType
import files.fileExists
import files.readFile
import files.writeFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Store
import redux.Subscription
import serialization.appJson

object PassSync : ResourceHandler<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
  private var listener: al.b_2? = null
  private var observer: Subscription? = null
  private var api: ListPresenter? = null

  /**
   * Looked up through api on every access, so it is null until setStore has run and always follows
   * the presenter that was set last.
   */
  private val passStore: PassStore?
    get() = api?.state?.stores?.passes

  override fun hasRemoteChanges(): Boolean = true

  private val handler = Handler(Looper.getMainLooper())

  override val resourceType = RemoteResourceType.PASS

  // Sends the stored passes as a bundle first (when there are any), then fetches the pass list.
  override fun fetchFromRemote(): yk.f_2<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    // The presenter's state and its api client must both be present, or the outer elvis returns
    // the initialization failure. If stored passes exist, their ids go into one PassBundleParams
    // request mapped by PassBundleMapper; otherwise that request is skipped. In both branches,
    // PassSyncStep is handed to k.
    return api?.state?.let { state ->
      state.api?.let { api ->
        (if (state == null) {
          MiscUtils.failure("FespliApi isn't initialized")
        } else {
          val ids = state.stores.passes.load(state.context)
          if (ids.isNotEmpty()) {
            jl.o_2(api.passes.bundle(PassBundleParams(ids.map { it.id })), PassBundleMapper)
          } else yk.f_2.l(Unit)
        }).k(PassSyncStep(state, api))
      }
    } ?: MiscUtils.failure("FespliApi isn't initialized")
  }

  override fun onResourceFetched(
    context: Context,
    resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
  ): yk.f_2<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    // Returns the same resource it received, or a failure with nothing written or dispatched when
    // no state is available.
    api?.state?.let { state ->
      val model: List<Pass> = Pass.list(resource)
      passStore?.run {
        // The file is written before the dispatch, so a later initialize reads back the list the
        // app store received.
        writeFile(state.context, pathOf(fileName), appJson().encodeToString(model))
      }
      api?.dispatch(AppAction.LoadPasses(model))
      return yk.f_2.l(resource)
    }
    return MiscUtils.failure("state isn't initialized")
  }

  override fun getLastModifiedAt(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
    resourceLastModifiedAt.passes?.time

  /**
   * True only when the stored list holds at least one pass, and false when no store is set.
   */
  override fun needsRefresh(context: Context) = passStore?.load(context)?.isNotEmpty() ?: false

  override fun onRemoteMissing(context: Context) {
    // Writes through the context of the presenter's state rather than the context parameter, and
    // does nothing when that state or context is absent.
    api?.state?.context?.let { stateContext ->
      val updatedPasses = listOf<Pass>()
      passStore?.let {
        writeFile(stateContext, it.pathOf(it.fileName), appJson().encodeToString(updatedPasses))
      }
      // Only notify the store when it still holds passes.
      if (api?.state?.passes?.isNotEmpty() == true) {
        api?.dispatch(AppAction.LoadPasses(updatedPasses))
      }
    }
  }

  // Creates an empty pass file when none exists yet.
  override fun shouldReset(context: Context): Boolean =
    passStore?.run {
      // Returns true only when the file was missing and has just been written with an empty list.
      if (!fileExists(context, pathOf(fileName))) {
        writeFile(context, pathOf(fileName), appJson().encodeToString(listOf<Pass>()))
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

  override fun handleEvent2(event: AppEvent, state: AppState) {
    // Logout, scroll and confirmation events each call refreshFromRemote, as do reservation
    // effects that create or cancel orders; every other event and effect is ignored.
    when (event) {
      is AppEvent.LoggedOut, is AppEvent.Scrolled, is AppEvent.Confirmed -> refreshFromRemote()
      is AppEvent.Reservation2 -> {
        when (event.reservation) {
          is ReservationEffect.ReservationOrdersCreatedEffect, is ReservationEffect.ReservationOrderCanceledEffect -> {
            refreshFromRemote()
          }
          else -> { }
        }
      }
      else -> { }
    }
  }

  override fun initialize(context: Context) {
    passStore?.let {
      // A missing, unreadable or malformed file yields an empty list instead of an exception, so
      // LoadPasses is dispatched whenever a pass store exists.
      val value = runCatching {
        val json = appJson()
        json.decodeFromString<List<Pass>>(readFile(context, it.pathOf(it.fileName)))
      }.getOrNull() ?: listOf()
      api?.dispatch(AppAction.LoadPasses(value))
    }
  }
}
