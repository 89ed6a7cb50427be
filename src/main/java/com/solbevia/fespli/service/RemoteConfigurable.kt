/*
 * Drives refresh of one remote resource type against the app store. start subscribes to store
 * events and runs performUpdate at once and on each interval, plus on process start. update
 * dispatches RetrieveRemoteResource only while the type's state is WAITING. handleEvent answers
 * that event with retrieve, which records timestamps and version in shared preferences, calls
 * saveResource only on change, then dispatches RetrievedRemoteResource.
 */
package com.solbevia.fespli.service

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.data.getResourceLastModifiedAt
import com.solbevia.fespli.data.getResourceLastUpdatedAt
import com.solbevia.fespli.data.getResourceVersion
import com.solbevia.fespli.data.setResourceLastModifiedAt
import com.solbevia.fespli.data.setResourceLastUpdatedAt
import com.solbevia.fespli.data.setResourceVersion
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.version
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * Handles state and its data related to remote resource, and performs periodic update.
 */
interface RemoteConfigurable<RemoteResource : Any> : LifecycleObserver {

  var store: AppStore?
  var subscription: Subscription?
  var timer: Timer?
  val handler: Handler
  val resourceType: RemoteResourceType
  /**
   * Time of the last fetch, stored per resource type; it reads 0 and writes are dropped while the
   * store is unset.
   */
  var lastUpdatedAt: Long
    get() = store?.state?.sharedPreferences?.getResourceLastUpdatedAt(resourceType) ?: 0L
    set(value) {
      store?.state?.sharedPreferences?.setResourceLastUpdatedAt(resourceType, value)
    }
  var lastModifiedAt: Long
    get() = store?.state?.sharedPreferences?.getResourceLastModifiedAt(resourceType) ?: 0L
    set(value) {
      store?.state?.sharedPreferences?.setResourceLastModifiedAt(resourceType, value)
    }
  var disposable: Disposable?

  fun remoteResourceModifiedAt(resource: RemoteResource): Long

  fun start(store: AppStore, interval: Long) {
    this.store = store
    // Clears any earlier timer, subscription and lifecycle observer, so a second start replaces
    // them rather than stacking.
    stop()
    this.subscription = store.subscribe(::handleEvent)
    this.timer = Timer()
    // Delay 0 runs the first check at once; each tick is posted to handler so performUpdate runs
    // on its looper, not the timer thread.
    timer?.schedule(object : TimerTask() {
      override fun run() {
        handler.post {
          performUpdate()
        }
      }
    }, 0L, interval)
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

  fun stop() {
    timer?.cancel()
    timer?.purge()
    timer = null
    subscription?.unsubscribe()
    subscription = null
    ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
  }

  fun update(force: Boolean) {
    val store = this.store ?: return
    // force skips only the needsUpdate check; a state other than WAITING still blocks the
    // dispatch.
    if (store.state.remoteResourceStates[resourceType] == RemoteResourceState.WAITING
      && (force || needsUpdate())) {
      store.dispatch(AppAction.RetrieveRemoteResource(resourceType))
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppStart() {
    performUpdate()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onAppStop() {
  }

  fun performUpdate() {
    update(false)
  }

  fun handleEvent(event: AppEvent, state: AppState) {
    when(event) {
      is AppEvent.LoggedIn -> {
        update(true)
      }
      is AppEvent.ActivityCreated -> {
        update(true)
      }
      is AppEvent.RetrieveRemoteResource -> {
        if (event.resourceType == resourceType) {
          retrieve()
            .forApi()
            .doFinally { store?.dispatch(AppAction.RetrievedRemoteResource(resourceType)) }
            .subscribe({
              Timber.d("Succeed in retrieving $resourceType")
            }, { e ->
              Timber.d("Fail to retrieve $resourceType: ${e.message}")
            })
        }
      }
      else -> {}
    }
  }

  fun handleNotificationEvent() {
    // Fetches directly, without the WAITING check or the completion dispatch.
    disposable = retrieve()
      .forApi()
      .subscribe({
        Timber.d("Successfully handle notification event: ${resourceType.name}")
      }, {e ->
        Timber.d("Failed to handle notification event: ${resourceType.name}: ${e.message}")
      })
  }

  fun needsUpdate(): Boolean {
    val now = Date().time
    // With lastUpdatedAt unset (0), any current time passes this check.
    return now - lastUpdatedAt > 60
  }

  fun retrieve(): Observable<RemoteResource> {
    val state = store?.state ?: return Observable.error(Exception("Store doesn't exist"))
    val version = store?.state?.context?.version()
    return retrieveObservable()
      .flatMap { resource ->
        state.sharedPreferences.setResourceLastUpdatedAt(resourceType, Date().time)
        val existingVersion = state.sharedPreferences.getResourceVersion(resourceType)
        // Example: stored 1000 and response 1500 calls saveResource; 1000 and 1000 with the same
        // version passes the resource through unsaved.
        if (!resourceModified(resource)
          && existingVersion == version) {
          Observable.just(resource)
        } else {
          saveResource(resource)
        }
      }
      .flatMap { resource ->
        state.sharedPreferences.setResourceVersion(resourceType, version)
        state.sharedPreferences.setResourceLastModifiedAt(resourceType, remoteResourceModifiedAt(resource))
        Observable.just(resource)
      }
  }

  fun retrieveObservable(): Observable<RemoteResource>
  fun saveResource(resource: RemoteResource): Observable<RemoteResource>
  /**
   * Strictly greater, so an equal timestamp counts as unchanged.
   */
  fun resourceModified(resource: RemoteResource) = remoteResourceModifiedAt(resource) > lastModifiedAt
}
