/*
 * Holds the three kinds of row view in the ticket list and fills them from DrareLioTicketItem
 * values. The header reads its description and section title by resource name from the context,
 * and the description passes through simpleHtmlable. Each cell builds one ticket view from
 * FESPLIKit's view factory when it is constructed and reuses that view on every bind, passing taps
 * on to the listener as onTicketClick. The footer sends clicks on its help and send buttons to the
 * matching listener methods and tells the buttons apart by view id.
 */
package com.solbevia.fespli.ticket_registration

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewAccessory
import com.solbevia.fespli.view.ticket.TicketViewListener

sealed class DrareLioTicketRecyclerViewHolder(view: View)
    : RecyclerView.ViewHolder(view)
{
    class HeaderViewHolder(val view: View,
                           val simpleHtmlable: SimpleHtmlable)
        : DrareLioTicketRecyclerViewHolder(view)
    {

        private val descriptionTextView: TextView
            = view.findViewById(R.id.ticket_registration_header_description)
        private val sectionTitleTextView: TextView
            = view.findViewById(R.id.ticket_registration_header_section_title)

        /**
         * The item carries no data, so all the text comes from named string lookups, repeated each
         * time the holder is bound.
         */
        fun bind(item: DrareLioTicketItem.Header) {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(
                descriptionTextView,
                view.context.getStringByName("ticket_registration_tickets_description")
            )
            sectionTitleTextView.setTextOrNull(
                view.context.getStringByName("ticket_registration_tickets_section_title")
            )
        }
    }

    class CellViewHolder(val view: View,
                         val listener: DrareLioTicketRecyclerViewListener
    ) : DrareLioTicketRecyclerViewHolder(view), TicketViewListener {

        private val ticketViewContainer: FrameLayout
            = view.findViewById(R.id.ticket_registration_tickets_cell_container)
        private val ticketView = FESPLIKit.viewFactory.drareLioView(view.context)

        /**
         * Runs once per holder, so the ticket view is added to the container only once; it fills
         * the container's width and sizes its height to its content.
         */
        init {
            ticketView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ticketViewContainer.addView(ticketView)
        }

        /**
         * The selected flag picks the checked or unchecked accessory, and the holder passes itself
         * as the TicketViewListener so that taps come back through onTicketViewClick.
         */
        fun bind(item: DrareLioTicketItem.Cell) {
            ticketView.bindForDrareLio(
                item.ticket,
                if (item.selected) TicketViewAccessory.CHECKED
                else TicketViewAccessory.UNCHECKED,
                null,
                this)
        }

        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }
    class FooterViewHolder(val view: View,
                           val listener: DrareLioTicketRecyclerViewListener
    ) : DrareLioTicketRecyclerViewHolder(view), View.OnClickListener {
        private val helpButton: MaterialButton
            = view.findViewById(R.id.ticket_registration_ticket_footer_help_button)
        private val sendButton: MaterialButton
            = view.findViewById(R.id.ticket_registration_ticket_footer_send_button)

        fun bind(item: DrareLioTicketItem.Footer) {
            helpButton.setTextOrNull(
                view.context.getStringByName("ticket_registration_tickets_help"))
            helpButton.setOnClickListener(this)
            sendButton.setOnClickListener(this)
        }

        /**
         * A null view, or any id other than the two buttons, matches no branch and is ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.ticket_registration_ticket_footer_help_button ->
                    listener.onHelpButtonClick()
                R.id.ticket_registration_ticket_footer_send_button ->
                    listener.onSendButtonClick()
            }
        }
    }
}
