/*
 * Two view holders for the ticket transfer list: a header that shows a description string as
 * simple HTML, and a clickable row for each transfer method. Each row stores its method in the
 * background view's tag when it is bound. The click handler reads the method back from that tag
 * and passes it to the listener, so a row only reacts to clicks after bind has run.
 */
package com.solbevia.fespli.ticket_transfer

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * Sealed, so the two holders declared inside it are its only subclasses.
 */
sealed class TicketTransferRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(
        val view: View,
        val simpleHtmlable: SimpleHtmlable
    ) : TicketTransferRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val descriptionTextView: TextView = view.findViewById(R.id.party_detail_header_description)

        fun bind(item: TicketTransferItem.Header) {
            // The item argument is not read; the text comes from a string resource looked up by
            // name through the view's context.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, view.context.getStringByName("ticket_transfer_description"))
        }
    }

    class ItemViewHolder(
        val view: View,
        val listener: TicketTransferRecyclerViewListener
    ) : TicketTransferRecyclerViewHolder(view), View.OnClickListener {
        val backgroundView: View = view.findViewById(R.id.party_invitation_item_background)
        val titleTextView: TextView = view.findViewById(R.id.party_invitation_item_title)
        val detailTextView: TextView = view.findViewById(R.id.party_invitation_item_detail)
        val iconImageView: ImageView = view.findViewById(R.id.party_invitation_item_icon)

        fun bind(item: TicketTransferItem.Item) {
            // The holder itself is the click listener, and it is set again on every bind, so a
            // recycled row keeps working.
            backgroundView.setOnClickListener(this)
            // The tag carries the bound method, so onClick does not depend on the adapter position
            // at the time of the click.
            backgroundView.tag = item.method
            titleTextView.setTextOrNull(item.method.title(view.context))
            detailTextView.setTextOrNull(item.method.detail(view.context))
            iconImageView.setImageDrawable(item.method.icon(view.context))
        }

        override fun onClick(v: View?) {
            // A click from a view whose tag is not a TicketTransferMethod is dropped without
            // calling the listener.
            val method = v?.tag as? TicketTransferMethod ?: return

            listener.onItemClick(method)
        }
    }
}
