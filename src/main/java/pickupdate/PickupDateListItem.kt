/*
 * Gives the two kinds of row the list can show, one for a date and one for a category.
 */
package pickupdate

import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory

sealed class PickupDateListItem {

    data class Date(val date: PickupDate) : PickupDateListItem()

    data class Category(val category: PickupDateCategory) : PickupDateListItem()
}
