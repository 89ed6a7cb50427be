/*
 * Defines the four view holders that the invitation adapter creates, one per item kind. Each
 * holder finds its child views once at construction and fills them in bind. Header and
 * section-header holders are marked with HidableDividerItemDecoration.NoDivider. Item and ticket
 * holders forward taps to the shared PartyInvitationRecyclerViewListener: the item holder through
 * a view tag set in bind, and the ticket holder through the TicketViewListener callback.
 */
package com.solbevia.fespli.party

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.ticket.TicketViewListener

sealed class PartyInvitationRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(
        val view: View,
        val simpleHtmlable: SimpleHtmlable
    ) : PartyInvitationRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val descriptionTextView: TextView = view.findViewById(R.id.party_detail_header_description)

        fun bind(item: PartyInvitationItem.Header) {
            val context = view.context
            // The text comes from the fixed party_invitation_description string resource, not from
            // the item.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, context.getStringByName("party_invitation_description"))
        }
    }

    class SectionHeaderViewHolder(val view: View) : PartyInvitationRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val titleTextView: TextView = view.findViewById(R.id.party_detail_section_header_title)

        fun bind(item: PartyInvitationItem.SectionHeader) {
            titleTextView.text = item.title
        }
    }

    class ItemViewHolder(
        val view: View,
        val listener: PartyInvitationRecyclerViewListener
    ) : PartyInvitationRecyclerViewHolder(view), View.OnClickListener {
        val backgroundView: View = view.findViewById(R.id.party_invitation_item_background)
        val titleTextView: TextView = view.findViewById(R.id.party_invitation_item_title)
        val detailTextView: TextView = view.findViewById(R.id.party_invitation_item_detail)
        val iconImageView: ImageView = view.findViewById(R.id.party_invitation_item_icon)

        /**
         * Storing the method in the tag lets one onClick serve whatever method a recycled holder
         * currently shows.
         */
        fun bind(item: PartyInvitationItem.Item) {
            backgroundView.setOnClickListener(this)
            // The method is read back from the tag in onClick
            backgroundView.tag = item.method
            titleTextView.setTextOrNull(item.method.title(view.context))
            detailTextView.setTextOrNull(item.method.detail(view.context))
            // A null icon lookup clears the image, so a recycled row does not keep the previous
            // method's icon.
            iconImageView.setImageDrawable(item.method.icon(view.context))
        }

        override fun onClick(v: View?) {
            // A null view or a tag that is not a PartyInvitationMethod makes onClick return
            // without calling the listener.
            val method = v?.tag as? PartyInvitationMethod ?: return
            listener.onItemClick(method)
        }
    }

    class TicketViewHolder(
        val view: TicketView,
        val listener: PartyInvitationRecyclerViewListener
    ) : PartyInvitationRecyclerViewHolder(view), TicketViewListener {
        fun bind(item: PartyInvitationItem.TicketItem) {
            // The holder passes itself as the TicketViewListener, so a tap on the ticket comes
            // back through onTicketViewClick.
            view.bindForMyPage(item.ticket, this)
        }

        override fun onTicketViewClick(v: TicketView, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }
}
