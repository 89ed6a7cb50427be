/*
 * Shows a merch list in a RecyclerView, optionally led by one horizontal carousel row of merch
 * orders followed by banners. hasCarousel decides the layout: when true, position 0 is the
 * carousel and every later position maps to items at index position minus one. getItemViewType,
 * getItemCount and onBindViewHolder all apply this same offset. The carousel holder builds a
 * nested MerchOrderCarouselAdapter on each bind. The item holder fills a square card with tags and
 * reports clicks to the listener with the bound MerchItem.
 */
package com.solbevia.fespli.merch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.MerchesItemBinding
import com.solbevia.fespli.databinding.MerchesMerchOrdersBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.extension.toArrayList

internal class MerchesAdapter(private val merchOrderEnabled: Boolean,
                              private val orders: List<MerchOrder>,
                              private val banners: List<Banner>,
                              private val items: List<MerchItem>,
                              private val itemWidth: Int,
                              private val listener: MerchesRecyclerViewListener)
: RecyclerView.Adapter<MerchesAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * True only when merch orders are enabled and there is at least one order or banner. With the
     * carousel present, 5 items give 6 rows and position 3 binds items[2].
     */
    val hasCarousel: Boolean
        get() = merchOrderEnabled && (orders.isNotEmpty() || banners.isNotEmpty())

    internal enum class ViewType(val rawValue: Int) {
        MERCH_ORDERS(0),
        ITEM(1);

        companion object {

            /**
             * first throws NoSuchElementException for an unknown raw value, so only 0 and 1 are
             * accepted.
             */
            fun fromInt(value: Int): ViewType {
                return values().first { it.rawValue == value }
            }
        }
    }

    /**
     * Colors come from the store's state and are null when either the store or its state is null.
     * executePendingBindings applies them before the holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.MERCH_ORDERS -> {
                val binding = parent.bindingInflate<MerchesMerchOrdersBinding>(R.layout.merches_merch_orders)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.MerchOrdersViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@MerchesAdapter)
                }
            }
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<MerchesItemBinding>(R.layout.merches_item)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return ViewHolder.ItemViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@MerchesAdapter)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.MerchOrdersViewHolder -> holder.bind(orders, banners)
            is ViewHolder.ItemViewHolder -> {
                val item = run {
                    val itemPosition = if (hasCarousel) position - 1 else position
                    items[itemPosition]
                }
                holder.bind(item, itemWidth)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasCarousel) {
            if (position == 0) {
                ViewType.MERCH_ORDERS.rawValue
            } else {
                ViewType.ITEM.rawValue
            }
        } else {
            ViewType.ITEM.rawValue
        }
    }

    override fun getItemCount(): Int {
        return if (hasCarousel) {
            items.size + 1
        } else {
            items.size
        }
    }

    /**
     * Reads an Int from the clicked view's tag and returns without calling the listener when the
     * tag is missing or not an Int.
     */
    override fun onClick(v: View?) {
        val position = v?.tag as? Int ?: return
        listener.onItemClick(items[position])
    }

    internal sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class MerchOrdersViewHolder(view: View,
                                    val listener: MerchesRecyclerViewListener) : ViewHolder(view) {

            private val leftMargin = 12f
            /**
             * Created once per holder and reassigned on every bind, so a recycled holder keeps the
             * same horizontal manager.
             */
            private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            /**
             * The spacing decoration is added once at construction, so repeated binds do not stack
             * extra 12dp gaps.
             */
            private val recyclerView = view.findViewById<RecyclerView>(R.id.merches_merch_orders_recycler_view).apply {
                addItemDecoration(HorizontalSpaceItemDecoration(0, itemView.context.dpToPx(12f).toInt()))
            }

            fun bind(orders: List<MerchOrder>, banners: List<Banner>) {

                // For example, a 360dp screen gives 360 - 32 + 4 + 4 = 336, while a 480dp screen
                // gives 456, which is cut to 396.
                val margin = 4f
                // Carousel item width in dp, capped at 396
                val itemWidth = minOf(itemView.context.screenWidthInDP() - 32f + margin + margin, 396f)
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = layoutManager

                // Orders come first, then banners, all in one list for the nested adapter. A new
                // adapter is built on every bind.
                val items = orders.map<MerchOrder, MerchOrderCarouselItem> { MerchOrderCarouselItem.Order(it) }
                        .toArrayList()
                        .apply { addAll(banners.map { MerchOrderCarouselItem.BannerItem(it) }) }
                recyclerView.adapter = MerchOrderCarouselAdapter(items, listener, itemWidth)
            }
        }

        class ItemViewHolder(view: View,
                             val listener: MerchesRecyclerViewListener) : ViewHolder(view), View.OnClickListener {

            private val container = view.findViewById<View>(R.id.merches_item_container)
            private val imageView = view.findViewById<ImageView>(R.id.merches_item_image)
            private val titleTextView = view.findViewById<TextView>(R.id.merches_item_title)
            private val subtitleTextView = view.findViewById<TextView>(R.id.merches_item_subtitle)
            private val tagsView = view.findViewById<LinearLayout>(R.id.merches_item_tags)

            /**
             * Replaces the adapter's click listener set in onCreateViewHolder, so item clicks go
             * through this holder's onClick with the MerchItem stored in the tag.
             */
            fun bind(item: MerchItem, itemWidth: Int) {
                val context = itemView.context

                itemView.setOnClickListener(this@ItemViewHolder)
                itemView.tag = item

                // Makes the card square, itemWidth by itemWidth.
                container.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                imageView.setImage(item.thumbnail)
                titleTextView.text = item.primaryTitle
                subtitleTextView.text = item.secondaryText
                // Holders are recycled, so old tag views are cleared first. Without this, tags
                // from earlier items would pile up. Null tags leave the row empty.
                tagsView.removeAllViews()
                item.tags?.forEach { tag ->
                    tagsView.addView(
                            TagView(context).apply {
                                bind(tag, context)
                                layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                    // Each tag gets a 4dp gap at its start, top and bottom.
                                    marginStart = context.dpToPx(4f).toInt()
                                    topMargin = context.dpToPx(4f).toInt()
                                    bottomMargin = context.dpToPx(4f).toInt()
                                }
                            }
                    )
                }
            }

            override fun onClick(v: View?) {
                // Returns silently when the tag is absent or holds something other than a
                // MerchItem.
                val item = v?.tag as? MerchItem ?: return
                listener.onItemClick(item)
            }
        }
    }
}
