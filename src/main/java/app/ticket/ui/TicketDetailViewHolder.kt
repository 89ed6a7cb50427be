/*
 * Sealed set of RecyclerView holders for TicketDetailItem rows, each caching its child views at
 * construction so binding only fills them. Holders that react to taps send them to a shared
 * TicketDetailListener. Action buttons and the party footer pick the callback by the clicked
 * view's id, the date row by the type of object in the clicked view's tag, and the ticket row
 * through TicketClickListener. Taps reach these handlers only once binding code registers the
 * holders as listeners and sets any tags they read.
 */
package app.ticket.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import ui.ticket.ItemCardView
import ui.ticket.TicketClickListener
import ui.ticket.TicketView

sealed class TicketDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The ItemCardView itself is the holder's item view, so there is nothing to look up.
     */
    class HeaderViewHolder(val cardView: ItemCardView) : TicketDetailViewHolder(cardView), NoDividerMarker

    class ActionButtonsViewHolder(
        view: View,
        private val listener: TicketDetailListener
    ) : TicketDetailViewHolder(view), View.OnClickListener,
        NoDividerMarker {
        val transferButton = view.findViewById<MaterialButton>(
            R.id.ticket_detail_action_buttons_transfer
        )
        val registrationButton = view.findViewById<MaterialButton>(
            R.id.ticket_detail_action_buttons_registration
        )

        /**
         * One handler serves both buttons. A null view returns at once, and any id other than the
         * two buttons is ignored, so a new button needs its own branch here.
         */
        override fun onClick(view: View?) {
            view ?: return

            when (view.id) {
                R.id.ticket_detail_action_buttons_transfer -> listener.openTransferDialog()
                R.id.ticket_detail_action_buttons_registration -> listener.startDrareLio()
            }
        }
    }

    class DescriptionViewHolder(view: View) : TicketDetailViewHolder(view), NoDividerMarker {
        val content: TextView = view.findViewById(R.id.ticket_detail_description_content)
    }

    class SectionHeaderViewHolder(view: View) : TicketDetailViewHolder(view), NoDividerMarker {
        val title: TextView = view.findViewById(R.id.ticket_detail_section_header_title)
    }

    class ItemViewHolder(val root: View) : TicketDetailViewHolder(root) {
        val title: TextView = root.findViewById(R.id.ticket_detail_item_title)
        val detail: TextView = root.findViewById(R.id.ticket_detail_item_detail)
        val icon: ImageView = root.findViewById(R.id.ticket_detail_item_icon)
    }

    /**
     * Both text views reuse the ids of the reservation order row layout.
     */
    class ReservationOrdersItemViewHolder(
        val root: View,
        listener: TicketDetailListener
    ) : TicketDetailViewHolder(root) {
        val title: TextView = root.findViewById(R.id.ticket_reservation_orders_item_title)
        val detail: TextView = root.findViewById(R.id.ticket_reservation_orders_item_detail)
    }

    class DateViewHolder(
        view: View,
        private val listener: TicketDetailListener
    ) : TicketDetailViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.ticket_detail_date_item_background)
        val title: TextView = view.findViewById(R.id.ticket_detail_date_item_title)

        init {
            // The icon is looked up but not kept
            val icon: ImageView = view.findViewById(R.id.ticket_detail_date_item_icon)
        }

        /**
         * Dispatch relies on binding code having stored the row's TicketDetailItem in view.tag. A
         * PartyItem goes to onPartyClicked, a ReservationOrdersItem goes to
         * onReservationOrdersClicked, and any other tag or no tag does nothing.
         */
        override fun onClick(view: View?) {
            view ?: return

            when (val item = view.tag) {
                is TicketDetailItem.PartyItem -> listener.onPartyClicked(item)
                is TicketDetailItem.ReservationOrdersItem -> listener.onReservationOrdersClicked(
                    item
                )
            }
        }
    }

    class TicketViewHolder(
        val ticketView: TicketView,
        private val listener: TicketDetailListener
    ) : TicketDetailViewHolder(ticketView), TicketClickListener {
        /**
         * Only the ticket is forwarded; which TicketView was tapped is not passed on.
         */
        override fun onTicketClicked(view: TicketView, ticket: Ticket) {
            listener.openTicketDetail(ticket)
        }
    }

    /**
     * Keeps the HtmlTextHost it is given alongside the alert and ticket description text views.
     */
    class FooterViewHolder(val root: View, val simpleHtmlable: HtmlTextHost) :
        TicketDetailViewHolder(root), NoDividerMarker {
        val alertText: TextView = root.findViewById(R.id.ticket_detail_footer_alert)
        val descriptionText: TextView =
            root.findViewById(R.id.ticket_detail_footer_ticket_description)
    }

    class PartyFooterViewHolder(view: View, private val listener: TicketDetailListener) :
        TicketDetailViewHolder(view), View.OnClickListener,
        NoDividerMarker {
        val addButton: MaterialButton =
            view.findViewById(R.id.party_detail_footer_add_button)
        val leaveButton: MaterialButton =
            view.findViewById(R.id.party_detail_footer_leave_button)

        override fun onClick(view: View?) {
            // The as? cast requires the tapped view's tag to be a PartyDetail. A null view, a
            // missing tag or a tag of another type returns without calling the listener.
            val party = view?.tag as? PartyDetail ?: return
            // Both buttons carry the same party, so the id alone decides between the invitation
            // and the leave dialog.
            when (view.id) {
                R.id.party_detail_footer_add_button -> listener.showPartyInvitation(party)
                R.id.party_detail_footer_leave_button -> listener.showPartyLeaveDialog(party)
            }
        }
    }
}
