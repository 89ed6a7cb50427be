/*
 * Binds each kind of ticket detail row to its views through a sealed family of RecyclerView
 * holders. Each holder looks up its child views once, at construction, and has a bind method that
 * takes the matching TicketDetailItem subtype. Holders that react to taps keep a
 * TicketDetailRecyclerViewListener and route clicks back to it. They either read the bound item or
 * PartyDetail from the clicked view's tag, or tell buttons apart by view id. Because holders are
 * reused for different rows, bind sets visibility, tags and click listeners again on each call.
 */
package com.solbevia.fespli.ticket

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketHeaderView
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewListener

/**
 * Sealed so an adapter can switch over the holder subtypes exhaustively; each subclass only passes
 * its root view up to RecyclerView.ViewHolder.
 */
sealed class TicketDetailRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Delegates all rendering to TicketHeaderView, which is also the holder's root view, passing
     * it only the item's ticket.
     */
    class HeaderViewHolder(private val headerView: TicketHeaderView) : TicketDetailRecyclerViewHolder(headerView), HidableDividerItemDecoration.NoDivider {

        fun bind(item: TicketDetailItem.Header) {
            headerView.bind(item.ticket)
        }
    }

    class SectionHeaderViewHolder(val view: View) : TicketDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val titleTextView: TextView = view.findViewById(R.id.ticket_detail_section_header_title)

        fun bind(item: TicketDetailItem.SectionHeader) {
            titleTextView.setTextOrNull(item.title)
        }
    }

    class ItemViewHolder(val view: View) : TicketDetailRecyclerViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.ticket_detail_item_title)
        val detailTextView: TextView = view.findViewById(R.id.ticket_detail_item_detail)
        val iconImageView: ImageView = view.findViewById(R.id.ticket_detail_item_icon)

        /**
         * Text, selectability and colour are all set on every bind because a reused holder's views
         * may still carry a previously bound item's state; the colour comes from the item type
         * resolved against the view's context.
         */
        fun bind(item: TicketDetailItem.Item) {
            titleTextView.setTextOrNull(item.title)
            detailTextView.setTextOrNull(item.detail)
            detailTextView.setTextIsSelectable(item.isSelectable)
            detailTextView.setTextColor(item.type.color(view.context))
            // The icon appears only for ALERT items; any other TicketDetailItemType hides it.
            if (item.type != TicketDetailItemType.ALERT) {
                iconImageView.gone()
            } else {
                iconImageView.show()
            }
        }
    }

    class DateItemViewHolder(val view: View, val listener: TicketDetailRecyclerViewListener) : TicketDetailRecyclerViewHolder(view), View.OnClickListener {
        val bgView: View = view.findViewById(R.id.ticket_detail_date_item_background)
        val titleTextView: TextView = view.findViewById(R.id.ticket_detail_date_item_title)
        val iconImageView: ImageView = view.findViewById(R.id.ticket_detail_date_item_icon)

        /**
         * Takes the base TicketDetailItem type: only PartyItem and ReservationOrdersItem get a
         * title, and other subtypes change nothing but the tag and the click listener.
         */
        fun bind(item: TicketDetailItem) {
            // The bound item is kept in the background view's tag so that onClick reads the item
            // shown now, not one captured when the holder was created.
            bgView.tag = item
            bgView.setOnClickListener(this)
            when (item) {
                is TicketDetailItem.PartyItem -> titleTextView.setTextOrNull(item.party.titleForMyPage)
                is TicketDetailItem.ReservationOrdersItem -> titleTextView.setTextOrNull(item.festivalDate.titleForMyPage)
                else -> {}
            }
        }

        override fun onClick(v: View?) {
            // A null view, or a tag that is not a TicketDetailItem, falls to the else branch and
            // is ignored, as are item subtypes other than the two handled.
            when (val item = v?.tag as? TicketDetailItem) {
                is TicketDetailItem.PartyItem -> listener.onPartyItemClick(item)
                is TicketDetailItem.ReservationOrdersItem -> listener.onReservationOrdersItemClick(item)
                else -> {}
            }
        }
    }

    class FooterViewHolder(val view: View, val simpleHtmlable: SimpleHtmlable) : TicketDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val alertTextView: TextView = view.findViewById(R.id.ticket_detail_footer_alert)
        val ticketDescriptionTextView: TextView = view.findViewById(R.id.ticket_detail_footer_ticket_description)

        /**
         * The alert text comes from the item, while the description is fetched from a string
         * resource by name on each bind.
         */
        fun bind(item: TicketDetailItem.Footer) {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(alertTextView, item.alertMessage)
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(ticketDescriptionTextView, view.context.getStringByName("ticket_detail_ticket_description"))
        }
    }

    class ActionButtonsViewHolder(val view: View, val listener: TicketDetailRecyclerViewListener) : TicketDetailRecyclerViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
        val transferButton: MaterialButton = view.findViewById(R.id.ticket_detail_action_buttons_transfer)
        val registrationButton: MaterialButton = view.findViewById(R.id.ticket_detail_action_buttons_registration)

        /**
         * Each button's visibility follows its own flag, so both, one or neither may show; this
         * holder handles clicks on both buttons.
         */
        fun bind(item: TicketDetailItem.ActionButtons) {
            if (item.canRegistration) {
                registrationButton.show()
            } else {
                registrationButton.gone()
            }
            if (item.canTransfer) {
                transferButton.show()
            } else {
                transferButton.gone()
            }
            transferButton.setOnClickListener(this)
            registrationButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Buttons are told apart by view id; a click from any other id does nothing.
            when (v?.id) {
                R.id.ticket_detail_action_buttons_transfer -> {
                    listener.onTransferButtonClick()
                }
                R.id.ticket_detail_action_buttons_registration -> {
                    listener.onRegistrationButtonClick()
                }
            }
        }
    }

    class DescriptionViewHolder(val view: View) : TicketDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        private val contentTextView: TextView = view.findViewById(R.id.ticket_detail_description_content)

        /**
         * Unlike FooterViewHolder, this holder receives the SimpleHtmlable helper on each bind
         * rather than at construction.
         */
        fun bind(item: TicketDetailItem.Description, simpleHtmlable: SimpleHtmlable) {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(contentTextView, item.content)
        }
    }

    class PartyTicketViewHolder(val view: TicketView, val listener: TicketDetailRecyclerViewListener) : TicketDetailRecyclerViewHolder(view), TicketViewListener {

        fun bind(item: TicketDetailItem.PartyTicket) {
            view.bindForMyPage(item.ticket, null)
        }

        /**
         * Forwards the ticket reported by the TicketView to the screen listener; the TicketView
         * argument is not used.
         */
        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }

    class PartyEditViewHolder(val view: View, val listener: TicketDetailRecyclerViewListener) : TicketDetailRecyclerViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
        private val addButton: MaterialButton = view.findViewById(R.id.party_detail_footer_add_button)
        private val leaveButton: MaterialButton = view.findViewById(R.id.party_detail_footer_leave_button)

        fun bind(item: TicketDetailItem.PartyEdit) {
            // The PartyDetail is stored on both buttons so onClick can recover it; the add button
            // shows only when canInvite is true, and the leave button only when canLeave is true.
            addButton.tag = item.partyDetail
            addButton.setOnClickListener(this)
            leaveButton.tag = item.partyDetail
            leaveButton.setOnClickListener(this)
            if (!item.partyDetail.canInvite) {
                addButton.gone()
            } else {
                addButton.show()
            }
            if (!item.partyDetail.canLeave) {
                leaveButton.gone()
            } else {
                leaveButton.show()
            }
        }

        override fun onClick(v: View?) {
            // Returns without calling the listener when the view is null or its tag is not a
            // PartyDetail, for example on a click before any bind.
            val partyDetail = v?.tag as? PartyDetail ?: return

            when (v.id) {
                R.id.party_detail_footer_add_button -> {
                    listener.onPartyAddButtonClick(partyDetail)
                }
                R.id.party_detail_footer_leave_button -> {
                    listener.onPartyLeaveButtonClick(partyDetail)
                }
            }
        }
    }

    class ReservationOrderViewHolder(val view: View, val listener: TicketDetailRecyclerViewListener) : TicketDetailRecyclerViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.ticket_reservation_orders_item_title)
        val detailTextView: TextView = view.findViewById(R.id.ticket_reservation_orders_item_detail)

        fun bind(item: TicketDetailItem.ReservationOrderItem) {
            // The priority layout needs both conditions. An order with priority NONE, or an item
            // with needsPriority false, takes the else branch, which shows the orderable's title
            // (possibly null) and the status text. Both branches colour the detail text by the
            // order's status.
            if (item.order.priority != ReservationOrderPriority.NONE && item.needsPriority) {
                titleTextView.setTextOrNull(item.order.priority.title(view.context))
                detailTextView.setTextOrNull(item.order.titleForLottery(view.context))
                detailTextView.setTextColor(item.order.status.textColor(view.context))
            } else {
                titleTextView.setTextOrNull(item.order.orderable?.title)
                detailTextView.setTextOrNull(item.order.status.text(view.context))
                detailTextView.setTextColor(item.order.status.textColor(view.context))
            }
        }
    }
}
