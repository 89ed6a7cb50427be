/*
 * Top-level adapter for the home screen list. It keeps a list of HomeItem sections built from
 * home.excludeEmpty(), putting a Menus entry first when the Home has none. It maps each section's
 * class to a ViewType number and builds the matching holder from a data-binding layout themed by
 * the store's colors, drawables and strings. It then binds each holder with its section and with
 * layout values chosen from the screen width in dp. setHome replaces the list contents without
 * calling any notify method. setUnreadNotificationCount refreshes only the header row.
 */
package com.solbevia.fespli.home

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solbevia.fespli.extension.dpToPx
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.HomeBannerCarouselBinding
import com.solbevia.fespli.databinding.HomeBannersBinding
import com.solbevia.fespli.databinding.HomeCongestionBinding
import com.solbevia.fespli.databinding.HomeHeadlineBinding
import com.solbevia.fespli.databinding.HomeMediaBinding
import com.solbevia.fespli.databinding.HomeMerchBinding
import com.solbevia.fespli.databinding.HomeNewsBinding
import com.solbevia.fespli.databinding.HomeNoticeBoardBinding
import com.solbevia.fespli.databinding.HomePhotoBinding
import com.solbevia.fespli.databinding.HomeShopBinding
import com.solbevia.fespli.databinding.HomeSocialBannersBinding
import com.solbevia.fespli.databinding.HomeSponsorBannersBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.view.home.HomeHeaderView

/**
 * Builds a bare full-width FrameLayout with the height given in dp. HomeAdapter passes 0 here, so
 * its EmptyViewHolder rows take no space.
 */
internal fun createView(context: Context, height: Float): FrameLayout {
  val view = FrameLayout(context)
  val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(height).toInt())
  view.layoutParams = layoutParams
  return view
}

/**
 * The constructor's home and unreadNotificationCount only seed the mutable fields below; later
 * changes go through setHome and setUnreadNotificationCount.
 */
class HomeAdapter(
    home: Home,
    unreadNotificationCount: Int,
    private val listener: HomeRecyclerViewListener
) : RecyclerView.Adapter<HomeRecyclerViewHolder>() {

    /**
     * RecyclerView の ViewType を表す enum
     */
    enum class ViewType(val rawValue: Int) {
        /**
         * rawValue is the number handed to RecyclerView as the view type; fromInt maps it back.
         */
        HEADER(0),
        HEADLINE(1),
        NEWS(2),
        MERCH(3),
        SHOP(4),
        NOTICE_BOARD(5),
        CONGESTION(6),
        MEDIA(7),
        BANNER(8),
        BANNER_CAROUSEL(9),
        SOCIAL_BANNER(10),
        SPONSOR_BANNER(11),
        PHOTO(12),
        CUSTOM(13);

        companion object {
            /**
             * Any number without a matching entry maps to CUSTOM, e.g. fromInt(99) gives CUSTOM,
             * so such a type gets a CustomViewHolder.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.rawValue == value } ?: CUSTOM
        }
    }

    // Max count of items
    companion object {
        /**
         * These caps are handed to the matching section holders when onCreateViewHolder builds
         * them.
         */
        const val MAX_MERCH_ITEM_COUNT = 12
        const val MAX_NOTICE_ITEM_COUNT = 12
        /**
         * Unlike the other caps, this one is mutable and starts as null, which
         * CongestionItemsAdapter treats as no limit. Holders read it only at creation, so a new
         * value reaches only holders made afterwards.
         */
        var MAX_CONGESTION_ITEM_COUNT: Int? = null
        const val MAX_MEDIA_ITEM_COUNT = 12
        const val MAX_SHOP_ITEM_COUNT = 12
        const val MAX_PHOTOS_COUNT = 12
    }

    private var home: Home = home
    private var unreadNotificationCount = unreadNotificationCount
    /**
     * getItemCount, getItemViewType and both onBindViewHolder overloads all read this list, and
     * positions index straight into it.
     */
    private val items: ArrayList<HomeItem>

    init {
        // The first list comes straight from excludeEmpty, with the same Menus padding as in
        // setHome.
        items = home.excludeEmpty()
        // The check looks at home.items, not the filtered list. So if excludeEmpty drops the only
        // Menus entry, no header row is added.
        if (home.items.filterIsInstance<HomeItem.Menus>().isEmpty()) {
            items.add(0, HomeItem.Menus(ArrayList<HomeMenuItem>()))
        }
    }

    fun setHome(home: Home) {

        // home is replaced as well, because the header bind passes it to HeaderViewHolder together
        // with the Menus item.
        this.home = home

        // 内部の items を更新
        items.clear()
        items.addAll(home.excludeEmpty())
        // Menus がなければヘッダー用に先頭へ追加
        if (home.items.filterIsInstance<HomeItem.Menus>().isEmpty()) {
            items.add(0, HomeItem.Menus(ArrayList<HomeMenuItem>()))
        }
    }

    fun setUnreadNotificationCount(unreadNotificationCount: Int) {
        this.unreadNotificationCount = unreadNotificationCount
        // With no Menus item nothing is refreshed. Otherwise only that row is rebound; e.g. with
        // Menus at index 0, only position 0 redraws with the new count.
        val menuPosition = items.findIndex { it is HomeItem.Menus } ?: return
        notifyItemChanged(menuPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecyclerViewHolder {
        val context = parent.context
        // The store may be null; the safe calls then leave every binding's colors, drawables and
        // strings null.
        val store = context.store

        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                // The header view comes from FESPLIKit.viewFactory rather than from a layout file,
                // so its width and height are set here.
                val view = FESPLIKit.viewFactory.homeHeaderView(parent.context).also {
                    it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                HeaderViewHolder(view, listener)
            }
            ViewType.HEADLINE -> {
                val binding = parent.bindingInflate<HomeHeadlineBinding>(R.layout.home_headline).also {
                    it.colors = store?.state?.colors
                    // Pending bindings run at once, so the themed values are applied before the
                    // holder is handed to the RecyclerView.
                    it.executePendingBindings()
                }
                HeadlineViewHolder(binding.root, listener)
            }
            ViewType.NEWS -> {
                val binding = parent.bindingInflate<HomeNewsBinding>(R.layout.home_news).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                NewsViewHolder(binding.root, listener)
            }
            ViewType.MERCH -> {
                val binding = parent.bindingInflate<HomeMerchBinding>(R.layout.home_merch).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                MerchViewHolder(binding.root, MAX_MERCH_ITEM_COUNT, listener)
            }
            ViewType.SHOP -> {
                val binding = parent.bindingInflate<HomeShopBinding>(R.layout.home_shop).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                ShopViewHolder(binding.root, MAX_SHOP_ITEM_COUNT, listener)
            }
            ViewType.NOTICE_BOARD -> {
                val binding = parent.bindingInflate<HomeNoticeBoardBinding>(R.layout.home_notice_board).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                // Notice boards receive both the notice cap and the congestion cap.
                NoticeBoardViewHolder(binding.root, MAX_NOTICE_ITEM_COUNT, MAX_CONGESTION_ITEM_COUNT, listener)
            }
            ViewType.CONGESTION -> {
                val binding = parent.bindingInflate<HomeCongestionBinding>(R.layout.home_congestion).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                CongestionViewHolder(binding.root, MAX_CONGESTION_ITEM_COUNT, listener)
            }
            ViewType.MEDIA -> {
                val binding = parent.bindingInflate<HomeMediaBinding>(R.layout.home_media).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                MediaViewHolder(binding.root, MAX_MEDIA_ITEM_COUNT, listener)
            }
            ViewType.BANNER -> {
                val binding = parent.bindingInflate<HomeBannersBinding>(R.layout.home_banners).also {
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                BannerViewHolder(binding.root, listener)
            }
            ViewType.BANNER_CAROUSEL -> {
                val binding = parent.bindingInflate<HomeBannerCarouselBinding>(R.layout.home_banner_carousel).also {
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                BannerCarouselViewHolder(binding.root, listener)
            }
            ViewType.SOCIAL_BANNER -> {
                val binding = parent.bindingInflate<HomeSocialBannersBinding>(R.layout.home_social_banners).also {
                    it.colors = store?.state?.colors
                    it.executePendingBindings()
                }
                // The social and sponsor holders need a LinearLayout root. Any other root yields a
                // zero-height EmptyViewHolder, which onBindViewHolder has no case for.
                when (val root = binding.root) {
                    is LinearLayout -> {
                        SocialBannerViewHolder(root, listener)
                    }
                    else -> {
                        EmptyViewHolder(createView(parent.context, 0f))
                    }
                }
            }
            ViewType.SPONSOR_BANNER -> {
                val binding = parent.bindingInflate<HomeSponsorBannersBinding>(R.layout.home_sponsor_banners).also {
                    it.colors = store?.state?.colors
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                when (val root = binding.root) {
                    is LinearLayout -> {
                        SponsorBannerViewHolder(root, listener)
                    }
                    else -> {
                        EmptyViewHolder(createView(parent.context, 0f))
                    }
                }
            }
            ViewType.PHOTO -> {
                val binding = parent.bindingInflate<HomePhotoBinding>(R.layout.home_photo).also {
                    it.colors = store?.state?.colors
                    it.drawables = store?.state?.drawables
                    it.strings = store?.state?.strings
                    it.executePendingBindings()
                }
                PhotoViewHolder(binding.root, MAX_PHOTOS_COUNT, listener)
            }
            ViewType.CUSTOM -> {
                // Custom sections use a plain inflated layout, with no data binding or store
                // values.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_custom, parent, false)
                CustomViewHolder(view)
            }
        }
    }

    /**
     * A holder is bound only when the item at its position has the matching HomeItem type.
     * Otherwise the holder keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                if (item is HomeItem.Menus) {
                    holder.bind(item, home, unreadNotificationCount)
                }
            }
            is HeadlineViewHolder -> {
                if (item is HomeItem.Headlines) {
                    // Screens wider than 600 dp get two headline columns: 720 dp gives 2 and 411
                    // dp gives 1.
                    if (holder.view.context.screenWidthInDP() > 600) {
                        holder.bind(item, 2)
                    }
                    else {
                        holder.bind(item, 1)
                    }
                }
            }
            is NewsViewHolder -> {
                if (item is HomeItem.NewsItems) {
                    holder.bind(item)
                }
            }
            is MerchViewHolder -> {
                if (item is HomeItem.MerchItems) {
                    holder.bind(item)
                }
            }
            is ShopViewHolder -> {
                if (item is HomeItem.Shops) {
                    holder.bind(item)
                }
            }
            is NoticeBoardViewHolder -> {
                if (item is HomeItem.NoticeBoard) {
                    holder.bind(item)
                }
            }
            is CongestionViewHolder -> {
                if (item is HomeItem.Congestions) {
                    holder.bind(item)
                }
            }
            is MediaViewHolder -> {
                if (item is HomeItem.MediaItems) {
                    holder.bind(item)
                }
            }
            is PhotoViewHolder -> {
                if (item is HomeItem.Photos) {
                    holder.bind(item)
                }
            }
            is BannerViewHolder -> {
                if (item is HomeItem.Banners) {
                    // Banners use the same 600 dp threshold to choose 2 or 1 for their second
                    // argument.
                    if (holder.view.context.screenWidthInDP() > 600) {
                        holder.bind(item, 2)
                    }
                    else {
                        holder.bind(item, 1)
                    }
                }
            }
            is BannerCarouselViewHolder -> {
                if (item is HomeItem.BannerCarousel) {
                    holder.bind(item)
                }
            }
            is SocialBannerViewHolder -> {
                if (item is HomeItem.SocialMediaAccounts) {
                    val screenWidth = holder.view.context.screenWidthInDP()
                    // Screens over 600 dp center the icons with AlignCenter(150). Narrower ones
                    // use AlignToTheEdge with a value picked by account count: 0 or 1 give 0, 2 or
                    // 3 give 8, 4 gives 5, and 5 or more give 2.
                    if (screenWidth > 600) {
                        holder.bind(item, SocialBannerViewHolder.AlignMode.AlignCenter(150))
                    }
                    else {
                        holder.bind(item, SocialBannerViewHolder.AlignMode.AlignToTheEdge(
                                when (item.data.size) {
                                    0 -> 0
                                    1 -> 0
                                    2 -> 8
                                    3 -> 8
                                    4 -> 5
                                    else -> 2
                                }
                        ))
                    }
                }
            }
            is SponsorBannerViewHolder -> {
                if (item is HomeItem.Sponsors) {
                    val screenWidth = holder.view.context.screenWidthInDP()
                    // The third argument is the screen width in dp capped at 600: 800 dp passes
                    // 600 and 411 dp passes 411. The other arguments stay 2 and 9.
                    if (screenWidth > 600) {
                        holder.bind(item, 2, 600, 9)
                    }
                    else {
                        holder.bind(item, 2, screenWidth, 9)
                    }
                }
            }
            is CustomViewHolder -> {
                if (item is HomeItem.Custom) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int, payloads: List<Any?>) {
        // Payloads never lead to a partial update; every call ends in the full two-argument bind
        // for the position.
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // The item's class picks the view type number, which must agree with the holder built in
        // onCreateViewHolder and with the type check in onBindViewHolder. Any other HomeItem
        // subtype is treated as BANNER. It then gets a BannerViewHolder that fails the Banners
        // check and stays unbound.
        return when (items[position]) {
            is HomeItem.Menus -> ViewType.HEADER.rawValue
            is HomeItem.Headlines -> ViewType.HEADLINE.rawValue
            is HomeItem.NewsItems -> ViewType.NEWS.rawValue
            is HomeItem.MerchItems -> ViewType.MERCH.rawValue
            is HomeItem.NoticeBoard -> ViewType.NOTICE_BOARD.rawValue
            is HomeItem.Congestions -> ViewType.CONGESTION.rawValue
            is HomeItem.MediaItems -> ViewType.MEDIA.rawValue
            is HomeItem.Shops -> ViewType.SHOP.rawValue
            is HomeItem.Banners -> ViewType.BANNER.rawValue
            is HomeItem.BannerCarousel -> ViewType.BANNER_CAROUSEL.rawValue
            is HomeItem.SocialMediaAccounts -> ViewType.SOCIAL_BANNER.rawValue
            is HomeItem.Sponsors -> ViewType.SPONSOR_BANNER.rawValue
            is HomeItem.Photos -> ViewType.PHOTO.rawValue
            is HomeItem.Custom -> ViewType.CUSTOM.rawValue
            else -> ViewType.BANNER.rawValue
        }
    }

    /**
     * The count includes any Menus entry added for the header, so it can exceed the number of
     * sections in the Home by one.
     */
    override fun getItemCount() = items.size
}
