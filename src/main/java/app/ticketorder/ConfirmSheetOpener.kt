/*
 * Handles a successful order response from the payment sheet. It closes the progress dialog and
 * turns the response into a TicketOrder. It then hands that order to a new confirmation fragment,
 * together with the sheet's category, orderables, address and payment session data, and opens that
 * fragment through the parent MenuHost.
 */
package app.ticketorder

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui2.MenuHost
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

internal class ConfirmSheetOpener(private val fragment: TicketOrderPaymentFragment) : (APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) -> Unit {
    override fun invoke(response: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) {
        // The dialog is dismissed first, so it closes even when a later check returns early.
        fragment.progressDialog?.dismiss()
        val order = TicketOrder.fromResource(response)
        if (order != null) {
            // If the payment session data or the category is null, the handler returns silently
            // and no confirmation screen opens.
            val paymentSessionData = fragment.paymentSessionData ?: return
            val category = fragment.category ?: return
            val confirmFragment: Fragment = TicketOrderConfirmFragment()
            val orderables = fragment.orderables
            val address = fragment.customerAddress
            confirmFragment.arguments = Bundle().apply {
                putParcelable("order", order)
                putParcelable("category", category)
                putParcelableArrayList("orderables", orderables)
                putParcelable("address", address)
                putParcelable("payment_session_data", paymentSessionData)
            }
            (fragment.parentFragment as? MenuHost)?.onTagSelected(
                confirmFragment, "ticket_order_confirm"
            )
        }
    }
}
