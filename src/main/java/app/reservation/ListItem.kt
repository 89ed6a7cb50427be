/*
 * Sealed set of row kinds for a reservation list: a spacer, a section header for one priority and
 * reservation, an indexed item, a description text and a footer mode.
 */
package app.reservation

import app.binding.FooterMode
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.Reservation

sealed class ListItem {
    data object Space : ListItem()

    data class SectionHeader(
        val priority: OrderPriority,
        val reservation: Reservation,
    ) : ListItem()

    data class Item(
        val title: String?,
        val subtitle: String?,
        val priority: OrderPriority,
        val index: Int,
    ) : ListItem()

    data class Description(
        val description: String,
    ) : ListItem()

    data class Footer(
        val mode: FooterMode,
    ) : ListItem()
}
