/*
 * Sends every toolbar menu click on the payment fragment to its y4 and reports it handled,
 * whichever item was tapped.
 */
package app.reservation.payment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class PaymentToolbarListener internal constructor(
    private val fragment: ReservationOrderPaymentFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.y4()
        return true
    }
}
