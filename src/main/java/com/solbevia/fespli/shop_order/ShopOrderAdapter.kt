/*
 * Shows one shop order as a RecyclerView list of six row kinds: a header with shop, reference,
 * duration, pass and status, an items title, item cells, price lines, a total and blank spacers.
 * getItemViewType maps each ShopOrderViewItem subtype to a ViewType raw value. onCreateViewHolder
 * turns that value back into a ViewType and inflates the matching data-binding layout, using
 * colors (and for two kinds, strings) from the context's store state. onBindViewHolder passes the
 * item at the same position to that holder's bind. The list order is the display order, and the
 * header's spot and pickup button clicks go to the listener.
 */
package com.solbevia.fespli.shop_order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.ListPriceCellBinding
import com.solbevia.fespli.databinding.ShopOrderHeaderBinding
import app.binding3.ShopOrderItemCellBinding
import app.binding3.ShopOrderItemSectionBinding
import com.solbevia.fespli.databinding.ShopOrderSpaceBinding
import com.solbevia.fespli.databinding.ShopOrderTotalPriceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.ShopOrderStatus
import com.solbevia.fespli.model.ShopPassType
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TimeView

/**
 * The items list is kept as passed in and read by position in getItemViewType, onBindViewHolder
 * and getItemCount, and the adapter has no method to change it.
 */
class ShopOrderAdapter(
    private val items: List<ShopOrderViewItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: ShopOrderRecyclerViewListener
) : RecyclerView.Adapter<ShopOrderAdapter.ViewHolder>() {
    /**
     * rawValue is the Int that getItemViewType returns and fromInt decodes, so each constant needs
     * a distinct value.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        ITEM_SECTION(1),
        ITEM_CELL(2),
        PRICE(3),
        TOTAL_PRICE(4),
        SPACE(5);

        companion object {
            /**
             * Scans the constants in order and throws NoSuchElementException for an unmatched
             * value such as 6; in this adapter only values produced by getItemViewType reach it.
             */
            fun fromInt(intValue: Int) = values().first { it.rawValue == intValue }
        }
    }

    /**
     * Being sealed lets onBindViewHolder's when cover every holder kind, and each holder looks up
     * its views once when it is built.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Header, price, total and space holders implement HidableDividerItemDecoration.NoDivider,
         * while the item section and item cell holders do not.
         */
        class HeaderViewHolder(
            override val view: View,
            val simpleHtmlable: SimpleHtmlable,
            val listener: ShopOrderRecyclerViewListener
        ) : ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
            /**
             * These lookups run once per holder, and every later bind reuses the same views.
             */
            val shopTextView = view.findViewById<TextView>(R.id.shop_order_header_shop)
            val dottedLine = view.findViewById<View>(R.id.shop_order_header_dotted_line)
            val refNumberTextView = view.findViewById<TextView>(R.id.shop_order_header_ref_number)
            val refNumberValueTextView = view.findViewById<TextView>(R.id.shop_order_header_ref_number_value)
            val messageTextView = view.findViewById<TextView>(R.id.shop_order_header_message)
            val qrContainer = view.findViewById<View>(R.id.shop_order_header_qr_container)
            val qrImageView = view.findViewById<ImageView>(R.id.shop_order_header_qr_image)
            val timeView = view.findViewById<TimeView>(R.id.shop_order_header_time_view)

            val statusContainer = view.findViewById<View>(R.id.shop_order_header_status_container)
            val statusTextView = view.findViewById<TextView>(R.id.shop_order_header_status)
            val statusMessageTextView = view.findViewById<TextView>(R.id.shop_order_header_status_message)
            val actionButtonContainer = view.findViewById<LinearLayout>(R.id.shop_order_header_action_button_container)
            val actionButton = view.findViewById<MaterialButton>(R.id.shop_order_header_action_button)

            val durationContainer = view.findViewById<View>(R.id.shop_order_header_duration_container)
            val durationKeyTextView = view.findViewById<TextView>(R.id.shop_order_header_duration_key)
            val durationValueTextView = view.findViewById<TextView>(R.id.shop_order_header_duration_value)

            val spotButtonContainer = view.findViewById<View>(R.id.shop_order_header_spot_button_container)
            val spotButton = view.findViewById<MaterialButton>(R.id.shop_order_header_spot_button)

            /**
             * Each view whose visibility depends on the order is set both ways here, because a
             * recycled holder still carries the previous order's shown or hidden state.
             */
            fun bind(item: ShopOrderViewItem.Header) {
                val context = view.context
                val shopOrder = item.shopOrder

                shopTextView.setTextOrNull(item.shopOrder.shop.title)
                dottedLine.show()
                refNumberTextView.setTextOrNull(context.getStringByName("shop_order_ref_number"))
                refNumberValueTextView.setTextOrNull(shopOrder.referenceNumber)
                // The spot button row is visible only when the shop has a spotId, but its text and
                // click listener are set either way.
                when (shopOrder.shop.spotId) {
                    null -> spotButtonContainer.gone()
                    else -> spotButtonContainer.show()
                }
                spotButton.setTextOrNull(context.getStringByName("shop_order_spot_button"))
                // The holder itself is the click listener, and onClick tells the two buttons apart
                // by view id.
                spotButton.setOnClickListener(this)

                // The duration row appears only for ORDERED or PREPARING_FOR_PICKUP orders with a
                // non-null totalDurationMin, e.g. 15 is formatted into the shop_duration_format
                // string; a null duration or any other status hides it.
                when (shopOrder.status) {
                    ShopOrderStatus.ORDERED, ShopOrderStatus.PREPARING_FOR_PICKUP -> shopOrder.totalDurationMin?.let { totalDurationMin ->
                        durationContainer.show()
                        val text = (context.getStringByName("shop_duration_format") ?: "").format(totalDurationMin)
                        durationValueTextView.setTextOrNull(text)
                    } ?: durationContainer.gone()
                    else -> durationContainer.gone()
                }

                // The time view, QR block and action button are first reset to hidden or inactive,
                // so that each pass-type branch below re-enables only what it needs.
                timeView.gone()
                timeView.applyState(false)
                qrContainer.gone()
                actionButtonContainer.gone()
                when (shopOrder.shop.passType) {
                    ShopPassType.DISPLAY -> {
                        timeView.show()
                        timeView.applyState(true)
                    }
                    // BUTTON passes show the active time view, and they add the pickup action
                    // button only while the order is WAITING_FOR_PICKUP.
                    ShopPassType.BUTTON -> {
                        timeView.show()
                        timeView.applyState(true)
                        when (shopOrder.status) {
                            ShopOrderStatus.WAITING_FOR_PICKUP -> {
                                actionButtonContainer.show()
                                actionButton.setOnClickListener(this)
                                actionButton.makePrimary()
                                actionButton.setTextOrNull(context.getStringByName("shop_order_pickup_button"))
                            }
                            else -> Unit
                        }
                    }
                    ShopPassType.QR -> {
                        qrContainer.show()
                        // The QR bitmap is requested at 240 dp converted by dpToPx and truncated
                        // to an Int pixel size.
                        val bitmap = shopOrder.qrCodeBitmap(context.dpToPx(240f).toInt())
                        qrImageView.setImageBitmap(bitmap)
                    }
                    else -> Unit
                }
                // The status row appears only for WAITING_FOR_PICKUP and PICKED_UP. Its title is
                // set directly, and its message is applied through simpleHtmlable onto the message
                // view.
                when (shopOrder.status) {
                    ShopOrderStatus.WAITING_FOR_PICKUP,
                    ShopOrderStatus.PICKED_UP -> {
                        statusContainer.show()
                        statusTextView.setTextOrNull(shopOrder.status.title(context))
                        simpleHtmlable.setSimpleHtmlOrNullWithTextView(statusMessageTextView, shopOrder.status.message(context))
                    }
                    else -> statusContainer.gone()
                }
            }

            /**
             * A null view or any other id does nothing.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.shop_order_header_spot_button -> listener.onSpotButtonClick()
                    R.id.shop_order_header_action_button -> listener.onActionButtonClick()
                }
            }
        }

        class ItemSectionViewHolder(view: View) : ViewHolder(view) {
            val titleTextView = view.findViewById<TextView>(R.id.shop_order_item_section_title)

            /**
             * The title comes from the shop_order_items string looked up by name, and nothing from
             * the item is read.
             */
            fun bind(item: ShopOrderViewItem.ItemSection) {
                val context = view.context
                titleTextView.setTextOrNull(context.getStringByName("shop_order_items"))
            }
        }

        class ItemCellViewHolder(view: View) : ViewHolder(view) {
            val imageContainer = view.findViewById<View>(R.id.shop_order_item_cell_image_container)
            val imageView = view.findViewById<ImageView>(R.id.shop_order_item_cell_image)
            val titleTextView = view.findViewById<TextView>(R.id.shop_order_item_cell_title)
            val subtitleTextView = view.findViewById<TextView>(R.id.shop_order_item_cell_subtitle)
            val quantityTextView = view.findViewById<TextView>(R.id.shop_order_item_cell_quantity)
            val priceTextView = view.findViewById<TextView>(R.id.shop_order_item_cell_price)

            /**
             * The thumbnail container shows only when orderable and its thumbnail are both
             * non-null. With a null orderable, the title and subtitle receive null through
             * setTextOrNull.
             */
            fun bind(item: ShopOrderViewItem.ItemCell) {
                val orderable = item.shopOrderItem.orderable
                if (orderable?.thumbnail != null) {
                    imageContainer.show()
                    ImageBindingAdapter.setImage(imageView, orderable.thumbnail)
                } else {
                    imageContainer.gone()
                }
                titleTextView.setTextOrNull(orderable?.title)
                subtitleTextView.setTextOrNull(orderable?.subtitle)
                // Quantity text and the formatted price come from the order item, not from
                // orderable, so they are filled even when orderable is null.
                quantityTextView.text = item.shopOrderItem.quantityText(itemView.context)
                priceTextView.text = item.shopOrderItem.price.getAsPrice()
            }
        }

        class PriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            private val titleTextView = view.findViewById<TextView>(R.id.list_price_cell_title)
            private val valueTextView = view.findViewById<TextView>(R.id.list_price_cell_value)

            /**
             * The title is shown as given, and the numeric value is formatted with getAsPrice.
             */
            fun bind(item: ShopOrderViewItem.Price) {
                titleTextView.text = item.title
                valueTextView.text = item.value.getAsPrice()
            }
        }

        class TotalPriceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView = view.findViewById<TextView>(R.id.shop_order_total_price_title)
            val detailTextView = view.findViewById<TextView>(R.id.shop_order_total_price_detail)

            /**
             * The total shown is the order's own price, not a sum of the Price rows above it.
             */
            fun bind(item: ShopOrderViewItem.TotalPrice) {
                val context = view.context
                titleTextView.text = context.getStringByName("total")
                detailTextView.text = item.shopOrder.price.getAsPrice()
            }
        }

        /**
         * This holder has no bind, and onBindViewHolder leaves it untouched.
         */
        class SpaceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider
    }

    /**
     * Inflates a fresh binding per holder. The store may be null, in which case colors and strings
     * are passed as null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store
        val type = ViewType.fromInt(viewType)
        val colors = store?.state?.colors
        return when (type) {
            ViewType.HEADER -> {
                // executePendingBindings applies the just-set variables at once, so the inflated
                // layout carries its colors before the holder is returned.
                val binding = parent.bindingInflate<ShopOrderHeaderBinding>(R.layout.shop_order_header)
                    .apply {
                        this.colors = colors
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.HeaderViewHolder(binding.root, simpleHtmlable, listener)
            }
            ViewType.ITEM_SECTION -> {
                val binding = parent.bindingInflate<ShopOrderItemSectionBinding>(R.layout.shop_order_item_section)
                    .apply {
                        this.colors = colors
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.ItemSectionViewHolder(binding.root)
            }
            ViewType.ITEM_CELL -> {
                val binding = parent.bindingInflate<ShopOrderItemCellBinding>(R.layout.shop_order_item_cell)
                    .apply {
                        // Only the ITEM_CELL and PRICE bindings also receive the store's strings.
                        this.setColors(colors)
                        this.setStrings(store?.state?.strings)
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.ItemCellViewHolder(binding.root)
            }
            ViewType.PRICE -> {
                val binding = parent.bindingInflate<ListPriceCellBinding>(R.layout.list_price_cell)
                    .apply {
                        this.colors = colors
                        this.strings = store?.state?.strings
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.PriceViewHolder(binding.root)
            }
            ViewType.TOTAL_PRICE -> {
                val binding = parent.bindingInflate<ShopOrderTotalPriceBinding>(R.layout.shop_order_total_price)
                    .apply {
                        this.colors = colors
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.TotalPriceViewHolder(binding.root)
            }
            ViewType.SPACE -> {
                val binding = parent.bindingInflate<ShopOrderSpaceBinding>(R.layout.shop_order_space)
                    .apply {
                        this.colors = colors
                    }
                    .also {
                        it.executePendingBindings()
                    }
                ViewHolder.SpaceViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the holder kind and the item at this position ever disagree, the inner else leaves
        // the holder unbound; they match while getItemViewType reads the same list.
        val item = items[position]
        when (holder) {
            is ViewHolder.HeaderViewHolder -> when (item) {
                is ShopOrderViewItem.Header -> holder.bind(item)
                else -> {}
            }
            is ViewHolder.ItemSectionViewHolder -> when (item) {
                is ShopOrderViewItem.ItemSection -> holder.bind(item)
                else -> {}
            }
            is ViewHolder.ItemCellViewHolder -> when (item) {
                is ShopOrderViewItem.ItemCell -> holder.bind(item)
                else -> {}
            }
            is ViewHolder.PriceViewHolder -> when (item) {
                is ShopOrderViewItem.Price -> holder.bind(item)
                else -> {}
            }
            is ViewHolder.TotalPriceViewHolder -> when (item) {
                is ShopOrderViewItem.TotalPrice -> holder.bind(item)
                else -> {}
            }
            is ViewHolder.SpaceViewHolder -> Unit
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The lambda is invoked immediately and its ViewType's rawValue is returned, e.g. a Price
        // item yields 3 and a Space item yields 5.
        return {
            when (item) {
                is ShopOrderViewItem.Header -> ViewType.HEADER
                is ShopOrderViewItem.ItemSection -> ViewType.ITEM_SECTION
                is ShopOrderViewItem.ItemCell -> ViewType.ITEM_CELL
                is ShopOrderViewItem.Price -> ViewType.PRICE
                is ShopOrderViewItem.TotalPrice -> ViewType.TOTAL_PRICE
                is ShopOrderViewItem.Space -> ViewType.SPACE
            }
        }().rawValue
    }

    /**
     * An empty list gives zero rows, so none of the position-based methods are called.
     */
    override fun getItemCount(): Int = items.size
}
