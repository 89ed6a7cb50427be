/*
 * Base for services that refresh data on a schedule. start subscribes to store events, runs a
 * Timer that posts performUpdate to the main thread at once and then every interval milliseconds,
 * and listens for the app coming to the foreground. Timer and foreground refreshes call
 * update(false), while login and activity creation call update(true). update does nothing here, so
 * subclasses supply the work by overriding it.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import java.util.Timer
import java.util.TimerTask

open class UpdaterService : LifecycleObserver {

    var subscription: Subscription? = null
    var timer: Timer? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    var store: AppStore? = null

    fun start(store: AppStore, interval: Long) {
        this.store = store
        // Clears any earlier timer, subscription and lifecycle registration, so start can run
        // again without doubling them.
        stop()
        subscription = store.subscribe(::handleEvent)
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Timer runs its tasks on a background thread, so the work is handed to the
                    // main-looper handler.
                    handler.post { performUpdate() }
                }
            }, 0, interval)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        performUpdate()
    }

    private fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
        subscription?.unsubscribe()
        subscription = null
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    fun performUpdate() {
        update(false)
    }

    open fun handleEvent(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.LoggedIn -> update(true)
            is AppEvent.ActivityCreated -> update(true)
            else -> {
                // do nothing
            }
        }
    }

    open fun update(force: Boolean) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

}
