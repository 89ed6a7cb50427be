/*
 * Sealed set of RecyclerView holders, one per ReservationOrdersListItem row kind, each looking up
 * its TextViews once at construction so binding code only has to fill them. The header, section
 * header and empty-message holders carry NoDividerMarker, while the order row holder does not. The
 * empty-message holder also keeps the HtmlTextHost its creator passes in.
 */
package app.ticket.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost
import com.galritro.app.R

sealed class ReservationOrdersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class ReservationHeaderViewHolder(view: View) : ReservationOrdersViewHolder(view), NoDividerMarker {
        val title = view.findViewById<TextView>(R.id.ticket_reservation_orders_header_title)
    }
    class ReservationSectionHeaderViewHolder(view: View) : ReservationOrdersViewHolder(view), NoDividerMarker {
        val title = view.findViewById<TextView>(R.id.ticket_reservation_orders_section_header_title)
    }
    /**
     * Unlike the other holders, root is kept as a property, so callers can reach the whole row
     * view as well as its two text fields.
     */
    class ReservationOrderViewHolder(val root: View) : ReservationOrdersViewHolder(root) {
        val title = root.findViewById<TextView>(R.id.ticket_reservation_orders_item_title)
        val detail = root.findViewById<TextView>(R.id.ticket_reservation_orders_item_detail)
    }
    class ReservationNoMessageViewHolder(view: View, val simpleHtmlable: HtmlTextHost) :
        ReservationOrdersViewHolder(view), NoDividerMarker {
        val messageText = view.findViewById<TextView>(R.id.ticket_reservation_orders_no_message_text)

    }
}
