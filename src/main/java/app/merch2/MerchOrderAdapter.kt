/*
 * Shows one order as a RecyclerView list of mixed rows: a header (group tag, pickup date,
 * reference number, spot button, status, image), a section title, item cells, price lines, a
 * total, spacers and an address. getItemViewType maps each MerchOrderListItem subtype to a
 * MerchOrderViewType code. onCreateViewHolder turns that code back into the enum and inflates a
 * data-bound layout filled with the store's colors and strings. onBindViewHolder fills a holder
 * only when both the holder class and the item class match the same row kind. A tap on the
 * header's spot button goes to the holder and on to MerchOrderListener.showSpotDetail.
 */
package app.merch2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.inflateBinding
import app.binding2.loadImage
import app.binding3.ColorBaseBinding
import app.binding3.ColorStringsBinding2
import app.binding3.ColorsStringsOnlyBindingBase
import app.binding3.ColoredLabelBinding
import app.binding3.MerchOrderItemSectionBindingBase
import app.binding3.TextLabelBinding
import app.binding3.TextPairBinding2
import app.bitmap.decodeSampled
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.AddressViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.HeaderViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.ItemCellViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.ItemSectionViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.PriceViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.SpaceViewHolder
import app.merch2.MerchOrderAdapter.MerchOrderViewHolder.TotalPriceViewHolder
import app.price.formatPrice
import app.redux.getStore
import app.text.bindText
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getStringResource
import app.ui3.getTagColors
import app.ui3.makeGone
import app.ui3.makeVisible
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

/**
 * Both getItemViewType and onBindViewHolder index items by adapter position, so any change to this
 * mutable list must be reported through the adapter's notify calls. listener and simpleHtmlable
 * are passed to the header and address holders when they are created.
 */
class MerchOrderAdapter(
    val items: ArrayList<MerchOrderListItem>,
    val listener: MerchOrderListener,
    val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * This when is used as an expression and has no else, so it must cover every subtype; a new
     * MerchOrderListItem subtype fails to compile until it gets a row kind here. For example, a
     * Price item maps to PRICE and returns 3.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MerchOrderListItem.Header -> MerchOrderViewType.HEADER
        is MerchOrderListItem.ItemSection -> MerchOrderViewType.ITEM_SECTION
        is MerchOrderListItem.ItemCell -> MerchOrderViewType.ITEM_CELL
        is MerchOrderListItem.Price -> MerchOrderViewType.PRICE
        is MerchOrderListItem.TotalPrice -> MerchOrderViewType.TOTAL_PRICE
        is MerchOrderListItem.Space -> MerchOrderViewType.SPACE
        is MerchOrderListItem.Address -> MerchOrderViewType.ADDRESS
    }.code

    /**
     * The cast throws if RecyclerView hands over a holder that is not a MerchOrderViewHolder. When
     * the holder class and item class disagree, no branch matches and the final Unit leaves the
     * recycled views showing their old content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MerchOrderViewHolder).let {
            val item = this.items[position]
            if (it is HeaderViewHolder && item is MerchOrderListItem.Header) {
                val context = it.view.context
                with(item.order) {
                    with(it.groupView) {
                        // The string key is built from the raw group value, so group "vip" looks
                        // up "merch_order_group_vip". Text and background colors change only when
                        // getTagColors returns a result for that group.
                        if (!group.isNullOrEmpty()) {
                            bindText(this, getStringResource(context, "merch_order_group_$group"))
                            getTagColors(context, group)?.let {
                                setTextColor(it.textColor)
                                setBackgroundColor(it.backgroundColor)
                            }
                        } else {
                            makeGone(this)
                        }
                    }
                    // The Triple is only there to destructure the three pickup-date views into
                    // short local names.
                    it.run { Triple(dottedLineView, pickupDateValue, pickupDateLabel) }.let {
                        val (dottedLineView, pickupDateValue, pickupDateLabel) = it
                        // When there is a pickup date, the label, the value from toDisplayString
                        // and the dotted line are shown. The elvis branch runs only when
                        // pickupDate is null and hides all three.
                        pickupDate?.let {
                            bindText(
                                pickupDateLabel,
                                getStringResource(context, "merch_order_pickup_date")
                            )
                            bindText(pickupDateValue, it.toDisplayString())
                            makeVisible(dottedLineView)
                        } ?: also {
                            makeGone(pickupDateLabel)
                            makeGone(pickupDateValue)
                            makeGone(dottedLineView)
                        }
                    }
                    bindText(
                        it.refNumberLabel,
                        getLocalizedString(context, "merch_order_ref_number")
                    )
                    bindText(it.refNumberValue, referenceNumber)
                    // The spot id is read through two nullable steps, so a missing pickup date or
                    // a missing passRecord both hide the spot button container.
                    val spotId = pickupDate?.passRecord?.run { spotId }
                    val spotButtonContainer = it.spotButtonContainer
                    spotId?.run { makeVisible(spotButtonContainer) }
                        ?: run { makeGone(spotButtonContainer) }
                    // The listener is attached whatever the spot id is; the click reaches
                    // HeaderViewHolder.onClick.
                    it.spotButton.setOnClickListener(it)
                    val htmlHost = it.simpleHtmlable
                    with(it.statusContainer) {
                        // Statuses at ordinals 4, 5 and 10 show only the order message, without the status box
                        when (status.ordinal) {
                            // The ordinal comes from the status enum's declaration order, so
                            // reordering or inserting constants changes which statuses take this
                            // message-only path. On this path an absent order message falls back
                            // to the generic "merch_order_message" resource.
                            4, 5, 10 -> {
                                makeGone(this)
                                htmlHost.setHtmlText(
                                    it.messageView,
                                    message ?: getStringResource(context, "merch_order_message")
                                )
                            }
                            else -> {
                                // The status label key comes from the lowercased enum name, so a
                                // status named READY reads "merch_order_status_ready".
                                makeGone(it.messageView)
                                makeVisible(this)
                                bindText(
                                    it.statusView,
                                    "merch_order_status_${status.name.lowercase()}".let {
                                        getStringResource(context, it)
                                    })
                                // The order's own message wins. Otherwise the per-status resource
                                // is used as a format pattern with voucherUrl, or an empty string,
                                // as its argument. A pattern "Show %s" with voucherUrl "abc" gives
                                // "Show abc". A missing resource gives an empty pattern and so
                                // empty text.
                                htmlHost.setHtmlText(
                                    it.statusMessageView,
                                    message
                                        ?: getStringResource(context, "merch_order_message_${status.name.lowercase()}").let { it ?: "" }.format(voucherUrl ?: "")
                                )
                            }
                        }
                    }
                    // 240 dp becomes pixels for the current density, for example 480 px at density
                    // 2.0. The result is requested as both the width and height from
                    // decodeSampled.
                    val imageSize = dpToPx(240.0f, context).toInt()
                    // A null url or a null decode result clears the image, so a recycled header
                    // does not keep the previous order's bitmap.
                    url?.let { decodeSampled(it, imageSize, imageSize) }
                        ?.let { bitmap -> it.headerImageView.setImageBitmap(bitmap) }
                        ?: run { it.headerImageView.setImageDrawable(null) }
                }
            } else if (it is ItemSectionViewHolder && item is MerchOrderListItem.ItemSection)
                // Section rows carry no data of their own; only the localized heading is bound.
                bindText(it.titleView, getStringResource(it.root.context, "merch_order_items"))
            else if (it is ItemCellViewHolder && item is MerchOrderListItem.ItemCell) {
                val itemView = it.itemView
                with(item.orderItem) {
                    // orderable may be null; the null image, title and subtitle are then passed on
                    // to loadImage and bindText.
                    loadImage(it.imageView, orderable?.image)
                    bindText(it.titleView, orderable?.title)
                    bindText(it.subtitleView, orderable?.subtitle)
                    // The quantity text comes from the order item itself and needs a context,
                    // taken from the row view.
                    it.quantityView.text = quantityText(itemView.context)
                    it.priceView.text = formatPrice(price)
                }
            } else if (it is PriceViewHolder && item is MerchOrderListItem.Price) {
                with(it) {
                    titleView.text = item.title
                    // Title and price both come straight from the Price item, so one holder class
                    // serves every price line.
                    valueView.text = formatPrice(item.price)
                }
            } else if (it is TotalPriceViewHolder && item is MerchOrderListItem.TotalPrice) {
                with(it) {
                    val context = root.context
                    titleView.text = getStringResource(context, "total")
                    // The total is read from the order inside the TotalPrice item, not summed from
                    // the item cells.
                    detailView.text = formatPrice(item.order.price)
                }
            } else if (it is SpaceViewHolder && item is MerchOrderListItem.Space)
                // Spacer rows have nothing to bind; their look comes entirely from the layout
                // inflated in onCreateViewHolder.
                Unit
            else if (it is AddressViewHolder && item is MerchOrderListItem.Address)
                with(it) {
                    val context = root.context
                    titleView.text = getStringResource(context, "merch_order_address")
                    // The detail text is cleared on every bind. Its color uses the named theme
                    // color when getColorByName finds one, else the packaged textColorTertiary
                    // resource.
                    detailView.run {
                        text = ""
                        setTextColor(
                            getColorByName(context, "textColorTertiary")
                                ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                        )
                    }
                    bindText(valueView, item.address)
                    // The description goes through the HTML host so that markup in the resource
                    // string is rendered rather than shown as plain text.
                    it.simpleHtmlable.setHtmlText(
                        descriptionView,
                        getStringResource(context, "merch_order_address_description")
                    )
                }
            else
                Unit
        }
    }

    /**
     * The store may be absent, and then every binding gets null colors and strings. first throws
     * NoSuchElementException for a viewType with no matching code. executePendingBindings applies
     * the binding at once, so views are styled before the first bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val appState = getStore(parent.context)?.state
        return MerchOrderViewType.values().first { it.code == viewType }.let { enumViewType ->
            when (enumViewType) {
                MerchOrderViewType.HEADER -> {
                    // Only the header layout's binding gets colors alone, and its holder also
                    // receives the listener and the HTML host.
                    HeaderViewHolder(
                        parent.inflateBinding<TextLabelBinding>(R.layout.merch_order_header, false).apply {
                            colors = appState?.colors
                            executePendingBindings()
                        }.root, listener, simpleHtmlable
                    )
                }
                MerchOrderViewType.ITEM_SECTION -> ItemSectionViewHolder(
                    parent.inflateBinding<MerchOrderItemSectionBindingBase>(R.layout.merch_order_item_section, false)
                        .apply {
                            colors = appState?.colors
                            executePendingBindings()
                        }.root)
                MerchOrderViewType.ITEM_CELL -> ItemCellViewHolder(
                    parent.inflateBinding<ColorsStringsOnlyBindingBase>(R.layout.merch_order_item_cell, false).apply {
                        colors = appState?.colors
                        strings = appState?.strings
                        executePendingBindings()
                    }.root)
                MerchOrderViewType.PRICE -> PriceViewHolder(
                    parent.inflateBinding<ColorStringsBinding2>(R.layout.list_price_cell, false).apply {
                        colors = appState?.colors
                        strings = appState?.strings
                        executePendingBindings()
                    }.root)
                MerchOrderViewType.TOTAL_PRICE -> TotalPriceViewHolder(
                    parent.inflateBinding<ColoredLabelBinding>(R.layout.merch_order_total_price, false)
                        .apply {
                            colors = appState?.colors
                            executePendingBindings()
                        }.root)
                MerchOrderViewType.SPACE -> SpaceViewHolder(
                    parent.inflateBinding<ColorBaseBinding>(R.layout.merch_order_space, false).apply {
                        colors = appState?.colors
                        executePendingBindings()
                    }.root)
                MerchOrderViewType.ADDRESS -> AddressViewHolder(
                    parent.inflateBinding<TextPairBinding2>(R.layout.merch_order_address, false).apply {
                        colors = appState?.colors
                        strings = appState?.strings
                        executePendingBindings()
                    }.root, simpleHtmlable)
            }
        }
    }

    /**
     * Base class for every row holder; root is the inflated layout and is passed to
     * RecyclerView.ViewHolder as its itemView.
     */
    abstract class MerchOrderViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Spacer holder with no views of its own. Like the header and price holders, it carries
         * ConditionalDividerDecoration.NoDividerMarker.
         */
        class SpaceViewHolder(view: View) : MerchOrderViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker

        /**
         * Each child view is looked up once, when the holder is built, so onBindViewHolder only
         * sets values on these references. The holder acts as its own click listener for the spot
         * button.
         */
        class HeaderViewHolder(
            val view: View,
            val listener: MerchOrderListener,
            val simpleHtmlable: HtmlTextHost
        ) : MerchOrderViewHolder(view), View.OnClickListener,
            ConditionalDividerDecoration.NoDividerMarker {
            val groupView = view.findViewById<TextView>(R.id.merch_order_header_group)
            val pickupDateLabel = view.findViewById<TextView>(R.id.merch_order_header_pickup_date)
            val pickupDateValue = view.findViewById<TextView>(R.id.merch_order_header_pickup_date_value)
            val dottedLineView = view.findViewById<View>(R.id.merch_order_header_dotted_line)
            val refNumberLabel = view.findViewById<TextView>(R.id.merch_order_header_ref_number)
            val refNumberValue = view.findViewById<TextView>(R.id.merch_order_header_ref_number_value)
            val messageView = view.findViewById<TextView>(R.id.merch_order_header_message)
            val spotButtonContainer =
                view.findViewById<View>(R.id.merch_order_header_spot_button_container)
            val spotButton = view.findViewById<MaterialButton>(R.id.merch_order_header_spot_button)
            val headerImageView = view.findViewById<ImageView>(R.id.merch_order_header_image)
            val statusContainer =
                view.findViewById<View>(R.id.merch_order_header_status_container)
            val statusView = view.findViewById<TextView>(R.id.merch_order_header_status)
            val statusMessageView = view.findViewById<TextView>(R.id.merch_order_header_status_message)
            /**
             * The clicked view is ignored; every click asks the listener to show the spot detail.
             */
            override fun onClick(v: View?) =
                listener.run { showSpotDetail() }
        }

        /**
         * Holds the single title view of the items section heading.
         */
        class ItemSectionViewHolder(view: View) : MerchOrderViewHolder(view) {
            val titleView = view.findViewById<TextView>(R.id.merch_order_item_section_title)
        }

        /**
         * Keeps the HTML host so the address description can be bound as markup.
         */
        class AddressViewHolder(view: View, val simpleHtmlable: HtmlTextHost) :
            MerchOrderViewHolder(view) {
            val titleView =
                view.findViewById<TextView>(R.id.merch_order_address_title)
            val detailView =
                view.findViewById<TextView>(R.id.merch_order_address_detail)
            val valueView = view.findViewById<TextView>(R.id.merch_order_address_value)
            val descriptionView =
                view.findViewById<TextView>(R.id.merch_order_address_description)
        }

        /**
         * Views for one ordered product: image, title, subtitle, quantity and line price.
         */
        class ItemCellViewHolder(view: View) : MerchOrderViewHolder(view) {
            val imageView = view.findViewById<ImageView>(R.id.merch_order_item_cell_image)
            val titleView = view.findViewById<TextView>(R.id.merch_order_item_cell_title)
            val subtitleView = view.findViewById<TextView>(R.id.merch_order_item_cell_subtitle)
            val quantityView = view.findViewById<TextView>(R.id.merch_order_item_cell_quantity)
            val priceView = view.findViewById<TextView>(R.id.merch_order_item_cell_price)
        }

        /**
         * Reuses the shared list price cell layout ids, so it works with any layout that defines
         * those two views.
         */
        class PriceViewHolder(view: View) : MerchOrderViewHolder(view),
            ConditionalDividerDecoration.NoDividerMarker {
            val titleView = view.findViewById<TextView>(R.id.list_price_cell_title)
            val valueView = view.findViewById<TextView>(R.id.list_price_cell_value)
        }

        /**
         * Label and amount for the order total; the layout has no separate divider marker.
         */
        class TotalPriceViewHolder(view: View) : MerchOrderViewHolder(view) {
            val titleView =
                view.findViewById<TextView>(R.id.merch_order_total_price_title)
            val detailView =
                view.findViewById<TextView>(R.id.merch_order_total_price_detail)
        }
    }

    /**
     * The code values are the ints RecyclerView stores as view types. They must stay distinct,
     * because onCreateViewHolder takes the first enum constant whose code matches.
     */
    enum class MerchOrderViewType(val code: Int) {
        HEADER(0), ITEM_SECTION(1), ITEM_CELL(2), PRICE(3), TOTAL_PRICE(4), SPACE(5), ADDRESS(6);

        companion object
    }
}
