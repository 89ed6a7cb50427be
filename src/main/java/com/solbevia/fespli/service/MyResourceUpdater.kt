/*
 * Keeps the local entities of one resource type in sync with a remote API, in both directions.
 * performUpdate first runs update, which pushes local entities changed since lastUpdatedAt, and
 * then retrieveMyResources, which pulls remote items changed since lastRetrievedAt and applies
 * them locally; the result is dispatched as AppAction.UpdatedMyResource. Both stamps are kept in
 * the store's shared preferences under resourceType. start must come first: it keeps the store,
 * subscribes to its events and observes the process lifecycle, so app start, login and
 * UpdateMyResource events can lead to a run; stop undoes all of this.
 */
package com.solbevia.fespli.service

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.data.getMyResourceLastRetrievedAt
import com.solbevia.fespli.data.getMyResourceLastUpdatedAt
import com.solbevia.fespli.data.setMyResourceLastRetrievedAt
import com.solbevia.fespli.data.setMyResourceLastUpdatedAt
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Implementers provide the database hooks (fetch, create, update, delete) and the API observables,
 * while the sync order, stamps, event handling and scheduling are defined here.
 */
interface MyResourceUpdater<ResourceItem: MyResourceItem, Resource: MyResource<ResourceItem>, Entity> : LifecycleObserver where Entity : MyEntity {

    var store: AppStore?

    var subscription: Subscription?

    val resourceType: MyResourceType

    val handler: Handler

    var timer: Timer?

    var delay: Long

    /**
     * Reads as 0 while there is no store, so the first push asks for changes since Date(0), and a
     * write without a store is dropped.
     */
    var lastUpdatedAt: Long
        get() {
            val preferences = this.store?.state?.sharedPreferences ?: return 0
            return preferences.getMyResourceLastUpdatedAt(resourceType)
        }
        set(value) {
            val preferences = this.store?.state?.sharedPreferences ?: return
            preferences.setMyResourceLastUpdatedAt(resourceType, value)
        }

    /**
     * Reads as 0 while there is no store, so the first pull asks for everything since Date(0), and
     * a write without a store is dropped.
     */
    var lastRetrievedAt: Long
        get() {
            val preferences = this.store?.state?.sharedPreferences ?: return 0
            return preferences.getMyResourceLastRetrievedAt(resourceType)
        }
        set(value) {
            val preferences = this.store?.state?.sharedPreferences ?: return
            preferences.setMyResourceLastRetrievedAt(resourceType, value)
        }

    /**
     * Disposed and cleared by stop.
     */
    var disposable: Disposable?

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        // Each time the process comes to the foreground, a sync is requested through the same
        // checks as after login.
        updateImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    /**
     * The pull is only subscribed after the push has emitted, so it never runs when the push
     * fails.
     */
    fun performUpdate() {
        val store = this.store ?: return
        this.update(store.state)
            .flatMap { this.retrieveMyResources(store.state) }
            .subscribe(
                { (added, removed) ->
                    store.dispatch(AppAction.UpdatedMyResource(this.resourceType, added, removed))
                },
                { e ->
                    Timber.d("Failed to update my resource ${this.resourceType}: $e")
                    // A failure in either step still dispatches UpdatedMyResource, with both lists
                    // empty.
                    store.dispatch(
                        AppAction.UpdatedMyResource(
                            this.resourceType,
                            emptyList(),
                            emptyList()
                        )
                    )
                }
            )
    }

    // Pulls remote changes since the last retrieval and applies them locally;
    // emits the deleted and the newly created entities.
    fun retrieveMyResources(state: AppState): Observable<Pair<List<Entity>, List<Entity>>> {
        // The local read runs on the db scheduler before the request is sent, so both lists
        // describe the same moment.
        // The stamp is taken before the request, so a remote change made while this run is
        // processed is fetched again by the next retrieval.
        val requestedAt = Date().time
        return Observable
            .create<List<Entity>> { subscriber ->
                subscriber.onNext(this.fetchEntities())
                subscriber.onComplete()
            }
            .forDb()
            .flatMap { entities ->
                this.retrieveObservable(Date(lastRetrievedAt))
                    .map { resource -> resource to entities }
                    .forApi()
            }
            .flatMap { (resource, entities) ->
                Observable.create<Pair<List<Entity>, List<Entity>>> { subscriber ->
                    val deleted = arrayListOf<Entity>()
                    val added = arrayListOf<Entity>()
                    resource.items.forEach { item ->
                        val entity = entities.find { it.entityId == item.resourceId }
                        // A deleted item with no local match is ignored, and an item that is not
                        // deleted with no match is created; if createMyEntity returns null,
                        // nothing is reported for it.
                        if (item.isDeleted) {
                            if (entity != null) {
                                deleteMyEntity(entity)
                                deleted.add(entity)
                            }
                        } else {
                            if (entity == null) {
                                createMyEntity(item)?.run { added.add(this) }
                            } else {
                                updateMyEntity(item)
                            }
                        }
                    }
                    // Saved only after every item has been applied, so an error while applying
                    // leaves the old stamp and the same window is fetched again.
                    lastRetrievedAt = requestedAt
                    subscriber.onNext(deleted to added)
                    subscriber.onComplete()
                }.forDb()
            }
    }

    /**
     * Returns every local entity; the pull compares remote items against this list.
     */
    fun fetchEntities(): List<Entity>

    fun createMyEntity(item: MyResourceItem): Entity?

    fun updateMyEntity(item: MyResourceItem)

    fun deleteMyEntity(entity: Entity)

    /**
     * Should emit the remote changes made after since.
     */
    fun retrieveObservable(since: Date): Observable<Resource>

    fun updateObservable(
        entities: List<Entity>
    ): Observable<APIResponse>

    /**
     * Returns the local entities changed after the given date, which the push sends.
     */
    fun fetchEntities(since: Date): List<Entity>

    fun updateMyResources(entities: List<Entity>): Observable<APIResponse> {
        // With no local changes there is no request: a synthetic "ok" keeps the chain going, so
        // lastUpdatedAt still advances.
        return if (entities.isEmpty()) {
            Observable.just(APIResponse("ok"))
        } else {
            this.updateObservable(entities)
        }
    }

    // Pushes local changes since the last update, then removes entities that are no longer liked.
    fun update(state: AppState): Observable<APIResponse> {
        // The stamp is the time the changes are read, so a change made while the push runs is newer
        // and goes with the next update.
        val readAt = Date().time
        return Observable
            .create<List<Entity>> { subscriber ->
                subscriber.onNext(this.fetchEntities(Date(lastUpdatedAt)))
                subscriber.onComplete()
            }
            .forDb()
            .flatMap { entities ->
                this.updateMyResources(entities)
                    .forApi()
                    .map { response -> response to entities }
            }
            .flatMap { (response, entities) ->
                Observable.create<APIResponse> { subscriber ->
                    entities.forEach { entity ->
                        if (!entity.isLiked) {
                            // Entities that are no longer liked are removed locally only after the
                            // push of the batch has succeeded.
                            deleteMyEntity(entity)
                        }
                    }
                    lastUpdatedAt = readAt
                    subscriber.onNext(response)
                    subscriber.onComplete()
                }.forDb()
            }
    }

    fun handleEvent(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.LoggedIn -> {
                updateImmediately()
            }
            is AppEvent.UpdateMyResource -> {
                // Each event carries a resource type, and only the updater with that type runs.
                if (event.resourceType == resourceType) {
                    this.performUpdate()
                }
            }
            else -> {}
        }
    }

    fun start(
        store: AppStore,
        interval: Long
    ) {
        this.store = store
        this.delay = interval
        // stop runs after store and delay are set, so it drops only the old timer, subscription
        // and observer, and calling start twice leaves a single subscription.
        stop()
        this.subscription = store.subscribe(this::handleEvent)

        // If the process is already started, the lifecycle delivers ON_START to the new observer,
        // so a sync can be requested right away.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
        subscription?.unsubscribe()
        subscription = null

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        disposable?.dispose()
        disposable = null
    }

    fun updateAfterWhile() {
        timer?.cancel()
        timer?.purge()
        // A cancelled Timer cannot be scheduled again, so a fresh one is made; calling again
        // before the delay passes replaces the pending run.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, and the post moves updateImmediately
                // onto the handler's thread.
                handler.post {
                    updateImmediately()
                }
            }
        }, this.delay)
    }

    fun updateImmediately() {
        val store = this.store ?: return
        // No sync is requested while the user has to log in.
        if (store.state.user.needLogin) {
            return
        }
        // A request is dispatched only while this type is in WAIT, so calls made in any other
        // state do nothing.
        if (store.state.myResourceStates[resourceType] == UpdaterState.WAIT) {
            store.dispatch(AppAction.UpdateMyResource(this.resourceType))
        }
    }
}
