/*
 * Turns a pickup-date API response into the owner's categories and dates, then refreshes the page
 * shown at the time.
 */
package pickupdate

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.PassRecord
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import com.galritro.app.R

internal class PickupDateResultHandler(private val owner: PickupDateDialogFragment) :
    (APIResource<List<PickupDateData>, List<ReservationIncludedData>>) -> Unit {
    override fun invoke(result: APIResource<List<PickupDateData>, List<ReservationIncludedData>>) {
        val included = result.included
        // Of the included items, only those of type "slot" become records. A missing included list
        // gives no records and no categories.
        val records = included?.mapNotNull { item ->
            if (item.type != "slot") return@mapNotNull null // skip non-slot
            PassRecord.fromReservation(item)
        } ?: emptyList()
        val categories = PickupDateCategory.fromList(included ?: emptyList())
        // Dates are linked against every parsed category, while the owner's list is built again
        // with only levels above zero, in comparator order.
        val dates = result.data.map { PickupDate.fromData(it, categories, records) }
        // Both lists are set before the reload so that the page reads the new data.
        owner.run {
            this.dates = dates
            this.categories = PickupDateCategory.fromList(included ?: emptyList())
                .filter { it.level > 0 }
                .sortedWith(CategoryOrderComparator())
            // The page is not refreshed if the owner is already detached when the result arrives.
            if (isAdded) (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? PickupDateContentFragment)?.reloadList()
        }
    }
}
