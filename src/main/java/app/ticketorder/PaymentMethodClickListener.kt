/*
 * Maps a picked dialog entry to a payment method. Index 0 selects card and opens the payment
 * session's method picker with the current method id, and index 1 selects konbini. Any other index
 * returns before refreshItems redraws the list.
 */
package app.ticketorder

import android.content.DialogInterface
import com.solbevia.fespli.model.PaymentMethodType

class PaymentMethodClickListener(private val owner: app.ticketorder.TicketOrderPaymentFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val f = owner
        when (which) {
            0 -> {
                f.paymentMethodType = PaymentMethodType.CARD
                f.paymentSession?.presentPaymentMethodSelection(f.paymentSessionData?.paymentMethod?.id)
            }
            1 -> f.paymentMethodType = PaymentMethodType.KONBINI
            else -> return
        }
        f.refreshItems()
    }
}
