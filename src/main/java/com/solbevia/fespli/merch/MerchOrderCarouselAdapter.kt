/*
 * Renders a mixed list of merch orders and banners in a RecyclerView and sends order and banner
 * taps to a MerchesRecyclerViewListener. getItemViewType turns each item into a ViewType raw
 * value. onCreateViewHolder turns that value back into a ViewType and inflates a data-bound layout
 * that carries the store's colors. onBindViewHolder then hands the item to the matching holder.
 * Both holder kinds size their content from itemWidth in dp, so order and banner cells share one
 * width.
 */
package com.solbevia.fespli.merch

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.MerchOrderCarouselBannerBinding
import com.solbevia.fespli.databinding.MerchOrderCarouselItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderStatus
import com.solbevia.fespli.view.home.BannerView
import com.solbevia.fespli.view.home.BannerViewClickListener

class MerchOrderCarouselAdapter(
    private val items: List<MerchOrderCarouselItem>,
    private val listener: MerchesRecyclerViewListener,
    private val itemWidth: Float
) : RecyclerView.Adapter<MerchOrderCarouselAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Colors are null when the context has no store, and the binding then receives null.
        val colors = parent.context.store?.state?.colors
        val viewType = ViewType.fromInt(viewType)
        return when (viewType) {
            ViewType.ITEM -> {
                val binding: MerchOrderCarouselItemBinding = parent.bindingInflate(R.layout.merch_order_carousel_item)
                binding.colors = colors
                // Applies the colors at once, so the views are styled before the first bind.
                binding.executePendingBindings()
                ViewHolder.ItemViewHolder(binding.root, listener, itemWidth)
            }
            ViewType.BANNER -> {
                val binding: MerchOrderCarouselBannerBinding = parent.bindingInflate(R.layout.merch_order_carousel_banner)
                binding.colors = colors
                binding.executePendingBindings()
                ViewHolder.BannerViewHolder(binding.root, listener, itemWidth)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.items[position]
        (holder as? ViewHolder.ItemViewHolder)?.let { itemHolder ->
            (item as? MerchOrderCarouselItem.Order)?.let {
                itemHolder.bind(it.order)
            }
        }
        (holder as? ViewHolder.BannerViewHolder)?.let { bannerHolder ->
            (item as? MerchOrderCarouselItem.BannerItem)?.let {
                bannerHolder.bind(it.banner)
            }
        }
    }

    /**
     * Must stay in step with onCreateViewHolder. For example, a BannerItem gives 1, which fromInt
     * turns back into BANNER and so into a BannerViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MerchOrderCarouselItem.BannerItem -> ViewType.BANNER
        is MerchOrderCarouselItem.Order -> ViewType.ITEM
    }.rawValue

    override fun getItemCount(): Int {
        return this.items.size
    }

    enum class ViewType(val rawValue: Int) {
        ITEM(0),
        BANNER(1);

        companion object {
            /**
             * first throws if no ViewType has the value, so only raw values produced by
             * getItemViewType should arrive here.
             */
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class ItemViewHolder(
            val view: View,
            val listener: MerchesRecyclerViewListener,
            val width: Float
        ) : ViewHolder(view), View.OnClickListener {
            /**
             * The views are looked up once per holder and reused on every rebind.
             */
            private val containerView: View = view.findViewById(R.id.merch_order_carousel_item_container)
            private val bgView: View = view.findViewById(R.id.merch_order_carousel_item_background)
            private val thumbnailImageView: ImageView = view.findViewById(R.id.merch_order_carousel_item_thumbnail)
            private val titleTextView: TextView = view.findViewById(R.id.merch_order_carousel_item_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.merch_order_carousel_item_subtitle)

            fun bind(order: MerchOrder) {
                val context = view.context
                // The background view is the click target, and onClick reads the order back from
                // its tag.
                bgView.tag = order
                bgView.setOnClickListener(this)
                // The thumbnail comes from the first item's orderable. An order with no items
                // passes null to setImage.
                val item = order.items.firstOrNull()
                val thumbnail = item?.orderable?.thumbnail
                thumbnailImageView.setImage(thumbnail)
                titleTextView.setTextOrNull(order.title)
                val pickupDate = order.pickupDate
                val subtitleTexts = mutableListOf<String>()
                // The status text is left out for the two pickup statuses. A WAITING_FOR_PICKUP
                // order with a date shows only "<pickup label> : <detail>", while other statuses
                // with a date show "<status>, <pickup label> : <detail>".
                if (order.status != MerchOrderStatus.PREPARING_FOR_PICKUP
                    && order.status != MerchOrderStatus.WAITING_FOR_PICKUP) {
                    order.status.title(context)?.let { statusText ->
                        if (statusText.isNotEmpty()) {
                            subtitleTexts.add(statusText)
                        }
                    }
                }
                pickupDate?.let { subtitleTexts.add("${context.getStringByName("merch_order_pickup_date")} : ${it.detail}") }
                // With no status text and no pickup date, this joins to an empty string.
                subtitleTextView.setTextOrNull(subtitleTexts.joinToString(", "))
                // Replaces the container's params on each bind: the width is itemWidth converted
                // by dpToPx, and the height wraps the content.
                containerView.layoutParams = ViewGroup.LayoutParams(
                    view.context.dpToPx(width).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            override fun onClick(v: View?) {
                // Only views tagged with a MerchOrder trigger the callback.
                val order = v?.tag as? MerchOrder ?: return
                listener.onMerchOrderClick(order)
            }
        }

        class BannerViewHolder(
            val view: View,
            val listener: MerchesRecyclerViewListener,
            val width: Float
        ) : ViewHolder(view), BannerViewClickListener {
            private val bannerView: BannerView = view.findViewById(R.id.merch_order_carousel_banner_view)

            fun bind(banner: Banner) {
                // The holder passes itself as the banner's listener, so taps are forwarded to
                // onMerchBannerClick.
                bannerView.configure(banner = banner, listener = this)
                // The banner height is fixed at 116 dp, while the width follows itemWidth like the
                // order cells.
                bannerView.layoutParams = FrameLayout.LayoutParams(
                    view.context.dpToPx(width).toInt(),
                    view.context.dpToPx(116f).toInt()
                )
            }

            override fun onBannerViewClick(banner: Banner) {
                this.listener.onMerchBannerClick(banner = banner)
            }
        }
    }
}
