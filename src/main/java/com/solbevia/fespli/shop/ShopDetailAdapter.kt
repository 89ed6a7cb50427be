/*
 * Shows a shop's detail screen as a RecyclerView list built from a fixed list of ShopDetailItem
 * values: a header, a duration row, a horizontal carousel of orders, section headers and orderable
 * entries. getItemViewType maps each item's subtype to a ViewType code, onCreateViewHolder turns
 * that code back into an inflated data-binding layout and its matching holder, and
 * onBindViewHolder fills the holder only when holder and item types agree. Add-to-cart taps on
 * orderable rows and the orders carousel both report to the shared ShopDetailRecyclerViewListener.
 * Colors come from the context's store state once per created holder, not per bind.
 */
package com.solbevia.fespli.shop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import app.binding3.ShopDetailDurationBinding
import app.binding3.ShopDetailHeaderBinding
import app.binding3.ShopDetailOrderableBinding
import app.binding3.ShopDetailSectionHeaderBinding
import app.binding3.ShopDetailShopOrdersBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.asPrice
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Availability
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.extension.toArrayList

/**
 * The items list is held as given and read by position, so its size and order must stay as they
 * were while the adapter is attached; nothing here notifies the RecyclerView of changes.
 */
class ShopDetailAdapter(
    private val items: List<ShopDetailItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: ShopDetailRecyclerViewListener
) : RecyclerView.Adapter<ShopDetailAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Every holder implements HidableDividerItemDecoration.NoDivider through this sealed base, and
     * its sealed subclasses are what onBindViewHolder dispatches on.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view), HidableDividerItemDecoration.NoDivider {
        class HeaderViewHolder(view: View, val simpleHtmlable: SimpleHtmlable) : ViewHolder(view) {
            private val titleTextView: TextView = view.findViewById(R.id.shop_detail_header_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.shop_detail_header_subtitle)
            private val descriptionTextView: TextView = view.findViewById(R.id.shop_detail_header_description)

            fun bind(item: ShopDetailItem.Header) {
                titleTextView.setTextOrNull(item.shop.title)
                subtitleTextView.setTextOrNull(item.shop.subtitle)
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, item.shop.description)
            }
        }

        class DurationViewHolder(view: View) : ViewHolder(view) {
            private val keyTextView: TextView = view.findViewById(R.id.shop_detail_duration_key)
            private val valueTextView: TextView = view.findViewById(R.id.shop_detail_duration_value)

            fun bind(item: ShopDetailItem.Duration) {
                // If no context is available, neither text is set and the row keeps whatever it
                // showed before.
                val context = itemView.context ?: return
                keyTextView.setTextOrNull(context.getStringByName("shop_duration"))
                valueTextView.setTextOrNull(
                    context.getStringByName("shop_duration_format")?.let {
                        String.format(it, item.duration)
                    }
                )
            }
        }

        /**
         * Each Orders item becomes a horizontal carousel nested inside this row, and taps inside
         * it go to the same listener as the outer adapter.
         */
        class ShopOrdersViewHolder(view: View, val listener: ShopDetailRecyclerViewListener) : ViewHolder(view) {
            private val recyclerView: RecyclerView = view.findViewById(R.id.shop_detail_shop_orders_recycler_view)
            private val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            /**
             * Given in dp and converted to pixels once in init, so the decoration is added a
             * single time per holder rather than on every bind.
             */
            private val leftMargin = 12f

            init {
                recyclerView.addItemDecoration(
                    HorizontalSpaceItemDecoration(
                        0,
                        itemView.context.dpToPx(leftMargin).toInt()
                    )
                )
            }

            fun bind(item: ShopDetailItem.Orders) {
                // The screen width in dp minus 24, capped at 396: a 360dp screen gives 336, while
                // a 480dp screen gives 448, which is capped to 396. The value is passed as the
                // carousel adapter's height argument.
                val height = Math.min(itemView.context.screenWidthInDP() - 32f + 4f + 4f, 396f)
                // The layout manager is created once per holder and reused, but a new carousel
                // adapter is built on every bind from the item's current orders.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = ShopOrderCarouselAdapter(
                    item.orders.map { ShopOrderCarouselItem.Order(it) }.toArrayList(),
                    listener,
                    height,
                    0f
                )
            }
        }

        /**
         * Handles its own button clicks rather than relying on the adapter's row click, so the
         * item reaches the listener straight from the button's tag.
         */
        class OrderableViewHolder(view: View, val listener: ShopDetailRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            private val titleTextView: TextView = view.findViewById(R.id.shop_detail_orderable_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.shop_detail_orderable_subtitle)
            private val priceTextView: TextView = view.findViewById(R.id.shop_detail_orderable_price)
            private val statusTextView: TextView = view.findViewById(R.id.shop_detail_orderable_status)
            private val button: MaterialButton = view.findViewById(R.id.shop_detail_orderable_button)

            fun bind(item: ShopDetailItem.Orderable) {
                val context = itemView.context
                // Listener and tag are reset on every bind because recycled holders show different
                // items; onClick reads the item back from the tag.
                button.setOnClickListener(this)
                button.tag = item
                titleTextView.setTextOrNull(item.orderable.title)
                subtitleTextView.setTextOrNull(item.orderable.subtitle)
                priceTextView.setTextOrNull(item.orderable.price?.asPrice)
                statusTextView.setTextOrNull(item.orderable.availability?.textForShop(context))
                button.setTextOrNull(context.getStringByName("shop_add_to_cart"))
                // Only UNAVAILABLE disables the button; any other availability, or a null one,
                // leaves it styled as primary.
                if (item.orderable.availability == Availability.UNAVAILABLE) {
                    button.makeDisabled()
                } else {
                    button.makePrimary()
                }
            }

            override fun onClick(v: View?) {
                // A tag that is missing or not an Orderable is ignored without calling the
                // listener.
                val item = v?.tag as? ShopDetailItem.Orderable ?: return
                listener.onShopOrderableButtonClick(item.orderable)
            }
        }

        class SectionHeaderViewHolder(view: View) : ViewHolder(view) {
            private val titleTextView: TextView = view.findViewById(R.id.shop_detail_section_header_title)

            fun bind(item: ShopDetailItem.SectionHeader) {
                titleTextView.setTextOrNull(item.title)
            }
        }
    }

    /**
     * The raw values are what getItemViewType hands to RecyclerView and what onCreateViewHolder
     * receives back, so they must stay unique.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        DURATION(1),
        SHOP_ORDERS(2),
        ORDERABLE(3),
        SECTION_HEADER(4);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the given raw value.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // If the holder and the item at this position disagree in type, the holder is left unbound
        // rather than throwing.
        when (holder) {
            is ViewHolder.HeaderViewHolder -> if (item is ShopDetailItem.Header) {
                holder.bind(item)
            }
            is ViewHolder.DurationViewHolder -> if (item is ShopDetailItem.Duration) {
                holder.bind(item)
            }
            is ViewHolder.ShopOrdersViewHolder -> if (item is ShopDetailItem.Orders) {
                holder.bind(item)
            }
            is ViewHolder.OrderableViewHolder -> if (item is ShopDetailItem.Orderable) {
                holder.bind(item)
            }
            is ViewHolder.SectionHeaderViewHolder -> if (item is ShopDetailItem.SectionHeader) {
                holder.bind(item)
            }
        }
    }

    /**
     * The when must cover every ShopDetailItem subtype; adding a subtype means adding a ViewType,
     * a branch in onCreateViewHolder and a case in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ShopDetailItem.Header -> ViewType.HEADER.rawValue
            is ShopDetailItem.Duration -> ViewType.DURATION.rawValue
            is ShopDetailItem.Orders -> ViewType.SHOP_ORDERS.rawValue
            is ShopDetailItem.Orderable -> ViewType.ORDERABLE.rawValue
            is ShopDetailItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // When the context has no store, every binding below gets null colors.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.bindingInflate<ShopDetailHeaderBinding>(R.layout.shop_detail_header)
                binding.colors = store?.state?.colors
                // Applies the colors to the inflated views immediately instead of waiting for the
                // next frame, so the row is styled before its first bind.
                binding.executePendingBindings()
                ViewHolder.HeaderViewHolder(binding.root, simpleHtmlable).apply {
                    // Every row, not only orderable ones, sends its clicks to the adapter's
                    // onClick.
                    itemView.setOnClickListener(this@ShopDetailAdapter)
                }
            }
            ViewType.DURATION -> {
                val binding = parent.bindingInflate<ShopDetailDurationBinding>(R.layout.shop_detail_duration)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.DurationViewHolder(binding.root).apply {
                    itemView.setOnClickListener(this@ShopDetailAdapter)
                }
            }
            ViewType.SHOP_ORDERS -> {
                val binding = parent.bindingInflate<ShopDetailShopOrdersBinding>(R.layout.shop_detail_shop_orders)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ViewHolder.ShopOrdersViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@ShopDetailAdapter)
                }
            }
            ViewType.ORDERABLE -> {
                val binding = parent.bindingInflate<ShopDetailOrderableBinding>(R.layout.shop_detail_orderable)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.OrderableViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@ShopDetailAdapter)
                }
            }
            ViewType.SECTION_HEADER -> {
                val binding = parent.bindingInflate<ShopDetailSectionHeaderBinding>(R.layout.shop_detail_section_header)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.SectionHeaderViewHolder(binding.root).apply {
                    itemView.setOnClickListener(this@ShopDetailAdapter)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onClick(v: View?) {
        // Treats the clicked view's tag as a position in items; a missing or non-Int tag, or an
        // item at that position that is not Orderable, returns without notifying the listener.
        val item = items[(v?.tag as? Int) ?: return] as? ShopDetailItem.Orderable ?: return
        listener.onShopOrderableButtonClick(item.orderable)
    }
}
