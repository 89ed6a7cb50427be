/*
 * Defines the three row holders of the ticket registration list: a header with title and
 * description text, a ticket cell that hosts a TicketView, and a footer with help and send
 * buttons. The cell and footer holders forward user actions to a TicketsListener, which
 * DrareLioFragment3 implements, so selection and sending are handled there.
 */
package app.drarelio

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import app.ui2.AppConstants
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import ui.ticket.TicketClickListener
import ui.ticketview.TicketView

abstract class DrareLioViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * リストヘッダー用ViewHolder
     */
    class HeaderViewHolder(
        val rootView: View,
        val htmlRenderer: HtmlTextHost
    ): DrareLioViewHolder(rootView) {
        /**
         * Views are looked up once per holder, so the header layout must contain both ids.
         */
        val titleView: TextView = rootView.findViewById(R.id.ticket_registration_header_section_title)
        val descriptionView: TextView = rootView.findViewById(R.id.ticket_registration_header_description)
    }

    /**
     * リストセル用ViewHolder
     */
    class TicketCellViewHolder(
        view: View,
        val listener: TicketsListener
    ): DrareLioViewHolder(view), TicketClickListener {
        val ticketView: TicketView
        init {
            // The TicketView is built in code and placed into the cell's container at full width
            // and content height.
            val container: FrameLayout = view.findViewById(R.id.ticket_registration_tickets_cell_container)
            ticketView = AppConstants.logger.create(view.context)
            ticketView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(ticketView)
        }

        override fun onTicketClick(view: TicketView, ticket: Ticket) {
            // Only the ticket is forwarded; the fragment finds the matching row by ticket id.
            listener.onTicketClick(ticket)
        }
    }

    /**
     * リストフッター用ViewHolder
     */
    class FooterViewHolder(
        val rootView: View,
        val listener: TicketsListener
    ): DrareLioViewHolder(rootView), View.OnClickListener {

        val helpButton: MaterialButton = rootView.findViewById(R.id.ticket_registration_ticket_footer_help_button)
        val sendButton: MaterialButton = rootView.findViewById(R.id.ticket_registration_ticket_footer_send_button)

        override fun onClick(v: View?) {
            // Routes by view id, so one holder can serve as the listener for both buttons; clicks
            // from any other view are ignored.
            when (v?.id) {
                R.id.ticket_registration_ticket_footer_help_button -> listener.onHelpClick()
                R.id.ticket_registration_ticket_footer_send_button -> listener.onSendClick()
            }
        }
    }
}
