/*
 * Models a map spot that is decoded with kotlinx.serialization, using DateSerializer for the liked
 * date, and passed between Android components as a Parcelable. It builds a localized info line
 * from the area name, the distance rounded up to whole metres and a walking time. It also builds
 * Google Maps marker options by loading an icon bitmap and mapping it through SpotBitmapLoader
 * together with the frame and content bitmaps. Bitmaps are shared by all spots through companion
 * fields that are filled lazily and never cleared here. The write order in writeToParcel must
 * match the read order in CREATOR exactly.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import com.solbevia.fespli.extension.getStringByName
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.interpolated
import io.reactivex.Observable
import java.util.Optional
import java.util.Date
import kotlin.math.ceil

@Serializable
data class Spot(
        val id: Int,
        val priority: Int,
        val name: String,
        val colorName: String,
        val icon: String,
        val location: Location,
        val zoom: Float? = null,
        val areaName: String,
        val summary: String? = null,
        val thumbnail: Image?,
        val category: SpotCategory,
        val groundOverlay: GroundOverlay?,
        val area: Area?,
        var isLiked: Boolean,
        @Serializable(with = DateSerializer::class) var likedAt: Date? = null,
        val tags: List<Tag>? = null,
        val keywords: List<Keyword>? = null
) : Parcelable {
    /**
     * Collects at most two parts, the area part and the distance-and-time part, and joins them.
     * Each part is added only when its format string resolves to a non-empty resource, so missing
     * resources quietly drop that part. The zoom argument is passed straight to
     * Location.walkingTime.
     */
    fun buildInfoText(currentLocation: Location, zoom: Float?, context: Context): String {
        // Falls back to "・" when the resource lookup returns null.
        val separator = context.getStringByName("spot_info_separator") ?: "・"
        val info = mutableListOf<String?>()
        val areaInfoFormat = context.getStringByName("spot_info_area_format") ?: ""
        if (areaName.isNotEmpty() && areaInfoFormat.isNotEmpty()) {
            info.add(areaInfoFormat.interpolated("area", areaName))
        }
        // Rounds up to whole metres, so 12.3 becomes "13" and 40.0 stays "40"; a null distance
        // leaves this null and suppresses the distance part.
        val distanceMeters = (location.distanceTo(currentLocation))?.let {
            ceil(it.toDouble()).toInt().toString()
        }
        val walkingTime = location.walkingTime(currentLocation, zoom, context) ?: ""
        val distanceAndTimeFormat = context.getStringByName("spot_info_distance_format") ?: ""
        // All three values must be present; otherwise only the area part can appear, and with
        // neither part the result is an empty string.
        if (distanceMeters != null && walkingTime.isNotEmpty() && distanceAndTimeFormat.isNotEmpty()) {
            info.add(distanceAndTimeFormat.interpolated(mapOf(
                "distance" to distanceMeters,
                "walking_time" to walkingTime
            )))
        }
        // With a single part no separator appears.
        return info.joinToString(separator)
    }

    /**
     * Nullable fields are written as an int flag (0 for null, 1 for present) followed by the
     * value; CREATOR reads the same flags in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(icon)
        location.writeToParcel(parcel, flags)
        if (zoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(zoom)
        }
        parcel.writeString(areaName)
        // writeString accepts null, and readString returns it as null, so summary needs no flag.
        parcel.writeString(summary)
        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }
        category.writeToParcel(parcel, flags)
        if (groundOverlay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groundOverlay.writeToParcel(parcel, flags)
        }
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            area.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLiked) 1 else 0)
        // writeSerializable also writes null, which readSerializable returns as null.
        parcel.writeSerializable(likedAt)
        // Lists are written as a presence flag, then the count, then each element, so a null list
        // stays distinct from an empty one.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (keywords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(keywords.size)
            keywords.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Frame bitmap shared by every spot; it is loaded on the first marker request and reused
         * afterwards.
         */
        @JvmField
        var cachedBitmap: Bitmap? = null
        @JvmField
        var cachedAlternateBitmap: Bitmap? = null
        @JvmField
        val bitmapCache = HashMap<String, Bitmap>()
        /**
         * Finished marker bitmaps keyed by icon, colour and pixel size, checked before any icon is
         * loaded.
         */
        @JvmField
        val alternateBitmapCache = HashMap<String, Bitmap>()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Spot> {
            // Kotlin evaluates constructor arguments left to right, and that order keeps these
            // reads in step with writeToParcel. The !! reads expect the non-null strings that
            // writeToParcel always writes.
            override fun createFromParcel(parcel: Parcel) = Spot(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Location.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    SpotCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GroundOverlay.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else {
                        // Reads the count written before the elements and pre-sizes the list.
                        val size = parcel.readInt()
                        ArrayList<Tag>(size).apply {
                            repeat(size) {
                                add(Tag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Keyword>(size).apply {
                            repeat(size) {
                                add(Keyword.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )

            override fun newArray(size: Int): Array<Spot?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * The area, distance and walking time from the current location; only the area name without
     * a location.
     */
    fun infoText(currentLocation: Location?, walkingSpeed: Float?, context: Context): String =
        currentLocation?.let { buildInfoText(it, walkingSpeed, context) } ?: areaName

    /**
     * The spot's marker: its icon in the spot colour on the marker frame, drawn larger and above
     * the others when the spot is the selected one. Icons and markers are cached by key.
     */
    fun retrieveMarkerOption(context: Context, mode: MapMode): Observable<Pair<Spot, MarkerOptions>> {
        // A selected spot gets a 43x53 dp marker; any other spot gets 26x33 dp.
        val selected = matchesListItem(mode)
        val width = context.dpToPx(if (selected) 43f else 26f).toInt()
        val height = context.dpToPx(if (selected) 53f else 33f).toInt()
        // For icon "cafe", colour "red" and a conversion of 26dp to 78px and 33dp to 99px, the key
        // is "cafe_red_78x99", so each size has its own cache entry.
        val key = "${icon}_${colorName}_${width}x${height}"
        // The also applies only to the freshly loaded branch; if the drawable is missing the field
        // stays null and loading is retried on the next call.
        val frame = cachedBitmap ?: context.getDrawableWithCompat(R.drawable.marker_icon_frame)?.toBitmap()
            .also { cachedBitmap = it }
        val content = cachedAlternateBitmap ?: context.getDrawableWithCompat(R.drawable.marker_icon_content)?.toBitmap()
            .also { cachedAlternateBitmap = it }
        // A cached composed marker is emitted directly, with no icon load and no composition.
        val marker = alternateBitmapCache[key]?.let { Observable.just(it) } ?: run {
            val iconBitmap = bitmapCache[icon]
            val iconObservable = if (iconBitmap != null) {
                Observable.just(Optional.of(iconBitmap))
            } else {
                // Otherwise the icon is loaded from the image named "map_icon_" plus the icon
                // name.
                context.getImageByName("map_icon_$icon").retrieveBitmap(context)
            }
            // SpotBitmapLoader turns the optional icon into the marker bitmap, using the size, the
            // shared frame and content bitmaps, and the cache key.
            iconObservable.map(SpotBitmapLoader(this, context, width, height, frame, content, key))
        }
        // Title and snippet are both the spot name; a zIndex of 10 versus 1 draws the selected
        // marker above the others.
        return marker.map { bitmap ->
            Pair(this, MarkerOptions()
                .position(location.asLatLng())
                .title(name)
                .snippet(name)
                .zIndex(if (selected) 10f else 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        }
    }

    // True when the selected list item is a spot item for this spot.
    fun matchesListItem(mode: MapMode?) =
        (mode as? MapMode.Selected)?.item.let {
            (it as? SpotListItem.SpotItem)?.let { item ->
                item.spot.let { spot ->
                    spot.id == id
                }
            }
        } ?: false
}
