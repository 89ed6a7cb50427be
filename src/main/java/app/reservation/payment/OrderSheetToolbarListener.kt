/*
 * Forwards every toolbar menu click on the order sheet to the sheet's y4 and reports it handled,
 * whichever item was tapped.
 */
package app.reservation.payment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class OrderSheetToolbarListener internal constructor(
    private val sheet: ReservationOrderDetailFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        sheet.y4()
        return true
    }
}
