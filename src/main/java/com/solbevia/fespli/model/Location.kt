/*
 * Composes map marker bitmaps from three layers: a frame, a content layer tinted with one color,
 * and an icon. It also models a latitude/longitude point that measures distances, builds distance
 * and walking-time text from named string resources, and produces marker options through Rx.
 * retrieveMarkerOption first looks in markerCache by pixel-size key. On a miss it takes the dot
 * icon from markerIcons or loads it by name, then maps it through LocationMarkerRenderer. Both
 * maps are companion state shared by every Location. Parceling writes and reads the two doubles in
 * lat, lng order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.interpolated
import io.reactivex.Observable
import java.util.Optional
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable
import kotlin.math.ceil

import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.rect

fun createLocationMarkerBitmap(
    c: Context,
    width: Int,
    height: Int,
    color: Int,
    frameBitmap: Bitmap?,
    contentBitmap: Bitmap?,
    iconBitmap: Bitmap?,
): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        isFilterBitmap = true
    }

    frameBitmap?.also {
        canvas.drawBitmap(
            it,
            it.rect(),
            Rect(0, 0, width, height),
            paint,
        )
    }
    // The content layer is inset by this 2dp margin on the left, top and right, and by twice the
    // margin at the bottom.
    val margin = c.dpToPx(2f).toInt()
    contentBitmap?.also {
        canvas.drawBitmap(
            it,
            it.rect(),
            Rect(margin, margin, width - margin, height - margin * 2),
            Paint().apply {
                isFilterBitmap = true
                // SRC_ATOP paints the color only where the content has opaque pixels, so the
                // content keeps its shape and takes a flat tint.
                colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            },
        )
    }

    // The icon takes 65% of the marker width, centered horizontally and shifted towards the top
    iconBitmap?.also {
        val iconRect = it.rect()
        val iconWidth = (width * 0.65f).toInt()
        // Compares the icon's aspect ratio with the marker's. For a 100x150 marker (ratio 0.67)
        // and a 200x100 icon (ratio 2), the height is 65, the same as iconWidth. For a 100x200
        // icon (ratio 0.5), the height is 65*200/100 = 130.
        val iconHeight = if (iconRect.width().toFloat() / iconRect.height() > width.toFloat() / height) {
            iconWidth
        } else {
            iconWidth * iconRect.height() / iconRect.width()
        }
        val iconLeft = (width - iconWidth) / 2
        // Takes half of the centering offset to move the icon up. With height 150 and iconHeight
        // 65, (85/2)=42 in integer division, then 42*0.5 gives 21.
        val iconTop = ((height - iconHeight) / 2 * 0.5).toInt()
        canvas.drawBitmap(
            it,
            iconRect,
            Rect(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight),
            paint,
        )
    }
    return bitmap
}

/**
 * A point on the map in degrees. Markers drawn for the current location are cached by key.
 */
@Serializable
data class Location(
    val lat: Double,
    val lng: Double,
) : Parcelable {
    fun asLatLng(): LatLng = LatLng(lat, lng)

    /**
     * Straight-line distance in meters.
     */
    fun distanceTo(other: Location): Float? {
        val results = FloatArray(1)
        // Any exception thrown while measuring becomes a null distance instead of propagating.
        return runCatching {
            android.location.Location.distanceBetween(lat, lng, other.lat, other.lng, results)
            results[0]
        }.getOrNull()
    }

    /**
     * Walking time to the other point at walkingSpeed meters per minute, formatted with the
     * "spot_info_walking_time_format" string ({minutes}); null without a speed or a format.
     */
    fun walkingTime(other: Location, walkingSpeed: Float?, context: Context): String? {
        // A null, zero or negative speed returns null before the division below can run.
        val speed = walkingSpeed?.takeIf { it > 0f } ?: return null
        val distance = distanceTo(other) ?: return null
        val format = context.getStringByName("spot_info_walking_time_format") ?: return null
        // Rounds up to whole minutes: 250 m at 80 m/min is 3.125, which gives 4.
        val minutes = ceil(distance / speed).toInt()
        return format.replace("{minutes}", minutes.toString())
    }

    /**
     * Distance and walking time from the current location, with the "spot_info_distance_format"
     * string; null when either is unknown.
     */
    fun infoText(currentLocation: Location?, walkingSpeed: Float?, context: Context): String? {
        val current = currentLocation ?: return null
        // Rounds the distance up to whole meters, so 12.3 becomes "13".
        val distanceMeters = distanceTo(current)?.let { ceil(it.toDouble()).toInt().toString() } ?: return null
        val walkingTime = walkingTime(current, walkingSpeed, context) ?: return null
        val format = context.getStringByName("spot_info_distance_format") ?: return null
        // Supplies the values under the keys "distance" and "walking_time" for the format's
        // placeholders.
        return format.interpolated(mapOf("distance" to distanceMeters, "walking_time" to walkingTime))
    }

    /**
     * The marker of a chosen point: the dot icon on the location marker frame.
     */
    fun retrieveMarkerOption(context: Context, mode: MapMode): Observable<MarkerOptions> {
        val width = context.dpToPx(36f).toInt()
        val height = context.dpToPx(53f).toInt()
        // The key depends only on pixel size, so one cached bitmap serves every location.
        val key = "${width}x${height}"
        val frame = context.getDrawableWithCompat(R.drawable.location_marker_icon_frame)?.toBitmap()
        val content = context.getDrawableWithCompat(R.drawable.location_marker_icon_content)?.toBitmap()
        // A cache hit skips icon loading. The frame and content drawables above are still
        // converted on every call.
        val marker = markerCache[key]?.let { Observable.just(it) } ?: run {
            val icon = markerIcons["map_icon_dot"]
            val iconObservable = if (icon != null) {
                Observable.just(Optional.of(icon))
            } else {
                // Falls back to loading the image by name when markerIcons has no entry or holds
                // null for the key.
                context.getImageByName("map_icon_dot").retrieveBitmap(context)
            }
            iconObservable.map(LocationMarkerRenderer(context, width, height, this, frame, content, key))
        }
        // The position is set here on each call, so a shared bitmap can be placed at any location.
        return marker.map { bitmap ->
            MarkerOptions().position(asLatLng()).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    companion object {
        /**
         * Shared by all instances and holds nullable bitmaps; a null value leads to the same
         * fallback as a missing key.
         */
        val markerIcons = HashMap<String, Bitmap?>()
        val markerCache = HashMap<String, Bitmap>()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // Kotlin evaluates arguments left to right, so the first double read becomes lat and
            // the second lng.
            override fun createFromParcel(parcel: Parcel): Location = Location(parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
