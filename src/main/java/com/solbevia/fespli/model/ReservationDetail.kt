/*
 * Holds one reservation together with its orderables and their categories, built from an API
 * resource and its included records and passed around as a Parcelable. fromResponse turns the
 * response into this model. The filter methods then pick orderables by festival date and category,
 * or gather their section names. The parcel layout is the reservation, then a count followed by
 * that many orderables, then a count followed by that many categories.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderableCategoryData
import com.solbevia.fespli.api.ReservationOrderableData

data class ReservationDetail(
    val reservation: Reservation,
    val orderables: List<ReservationOrderable>,
    val categories: List<ReservationOrderableCategory>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReservationDetail> {
            // Reads the fields in the order writeToParcel writes them, because the Parcel has no
            // field names and any change in order would misread every later value.
            override fun createFromParcel(parcel: Parcel) = ReservationDetail(
                Reservation.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<ReservationOrderable>(size).apply {
                        // The count read just before sets how many orderables are read, so that
                        // count has to match what was written.
                        repeat(size) { add(ReservationOrderable.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<ReservationOrderableCategory>(size).apply {
                        repeat(size) { add(ReservationOrderableCategory.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ReservationDetail>(size)
        }

        /**
         * Returns null whenever the reservation itself can't be built from the data, and in that
         * case no orderables or categories are built.
         */
        fun fromResponse(response: APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>): ReservationDetail? {
            val data = response.data
            // A response with no included section is treated as an empty list rather than as a
            // failure.
            val included = response.included ?: emptyList()
            return Reservation.fromData(data, included)?.let { reservation ->
                val orderables = included.mapNotNull {
                    when (it) {
                        is ReservationOrderableData -> ReservationOrderable.fromData(it, included + data)
                        else -> null
                    }
                }
                // Categories are sorted by priority and then any with priority zero or below are
                // removed. For example, priorities 3, 0 and 1 give [1, 3].
                val categories = included.mapNotNull {
                    when (it) {
                        is ReservationOrderableCategoryData -> ReservationOrderableCategory(
                            id = it.id.toInt(),
                            priority = it.attributes.priority,
                            name = it.attributes.name,
                            title = it.attributes.title,
                            subtitle = it.attributes.subtitle
                        )
                        else -> null
                    }
                }.sortedBy { it.priority }
                    .filter { it.priority > 0 }
                ReservationDetail(reservation, orderables, categories)
            }
        }
    }

    /**
     * A null date keeps every orderable, and the category filter is always applied afterwards.
     */
    fun filterOrderables(date: FestivalDate?, category: ReservationOrderableCategory?): List<ReservationOrderable> =
        orderables.run {
            if (date != null) {
                filter { it.isValidFor(date) }
            } else this
        }.filter {
            // Only ids are compared. A null category therefore keeps just the orderables that have
            // no category, and does not keep all of them.
            it.category?.id == category?.id
        }

    /**
     * Uses the same date and category rules as filterOrderables, then keeps each section name
     * once, at its first position.
     */
    fun orderableNames(date: FestivalDate?, category: ReservationOrderableCategory?): List<String> =
        filterOrderables(date, category).map {
            it.section
        }.distinct().toList()

    /** The orderables valid on the date (all of them for a null date), in their order. */
    fun orderablesBy(date: FestivalDate?): List<ReservationOrderable> =
        if (date != null) orderables.filter { it.isValidFor(date) } else orderables

    /** Each section of the date's orderables once, in the order it first appears. */
    fun sections(date: FestivalDate?): List<String> =
        orderablesBy(date).map { it.section }.distinct()

    /** The first orderable whose pass record is the one with this id and type. */
    fun findOrderableByRecord(id: Int, type: String): ReservationOrderable? =
        orderables.firstOrNull { it.record?.id == id && it.record.type == type }

    override fun describeContents() = 0

    /**
     * Each list is written with its size first, because createFromParcel needs that count to know
     * how many items to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reservation.writeToParcel(parcel, flags)
        parcel.writeInt(orderables.size)
        orderables.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
