/*
 * Renders a mixed list of merch orders and banners. getItemViewType maps each CarouselItem subtype
 * to a CarouselItemType value, and onCreateViewHolder maps that value back to inflate the matching
 * layout and holder. Colors come from the AppState of a Store found through the parent view and
 * are applied once, at inflation. onBindViewHolder fills in each holder and sizes it from
 * itemWidth. Taps reach the shared MerchListener: order cards through the MerchOrder tag on their
 * background view, banners through the BannerView callback.
 */
package app.merch

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import admission.MetadataHelper
import app.api2.AppState
import app.binding3.FrameBinding4
import app.binding3.TextRowBinding
import app.dispatch2.setTextOrHide
import app.home2.BannerClickListener
import app.ui.viewext.inflateBinding
import app.ui3.dpToPx
import app.ui3.getStringResource
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderStatus
import com.solbevia.fespli.view.home.BannerView
import com.galritro.app.R
import java.util.Locale
import store.Store

class MerchOrderCarouselAdapter(
    items: ArrayList<CarouselItem>,
    val listener: MerchListener,
    val itemWidth: Float,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a read-only view of the ArrayList given to the constructor.
     */
    val items: List<CarouselItem> = items

    override fun getItemCount(): Int = items.size

    /**
     * The when covers the sealed class, so a new CarouselItem subtype needs a branch here and a
     * matching enum value.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CarouselItem.Order -> CarouselItemType.ITEM.value
        is CarouselItem.BannerItem -> CarouselItemType.BANNER.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store: Store<*, *>? = MetadataHelper.obtainViewModel<Store<*, *>?>(parent)
        // first throws NoSuchElementException if viewType matches no enum value, so the values
        // must stay in step with getItemViewType.
        val itemType = CarouselItemType.values().first { it.value == viewType }
        return when (itemType) {
            CarouselItemType.ITEM -> {
                val binding: TextRowBinding = parent.inflateBinding(R.layout.merch_order_carousel_item, false)
                // When no store is found or its state is null, the binding gets null colors.
                // executePendingBindings applies them at once, before the holder is built.
                binding.setColors((store?.state as AppState?)?.colors)
                binding.executePendingBindings()
                CarouselViewHolder.MerchOrderViewHolder(binding.root, listener, itemWidth)
            }
            CarouselItemType.BANNER -> {
                val binding: FrameBinding4 = parent.inflateBinding(R.layout.merch_order_carousel_banner, false)
                binding.setColors((store?.state as AppState?)?.colors)
                binding.executePendingBindings()
                CarouselViewHolder.BannerViewHolder(binding.root, listener, itemWidth)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for a holder that is not a CarouselViewHolder. The is-checks below skip
        // binding when the holder type does not match the item.
        val viewHolder = holder as CarouselViewHolder
        when (val item = items[position]) {
            is CarouselItem.Order -> {
                if (viewHolder is CarouselViewHolder.MerchOrderViewHolder) {
                    val order = item.order
                    val context = viewHolder.itemView.context
                    // The order is stored in the tag and the holder is set as the listener on each
                    // bind, so a recycled card reports the order it currently shows.
                    viewHolder.background.tag = order
                    viewHolder.background.setOnClickListener(viewHolder)
                    // The image is null when the order has no items or its first item has no
                    // orderable.
                    viewHolder.thumbnail.setImageOrDefault(order.items.firstOrNull()?.merchOrderable?.image)
                    viewHolder.titleView.setTextOrHide(order.title)
                    val texts = mutableListOf<String>().apply {
                        // No status text is shown for the two pickup statuses. Other statuses look
                        // up a string resource by name: a status named X_Y looks up
                        // "merch_order_status_x_y". Locale.ROOT keeps this lowercasing the same on
                        // every device locale.
                        if (order.status != MerchOrderStatus.PREPARING_FOR_PICKUP && order.status != MerchOrderStatus.WAITING_FOR_PICKUP) {
                            val statusText = context.getStringResource("merch_order_status_${order.status.name.lowercase(Locale.ROOT)}")
                            // A missing or empty resource string is left out of the subtitle.
                            if (!statusText.isNullOrEmpty()) {
                                add(statusText)
                            }
                        }
                        order.pickupDate?.let {
                            add("${context.getStringResource("merch_order_pickup_date")} : ${it.displayText()}")
                        }
                    }
                    // With both parts present, the subtitle reads "status, label : date"; an empty
                    // list gives an empty string.
                    viewHolder.subtitleView.setTextOrHide(texts.joinToString(", "))
                    // Each bind replaces the layout params with itemWidth converted by dpToPx and
                    // a wrapping height.
                    viewHolder.container.layoutParams = ViewGroup.LayoutParams(itemWidth.dpToPx(viewHolder.itemView.context).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            is CarouselItem.BannerItem -> {
                if (viewHolder is CarouselViewHolder.BannerViewHolder) {
                    // The holder is passed as the BannerClickListener, so banner taps reach
                    // listener.onBannerSelected.
                    viewHolder.bannerView.bind(item.banner, viewHolder)
                    // Banners get the same width as order cards and a fixed height of 116
                    // converted by dpToPx.
                    viewHolder.bannerView.layoutParams = FrameLayout.LayoutParams(
                        itemWidth.dpToPx(viewHolder.itemView.context).toInt(),
                        116f.dpToPx(viewHolder.itemView.context).toInt(),
                    )
                }
            }
        }
    }

    abstract class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class MerchOrderViewHolder(
            itemView: View,
            val listener: MerchListener,
            val itemWidth: Float,
        ) : CarouselViewHolder(itemView), View.OnClickListener {
            /**
             * The views are looked up once per holder, not on every bind.
             */
            val container = itemView.findViewById<View>(R.id.merch_order_carousel_item_container)
            val background = itemView.findViewById<View>(R.id.merch_order_carousel_item_background)
            val thumbnail = itemView.findViewById<ImageView>(R.id.merch_order_carousel_item_thumbnail)
            val titleView = itemView.findViewById<TextView>(R.id.merch_order_carousel_item_title)
            val subtitleView = itemView.findViewById<TextView>(R.id.merch_order_carousel_item_subtitle)
            override fun onClick(v: View?) {
                val merchOrder = v?.tag as? MerchOrder ?: return
                listener.onMerchOrderSelected(merchOrder)
            }
        }

        class BannerViewHolder(
            itemView: View,
            val listener: MerchListener,
            val itemWidth: Float,
        ) : CarouselViewHolder(itemView), BannerClickListener {

            val bannerView = itemView.findViewById<BannerView>(R.id.merch_order_carousel_banner_view)

            override fun onBannerClicked(banner: Banner) {
                listener.onBannerSelected(banner)
            }
        }
    }

    /**
     * value is the RecyclerView view type and must be unique, because the lookup takes the first
     * match.
     */
    enum class CarouselItemType(val value: Int) {
        ITEM(0),
        BANNER(1),
    }
}
