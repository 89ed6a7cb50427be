/*
 * Click listener that forwards every click to the detail fragment's y4 method.
 */
package app.ticketorder

import android.view.View

internal class DismissClickListener(private val fragment : TicketOrderDetailFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.y4()
    }
}
