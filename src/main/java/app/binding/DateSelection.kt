/*
 * Models a date filter choice: every date, no date, or one specific festival date.
 */
package app.binding

import com.solbevia.fespli.model.FestivalDate

sealed class DateSelection {
    object AllDatesSelection : DateSelection()
    object NoDateSelection : DateSelection()
    data class FestivalDateKind(val date: FestivalDate) : DateSelection()
}
