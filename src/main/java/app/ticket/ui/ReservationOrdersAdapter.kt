/*
 * Shows a ticket's reservation orders in a RecyclerView as a flat list of four row kinds:
 * reservation headers, priority section headers, order rows and a no-items message.
 * getItemViewType maps each list item class to an integer view type. onCreateViewHolder turns that
 * code back into the enum, inflates the matching data-binding layout with the host's current
 * colors and wraps its root in a holder. onBindViewHolder then copies the item's text into that
 * holder's views. The item list is fixed at construction, so callers show new data by building a
 * new adapter.
 */
package app.ticket.ui

import admission.MetadataHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ColorsTextBindingBase
import app.binding3.SingleTextBaseBinding
import app.binding3.TextBinding2
import app.binding3.TwoTextBaseBinding
import app.home.HtmlTextHost
import app.ui.viewext.inflateBinding
import app.widget.bind
import com.solbevia.fespli.model.ReservationOrder
import com.galritro.app.R

/**
 * Rows of the flat list in display order; each subclass matches exactly one view type and one
 * holder class below.
 */
sealed class ReservationOrdersListItem {
    data class OrderRow(val order: ReservationOrder) : ReservationOrdersListItem()
    data class SectionHeaderRow(val title: String?) : ReservationOrdersListItem()
    data class HeaderRow(val title: String) : ReservationOrdersListItem()
    data class NoItemMessageRow(val message: String?) : ReservationOrdersListItem()
}

/**
 * Holders look up their TextViews once at creation, so binding only has to set text; root stays
 * public so binding code can reach the view's context.
 */
sealed class ReservationOrdersViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    class ReservationHeaderViewHolder(root: View) : ReservationOrdersViewHolder(root) {
        val title: TextView = root.findViewById(R.id.ticket_reservation_order_header)
    }
    class ReservationSectionHeaderViewHolder(root: View) : ReservationOrdersViewHolder(root) {
        val title: TextView = root.findViewById(R.id.ticket_reservation_order_section_header)
    }
    class ReservationOrderViewHolder(root: View) : ReservationOrdersViewHolder(root) {
        val title: TextView = root.findViewById(R.id.ticket_reservation_order_title)
        val detail: TextView = root.findViewById(R.id.ticket_reservation_order_detail)
    }
    /**
     * Carries the HTML host so the message is rendered through it rather than set as plain text.
     */
    class ReservationNoMessageViewHolder(root: View, val simpleHtmlable: HtmlTextHost) : ReservationOrdersViewHolder(root) {
        val messageText: TextView = root.findViewById(R.id.ticket_reservation_orders_no_item_message_text)
    }
}

class ReservationOrdersAdapter(val items: List<ReservationOrdersListItem>, val simpleHtmlable: HtmlTextHost) : RecyclerView.Adapter<ReservationOrdersViewHolder>() {

    /**
     * code is the integer RecyclerView passes from getItemViewType to onCreateViewHolder, so the
     * four codes must stay distinct.
     */
    enum class ReservationOrderViewType(val code: Int) {
        HEADER(0), SECTION_HEADER(1), ITEM(2), NO_ITEM_MESSAGE(3);

        companion object
    }

    override fun getItemCount() = items.size

    /**
     * The when is exhaustive over the sealed class, so a new row type fails to compile until it
     * gets a code here. Example: [HeaderRow, SectionHeaderRow, OrderRow, OrderRow] yields 0, 1, 2,
     * 2.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is ReservationOrdersListItem.HeaderRow -> ReservationOrderViewType.HEADER.code
        is ReservationOrdersListItem.SectionHeaderRow -> ReservationOrderViewType.SECTION_HEADER.code
        is ReservationOrdersListItem.OrderRow -> ReservationOrderViewType.ITEM.code
        is ReservationOrdersListItem.NoItemMessageRow -> ReservationOrderViewType.NO_ITEM_MESSAGE.code
    }

    override fun onBindViewHolder(holder: ReservationOrdersViewHolder, position: Int) {
        val item = items[position]
        // RecyclerView hands a holder only positions whose view type created it, so each safe cast
        // matches; on a mismatch the cast yields null and the holder keeps its previous text.
        when (holder) {
            is ReservationOrdersViewHolder.ReservationHeaderViewHolder -> {
                (item as? ReservationOrdersListItem.HeaderRow)?.apply {
                    holder.title.bind(title)
                }
            }
            is ReservationOrdersViewHolder.ReservationSectionHeaderViewHolder -> {
                (item as? ReservationOrdersListItem.SectionHeaderRow)?.apply {
                    holder.title.bind(title)
                }
            }
            is ReservationOrdersViewHolder.ReservationOrderViewHolder -> {
                (item as? ReservationOrdersListItem.OrderRow)?.apply {
                    // The title comes from the order's orderable, which may be null; the detail
                    // text and its color both come from the order status, resolved against the
                    // holder's context.
                    holder.title.bind(order.orderable?.title)
                    holder.root.context.apply {
                        holder.detail.bind(order.status.getLabel(this))
                        holder.detail.setTextColor(order.status.getTextColor(this))
                    }
                }
            }
            is ReservationOrdersViewHolder.ReservationNoMessageViewHolder -> {
                (item as? ReservationOrdersListItem.NoItemMessageRow)?.apply {
                    holder.simpleHtmlable.setHtmlText(holder.messageText, message)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationOrdersViewHolder {
        // Colors are read once per holder creation, so recycled holders keep the colors in effect
        // when they were inflated; a missing store leaves colors and strings null.
        val store = MetadataHelper.obtainViewModel(parent, "parent", "getContext(...)")
        val colors = store?.state?.colors
        // first throws if no enum entry has this code; codes only arrive from getItemViewType,
        // which returns one of the four.
        return ReservationOrderViewType.values().first { it.code == viewType }.run {
            when (this) {
                ReservationOrderViewType.HEADER -> {
                    parent.inflateBinding<SingleTextBaseBinding>(R.layout.ticket_reservation_orders_header, false).run {
                        setColors(colors)
                        // Applies the pending color binding immediately so the row is styled
                        // before it is first laid out.
                        executePendingBindings()
                        ReservationOrdersViewHolder.ReservationHeaderViewHolder(root)
                    }
                }
                ReservationOrderViewType.SECTION_HEADER -> {
                    parent.inflateBinding<ColorsTextBindingBase>(R.layout.ticket_reservation_orders_section_header, false).run {
                        setColors(colors)
                        executePendingBindings()
                        ReservationOrdersViewHolder.ReservationSectionHeaderViewHolder(root)
                    }
                }
                ReservationOrderViewType.ITEM -> {
                    parent.inflateBinding<TwoTextBaseBinding>(R.layout.ticket_reservation_orders_item, false).run {
                        setColors(colors)
                        executePendingBindings()
                        ReservationOrdersViewHolder.ReservationOrderViewHolder(root)
                    }
                }
                ReservationOrderViewType.NO_ITEM_MESSAGE -> {
                    parent.inflateBinding<TextBinding2>(R.layout.ticket_reservation_orders_no_item_message, false).run {
                        setColors(colors)
                        // Only the no-item layout also receives the store strings.
                        setStrings(store?.state?.strings)
                        executePendingBindings()
                        ReservationOrdersViewHolder.ReservationNoMessageViewHolder(root, simpleHtmlable)
                    }
                }
            }
        }
    }
}
