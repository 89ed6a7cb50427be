/*
 * Holds the three row kinds of the picker list and routes their clicks to the PelviTecListener.
 * The footer button calls confirmSelection, and a ticket cell calls toggleTicket. Header and
 * footer carry NoDividerMarker, and cells do not.
 */
package app.pelvitec

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost
import ui.ticket.TicketClickListener
import ticketview.TicketView

sealed class PelviTecViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal class HeaderViewHolder(
        view: View,
        val simpleHtmlable: HtmlTextHost
    ) : PelviTecViewHolder(view), NoDividerMarker {
        val description: TextView = view.findViewById(R.id.ticket_picker_header_description)
    }

    internal class FooterViewHolder(
        view: View,
        val listener: PelviTecListener
    ) : PelviTecViewHolder(view), View.OnClickListener, NoDividerMarker {
        val button: MaterialButton = view.findViewById(R.id.ticket_picker_footer_button)

        /**
         * The adapter sets this as the button's listener only while the footer is enabled. The
         * clicked view is ignored.
         */
        override fun onClick(v: View?) {
            listener.confirmSelection()
        }
    }

    internal class CellViewHolder(
        val cellView: TicketView,
        val listener: PelviTecListener
    ) : PelviTecViewHolder(cellView), TicketClickListener {
        /**
         * Forwards the ticket to toggleTicket, which updates the selection and rebuilds the whole
         * list.
         */
        override fun onCellClicked(v: TicketView, ticket: Ticket) {
            listener.toggleTicket(ticket)
        }
    }
}
