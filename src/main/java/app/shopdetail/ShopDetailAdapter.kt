/*
 * Shows the shop detail screen as a RecyclerView list with five row kinds. getItemViewType maps
 * each ShopDetailItem subclass to a SectionType code. onCreateViewHolder turns that code back into
 * a layout, inflates it with data binding and applies the app's theme colors, then
 * onBindViewHolder fills the holder's views from the item. The orders row hosts a nested
 * horizontal carousel. Add-to-cart taps go from each orderable row's button, through its holder,
 * to ShopDetailListener.addToCart.
 */
package app.shopdetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.ColorHolderBinding
import app.binding3.SingleTextColorBinding
import app.binding3.TripleTextBinding
import app.binding3.TripleTextColorsBinding
import app.binding3.ShopDetailDurationBindingBase
import app.home.ConditionalDividerDecoration
import app.home.EdgeSpacingItemDecoration
import app.home.HtmlTextHost
import app.ui.viewext.setTextOrHide
import app.ui3.getScreenWidthDp
import app.ui3.getStringResource
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTertiaryButton
import app.ui4.dpToPx
import admission.MetadataHelper
import binding.inflateBinding
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Availability
import com.galritro.app.R
import pricing.formatPrice
import unnamed.toArrayList

/**
 * The items list is kept by reference and read by position in getItemViewType, onBindViewHolder
 * and onClick, so callers who change it must notify the adapter.
 */
class ShopDetailAdapter(
    private val items: ArrayList<ShopDetailItem>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: ShopDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so a new ShopDetailItem subclass also needs a SectionType entry
     * and cases in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ShopDetailItem.Header -> SectionType.HEADER.viewType
            is ShopDetailItem.Duration -> SectionType.DURATION.viewType
            is ShopDetailItem.Orders -> SectionType.SHOP_ORDERS.viewType
            is ShopDetailItem.Orderable -> SectionType.ORDERABLE.viewType
            is ShopDetailItem.SectionHeader -> SectionType.SECTION_HEADER.viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if the holder is not a DetailViewHolder, but every holder built by
        // onCreateViewHolder is one. If the holder and item types do not match, the row is left
        // unbound.
        holder as DetailViewHolder
        val item = items[position]
        if (holder is DetailViewHolder.HeaderViewHolder) {
            if (item is ShopDetailItem.Header) {
                val shop = item.shop
                holder.titleView.setTextOrHide(shop.name)
                holder.subtitleView.setTextOrHide(shop.title)
                val description = shop.description
                holder.simpleHtmlable.setHtmlText(holder.descriptionView, description)
            }
        } else if (holder is DetailViewHolder.DurationViewHolder) {
            if (item is ShopDetailItem.Duration) {
                val context: Context = holder.itemView.context
                if (context != null) {
                    holder.keyView.setTextOrHide(getStringResource(context, "shop_duration"))
                    // The format resource receives item.duration; if the resource lookup returns
                    // null, the safe call passes null on.
                    holder.valueView.setTextOrHide(getStringResource(context, "shop_duration_format")?.format(item.duration))
                }
            }
        } else if (holder is DetailViewHolder.ShopOrdersViewHolder) {
            if (item is ShopDetailItem.Orders) {
                // Carousel item width, capped at 396dp
                val itemWidth: Float = minOf(getScreenWidthDp(holder.itemView.context) - 16f * 2f + 8f, 396f)
                holder.recyclerView.setHasFixedSize(false)
                // The holder's own layout manager is reused across binds, because one
                // LayoutManager cannot serve two RecyclerViews.
                holder.recyclerView.layoutManager = holder.layoutManager
                // A fresh carousel adapter is built on each bind from the current item's orders,
                // so a recycled row never shows the previous item's orders.
                holder.recyclerView.adapter = ShopOrderCarouselAdapter(
                    item.orders.map {
                        CarouselItem.Order(it)
                    }.toArrayList(),
                    holder.listener,
                    itemWidth = itemWidth
                )
            }
        } else if (holder is DetailViewHolder.OrderableViewHolder) {
            if (item is ShopDetailItem.Orderable) {
                val context: Context = holder.itemView.context
                    .also {
                        // Button taps go to the holder, not the adapter. The tag is reset on every
                        // bind, so a recycled row adds the orderable it currently shows.
                        holder.button.setOnClickListener(holder)
                        holder.button.tag = item
                    }
                val orderable = item.orderable
                holder.titleView.setTextOrHide(orderable.title)
                holder.subtitleView.setTextOrHide(orderable.subtitle)
                holder.priceView.setTextOrHide(orderable.price?.formatPrice())
                val availability = orderable.availability
                holder.statusView.setTextOrHide(if (availability == null) {
                    null
                } else {
                    // Only LIMITED and UNAVAILABLE produce status text; any other availability
                    // shows the same as null.
                    when (availability) {
                        Availability.LIMITED -> getStringResource(context, "reservation_orderable_availability_limited")
                        Availability.UNAVAILABLE -> getStringResource(context, "reservation_orderable_availability_unavailable")
                        else -> null
                    }
                })
                holder.button.setTextOrHide(getStringResource(context, "shop_add_to_cart"))
                // A null availability counts as available and gets the primary style.
                if (availability == Availability.UNAVAILABLE) {
                    holder.button.styleTertiaryButton()
                } else {
                    holder.button.stylePrimaryTextButton()
                }
            }
        } else if (holder is DetailViewHolder.SectionHeaderViewHolder) {
            if (item is ShopDetailItem.SectionHeader) {
                holder.titleView.setTextOrHide(item.title)
            }
        }
    }

    override fun onClick(view: View?) {
        // This reads the clicked view's tag as an Int position into items. A missing or non-Int
        // tag returns at once, and a position outside items would throw.
        val tag = view?.tag as? Int ?: return
        val item = items[tag]
        if (item is ShopDetailItem.Orderable) {
            listener.addToCart(item.orderable)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When no view model is found, every binding below gets null colors.
        val viewModel = MetadataHelper.obtainViewModel(group, "parent", "getContext(...)")
        // first throws NoSuchElementException if viewType matches no SectionType, so codes must
        // come from getItemViewType.
        val sectionType = SectionType.values().first { it.viewType == viewType }

        val holder = when (sectionType) {
            SectionType.HEADER -> {
                val binding = group.inflateBinding<TripleTextColorsBinding>(R.layout.shop_detail_header, false)
                binding.colors = (viewModel?.state as AppState?)?.colors
                // executePendingBindings applies the colors right away, before the holder is
                // returned and bound, instead of on the next frame.
                binding.executePendingBindings()
                DetailViewHolder.HeaderViewHolder(binding.root, simpleHtmlable = simpleHtmlable)
            }
            SectionType.DURATION -> {
                val binding = group.inflateBinding<ShopDetailDurationBindingBase>(R.layout.shop_detail_duration, false)
                binding.colors = (viewModel?.state as AppState?)?.colors
                binding.executePendingBindings()
                DetailViewHolder.DurationViewHolder(binding.root)
            }
            SectionType.SHOP_ORDERS -> {
                val binding = group.inflateBinding<ColorHolderBinding>(R.layout.shop_detail_shop_orders, false)
                binding.colors = (viewModel?.state as AppState?)?.colors
                binding.executePendingBindings()
                DetailViewHolder.ShopOrdersViewHolder(binding.root, listener)
            }
            SectionType.ORDERABLE -> {
                val binding = group.inflateBinding<TripleTextBinding>(R.layout.shop_detail_orderable, false)
                binding.colors = (viewModel?.state as AppState?)?.colors
                binding.executePendingBindings()
                DetailViewHolder.OrderableViewHolder(binding.root, listener)
            }
            SectionType.SECTION_HEADER -> {
                val binding = group.inflateBinding<SingleTextColorBinding>(R.layout.shop_detail_section_header, false)
                binding.colors = (viewModel?.state as AppState?)?.colors
                binding.executePendingBindings()
                DetailViewHolder.SectionHeaderViewHolder(binding.root)
            }
        }
        // Every row's root view gets the adapter as its click listener, so row taps reach onClick
        // above; the orderable button has its own listener.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    /**
     * All holder types share this base, so each row carries
     * ConditionalDividerDecoration.NoDividerMarker.
     */
    abstract class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker {

        class HeaderViewHolder(view: View, val simpleHtmlable: HtmlTextHost) : DetailViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.shop_detail_header_title)
            val subtitleView: TextView = view.findViewById(R.id.shop_detail_header_subtitle)
            val descriptionView: TextView = view.findViewById(R.id.shop_detail_header_description)
        }

        class DurationViewHolder(view: View) : DetailViewHolder(view) {
            val keyView: TextView = view.findViewById(R.id.shop_detail_duration_key)
            val valueView: TextView = view.findViewById(R.id.shop_detail_duration_value)
        }

        class ShopOrdersViewHolder(view: View, val listener: ShopDetailListener) : DetailViewHolder(view) {
            /**
             * Each orders holder owns one horizontal layout manager, which onBindViewHolder
             * attaches to its carousel.
             */
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val recyclerView: RecyclerView = view.findViewById(R.id.shop_detail_shop_orders_recycler_view)

            init {
                // The decoration is added once, when the holder is created, so rebinding the same
                // holder does not stack extra 12dp spacing.
                recyclerView.addItemDecoration(EdgeSpacingItemDecoration(0, itemView.context.dpToPx(12.0f).toInt(), 0))
            }
        }

        class OrderableViewHolder(view: View, val listener: ShopDetailListener) : DetailViewHolder(view), View.OnClickListener {
            val titleView: TextView = view.findViewById(R.id.shop_detail_orderable_title)
            val subtitleView: TextView = view.findViewById(R.id.shop_detail_orderable_subtitle)
            val priceView: TextView = view.findViewById(R.id.shop_detail_orderable_price)
            val statusView: TextView = view.findViewById(R.id.shop_detail_orderable_status)
            val button: MaterialButton = view.findViewById(R.id.shop_detail_orderable_button)

            override fun onClick(view: View?) {
                // onBindViewHolder stores the bound ShopDetailItem.Orderable as the button's tag;
                // any other tag is ignored.
                val tag = view?.tag as? ShopDetailItem.Orderable ?: return
                listener.addToCart(tag.orderable)
            }
        }

        class SectionHeaderViewHolder(view: View) : DetailViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.shop_detail_section_header_title)
        }
    }

    /**
     * Each viewType must be unique, because onCreateViewHolder picks the first entry whose code
     * matches.
     */
    enum class SectionType(val viewType: Int) {
        HEADER(0),
        DURATION(1),
        SHOP_ORDERS(2),
        ORDERABLE(3),
        SECTION_HEADER(4),
        ;

        companion object {}
    }
}
