/*
 * Shows the home feed in a RecyclerView through HomeAdapter and hosts every deeper screen as a
 * child fragment in home_child_container, over a pinned toolbar that fades in with scrolling. A
 * store subscription feeds render, which rebuilds the adapter's rows on AppEvent.Loaded and
 * refreshes the badge, navigation icon or back stack on other events. Row taps come back through
 * the HomeActionListener methods, which either dispatch AppAction.OpenUrl, open an in-app UrlLink
 * path, or push a child via onTagSelected. Toolbar title, up button and option items depend on
 * whether a child fragment is showing, so back stack changes trigger a toolbar refresh.
 * onCreateView must set the lateinit views before onViewCreated subscribes and wires the list.
 */
package app.home3

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.z9_2
import com.google.android.material.badge.BadgeDrawable
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Headline
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.NewsItemsData
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.SocialMediaAccount
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.Sponsor
import com.solbevia.fespli.reducer.AppAction
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.view.RoundFrameLayout

import app.binding.UrlLink
import app.binding.LinkTarget
import app.binding.Destination
import app.binding.Menu2
import app.binding3.ToolbarContainerBinding
import app.store.Store
import app.ui2.MainActivity
import app.ui2.ToolbarHost
import app.ui2.Labeled
import app.home.ConditionalDividerDecoration
import app.news.detail.NewsDetailFragment
import app.news.detail.NewsListFragment
import app.news.detail.SpecialNewsDetailFragment
import app.merch.MerchFragment
import app.shopdetail.ShopListFragment
import app.velsarix.PhotoAlbumsFragment
import app.account.UserAccountFragment2
import app.useredit.UserEditFragment
import app.userlist.UserListFragment
import app.notifications.NotificationsFragment
import app.congestion.CongestionsFragment
import noticeboard.NoticeBoardFragment
import app.help.HelpFragment
import app.ui3.requireAppOrNull
import app.ui3.getAppOrNull
import app.ui3.getMainApplication
import app.ui3.addChildFragment
import app.ui3.logAnalyticsEvent
import app.ui3.openUri
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getDrawableByName
import app.ui3.getNamedImage
import app.ui3.makeVisible
import app.ui3.parseUri
import app.ui3.setImageOrDefault
import app.ui3.HeadlineUrlOpenEvent
import app.ui3.NewsUrlOpenEvent
import app.ui3.SpecialNewsUrlOpenEvent
import app.ui3.BannerUrlOpenEvent
import app.ui3.SponsorBannerUrlOpenEvent
import app.ui3.SocialBannerUrlOpenEvent
import app.link.openIfPossible
import app.intent.launchUri
import app.toolbar.setupForLabeledFragment
import app.toolbar.setupForScrollingView
import app.image.setImageColorFilter
import app.badge.attachBadge
import app.badge.detachBadge
import app.util.firstIndexOrNull
import app.menu.makeTint
import app.text.setTextOrRemove
import com.galritro.app.R

/**
 * Serves as the home tab's toolbar host, row action listener and back stack observer. One
 * onMenuItemClick implements both the Toolbar and the PopupMenu listener interfaces, because they
 * share the same signature.
 */
class HomeFragment : Fragment(), ToolbarHost, Toolbar.OnMenuItemClickListener, HomeActionListener,
    FragmentManager.OnBackStackChangedListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Tinted notifications drawable set by refreshNavigation; updateBadgeCount anchors the badge
     * to it, so it must be set before a badge is attached.
     */
    var navigationIcon: Drawable? = null
    /**
     * Badge currently on the navigation icon, kept so the next updateBadgeCount can detach it
     * before attaching a new one.
     */
    var badgeDrawable: BadgeDrawable? = null
    lateinit var naviLogoImageView: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Store subscription that delivers events to render; it is replaced in onViewCreated and
     * cleared in onDestroyView.
     */
    var subscription: Store.Subscription? = null
    /**
     * Holds the negated vertical scroll offset, so it stays at zero or below; updatePinnedToolbar
     * negates it again to get the scrolled distance.
     */
    var scrollOffset = 0
    /**
     * Link received by setStateListener while the fragment had no context; onViewCreated replays
     * it once and then clears it.
     */
    var pendingUrlLink: UrlLink? = null
    lateinit var pinnedToolbar: Toolbar
    /**
     * Main-looper handler used to defer badge updates until after onResume returns.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Returns 0 while a child fragment fills the container, so the child screen's toolbar shows no
     * home menu. Otherwise it returns 4.
     */
    override fun getMenuResId(): Int = if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
        0
    } else {
        4
    }

    override fun initToolbar(mainToolbar: Toolbar, supportBar: ActionBar, inflater: LayoutInflater) {
        // With a child showing, the action bar takes that child's title when it implements
        // Labeled, or a null title otherwise. The bare home feed gets an empty title and no up
        // arrow.
        if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
            val childFragment = childFragmentManager.findFragmentById(R.id.home_child_container)
            val fragment = childFragment as? Labeled
            supportBar.setupForLabeledFragment(fragment?.title)
            supportBar.setupForScrollingView(mainToolbar)
        } else {
            supportBar.setupForLabeledFragment("")
            supportBar.setDisplayHomeAsUpEnabled(false)
            supportBar.setDisplayHomeAsUpEnabled(false)
        }
        // Invalidating the options menu reruns onPrepareOptionsMenu, which picks the visible items
        // for the child that is now current.
        activity?.invalidateOptionsMenu()

        updatePinnedToolbar()
    }

    /**
     * Every item on the pinned toolbar opens SettingsFragment, whichever item was tapped.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        onTagSelected(SettingsFragment(), "settings")
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding variables are filled from the app state when it is available. When it is
        // not, they stay unset.
        val binding = DataBindingUtil.inflate<ToolbarContainerBinding>(inflater, R.layout.fragment_home, container, false)
        binding.colors = requireAppOrNull()?.state?.colors
        binding.icon = requireAppOrNull()?.state?.drawables
        binding.toolbarTitle = requireAppOrNull()?.state?.localizableStrings

        val root = binding.root
        pinnedToolbar = root.findViewById(R.id.home_pinned_toolbar)
        naviLogoImageView = root.findViewById(R.id.home_navi_logo)
        recyclerView = root.findViewById(R.id.home_recycler_view)
        // The pinned toolbar gets its own menu and click handling, apart from the activity's
        // options menu.
        pinnedToolbar.inflateMenu(R.menu.option_home_pinned)
        pinnedToolbar.setOnMenuItemClickListener(this)

        pinnedToolbar.setNavigationOnClickListener(NotificationsClickListener(this))

        // Registering here makes each child push or pop call onBackStackChanged, which asks
        // MainActivity to refresh its toolbar.
        childFragmentManager.addOnBackStackChangedListener(this)

        setHasOptionsMenu(true)

        // Runs before the adapter exists, so the row 0 refresh inside refreshNavigation is skipped
        // on this first call.
        refreshNavigation()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from running once the views it touches are gone.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the badge refresh until onResume has returned, so it reads the
        // notification count at that later point.
        handler.post { updateBadgeCount() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view does not leave two live
        // listeners calling render.
        subscription?.unsubscribe()
        subscription = requireAppOrNull()?.subscribe(::render)

        val context = context ?: return
        val recyclerView = recyclerView
        recyclerView.setHasFixedSize(true)

        // divider
        val itemDecoration = ConditionalDividerDecoration(context)
        // When the theme provides windowBackgroundTint, the divider is a two-stop gradient with
        // the same colour at both ends, which draws as one solid colour. It is given a 5dp square
        // size. Without that colour, ConditionalDividerDecoration keeps whatever it draws by
        // default.
        val app = context.getAppOrNull()
        val colorWindow = app?.state?.colors?.get(context, "windowBackgroundTint")
        if (colorWindow != null) {
            val colors = intArrayOf(colorWindow, colorWindow)
            itemDecoration.a = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors).apply {
                val dividerSize = dpToPx(5f, context).toInt()
                setSize(dividerSize, dividerSize)
            }
        }
        recyclerView.addItemDecoration(itemDecoration)

        // The layout manager is also kept in a field, because updatePinnedToolbar asks it for the
        // first visible position.
        val layoutManager = LinearLayoutManager(view.context)
        this.layoutManager = layoutManager
        recyclerView.layoutManager = layoutManager
        // placeholder sections until the home data arrives
        val home = requireAppOrNull()?.state?.home ?: Home(
            arrayListOf<HomeItem>(
                HomeItem.Menus(ArrayList()),
                HomeItem.Headlines(ArrayList()),
                HomeItem.NoticeBoard(NoticeBoard(null, ArrayList(), ArrayList())),
                HomeItem.NewsItems(NewsItemsData(null, ArrayList())),
                HomeItem.MerchItems(ArrayList()),
                HomeItem.Shops(ArrayList()),
                HomeItem.MediaItems(ArrayList(), null),
                HomeItem.Banners(ArrayList()),
                HomeItem.BannerCarousel(ArrayList(), null),
                HomeItem.SocialMediaAccounts(ArrayList()),
                HomeItem.Photos(ArrayList()),
                HomeItem.Sponsors(ArrayList(), null)
            )
        )
        // Until AppEvent.Loaded arrives, the adapter shows the twelve empty placeholder sections;
        // render then swaps in the loaded items.
        recyclerView.adapter = HomeAdapter(home, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Stores the negated offset, e.g. 150px scrolled gives -150, then recomputes the
                // pinned toolbar's alpha on every scroll step.
                scrollOffset = -recyclerView.computeVerticalScrollOffset()
                updatePinnedToolbar()
            }
        })

        // A link delivered before attach is opened now that the child container exists.
        pendingUrlLink?.let { link ->
            pendingUrlLink = null
            // The pending link is cleared before the replay. If the context were missing again,
            // setStateListener would store the link once more instead of losing it.
            setStateListener(link)
        }
    }

    override fun openMerchItem(item: MerchItem) {
        // Builds an in-app link from the merch id, e.g. id 42 gives path "merches/42", and opens
        // it through the store. It stops silently if the path cannot be turned into a link or no
        // store is available.
        val uri = UrlLink.fromPath(requireContext(), "merches/" + item.id) ?: return
        val store = requireAppOrNull() ?: return
        uri.openIfPossible(store)
    }

    override fun openNews(news: News) {
        // News with neither an external URL nor inline content opens its url in the browser, using
        // an empty string when url is null, and logs NewsUrlOpenEvent. All other news opens
        // NewsDetailFragment as a child.
        if (news.externalUrl.isNullOrEmpty() && news.content.isNullOrEmpty()) {
            // website 経由
            requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(news.url ?: "", UrlLink.OpenType.BROWSER)))
            context?.logAnalyticsEvent(NewsUrlOpenEvent(news))
            return
        }
        // detail
        val fragment = NewsDetailFragment()
        fragment.setNewsArguments(news)
        onTagSelected(fragment, "news_detail")
    }

    override fun openMedia() {
        val home = requireAppOrNull()?.state?.home
        // Takes the metadata group of the first MediaItems section. For example, group "live"
        // gives path "media?group=live", while a missing or empty group gives plain "media".
        val command = home?.items?.map { it as? HomeItem.MediaItems }?.filterNotNull()?.firstOrNull()?.metadata?.group
        val appendix = if (command.isNullOrEmpty()) {
            "media"
        } else {
            "media?group=$command"
        }
        val uri = UrlLink.fromPath(requireContext(), appendix) ?: return
        val store = requireAppOrNull() ?: return
        uri.openIfPossible(store)
    }

    override fun openMediaItem(media: Media) {
        val youtubeUrl = media.youtubeUrl
        // A non-empty YouTube URL goes to the browser through the store. Otherwise the video's
        // watch URL is parsed and handed to launchUri, and that value may be null when there is no
        // video data.
        if (!youtubeUrl.isNullOrEmpty()) {
            requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(youtubeUrl, UrlLink.OpenType.BROWSER)))
        } else {
            val context = activity ?: return
            context.launchUri(media.videoData?.watchUrl?.parseUri())
        }
    }

    override fun openNotice(notice: Notice) {
        // Notices open with OpenType.SYSTEM rather than BROWSER; a null url becomes an empty
        // string.
        requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(notice.url ?: "", UrlLink.OpenType.SYSTEM)))
    }

    override fun openShop(shop: Shop) {
        val uri = UrlLink.fromPath(requireContext(), "shops/" + shop.id) ?: return
        val store = requireAppOrNull() ?: return
        uri.openIfPossible(store)
    }

    override fun openPhoto(photo: Photo) {
        val uri = UrlLink.fromPath(requireContext(), "photos/" + photo.id) ?: return
        val store = requireAppOrNull() ?: return
        uri.openIfPossible(store)
    }

    override fun openSpecialNews(news: SpecialNews) {
        // Goes to the browser only when contentDataUrl is empty and url is present. In every other
        // case, including an empty contentDataUrl with a null url, SpecialNewsDetailFragment opens
        // without arguments.
        if (news.contentDataUrl.isNullOrEmpty()) {
            val url = news.url
            if (url != null) {
                // website 経由
                requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(url, UrlLink.OpenType.BROWSER)))
                context?.logAnalyticsEvent(SpecialNewsUrlOpenEvent(news))
                return
            }
        }
        // detail
        onTagSelected(SpecialNewsDetailFragment(), "special_news_detail")
    }

    override fun openHeadline(headline: Headline) {
        // Headline, banner, sponsor and social account taps all dispatch OpenUrl and then log an
        // analytics event for the item. Headlines use BROWSER and the other three use SYSTEM.
        requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(headline.url ?: "", UrlLink.OpenType.BROWSER)))
        context?.logAnalyticsEvent(HeadlineUrlOpenEvent(headline))
    }

    override fun openBanner(banner: Banner) {
        requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(banner.targetUrl, UrlLink.OpenType.SYSTEM)))
        context?.logAnalyticsEvent(BannerUrlOpenEvent(banner))
    }

    override fun openSponsor(sponsor: Sponsor) {
        requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(sponsor.url, UrlLink.OpenType.SYSTEM)))
        context?.logAnalyticsEvent(SponsorBannerUrlOpenEvent(sponsor))
    }

    /**
     * The list screens below are pushed straight into the child container under a fixed tag, with
     * no link resolution.
     */
    override fun openMerches() {
        onTagSelected(MerchFragment(), "merches")
    }

    override fun openNewsList() {
        onTagSelected(NewsListFragment(), "news_list")
    }

    override fun openNoticeBoard() {
        onTagSelected(NoticeBoardFragment(), "notice_board")
    }

    override fun openShops() {
        onTagSelected(ShopListFragment(), "shops")
    }

    override fun openCongestions() {
        onTagSelected(CongestionsFragment(), "congestions")
    }

    override fun openSocialMediaAccount(account: SocialMediaAccount) {
        requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(account.url ?: "", UrlLink.OpenType.SYSTEM)))
        context?.logAnalyticsEvent(SocialBannerUrlOpenEvent(account))
    }

    override fun openPhotos() {
        // The photo list goes through the same UrlLink path resolution as the single photo, with
        // the path "photos".
        val uri = UrlLink.fromPath(requireContext(), "photos") ?: return
        val store = requireAppOrNull() ?: return
        uri.openIfPossible(store)
    }

    override fun openNotifications() {
        onTagSelected(NotificationsFragment(), "notifications")
    }

    override fun showMenuPopup(view: View, item: HomeMenuItem) {
        val subMenu = item.subMenu
        // An item without a submenu opens its deep link in the browser, or does nothing when it
        // has none. An item with a submenu shows a themed popup instead.
        if (subMenu.isNullOrEmpty()) {
            val deeplink = item.deepLink ?: return
            requireAppOrNull()?.dispatch(AppAction.OpenUrl(UrlLink(deeplink, UrlLink.OpenType.BROWSER)))
        } else {
            val themedContext = ContextThemeWrapper(requireContext(), R.style.FespliTheme_PopupMenu)
            val popup = PopupMenu(themedContext, view)
            subMenu.forEachIndexed { index, menuItem ->
                popup.menu.add(1, menuItem.id, 0, menuItem.title)
                val popupItem = popup.menu.getItem(index)
                popupItem.isEnabled = !menuItem.deepLink.isNullOrEmpty()
            }
            popup.setOnMenuItemClickListener(SubMenuItemClickListener(subMenu, this))
            popup.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    /**
     * Each item is tinted on every prepare, because the child screen and theme colours can change
     * between calls.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.forEach {
            it.makeTint(requireContext(), "navigationBarTint")
        }
        val childFragment = childFragmentManager.findFragmentById(R.id.home_child_container)
        val fragment = childFragment as? Labeled

        // hide all
        menu.findItem(R.id.menu_chrome).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
        menu.findItem(R.id.menu_search).isVisible = false
        menu.findItem(R.id.menu_settings).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_user_edit).isVisible = false

        // show included
        val itemId = fragment?.sortOrder
        if (itemId != null) {
            menu.findItem(itemId).isVisible = true
        }

        // The cart and user account items appear only for MerchFragment, and only when the ec
        // object reports isPublic; a missing ec counts as not public.
        val ec = getMainApplication()?.ec
        val isMerch = fragment is MerchFragment
        val isPublic = ec?.isPublic(requireContext()) ?: false
        if (isMerch && isPublic) {
            menu.findItem(R.id.menu_cart).isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true

            // The cart's action view is inflated again on each prepare. Its icon takes the
            // navigationBarTint colour and its click goes to CartIconClickListener.
            menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
            val actionView = menu.findItem(R.id.menu_cart).actionView
            val cartIconCountContainer = actionView?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val cartIconImage = actionView?.findViewById<ImageView>(R.id.cart_icon_image)
            context?.getColorByName("navigationBarTint")?.let { cartIconImage?.setImageColorFilter(it) }

            // counter
            val cartIconCountText = actionView?.findViewById<TextView>(R.id.cart_icon_count_text)
            val cart = requireAppOrNull()?.state?.carts?.firstOrNull()
            // The count comes from the first cart only. With no count, the badge container is made
            // INVISIBLE, so it keeps its space in the layout instead of collapsing.
            val countString = cart?.countString
            cartIconCountText?.setTextOrRemove(countString)
            if (countString != null) {
                cartIconCountContainer?.makeVisible()
            } else {
                cartIconCountContainer?.visibility = View.INVISIBLE
            }

            actionView?.setOnClickListener(CartIconClickListener(this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                onTagSelected(HelpFragment(), "help_list")
                return true
            }
            R.id.menu_chrome -> {
                // Checks both detail tags in turn and opens the shown item's url outside the app
                // after logging it. It falls back to huckNews or huckSpecial when news or special
                // is null.
                val current = childFragmentManager.findFragmentByTag("news_detail")
                if (current is NewsDetailFragment) {
                    val news = current.news ?: current.huckNews
                    if (news != null) {
                        current.context?.logAnalyticsEvent(NewsUrlOpenEvent(news))
                        current.openUri(news.url?.parseUri())
                    }
                }
                val currentSpecial = childFragmentManager.findFragmentByTag("special_news_detail")
                if (currentSpecial is SpecialNewsDetailFragment) {
                    // With neither special value present, the method returns true at once, so the
                    // tap still counts as handled.
                    val special = currentSpecial.special ?: currentSpecial.huckSpecial ?: return true
                    currentSpecial.context?.logAnalyticsEvent(SpecialNewsUrlOpenEvent(special))
                    currentSpecial.openUri(special.url?.parseUri())
                }
                return true
            }
            R.id.menu_user_account -> {
                val mainActivity = activity as? MainActivity
                // The user account screen is started through MainActivity, not the home child
                // container. Outside a MainActivity the tap is consumed without effect.
                mainActivity?.startFragment(UserAccountFragment2())
                return true
            }
            R.id.menu_user_edit -> {
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    val userEditFragment = UserEditFragment()
                    // User editing is shown as a dialog on the activity's fragment manager, tagged
                    // "user_edit".
                    userEditFragment.show(mainActivity.supportFragmentManager, "user_edit")
                }
                return true
            }
        }
        // Any other item is left to the activity and other fragments by returning false.
        return false
    }

    override fun setStateListener(urlLink: UrlLink) {
        // Without a context the link cannot be resolved, so it is stored in pendingUrlLink for
        // onViewCreated to replay.
        val context = context ?: run {
            // not attached yet: keep the link for later
            pendingUrlLink = urlLink
            return
        }
        val linkTarget = urlLink.toLinkTarget(context)
        // Only internal links are routed here; external link targets are ignored.
        if (linkTarget !is LinkTarget.InternalLink) {
            return
        }
        when (val destination = linkTarget.destination) {
            is Destination.Home -> Unit
            is Destination.NewsList -> {
                onTagSelected(NewsListFragment(), "news_list")
            }
            is Destination.NewsDetail -> {
                val fragment = NewsDetailFragment()
                // The id string is passed as given, and its integer form falls back to 0 when it
                // is not numeric, e.g. "123" gives 123 while "abc" gives 0.
                fragment.setNewsArguments(News(destination.id.toIntOrNull() ?: 0, destination.id))
                onTagSelected(fragment, "news_detail")
            }
            is Destination.SpecialNews -> {
                onTagSelected(SpecialNewsDetailFragment(), "special_news_detail")
            }
            is Destination.MerchList -> {
                // Picks the first known merch category whose appId is in the link's appIds. When
                // appIds is null or nothing matches, a null category is put into the arguments.
                val appIds = destination.appIds ?: emptyList()
                val targetCategory = requireAppOrNull()?.state?.merchState?.categories?.firstOrNull { category ->
                    appIds.contains(category.appId)
                }
                val fragment = MerchFragment()
                val args = Bundle()
                args.putParcelable("category", targetCategory)
                fragment.arguments = args
                onTagSelected(fragment, "merches")
            }
            is Destination.Photos -> {
                // Photos open under the tag "PHOTO", unlike the lower-case tags used elsewhere.
                onTagSelected(PhotoAlbumsFragment(), "PHOTO")
            }
            is Destination.Congestions -> {
                onTagSelected(CongestionsFragment(), "congestions")
            }
            is Destination.NoticeBoard -> {
                onTagSelected(NoticeBoardFragment(), "notice_board")
            }
            is Destination.Notifications -> {
                onTagSelected(NotificationsFragment(), "notifications")
            }
            is Destination.Settings -> {
                onTagSelected(SettingsFragment(), "settings")
            }
            is Destination.UserList -> {
                val fragment = UserListFragment()
                val args = Bundle()
                args.putParcelable("user_list_id", destination.id)
                fragment.arguments = args
                onTagSelected(fragment, "user_list")
            }
            else -> Unit
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false only when the home container has no back stack entries, so the caller
        // handles back. Otherwise it pops the current child's own back stack if that has entries,
        // or else pops one home child.
        if (childFragmentManager.backStackEntryCount > 0) {
            val fragment = childFragmentManager.findFragmentById(R.id.home_child_container)
            val manager = if (fragment != null && fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager
            } else {
                childFragmentManager
            }
            manager.popBackStackImmediate()
            return true
        }
        return false
    }

    override fun pop() {
        // do nothing
    }

    /**
     * Every child screen passes through this method, so all of them land in home_child_container
     * under the given tag.
     */
    override fun onTagSelected(fragment: Fragment?, tag: String) {
        addChildFragment(R.id.home_child_container, fragment, tag)
    }

    fun updateBadgeCount() {
        val count = requireAppOrNull()?.state?.notificationCount ?: 0
        // The previous badge is detached before a new one is attached to the current navigation
        // icon. The badge shows the count only when it is above zero, and a missing count counts
        // as 0.
        pinnedToolbar.detachBadge(badgeDrawable, navigationIcon)
        badgeDrawable = pinnedToolbar.attachBadge(navigationIcon)
        badgeDrawable?.apply {
            setVisible(count > 0)
            number = count
        }
        val adapter = recyclerView.adapter as? HomeAdapter ?: return
        adapter.scrollPosition = count
        // Only the Menus row is refreshed, found as the first Menus item in the adapter list.
        // Nothing is refreshed when the list has no Menus row.
        val index = adapter.items.firstIndexOrNull { it is HomeItem.Menus }
        if (index != null) {
            adapter.notifyItemChanged(index)
        }
    }

    fun render(event: AppEvent, state: AppState) {
        // Collapsed and Skipped events refresh the badge, and Exported redraws row 0.
        if (event is AppEvent.Collapsed || event is AppEvent.Skipped) {
            updateBadgeCount()
        }
        if (event is AppEvent.Exported) {
            recyclerView.adapter?.notifyItemChanged(0)
        }
        if (event is AppEvent.NavigationMenuChanged) {
            // Acts only when event.given and event.default are both Menu2.Home and event.stored is
            // null. In that case it pops one child screen if any is stacked, and otherwise scrolls
            // the feed back to the top.
            if (event.given == event.default && event.default == Menu2.Home) {
                if (event.stored == null) {
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStackImmediate()
                    } else {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
        }
        if (event is AppEvent.Loaded) {
            // invalidate HomeItem
            val adapter = recyclerView.adapter as? HomeAdapter ?: return
            val home = requireAppOrNull()?.state?.home
            if (home != null) {
                adapter.home = home
                adapter.items.clear()
                adapter.items.addAll(home.displayItems())

                // keep the menu row even when the home data has none
                val noMenus = home.items.filterIsInstance<HomeItem.Menus>().isEmpty()
                if (noMenus) {
                    adapter.items.add(0, HomeItem.Menus(ArrayList()))
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Queued events reload the navigation icon, the tints and the logo.
        if (event is AppEvent.Queued) {
            refreshNavigation()
        }
    }

    fun refreshNavigation() {
        val toolbar = pinnedToolbar
        val menu = toolbar.menu
        menu.forEach {
            it.makeTint(requireContext(), "navigationBarTint")
        }
        // Loads the "notifications" drawable and returns it, or returns null when the drawable or
        // the context is missing. The result becomes both the pinned toolbar's navigation icon and
        // the badge anchor.
        val navigationBarTint = context?.run {
            val drawable = getDrawableByName("notifications")
            if (drawable != null) {
                z9_2.t(drawable, this@HomeFragment.context, "navigationBarTint")
            }
            drawable
        }
        navigationIcon = navigationBarTint
        toolbar.navigationIcon = navigationBarTint

        val recyclerView = recyclerView
        val items = recyclerView.adapter
        // Row 0 is redrawn only when the adapter exists and has rows.
        if (items != null && items.itemCount > 0) {
            recyclerView.adapter?.notifyItemChanged(0)
        }

        // setImageOrDefault handles the case where no "navi_logo" image can be found.
        val logo = requireContext().getNamedImage("navi_logo")
        naviLogoImageView.setImageOrDefault(logo)
    }

    fun updatePinnedToolbar() {
        // Returns early when the view is gone, since the scroll listener or initToolbar may call
        // this at those times.
        if (view == null) return
        val ctx = context ?: return
        // Alpha grows with scroll distance over 300dp. At density 2 that is 600px, so 150px
        // scrolled gives alpha 0.25 and the toolbar is visible, while 100px gives about 0.17 and
        // it is hidden. Once row 0 is scrolled off screen, alpha is 1.
        val maxOffset = dpToPx(300f, ctx).toInt()
        val offsetRatio = -scrollOffset / maxOffset.toFloat()
        val visible = layoutManager.findFirstVisibleItemPosition() != 0
        val alpha = if (visible) {
            1f
        } else {
            offsetRatio
        }
        val previousPinnedToolbar = getVisiblePinnedToolbar()
        // The toolbar is hidden at alpha 0.2 or below. This matches the threshold in
        // getVisiblePinnedToolbar, so the before and after comparison detects crossing it.
        pinnedToolbar.visibility = if (alpha > 0.2) View.VISIBLE else View.INVISIBLE
        pinnedToolbar.alpha = alpha
        val updatePinnedToolbar = getVisiblePinnedToolbar()
        // MainActivity refreshes its toolbar only when the pinned toolbar crosses the visibility
        // threshold, not on every scroll step.
        if (previousPinnedToolbar != updatePinnedToolbar) {
            (ctx as? MainActivity)?.updateToolbarForFragment(null)
        }
    }

    /**
     * Returns the pinned toolbar only while its alpha is above 0.2, the same cutoff
     * updatePinnedToolbar uses for visibility.
     */
    fun getVisiblePinnedToolbar(): Toolbar? = if (pinnedToolbar.alpha > 0.2) pinnedToolbar else null

    /**
     * Any child push or pop asks MainActivity to refresh its toolbar for the current screen.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    companion object
}
