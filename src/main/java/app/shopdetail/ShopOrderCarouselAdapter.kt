/*
 * Shows a mixed list of shop orders and banners in a RecyclerView. getItemViewType maps each
 * CarouselItem subclass to a ViewType integer, and onCreateViewHolder maps that integer back to
 * inflate a data-binding layout and wrap it in the matching holder. onBindViewHolder then fills
 * the holder from the item at the same position and sizes the card to itemWidth dp. Each holder is
 * its own click listener: binding stores the order or banner in the clicked view's tag, and
 * onClick reads it back and passes it to the shared ShopOrderListener.
 */
package app.shopdetail

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.view.TagView
import com.galritro.app.R

import binding.inflateBinding
import databinding.ShopOrderCarouselBannerBinding
import databinding.ShopOrderCarouselItemBinding
import store.appStore
import ui.setTextOrHide
import util.bindImageWithDefaults
import util.dpToPx
import util.getColorByName
import util.getStringResource
import util.makeGone
import util.setImageOrDefault
import util.visible

import vl.v_2

import java.util.ArrayList

/**
 * Count, type and bind all read items by position, so the list and the positions the RecyclerView
 * knows about must stay in step. itemWidth and topPadding are in dp and are converted to pixels
 * when a row is bound.
 */
class ShopOrderCarouselAdapter(
    private val items: ArrayList<CarouselItem>,
    private val listener: ShopOrderListener,
    private val itemWidth: Float,
    private val topPadding: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The sealed class makes this when exhaustive, so a new CarouselItem subclass will not compile
     * here until it is given a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CarouselItem.Order -> ViewType.ITEM.value
            is CarouselItem.BannerItem -> ViewType.BANNER.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder of another class arrives. The is-checks below skip binding
        // when the holder kind does not match the item, which leaves the view as it was.
        val viewHolder = (holder as CarouselViewHolder)
        when (val item = items[position]) {
            is CarouselItem.Order -> {
                if (viewHolder is CarouselViewHolder.OrderViewHolder) {
                    val order = item.order
                    val context = holder.itemView.context
                    // tag the order on the background for click handling
                    viewHolder.background.tag = order
                    // Holders are recycled, so the tag is rewritten on every bind. The holder
                    // itself is the listener and reads the tag at click time, so a click reports
                    // the order from the latest bind.
                    viewHolder.background.setOnClickListener(viewHolder)

                    // thumb
                    val thumbnail = v_2.K(order.items)?.orderable?.thumbnail
                    // When the lookup on order.items returns null, or its orderable or thumbnail
                    // is null, the whole thumbnail container is hidden.
                    if (thumbnail != null) {
                        viewHolder.thumbnailContainer.visible()
                        viewHolder.thumbnail.setImageOrDefault(thumbnail)
                    } else {
                        viewHolder.thumbnailContainer.makeGone()
                    }

                    // bind title
                    viewHolder.title.setTextOrHide(order.title)

                    // bind subtitle (shop)
                    viewHolder.subtitle.setTextOrHide(order.shop.name)

                    // width
                    val width = viewHolder.itemWidth.dpToPx(holder.itemView.context).toInt()
                    // Width is itemWidth dp in pixels: 150 dp on a density-2 screen gives 300 px.
                    // Height wraps the content, and a new params object replaces the inflated one
                    // on every bind.
                    val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    viewHolder.container.layoutParams = params
                    // Side padding is fixed at 4 dp and bottom padding at 16 dp, while top padding
                    // comes from the adapter's topPadding.
                    viewHolder.container.setPadding(
                        4f.dpToPx(context).toInt(),
                        topPadding.dpToPx(context).toInt(),
                        4f.dpToPx(context).toInt(),
                        16f.dpToPx(context).toInt()
                    )

                    // Status
                    val label = when (order.status.ordinal) {
                        // these statuses show the duration instead of the status label
                        4, 5 ->
                            order.duration?.let {
                                // Only ordinals 4 and 5 with a non-null duration get the formatted
                                // duration. Any other status, or a null duration, falls through
                                // the elvis to the status label, which becomes an empty string
                                // when missing.
                                context.getStringResource("shop_duration_short_format").orEmpty()
                                    .format(it)
                            }
                        else -> null
                    } ?: order.status.getLabel(context).orEmpty()
                    // Theme colors are looked up by name first, and the app's own color resources
                    // are used when the lookup gives null.
                    val textColor = context.getColorByName("textColorPrimary") ?: ContextCompat.getColor(context, R.color.textColorPrimary)
                    val bgColor = context.getColorByName("colorPrimary") ?: ContextCompat.getColor(context, R.color.colorPrimary)
                    val statusTag = viewHolder.statusTag
                    statusTag.bindTag(null, label, textColor, bgColor)
                    val statusText = statusTag.textView
                    // The status text may shrink from 12 sp down to 10 sp in 1 sp steps to fit.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        statusText, 10, 12, 1, TypedValue.COMPLEX_UNIT_SP
                    )
                    statusText.textSize = 12f
                    statusTag.setCornerRadius(4f.dpToPx(statusTag.context))
                    val tagContainer = statusTag.container
                    // The cast requires the tag container's layout params to be FrameLayout
                    // params, otherwise binding throws. The edited params are assigned back so the
                    // new margins take effect, and invalidate redraws the tag.
                    val tagParams = tagContainer.layoutParams as FrameLayout.LayoutParams
                    tagParams.topMargin = 8f.dpToPx(statusTag.context).toInt()
                    tagParams.bottomMargin = 8f.dpToPx(statusTag.context).toInt()
                    tagContainer.layoutParams = tagParams
                    statusTag.invalidate()
                }
            }
            is CarouselItem.BannerItem -> {
                if (viewHolder is CarouselViewHolder.BannerViewHolder) {
                    val banner = item.banner

                    // selectable area clickable
                    viewHolder.selectable.tag = banner
                    // The banner goes in the tag for the same reason as the order above: onClick
                    // reads whatever the latest bind stored.
                    viewHolder.selectable.setOnClickListener(viewHolder)

                    // bind title and subtitle
                    viewHolder.title.setTextOrHide(banner.title)
                    // Title and subtitle fall back to white when the banner gives no color for
                    // this context.
                    viewHolder.title.setTextColor(banner.titleColor(holder.itemView.context) ?: Color.WHITE)
                    viewHolder.subtitle.setTextOrHide(banner.subtitle)
                    viewHolder.subtitle.setTextColor(banner.subtitleColor(holder.itemView.context) ?: Color.WHITE)

                    // without a background image the main image fills the background
                    val image = banner.backgroundImage ?: banner.image
                    // With a backgroundImage, that image fills the cropped background and
                    // banner.image is fitted on top. Without one, banner.image becomes the cropped
                    // background and the foreground image view is bound with null.
                    val image2 = if (banner.backgroundImage != null) banner.image else null
                    // With no banner color the background is transparent.
                    val background = banner.backgroundColor(holder.itemView.context) ?: Color.TRANSPARENT
                    viewHolder.background.setBackgroundColor(background)
                    viewHolder.backgroundImage.bindImageWithDefaults(image, ImageView.ScaleType.CENTER_CROP)
                    viewHolder.image.bindImageWithDefaults(image2, ImageView.ScaleType.FIT_CENTER)

                    // width
                    val width = viewHolder.itemWidth.dpToPx(holder.itemView.context).toInt()
                    // Banners take the same width as orders but match the parent's height.
                    val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                    viewHolder.container.layoutParams = params
                }
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If appStore is null, both layouts are bound with null colors.
        val store = parent.context.appStore

        // create a new view
        val viewHolder: RecyclerView.ViewHolder = when (ViewType.fromValue(viewType)) {
            ViewType.BANNER -> {
                val binding = parent.inflateBinding<ShopOrderCarouselBannerBinding>(
                    R.layout.shop_order_carousel_banner,
                    false
                )
                binding.colors = store?.state?.colors
                // executePendingBindings applies the colors at once, so the views are styled
                // before the holder is built.
                binding.executePendingBindings()
                // Each holder receives the adapter's listener and itemWidth; onBindViewHolder
                // reads the width back from the holder.
                CarouselViewHolder.BannerViewHolder(binding.root, listener, itemWidth)
            }
            ViewType.ITEM -> {
                val binding = parent.inflateBinding<ShopOrderCarouselItemBinding>(
                    R.layout.shop_order_carousel_item,
                    false
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                CarouselViewHolder.OrderViewHolder(binding.root, listener, itemWidth)
            }
        }
        return viewHolder
    }

    /**
     * Common base for both holders, so onBindViewHolder can cast once before it checks the
     * subclass.
     */
    abstract class CarouselViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        class OrderViewHolder(
            itemView: View,
            private val listener: ShopOrderListener,
            val itemWidth: Float
        ): CarouselViewHolder(itemView), View.OnClickListener {
            /**
             * The view lookups run once per holder when it is created, so binding only has to
             * change the content.
             */
            val container: View = itemView.findViewById(R.id.shop_order_carousel_item_container)
            val background: View = itemView.findViewById(R.id.shop_order_carousel_item_background)
            val thumbnailContainer: View = itemView.findViewById(R.id.shop_order_carousel_item_thumbnail_container)
            val thumbnail: ImageView = itemView.findViewById(R.id.shop_order_carousel_item_thumbnail)
            val title: TextView = itemView.findViewById(R.id.shop_order_carousel_item_title)
            val subtitle: TextView = itemView.findViewById(R.id.shop_order_carousel_item_subtitle)
            val statusTag: TagView = itemView.findViewById(R.id.shop_order_carousel_item_status_tag)
            override fun onClick(v: View?) {
                // A view whose tag is not a ShopOrder, such as one never bound, is ignored.
                val order = (v?.tag as? ShopOrder) ?: return
                listener.onOrderClick(order)
            }
        }

        class BannerViewHolder(
            itemView: View,
            private val listener: ShopOrderListener,
            val itemWidth: Float
        ) : CarouselViewHolder(itemView), View.OnClickListener {
            val container: View = itemView.findViewById(R.id.shop_order_carousel_banner_container)
            val selectable: View = itemView.findViewById(R.id.shop_order_carousel_banner_selectable)
            val background: View = itemView.findViewById(R.id.shop_order_carousel_banner_background)
            val backgroundImage: ImageView = itemView.findViewById(R.id.shop_order_carousel_banner_background_image)
            val image: ImageView = itemView.findViewById(R.id.shop_order_carousel_banner_image)
            val title: TextView = itemView.findViewById(R.id.shop_order_carousel_banner_title)
            val subtitle: TextView = itemView.findViewById(R.id.shop_order_carousel_banner_subtitle)
            override fun onClick(v: View?) {
                // as? binds tighter than ?:, so a null view or a tag that is not a Banner returns
                // without calling the listener.
                val item = v?.tag as? Banner ?: return
                listener.onBannerClick(item)
            }
        }
    }

    /**
     * These integers are what getItemViewType returns and onCreateViewHolder receives, so each
     * constant needs a distinct value.
     */
    enum class ViewType(val value: Int) {
        ITEM(0),
        BANNER(1);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the value, for example 2. A
             * value of 0 gives ITEM and 1 gives BANNER.
             */
            fun fromValue(value: Int): ViewType = values().first { it.value == value }
        }
    }
}
