/*
 * Applies a choice from the payment fragment's method dialog. Index 0 sets card and index 1 sets
 * konbini, and either one then updates the view. Other indices return without any change.
 */
package app.reservation.payment

import android.content.DialogInterface
import com.solbevia.fespli.model.PaymentMethodType

class PaymentMethodClickListener internal constructor(
    private val fragment: ReservationOrderPaymentFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            // Choosing card opens the session's method selection every time, passing the current
            // method id or null. Nothing opens when the session is null.
            0 -> {
                // card
                fragment.paymentMethodType = PaymentMethodType.CARD
                // show card selector
                fragment.paymentSession?.presentPaymentMethodSelection(
                    fragment.paymentSessionData?.paymentMethod?.id
                )
            }
            1 -> {
                // konbini
                fragment.paymentMethodType = PaymentMethodType.KONBINI
            }
            else -> return
        }
        fragment.updateView()
    }
}
