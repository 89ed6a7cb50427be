/*
 * Applies a choice from the order sheet's payment-method dialog. Index 0 selects card and index 1
 * selects konbini, and either one then re-renders the sheet. Any other index returns without
 * changing or rendering anything.
 */
package app.reservation.payment

import android.content.DialogInterface
import com.solbevia.fespli.model.PaymentMethodType

class OrderPaymentMethodClickListener internal constructor(
    private val sheet: ReservationOrderDetailFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                // card
                if (sheet.paymentMethodType != PaymentMethodType.CARD) {
                    sheet.paymentMethodType = PaymentMethodType.CARD
                    val data = sheet.paymentSessionData
                    if (data?.paymentMethod == null) {
                        sheet.openPaymentMethodPicker()
                    }
                } else {
                    sheet.openPaymentMethodPicker()
                }
            }
            1 -> {
                // konbini
                sheet.paymentMethodType = PaymentMethodType.KONBINI
            }
            else -> return
        }
        sheet.renderDetails()
    }
}
