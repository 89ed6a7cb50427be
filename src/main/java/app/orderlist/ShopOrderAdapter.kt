/*
 * Renders one shop order as a RecyclerView list made of a header, a section title, item rows,
 * price rows, a total row and spacers. getItemViewType turns each OrderListItem subtype into a
 * CellType code. onCreateViewHolder turns that code back into a CellType, inflates the matching
 * data-binding layout and seeds it with colors, and sometimes strings, from the app store.
 * onBindViewHolder then fills each holder from the item at its position. The header holder doubles
 * as the click listener for its spot and pickup buttons and forwards those taps to
 * ShopOrderCallbacks.
 */
package app.orderlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.inflateBinding
import app.binding2.loadImage
import app.binding3.ListPriceCellBinding
import app.binding3.ShopOrderHeaderBinding
import app.binding3.ShopOrderItemCellBinding
import app.binding3.ShopOrderItemSectionBinding
import app.binding3.ShopOrderSpaceBinding
import app.binding3.ShopOrderTotalPriceBinding
import app.format.formatPrice
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.qrcode.QrEncoder
import app.store.appStore
import app.text.TextBinder
import app.ui3.dpToPx
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.stylePrimaryTextButton
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.view.TimeView
import com.galritro.app.R

/**
 * The constructor list is kept by reference, not copied, so later changes to the caller's
 * ArrayList show up here and need a RecyclerView notify call to be drawn.
 */
class ShopOrderAdapter(
    items: ArrayList<OrderListItem>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: ShopOrderCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: List<OrderListItem> = items

    /**
     * Each code is the integer view type RecyclerView passes between getItemViewType and
     * onCreateViewHolder, so codes must stay unique, and any new constant needs a branch in both
     * methods.
     */
    enum class CellType(val code: Int) {
        HEADER(0),
        ITEM_SECTION(1),
        ITEM_CELL(2),
        PRICE(3),
        TOTAL_PRICE(4),
        SPACE(5)
        ;
        companion object
    }

    /**
     * Subclasses look up their child views by id once, when the holder is built, and keep them
     * across rebinds of recycled rows.
     */
    abstract class OrderViewHolder(val container: View) : RecyclerView.ViewHolder(container) {
        /**
         * A spacer holder with no child views, so onBindViewHolder has nothing to set on it.
         */
        class SpaceViewHolder(view: View) : OrderViewHolder(view), ConditionalDividerDecoration.NoDividerMarker

        /**
         * The same holder is set as the click listener on both header buttons, and onClick routes
         * each tap by the clicked view's id.
         */
        class HeaderViewHolder(
            val header: View,
            val simpleHtmlable: HtmlTextHost,
            private val listener: ShopOrderCallbacks
        ) : OrderViewHolder(header), View.OnClickListener, ConditionalDividerDecoration.NoDividerMarker {
            /**
             * These lookups run once per created holder, but a holder is reused for other orders,
             * so onBindViewHolder sets the visibility of each optional part on every bind rather
             * than trusting the last state.
             */
            val shopName = header.findViewById<TextView>(R.id.shop_order_header_shop)
            val dottedLine = header.findViewById<View>(R.id.shop_order_header_dotted_line)
            val refNumberLabel = header.findViewById<TextView>(R.id.shop_order_header_ref_number)
            val refNumberValue = header.findViewById<TextView>(R.id.shop_order_header_ref_number_value)
            val message = header.findViewById<TextView>(R.id.shop_order_header_message)
            val qrContainer = header.findViewById<View>(R.id.shop_order_header_qr_container)
            val qrImage = header.findViewById<ImageView>(R.id.shop_order_header_qr_image)
            val timeView = header.findViewById<TimeView>(R.id.shop_order_header_time_view)
            val statusContainer = header.findViewById<View>(R.id.shop_order_header_status_container)
            val statusText = header.findViewById<TextView>(R.id.shop_order_header_status)
            val statusMessage = header.findViewById<TextView>(R.id.shop_order_header_status_message)
            val actionButtonContainer = header.findViewById<LinearLayout>(R.id.shop_order_header_action_button_container)
            val actionButton = header.findViewById<MaterialButton>(R.id.shop_order_header_action_button)
            val durationContainer = header.findViewById<View>(R.id.shop_order_header_duration_container)
            val durationKey = header.findViewById<TextView>(R.id.shop_order_header_duration_key)
            val durationValue = header.findViewById<TextView>(R.id.shop_order_header_duration_value)
            val spotButtonContainer = header.findViewById<View>(R.id.shop_order_header_spot_button_container)
            val spotButton = header.findViewById<MaterialButton>(R.id.shop_order_header_spot_button)

            /**
             * A null view or any id other than the two button ids does nothing.
             */
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.shop_order_header_spot_button -> listener.openSpot()
                    R.id.shop_order_header_action_button -> listener.confirmPickup()
                }
            }
        }

        class SectionViewHolder(view: View) : OrderViewHolder(view) {
            val sectionTitle = view.findViewById<TextView>(R.id.shop_order_item_section_title)
        }

        class ItemCellViewHolder(view: View) : OrderViewHolder(view) {
            val imageContainer = view.findViewById<View>(R.id.shop_order_item_cell_image_container)
            val image = view.findViewById<ImageView>(R.id.shop_order_item_cell_image)
            val title = view.findViewById<TextView>(R.id.shop_order_item_cell_title)
            val subtitle = view.findViewById<TextView>(R.id.shop_order_item_cell_subtitle)
            val quantity = view.findViewById<TextView>(R.id.shop_order_item_cell_quantity)
            val price = view.findViewById<TextView>(R.id.shop_order_item_cell_price)
        }

        class PriceViewHolder(view: View) : OrderViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val priceTitle = view.findViewById<TextView>(R.id.list_price_cell_title)
            val priceValue = view.findViewById<TextView>(R.id.list_price_cell_value)
        }

        class TotalPriceViewHolder(view: View) : OrderViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {
            val totalTitle = view.findViewById<TextView>(R.id.shop_order_total_price_title)
            val totalDetail = view.findViewById<TextView>(R.id.shop_order_total_price_detail)
        }
    }

    /**
     * The when is an expression with no else branch, so every OrderListItem subtype must be
     * listed, and a new subtype will not compile until it is mapped. A Divider item uses the
     * section-title cell.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is OrderListItem.Header -> CellType.HEADER.code
        is OrderListItem.Divider -> CellType.ITEM_SECTION.code
        is OrderListItem.ItemCell -> CellType.ITEM_CELL.code
        is OrderListItem.Price -> CellType.PRICE.code
        is OrderListItem.TotalPrice -> CellType.TOTAL_PRICE.code
        is OrderListItem.Space -> CellType.SPACE.code
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding
        val viewHolder: OrderViewHolder
        val store = parent.context.appStore
        // first throws NoSuchElementException when no CellType carries the given code, so only
        // codes produced by getItemViewType are safe here.
        when (CellType.values().first { it.code == viewType }) {
            CellType.HEADER -> {
                binding = parent.inflateBinding(R.layout.shop_order_header, false)
                (binding as ShopOrderHeaderBinding).apply {
                    // When the context has no store, colors is set to null.
                    colors = store?.state?.colors
                    // Applying pending bindings at once means the colors are already on the views
                    // before the first onBindViewHolder runs.
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.HeaderViewHolder(binding.root, simpleHtmlable, listener)
            }
            CellType.ITEM_CELL -> {
                binding = parent.inflateBinding(R.layout.shop_order_item_cell, false)
                (binding as ShopOrderItemCellBinding).apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.ItemCellViewHolder(binding.root)
            }
            CellType.ITEM_SECTION -> {
                binding = parent.inflateBinding(R.layout.shop_order_item_section, false)
                (binding as ShopOrderItemSectionBinding).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.SectionViewHolder(binding.root)
            }
            CellType.PRICE -> {
                binding = parent.inflateBinding(R.layout.list_price_cell, false)
                (binding as ListPriceCellBinding).apply {
                    colors = store?.state?.colors
                    strings = store?.state?.strings
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.PriceViewHolder(binding.root)
            }
            CellType.TOTAL_PRICE -> {
                binding = parent.inflateBinding(R.layout.shop_order_total_price, false)
                (binding as ShopOrderTotalPriceBinding).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.TotalPriceViewHolder(binding.root)
            }
            CellType.SPACE -> {
                binding = parent.inflateBinding(R.layout.shop_order_space, false)
                (binding as ShopOrderSpaceBinding).apply {
                    colors = store?.state?.colors
                    executePendingBindings()
                }
                viewHolder = OrderViewHolder.SpaceViewHolder(binding.root)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderViewHolder = holder as OrderViewHolder
        val item = items[position]

        when (orderViewHolder) {
            is OrderViewHolder.HeaderViewHolder -> {
                // If the item is not a Header, the method returns early and the recycled holder
                // keeps its previous content.
                val headerItem = item as? OrderListItem.Header ?: return
                val context = orderViewHolder.header.context
                val order = headerItem.order
                val shop = order.shop
                TextBinder.setText(orderViewHolder.shopName, shop.name)
                orderViewHolder.dottedLine.makeVisible()
                TextBinder.setText(orderViewHolder.refNumberLabel, context.getStringResource("shop_order_ref_number"))
                TextBinder.setText(orderViewHolder.refNumberValue, order.number)

                // スポットへのボタン
                orderViewHolder.spotButtonContainer.run {
                    // The spot button container shows only when the shop has a spot id, but its
                    // click listener is attached either way.
                    if (shop.spotId == null) {
                        makeGone()
                    } else {
                        makeVisible()
                    }
                }
                orderViewHolder.spotButton.run {
                    TextBinder.setText(this, context.getStringResource("shop_order_spot_button"))
                    setOnClickListener(orderViewHolder)
                }

                // 所要時間 (ShopOrderStatus の序数 4, 5 のときのみ)
                val orderTime = order.timeAt
                // Example: with status ordinal 4 and a non-null timeAt, the container shows and
                // the value is the format resource applied to timeAt. If timeAt is null, or the
                // ordinal is anything other than 4 or 5, the container is hidden.
                when (order.status.ordinal) {
                    4, 5 -> {
                        orderViewHolder.durationContainer.run {
                            if (orderTime == null) {
                                makeGone()
                            } else {
                                makeVisible()
                                // When the format resource is missing, the pattern is empty and
                                // String.format returns an empty string, so the value text is
                                // blank.
                                val pattern = context.getStringResource("shop_duration_format") ?: ""
                                TextBinder.setText(orderViewHolder.durationValue, String.format(pattern, orderTime))
                            }
                        }
                    }
                    else -> {
                        orderViewHolder.durationContainer.makeGone()
                    }
                }

                // The time view, the QR container and the action button are reset to hidden here
                // first. The mode branch below then shows only what that mode needs, and a mode
                // ordinal other than 0, 1 or 2 leaves all three hidden.
                orderViewHolder.timeView.apply {
                    makeGone()
                    applyState(false)
                }

                // QRコード
                orderViewHolder.qrContainer.makeGone()

                // アクション
                orderViewHolder.actionButtonContainer.makeGone()

                // ヘッダーメイン (ShopPassType の序数で分岐)
                when (shop.mode.ordinal) {
                    0 -> {
                        orderViewHolder.timeView.apply {
                            makeVisible()
                            applyState(true)
                        }
                    }
                    1 -> {
                        orderViewHolder.qrContainer.makeVisible()
                        // 240 dp is converted to pixels for the current screen, and the QR bitmap
                        // is encoded as a square of that size.
                        val size = dpToPx(240.0f, context).toInt()
                        // With no token the bitmap is null, so setImageBitmap clears any image
                        // left by an earlier bind.
                        val bitmap = order.token?.let { QrEncoder.encode(it, size, size) }
                        orderViewHolder.qrImage.setImageBitmap(bitmap)
                    }
                    2 -> {
                        orderViewHolder.timeView.makeVisible()
                        orderViewHolder.timeView.applyState(true)
                        // The pickup button appears only for mode ordinal 2 combined with status
                        // ordinal 6, and a tap on it reaches listener.confirmPickup through
                        // onClick.
                        if (order.status.ordinal == 6) {
                            orderViewHolder.actionButtonContainer.makeVisible()
                            orderViewHolder.actionButton.run {
                                setOnClickListener(orderViewHolder)
                                apply { stylePrimaryTextButton() }
                                TextBinder.setText(this, context.getStringResource("shop_order_pickup_button"))
                            }
                        }
                    }
                }

                // The status block shows only for status ordinals 6 and 7 and is hidden otherwise.
                when (order.status.ordinal) {
                    6, 7 -> {
                        orderViewHolder.statusContainer.makeVisible()
                        TextBinder.setText(orderViewHolder.statusText, order.status.localizedName(context))
                        // The message resource name comes from the enum constant name. For a
                        // constant named FOO_BAR the key is "shop_order_message_foo_bar", because
                        // Kotlin's lowercase() does not depend on the locale. Renaming a constant
                        // therefore changes which string is looked up.
                        val strName = "shop_order_message_${order.status.name.lowercase()}"
                        // The message goes through the HTML host, so the resource can carry markup
                        // rather than being shown as plain text.
                        orderViewHolder.simpleHtmlable.setHtmlText(orderViewHolder.statusMessage, context.getStringResource(strName))
                    }
                    else -> {
                        orderViewHolder.statusContainer.makeGone()
                    }
                }
            }
            is OrderViewHolder.SectionViewHolder -> {
                // The section title is always the fixed "shop_order_items" resource, and nothing
                // from the Divider item itself is shown.
                if (item !is OrderListItem.Divider) return
                TextBinder.setText(orderViewHolder.sectionTitle, orderViewHolder.container.context.getStringResource("shop_order_items"))
            }
            is OrderViewHolder.ItemCellViewHolder -> {
                val itemCell = item as? OrderListItem.ItemCell ?: return
                val itemInfo = itemCell.item
                val product = itemCell.item.product
                val imageUrl = product?.imageUrl

                // The container shows only when the product has an image URL, and the image view
                // is loaded from that URL.
                if (imageUrl != null) {
                    orderViewHolder.imageContainer.makeVisible()
                    orderViewHolder.image.loadImage(imageUrl)
                } else {
                    orderViewHolder.imageContainer.makeGone()
                }
                // When product is null, title and subtitle are passed null.
                TextBinder.setText(orderViewHolder.title, product?.title)
                TextBinder.setText(orderViewHolder.subtitle, product?.subtitle)
                // Example: if the resource text is "Qty" and the quantity is 2, the row reads
                // "Qty: 2".
                val quantityString = "${orderViewHolder.itemView.context.getStringResource("shop_order_quantity")}: ${itemInfo.quantity}"
                orderViewHolder.quantity.text = quantityString
                // The line price comes from the order item, not the product, and formatPrice
                // decides how it is displayed.
                orderViewHolder.price.text = formatPrice(itemInfo.price)
            }
            is OrderViewHolder.PriceViewHolder -> {
                val priceCell = item as? OrderListItem.Price ?: return
                // The price row title is the raw item text, with no resource lookup.
                orderViewHolder.priceTitle.text = priceCell.title
                orderViewHolder.priceValue.text = formatPrice(priceCell.value)
            }
            is OrderViewHolder.TotalPriceViewHolder -> {
                val totalPriceCell = item as? OrderListItem.TotalPrice ?: return
                // The total row shows the whole order's total, taken from the order the TotalPrice
                // item carries, not a sum computed from the item rows.
                orderViewHolder.totalTitle.text = orderViewHolder.container.context.getStringResource("total")
                orderViewHolder.totalDetail.text = formatPrice(totalPriceCell.order.total)
            }
            is OrderViewHolder.SpaceViewHolder -> {
                // do nothing
            }
        }
    }
}
