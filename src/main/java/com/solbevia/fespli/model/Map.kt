package com.solbevia.fespli.model

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

/**
 * The festival map's settings: where the camera starts and how far it may zoom, the walking speed
 * (meters per minute) that walking times are worked out with, and whether GPS is needed. Map.empty
 * (id 0) stands for no map.
 */
@Serializable
data class Map(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val bearing: Double,
    val zoom: Float,
    val minZoom: Float,
    val maxZoom: Float,
    val walkingSpeed: Float,
    val needsGps: Boolean = true,
) {
    constructor(data: APIResourceData<MapAttributes, Nothing>) : this(
        id = data.id.toIntOrNull() ?: 0,
        lat = data.attributes.lat,
        lng = data.attributes.lng,
        bearing = data.attributes.bearing,
        zoom = data.attributes.zoom,
        minZoom = data.attributes.minZoom,
        maxZoom = data.attributes.maxZoom,
        walkingSpeed = data.attributes.walkingSpeed,
        needsGps = data.attributes.needsGps,
    )

    val location: Location
        get() = Location(lat, lng)

    /** Where the camera starts and returns to; none for the empty map. */
    fun defaultCameraPosition(context: Context): CameraPosition? {
        if (id == 0) return null
        return CameraPosition.builder()
            .target(location.asLatLng())
            .zoom(zoom)
            .bearing(bearing.toFloat())
            .build()
    }

    /** The space lottery map starts where the festival map does: center, zoom and bearing, no tilt. */
    fun defaultCameraPositionForSpaceLottery(context: Context): CameraPosition? = defaultCameraPosition(context)

    /** The zoom limits on this device; none for the empty map. */
    fun deviceMinZoom(context: Context): Float? = minZoom.takeIf { id != 0 }

    fun deviceMaxZoom(context: Context): Float? = maxZoom.takeIf { id != 0 }

    companion object {
        val empty: Map
            get() = Map(0, 0.0, 0.0, 0.0, 0f, 0f, 0f, 0f)
    }
}
