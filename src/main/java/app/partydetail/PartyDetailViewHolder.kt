/*
 * Holds the views of each party detail row kind, so binding code can fill rows without repeated
 * lookups. Each nested holder finds its child views once, by id, when it is built. Header and
 * section header rows carry NoDividerMarker. The item, invitation and footer holders turn clicks
 * into calls on a PartyDetailListener. The item holder reads a Ticket from the clicked view's tag,
 * the invitation holder relays TicketView clicks, and the footer holder picks its action by button
 * id.
 */
package app.partydetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import ticketview.TicketView
import ui.ticket.TicketClickListener

abstract class PartyDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * rootView and htmlRenderer are public so binding code can reach the row's context and render
     * HTML into descriptionView.
     */
    class HeaderViewHolder(val rootView: View, val htmlRenderer: HtmlTextHost)
        : PartyDetailViewHolder(rootView), NoDividerMarker {

        val descriptionView: TextView = rootView.findViewById(R.id.party_detail_header_description)
    }

    class SectionHeaderViewHolder(view: View) : PartyDetailViewHolder(view), NoDividerMarker {

        val titleView: TextView = view.findViewById(R.id.party_detail_section_header_title)
    }

    class ItemViewHolder(view: View, val listener: PartyDetailListener) : PartyDetailViewHolder(view), View.OnClickListener {

        val background: View = view.findViewById(R.id.party_detail_item_background)
        val titleView: TextView = view.findViewById(R.id.party_detail_item_title)
        val iconView: ImageView = view.findViewById(R.id.party_detail_item_icon)
        val detailView: TextView = view.findViewById(R.id.party_detail_item_detail)
        val indicatorView: ImageView = view.findViewById(R.id.party_detail_item_indicator)

        override fun onClick(view: View?) {
            // A click on a view with no tag, or with a tag that is not a Ticket, is ignored.
            val ticket = view?.tag as? Ticket ?: return
            listener.onTicketOrdersClick(ticket)
        }
    }
    class InvitationViewHolder(val ticketView: TicketView, private val listener: PartyDetailListener)
        : PartyDetailViewHolder(ticketView), TicketClickListener
    {
        // The ticket may be null and is passed on unchanged.
        override fun onTicketClick(view: TicketView, ticket: Ticket?) {
            listener.onTicketOrdersClick(ticket)
        }
    }
    class FooterViewHolder(view: View, private val listener: PartyDetailListener)
        : PartyDetailViewHolder(view), NoDividerMarker, View.OnClickListener
    {
        val addButton: MaterialButton = view.findViewById(R.id.party_detail_footer_add_button)
        val leaveButton: MaterialButton = view.findViewById(R.id.party_detail_footer_leave_button)

        // Only the add and leave button ids start an action; a click from any other view, or a
        // null view, does nothing.
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.party_detail_footer_add_button -> listener.openPartyInvitation()
                R.id.party_detail_footer_leave_button -> listener.confirmLeave()
            }
        }
    }
}
