/*
 * Gives an item's start time in milliseconds, using the festival date as a fallback and
 * Long.MAX_VALUE when neither date exists.
 */
package app.binding

import com.solbevia.fespli.model.TimetableItem

object StartTimeMapper : (TimetableItem) -> Long {
    override fun invoke(p1: TimetableItem) = p1.startDate?.time ?:
    p1.festivalDate.date?.time ?:
    Long.MAX_VALUE
}
