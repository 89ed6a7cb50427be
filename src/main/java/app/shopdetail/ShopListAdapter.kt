/*
 * Feeds a RecyclerView with an optional leading carousel row followed by one row per shop. The
 * carousel row exists only when orders or banners are non-empty, and its presence shifts every
 * shop row down by one. getItemCount, getItemViewType and onBindViewHolder all repeat that same
 * emptiness check, so they must stay in step. onCreateViewHolder inflates a data-bound layout per
 * view type, colored from the appStore state. onBindViewHolder then gives the carousel a
 * horizontal nested list of orders followed by banners, and gives each shop row its image, name
 * and title.
 */
package app.shopdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.appStore
import app.binding3.ShopListShopOrdersBindingBase
import app.binding3.ShopListItemBindingBase
import app.home.EdgeSpacingItemDecoration
import app.ui3.getScreenWidthDp
import app.ui3.setImageOrDefault
import app.ui4.dpToPx
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.galritro.app.R

class ShopListAdapter(
    private val orders: ArrayList<ShopOrder>,
    private val banners: ArrayList<Banner>,
    private val items: ArrayList<Shop>,
    private val imageSize: Int,
    private val listener: AdmissionRepository,
) : RecyclerView.Adapter<ShopListAdapter.ViewHolder>(), View.OnClickListener {

    enum class ViewType(
        val code: Int,
    ) {
        SHOP_ORDERS(0),
        ITEM(1);

        companion object {

            /**
             * Throws NoSuchElementException for a code with no matching entry, so only codes
             * produced by getItemViewType may reach onCreateViewHolder.
             */
            fun fromCode(code: Int): ViewType = values().first { it.code == code }
        }
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The decoration is added once when the holder is created, so rebinding the same holder does
     * not stack extra spacing, and the layout manager is reused across binds.
     */
    class ShopOrdersViewHolder(view: View, val listener: AdmissionRepository) : ViewHolder(view) {

        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.shop_list_shop_orders_recycler_view).apply {
            addItemDecoration(
                EdgeSpacingItemDecoration(
                    0,
                    itemView.context.dpToPx(12f).toInt(),
                    0,
                ),
            )
        }
    }

    /**
     * Its onClick reads the Shop stored in the row's tag and ignores views whose tag is not a
     * Shop.
     */
    class ShopItemViewHolder(view: View, val listener: AdmissionRepository) :
        ViewHolder(view),
        View.OnClickListener {

        val container = view.findViewById<View>(R.id.shop_list_item_container)
        val image = view.findViewById<ImageView>(R.id.shop_list_item_image)
        val title = view.findViewById<TextView>(R.id.shop_list_item_title)
        val subtitle = view.findViewById<TextView>(R.id.shop_list_item_subtitle)
        val tags = view.findViewById<LinearLayout>(R.id.shop_list_item_tags)

        override fun onClick(view: View?) {
            val item = view?.tag as? Shop
            item ?: return
            listener.onShopClick(item)
        }
    }

    /**
     * Counts one extra row for the carousel when orders or banners hold anything; e.g. 5 shops
     * with 2 orders give 6, with both lists empty give 5.
     */
    override fun getItemCount(): Int {
        val x = when {
            orders.isEmpty() && banners.isEmpty() -> 0
            else -> 1
        }
        return if (x > 0) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first row is the orders/banners carousel, present only when there is something to show in it.
        return if (position == 0 && (orders.isNotEmpty() || banners.isNotEmpty())) {
            ViewType.SHOP_ORDERS.code
        } else {
            ViewType.ITEM.code
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is ShopOrdersViewHolder -> {
                // Screen width less 16dp on each side, plus a 4dp margin on each side, capped at 396dp.
                val maxWidth = minOf(holder.itemView.context.getScreenWidthDp() - 32f + 4 + 4, 396f)
                // For a 360dp screen this yields 336dp; on a 480dp screen the 456dp result is
                // capped at 396dp.
                holder.recyclerView.apply {
                    setHasFixedSize(false)
                    layoutManager = holder.layoutManager
                    // Orders are added before banners, so the carousel shows every order ahead of
                    // any banner.
                    val list = buildList {
                        addAll(orders.map { CarouselItem.OrderItem(it) })
                        addAll(banners.map { CarouselItem.BannerItem(it) })
                    }
                    // A new adapter is built on every bind, so the carousel reflects the orders
                    // and banners as they are at bind time.
                    adapter = ShopOrderCarouselAdapter(
                        list = list,
                        listener = holder.listener,
                        maxWidth = maxWidth,
                        pageMarginDp = 16f,
                    )
                }
            }

            is ShopItemViewHolder -> {
                // Removes the carousel offset using the same test as getItemCount; e.g. with the
                // carousel present, position 3 maps to items[2].
                val realPosition = if (orders.isNotEmpty() || banners.isNotEmpty()) position - 1 else position
                val item = items[realPosition]
                val context = holder.itemView.context
                holder.itemView.apply {
                    // Binding makes the holder the click handler, replacing the adapter-level one
                    // set in onCreateViewHolder, and stores the Shop in the tag for the holder to
                    // read.
                    setOnClickListener(holder)
                    tag = item
                }
                // Sizes the container as a square with imageSize pixels on each side.
                holder.container.layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
                holder.image.apply {
                    setImageOrDefault(item.availability)
                }
                holder.title.text = item.name
                holder.subtitle.text = item.title
                // Clears tag views left over from a previously bound shop, since row views are
                // recycled; nothing is added back here.
                holder.tags.removeAllViews()
            }
        }
    }

    /**
     * Expects an Int index in the tag and looks it up in items; clicks on views carrying any other
     * tag return without calling the listener.
     */
    override fun onClick(view: View?) {
        val itemIndex = view?.tag as? Int
        itemIndex ?: return
        val item = items[itemIndex]
        listener.onShopClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The value from appStore may be null, and the safe calls then pass null colors to both
        // layouts.
        val inflater = parent.context.appStore()
        val viewTypeCode = ViewType.fromCode(viewType)
        val holder = when(viewTypeCode) {
            ViewType.SHOP_ORDERS -> {
                ShopOrdersViewHolder(
                    DataBindingUtil.inflate<ShopListShopOrdersBindingBase>(
                        LayoutInflater.from(parent.context),
                        R.layout.shop_list_shop_orders,
                        parent,
                        false,
                    )
                        .apply {
                            // Pushes the colors into the binding and applies them at once, before
                            // the root view is handed to the holder.
                            setColors(inflater?.state?.colors)
                            executePendingBindings()
                        }
                        .root,
                    listener,
                )
            }
            ViewType.ITEM -> {
                ShopItemViewHolder(
                    DataBindingUtil.inflate<ShopListItemBindingBase>(
                        LayoutInflater.from(parent.context),
                        R.layout.shop_list_item,
                        parent,
                        false,
                    )
                        .apply {
                            setColors(inflater?.state?.colors)
                            executePendingBindings()
                        }
                        .root,
                    listener,
                )
            }
        }
        // Every new row starts with the adapter as its click handler; shop rows have it replaced
        // when they are bound.
        holder.itemView.setOnClickListener(this)
        return holder
    }
}
