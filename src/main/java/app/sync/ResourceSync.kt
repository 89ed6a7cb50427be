/*
 * Shared sync logic for one kind of user resource, keyed by resourceType. refresh chains
 * refreshFromServer with loadSyncedEntities. refreshFromServer runs TopicSubscribeTask, posts
 * entities only when there are any, and hands the response to EntitySyncTask. loadSyncedEntities
 * runs CacheWarmTask, fetches resources changed since lastUpdatedAt and merges them with
 * EntityMerger. SyncDefaults.resetWithState attaches a presenter; until then the timestamps read
 * 0, and refresh and checkPendingWait return early. stop releases the timer, worker, store
 * subscription and pending request.
 */
package app.sync

import android.content.Context
import android.os.Handler
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UpdateState
import app.callbacks.NeedsUpdateSuccess
import app.merge.EntityMerger
import app.store.Dispatcher2
import app.store.Store
import app.ui.tasks.CacheWarmTask
import app.ui.tasks.EventGateTask
import app.ui.tasks.TopicSubscribeTask
import app.ui2.ListPresenter
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.service.MyResourceType
import java.util.Date
import java.util.Timer
import java.util.TimerTask

interface ResourceSync<ResourceItem : Displayable, Resource : ItemListProvider<ResourceItem>, Entity : Availability2> : androidx.lifecycle.h0_2 {
    fun insertEntity(resourceItem: Entity)

    /**
     * 既存のEntityをupdateできるようにする
     */
    fun updateEntity(entity: Entity, resourceItem: Displayable)

    fun onSyncFailed()

    /**
     * DeviceRetrieved passes EventGateTask and NeedsUpdateSuccess to the chain, with an error
     * lambda that logs and calls onSyncFailed. UpdateMyResource refreshes only when its type
     * matches this sync's resourceType. afterEvent runs after every event, including ones no
     * branch handles.
     */
    fun onEvent(event: AppEvent, state: AppState) {
        if (event is AppEvent.DeviceRetrieved) {
            vh.a0_2.b(hl.a_2(EventGateTask(this, event)))
                .c(gl.d_2(NeedsUpdateSuccess(this)) {
                    nr.a_2.a("Failed to calc needs update")
                    onSyncFailed()
                })
        } else if (event is AppEvent.Activated) {
            initialize(state.context)
        } else if (event is AppEvent.Deactivated) {
            pendingRequest?.f()
            setDisposable(null)
        } else if (event is AppEvent.UpdateMyResource) {
            if (event.resourceType == resourceType) {
                refresh()
            }
        }

        this.afterEvent(event, state)
    }

    fun afterEvent(event: AppEvent, state: AppState)

    fun resetState()

    fun updateState(presenter: ListPresenter)

    fun fetchEntitiesSince(date: Date): yk.f_2<Resource>

    fun postEntities(entities: List<Entity>): yk.f_2<APIResponse>

    /**
     * 最終取得時刻
     */
    var lastRetrievedAt: Long
        get() = currentState?.appState?.sharedPreferences?.getLong("my_${resourceType.name}_last_retrieved_at", 0L) ?: 0L
        set(value) {
            // With no presenter the setter is skipped. The key embeds resourceType.name, for
            // example my_<name>_last_retrieved_at, so each resource type keeps its own timestamps.
            currentState?.appState?.sharedPreferences?.edit()?.putLong("my_${resourceType.name}_last_retrieved_at", value)?.apply()
        }

    /**
     * 最終更新時刻
     */
    var lastUpdatedAt: Long
        get() = currentState?.appState?.sharedPreferences?.getLong("my_${resourceType.name}_last_updated_at", 0L) ?: 0L
        set(value) {
            currentState?.appState?.sharedPreferences?.edit()?.putLong("my_${resourceType.name}_last_updated_at", value)?.apply()
        }

    val resourceType: MyResourceType
    val currentState: ListPresenter?

    val pendingRequest: al.b_2?
    fun setDisposable(disposable: gl.f_2<*>?)

    val isRunning: Boolean
    /**
     * Returns with no work while currentState is null. Otherwise it dispatches UpdatedMyResource
     * with the result triple, or with three empty lists on failure, so listeners get the action
     * either way.
     */
    fun refresh() {
        val presenter = this.currentState ?: return

        pendingRequest?.let { a2.o_2.c(it) }

        val remote = refreshFromServer(presenter.appState).k { loadSyncedEntities(presenter.appState) }

        val subscription = gl.f_2<Triple<List<Entity>, List<Entity>, List<Entity>>>({
            presenter.dispatch(Action.UpdatedMyResource(resourceType, it.first, it.second, it.third))
        }, {
            // TODO: より具体的なイベントを送ってより可能性のあるリトライを実施する
            nr.a_2.a("Failed to update my resource ${resourceType}: $it")
            presenter.dispatch(Action.UpdatedMyResource(resourceType, listOf(), listOf(), listOf()))
        }, el.a_2.c)
        remote.b(subscription)

        // Kept so that stop or a Deactivated event can later clear it through setDisposable(null).
        setDisposable(subscription)
    }

    /**
     * Date(lastUpdatedAt) is the epoch when nothing was stored yet. The lambdas pair the fetched
     * resources with the cached entities so that EntityMerger receives both.
     */
    fun loadSyncedEntities(state: AppState): yk.f_2<Triple<List<Entity>, List<Entity>, List<Entity>>> {
        return vh.a0_2.c(jl.c_2(CacheWarmTask(this)))
            .k { entities ->
                vh.a0_2.a(jl.o_2(fetchEntitiesSince(Date(lastUpdatedAt))) { Pair(it, entities) })
            }
            .k { (resourceItems, entities) ->
                vh.a0_2.c(jl.c_2(EntityMerger(resourceItems, entities, this)))
            }
    }

    fun needsUpdate(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Boolean {
        val modifiedAt = getResourceLastModifiedAt(resourceLastModifiedAt) ?: 0L

        // Example: a server value of 1700 against a lastUpdatedAt of 1500 gives true. A missing
        // value counts as 0, which gives false unless lastUpdatedAt is negative.
        return modifiedAt > lastUpdatedAt
    }

    fun refreshFromServer(state: AppState): yk.f_2<APIResponse> {
        return vh.a0_2.c(jl.c_2(TopicSubscribeTask(this)))
            .k { entities ->
                jl.o_2(vh.a0_2.a(fetchIfNeeded(entities))) { Pair(it, entities) }
            }
            .k { (response, entities) ->
                vh.a0_2.c(jl.c_2(EntitySyncTask(entities, this, response)))
            }
    }

    /**
     * For an empty list this returns APIResponse("ok") through yk.f_2.l instead of calling
     * postEntities, so the next step still gets a response.
     */
    fun fetchIfNeeded(entities: List<Entity>): yk.f_2<APIResponse> =
        if (entities.isEmpty()) {
            yk.f_2.l(APIResponse("ok"))
        } else {
            postEntities(entities)
        }

    object SyncDefaults {
        fun resetWithState(sync: ResourceSync<*, *, *>, presenter: ListPresenter) {
            sync.updateState(presenter)
            sync.resetState()
            sync.stop()
            // This runs after stop, so the old subscription is cleared before onEvent is
            // subscribed to the new presenter.
            sync.setSubscription(presenter.subscribe { sync.onEvent(it, presenter.appState) })
        }

        /**
         * Cancels any earlier timer and then calls refresh once after retryDelay milliseconds. The
         * call is posted to handler, so it does not run on the Timer's own thread.
         */
        fun <ResourceItem : Displayable, Resource : ItemListProvider<ResourceItem>, Entity : Availability2> ResourceSync<ResourceItem, Resource, Entity>.scheduleTimer() {
            timer?.cancel()
            timer?.purge()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                        refresh()
                    }
                }
            }, this.retryDelay)
        }

        fun <ResourceItem : Displayable, Resource : ItemListProvider<ResourceItem>, Entity : Availability2> ResourceSync<ResourceItem, Resource, Entity>.checkPendingWait() {
            val presenter = currentState ?: return
            val state = presenter.appState

            // 待機中のときだけ更新を要求する
            if (state.notifications.id.length > 0 && state.myResourceStates[resourceType] == UpdateState.WAIT) {
                presenter.dispatch(Action.RequestMyResourceUpdate(resourceType))
            }
        }
    }

    fun stop() {
        timer?.cancel()
        timer?.purge()
        // Set to null so that scheduleTimer later starts with a new Timer.
        timer = null

        worker?.cancel()

        setSubscription(null)

        pendingRequest?.f()
        setDisposable(null)
    }

    fun setSubscription(subscription: Store.Subscription2?)

    val entities: List<Entity>
    fun toEntity(resourceItem: Displayable): Entity

    fun getResourceLastModifiedAt(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long?

    var timer: Timer?
    val worker: Dispatcher2?
    val handler: Handler
    val retryDelay: Long

    fun initialize(context: Context)
    fun getEntitiesUpdatedSince(date: Date): List<Entity>
}
