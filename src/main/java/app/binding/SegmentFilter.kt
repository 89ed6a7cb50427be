/*
 * Parcelable filter over segment values: either all segments or one value, which may itself be
 * null.
 */
package app.binding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SegmentFilter : Parcelable {
    companion object {
        fun of(segmentId: String?): SegmentFilter? {
            // "all" gives All, "none" gives Segment(null), null gives no filter, and any other
            // string gives Segment with that string.
            return when (segmentId) {
                "all" -> All
                "none" -> Segment(null)
                null -> null
                else -> Segment(segmentId)
            }
        }
    }

    fun segmentValue(): String? =
            when (this) {
                is All -> null
                is Segment -> value
            }

    /**
     * A Segment(null) matches only null values, while All matches everything.
     */
    fun matches(value: String?): Boolean =
            when (this) {
                is All -> true
                is Segment -> this.value == value
            }

    @Parcelize
    data object All : SegmentFilter()

    @Parcelize
    data class Segment(val value: String?) : SegmentFilter()

}
