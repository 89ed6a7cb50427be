/*
 * Receives what LocationSubscriber reports: a request to enable GPS, new location results and
 * availability changes.
 */
package com.solbevia.fespli.map

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

interface LocationSubscriberListener {
    fun onRequestGPSEnabled()
    fun onLocationResult(locationResult: LocationResult)
    fun onLocationAvailability(locationAvailability: LocationAvailability)
}
