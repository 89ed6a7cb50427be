/*
 * Models one festival day: a title, an optional subtitle, an optional start and finish time, and a
 * list of stages. It can be serialized and parcelled. Instances are built from a stored entity or
 * from one of two API shapes, and each of these starts with an empty stage list. Computed
 * properties format the title and compare the start and finish times with the device clock. equals
 * compares all six constructor fields.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketTypeFestivalDateData
import com.solbevia.fespli.api.FestivalDateData
import com.solbevia.fespli.entity.FestivalDateEntity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import java.util.Calendar
import java.util.Date

@Serializable
@Parcelize
data class FestivalDate(
    val id: Int,
    val title: String,
    val subtitle: String?,
    @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @Serializable(with = DateSerializer::class)
    val finishAt: Date?,
    val stages: ArrayList<Stage>
) : Parcelable {
    companion object {
        /**
         * Returns null when the id is not an integer, so the caller can drop that item.
         */
        fun fromTicketTypeData(data: TicketTypeFestivalDateData): FestivalDate? {
            val id = data.id.toIntOrNull() ?: return null
            val attrs = data.attributes
            return FestivalDate(id, attrs.title, attrs.subtitle, attrs.startAt, attrs.finishAt, arrayListOf())
        }

        /**
         * Keeps only festival-date items from the included data, in their original order. Other
         * item types and items with non-numeric ids are skipped.
         */
        fun fromIncludedList(list: List<TicketIncludedData>): ArrayList<FestivalDate> = list.mapNotNullTo(ArrayList()) {
            when (it) {
                is TicketTypeFestivalDateData -> fromTicketTypeData(it)
                else -> null
            }
        }
    }

    constructor(entity: FestivalDateEntity) : this(entity.id, entity.title, entity.subtitle, entity.startAt, entity.finishAt, arrayListOf())

    /**
     * Unlike fromTicketTypeData, toInt() throws NumberFormatException when the id is not numeric.
     */
    constructor(data: FestivalDateData) : this(data.id.toInt(), data.attributes.title, data.attributes.subtitle, data.attributes.startAt, data.attributes.finishAt, arrayListOf())

    /**
     * A copy whose stages are copies with their own lists of acts.
     */
    fun deepCopy(): FestivalDate = copy(stages = ArrayList(stages.map { it.deepCopy() }))

    /** The date's title as My Page shows it, e.g. "Day 1 Sat". */
    val titleForMyPage: String
        get() = displayTitle

    /** True while the festival date is going on. */
    val isOpen: Boolean
        get() = isOngoing

    /**
     * Example: title "Day 1" with subtitle "Sat" gives "Day 1 Sat"; with a null subtitle the title
     * alone is returned.
     */
    val displayTitle: String
        get() = if (subtitle != null) {
            "$title $subtitle"
        } else {
            title
        }

    val isOngoing: Boolean
        get() {
            // If either bound is missing, the date never counts as ongoing.
            val startAt = this.startAt ?: return false
            val finishAt = this.finishAt ?: return false
            val nowTimestamp = Date().time
            // Both bounds are exclusive, so the value is false at exactly startAt or exactly
            // finishAt.
            return startAt.time < nowTimestamp && nowTimestamp < finishAt.time
        }

    val isToday: Boolean
        get() {
            val startAt = this.startAt ?: return false
            // Uses the default time zone and locale for both the current day and the start day.
            val nowCalendar = Calendar.getInstance()
            val y = nowCalendar.get(Calendar.YEAR)
            val m = nowCalendar.get(Calendar.MONTH)
            val d = nowCalendar.get(Calendar.DAY_OF_MONTH)

            // apply changes the same calendar, so y, m and d must be read first; after this line
            // nowCalendar holds startAt.
            val startAtCalendar = nowCalendar.apply {
                time = startAt
            }
            return y == startAtCalendar.get(Calendar.YEAR)
                    && m == startAtCalendar.get(Calendar.MONTH)
                    && d == startAtCalendar.get(Calendar.DAY_OF_MONTH)
        }

    /**
     * Checks the same fields the generated hashCode uses, so equal instances have equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check rejects null and any other class.
        if (javaClass != other?.javaClass) return false

        other as FestivalDate

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        // Stages are compared element by element, in order.
        if (stages != other.stages) return false

        return true
    }
}
