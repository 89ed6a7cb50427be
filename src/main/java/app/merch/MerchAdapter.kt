/*
 * Feeds a RecyclerView of merchandise. When showOrders is set and there is at least one order or
 * banner, position 0 is a header row holding a horizontal carousel of orders followed by banners,
 * and each later position shows items[position - 1]. Otherwise, positions map straight onto items.
 * getItemCount, getItemViewType and onBindViewHolder all branch on the same hasBannersSection
 * check, so the one-row offset stays consistent among them. Item rows show a square tile with
 * thumbnail, titles and tags, and report taps to the MerchListener through the holder.
 */
package app.merch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TextViewPairColorsBinding
import app.home.EdgeSpacingItemDecoration
import app.ui.viewext.inflateBinding
import app.ui.viewext.inflateView
import app.ui3.dpToPx
import app.ui3.getScreenWidthDp
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R

internal class MerchAdapter(
        private val showOrders: Boolean,
        private val orders: List<MerchOrder>,
        private val banners: List<Banner>,
        private val items: List<MerchItem>,
        private val itemWidth: Int,
        private val listener: MerchListener) : RecyclerView.Adapter<MerchAdapter.MerchViewHolder>(), View.OnClickListener {
    /**
     * Computed on every read, so it follows the lists passed in; with showOrders false the header
     * is dropped even when orders or banners exist.
     */
    private val hasBannersSection: Boolean
        get() = showOrders && (orders.isNotEmpty() || banners.isNotEmpty())

    override fun getItemCount() =
            if (hasBannersSection) {
                // One extra row for the header, e.g. 5 items plus the header gives 6.
                items.size + 1
            } else {
                items.size
            }

    override fun getItemViewType(position: Int) =
            if (hasBannersSection) {
                (if (position == 0) ViewType.MERCH_ORDERS else ViewType.ITEM).code
            } else {
                ViewType.ITEM.code
            }

    override fun onBindViewHolder(holder: MerchViewHolder, position: Int) {
        when (holder) {
            is MerchViewHolder.OrdersViewHolder -> holder.bindBanners(orders, banners)
            is MerchViewHolder.ItemViewHolder -> holder.bind(if (hasBannersSection) items[position - 1] else items[position], itemWidth)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchViewHolder {
        val appStore = parent.context.getAppStore()
        // first throws if viewType matches no code; the codes come from getItemViewType, which
        // returns one of the two enum codes.
        return when (ViewType.values().first { it.code == viewType }) {
            ViewType.MERCH_ORDERS ->
                MerchViewHolder.OrdersViewHolder(parent.inflateView(R.layout.merches_merch_orders), listener)
            ViewType.ITEM ->
                with(
                        parent.inflateBinding<TextViewPairColorsBinding>(R.layout.merches_item)) {
                    // Colors may be null when no app store or state is available; the pending
                    // bindings are then run at once so the row starts with its colors applied.
                    colors = appStore?.appState?.colors
                    executePendingBindings()
                    MerchViewHolder.ItemViewHolder(root, listener)
                }
        }.apply {
            // For item rows this listener is replaced in bind by the holder's own, so item taps
            // reach ItemViewHolder.onClick instead.
            itemView.setOnClickListener(this@MerchAdapter)
        }
    }

    override fun onClick(v: View?) {
        (v?.tag as? Int)?.let {
            // Only acts when the clicked view's tag is an Int, which it uses as an index into
            // items.
            listener.onMerchItemSelected(items[it])
        }
    }

    internal sealed class MerchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal class OrdersViewHolder(
                view: View,
                private val clickListener: MerchListener) : MerchViewHolder(view) {
            /**
             * One layout manager per holder, assigned again to the recycler on each rebind of the
             * header.
             */
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val recyclerView: RecyclerView = view.findViewById(R.id.merches_merch_orders_recycler_view)

            fun bindBanners(orders: List<MerchOrder>, banners: List<Banner>) {
                val containerWidth = with(itemView.context) {
                    // Screen width minus 32dp, capped at 396dp: a 360dp screen gives 328, a 480dp
                    // screen gives 396.
                    minOf(getScreenWidthDp() - 32.0f, 396.0f)
                }
                recyclerView.run {
                    setHasFixedSize(false)
                    layoutManager = this@OrdersViewHolder.layoutManager
                    // A new carousel adapter is built on every bind from one list with orders
                    // first, then banners.
                    adapter = MerchOrderCarouselAdapter(ArrayList<CarouselItem>(orders.map(CarouselItem::Order)).apply { addAll(banners.map(CarouselItem::BannerItem)) }, clickListener, containerWidth)
                }
            }

            init {
                // Added once in init, since adding it in bindBanners would stack another
                // decoration on each rebind.
                recyclerView.addItemDecoration(EdgeSpacingItemDecoration(dpToPx(4f, itemView.context).toInt(),
                        dpToPx(12f, itemView.context).toInt(), 0))
                recyclerView.setBackgroundColor(Colors.tertiaryGroupedBackground(recyclerView.context))
            }
        }

        internal class ItemViewHolder(
                view: View,
                private val clickListener: MerchListener) : MerchViewHolder(view), View.OnClickListener {
            val container: View = view.findViewById(R.id.merches_item_container)
            val image: ImageView = view.findViewById(R.id.merches_item_image)
            val title: TextView = view.findViewById(R.id.merches_item_title)
            val subtitle: TextView = view.findViewById(R.id.merches_item_subtitle)
            val tags: LinearLayout = view.findViewById(R.id.merches_item_tags)

            fun bind(item: MerchItem, width: Int) {
                val context = itemView.context
                with(itemView) {
                    // The item stored in the tag is what onClick reads back, so both must stay in
                    // step.
                    setOnClickListener(this@ItemViewHolder)
                    tag = item
                }
                // The same width is used for both dimensions, making the tile square.
                container.layoutParams = LinearLayout.LayoutParams(width, width)
                image.apply {
                    setImageOrDefault(item.thumbnail)
                }
                title.text = item.primaryTitle
                subtitle.text = item.secondaryText
                with(tags) {
                    // Recycled holders still hold the previous item's tag views, so they are
                    // cleared first; a null tags list leaves the row empty.
                    removeAllViews()
                    item.tags?.forEach {
                        val tagView = TagView(context)
                        tagView.bindTag(it, context, decorateWithForegroundBackgroundColor = true, tagSize = TagSize.Small)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.marginStart = dpToPx(4f, context).toInt()
                        params.topMargin = dpToPx(4f, context).toInt()
                        params.bottomMargin = dpToPx(4f, context).toInt()
                        tagView.layoutParams = params
                        addView(tagView)
                    }
                }
            }

            override fun onClick(v: View?) {
                (v?.tag as? MerchItem)?.let {
                    clickListener.onMerchItemSelected(it)
                }
            }
        }
    }

    /**
     * The codes are what getItemViewType returns and what onCreateViewHolder looks up, so each
     * must be unique.
     */
    enum class ViewType(val code: Int) {
        MERCH_ORDERS(0),
        ITEM(1)
    }
}
