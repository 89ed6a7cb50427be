/*
 * Success callback for the detail fragment's order confirmation. It closes any progress dialog and
 * shows the completion dialog. It then dispatches TicketOrderUpdated when the response converts to
 * a TicketOrder.
 */
package app.ticketorder

import app.api2.Action
import app.ui3.hostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

class SheetOrderSuccessHandler(private val fragment: TicketOrderDetailFragment) : Function1<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>, Unit> {
    override fun invoke(response: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) {
        fragment.progressDialog?.also {
            it.dismiss()
        }
        // The completion dialog is shown even when the response does not convert to an order.
        fragment.showCompleteDialog()
        TicketOrder.fromResource(response)?.apply {
            fragment.hostInterface?.dispatch(Action.TicketOrderUpdated(this))
        }
    }
}
