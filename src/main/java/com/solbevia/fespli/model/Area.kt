/*
 * Builds an Area from either of two API shapes, both reduced to an id and AreaAttributes, derives
 * map bounds and a localized title from it, and copies it across Parcels by hand. Every secondary
 * constructor ends in the primary one, so the field mapping lives in one place. writeToParcel and
 * createFromParcel must list the eleven fields in the same order, and the nullable numbers go
 * through writeValue so that null survives the trip.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solbevia.fespli.api.AreaAttributes
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.TicketTypeAreaData
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.Serializable

/**
 * An area of the festival site. Its bounds and bearing place the map camera on it; its title is
 * the "area_title_<name>" string, else its name.
 */
@Serializable
data class Area(
    val id: Int,
    val name: String,
    val colorName: String? = null,
    val iconName: String? = null,
    val priority: Int,
    val featuredPriority: Int? = null,
    val northEastLat: Double? = null,
    val northEastLng: Double? = null,
    val southWestLat: Double? = null,
    val southWestLng: Double? = null,
    val bearing: Double? = null,
) : Parcelable {
    /**
     * Shared mapping for both API shapes; the attributes' icon field becomes iconName.
     */
    constructor(id: Int, attributes: AreaAttributes) : this(
        id = id,
        name = attributes.name,
        colorName = attributes.colorName,
        iconName = attributes.icon,
        priority = attributes.priority,
        featuredPriority = attributes.featuredPriority,
        northEastLat = attributes.northEastLat,
        northEastLng = attributes.northEastLng,
        southWestLat = attributes.southWestLat,
        southWestLng = attributes.southWestLng,
        bearing = attributes.bearing,
    )

    /**
     * The API id is a string; toInt throws NumberFormatException when it is not a decimal integer.
     */
    constructor(data: AreaData) : this(data.id.toInt(), data.attributes)

    constructor(data: TicketTypeAreaData) : this(data.id.toInt(), data.attributes)

    val icon: String?
        get() = iconName

    /**
     * Null unless all four corners are known.
     */
    val bounds: LatLngBounds?
        get() {
            val neLat = northEastLat ?: return null
            val neLng = northEastLng ?: return null
            val swLat = southWestLat ?: return null
            val swLng = southWestLng ?: return null
            // LatLngBounds takes the south-west corner first, then the north-east, and rejects a
            // south-west latitude above the north-east one.
            return LatLngBounds(LatLng(swLat, swLng), LatLng(neLat, neLng))
        }

    /**
     * For name "main" the "area_title_main" string is shown when that resource exists; otherwise
     * the raw name is shown.
     */
    fun title(context: Context): String =
        context.getStringByName("area_title_$name") ?: name

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // writeString accepts null and readString returns it, so the nullable strings need no
        // presence flag.
        parcel.writeString(colorName)
        parcel.writeString(iconName)
        parcel.writeInt(priority)
        // From here on every value is boxed with a type tag, so each read must use readValue and
        // the matching cast.
        parcel.writeValue(featuredPriority)
        parcel.writeValue(northEastLat)
        parcel.writeValue(northEastLng)
        parcel.writeValue(southWestLat)
        parcel.writeValue(southWestLng)
        parcel.writeValue(bearing)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Area> {
            override fun createFromParcel(parcel: Parcel): Area {
                val loader = Double::class.java.classLoader
                // Reads the fields in exactly the order writeToParcel wrote them; reading one out
                // of place would shift every later value.
                return Area(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    colorName = parcel.readString(),
                    iconName = parcel.readString(),
                    priority = parcel.readInt(),
                    featuredPriority = parcel.readValue(Int::class.java.classLoader) as Int?,
                    northEastLat = parcel.readValue(loader) as Double?,
                    northEastLng = parcel.readValue(loader) as Double?,
                    southWestLat = parcel.readValue(loader) as Double?,
                    southWestLng = parcel.readValue(loader) as Double?,
                    bearing = parcel.readValue(loader) as Double?,
                )
            }

            override fun newArray(size: Int): Array<Area?> = arrayOfNulls(size)
        }
    }
}
