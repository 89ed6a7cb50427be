/*
 * Runs the home screen: a list built by HomeAdapter from the store's home state, a pinned toolbar
 * that fades in as the list scrolls, and a child container where detail screens are stacked on
 * top. Store events reach render through the subscription made in onViewCreated, and render maps
 * them to a list reload, a header refresh, a theme retint or a notification badge update. Taps
 * reported by the adapter either push a tagged child fragment or dispatch AppAction.OpenUrl to the
 * store, and handleURLLink maps internal app links to child fragments. Back-stack changes, and the
 * toolbar's alpha crossing 0.2, both ask MainActivity to rebuild the action bar, whose title and
 * menu follow the topmost child fragment.
 */
package com.solbevia.fespli.home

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.badge.BadgeDrawable
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.congestion.CongestionsFragment
import com.solbevia.fespli.databinding.FragmentHomeBinding
import com.solbevia.fespli.extension.HeadlineUrlOpenEvent
import com.solbevia.fespli.extension.NewsUrlOpenEvent
import com.solbevia.fespli.extension.SocialBannerUrlOpenEvent
import com.solbevia.fespli.extension.SpecialNewsUrlOpenEvent
import com.solbevia.fespli.extension.SponsorBannerUrlOpenEvent
import com.solbevia.fespli.extension.BannerUrlOpenEvent
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.attachBadge
import com.solbevia.fespli.extension.detachBadge
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.setTintColorByName
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.startPlayerActivity
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.help.HelpListFragment
import com.solbevia.fespli.media.MediaListFragment
import com.solbevia.fespli.merch.MerchesFragment
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Headline
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeMenuItem
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.Photo
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.SocialMediaAccount
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.Sponsor
import com.solbevia.fespli.model.SubMenu
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLink.Opener
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.news.NewsDetailFragment
import com.solbevia.fespli.news.NewsListFragment
import com.solbevia.fespli.news.SpecialNewsDetailFragment
import com.solbevia.fespli.notice_board.NoticeBoardFragment
import com.solbevia.fespli.notification.NotificationListFragment
import com.solbevia.fespli.photo.PhotoFragment
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.shop.ShopListFragment
import com.solbevia.fespli.user_list.UserListFragment
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.RoundFrameLayout

/**
 * Acts as its own listener for the pinned toolbar's menu, the list rows, the child back stack and
 * popup menus; each of these routes to one of the handlers below.
 */
class HomeFragment :
        Fragment(),
        BottomNavigationableFragment,
        Toolbar.OnMenuItemClickListener, HomeRecyclerViewListener, FragmentManager.OnBackStackChangedListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Bound to the main thread; onResume posts pending link handling through it, so the link is
     * handled after the current main-thread message finishes.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so the store listener can be removed in onDestroyView and replaced in onViewCreated,
     * leaving at most one live listener.
     */
    private var subscription: Subscription? = null

    /**
     * Holds a link that arrived while the fragment had no context. Only the latest one is kept,
     * and onResume replays it once and then clears it.
     */
    private var pendingURLLink: URLLink? = null

    /**
     * Assigned in onCreateView, along with recyclerView. layoutManager is assigned in
     * onViewCreated, so code that reaches these before then would throw.
     */
    private lateinit var pinnedToolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Holds the negated scroll distance in pixels: 0 at the top of the list, -150 after scrolling
     * 150px down.
     */
    private var collapsingLayoutVerticalOffset = 0

    /**
     * Rebuilt on every reloadBars call; the old badge is detached from the toolbar before a new
     * one is attached.
     */
    private var notificationBadgeDrawable: BadgeDrawable? = null
    /**
     * The tinted bell icon used as the pinned toolbar's navigation icon. It is also the anchor
     * that badges attach to and detach from.
     */
    private var notificationDrawable: Drawable? = null

    override fun removableFromBottomNavigation(): Boolean {
        return super.removableFromBottomNavigation()
    }

    /**
     * Read fresh from the store on each access. It is null when there is no store or no home data
     * yet.
     */
    private val home: Home?
        get() = this.getStore()?.state?.home

    /**
     * Binds theme colors, drawables and strings from store state into the layout. It then wires
     * the pinned toolbar, so its menu items open settings through onMenuItemClick and its bell
     * icon opens the notification list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentHomeBinding>(inflater, R.layout.fragment_home, container, false)
        binding.colors = this.getStore()?.state?.colors
        binding.drawables = this.getStore()?.state?.drawables
        binding.strings = this.getStore()?.state?.strings
        val view = binding.root

        pinnedToolbar = view.findViewById(R.id.home_pinned_toolbar)
        recyclerView = view.findViewById(R.id.home_recycler_view)

        pinnedToolbar.inflateMenu(R.menu.option_home_pinned)
        pinnedToolbar.setOnMenuItemClickListener(this)
        pinnedToolbar.setNavigationOnClickListener {
            addChildFragment(NotificationListFragment(), NOTIFICATION_LIST_FRAGMENT_TAG)
        }

        // Every push or pop in the child container triggers onBackStackChanged, which rebuilds the
        // activity's action bar.
        childFragmentManager.addOnBackStackChangedListener(this)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not run for this
        // fragment.
        setHasOptionsMenu(true)

        // Runs after pinnedToolbar is assigned, which it needs. The adapter is not set yet, so its
        // header refresh does nothing on this first call.
        onThemeLoad()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before subscribing again, so render is not called twice
        // for the same event.
        subscription?.unsubscribe()
        subscription = this.getStore()?.subscribe { event, state ->
            render(event, state)
        }
        // With no context the list gets no decoration, layout manager or adapter.
        val context = context ?: return
        recyclerView.setHasFixedSize(true)
        val dividerItemDecoration = HidableDividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL)

        // A two-stop gradient of one color gives a solid band, and setSize makes the divider 5dp
        // thick. When the store has no colors, the decoration keeps the drawable it was created
        // with.
        context.getStore()?.state?.colors?.let { colorMap ->
            val gradientColor = colorMap.getColor(context, "windowBackgroundTint")
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(gradientColor, gradientColor)).apply {
                setSize(context.dpToPx(5F).toInt(), context.dpToPx(5F).toInt())
            }
            dividerItemDecoration.setDrawable(gradientDrawable)
        }

        recyclerView.addItemDecoration(dividerItemDecoration)
        layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        // Starts with Home.empty and zero unread notifications when the store has no home yet. The
        // HomeLoaded and notification events fill in the real values later.
        recyclerView.adapter = HomeAdapter(home = home ?: Home.empty, unreadNotificationCount = 0, listener = this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // computeVerticalScrollOffset is the distance scrolled from the top, so this goes
                // more negative as the user scrolls down.
                collapsingLayoutVerticalOffset = -recyclerView.computeVerticalScrollOffset()

                onUpdateCollapsingLayoutVerticalOffset()
            }
        })
    }

    /**
     * Retints the pinned toolbar's menu items and bell icon with navigationBarTint. It also
     * rebinds row 0 so the header picks up the new theme, and skips that step while the list is
     * empty.
     */
    fun onThemeLoad() {
        for (i in 0 until pinnedToolbar.menu.size()) {
            pinnedToolbar.menu.getItem(i).setTintColor(requireContext(), "navigationBarTint")
        }
        notificationDrawable = context?.getDrawableByName("notifications")?.setTintColorByName(context, "navigationBarTint")
        pinnedToolbar.navigationIcon = notificationDrawable

        recyclerView.adapter?.let {
            if (it.itemCount > 0) {
                it.notifyItemChanged(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the replay until onResume has returned. The link is cleared after being
        // handled, so it runs only once.
        handler.post {
            pendingURLLink?.let {
                handleURLLink(it)
                pendingURLLink = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, store events no longer reach render, which would otherwise touch views that
        // have been destroyed.
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Without a context the link cannot be resolved, so it is parked for onResume. Links that do
     * not resolve to an internal app link are ignored. Each remaining kind pushes one child
     * fragment under its tag; for example, a News link pushes a detail screen prepared with a News
     * that carries only the link's id.
     */
    override fun handleURLLink(urlLink: URLLink) {
        val context = context
        if (context == null) {
            pendingURLLink = urlLink
            return
        }
        val urlLinkValue = urlLink.value(context)
        if (urlLinkValue !is URLLinkValue.InternalApp) {
            return
        }

        when (urlLinkValue.link) {
            is InternalAppLink.Home -> {
            }
            is InternalAppLink.NewsList -> {
                addChildFragment(NewsListFragment(), NEWS_LIST_FRAGMENT_TAG)
            }
            is InternalAppLink.News -> {
                addChildFragment(NewsDetailFragment().prepare(News(id = urlLinkValue.link.id)), NEWS_DETAIL_FRAGMENT_TAG)
            }
            is InternalAppLink.SpecialNews -> {
                addChildFragment(SpecialNewsDetailFragment(), SPECIAL_NEWS_DETAIL_FRAGMENT_TAG)
            }
            is InternalAppLink.MerchList -> {
                // Merch links may carry category ids; addMerchListFragment picks the category.
                addMerchListFragment(urlLinkValue.link.ids)
            }
            is InternalAppLink.Photos -> {
                addChildFragment(PhotoFragment(), "PHOTO")
            }
            is InternalAppLink.CongestionList -> {
                addChildFragment(CongestionsFragment(), CONGESTIONS_FRAGMENT_TAG)
            }
            is InternalAppLink.NoticeBoard -> {
                addChildFragment(NoticeBoardFragment(), NOTICE_BOARD_FRAGMENT_TAG)
            }
            is InternalAppLink.Information -> {
                addChildFragment(InfoFragment().prepare(urlLinkValue.link.categoryNames), INFO_FRAGMENT_TAG)
            }
            is InternalAppLink.NotificationList -> {
                addChildFragment(NotificationListFragment(), NOTIFICATION_LIST_FRAGMENT_TAG)
            }
            is InternalAppLink.Settings -> {
                addChildFragment(SettingsFragment(), SETTINGS_FRAGMENT_TAG)
            }
            is InternalAppLink.UserList -> addChildFragment(UserListFragment().prepare(urlLinkValue.link.id), USER_LIST_FRAGMENT_TAG)
            else -> {}
        }
    }

    /**
     * Picks the first store category, in store order, whose id is in ids. For example, with ids
     * [3, 7] and categories ordered 5, 7, 3, category 7 is chosen. If nothing matches and ids is
     * non-null, the raw ids go into the fragment's arguments under CATEGORY_IDS_KEY. A null ids
     * matches nothing and stores no ids.
     */
    private fun addMerchListFragment(ids: List<Int>?) {
        val merchIds = ids ?: emptyList()
        val category = this.getStore()?.state?.merch?.categories?.firstOrNull { merchIds.contains(it.id) }
        val fragment = MerchesFragment().prepare(category)
        if (category == null && ids != null) fragment.arguments?.putIntegerArrayList(MerchesFragment.CATEGORY_IDS_KEY, ArrayList(ids))
        addChildFragment(fragment, MERCHES_FRAGMENT_TAG)
    }

    /**
     * Pops one child screen per call. It returns false when the stack is empty, so the caller
     * handles back itself.
     */
    override fun handleBack(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    /**
     * Does a full rebind. It returns without changes if the adapter is not a HomeAdapter or the
     * store has no home.
     */
    private fun reloadData() {
        val adapter = recyclerView.adapter as? HomeAdapter ?: return
        val home = this.getStore()?.state?.home ?: return
        adapter.setHome(home)
        adapter.notifyDataSetChanged()
    }

    /**
     * Row 0 is the header, refreshed when user data arrives.
     */
    private fun reloadHeader() {
        recyclerView.adapter?.notifyItemChanged(0)
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.UserRetrieved -> reloadHeader()
            is AppEvent.HomeLoaded -> reloadData()
            is AppEvent.ThemeLoaded -> onThemeLoad()
            is AppEvent.NotificationLoaded -> reloadBars()
            is AppEvent.NotificationListChecked -> reloadBars()
            is AppEvent.NavigationMenuChanged -> {
                if (event.currentMenu == event.menu && event.menu == NavigationMenu.Home && event.urlLink == null) {
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
            else -> {
            } // no-op
        }
    }

    /**
     * The activity's action bar is shown only over a child screen. On the bare home list the
     * pinned toolbar is used instead.
     */
    override fun visibilityOfActionBar(): Int {
        return if (isAdded && hasChildFragment()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Uses the same 0.2 threshold that hides the pinned toolbar, so a null result means the
     * toolbar is hidden.
     */
    private fun toolbarForActionBar(): Toolbar? {
        return if (pinnedToolbar.alpha > 0.2) {
            pinnedToolbar
        } else {
            null
        }
    }

    /**
     * With a child screen shown, the title comes from that child's HasActionBar and a back button
     * appears. Otherwise both are cleared. invalidateOptionsMenu re-runs onPrepareOptionsMenu, and
     * the final call re-syncs the pinned toolbar's fade.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        if (isAdded && hasChildFragment()) {
            actionBar.showTitle(title())
            actionBar.showBackButton(toolbar)
        } else {
            actionBar.showTitle("")
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.hideBackButton()
        }
        activity?.invalidateOptionsMenu()
        onUpdateCollapsingLayoutVerticalOffset()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    /**
     * Hides all eight action items and then shows only the one the top child names through
     * actionBarOptionMenuId. The merch screen also shows the cart and user account items when
     * merch is enabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).setTintColor(requireContext(), "navigationBarTint")
        }

        // A child that does not implement HasActionBar shows none of these items.
        val fragment = childFragmentManager.findFragmentById(R.id.home_child_container)
        val hasActionBar = fragment as? HasActionBar
        menu.findItem(R.id.menu_chrome).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
        menu.findItem(R.id.menu_search).isVisible = false
        menu.findItem(R.id.menu_settings).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_user_edit).isVisible = false
        hasActionBar?.actionBarOptionMenuId()?.let { id ->
            menu.findItem(id).isVisible = true
        }

        // Counts as disabled when there is no application object or no merch coordinator.
        val hasMerch = this.getApplication()?.merchCoordinator?.isEnabled(requireContext()) ?: false
        if (hasActionBar is MerchesFragment && hasMerch) {
            // for merch
            menu.findItem(R.id.menu_cart).isVisible = true
            menu.findItem(R.id.menu_user_account).isVisible = true

            // The cart action view is set again on every prepare. Its badge shows the first cart's
            // badgeTitle, and when that is null the count container becomes INVISIBLE, so it still
            // takes up layout space.
            menu.findItem(R.id.menu_cart).setActionView(R.layout.cart_icon)
            val cartActionView = menu.findItem(R.id.menu_cart).actionView
            val cartCountContainer = cartActionView.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val cartIcon = cartActionView.findViewById<ImageView>(R.id.cart_icon_image)
            context?.getColorByName("navigationBarTint")?.let {
                ColorBindingAdapter.setTint(cartIcon, it)
            }
            val cartCountText = cartActionView.findViewById<TextView>(R.id.cart_icon_count_text)
            val cartCountStr = this.getStore()?.state?.carts?.firstOrNull()?.badgeTitle
            cartCountText.setTextOrNull(cartCountStr)
            if (cartCountStr != null) {
                cartCountContainer.show()
            } else {
                cartCountContainer.visibility = View.INVISIBLE
            }
            cartActionView.setOnClickListener {
                (activity as? MainActivity)?.addCartAsOverlay()
            }
        }
    }

    /**
     * Returns true for items handled here, and false so that other handlers can receive the rest.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                addChildFragment(HelpListFragment(), "help_list")
                true
            }
            // Both news detail types are looked up by tag, and each one found is asked to open its
            // URL.
            R.id.menu_chrome -> {
                (childFragmentManager.findFragmentByTag(NEWS_DETAIL_FRAGMENT_TAG) as? NewsDetailFragment)?.apply {
                    openUrl()
                }
                (childFragmentManager.findFragmentByTag(SPECIAL_NEWS_DETAIL_FRAGMENT_TAG) as? SpecialNewsDetailFragment)?.apply {
                    openUrl()
                }
                true
            }
            R.id.menu_user_account -> {
                (activity as? MainActivity)?.addUserAccountAsOverlay()
                true
            }
            R.id.menu_user_edit -> {
                (activity as? MainActivity)?.presentUserEdit()
                true
            }
            else -> false
        }
    }

    /**
     * Routes every child screen into home_child_container, the container that hasChildFragment,
     * title and onPrepareOptionsMenu inspect.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        this.addChildFragment(R.id.home_child_container, fragment, tag)
    }

    private fun hasChildFragment(): Boolean {
        return childFragmentManager.findFragmentById(R.id.home_child_container) != null
    }

    /**
     * Returns null when there is no child screen or the child does not implement HasActionBar.
     */
    private fun title(): String? {
        val fragment = childFragmentManager.findFragmentById(R.id.home_child_container)
        return (fragment as? HasActionBar)?.actionBarTitle()
    }

    /**
     * Detaching the previous badge first keeps badges from piling up on the bell icon. For
     * example, a count of 3 shows a badge reading 3, and a count of 0 keeps the badge hidden. The
     * adapter gets the same count for its own notification entry.
     */
    private fun reloadBars() {
        val count = this.getStore()?.state?.unreadNotificationCount ?: 0

        notificationBadgeDrawable?.let { pinnedToolbar.detachBadge(it, notificationDrawable) }
        notificationBadgeDrawable = pinnedToolbar.attachBadge(0, notificationDrawable)
        notificationBadgeDrawable?.setVisible(count > 0)

        notificationBadgeDrawable?.number = count

        val adapter = recyclerView.adapter as? HomeAdapter ?: return
        adapter.setUnreadNotificationCount(count)
    }

    /**
     * Each sub-menu becomes an item in group 1 whose id is the sub-menu id. All items share order
     * 0, so they keep insertion order and getItem(i) is the item just added. Items without a URL
     * are shown disabled.
     */
    private fun openSubMenus(anchor: View, subMenus: List<SubMenu>) {
        val wrapper = ContextThemeWrapper(requireContext(), R.style.FespliTheme_PopupMenu)
        val popupMenu = PopupMenu(wrapper, anchor).apply {
            for (i in subMenus.indices) {
                val subMenu = subMenus[i]
                menu.add(1, subMenu.id, 0, subMenu.title)
                menu.getItem(i).apply {
                    isEnabled = !subMenu.url.isNullOrEmpty()
                }
            }
            setOnMenuItemClickListener { item: MenuItem ->
                val subMenu = subMenus.firstOrNull { it.id == item.itemId }
                val url = subMenu?.url
                if (!url.isNullOrEmpty()) {
                    this@HomeFragment.getStore()
                            ?.dispatch(AppAction.OpenUrl(URLLink(url, Opener.BROWSER)))
                    true
                } else {
                    false
                }
            }
        }
        popupMenu.show()
    }

    /**
     * The fade progress is the scroll distance divided by 300dp. At a density of 2 that is 600px,
     * so scrolling 150px gives 0.25: the toolbar is visible at alpha 0.25. Once row 0 has left the
     * screen, the progress is forced to 1. The action bar is rebuilt only when the toolbar crosses
     * the 0.2 threshold.
     */
    private fun onUpdateCollapsingLayoutVerticalOffset() {
        // The guard matters because updateActionBar can call in while no view exists.
        if (view == null) return
        val context = context ?: return

        val distance = context.dpToPx(MAX_VERTICAL_OFFSET).toInt()
        var percent = -collapsingLayoutVerticalOffset.toFloat() / distance
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            percent = 1F
        }

        val before = toolbarForActionBar()

        pinnedToolbar.visibility = if (percent > 0.2) View.VISIBLE else View.INVISIBLE
        pinnedToolbar.alpha = percent

        val after = toolbarForActionBar()
        // updateActionBar calls back into this method, but on that second pass before equals
        // after, so the loop stops there.
        if (before != after && context is MainActivity) {
            context.updateActionBar()
        }
    }

    /**
     * The title, back button and menu all depend on which child is on top, so every stack change
     * rebuilds them.
     */
    override fun onBackStackChanged() {
        val context = context
        if (context is MainActivity) {
            context.updateActionBar()
        }
    }

    /**
     * Serves the pinned toolbar's menu, because openSubMenus gives its popup a separate listener.
     * Any item from this menu opens settings.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        addChildFragment(SettingsFragment(), SETTINGS_FRAGMENT_TAG)
        return true
    }

    /**
     * A non-empty sub-menu list takes priority and opens a popup. Otherwise a URL opens in the
     * browser, and an item with neither does nothing.
     */
    override fun onHomeMenuButtonClick(view: View, item: HomeMenuItem) {
        item.subMenus?.let {
            if (it.isNotEmpty()) {
                openSubMenus(view, it)
                return
            }
        }

        item.url?.let {
            val store = this.getStore() ?: return
            store.dispatch(AppAction.OpenUrl(URLLink(it, Opener.BROWSER)))
        }
    }

    override fun onNotificationMenuClick() {
        addChildFragment(NotificationListFragment(), NOTIFICATION_LIST_FRAGMENT_TAG)
    }

    override fun onHeadlineClick(item: Headline) {
        // A missing URL is passed on as an empty string. The analytics event is logged after the
        // dispatch.
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(item.url ?: "", Opener.BROWSER)))
        context?.let { it.logEvent(HeadlineUrlOpenEvent(item)) }
    }

    /**
     * News with content or a summary opens in-app. Otherwise it opens in the browser and the open
     * is logged.
     */
    override fun onNewsItemClick(item: News) {
        if (!item.content.isNullOrEmpty() || !item.summary.isNullOrEmpty()) {
            addChildFragment(NewsDetailFragment().prepare(item), NEWS_DETAIL_FRAGMENT_TAG)
        } else {
            this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(item.url ?: "", Opener.BROWSER)))
            context?.let { it.logEvent(NewsUrlOpenEvent(item)) }
        }
    }

    override fun onNewsReadMoreButtonClick() {
        addChildFragment(NewsListFragment(), NEWS_LIST_FRAGMENT_TAG)
    }

    /**
     * Only an item with no content and a non-null URL leaves the app. Every other case shows the
     * in-app detail screen.
     */
    override fun onSpecialNewsItemClick(item: SpecialNews) {
        val url = item.url
        if (!item.content.isNullOrEmpty()) {
            addChildFragment(SpecialNewsDetailFragment(), SPECIAL_NEWS_DETAIL_FRAGMENT_TAG)
        } else if (url != null) {
            this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(
                    url,
                    Opener.BROWSER
            )))
            context?.let { it.logEvent(SpecialNewsUrlOpenEvent(item)) }
        } else {
            addChildFragment(SpecialNewsDetailFragment(), SPECIAL_NEWS_DETAIL_FRAGMENT_TAG)
        }
    }

    override fun onMerchMoreButtonClick() {
        addChildFragment(MerchesFragment(), MERCHES_FRAGMENT_TAG)
    }

    /**
     * Goes through an internal link dispatched to the store instead of opening a screen directly.
     * Nothing happens when the link cannot be built.
     */
    override fun onMerchItemClick(item: MerchItem) {
        val urlLink = URLLink.internalLink("merches/${item.id}", requireContext()) ?: return
        this.getStore()?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun onShopMoreButtonClick() {
        addChildFragment(ShopListFragment(), SHOPS_FRAGMENT_TAG)
    }

    override fun onShopClick(item: Shop) {
        val urlLink = URLLink.internalLink("shops/${item.id}", requireContext()) ?: return
        this.getStore()?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun onPhotoMoreButtonClick() {
        val urlLink = URLLink.internalLink("photos", requireContext()) ?: return
        this.getStore()?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun onPhotoClick(item: Photo) {
        val urlLink = URLLink.internalLink("photos/${item.id}", requireContext()) ?: return
        this.getStore()?.dispatch(AppAction.OpenUrl(urlLink))
    }

    override fun onNoticeBoardMoreButtonClick() {
        addChildFragment(NoticeBoardFragment(), NOTICE_BOARD_FRAGMENT_TAG)
    }

    override fun onCongestionMoreButtonClick() {
        addChildFragment(CongestionsFragment(), CONGESTIONS_FRAGMENT_TAG)
    }

    override fun onMediaMoreButtonClick() {
        addChildFragment(MediaListFragment(), MEDIA_LIST_FRAGMENT_TAG)
    }

    /**
     * A non-empty URL opens in the browser. Otherwise the player starts with the primary video's
     * URI, which may be null.
     */
    override fun onMediaItemClick(item: Media) {
        val url = item.url
        if (!url.isNullOrEmpty()) {
            this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, Opener.BROWSER)))
        } else {
            activity?.let {
                val videoUrl = item.primaryVideo?.value?.asUri()
                it.startPlayerActivity(videoUrl)
            }
        }
    }

    override fun onBannerClick(banner: Banner) {
        // Banners of all three kinds open with Opener.SYSTEM, while headline, news and menu links
        // use Opener.BROWSER.
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: "", Opener.SYSTEM)))
        context?.let { it.logEvent(BannerUrlOpenEvent(banner)) }
    }

    override fun onSocialBannerClick(banner: SocialMediaAccount) {
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(banner.url
                ?: "", Opener.SYSTEM)))
        context?.let { it.logEvent(SocialBannerUrlOpenEvent(banner)) }
    }

    override fun onSponsorBannerClick(banner: Sponsor) {
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(banner.url ?: "", Opener.SYSTEM)))
        context?.let { it.logEvent(SponsorBannerUrlOpenEvent(banner)) }
    }

    companion object {

        /**
         * This is in dp: the scroll distance at which the pinned toolbar reaches full opacity.
         */
        private const val MAX_VERTICAL_OFFSET = 300f
        /**
         * These tags are public, so code outside this class can refer to them. The private tags
         * below are used only here.
         */
        const val NEWS_DETAIL_FRAGMENT_TAG = "news_detail"
        const val SPECIAL_NEWS_DETAIL_FRAGMENT_TAG = "special_news_detail"
        const val USER_LIST_FRAGMENT_TAG = "user_list"
        const val LICENSE_FRAGMENT_TAG = "license"
        const val CREDIT_FRAGMENT_TAG = "credit"

        private const val NEWS_LIST_FRAGMENT_TAG = "news_list"
        private const val NOTIFICATION_LIST_FRAGMENT_TAG = "notifications"
        private const val NOTICE_BOARD_FRAGMENT_TAG = "notice_board"
        private const val INFO_FRAGMENT_TAG = "info"
        private const val SHOPS_FRAGMENT_TAG = "shops"
        private const val MERCHES_FRAGMENT_TAG = "merches"
        private const val CONGESTIONS_FRAGMENT_TAG = "congestions"
        private const val MEDIA_LIST_FRAGMENT_TAG = "media_list"
        private const val SETTINGS_FRAGMENT_TAG = "settings"
    }
}
