/*
 * Maps a dialog choice to the fragment's payment method: index 0 selects card, index 1 selects
 * konbini, and either choice then refreshes the fragment's items.
 */
package app.valtalix

import android.content.DialogInterface
import com.solbevia.fespli.model.PaymentMethodType

internal class PaymentMethodClickListener(private val fragment: CoinOrderPaymentFragment) : DialogInterface.OnClickListener {
   override fun onClick(dialog: DialogInterface, which: Int) {
      when (which) {
         0 -> {
            fragment.paymentMethodType = PaymentMethodType.CARD
            // Opens the session's method picker with the current method id; a null session skips
            // the picker, and missing session data passes a null id.
            fragment.paymentSession?.presentPaymentMethodSelection(fragment.paymentSessionData?.paymentMethod?.id)
         }
         1 -> {
            fragment.paymentMethodType = PaymentMethodType.KONBINI
         }
         else -> return
      }
      fragment.refreshItems()
   }
}
