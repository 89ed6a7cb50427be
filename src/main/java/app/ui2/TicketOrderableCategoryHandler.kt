/*
 * Builds a ticket detail screen from a category response. It hides progress, builds the category
 * from the response data and its orderables from the included list, then pushes a
 * TicketOrderableDetailFragment carrying both. A null resource throws at the assertion.
 */
package app.ui2

import android.os.Bundle
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import java.util.ArrayList
import app.ticketorder.TicketOrderableDetailFragment

/**
 * チケットカテゴリのハンドラー
 *
 */
internal class TicketOrderableCategoryHandler(
    private val host: MainActivity
) : Function1<APIResource?, Unit> {
    override fun invoke(resource: APIResource?) {
        val activity = host
        activity.hideProgress()
        val response = resource!!
        // This cast throws if the response data is not TicketOrderableCategoryData.
        val ticketOrderableCategory = TicketOrderableCategory(response.data as TicketOrderableCategoryData)
        // When included is null, fromData receives an empty list instead.
        val included = response.included as List<TicketOrderable>?
        val orderables = included ?: ArrayList()

        val ticketOrderables = TicketOrderable.Companion.fromData(orderables, ticketOrderableCategory)
        // putParcelableArrayList takes an ArrayList, hence the conversion.
        val ticketOrderableList = ListUtils.toArrayList(ticketOrderables)
        val organizerDetailFragment = TicketOrderableDetailFragment()
        val bundle = Bundle()
        // The fragment receives the two values under the keys "ticket_orderable_category" and
        // "ticket_orderables".
        bundle.putParcelable("ticket_orderable_category", ticketOrderableCategory)
        bundle.putParcelableArrayList("ticket_orderables", ticketOrderableList)
        organizerDetailFragment.arguments = bundle
        activity.pushOverlayFragment(organizerDetailFragment)
    }
}
