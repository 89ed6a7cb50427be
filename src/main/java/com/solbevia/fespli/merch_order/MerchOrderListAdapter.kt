/*
 * Shows a merch order as a RecyclerView list of spacers, section headers, tappable item rows, fees
 * and a total price. Each entry's subtype picks an integer view type, and onCreateViewHolder turns
 * that integer back into a ViewType to build the matching holder. onBindViewHolder then fills a
 * holder only when the holder kind and the entry subtype agree. Spacer, fee and total rows are
 * marked NoDivider for HidableDividerItemDecoration, and taps on item rows reach the
 * MerchOrderListListener given to the constructor.
 */
package com.solbevia.fespli.merch_order

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.order_list.OrderListFee
import com.solbevia.fespli.view.order_list.OrderListSectionHeader
import com.solbevia.fespli.view.order_list.OrderListSpace
import com.solbevia.fespli.view.order_list.OrderListTotalPrice

class MerchOrderListAdapter(
    private val items: List<MerchOrderListViewItem>,
    private val listener: MerchOrderListListener
) : RecyclerView.Adapter<MerchOrderListAdapter.ViewHolder>() {

    /**
     * rawValue is what getItemViewType returns and what RecyclerView hands back to
     * onCreateViewHolder, so the values must stay unique or fromInt resolves to the first match.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        SECTION(1),
        ITEM(2),
        FEE(3),
        TOTAL_PRICE(4);

        companion object {
            /**
             * first throws NoSuchElementException when no constant matches, for example
             * fromInt(5).
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a MerchOrderListViewItem subtype forces a new
        // case here. A Fee entry, for example, yields 3.
        return when (items[position]) {
            is MerchOrderListViewItem.Space -> {
                ViewType.SPACE.rawValue
            }
            is MerchOrderListViewItem.SectionHeader -> {
                ViewType.SECTION.rawValue
            }
            is MerchOrderListViewItem.ItemCell -> {
                ViewType.ITEM.rawValue
            }
            is MerchOrderListViewItem.Fee -> {
                ViewType.FEE.rawValue
            }
            is MerchOrderListViewItem.TotalPrice -> {
                ViewType.TOTAL_PRICE.rawValue
            }
        }
    }

    /**
     * Because the class is sealed, the is-checks in onBindViewHolder can cover every holder kind.
     */
    sealed class ViewHolder(
        open val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The NoDivider marker lets the divider decoration skip this row. Section and item holders
         * lack the marker and keep their dividers.
         */
        class SpaceViewHolder(override val view: OrderListSpace) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        class SectionViewHolder(override val view: OrderListSectionHeader) : ViewHolder(view)
        class OrderItemViewHolder(
            view: View,
            val listener: MerchOrderListListener
        ) : ViewHolder(view), View.OnClickListener {
            /**
             * Child views are looked up once per holder and reused on every rebind.
             */
            val container: View = view.findViewById(R.id.merch_order_list_item_container)
            val imageView: ImageView = view.findViewById(R.id.merch_order_list_item_image)
            val titleTextView: TextView = view.findViewById(R.id.merch_order_list_item_title)
            val subtitleTextView: TextView = view.findViewById(R.id.merch_order_list_item_subtitle)
            val quantityTextView: TextView = view.findViewById(R.id.merch_order_list_item_quantity)
            val priceTextView: TextView = view.findViewById(R.id.merch_order_list_item_price)

            fun bind(item: MerchOrderListViewItem.ItemCell) {
                // The bound entry is kept in the tag, so onClick reads the entry currently shown
                // even after the holder is recycled for another position.
                container.tag = item
                container.setOnClickListener(this)
                // orderable may be null, in which case a null thumbnail, title and subtitle are
                // passed on as they are.
                ImageBindingAdapter.setImage(imageView, item.merchOrderItem.orderable?.thumbnail)
                titleTextView.setTextOrNull(item.merchOrderItem.orderable?.title)
                subtitleTextView.setTextOrNull(item.merchOrderItem.orderable?.subtitle)
                quantityTextView.text = item.merchOrderItem.quantityText(itemView.context)
                priceTextView.text = item.merchOrderItem.price.getAsPrice()
            }

            override fun onClick(v: View?) {
                // The method returns without calling the listener if the view is null or its tag
                // is not an ItemCell.
                val item = v?.tag as? MerchOrderListViewItem.ItemCell ?: return
                listener.onMerchOrderItemClick(item.merchOrderItem, item.merchOrder)
            }
        }

        class FeeViewHolder(override val view: OrderListFee) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
        class TotalPriceViewHolder(override val view: OrderListTotalPrice) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       // This works only because getItemViewType produces raw values that fromInt knows. Any other
       // integer would throw here.
       return when (ViewType.fromInt(viewType)) {
            ViewType.SPACE -> ViewHolder.SpaceViewHolder(
                OrderListSpace(parent.context)
            )
            ViewType.SECTION -> ViewHolder.SectionViewHolder(
                OrderListSectionHeader(parent.context)
            )
            ViewType.ITEM -> ViewHolder.OrderItemViewHolder(
                parent.inflate(R.layout.merch_order_list_item),
                listener
            )
            ViewType.FEE -> ViewHolder.FeeViewHolder(
                OrderListFee(parent.context)
            )
            ViewType.TOTAL_PRICE -> ViewHolder.TotalPriceViewHolder(
                OrderListTotalPrice(parent.context)
            )
        }
    }

    /**
     * If the holder kind and the entry type disagree, nothing is bound and the recycled holder
     * keeps its earlier content.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ViewHolder.SpaceViewHolder) {
            if (item is MerchOrderListViewItem.Space) {
                holder.view.bind()
            }
        } else if (holder is ViewHolder.SectionViewHolder) {
            if (item is MerchOrderListViewItem.SectionHeader) {
                holder.view.bind(item)
            }
        } else if (holder is ViewHolder.OrderItemViewHolder) {
            if (item is MerchOrderListViewItem.ItemCell) {
                holder.bind(item)
            }
        } else if (holder is ViewHolder.FeeViewHolder) {
            if (item is MerchOrderListViewItem.Fee) {
                holder.view.bind(item)
            }
        } else if (holder is ViewHolder.TotalPriceViewHolder) {
            if (item is MerchOrderListViewItem.TotalPrice) {
                holder.view.bind(item)
            }
        }
    }

    /**
     * The count comes straight from the list given to the constructor.
     */
    override fun getItemCount(): Int = items.size
}
