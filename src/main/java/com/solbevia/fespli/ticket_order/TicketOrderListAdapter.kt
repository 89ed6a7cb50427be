/*
 * A RecyclerView adapter that shows a fixed list of ticket order rows: spacers, section headers,
 * fee rows, total-price rows and tappable order cells. getItemViewType turns each item's subtype
 * into a ViewType raw value. onCreateViewHolder turns that value back into the matching holder,
 * and onBindViewHolder binds only when the holder and item subtypes agree. Of the holders shown,
 * only the cell holder reports taps, and it passes the cell's order to the listener.
 */
package com.solbevia.fespli.ticket_order

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asPrice
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.order_list.OrderListFee
import com.solbevia.fespli.view.order_list.OrderListSectionHeader
import com.solbevia.fespli.view.order_list.OrderListSpace
import com.solbevia.fespli.view.order_list.OrderListTotalPrice

class TicketOrderListAdapter(
    private val items: List<TicketOrderListViewItem>,
    private val listener: TicketOrderListListener
) : RecyclerView.Adapter<TicketOrderListAdapter.ViewHolder>() {

    /**
     * Each subclass overrides view with its concrete view type. This lets onBindViewHolder call
     * that view's own bind method without casting.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class SpaceViewHolder(override val view: OrderListSpace) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        class SectionViewHolder(override val view: OrderListSectionHeader) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        class FeeViewHolder(override val view: OrderListFee) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        class TotalPriceViewHolder(override val view: OrderListTotalPrice) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        /**
         * The holder is itself the click listener for the cell's container, and it forwards taps
         * to the adapter's listener.
         */
        class CellViewHolder(
            view: View,
            val listener: TicketOrderListListener
        ) : ViewHolder(view), View.OnClickListener {

            val container: View = view.findViewById(R.id.ticket_order_list_cell_container)
            val titleTextView: TextView = view.findViewById(R.id.ticket_order_list_cell_title)
            val subtitleTextView: TextView = view.findViewById(R.id.ticket_order_list_cell_subtitle)
            val quantityTextView: TextView = view.findViewById(R.id.ticket_order_list_cell_quantity)
            val priceTextView: TextView = view.findViewById(R.id.ticket_order_list_cell_price)
            val badgesContainer: LinearLayout = view.findViewById(R.id.ticket_order_list_cell_badges)

            fun bind(item: TicketOrderListViewItem.Cell) {
                val context = view.context
                // Holders are recycled, so the bound item is stored in the container's tag.
                // onClick then reads back whichever item is bound at tap time.
                container.tag = item
                container.setOnClickListener(this)
                // Only the first order item's orderable supplies the title and subtitle. An order
                // with no items, or with a null orderable, returns here after the click is already
                // wired, so the row still reacts to taps.
                val orderable = item.order.items.firstOrNull()?.orderable ?: return
                titleTextView.setTextOrNull(orderable.title)
                subtitleTextView.setTextOrNull(orderable.subtitle)
                quantityTextView.text = item.order.quantityText(itemView.context)
                priceTextView.text = item.order.price.asPrice
                // Clearing first drops any badge left from an earlier bind, so a row shows at most
                // one badge.
                badgesContainer.removeAllViews()
                item.order.statusBadge(context)?.let { badgeTag ->
                    val tagView = TagView(context)
                    tagView.bind(badgeTag, context)
                    tagView.forTimetable()
                    tagView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Converts a 1dp bottom margin to pixels for the current screen density.
                        bottomMargin = context.dpToPx(1f).toInt()
                    }
                    badgesContainer.addView(tagView)
                }
            }

            override fun onClick(v: View?) {
                // A view whose tag is missing or is not a Cell is ignored.
                val item = (v?.tag as? TicketOrderListViewItem.Cell) ?: return
                listener.onTicketOrderClick(item.order)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The incoming viewType always comes from getItemViewType, so fromInt finds a match. For
        // example, a Fee item gives 3, and fromInt(3) gives FEE, which builds a FeeViewHolder.
        return when (ViewType.fromInt(viewType)) {
            ViewType.SPACE -> ViewHolder.SpaceViewHolder(OrderListSpace(parent.context))
            ViewType.SECTION -> ViewHolder.SectionViewHolder(OrderListSectionHeader(parent.context))
            ViewType.FEE -> ViewHolder.FeeViewHolder(OrderListFee(parent.context))
            ViewType.TOTAL_PRICE -> ViewHolder.TotalPriceViewHolder(OrderListTotalPrice(parent.context))
            ViewType.CELL -> ViewHolder.CellViewHolder(parent.inflate(R.layout.ticket_order_list_cell), listener)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // If the item's subtype does not match the holder's, the branch does nothing and the
        // holder keeps its previous content.
        when (holder) {
            is ViewHolder.SpaceViewHolder -> if (item is TicketOrderListViewItem.Space) holder.view.bind()
            is ViewHolder.SectionViewHolder -> if (item is TicketOrderListViewItem.SectionHeader) holder.view.bind(item)
            is ViewHolder.FeeViewHolder -> if (item is TicketOrderListViewItem.Fee) holder.view.bind(item)
            is ViewHolder.TotalPriceViewHolder -> if (item is TicketOrderListViewItem.TotalPrice) holder.view.bind(item)
            is ViewHolder.CellViewHolder -> if (item is TicketOrderListViewItem.Cell) holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TicketOrderListViewItem.Space -> ViewType.SPACE.rawValue
            is TicketOrderListViewItem.SectionHeader -> ViewType.SECTION.rawValue
            is TicketOrderListViewItem.Cell -> ViewType.CELL.rawValue
            is TicketOrderListViewItem.Fee -> ViewType.FEE.rawValue
            is TicketOrderListViewItem.TotalPrice -> ViewType.TOTAL_PRICE.rawValue
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * RecyclerView pools holders by these raw ints, so each value must be unique and must stay in
     * step with both when blocks.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        SECTION(1),
        CELL(2),
        FEE(3),
        TOTAL_PRICE(4);

        /**
         * first throws NoSuchElementException when no entry has the given raw value.
         */
        companion object { fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value } }
    }
}
