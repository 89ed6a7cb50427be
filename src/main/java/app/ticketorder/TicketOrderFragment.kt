/*
 * Shows a two-page ticket screen: a ViewPager with tabs for the orderable items and the user's
 * tickets, plus a child frame, ticket_order_frame, where help and other child fragments are
 * stacked. Arguments read in onAttach set overlay mode and two segment filters. onCreateView picks
 * the first page, builds the pager adapter with those filters and sizes each tab's custom view.
 * The toolbar title, back button and visible menu items depend on the fragment in the frame and on
 * the child back stack, and every back-stack change asks MainActivity to refresh the toolbar. A
 * store subscription made in onViewCreated recolors the tabs and is released in onDestroyView.
 */
package app.ticketorder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.actionbar.MenuCallback
import app.binding.Destination
import app.binding.LinkTarget
import app.binding.SegmentFilter
import app.binding.UrlLink
import app.binding3.TabPagerBinding
import app.help.HelpFragment
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.TabItemView
import app.links.LinkOpener
import app.menu.MenuItemUtils
import app.reservation.ReservationDetailFragment
import app.store.Store
import app.tabs.applyColor
import app.toolbar.ToolbarHelper
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui2.ToolbarHost
import app.ui3.addChildFragment
import app.ui3.dpToPx
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.measureTextWidth
import app.util.findIndex
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.TicketOrderStatus
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.ticket_order.TicketOrderContent
import com.galritro.app.R

class TicketOrderFragment : Fragment(), Labeled, MenuHost, ToolbarHost, FragmentManager.OnBackStackChangedListener, HtmlTextHost {
    companion object {
        /**
         * The order of this list sets the pager indices, so ORDERABLES is page 0 and MY_TICKETS is
         * page 1; onCreateView hard-codes index 1 to open the tickets page.
         */
        fun getTicketOrderContents(): ArrayList<TicketOrderContent> = arrayListOf(
                TicketOrderContent.ORDERABLES,
                TicketOrderContent.MY_TICKETS
        )
    }

    override fun handleUrlLink(urlLink: UrlLink) {
        // Without a context the link is only stored in pendingUrlLink. Otherwise only an internal
        // TicketOrder2 destination that names a page switches the pager, and a page missing from
        // the list falls back to index 0. For example, MY_TICKETS selects index 1.
        val context = this.context
        if (context == null) {
            pendingUrlLink = urlLink
        } else {
            (urlLink.resolve(context) as? LinkTarget.InternalLink)
                    ?.apply {
                        (link as? Destination.TicketOrder2)?.apply {
                            page?.let {
                                pager.setCurrentItem(getTicketOrderContents().findIndex { content ->
                                    content == it
                                } ?: 0, true)
                            }
                        }
                    }

        }
    }

    override var htmlRenderer: HtmlTextRenderer? = null

    override fun getTitle(): String? = context?.getStringResource("ticket_order_title")

    override fun getSortOrder(): Int? = null

    override fun getToolbarMode(): Int = 0

    override fun initToolbar(toolbar: Toolbar, callback: MenuCallback, inflater: LayoutInflater) {
        val context = inflater.context
        // The frame's fragment supplies the title only when it is Labeled and this fragment is
        // added, since childFragmentManager needs an attached fragment; otherwise the title string
        // resource is used.
        ToolbarHelper.setTitle(callback, (if (isAdded) {
            childFragmentManager.findFragmentById(R.id.ticket_order_frame)?.let { (it as? Labeled)?.title }
        } else {
            null
        }) ?: context.getStringResource("ticket_order_title"))
        ToolbarHelper.setToolbar(callback, toolbar)
        // The back arrow shows in overlay mode, or when a child fragment has been pushed onto the
        // child back stack.
        callback.setBackButtonVisible(isOverlay || hasChildBackStack())
        // Makes the activity rebuild the menu so onPrepareOptionsMenu re-evaluates which items
        // show for the new state.
        activity?.invalidateOptionsMenu()
    }

    private var isOverlay = false
    private lateinit var pager: ViewPager
    private lateinit var adapter: CheckoutFragment
    /**
     * Holds the page chosen in onCreateView until the pager exists; it is applied once and then
     * reset to null.
     */
    private var selectedPageIndex: Int? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * These defaults stay in place unless onAttach finds a filter under the matching argument key.
     */
    private var orderableSegment: SegmentFilter = SegmentFilter.ValueSegment(null)
    private var mySegment: SegmentFilter = SegmentFilter.AllSegment.ALL

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key mean not overlay.
        isOverlay = arguments?.getBoolean("is_overlay") ?: false
        arguments?.getParcelable<SegmentFilter>("orderable_segment")?.let {
            orderableSegment = it
        }
        arguments?.getParcelable<SegmentFilter>("my_segment")?.let {
            mySegment = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val defaultContent = arguments?.getParcelable<TicketOrderContent>("default_content")
        // The first page is chosen in this order: the saved instance state, then the
        // default_content argument, then the tickets page if the store holds matching items. If
        // none applies the index stays null and the pager opens on page 0.
        if (savedInstanceState != null) {
            selectedPageIndex = savedInstanceState.getInt("SELECTED_PAGE_INDEX_KEY")
        } else {
            if (defaultContent == null) {
                // Comparing with true makes a missing host or state count as no tickets, so the
                // default page is kept.
                if (getHostInterface()?.state?.run {
                            val hasTicketWaiting = ticketOrders.any {
                                (mySegment.matches(it.reservation.code) && (it.status == TicketOrderStatus.WAITING_FOR_PUBLISHED
                                        || it.status == TicketOrderStatus.WAITING_FOR_PAYMENT))
                            }
                            val hasTicket = tickets.any {
                                mySegment.matches(it.type.orderItemId)
                            }
                            val hasPass = passes.any {
                                mySegment.matches(it.category.segment)
                            }
                            val hasSeat = reservationOrders.any {
                                val reservation = it.orderable?.reservation
                                val ticketOrderOrderableStatus = it.status
                                // Only reservation orders whose status ordinal is in this fixed
                                // set count. Each one must also pass the mySegment filter on its
                                // reservation category.
                                val restrict = when (ticketOrderOrderableStatus.ordinal) {
                                    5, 6, 11, 12 -> true
                                    else -> false
                                }
                                val filter = mySegment.matches(reservation?.category?.segment)
                                restrict && filter
                            }

                            hasTicketWaiting || hasTicket || hasPass || hasSeat
                        } == true) {
                    selectedPageIndex = 1
                }
            } else {
                // Matches by enum name, and an unknown name falls back to page 0.
                selectedPageIndex = getTicketOrderContents().findIndex { it.name == defaultContent.name } ?: 0
            }
        }
        val binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout.fragment_ticket_order, container, false).apply {
            this.colors = getHostInterface()?.state?.colors
            executePendingBindings()
        }
        val view = binding.root
        // With no activity the inflated view is returned without the pager, tabs or back-stack
        // listener being set up.
        if (activity == null) {
            return view
        }
        pager = view.findViewById(R.id.ticket_order_view_pager)
        context?.let { context ->
            adapter = CheckoutFragment(childFragmentManager, getTicketOrderContents(), getTicketOrderContents().map { it.getTitle(context) }, filters = mutableListOf(orderableSegment, mySegment))
            // Keeps every page alive offscreen, so swiping does not recreate either page.
            pager.offscreenPageLimit = getTicketOrderContents().size
            pager.adapter = adapter
            selectedPageIndex?.apply {
                pager.currentItem = this
                selectedPageIndex = null
            }
            val tabLayout = view.findViewById<TabLayout>(R.id.ticket_order_tab_layout)
            tabLayout.setupWithViewPager(pager)
            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            getColorByName(context, "colorPrimary")?.apply {
                tabLayout.applyColor(toInt())
            }
            tabLayout.tabCount.let {
                if (it != 0) {
                    // Despite the name this is each tab's equal share of the screen width. For
                    // example, 1080 px with 2 tabs gives 540 px.
                    val screenWidth = context.resources.displayMetrics.widthPixels / it
                    (0 until tabLayout.tabCount).forEach { i ->
                        val content = getTicketOrderContents()[i]
                        val tab = tabLayout.getTabAt(i)
                        val customView = TabItemView(context)
                        // The tab width is the title width at size 17 plus 24 dp of padding, plus
                        // the subtitle width at size 9 when the view has a subtitle. The larger of
                        // this and the screen share wins: a 150 px title plus 72 px of padding at
                        // 3x density gives 222 px, so 540 px is used.
                        var itemWidth = context.measureTextWidth(content.getTitle(context), 17.0f).toInt() + 24.0f.dpToPx(context).toInt()
                        if (customView.hasSubtitle()) {
                            itemWidth += context.measureTextWidth(content.getSubtitle(context), 9.0f).toInt()
                        }
                        customView.layoutParams = ViewGroup.LayoutParams(Math.max(screenWidth, itemWidth), ViewGroup.LayoutParams.MATCH_PARENT)
                        customView.setTextColors(tabLayout.tabTextColors)
                        customView.bind(content.getTitle(context), content.getSubtitle(context))
                        tab?.apply {
                            setCustomView(customView)
                        }
                    }
                }
            }
        }
        // This registration lets onBackStackChanged refresh the toolbar whenever a child fragment
        // is pushed or popped.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store callbacks once the view is gone and cancels any HTML downloads still
        // pending.
        subscription?.unsubscribe()
        subscription = null
        htmlRenderer?.cancelDownloads()
        htmlRenderer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home acts like back, returning false when there is nothing to pop so the host can
            // handle it.
            android.R.id.home -> return isBackHandled()
            R.id.menu_help -> {
                onTagSelected(HelpFragment(), "help_list")
            }
            R.id.menu_user_account -> {
                val context = context ?: return false
                // Returns false when no user_account link resolves. When the app state is missing,
                // the item still counts as handled.
                val url = UrlLink.fromName(requireContext(), "user_account") ?: return false
                getAppState(context)?.apply {
                    LinkOpener.open(url, this)
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item is first tinted and hidden, then only the relevant ones are shown again.
        menu.let {
            (0 until it.size()).forEach { i ->
                it.getItem(i).let {
                    MenuItemUtils.tintIcon(it, requireContext(), "navigationBarTint")
                    it.isVisible = false
                }
            }
            val checkoutFragment = childFragmentManager.findFragmentById(R.id.ticket_order_frame) as? Labeled
            val sortOrder = checkoutFragment?.sortOrder
            // A child reporting a sort order has that value used as a menu item id, and it is the
            // only item shown.
            if (sortOrder != null) {
                it.findItem(sortOrder).isVisible = true
            } else {
                it.findItem(R.id.menu_help).isVisible = !hasChildBackStack()
                // The account item appears only in overlay mode, and only while no child fragment
                // is pushed.
                it.findItem(R.id.menu_user_account).isVisible = isOverlay && !hasChildBackStack()
            }
        }
    }

    private fun hasChildBackStack(): Boolean {
        // Checks isAdded first because childFragmentManager may only be read while the fragment is
        // attached.
        return isAdded && childFragmentManager.backStackEntryCount > 0
    }

    private var subscription: Store.Subscription2? = null
    override fun onResume() {
        super.onResume()
        // Posting defers the pop until after the resume completes. A MenuHost.Wrapper left in the
        // frame is then popped off the child stack.
        handler.post {
            (childFragmentManager.findFragmentById(R.id.ticket_order_frame) as? MenuHost.Wrapper)?.apply {
                popBackStackImmediate()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        // Drops any previous subscription so only one stays active. From then on, render is called
        // for each store event.
        subscription = getHostInterface()?.subscribe(::render)
    }

    private fun render(event: AppEvent, state: AppState) {
        // Only queued events are acted on, and they reapply the primary color and text colors to
        // the existing tab views.
        if (event is AppEvent.Queued) {
            view?.let { view ->
                context?.also { context ->
                    val tabLayout = view.findViewById<TabLayout>(R.id.ticket_order_tab_layout)
                    getColorByName(context, "colorPrimary")?.apply {
                        tabLayout.applyColor(toInt())
                    }
                    if (tabLayout.tabCount != 0) {
                        (0 until tabLayout.tabCount).forEach { i ->
                            val tab = tabLayout.getTabAt(i)
                            (tab?.customView as? TabItemView)?.apply {
                                setTextColors(tabLayout.tabTextColors)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.apply {
            updateToolbarForFragment(null)
        }
    }

    override fun isBackHandled(): Boolean {
        // A ReservationDetailFragment first gets the chance to pop its own nested stack. Otherwise
        // this fragment's child stack is popped, and false means nothing was left for it to
        // handle.
        childFragmentManager.findFragmentById(R.id.ticket_order_frame)?.apply {
            if (this is ReservationDetailFragment && MenuHost.MenuBackStackHelper.popChildBackStack(this)) {
                return true
            }
        }

        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            return true
        }
        return false
    }

    private var pendingUrlLink: UrlLink? = null

    override fun reset() {
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface()?.apply {
            // Every clicked link in rendered HTML is dispatched as a SYSTEM link, whatever its
            // scheme.
            dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
        }
    }

    override fun onImagesLoaded() {
    }

    override fun onTagSelected(childFragment: Fragment?, tag: String) {
        // The child fragment is placed in the frame under the given tag, and it then drives the
        // title and menu through the back-stack listener.
        addChildFragment(R.id.ticket_order_frame, childFragment, tag)
    }
}
