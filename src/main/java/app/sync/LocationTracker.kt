/*
 * Reacts to the host lifecycle and to location callbacks by dispatching actions through api. Each
 * time the owner starts, checkPendingUpdate turns a waiting user update into Pause, Submit or
 * Decline. startLocationUpdates builds a fresh LocationClient with this object as its listener.
 * The first result is dispatched and the client is stopped, so each request yields one location.
 * Both entry points return early while api or its context is unset.
 */
package app.sync

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.api2.Action
import app.binding.UpdateState
import app.map.LocationClient
import app.map.LocationListener
import app.map.PlayServicesChecker
import app.store.Store
import app.ui2.ListPresenter
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.solbevia.fespli.model.Location
import java.util.Timer

internal object LocationTracker : DefaultLifecycleObserver, LocationListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Lint is silenced because this singleton holds a client created from a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private var locationClient: LocationClient? = null
    private var lastUpdateMillis: Long = 0L

    internal var dispatcher: Store.Subscription2? = null
    internal var api: ListPresenter? = null


    private var timer: Timer? = null
    internal var retryTimer: Timer? = null

    override fun onCreate(owner: LifecycleOwner) {
        // do-nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        checkPendingUpdate()
    }


    override fun onResume(owner: LifecycleOwner) {
        // do-nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // do-nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // do-nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // do-nothing
    }

    fun checkPendingUpdate() {
        val api = this.api ?: return
        val state = api.state

        // Only a WAIT state is acted on; any other update state is left alone.
        if (state.userUpdateState != UpdateState.WAIT) return

        // A user without an id is not submitted; the flow is paused instead.
        if (state.user.id.isEmpty()) {
            api.dispatch(Action.Pause)
            return
        }

        // submit when the user was modified after the last successful update
        val preferences = this.api?.state?.sharedPreferences
        api.dispatch(
            if (preferences != null && preferences.getLong("user_last_modified_at", 0) > preferences.getLong("user_last_updated_at", 0)) {
                Action.Submit
            } else {
                Action.Decline
            }
        )
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // A result with no last location dispatches null.
        val location = locationResult.lastLocation?.let { Location(it.latitude, it.longitude) }
        api?.dispatch(Action.CurrentLocation(location))
        // Stopping here makes each startLocationUpdates call deliver a single location.
        locationClient?.stop()
    }

    override fun onConnected() {
    }

    internal fun startLocationUpdates() {
        val context = api?.state?.context ?: return

        // The previous client is stopped before it is replaced, so only one delivers results.
        locationClient?.stop()
        locationClient = LocationClient(context, null, this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A checker result of 0 starts updates at once; any other result, and every version
            // below M, calls connect instead.
            when (PlayServicesChecker.isPlayServicesAvailable(context)) {
                0 -> {
                    locationClient?.startUpdates()
                }
                else -> {
                    locationClient?.connect()
                }
            }
        } else {
            locationClient?.connect()
        }
    }

}
