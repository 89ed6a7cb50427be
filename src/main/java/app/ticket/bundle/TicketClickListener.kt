/*
 * Handles a dialog button press for one ticket: it shows a progress dialog, asks the ticket API to
 * delete that ticket's transfers, and then, on the main thread, either merges the returned ticket
 * into the fragment and app state or shows an error.
 */
package app.ticket.bundle

import android.content.DialogInterface
import app.api2.Action
import app.api2.AppState
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketDetail

class TicketClickListener(
    val fragment: TicketBundleFragment,
    val ticket: Ticket
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.requireContext()
        fragment.showProgressDialog(context, null, getStringResource(context, "progress_title"))
        // The ticket API is reached through the host's AppState, and without a host, state or API
        // the click ends here.
        val tickets = (fragment.getHostInterface()?.state as AppState?)?.api?.tickets ?: return
        tickets.deleteTicketTransfers(ticket.id).observeOnMainThread().subscribe({ resource ->
            fragment.progressDialog?.dismiss()

            TicketDetail.fromResponse(resource)?.ticket?.let {
                val updatedTickets = listOf(it)
                fragment.updateTickets(updatedTickets)
                fragment.getHostInterface()?.dispatch(Action.UpdateTickets(updatedTickets))
            }

            fragment.render()
        }, { error ->
            fragment.showErrorDialog(context, null, error)
        })
    }
}
