/*
 * Feeds a RecyclerView a mixed list of shop orders and banners, and each kind gets its own view
 * holder. getItemViewType maps each ShopOrderCarouselItem subclass to a ViewType raw value.
 * onCreateViewHolder turns that value back into the enum and inflates the matching data-binding
 * layout, and onBindViewHolder pairs that holder with the item at the same position. Both holders
 * set their container width from itemWidth, given in dp. They also store the bound model in the
 * tapped view's tag, so onClick can read it back and pass it to the shared listener.
 */
package com.solbevia.fespli.shop

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ShopOrderCarouselBannerBinding
import com.solbevia.fespli.databinding.ShopOrderCarouselItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderStatus
import com.solbevia.fespli.view.TagView

class ShopOrderCarouselAdapter(
    private val items: List<ShopOrderCarouselItem>,
    private val listener: ShopOrderCarouselListener,
    private val itemWidth: Float,
    private val paddingTop: Float
) : RecyclerView.Adapter<ShopOrderCarouselAdapter.ViewHolder>() {
    /**
     * The raw values are the ints RecyclerView keeps as view types and hands back to
     * onCreateViewHolder.
     */
    enum class ViewType(val rawValue: Int) {
        ITEM(0),
        BANNER(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has this raw value.
             */
            fun fromInt(value: Int): ViewType = values().first { it.rawValue == value }
        }
    }

    /**
     * Sealed so onBindViewHolder can tell the two holder kinds apart with is-checks.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class ItemViewHolder(
            val view: View,
            val listener: ShopOrderCarouselListener,
            val width: Float
        ) : ViewHolder(view), View.OnClickListener {
            /**
             * Views are looked up once per holder and reused on every rebind after recycling.
             */
            private val containerView = view.findViewById<View>(
                R.id.shop_order_carousel_item_container
            )
            private val bgView = view.findViewById<View>(
                R.id.shop_order_carousel_item_background
            )
            private val thumbnailContainer = view.findViewById<View>(
                R.id.shop_order_carousel_item_thumbnail_container
            )
            private val thumbnailImageView = view.findViewById<ImageView>(
                R.id.shop_order_carousel_item_thumbnail
            )
            private val titleTextView = view.findViewById<TextView>(
                R.id.shop_order_carousel_item_title
            )
            private val subtitleTextView = view.findViewById<TextView>(
                R.id.shop_order_carousel_item_subtitle
            )
            private val statusTag = view.findViewById<TagView>(
                R.id.shop_order_carousel_item_status_tag
            )

            /**
             * paddingTop is in dp, like width, and both are converted to pixels here on each bind.
             */
            fun bind(order: ShopOrder, paddingTop: Float) {
                val context = view.context
                // The tag always holds the order bound last, so a recycled holder reports its
                // current order, not an earlier one.
                bgView.tag = order
                bgView.setOnClickListener(this)
                // Only the first order item's thumbnail is used; an empty items list or a null
                // thumbnail hides the container with gone, so it takes no space.
                if (order.items.firstOrNull()?.orderable?.thumbnail != null) {
                    thumbnailContainer.show()
                    thumbnailImageView.setImage(order.items.firstOrNull()?.orderable?.thumbnail)
                } else {
                    thumbnailContainer.gone()
                }
                titleTextView.setTextOrNull(order.title)
                subtitleTextView.setTextOrNull(order.shop.title)
                // The width in dp becomes pixels, and the height wraps the content; for example,
                // 160f at density 2 gives 320 px.
                containerView.layoutParams = ViewGroup.LayoutParams(
                    view.context.dpToPx(width).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The sides get 4 dp each and the bottom 16 dp; only the top comes from the
                // adapter.
                containerView.setPadding(
                    context.dpToPx(4f).toInt(),
                    context.dpToPx(paddingTop).toInt(),
                    context.dpToPx(4f).toInt(),
                    context.dpToPx(16f).toInt()
                )
                val totalDurationMin = order.totalDurationMin
                // Only ORDERED and PREPARING_FOR_PICKUP can show a time, and only when
                // totalDurationMin is set; with 15 minutes, the string found by name is formatted
                // with 15. Without minutes, or for any other status, the status title is shown.
                val duration = when (order.status) {
                    ShopOrderStatus.ORDERED, ShopOrderStatus.PREPARING_FOR_PICKUP -> {
                        totalDurationMin?.let {
                            (context.getStringByName("shop_duration_short_format") ?: "")
                                .format(totalDurationMin)
                        } ?: order.status.title(context)
                    }
                    else -> {
                        order.status.title(context)
                    }
                }
                // The chosen text goes into status, and duration stays null. Each color tries a
                // named theme color first and falls back to the bundled resource.
                statusTag.update(
                    duration = null,
                    status = duration ?: "",
                    statusTextColor = context.getColorByName("textColorPrimary")
                        ?: context.getColorWithCompat(R.color.textColorPrimary),
                    statusBackgroundColor = context.getColorByName("colorPrimary")
                        ?: context.getColorWithCompat(R.color.colorPrimary)
                )
                statusTag.forOrder()
            }

            /**
             * A view whose tag is not a ShopOrder is ignored.
             */
            override fun onClick(v: View?) {
                val order = (v?.tag as? ShopOrder) ?: return
                listener.onShopOrderClick(order)
            }
        }

        class BannerViewHolder(
            val view: View,
            val listener: ShopOrderCarouselListener,
            val width: Float
        ) : ViewHolder(view), View.OnClickListener {
            private val containerView = view.findViewById<View>(
                R.id.shop_order_carousel_banner_container
            )
            private val selectableView = view.findViewById<View>(
                R.id.shop_order_carousel_banner_selectable
            )
            private val backgroundView = view.findViewById<View>(
                R.id.shop_order_carousel_banner_background
            )
            private val backgroundImageView = view.findViewById<ImageView>(
                R.id.shop_order_carousel_banner_background_image
            )
            private val imageView = view.findViewById<ImageView>(
                R.id.shop_order_carousel_banner_image
            )
            private val titleTextView = view.findViewById<TextView>(
                R.id.shop_order_carousel_banner_title
            )
            private val subtitleTextView = view.findViewById<TextView>(
                R.id.shop_order_carousel_banner_subtitle
            )

            fun bind(banner: Banner) {
                selectableView.tag = banner
                selectableView.setOnClickListener(this)
                titleTextView.setTextOrNull(banner.title)
                // When the banner gives no title color, opaque white is used; the subtitle below
                // follows the same rule.
                titleTextView.setTextColor(banner.titleColor(view.context) ?: 0xFFFFFFFF.toInt())
                subtitleTextView.setTextOrNull(banner.subtitle)
                subtitleTextView.setTextColor(banner.subtitleColor(view.context)
                    ?: 0xFFFFFFFF.toInt())
                var image = banner.image
                var backgroundImage = banner.backgroundImage
                // A lone image is moved into the background slot: with image A and no background,
                // A is center-cropped as the background and the foreground stays empty.
                if (backgroundImage == null) {
                    backgroundImage = image
                    image = null
                }
                // With no background color, the view is made fully transparent.
                backgroundView.setBackgroundColor(banner.backgroundColor(view.context) ?: 0x00000000)
                backgroundImageView.setImageOrNull(backgroundImage, scaleType = ImageView.ScaleType.CENTER_CROP)
                imageView.setImageOrNull(image, scaleType = ImageView.ScaleType.FIT_CENTER)
                // Unlike the order card, whose height wraps its content, the banner fills the
                // parent's height.
                containerView.layoutParams = ViewGroup.LayoutParams(
                    view.context.dpToPx(width).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            override fun onClick(v: View?) {
                // A view whose tag is not a Banner is ignored.
                val banner = (v?.tag as? Banner) ?: return
                listener.onShopBannerClick(banner)
            }
        }
    }

    /**
     * The store may be null, and then the binding gets null colors. executePendingBindings applies
     * them at once, before the holder is handed back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<ShopOrderCarouselItemBinding>(R.layout.shop_order_carousel_item)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                // Both holder kinds get the same itemWidth, so orders and banners line up at equal
                // widths.
                ViewHolder.ItemViewHolder(binding.root, listener, itemWidth)
            }
            ViewType.BANNER -> {
                val binding = parent.bindingInflate<ShopOrderCarouselBannerBinding>(R.layout.shop_order_carousel_banner)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.BannerViewHolder(binding.root, listener, itemWidth)
            }
        }
    }

    /**
     * A holder and item that don't match are skipped silently; they always match because
     * getItemViewType reads the same list position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ViewHolder.ItemViewHolder) {
            when (item) {
                is ShopOrderCarouselItem.Order -> {
                    holder.bind(item.order, paddingTop)
                }
                else -> {}
            }
        } else if (holder is ViewHolder.BannerViewHolder) {
            when (item) {
                is ShopOrderCarouselItem.BannerItem -> {
                    holder.bind(item.banner)
                }
                else -> {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed subclasses, so no else branch is needed.
        return when (items[position]) {
            is ShopOrderCarouselItem.BannerItem -> ViewType.BANNER.rawValue
            is ShopOrderCarouselItem.Order -> ViewType.ITEM.rawValue
        }
    }

    /**
     * The list is taken as given, so the count changes only if the caller's list changes.
     */
    override fun getItemCount(): Int = items.size
}
