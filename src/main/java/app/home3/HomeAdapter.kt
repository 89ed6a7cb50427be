/*
 * Turns a Home model into a vertical list of home-screen rows, one RecyclerView row per HomeItem
 * in the items list. getItemViewType maps each item's subtype to a ViewType code, and
 * onCreateViewHolder inflates that row's layout, fills it with the nullable AppState colors,
 * drawables and strings, and wraps it in a matching holder. onBindViewHolder then pairs holder and
 * item by type and fills the row, often by giving it a fresh nested adapter. Taps from every row
 * go to the one HomeActionListener given at construction.
 */
package app.home3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.HomeBannerCarouselBinding
import app.binding3.HomeBannersBinding
import app.binding3.HomeCongestionBinding
import app.binding3.HomeHeadlineBinding
import app.binding3.HomeMediaBinding
import app.binding3.HomeMerchBinding
import app.binding3.HomeNewsBinding
import app.binding3.HomeNoticeBoardBinding
import app.binding3.HomePhotoBinding
import app.binding3.HomeShopBinding
import app.binding3.HomeSocialBannersBinding
import app.binding3.HomeSponsorBannersBinding
import app.home.EdgeSpacingItemDecoration
import app.ui2.AppConstants
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getScreenWidthDp
import app.ui3.makeGone
import app.ui3.makeVisible
import color.TextColorBinder
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import text.TextBinder

/**
 * Items are fixed when the adapter is built; nothing here adds or removes rows later, so
 * getItemCount only changes if the items list itself is changed.
 */
class HomeAdapter(
    home: Home, 
    val listener: HomeActionListener
) : RecyclerView.Adapter<HomeViewHolder>() {
    /**
     * Replacing home only stores the new value; it does not rebuild items or notify the adapter,
     * and only the Menus row reads it on its next bind.
     */
    var home = home
        set(value) {
            field = value
        }
    
    /**
     * Passed unchanged to bindMenus each time the Menus row is bound, so a new value shows only
     * after that row is rebound.
     */
    var scrollPosition: Int = 0
    /**
     * The Menus check looks at home.items, not at the list home.a() returns, and the padding row
     * is always inserted at index 0, ahead of every other row.
     */
    val items: ArrayList<HomeItem> = home.a().apply {
        // Padded with a Menus row as on reload, so the header row is there from the start.
        if (home.items.filterIsInstance<HomeItem.Menus>().isEmpty()) add(0, HomeItem.Menus(ArrayList()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        // Every branch checks both the holder class and the item subtype; if they disagree, the
        // row is left as it was and nothing is bound.
        val item = items[position]
        when (holder) {
            is MenuViewHolder -> if (item is HomeItem.Menus) holder.itemLayout.bindMenus(item, home, scrollPosition, holder.listener)
            is HeadlineViewHolder -> if (item is HomeItem.Headlines) {
                // Screens wider than 600 dp pass 2 to bind, others pass 1: a 720 dp tablet gets 2,
                // a 360 dp phone gets 1.
                if (holder.container.context.getScreenWidthDp() > 600) {
                    holder.bind(item, 2)
                } else {
                    holder.bind(item, 1)
                }
            }
            is NewsViewHolder -> if (item is HomeItem.NewsItems) {
                // A new NewsAdapter is made on each bind, while the layout manager stays on the
                // holder and is reused across rebinds.
                with (holder) {
                    recyclerView.apply {
                        layoutManager = holder.layoutManager
                        adapter = NewsAdapter(item, listener)
                        isFocusable = false
                    }
                    // The header and title are shown only when the item carries a news entry;
                    // otherwise the header is hidden and the list still gets its adapter.
                    val news = item.data.news
                    if (news != null) {
                        headerView.visibility = View.VISIBLE
                        titleView.text = news.title
                    } else {
                        headerView.visibility = View.GONE
                    }
                }
            }
            is MerchSectionViewHolder -> if (item is HomeItem.MerchItems) {
                with (holder) {
                    recyclerView.apply {
                        // Fixed size tells RecyclerView that content changes will not resize this
                        // nested list; the merch, shop, media and photo rows set it the same way.
                        setHasFixedSize(true)
                        layoutManager = holder.layoutManager
                        // pageSize comes from the holder, so each holder decides how many merch
                        // entries make up one page.
                        adapter = MerchAdapter(item, pageSize, listener)
                    }
                }
            }
            is ShopsSectionViewHolder -> if (item is HomeItem.Shops) {
                with (holder) {
                    recyclerView.apply {
                        setHasFixedSize(true)
                        layoutManager = holder.layoutManager
                        // The shop adapter gets the holder's spacingDp as its spacing value,
                        // passed by position, with the listener passed by name.
                        adapter = ShopsAdapter(item, holder.spacingDp, listener = listener)
                    }
                }
            }
            is NoticeBoardViewHolder -> if (item is HomeItem.NoticeBoard) {
                with (holder) {
                    val context = itemView.context
                    // Theme color by name, falling back to the bundled resource
                    val buttonColor = context.getColorByName("secondaryBackground")
                        ?: ContextCompat.getColor(context, R.color.secondaryBackground)
                    titleView.apply {
                        // The title text takes the theme color resolved above, or the bundled
                        // resource color when the name lookup returns null.
                        TextColorBinder.bindColor(buttonColor, this)
                        val noticeBoard = item.data
                        // The title is bound to the notice board's news URL, which may be null
                        // when there is no news entry.
                        TextBinder.bind(this, noticeBoard.news?.url)
                        // The holder itself handles title clicks, so it must stay a
                        // View.OnClickListener.
                        setOnClickListener(holder)
                    }

                    val noticeBoard = item.data
                    val notices = noticeBoard.notices
                    // An empty notice list hides both its header and its list, but the adapter
                    // below is still set so the recycled view never keeps stale notices.
                    if (notices.isEmpty()) {
                        noticesHeader.makeGone()
                        noticesRecycler.makeGone()
                    } else {
                        noticesHeader.makeVisible()
                        noticesRecycler.makeVisible()
                    }
                    // Fixed size is off here because the notice count, and so the list height,
                    // changes between binds.
                    noticesRecycler.apply {
                        setHasFixedSize(false)
                        layoutManager = this@with.noticesLayoutManager
                        adapter = NoticeAdapter(
                            notices = notices, 
                            noticeLimit = noticeLimit,
                            listener = listener
                        )
                    }

                    val congestions = noticeBoard.congestions
                    if (congestions.isEmpty()) {
                        congestionsHeader.makeGone()
                        congestionsRecycler.makeGone()
                    } else {
                        congestionsHeader.makeVisible()
                        congestionsRecycler.makeVisible()
                    }
                    congestionsRecycler.apply {
                        setHasFixedSize(false)
                        layoutManager = this@with.congestionsLayoutManager

                        // The decoration from the last bind is removed before any new one is
                        // added, so a recycled holder never stacks spacing.
                        congestionsDecoration?.let {
                            removeItemDecoration(it)
                        }
                        congestionsDecoration = null
                        // Edge spacing is added only above four entries: five congestions add one
                        // decoration with edgeSpacingDp as its second argument, while four or
                        // fewer add none.
                        if (congestions.size > 4) {
                            val context = holder.itemView.context
                            EdgeSpacingItemDecoration(
                                0f.dpToPx(context).toInt(),
                                edgeSpacingDp.dpToPx(context).toInt(),
                                0
                            ).let {
                                addItemDecoration(it)
                                congestionsDecoration = it
                            }
                        }

                        // The adapter is set after the decoration so the first layout already uses
                        // the new spacing; congestionLimit comes from the holder.
                        adapter = CongestionAdapter2(
                            congestions = congestions,
                            congestionLimit = congestionLimit,
                            listener = listener
                        )
                    }
                }
            }
            is CongestionSectionViewHolder -> if (item is HomeItem.Congestions) {
                with (holder) {
                    recyclerView.apply {
                        setHasFixedSize(true)
                        layoutManager = holder.layoutManager

                        // Two decorations can apply here: the permanent base one and the
                        // conditional one tracked in itemDecoration.
                        val context = holder.itemView.context
                        // The base spacing is added once; a rebind would otherwise add another.
                        if (itemDecorationCount == 0) addItemDecoration(
                            EdgeSpacingItemDecoration(
                                holder.bottomSpacing.dpToPx(context).toInt(),
                                holder.topSpacing.dpToPx(context).toInt(),
                                0
                            )
                        )

                        // Only the tracked decoration is removed, so the base spacing added above
                        // stays for the life of the holder.
                        itemDecoration?.let {
                            removeItemDecoration(it)
                        }
                        itemDecoration = null
                        // With more than four congestions a second decoration with the same bottom
                        // and top values is added on top of the base one; six items get both,
                        // three items get only the base.
                        if (item.data.size > 4) {
                            val context = holder.itemView.context
                            EdgeSpacingItemDecoration(
                                bottomSpacing.dpToPx(context).toInt(),
                                topSpacing.dpToPx(context).toInt(),
                                0
                            ).let {
                                addItemDecoration(it)
                                itemDecoration = it
                            }
                        }

                        // The whole Congestions item goes to the adapter, capped by the holder's
                        // limit.
                        adapter = CongestionAdapter(congestions = item, congestionLimit = limit, listener = listener)
                    }
                }
            }
            is HomeMediaSectionViewHolder -> if (item is HomeItem.MediaItems) {
                with (holder) {
                    recyclerView.apply {
                        setHasFixedSize(true)
                        layoutManager = holder.layoutManager
                        adapter = HomeMediaAdapter(item, pageSize, listener)
                    }
                }
            }
            is PhotoViewHolder -> if (item is HomeItem.Photos) {
                with (holder) {
                    recyclerView.apply {
                        setHasFixedSize(true)
                        layoutManager = holder.layoutManager
                        // pageSize is passed by name between two positional arguments, which
                        // Kotlin accepts here because it stays in its own position.
                        adapter = PhotoAdapter(item, pageSize = pageSize, listener)
                    }
                }
            }
            is BannersViewHolder -> if (item is HomeItem.Banners) {
                with (holder) {
                    // Wide screens bind banners with 2, narrow ones with 1, using the same 600 dp
                    // cutoff as headlines.
                    if (container.context.getScreenWidthDp() > 600) {
                        bind(item, 2)
                    } else {
                        bind(item, 1)
                    }
                }
            }
            is BannerSectionViewHolder -> if (item is HomeItem.BannerCarousel) {
                with (holder) {
                    recyclerView.apply {
                        setHasFixedSize(false)
                        layoutManager = holder.layoutManager
                        adapter = BannerCarouselAdapter(item, listener)
                        isFocusable = false
                    }
                }
            }
            is SocialMediaAccountsViewHolder -> if (item is HomeItem.SocialMediaAccounts) {
                with (holder) {
                    // Screens wider than 600 dp center the accounts; narrower ones align to the
                    // edge with a value picked from the account count.
                    val paddingWidth = if (container.context.getScreenWidthDp() > 600) {
                        SocialMediaAccountsViewHolder.Alignment.AlignCenter()
                    } else {
                        // Zero or one account gives 0, two or three give 8, four give 5, and five
                        // or more give 2; for example three accounts bind with AlignToTheEdge(8).
                        when (item.data.size) {
                            0 -> 0
                            1 -> 0
                            2 -> 8
                            3 -> 8
                            4 -> 5
                            else -> 2
                        }.let { x -> SocialMediaAccountsViewHolder.Alignment.AlignToTheEdge(x) }
                    }
                    bindAccounts(item, alignment = paddingWidth)
                }
            }
            is SponsorViewHolder -> if (item is HomeItem.Sponsors) {
                with (holder) {
                    // Sponsor width is capped at 600 dp: an 800 dp screen binds with 600, while a
                    // 360 dp screen binds with 360.
                    val widthDp = container.context.getScreenWidthDp()
                    if (widthDp > 600) {
                        bindSponsors(item, widthDp = 600)
                    } else {
                        bindSponsors(item, widthDp = widthDp)
                    }
                }
            }
            is CustomViewHolder -> if (item is HomeItem.Custom) {
                // NOP
            }
        }
    }

    /**
     * Counts the items list, padding Menus row included.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Each code returned here must match one ViewType, since onCreateViewHolder maps codes back
     * through that enum.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when has no else branch, so a new HomeItem subtype will not compile until it is
        // given a ViewType here.
        return when (item) {
            is HomeItem.Menus -> ViewType.HEADER
            is HomeItem.Headlines -> ViewType.HEADLINE
            is HomeItem.NewsItems -> ViewType.NEWS
            is HomeItem.MerchItems -> ViewType.MERCH
            is HomeItem.NoticeBoard -> ViewType.NOTICE_BOARD
            is HomeItem.Congestions -> ViewType.CONGESTION
            is HomeItem.MediaItems -> ViewType.MEDIA
            is HomeItem.Shops -> ViewType.SHOP
            is HomeItem.BannerCarousel -> ViewType.BANNER_CAROUSEL
            is HomeItem.Banners -> ViewType.BANNER
            is HomeItem.SocialMediaAccounts -> ViewType.SOCIAL_BANNER
            is HomeItem.Sponsors -> ViewType.SPONSOR_BANNER
            is HomeItem.Photos -> ViewType.PHOTO
            is HomeItem.Custom -> ViewType.CUSTOM
        }.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val context = parent.context
        // An unknown code falls back to CUSTOM, which inflates a row that is never filled in.
        val viewTypeEnum = ViewType.values().find { it.code == viewType } ?: ViewType.CUSTOM
        // appState may be null, and then every binding below gets null colors, drawables and
        // strings.
        val appState: AppState? = parent.appState()
        val listener: HomeActionListener = this.listener
        return when (viewTypeEnum) {
            // The header view comes from AppConstants.logger.createView and is given full width
            // and content height, since it is not inflated against the parent.
            ViewType.HEADER -> MenuViewHolder(
                menuItemList = AppConstants.logger.createView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                },
                listener = listener
            )
            ViewType.HEADLINE -> DataBindingUtil.inflate<HomeHeadlineBinding>(LayoutInflater.from(parent.context), R.layout.home_headline, parent, false).apply {
                colors = appState?.colors
                // Pending bindings run now, so the AppState values are applied before the holder
                // is returned and first measured.
                executePendingBindings()
            }.let { HeadlineViewHolder(container = it.root, listener = listener) }
            ViewType.NEWS -> DataBindingUtil.inflate<HomeNewsBinding>(LayoutInflater.from(parent.context), R.layout.home_news, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { NewsViewHolder(listener = listener, containerView = it.root) }
            ViewType.MERCH -> DataBindingUtil.inflate<HomeMerchBinding>(LayoutInflater.from(parent.context), R.layout.home_merch, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { MerchSectionViewHolder(containerView = it.root, listener = listener) }
            ViewType.SHOP -> DataBindingUtil.inflate<HomeShopBinding>(LayoutInflater.from(parent.context), R.layout.home_shop, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { ShopsSectionViewHolder(containerView = it.root, listener = listener) }
            ViewType.NOTICE_BOARD -> DataBindingUtil.inflate<HomeNoticeBoardBinding>(LayoutInflater.from(parent.context), R.layout.home_notice_board, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { NoticeBoardViewHolder(container = it.root, listener = listener) }
            ViewType.CONGESTION -> DataBindingUtil.inflate<HomeCongestionBinding>(LayoutInflater.from(parent.context), R.layout.home_congestion, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { CongestionSectionViewHolder(containerView = it.root, listener = listener) }
            ViewType.MEDIA -> DataBindingUtil.inflate<HomeMediaBinding>(LayoutInflater.from(parent.context), R.layout.home_media, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings
                executePendingBindings()
            }.let { HomeMediaSectionViewHolder(containerView = it.root, listener = listener) }
            ViewType.BANNER -> DataBindingUtil.inflate<HomeBannersBinding>(LayoutInflater.from(parent.context), R.layout.home_banners, parent, false).apply {
                colors = appState?.colors
                executePendingBindings()
            }.let { BannersViewHolder(container = it.root, listener = listener) }
            ViewType.BANNER_CAROUSEL -> DataBindingUtil.inflate<HomeBannerCarouselBinding>(LayoutInflater.from(parent.context), R.layout.home_banner_carousel, parent, false).apply {
                colors = appState?.colors
                executePendingBindings()
            }.let { BannerSectionViewHolder(recyclerView = it.root, listener = listener) }
            ViewType.SOCIAL_BANNER -> DataBindingUtil.inflate<HomeSocialBannersBinding>(LayoutInflater.from(parent.context), R.layout.home_social_banners, parent, false).apply {
                colors = appState?.colors
                executePendingBindings()
            }.let {
                // These holders need a LinearLayout root; any other root gets an EmptyViewHolder,
                // which matches no branch in onBindViewHolder and so is never filled.
                if (it.root is LinearLayout) {
                    SocialMediaAccountsViewHolder(container = it.root as LinearLayout, listener = listener)
                } else {
                    // The fallback row is full width with a height of 0 dp converted to pixels, so
                    // it takes no space in the list.
                    EmptyViewHolder(FrameLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0f.dpToPx(context).toInt())
                    })
                }
            }
            ViewType.SPONSOR_BANNER -> DataBindingUtil.inflate<HomeSponsorBannersBinding>(LayoutInflater.from(parent.context), R.layout.home_sponsor_banners, parent, false).apply {
                colors = appState?.colors
                strings = appState?.strings
                executePendingBindings()
            }.let {
                if (it.root is LinearLayout) {
                    SponsorViewHolder(container = it.root as LinearLayout, listener = listener)
                } else {
                    EmptyViewHolder(FrameLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0f.dpToPx(context).toInt())
                    })
                }
            }
            ViewType.PHOTO -> DataBindingUtil.inflate<HomePhotoBinding>(LayoutInflater.from(parent.context), R.layout.home_photo, parent, false).apply {
                colors = appState?.colors
                drawables = appState?.drawables
                strings = appState?.strings

                executePendingBindings()
            }.let {
                PhotoViewHolder(
                    containerView = it.root, listener = listener
                )
            }
            // Custom rows are inflated without data binding and get no AppState values.
            ViewType.CUSTOM -> LayoutInflater.from(parent.context)
                .inflate(R.layout.home_custom, parent, false)
                .let { CustomViewHolder(it) }
        }
    }

    /**
     * Payloads are ignored: the super call and the call after it both do a full bind, so a
     * partial-change notification redraws the whole row.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(holder, position)
    }

    companion object {}

    /**
     * Codes must be unique, because onCreateViewHolder takes the first constant whose code
     * matches; the 14 codes run from 0 to 13.
     */
    enum class ViewType(val code: Int) {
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
        CUSTOM(13),
        ;

        companion object
    }
}
