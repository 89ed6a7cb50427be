/*
 * Callback for a confirmation prompt about a payment method. When the user agrees and the type
 * matches, it shows a progress dialog and sends a confirmOrder request for the order. The result
 * goes to SheetOrderSuccessHandler and SheetErrorReporter.
 */
package app.ticketorder

import app.api2.AppState
import app.ui3.DialogPresenter
import app.ui3.applySchedulers
import app.ui3.hostInterface
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.galritro.app.R

internal class PaymentMethodSelector(
    private val paymentMethodType: PaymentMethodType,
    private val fragment: TicketOrderDetailFragment,
    private val order: TicketOrder) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        // A declined prompt (false) ends here with no request and no dialog.
        if (!confirmed) return
        // Only the second payment method type sends a confirmation request from here.
        when (paymentMethodType.ordinal) {
            // Matching on ordinal ties this branch to the enum's declaration order, so reordering
            // PaymentMethodType changes which type sends the request.
            1 -> {
                val orderId = order.id
                val context = fragment.requireContext()
                DialogPresenter.showProgressDialog(fragment, context, null,
                    fragment.requireContext().getString(R.string.progress_title))
                val store = fragment.hostInterface ?: return
                val api = (store.state as AppState?)?.api ?: return
                api.ticketOrderService.confirmOrder(orderId)
                    .applySchedulers()
                    .subscribe(SheetOrderSuccessHandler(fragment), SheetErrorReporter(fragment))
            }
        }
    }
}
