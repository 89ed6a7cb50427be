/*
 * Drives the user record through the app store and keeps the store's current location fresh. start
 * binds a store and delay, subscribes to store events, starts a repeating location timer and
 * observes the process lifecycle. Each time the app comes to the foreground, a login, update or
 * retrieve action is dispatched. Store events feed back in: login and user changes re-run that
 * dispatch, a location change schedules a delayed one, and a loaded map triggers a location fetch.
 * Timer callbacks are posted to the main-looper handler, so store dispatches and location requests
 * run on the main thread.
 */
package com.solbevia.fespli.service

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.data.userLastModifiedAt
import com.solbevia.fespli.data.userLastUpdatedAt
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.map.LocationSubscriber
import com.solbevia.fespli.map.LocationSubscriberListener
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import java.util.Timer
import java.util.TimerTask

object UserUpdater: LifecycleObserver, LocationSubscriberListener {
    private var delay = 0L
    private var store: AppStore? = null
    private var subscription: Subscription? = null
    private var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var locationTimer: Timer? = null
    private var locationSubscriber: LocationSubscriber? = null

    fun start(store: AppStore, delay: Long) {
        this.store = store
        this.delay = delay

        // stop runs after store and delay are assigned, so they survive while the previous
        // subscription, timers and location subscriber are torn down; a repeated start does not
        // stack subscriptions.
        stop()
        subscription = store.subscribe(::handleEvent)
        // Refresh the current location every 10 minutes on the main thread
        locationTimer = Timer()
        locationTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post { fetchLocationIfNeeded() }
            }
        }, 10 * 60 * 1000, 10 * 60 * 1000)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        updateImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    private fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null

        locationTimer?.cancel()
        locationTimer?.purge()
        locationTimer = null

        subscription?.unsubscribe()
        subscription = null

        locationSubscriber?.removeLocationUpdates()
        locationSubscriber = null
    }

    /**
     * Cancelling the pending timer first means a burst of location changes leads to one dispatch,
     * delay ms after the last change; with delay 5000, changes at 0 s and 3 s give a single
     * dispatch at 8 s.
     */
    private fun updateAfterWhile() {
        timer?.cancel()
        timer?.purge()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post { updateImmediately() }
            }
        }, delay)
    }

    fun updateImmediately() {
        val store = store ?: return
        // Any state other than WAIT makes this a no-op, so triggers that arrive in that state are
        // dropped rather than queued.
        if (store.state.userUpdateState != UpdaterState.WAIT) {
            return
        }

        if (store.state.user.needLogin) {
            store.dispatch(AppAction.Login)
        } else {
            if (needsUpdate()) {
                store.dispatch(AppAction.UpdateUser)
            } else {
                store.dispatch(AppAction.RetrieveUser)
            }
        }
    }

    private fun fetchLocationIfNeeded() {
        val context = store?.state?.context ?: return

        // The old subscriber's updates are removed before it is replaced, so at most one
        // subscriber delivers results here.
        locationSubscriber?.removeLocationUpdates()
        locationSubscriber = LocationSubscriber(context, null, this)

        // Runtime permission checks exist only from API 23, so older devices go straight to
        // requesting updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionCheck = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                locationSubscriber?.onRequestPermissionsResult()
            } else {
                locationSubscriber?.requestLocationUpdates()
            }
        } else {
            locationSubscriber?.requestLocationUpdates()
        }
    }

    private fun handleEvent(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.LoggedIn -> updateImmediately()
            is AppEvent.UserModified -> updateImmediately()
            is AppEvent.CurrentLocationChanged -> updateAfterWhile()
            is AppEvent.MapLoaded -> fetchLocationIfNeeded()
            else -> {}
        }
    }

    fun needsUpdate(): Boolean {
        // Without shared preferences this returns false, which makes updateImmediately dispatch
        // RetrieveUser.
        val sharedPreferences = store?.state?.sharedPreferences ?: return false
        val lastModifiedAt = sharedPreferences.userLastModifiedAt
        // The comparison is strict: if the modified and updated timestamps are both 100, no update
        // is needed.
        return lastModifiedAt > sharedPreferences.userLastUpdatedAt
    }

    override fun onRequestGPSEnabled() {
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // lastLocation can be null, in which case CurrentLocation is dispatched with a null
        // location.
        store?.dispatch(
                AppAction.CurrentLocation(
                        locationResult
                                .lastLocation
                                ?.let {
                                    Location(
                                            it.latitude,
                                            it.longitude
                                    )
                                }))
        // Updates are removed after the first result, so each fetch yields a single location.
        locationSubscriber?.removeLocationUpdates()
    }

}
