/*
 * Models a map overlay built from API data and turns it into GroundOverlayOptions. To do this it
 * loads the overlay's image asynchronously and places it in bounds made from four optional corner
 * coordinates. Parceling is written by hand: writeToParcel and CREATOR must handle the fields in
 * exactly the same order. Int flags mark whether the nested image and area are present, and
 * nullable doubles go through writeValue and readValue.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import io.reactivex.Observable
import kotlinx.serialization.Serializable

/**
 * An image laid over the map inside its bounds (a site map, a floor). Overlays of one group are
 * alternatives; the primary one is shown first. A shared (global) overlay shows whatever area is
 * selected.
 */
@Serializable
data class GroundOverlay(
    val id: Int,
    val priority: Int,
    val group: String? = null,
    val name: String,
    val icon: String? = null,
    val isPrimary: Boolean = false,
    val isShared: Boolean = false,
    val image: Image? = null,
    val northEastLat: Double? = null,
    val northEastLng: Double? = null,
    val southWestLat: Double? = null,
    val southWestLng: Double? = null,
    val bearing: Double? = null,
    val area: Area? = null,
) : Parcelable {
    /**
     * A missing global attribute counts as not shared, and the API image attribute becomes a web
     * Image.
     */
    constructor(data: GroundOverlayData, area: Area?) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        group = data.attributes.group,
        name = data.attributes.name,
        icon = data.attributes.icon,
        isPrimary = data.attributes.default,
        isShared = data.attributes.global ?: false,
        image = data.attributes.image?.let { Image(it) },
        northEastLat = data.attributes.northEastLat,
        northEastLng = data.attributes.northEastLng,
        southWestLat = data.attributes.southWestLat,
        southWestLng = data.attributes.southWestLng,
        bearing = data.attributes.bearing,
        area = area,
    )

    /**
     * Returns group unchanged.
     */
    val groupKey: String?
        get() = group

    /** The button image of the overlay's icon ("map_icon_<icon>"); none without an icon. */
    fun iconImage(context: Context): Image? = icon?.let { context.getImageByName("map_icon_$it") }

    /**
     * Looks up the localized text "ground_overlay_title_<name>" and falls back to the raw name
     * when no such text exists.
     */
    fun title(context: Context): String =
        context.getStringByName("ground_overlay_title_$name") ?: name

    /**
     * Null as soon as any of the four corners is missing. LatLngBounds takes the southwest corner
     * first, so northeast (35.7, 139.8) with southwest (35.6, 139.7) gives
     * LatLngBounds((35.6,139.7), (35.7,139.8)).
     */
    val bounds: LatLngBounds?
        get() {
            val neLat = northEastLat ?: return null
            val neLng = northEastLng ?: return null
            val swLat = southWestLat ?: return null
            val swLng = southWestLng ?: return null
            return LatLngBounds(LatLng(swLat, swLng), LatLng(neLat, neLng))
        }

    /**
     * Loads the image and places it in the bounds; an overlay without image or bounds fails.
     */
    fun buildGroundOverlayOptions(context: Context): Observable<GroundOverlayOptions> {
        // Missing data is reported through the Observable's error channel rather than thrown, so
        // subscribers get it in onError.
        val image = image ?: return Observable.error(IllegalStateException("ground overlay $id has no image"))
        val bounds = bounds ?: return Observable.error(IllegalStateException("ground overlay $id has no bounds"))
        // An empty Optional from retrieveBitmap makes orElseThrow fail inside map, which also ends
        // the stream with an error. A missing bearing means no rotation (0).
        return image.retrieveBitmap(context).map { bitmap ->
            GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(bitmap.orElseThrow { IllegalStateException("ground overlay $id image not loaded") }))
                .positionFromBounds(bounds)
                .bearing((bearing ?: 0.0).toFloat())
        }
    }

    /**
     * The parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints, and nullable strings go straight through writeString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(group)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isShared) 1 else 0)
        // The presence flag must come before the nested image, because the reader decides from it
        // whether to read an Image at all.
        parcel.writeInt(if (image == null) 0 else 1)
        image?.writeToParcel(parcel, flags)
        // writeValue keeps a missing coordinate as null instead of turning it into 0.0.
        parcel.writeValue(northEastLat)
        parcel.writeValue(northEastLng)
        parcel.writeValue(southWestLat)
        parcel.writeValue(southWestLng)
        parcel.writeValue(bearing)
        // Area uses the same flag-then-body scheme as the image and must stay last to match the
        // reader.
        parcel.writeInt(if (area == null) 0 else 1)
        area?.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that the Parcelable framework looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroundOverlay> {
            override fun createFromParcel(parcel: Parcel): GroundOverlay {
                // The class loader is only needed by readValue, and it is used for the five
                // nullable doubles.
                val loader = Double::class.java.classLoader
                // The arguments are evaluated in the order they are written, which matches the
                // write order field by field. name is expected non-null because it was written
                // from a non-null property.
                return GroundOverlay(
                    id = parcel.readInt(),
                    priority = parcel.readInt(),
                    group = parcel.readString(),
                    name = parcel.readString()!!,
                    icon = parcel.readString(),
                    isPrimary = parcel.readInt() == 1,
                    isShared = parcel.readInt() == 1,
                    image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    northEastLat = parcel.readValue(loader) as Double?,
                    northEastLng = parcel.readValue(loader) as Double?,
                    southWestLat = parcel.readValue(loader) as Double?,
                    southWestLng = parcel.readValue(loader) as Double?,
                    bearing = parcel.readValue(loader) as Double?,
                    area = if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
                )
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<GroundOverlay?> = arrayOfNulls(size)
        }
    }
}
