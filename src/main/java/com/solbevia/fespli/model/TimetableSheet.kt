/*
 * Pairs a header with a date, and deepCopy rebuilds both through their own deepCopy methods.
 */
package com.solbevia.fespli.model

data class TimetableSheet(
    var header: TimetableHeader,
    var date: FestivalDate
) {
    fun deepCopy(): TimetableSheet =
        copy(header.deepCopy(), date.deepCopy())
}
