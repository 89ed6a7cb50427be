/*
 * Provides one view holder for each PartyDetailItem row kind, each with a bind method that copies
 * that item's fields onto views looked up once at construction. Holders do not act on clicks
 * themselves: item and ticket rows forward the tapped Ticket, and the footer forwards add and
 * leave taps, to the shared PartyDetailRecyclerViewListener. The header, section header and footer
 * holders implement HidableDividerItemDecoration.NoDivider, and the item and ticket holders do
 * not.
 */
package com.solbevia.fespli.party

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewListener

sealed class PartyDetailRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(
        val view: View,
        private val simpleHtmlable: SimpleHtmlable
    ) : PartyDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        private val descriptionTextView = view.findViewById<TextView>(R.id.party_detail_header_description)

        /**
         * Takes no item because the text always comes from the string resource named
         * party_detail_description, rendered through simpleHtmlable.
         */
        fun bind() {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(
                descriptionTextView,
                view.context.getStringByName("party_detail_description")
            )
        }
    }

    class SectionHeaderViewHolder(val view: View) : PartyDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        private val titleTextView = view.findViewById<TextView>(R.id.party_detail_section_header_title)

        fun bind(item: PartyDetailItem.SectionHeader) {
            titleTextView.text = item.title
        }
    }

    class ItemViewHolder(
        val view: View,
        val listener: PartyDetailRecyclerViewListener
    ) : PartyDetailRecyclerViewHolder(view), View.OnClickListener {
        private val backgroundView = view.findViewById<View>(R.id.party_detail_item_background)
        private val titleTextView = view.findViewById<TextView>(R.id.party_detail_item_title)
        private val iconImageView = view.findViewById<ImageView>(R.id.party_detail_item_icon)
        private val detailTextView = view.findViewById<TextView>(R.id.party_detail_item_detail)
        private val indicatorImageView = view.findViewById<ImageView>(R.id.party_detail_item_indicator)

        /**
         * Every view state is set on both branches, so a recycled holder never keeps the
         * visibility or clickability of a previous item.
         */
        fun bind(item: PartyDetailItem.Item) {
            // The listener is set or cleared on every bind because holders are recycled; the tag
            // below must be refreshed for the same reason.
            backgroundView.setOnClickListener(if (item.clickable) this else null)
            backgroundView.isClickable = item.clickable
            // onClick reads the ticket back from this tag, so a tap reports whichever ticket was
            // bound last instead of one captured when the listener was set.
            backgroundView.tag = item.ticket
            titleTextView.setTextOrNull(item.title)
            detailTextView.setTextOrNull(item.detail)
            detailTextView.setTextColor(item.detailColor)
            // The indicator follows clickable, so only rows that respond to taps show it.
            if (item.clickable) {
                indicatorImageView.show()
            } else {
                indicatorImageView.gone()
            }
            if (item.visibleAlertIcon) {
                iconImageView.show()
            } else {
                iconImageView.gone()
            }
        }

        override fun onClick(v: View?) {
            // The as? cast yields null when v is null or its tag is not a Ticket, and then the
            // listener is not called.
            val ticket = v?.tag as? Ticket
            ticket?.let { listener.onTicketClick(it) }
        }
    }

    class TicketViewHolder(
        val view: TicketView,
        val listener: PartyDetailRecyclerViewListener
    ) : PartyDetailRecyclerViewHolder(view), TicketViewListener {
        fun bind(item: PartyDetailItem.TicketItem) {
            // When the item is not clickable, null is passed instead of this, so TicketView has no
            // listener to call and onTicketViewClick is not reached for that row.
            view.bindForMyPage(item.ticket, if (item.clickable) this else null)
        }

        /**
         * Forwards the ticket that TicketView supplies, not one stored in this holder.
         */
        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }

    class FooterViewHolder(
        val view: View,
        val listener: PartyDetailRecyclerViewListener
    ) : PartyDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider, View.OnClickListener {
        private val addButton = view.findViewById<MaterialButton>(R.id.party_detail_footer_add_button)
        private val leaveButton = view.findViewById<MaterialButton>(R.id.party_detail_footer_leave_button)

        /**
         * Both buttons always get this holder as their listener, and visibility alone decides
         * whether invite or leave is offered.
         */
        fun bind(item: PartyDetailItem.Footer) {
            addButton.setOnClickListener(this)
            if (item.canInvite) {
                addButton.show()
            } else {
                addButton.gone()
            }
            leaveButton.setOnClickListener(this)
            if (item.canLeave) {
                leaveButton.show()
            } else {
                leaveButton.gone()
            }
        }

        override fun onClick(v: View?) {
            // Both buttons share one handler, so the view id picks the callback, and a null view
            // or any other id does nothing.
            when (v?.id) {
                R.id.party_detail_footer_add_button -> {
                    listener.onAddButtonClick()
                }
                R.id.party_detail_footer_leave_button -> {
                    listener.onLeaveButtonClick()
                }
            }
        }
    }
}
