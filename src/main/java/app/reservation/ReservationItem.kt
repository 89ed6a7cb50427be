/*
 * Models the rows of a reservation list as a closed set, so a `when` over them can be exhaustive:
 * a header, a description text, a category, or an orderable with its status tint and distribution
 * method.
 */
package app.reservation

import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableCategory
import com.solbevia.fespli.model.StatusTint

internal sealed class ReservationItem {
    data object SectionHeader : ReservationItem()

    data class Description(
        val description: String
    ) : ReservationItem()

    data class Category(
        val category: ReservationOrderableCategory
    ) : ReservationItem()

    /**
     * Holds the status tint and distribution method next to the orderable, so binding needs
     * nothing else.
     */
    data class Orderable(
        val orderable: ReservationOrderable,
        val status: StatusTint,
        val distributionMethod: DistributionMethod
    ) : ReservationItem()
}
