/*
 * Keeps the user's rewards in step between a local rewards.json file, the app store's state and
 * the remote rewards API. Local reads and remote saves both end by dispatching LoadRewards, so
 * state mirrors whatever was last decoded or written. Pushing local changes is a chain: create
 * rewards for rallies that are completed but unrewarded, submit each stored reward through use,
 * empty used_rewards.json, then request the full list. setStore must run first, since every
 * store-dependent method returns early, returns an empty result or returns an error while no store
 * is held. The timestamp and lifecycle hooks delegate to ResourceStoreDefaults and
 * ResourceHandlerDefaults.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.RxErrors
import app.Store
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateRewardParams
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.RewardData
import com.solbevia.fespli.model.Achievement
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import network.ApiJson
import redux.BaseStore
import redux.StoreListener
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.store.RewardStore
import app.store.StoreKeys
import unnamed.JsonFactory
import app.ui3.ContextUtilsKt

object RewardResource : ResourceHandler {
  override val resourceType: RemoteResourceType = RemoteResourceType.REWARD
  var stateHolder: Store? = null
  var listener: StoreListener? = null
  var dispatcher: al.b_2? = null

  init {
    Handler(Looper.getMainLooper())
  }

  /**
   * Null while no store has been set.
   */
  val resourceStore: RewardStore?
    get() = (stateHolder?.state as AppState?)?.storage?.rewardStore

  override fun setStore(store: Store) {
    this.stateHolder = store
  }

  override fun setSubscription(subscription: gl.f_2) {
    this.dispatcher = subscription
  }

  override fun setObserver(observer: BaseStore.Subscriber) {
    this.listener = observer
  }

  override fun getStore(): Store? = stateHolder

  override fun getSubscription(): al.b_2? = dispatcher

  override fun getObserver(): StoreListener? = listener

  override fun initialize(context: Context) {
    // Without a store nothing is dispatched; a missing or undecodable file dispatches an empty
    // list.
    val store = resourceStore ?: return
    val rewards = runCatching {
      val json = JsonFactory.instance()
      val key = StoreKeys.prefixedKey(store, "rewards.json")
      json.decodeFromString<List<Reward>>(ContextUtilsKt.readFile(context, key))
    }.getOrNull() ?: emptyList()
    stateHolder?.dispatch(Action.LoadRewards(rewards))
  }

  // Rallies that are completed but whose reward has not been received yet.
  @JvmStatic
  fun getAvailableRewards(context: Context): List<Rally> {
    // Achievements come from the file, and a failed read or decode becomes an empty list rather
    // than an error.
    val state = stateHolder?.state as AppState? ?: return emptyList()
    val achievementStore = state.storage.achievementStore
    val achievements = runCatching {
      val mapper = JsonFactory.instance()
      val key = StoreKeys.prefixedKey(achievementStore, "achievements.json")
      val json = ContextUtilsKt.readFile(context, key)
      mapper.decodeFromString<List<Achievement>>(json)
    }.getOrNull() ?: emptyList()
    val unlocked = state.storage.achievementStore.load(context)
    // A rally stays in the result only if it is completed and no reward in state has a
    // rallyRewardId equal to its reward id; for example, a rally with reward id 7 is dropped once
    // a reward with rallyRewardId 7 is present.
    return state.rallies.value
      .filter { it.isCompleted(achievements, unlocked) }
      .filter { rally -> state.rewards.none { rally.reward.id == it.rallyRewardId } }
  }

  override fun hasPendingChanges(context: Context): Boolean {
    val rewards = resourceStore?.load(context) ?: emptyList()
    // Pending means either a rally still needs a reward created or the local reward store holds
    // rewards still to be submitted.
    return getAvailableRewards(context).isNotEmpty() || rewards.isNotEmpty()
  }

  /**
   * Returns true only when the file was missing and has just been created holding an empty list;
   * an existing file or no store gives false.
   */
  override fun shouldReset(context: Context): Boolean {
    val store = resourceStore
    if (store != null) {
      val key = StoreKeys.prefixedKey(store, "rewards.json")
      if (ContextUtilsKt.fileExists(context, key)) return false
      val empty = emptyList<Reward>()
      ContextUtilsKt.writeFile(
        context,
        key,
        JsonFactory.instance().encodeToString<List<Reward>>(empty)
      )
      return true
    }
    return false
  }

  override fun handleEvent(event: AppEvent, state: AppState) {
    ResourceHandlerDefaults.handleEvent(this, event, state)
  }

  /**
   * Always reports remote changes, so every sync pass treats rewards as changed.
   */
  override fun hasRemoteChanges(): Boolean = true

  override fun saveRemoteResource(context: Context, resource: Timestamped): yk.f_2<*> {
    val apiResource = resource as APIResource<List<RewardData>, Nothing?, APIResourceMeta?>
    // The remote list replaces both the file and the state outright, so local entries missing from
    // it are lost.
    val rewards = apiResource.data.map { data -> Reward(data) }
    val store = resourceStore
    if (store != null) {
      val key = StoreKeys.prefixedKey(store, "rewards.json")
      ContextUtilsKt.writeFile(
        context,
        key,
        JsonFactory.instance().encodeToString<List<Reward>>(rewards)
      )
    }
    stateHolder?.dispatch(Action.LoadRewards(rewards))
    return yk.f_2.l(apiResource)
  }

  override fun fetchLocalCopy(): yk.f_2<APIResource<List<RewardData>?, Nothing?, APIResourceMeta?>> {
    // Both state and api must be present, otherwise the result is an error carrying this message.
    val st = stateHolder?.state as AppState? ?: return RxErrors.error("FespliApi isn't initialized")
    val api = st.api ?: return RxErrors.error("FespliApi isn't initialized")

    // Creates rewards for completed rallies, then submits the locally stored rewards,
    // clears the used rewards file and loads the reward list.
    val claimedRewards = getAvailableRewards(st.context)
    // When no rally awaits a reward, no create request is issued.
    val obtain: yk.f_2<Unit> = if (claimedRewards.isEmpty()) {
      yk.f_2.l(Unit)
    } else {
      yk.f_2.u(claimedRewards.map {
        val data = CreateRewardParams(it.id)
        jl.q_2(jl.o_2(api.rewards.create(data)) { Unit }) { yk.f_2.l(Unit) }
      }) { Unit }
    }
    // Reads the store's state again instead of reusing st, and yields an error if state or api is
    // missing when this step runs.
    val obtain2 = obtain.k { _ ->
      val current = stateHolder?.state as AppState?
      val currentApi = current?.api
      if (current == null || currentApi == null) {
        RxErrors.error<Unit>("FespliApi isn't initialized")
      } else {
        val rewards = current.storage.rewardStore.load(current.context)
        // Each locally stored reward is submitted by id; with none stored, no use request is made.
        if (rewards.isEmpty()) yk.f_2.l(Unit) else yk.f_2.u(rewards.map { reward ->
          currentApi.rewards.use(reward.id)
        }) { Unit }
      }
    }
    // Encodes the empty list with ApiJson rather than JsonFactory, then makes the list request the
    // final result of the chain.
    return obtain2.k { _ ->
      val context = st.context
      val store = st.storage.rewardStore
      val usedRewards = emptyList<Reward>()
      val key = StoreKeys.prefixedKey(store, "used_rewards.json")
      ContextUtilsKt.writeFile(
        context,
        key,
        ApiJson.instance().encodeToString<List<Reward>>(usedRewards)
      )
      api.rewards.list()
    }
  }

  override fun fetchAllFromRemote(): yk.f_2<APIResource<List<RewardData>?, Nothing?, APIResourceMeta?>> {
    return ResourceStoreDefaults.fetchAndStore(this)
  }

  override fun onRemoteMissing(context: Context) {
    // The context parameter is unused; the context held in state is used instead.
    val st = stateHolder?.state as AppState? ?: return
    val context = st.context
    if (context != null) {
      val store = resourceStore
      if (store != null) {
        val key = StoreKeys.prefixedKey(store, "rewards.json")
        val empty = emptyList<Reward>()
        ContextUtilsKt.writeFile(
          context,
          key,
          JsonFactory.instance().encodeToString<List<Reward>>(empty)
        )
      }
      stateHolder?.dispatch(Action.LoadRewards(emptyList()))
    }
  }

  override fun getRemoteTimestamp(at: ResourceLastModifiedAt): Long? {
    return ResourceHandlerDefaults.getCurrentTime(at)
  }

  override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
    // Null when the device record carries no rewards date; otherwise the Date's epoch
    // milliseconds.
    val date = resourceLastModifiedAt.rewards
    return date?.time
  }

  override fun getLastModifiedAt(): Long {
    return ResourceStoreDefaults.getLastModifiedAt(this)
  }

  override fun setRemoteLastModifiedAt(at: Long) {
    ResourceStoreDefaults.saveLastModifiedAt(this, at)
  }

  override fun setLocalLastModifiedAt(at: Long) {
    ResourceStoreDefaults.saveLocalLastModifiedAt(this, at)
  }

  override fun onEvent(event: AppEvent, state: AppState) {
    // Only a disconnect triggers a notification; every other event is ignored.
    if (event is AppEvent.Disconnected) {
      ResourceStoreDefaults.notifyIfWaiting(this)
    }
  }

  override fun refreshFromRemote() {
    ResourceStoreDefaults.notifyIfWaiting(this)
  }

  override fun stop() {
    ResourceStoreDefaults.detachStore(this)
  }
}
