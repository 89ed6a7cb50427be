/*
 * Shows a fixed list of reservation order rows in a RecyclerView, with one view type and holder
 * for each item subtype. getItemViewType turns an item into a ViewType raw value,
 * onCreateViewHolder turns that value back into a ViewType with fromInt to build the holder, and
 * onBindViewHolder binds only when the holder and the item at that position are of matching kinds.
 * Only Cell rows inflate a layout and handle taps, passing the tapped order to the listener. The
 * other rows are custom views that bind themselves. The items list is given once in the
 * constructor and read by position.
 */
package com.solbevia.fespli.reservation_order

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
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.order_list.OrderListFee
import com.solbevia.fespli.view.order_list.OrderListSectionHeader
import com.solbevia.fespli.view.order_list.OrderListSpace
import com.solbevia.fespli.view.order_list.OrderListTotalPrice

class ReservationOrderListAdapter(
    private val items: List<ReservationOrderListViewItem>,
    private val listener: ReservationOrderListListener
) : RecyclerView.Adapter<ReservationOrderListAdapter.ViewHolder>() {

    /**
     * The raw values are the Int view types RecyclerView hands back to onCreateViewHolder, so each
     * one must be unique.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        SECTION(1),
        CELL(2),
        FEE(3),
        TOTAL_PRICE(4),
        ;

        companion object {

            /**
             * Does a linear search over the entries, so 2 gives CELL; a value with no matching
             * entry makes first throw NoSuchElementException.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Space, Fee and TotalPrice rows get holders that carry the NoDivider marker, while
        // SectionHeader and Cell rows do not.
        return (when (item) {
            is ReservationOrderListViewItem.Space -> ViewType.SPACE
            is ReservationOrderListViewItem.SectionHeader -> ViewType.SECTION
            is ReservationOrderListViewItem.Cell -> ViewType.CELL
            is ReservationOrderListViewItem.Fee -> ViewType.FEE
            is ReservationOrderListViewItem.TotalPrice -> ViewType.TOTAL_PRICE
        }).rawValue
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.SPACE ->
                ViewHolder.SpaceViewHolder(OrderListSpace(parent.context))
            ViewType.SECTION ->
                ViewHolder.SectionViewHolder(OrderListSectionHeader(parent.context))
            ViewType.CELL -> {
                val view = parent.inflate(R.layout.reservation_order_list_cell)
                ViewHolder.CellViewHolder(view, listener = listener)
            }
            ViewType.FEE ->
                ViewHolder.FeeViewHolder(OrderListFee(parent.context))
            ViewType.TOTAL_PRICE ->
                ViewHolder.TotalPriceViewHolder(OrderListTotalPrice(parent.context))
        }
    }

    /**
     * If the item at this position is not the kind the holder expects, nothing is bound and the
     * view keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ViewHolder.SpaceViewHolder) {
            if (item is ReservationOrderListViewItem.Space) holder.view.bind()
        } else if (holder is ViewHolder.SectionViewHolder) {
            if (item is ReservationOrderListViewItem.SectionHeader) holder.view.bind(item)
        } else if (holder is ViewHolder.CellViewHolder) {
            if (item is ReservationOrderListViewItem.Cell) holder.bind(item)
        } else if (holder is ViewHolder.FeeViewHolder) {
            if (item is ReservationOrderListViewItem.Fee) holder.view.bind(item)
        } else if (holder is ViewHolder.TotalPriceViewHolder) {
            if (item is ReservationOrderListViewItem.TotalPrice) holder.view.bind(item)
        }
    }

    /**
     * Each subclass narrows view to its concrete custom view type, so onBindViewHolder can call
     * that view's own bind without a cast.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {

        class SpaceViewHolder(override val view: OrderListSpace) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class SectionViewHolder(override val view: OrderListSectionHeader) : ViewHolder(view)

        class FeeViewHolder(override val view: OrderListFee) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class TotalPriceViewHolder(override val view: OrderListTotalPrice) : ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class CellViewHolder(
            view: View,
            val listener: ReservationOrderListListener
        ) : ViewHolder(view), View.OnClickListener {

            val container: View = view.findViewById(R.id.reservation_order_list_cell_container)
            val reservationTextView: TextView = view.findViewById(R.id.reservation_order_list_cell_reservation)
            val titleTextView: TextView = view.findViewById(R.id.reservation_order_list_cell_title)
            val subtitleTextView: TextView = view.findViewById(R.id.reservation_order_list_cell_subtitle)
            val quantityTextView: TextView = view.findViewById(R.id.reservation_order_list_cell_quantity)
            val priceTextView: TextView = view.findViewById(R.id.reservation_order_list_cell_price)
            val badgesContainer: LinearLayout = view.findViewById(R.id.reservation_order_list_cell_badges)

            /**
             * The item comes from the container's tag set in bind, so a null view or a tag that is
             * not a Cell returns without notifying the listener.
             */
            override fun onClick(v: View?) {
                val item = v?.tag as? ReservationOrderListViewItem.Cell ?: return
                listener.onReservationOrderClick(item.order)
            }

            fun bind(item: ReservationOrderListViewItem.Cell) {
                val context = view.context
                // The tag and click handler are set before the orderable check below, so a cell
                // whose order has no orderable still reports taps.
                container.tag = item
                container.setOnClickListener(this)
                // When the order has no orderable, the texts, price and badges below are left as
                // they were from any earlier binding of this holder.
                val orderable = item.order.orderable ?: return

                reservationTextView.setTextOrNull(orderable.reservation?.title)
                titleTextView.setTextOrNull(orderable.title)
                subtitleTextView.setTextOrNull(orderable.subtitle)
                // itemView is the same view passed to the constructor, so this is the same context
                // as the local one above.
                quantityTextView.text = item.order.quantityText(itemView.context)
                priceTextView.text = item.order.price?.asPrice
                // The price text is shown for a nonzero price and hidden when it is null or zero.
                priceTextView.visibility = if ((item.order.price ?: 0) != 0) View.VISIBLE else View.GONE

                // Clearing first stops a recycled holder from piling up badges; after this step
                // the container holds at most the one badge added below.
                badgesContainer.removeAllViews()
                item.order.statusBadge(context)?.let { badge ->
                    val tagView = TagView(context)
                    tagView.bind(badge, context)
                    tagView.forTimetable()
                    tagView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Converts 1 dp to pixels and truncates the result, so on a display where
                        // 1 dp is 2.75 px the margin becomes 2 px.
                        bottomMargin = context.dpToPx(1.0f).toInt()
                    }
                    badgesContainer.addView(tagView)
                }
            }
        }
    }
}
