/*
 * Binds the three reservation-date row kinds to their views, one holder subclass per kind. Headers
 * render their optional description through the shared SimpleHtmlable helper, and ticket section
 * headers hand the ticket to TicketSectionHeaderView. Date rows show the date title plus an
 * applied or unselected label colored by hasOrder, and report taps to the
 * ReservationDatesRecyclerViewListener. The bound item is kept in the view's tag so the click
 * handler can read back the current item.
 */
package com.solbevia.fespli.reservation

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.TicketSectionHeaderView

sealed class ReservationDatesRecyclerViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(val view: View, val simpleHtmlable: SimpleHtmlable) :
        ReservationDatesRecyclerViewHolder(view) {

        val descriptionTextView: TextView = view.findViewById(R.id.reservation_dates_header_description)

        fun bind(item: ReservationDatesItem.Header) {
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, item.description)
        }
    }

    class TicketSectionHeaderViewHolder(val view: TicketSectionHeaderView) :
        ReservationDatesRecyclerViewHolder(view) {

        fun bind(item: ReservationDatesItem.TicketSectionHeader) {
            view.tag = item
            view.bind(item.ticket)
        }
    }

    class ItemViewHolder(val view: View, val listener: ReservationDatesRecyclerViewListener) :
        ReservationDatesRecyclerViewHolder(view),
        View.OnClickListener {

        val backgroundView: View = view.findViewById(R.id.reservation_dates_item_background)
        val titleTextView: TextView = view.findViewById(R.id.reservation_dates_item_title)
        val detailTextView: TextView = view.findViewById(R.id.reservation_dates_item_detail)

        fun bind(item: ReservationDatesItem.Item) {
            backgroundView.setOnClickListener(this)
            // The tag is rewritten on every bind, so a recycled holder's clicks report the item it
            // was last bound to.
            backgroundView.tag = item
            titleTextView.setTextOrNull(item.date.titleForMyPage)
            if (item.hasOrder) {
                detailTextView.setTextOrNull(view.context.getStringByName("reservation_dates_applied"))
                // If the named color cannot be resolved, the text turns transparent instead of
                // keeping the previous row's color.
                detailTextView.setTextColor(view.context.getColorByName("colorSuccess") ?: Color.TRANSPARENT)
            } else {
                detailTextView.setTextOrNull(view.context.getStringByName("reservation_dates_unselected"))
                detailTextView.setTextColor(view.context.getColorByName("textColorTertiary") ?: Color.TRANSPARENT)
            }
        }

        override fun onClick(v: View?) {
            // Clicks whose tag is missing or is not an Item are ignored.
            val item = v?.tag as? ReservationDatesItem.Item ?: return
            listener.onReservationDateClick(item.customer, item.date)
        }
    }
}
