/*
 * Holds a festival shop, built from API ShopData through the attribute constructor, either from a
 * list response or from included data. Parcelling is written by hand, so writeToParcel and CREATOR
 * must handle the same fields in the same order. A flag marks whether a thumbnail is present, a
 * count of -1 marks null tags, and writeValue carries the nullable Ints.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopAttributes
import com.solbevia.fespli.api.ShopData
import kotlinx.serialization.Serializable

/**
 * A shop of the festival (a food stall, a booth) whose orderables are ordered through a shop cart.
 */
@Serializable
data class Shop(
    val id: Int,
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val passType: ShopPassType,
    val spotId: Int? = null,
    val thumbnail: Image? = null,
    val tags: List<Tag>? = null,
    val duration: Int? = null,
    val durationMin: Int? = null,
) : Parcelable {
    /**
     * Wraps the raw thumbnail and tag attributes in Image and Tag; a null attribute stays null
     * rather than empty.
     */
    constructor(id: Int, attributes: ShopAttributes) : this(
        id = id,
        priority = attributes.priority,
        title = attributes.title,
        subtitle = attributes.subtitle,
        description = attributes.description,
        passType = attributes.passType,
        spotId = attributes.spotId,
        thumbnail = attributes.thumbnail?.let { Image(it) },
        tags = attributes.tags?.map { Tag(it) },
        duration = attributes.duration,
        durationMin = attributes.durationMin,
    )

    /**
     * toInt throws on a non-numeric id, so one bad shop makes the whole list mapping fail.
     */
    constructor(data: ShopData) : this(data.id.toInt(), data.attributes)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        // The enum is stored by constant name and restored with valueOf, so the names must match.
        parcel.writeString(passType.name)
        // writeValue also records null, so a missing spotId reads back as null rather than 0.
        parcel.writeValue(spotId)
        parcel.writeInt(if (thumbnail == null) 0 else 1)
        thumbnail?.writeToParcel(parcel, flags)
        // -1 marks null tags, which keeps them apart from an empty list written as 0.
        parcel.writeInt(tags?.size ?: -1)
        tags?.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeValue(duration)
        parcel.writeValue(durationMin)
    }

    companion object {
        /**
         * Shops in priority order.
         */
        fun fromCollectionResponse(response: APIResource<out List<ShopData>, Nothing, MerchMeta>): List<Shop> =
            response.data.map { Shop(it) }.sortedBy { it.priority }

        /**
         * Keeps the included order, not priority order.
         */
        fun fromIncluded(included: List<ReservationIncludedData>): List<Shop> =
            included.filterIsInstance<ShopData>().map { Shop(it) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Shop> {
            override fun createFromParcel(parcel: Parcel): Shop {
                val id = parcel.readInt()
                val priority = parcel.readInt()
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val description = parcel.readString()
                val passType = ShopPassType.valueOf(parcel.readString()!!)
                val spotId = parcel.readValue(Int::class.java.classLoader) as Int?
                val thumbnail = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
                val tagCount = parcel.readInt()
                // A negative count restores null; otherwise exactly tagCount tags are read, so a
                // count of 2 reads two Tag entries in turn.
                val tags = if (tagCount < 0) null else List(tagCount) { Tag.CREATOR.createFromParcel(parcel) }
                val duration = parcel.readValue(Int::class.java.classLoader) as Int?
                val durationMin = parcel.readValue(Int::class.java.classLoader) as Int?
                return Shop(id, priority, title, subtitle, description, passType, spotId, thumbnail, tags, duration, durationMin)
            }

            override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
        }
    }
}
