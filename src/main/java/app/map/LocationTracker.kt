/*
 * Wraps a location client so a screen can start and stop periodic location updates and hear about
 * them through its listener. Both request methods register this object as the callback, with a
 * request built by createLocationRequest. The client then calls onLocationResult and
 * onLocationAvailability, which forward to the listener. stopLocationUpdates removes this same
 * instance.
 */
package app.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import ga.LocationClient
import o9.Api
import o9.GoogleApi
import pa.LocationCallback
import u3.ColorResolver

class LocationTracker(private val context: Context, private val activity: Fragment?, private val listener: BillingFragment)  : LocationCallback() {

    /**
     * Interval given to every request: 5000 ms, so updates are asked for about every five seconds.
     */
    private val intervalMillis: Long = 5000L
    private val locationClient: LocationClient
    var lastLocation: Location? = null

    init {
        locationClient = LocationClient(context, LocationClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)
    }

    fun createLocationRequest(): LocationRequest {
        val locationRequest = LocationRequest()
        locationRequest.setInterval(intervalMillis)
        locationRequest.setPriority(100)
        return locationRequest
    }

    /**
     * Unlike startLocationUpdates, this asks for no permission and checks no provider; if
     * checkPermission does not return 0, it does nothing.
     */
    fun requestLocationUpdates() {
        if (ColorResolver.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            locationClient.requestLocationUpdates(createLocationRequest(), this)
        }
    }

    fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(this)
    }

    fun startLocationUpdates()  {
        // Below API 23 both checks are skipped and updates are requested directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ColorResolver.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                // With a null fragment nothing is asked, but the method still returns; the
                // fragment gets the answer under request code 1.
                activity?.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                return
            }
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                listener.onLocationDisabled()
                return
            }
        }
        locationClient.requestLocationUpdates(createLocationRequest(), this)
    }

    override fun onLocationResult(result: LocationResult) {
        // Stored before the listener runs, so the listener can already read the newest fix here.
        lastLocation = result.lastLocation
        listener.onLocationResult(result)
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
        listener.onLocationAvailability(availability)
    }

    companion object
}
