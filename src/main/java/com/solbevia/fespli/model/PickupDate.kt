/*
 * Turns pickup dates from API responses into values that are sorted and shown in the picker, and
 * passes them between Android components through a Parcel. fromResponse and listFromIncludeData
 * each run fromData on every PickupDateData, which links its slot and category to the included
 * resources by id. The write order in writeToParcel must match the read order in CREATOR field for
 * field.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PickupDateCategoryData
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.SlotData
import kotlinx.serialization.Serializable

/**
 * A time to pick up merch. slot is the time slot it stands for; category groups it in the
 * picker.
 */
@Serializable
data class PickupDate(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val section: String? = null,
    val capacity: Int? = null,
    val availability: Availability? = null,
    val slot: PassRecord? = null,
    val category: PickupDateCategory? = null,
) : Parcelable {

    /** The title and subtitle on one line, as the pickup date is shown in carts and orders. */
    val detail: String
        get() = listOfNotNull(title, subtitle?.takeIf { it.isNotEmpty() }).joinToString(" ")

    override fun describeContents(): Int = 0

    /**
     * Availability is stored by its enum name and read back with valueOf, so renaming a constant
     * makes older parceled values fail to read. writeValue keeps a null capacity distinct from
     * zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(section)
        parcel.writeValue(capacity)
        parcel.writeString(availability?.name)
        // The slot is written inline, not as a Parcelable, so this 0/1 flag tells the reader
        // whether PassRecord bytes follow.
        parcel.writeInt(if (slot == null) 0 else 1)
        slot?.writeToParcel(parcel, flags)
        parcel.writeParcelable(category, flags)
    }

    companion object {
        /**
         * Returns null when the id is not an integer: "12" gives 12, "abc" gives null. The slot
         * and category are the first included item of the matching type whose id equals the
         * reference id. With no match, the field stays null.
         */
        fun fromData(data: PickupDateData, included: List<ReservationIncludedData>): PickupDate? {
            val id = data.id.toIntOrNull() ?: return null
            val slotRef = data.relationships?.slot?.data
            val categoryRef = data.relationships?.category?.data
            return PickupDate(
                id = id,
                priority = data.attributes.priority,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                section = data.attributes.section,
                capacity = data.attributes.capacity,
                availability = data.attributes.availability,
                slot = included.filterIsInstance<SlotData>()
                    .firstOrNull { it.id == slotRef?.id }
                    ?.let { PassRecord.fromReservation(it) },
                category = included.filterIsInstance<PickupDateCategoryData>()
                    .firstOrNull { it.id == categoryRef?.id }
                    ?.let { PickupDateCategory.fromData(it) },
            )
        }

        /**
         * A missing included list counts as empty. sortedBy is stable, so dates with equal
         * priority keep their response order.
         */
        fun fromResponse(response: APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>): List<PickupDate> {
            val included = response.included ?: emptyList()
            return response.data.mapNotNull { fromData(it, included) }.sortedBy { it.priority }
        }

        /**
         * The pickup dates among an order's included data.
         */
        fun listFromIncludeData(included: List<ReservationIncludedData>): ArrayList<PickupDate> =
            ArrayList(included.filterIsInstance<PickupDateData>().mapNotNull { fromData(it, included) })

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickupDate> {
            // title was written as a non-null String, so the !! only fails on a parcel written
            // some other way.
            override fun createFromParcel(parcel: Parcel): PickupDate = PickupDate(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                section = parcel.readString(),
                capacity = parcel.readValue(Int::class.java.classLoader) as Int?,
                availability = parcel.readString()?.let { Availability.valueOf(it) },
                slot = if (parcel.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(parcel),
                category = parcel.readParcelable(PickupDateCategory::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<PickupDate?> = arrayOfNulls(size)
        }
    }
}
