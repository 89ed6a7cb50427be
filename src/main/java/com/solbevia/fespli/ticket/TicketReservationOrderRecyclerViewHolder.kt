/*
 * Holds the views for each row kind and fills them from the matching item type. Each holder looks
 * up its text views once, when it is built, and its bind writes the item's fields into them. The
 * adapter picks the holder by view type and calls the bind that matches.
 */
package com.solbevia.fespli.ticket

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

 sealed class TicketReservationOrderRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The header, section header and message holders implement
     * HidableDividerItemDecoration.NoDivider; ItemViewHolder does not.
     */
    class HeaderViewHolder(val view: View): TicketReservationOrderRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val titleTextView = view.findViewById<TextView>(R.id.ticket_reservation_orders_header_title)
        fun bind(item: TicketReservationOrderItem.Header) {
            titleTextView.setTextOrNull(item.title)
        }
    }

    class SectionHeaderViewHolder(val view: View): TicketReservationOrderRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val titleTextView = view.findViewById<TextView>(R.id.ticket_reservation_orders_section_header_title)
        fun bind(item: TicketReservationOrderItem.SectionHeader) {
            titleTextView.setTextOrNull(item.title)
        }
    }

    class ItemViewHolder(val view: View): TicketReservationOrderRecyclerViewHolder(view) {
        val titleTextView = view.findViewById<TextView>(R.id.ticket_reservation_orders_item_title)
        val detailTextView = view.findViewById<TextView>(R.id.ticket_reservation_orders_item_detail)
        fun bind(item: TicketReservationOrderItem.Item) {
            // The safe call gives a null title when the order has no orderable.
            titleTextView.setTextOrNull(item.order.orderable?.title)

            // Both the status text and its colour come from the order's status, resolved against
            // this row's context.
            detailTextView.setTextOrNull(item.order.status.text(view.context))
            detailTextView.setTextColor(item.order.status.textColor(view.context))
        }
    }

    class NoItemMessageViewHolder(val view: View,
                                  val simpleHtmlable: SimpleHtmlable
    ): TicketReservationOrderRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        val messageTextView = view.findViewById<TextView>(R.id.ticket_reservation_orders_no_message_text)
        fun bind(item: TicketReservationOrderItem.NoItemMessage) {
            // The message goes through the SimpleHtmlable that the adapter passes in, rather than
            // being set directly on the TextView.
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, item.message)
        }
    }
}
