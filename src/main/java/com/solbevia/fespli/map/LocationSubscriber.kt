/*
 * Wraps the fused location provider as a LocationCallback. requestLocationUpdates checks
 * permission and GPS before subscribing, each result is stored for current() and forwarded to the
 * listener, and removeLocationUpdates unsubscribes. When permission is missing it asks through the
 * fragment, and the host must then call onRequestPermissionsResult, which rechecks permission and
 * subscribes without the GPS check. Availability changes are forwarded unchanged.
 */
package com.solbevia.fespli.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationSubscriber(val context: Context,
                         val fragment: Fragment?,
                         private val listener: LocationSubscriberListener) : LocationCallback() {

    companion object {
        /**
         * Request code sent with the permission request, so the host can recognize the matching
         * result.
         */
        private const val REQUEST_CODE_LOCATION = 1
    }

    /**
     * Update interval in milliseconds, used by locationRequest.
     */
    private var interval: Long = 5000
    private var locationProviderClient : FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private var lastLocation: Location? = null

    fun current(): Location? {
        return lastLocation
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Stored before the listener is notified, so current() already returns the new fix inside
        // the callback.
        lastLocation = locationResult.lastLocation
        listener.onLocationResult(locationResult)
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        listener.onLocationAvailability(locationAvailability)
    }

    private fun requestLocationPermission() {
        // With a null fragment nothing is requested and no updates start.
        fragment?.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
    }

    fun onRequestPermissionsResult() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationProviderClient.requestLocationUpdates(locationRequest(), this, null)
        }
    }

    private fun locationRequest(): LocationRequest {
        val req = LocationRequest()
        req.interval = interval
        req.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        return req
    }

    private fun isGPSEnabled(): Boolean {
        val manager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestLocationUpdates() {
        // Below API 23, permissions are granted at install, so updates start with no permission or
        // GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission()
            } else if (!isGPSEnabled()) {
                listener.onRequestGPSEnabled()
            } else {
                locationProviderClient.requestLocationUpdates(locationRequest(), this, null)
            }
        } else {
            locationProviderClient.requestLocationUpdates(locationRequest(), this, null)
        }
    }

    fun removeLocationUpdates() {
        locationProviderClient.removeLocationUpdates(this)
    }
}
