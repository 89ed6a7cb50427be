/*
 * Feeds a RecyclerView with shop cards, preceded by one horizontal carousel row whenever orders or
 * banners are non-empty. getItemViewType, getItemCount and onBindViewHolder all read hasCarousel,
 * so row 0 becomes the carousel and each later row maps to items at position minus one. The
 * carousel holder builds a nested ShopOrderCarouselAdapter from orders then banners, while item
 * holders fill square cards and report Shop taps to the listener.
 */
package com.solbevia.fespli.shop

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.ShopListItemBinding
import app.binding3.ShopListShopOrdersBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration
import com.solbevia.fespli.extension.toArrayList

class ShopListAdapter(private val orders: List<ShopOrder>, private val banners: List<Banner>,
                      private val items: List<Shop>, private val itemWidth: Int,
                      private val listener: ShopListRecyclerViewListener) : RecyclerView.Adapter<ShopListAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * Raw values are what getItemViewType returns and what onCreateViewHolder turns back into a
     * constant through fromInt.
     */
    enum class ViewType(val rawValue: Int) {
        SHOP_ORDERS(0),
        ITEM(1);
        companion object {
            /**
             * Throws NoSuchElementException for a value that matches no constant, because first
             * finds no element.
             */
            fun fromInt(value: Int): ShopListAdapter.ViewType = ShopListAdapter.ViewType.values().first { it.rawValue == value }
        }
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class ShopOrdersViewHolder(view: View, val listener: ShopListRecyclerViewListener) : ViewHolder(view) {
            private val leftMargin = 12f
            private val recyclerView: RecyclerView = view.findViewById(R.id.shop_list_shop_orders_recycler_view)
            private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

            /**
             * Added once per holder rather than in bind, so rebinding the same holder does not
             * stack extra spacing; 12 dp is converted to pixels first.
             */
            init {
                val margin = itemView.context.dpToPx(leftMargin).toInt()
                recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(0, margin))
            }

            fun bind(orders: List<ShopOrder>, banners: List<Banner>) {
                val maxWidth = 396f
                // Width in dp is the screen width minus 32 plus 8, capped at 396: a 360 dp screen
                // gives 336, while a 480 dp screen gives 456, which is capped to 396.
                val w = minOf(itemView.context.screenWidthInDP() - 32f + 4f + 4f, maxWidth)

                recyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = this@ShopOrdersViewHolder.layoutManager
                    // Orders come first and banners are appended after them, so the carousel shows
                    // every order before any banner.
                    val items = orders.map { ShopOrderCarouselItem.Order(it) }.toArrayList<ShopOrderCarouselItem>()
                    items.addAll(banners.map { ShopOrderCarouselItem.BannerItem(it) })
                    // A new adapter is built on every bind, so the carousel shows the lists passed
                    // at that moment.
                    adapter = ShopOrderCarouselAdapter(items, listener, w, 16f)
                }
            }
        }


        class ItemViewHolder(view: View, val listener: ShopListRecyclerViewListener) : ViewHolder(view), View.OnClickListener {
            private val container: View = view.findViewById(R.id.shop_list_item_container)
            private val imageView: ImageView = view.findViewById(R.id.shop_list_item_image)
            private val titleTextView: TextView = view.findViewById(R.id.shop_list_item_title)
            private val subtitleTextView: TextView = view.findViewById(R.id.shop_list_item_subtitle)
            private val tagsView: LinearLayout = view.findViewById(R.id.shop_list_item_tags)

            fun bind(item: Shop, itemWidth: Int) {
                val context = itemView.context
                // This replaces the adapter listener set in onCreateViewHolder, so taps on a shop
                // row reach this holder's onClick with the Shop tag.
                itemView.setOnClickListener(this)
                itemView.tag = item
                // Both sides use itemWidth, in pixels as LayoutParams take them, so each card is
                // square.
                container.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                imageView.setImage(item.thumbnail)
                titleTextView.text = item.title
                subtitleTextView.text = item.subtitle
                // Cleared on each bind so a recycled view keeps no tag views from an earlier shop;
                // none are added here.
                tagsView.removeAllViews()
            }

            override fun onClick(v: View?) {
                // A null view or a tag that is not a Shop is ignored.
                val item = v?.tag as? Shop ?: return
                listener.onItemClick(item)
            }
        }
    }

    /**
     * Recomputed from both lists on each access.
     */
    val hasCarousel: Boolean
        get() = orders.isNotEmpty() || banners.isNotEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // When store is null, null colors are passed to the binding.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.SHOP_ORDERS -> {
                val binding: ShopListShopOrdersBinding = parent.bindingInflate(R.layout.shop_list_shop_orders)
                binding.setColors(store?.state?.colors)
                // Applies the colors now rather than on the next frame, so the first bind already
                // sees them.
                binding.executePendingBindings()
                ViewHolder.ShopOrdersViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@ShopListAdapter)
                }
            }
            ViewType.ITEM -> {
                val binding: ShopListItemBinding = parent.bindingInflate(R.layout.shop_list_item)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ViewHolder.ItemViewHolder(binding.root, listener).apply {
                    itemView.setOnClickListener(this@ShopListAdapter)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.ShopOrdersViewHolder -> {
                holder.bind(orders, banners)
            }
            is ViewHolder.ItemViewHolder -> {
                // The carousel, when shown, takes the first row
                val newPosition = if (hasCarousel) position - 1 else position
                // With the carousel shown and three shops, positions 1 to 3 read items 0 to 2.
                holder.bind(items[newPosition], itemWidth)
            }
        }
    }

    /**
     * Only row 0 can be the carousel, and only while hasCarousel holds.
     */
    override fun getItemViewType(position: Int): Int = if (hasCarousel && position == 0) {
        ViewType.SHOP_ORDERS.rawValue
    } else {
        ViewType.ITEM.rawValue
    }

    /**
     * For example, four shops plus one order give five rows; with no orders or banners there are
     * four.
     */
    override fun getItemCount(): Int = if (hasCarousel) items.size + 1 else items.size

    override fun onClick(v: View?) {
        // Reads the tag as an Int index into items; a null view or any other tag returns without
        // calling the listener.
        val position = v?.tag as? Int ?: return
        listener.onItemClick(items[position])
    }
}
