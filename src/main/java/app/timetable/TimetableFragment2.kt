/*
 * Hosts a festival timetable with three tab kinds (ALL, MY, IMAGE), each backed by its own
 * ViewPager whose day pages come from the festival dates in the app state. A toolbar toggle group
 * drives tab changes: a button selection reaches onSelectionChanged, then selectTab, which sets up
 * that tab's pager and shows only its frame. A store subscription made in onViewCreated reacts to
 * app events such as home reselection, reloads, artist detail requests and the coach dialog, and
 * it is cancelled in onDestroyView. Incoming links go through setStateListener, which switches tab
 * by clicking the matching toggle and then moves the pager. The selected tab and day index are
 * saved in onSaveInstanceState and restored in onCreateView.
 */
package app.timetable

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.f0_2
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.LikeEffect
import app.artistdetail.ArtistDetailFragment
import app.binding.Destination
import app.binding.LinkTarget
import app.binding.Menu2
import app.binding.Page
import app.binding.UrlLink
import app.binding3.ThreeTabPagerBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.TabItemView
import app.sync.DispatchRunnable
import app.ui2.AppConstants
import app.ui2.MainActivity
import app.ui2.ToolbarHost
import app.ui3.addChildFragment
import app.ui3.dpToPx
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.measureTextWidth
import appbar.ToolbarHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.view.ActionBarButtonToggleGroup
import com.galritro.app.R
import reloading.ReloadRunnable
import resuming.ResumeRunnable
import scrolling.ScrollRunnable
import store.Store
import textbinding.TextBinder
import java.util.Date

/**
 * Registers itself as the listener for the toggle group, every pager's page changes, the child
 * back stack and the root view's layout changes, so these callbacks all share selectedTab and
 * selectedPageIndex.
 */
class TimetableFragment2 : Fragment(), ToolbarHost, ActionBarButtonToggleGroup.OnSelectionListener, ViewPager.OnPageChangeListener, FragmentManager.OnBackStackChangedListener, CoachDialogListener, View.OnLayoutChangeListener, HtmlTextHost {
    /**
     * Created in onCreateView and cancelled and dropped in onDestroyView, so it is non-null only
     * while a view exists; getHtmlRenderer hands it out.
     */
    private var timetableHelper: HtmlTextRenderer? = null
    lateinit var frame: FrameLayout
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    private lateinit var progressIndicator: CircularProgressIndicator

    private var coachDialog: CoachDialogFragment? = null

    /**
     * Set by setStateListener when no context is attached yet, so the link is kept instead of
     * being lost.
     */
    var pendingUrlLink: UrlLink? = null

    /**
     * Replaced on each onViewCreated after the old one is unsubscribed, and cleared in
     * onDestroyView, so at most one subscription is held per view.
     */
    private var subscription: Store.Subscription2? = null

    /**
     * Inflated once in initToolbar, since the null check there skips rebuilding; onDestroy clears
     * it so a later initToolbar builds a fresh group.
     */
    var toggleGroup: ActionBarButtonToggleGroup? = null

    lateinit var myTimetableTabLayout: TabLayout

    /**
     * Day page index shared by all three pagers. It is updated in onPageSelected and saved and
     * restored through the instance state, and it is -1 when there are no festival dates.
     */
    private var selectedPageIndex = 0
    private var selectedTab = TimetableTab.ALL
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Dropping the adapter makes initPager see a null adapter later, so the next setup runs with
     * initialize = true and builds a new adapter.
     */
    private fun clearPagerAdapter(tab: TimetableTab) {
        view?.findViewById<ViewPager>(tab.pagerId)?.apply { adapter = null }
    }

    /**
     * Returns null when there is no view or when the pager's adapter is not a
     * PlaylistMakerAdapterCallback.
     */
    private fun getCurrentTimetableFragment(): TimetableFragment3? {
        val pager = view?.findViewById<ViewPager>(selectedTab.pagerId) ?: return null
        val adapter = pager.adapter as? PlaylistMakerAdapterCallback ?: return null
        return getFragmentAt(pager.currentItem, selectedTab, adapter)
    }

    /**
     * First uses the adapter's stored reference for page i, then falls back to a lookup in
     * childFragmentManager under TIMETABLE_FRAGMENT_ID with a key built from the tab name and
     * index, e.g. "MY_2" for page 2 of the MY tab.
     */
    private fun getFragmentAt(i: Int, tab: TimetableTab, adapter: PlaylistMakerAdapterCallback): TimetableFragment3? {
        (adapter.fragments.get(i)?.get() as? TimetableFragment3)?.let { return it }
        return f0_2.d(childFragmentManager, TIMETABLE_FRAGMENT_ID, "${tab.name}_${i}") as? TimetableFragment3
    }

    /**
     * Reads the state fresh on each call and takes the date of every sheet; it yields an empty
     * list when there is no host, state or timetable.
     */
    private fun getFestivalDates(): ArrayList<FestivalDate> {
        return (getHostInterface(this)?.state as AppState?)?.timetable?.sheets?.map { it.date }?.removeDuplicates() ?: ArrayList()
    }

    /**
     * Gives every tab a custom TabItemView with width max(screenWidth / tabCount, label width).
     * Example: a 1080 px screen with 3 tabs gives 360; a 200 px label plus 24 dp (72 px at density
     * 3) gives 272, so the width is 360, while a 400 px label would give 400. Tab i is labelled
     * from festival date i, matching the list the adapter was built from.
     */
    private fun setupTabs(tab: TimetableTab, pager: ViewPager) {
        val context = context ?: return
        val tabLayout = (view ?: return).findViewById<TabLayout>(tab.tabLayoutId)

        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        val tabCount = tabLayout.tabCount
        // Returning here keeps the division below from running with zero tabs.
        if (tabCount == 0) {
            return
        }
        val d = context.resources.displayMetrics.widthPixels / tabCount

        for (i in 0 until tabCount) {
            val view = tabLayout.getTabAt(i)
            val tabItemView = TabItemView(context)

            val date = getFestivalDates()[i]
            val week = date.name
            var width = context.measureTextWidth(week, fontSize = 17F).toInt()
            width += 24F.dpToPx(context).toInt()
            val subtitle = date.subtitle
            // The subtitle width is added only when the new item view reports that it has a
            // subtitle.
            if (tabItemView.hasSubtitle()) {
                val dateWidth = context.measureTextWidth(subtitle.orEmpty(), fontSize = 9F).toInt()
                width += dateWidth
            }
            val newWidth = Math.max(d, width)
            tabItemView.layoutParams = ViewGroup.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            tabItemView.setTextColors(tabLayout.tabTextColors)
            tabItemView.setLabels(week, subtitle.orEmpty())
            view?.setCustomView(tabItemView)
        }
    }

    /**
     * Keeps the existing adapter, and so its child page fragments, when it already belongs to this
     * tab and its date ids match the current dates in order; then only the tab views are rebuilt.
     * Example: ids [1,2,3] against [1,2,4] fail the check and a new adapter is created.
     */
    private fun setupPager(tab: TimetableTab, initialize: Boolean) {
        val pager = (view ?: return).findViewById<ViewPager>(tab.pagerId)
        val adapter = pager.adapter as? PlaylistMakerAdapterCallback
        val dates = getFestivalDates()
        if (adapter != null && adapter.tab == tab && adapter.dates.size == dates.size && adapter.dates.zip(dates).all { (i, j) -> i.id == j.id }) {
            setupTabs(tab, pager)
            return
        }
        pager.adapter = PlaylistMakerAdapterCallback(tab, childFragmentManager, getFestivalDates())
        // Sets the offscreen limit to the number of dates, so every day page stays attached once
        // created.
        pager.offscreenPageLimit = getFestivalDates().size
        pager.addOnPageChangeListener(this)

        if (initialize) {
            Handler(Looper.getMainLooper()).post(DispatchRunnable(1, this))
        }
        setupTabs(tab, pager)
    }

    /**
     * Uses initialize = true only for a pager that has no adapter yet.
     */
    private fun initPager(tab: TimetableTab) {
        val pager = view?.findViewById<ViewPager>(tab.pagerId) ?: return
        val initialize = pager.adapter == null

        setupPager(tab, initialize)
    }

    /**
     * Removes the child fragment that onTagSelected added under "artist_detail"; does nothing when
     * it is absent.
     */
    private fun removeArtistDetail() {
        val fragment = childFragmentManager.findFragmentByTag("artist_detail")
        fragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Leaves the indicator untouched when the state has no lineup.
     */
    private fun updateProgressIndicator() {
        val lineup = (getHostInterface(this)?.state as AppState?)?.lineup ?: return
        if (lineup.loaded) {
            progressIndicator.makeGone()
            progressIndicator.setIndeterminate(false)
        }
        else {
            progressIndicator.show()
            progressIndicator.setIndeterminate(true)
        }
    }

    /**
     * Hides the TBA view while the lineup is still loading or once there are sheets. It shows the
     * message when a loaded lineup has zero sheets, and also when the state has no lineup at all,
     * because that case skips the let block.
     */
    private fun updateTbaView() {
        val lineup = (getHostInterface(this)?.state as AppState?)?.lineup
        lineup?.let {
            val sheets = (getHostInterface(this)?.state as AppState?)?.timetable?.sheets
            val sheetCount = sheets?.size ?: 0
            if (!it.loaded || sheetCount > 0) {
                tbaView.makeInvisible()
                return
            }
        }
        // The timetable-specific message takes precedence over the general one
        val defaultMessage = context?.getStringResource("tba_message") ?: ""
        val timetableMessage = context?.getStringResource("tba_message_timetable") ?: ""
        // When both strings are missing or empty, the message becomes an empty string.
        val message = if (timetableMessage.isNotEmpty()) timetableMessage else defaultMessage

        setLinkText(tbaMessageTextView, message)
        tbaView.makeVisible()
    }

    override fun getMenuResId(): Int = 0
    override fun onScrollToTopRequested() {
        getHostInterface(this)?.dispatch(Action.Skip)
    }

    /**
     * Handles only internal links. A TimetableItem2 destination switches tab and day, then scrolls
     * the table to the item's start time; a Timetable destination switches tab and, if known, the
     * day. Any other link is ignored. Without a context the link is stored in pendingUrlLink.
     */
    override fun setStateListener(urlLink: UrlLink) {
        val context = this.context ?: run {
            pendingUrlLink = urlLink
            return
        }
        val target = urlLink.resolve(context) as? LinkTarget.InternalLink ?: return
        val destination = target.link
        if (destination is Destination.TimetableItem2) {
            val view = this.view ?: return
            val timetable = (getHostInterface(this)?.state as AppState?)?.timetable ?: return
            // Returns silently when the id matches no item in the timetable.
            val location = timetable.findLocations(listOf(destination.id)).firstOrNull() ?: return
            val item = timetable.getItem(location)

            val tab = destination.page.mapToTab()
            val pager = view.findViewById<ViewPager>(tab.pagerId)
            removeArtistDetail()

            // The item's sheet index is the day page index.
            val index = location.sheetIndex
            // Switching tab first runs that tab's pager setup through the toggle click, so the
            // adapter read below belongs to the right tab.
            scrollToPage(destination.page.mapToTab(), index)

            val adapter = pager?.adapter as? PlaylistMakerAdapterCallback ?: return
            val fragment = getFragmentAt(index, tab, adapter)
            // An item without a start date still changes the page but gets no vertical scroll.
            val startDate = item.startDate ?: return

            fragment?.apply {
                val tableView = this.getTimetableView()

                val y = tableView.getScrollYForDate(startDate)
                tableView.zoomLayout.b(y)
            }
        }
        else if (destination is Destination.Timetable) {
            removeArtistDetail()
            val page = destination.page
            // takeIf maps indexOfFirst's -1 (not found) to null, so scrollToPage then only
            // switches the tab and keeps the current day.
            val dateIndex = getFestivalDates().indexOfFirst { it.id == destination.festivalDateId }.takeIf { it >= 0 }
            scrollToPage(page.mapToTab(), dateIndex)
        }
    }
    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return timetableHelper
    }
    override fun onImagesLoaded() {
        // Re-renders the TBA message once images have loaded.
        updateTbaView()
    }


    @SuppressLint("InflateParams")
    override fun initToolbar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.u(null)

        if (this.toggleGroup == null) {
            val menuLayout = inflater.inflate(R.layout.timetable_toggle_group, null, false)
            val group = menuLayout as ActionBarButtonToggleGroup

            // Each button is labelled from its string key and shown only when its page is in
            // AppConstants.filters.
            listOf(Page.ALL, Page.MY, Page.IMAGE).forEach {
                val tab = it.mapToTab()
                val timetableButton = group.findViewById<MaterialButton>(tab.toggleId)!!
                val key = when (tab) {
                    TimetableTab.ALL -> "timetable_title"
                    TimetableTab.MY -> "my_timetable_title"
                    TimetableTab.IMAGE -> "image_timetable_title"
                }
                TextBinder.bind(timetableButton, toolbar.context.getStringResource(key))
                // Removing and re-adding moves each button to the end, so the children end up in
                // ALL, MY, IMAGE order.
                group.removeView(timetableButton)
                group.addView(timetableButton)
                if (AppConstants.filters.contains(it)) {
                    timetableButton.makeVisible()
                }
                else {
                    timetableButton.makeGone()
                }
            }
            group.matchVisibleChildWidths()
            // The first enabled filter becomes the initial selection through a posted
            // ToggleRunnable; with no filters nothing is selected.
            AppConstants.filters.firstOrNull()?.mapToTab()?.let {
                handler.post(
                    ToggleRunnable(
                        group,
                        it.toggleId
                    )
                )
            }

            actionBar.setCustomView(group)

            group.listeners.add(this)
            this.toggleGroup = group
        }
        when {
            // The isAdded check comes first because childFragmentManager is only usable while the
            // fragment is attached.
            this.isAdded && this.childFragmentManager.findFragmentByTag("artist_detail") != null -> {
                ToolbarHelper.setTitle(actionBar, getStringByName("artist_detail_title"))
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            ((getHostInterface(this)?.state as AppState?)?.timetable?.sheets?.size ?: 0) > 0 && AppConstants.filters.size > 1 -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
            else -> {
                ToolbarHelper.setTitle(actionBar, getStringByName("timetable_title"))
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    /**
     * Maps button ids to tabs; a click on any other id is ignored.
     */
    override fun onSelectionChanged(
        g: ActionBarButtonToggleGroup,
        id: Int
    ) {
        val tab = when (id) {
            R.id.toggle_button_timetable -> {
                TimetableTab.ALL
            }
            R.id.toggle_button_my -> {
                TimetableTab.MY
            }
            R.id.toggle_button_image -> {
                TimetableTab.IMAGE
            }
            else -> {
                return
            }
        }
        selectTab(tab)
    }

    /**
     * Without saved state, the day chosen is the first current date, else the first upcoming one,
     * else 0, or -1 when there are no dates. Example: [past, today, future] gives 1, [past, past,
     * future] gives 2 and [past, past] gives 0. Restoring uses first(), which throws if no tab has
     * the saved code.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        selectedPageIndex = if (savedInstanceState != null) {
            val tabIndex = savedInstanceState.getInt(SELECTED_TAB_INDEX_KEY)
            selectedTab =
                TimetableTab.entries.first { it.code == tabIndex }
            savedInstanceState.getInt(SELECTED_PAGE_INDEX_KEY)
        }
        else {
            getFestivalDates()
                .withIndex()
                .firstOrNull { it.takeIf { getFestivalDates().isNotEmpty() }?.value?.isCurrent() == true }
                ?.let { it.index }
                ?: getFestivalDates()
                    .withIndex()
                    .firstOrNull { it.value.isUpcoming() }
                    ?.let { it.index }
                ?: if (getFestivalDates().isNotEmpty()) {0} else {-1}
        }

        val binding = DataBindingUtil.inflate<ThreeTabPagerBinding>(inflater, R.layout.fragment_timetable, container, false)
        binding.colors = (getHostInterface(this)?.state as AppState?)?.colors
        binding.executePendingBindings()
        frame = binding.root as FrameLayout

        progressIndicator = frame.findViewById(R.id.timetable_progress_indicator)

        tbaView = frame.findViewById(R.id.timetable_tba)
        tbaMessageTextView = frame.findViewById(R.id.timetable_tba_message)

        // Lets onBackStackChanged refresh the toolbar when the artist detail is pushed or popped.
        childFragmentManager.addOnBackStackChangedListener(this)

        myTimetableTabLayout = frame.findViewById(R.id.my_timetable_tab_layout)
        timetableHelper = HtmlTextRenderer(frame.context, this)
        return frame
    }

    /**
     * Detaches this fragment from the toggle group and drops the group, so a later initToolbar
     * rebuilds it.
     */
    override fun onDestroy() {
        toggleGroup?.listeners?.remove(this)
        toggleGroup?.listeners?.clear()
        toggleGroup = null
        super.onDestroy()
    }
    /**
     * Stops store events and pending renderer downloads that are tied to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        timetableHelper?.cancelDownloads()
        timetableHelper = null
    }

    /**
     * Re-clicks the selected tab's toggle when the visible day page's width differs from the root
     * view's width. That also happens when no page fragment exists yet, since null never equals an
     * Int. Example: after rotating from 1080 to 1920 px, a page still 1080 px wide triggers the
     * click.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val view = this.view ?: run {
            toggleGroup?.findViewById<View>(selectedTab.toggleId)?.performClick()

            return
        }
        val adapter = view.findViewById<ViewPager>(selectedTab.pagerId)?.adapter as? PlaylistMakerAdapterCallback
        val fragment = view.findViewById<ViewPager>(selectedTab.pagerId)?.let {
            if (adapter != null) {
                getFragmentAt(it.currentItem, selectedTab, adapter)
            } else {
                null
            }
        }
        val hasChanged = fragment?.view?.width != view.width
        if (hasChanged) {
            toggleGroup?.findViewById<View>(selectedTab.toggleId)?.performClick()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Moves all three pagers to the same day, so switching tabs keeps the day. The visible page is
     * refreshed only if its view exists.
     */
    override fun onPageSelected(position: Int) {
        selectedPageIndex = position

        val view = this.view ?: return

        TimetableTab.entries.forEach { tab ->
            val pager = view.findViewById<ViewPager>(tab.pagerId)
            pager.currentItem = position

            val adapter = pager.adapter as? PlaylistMakerAdapterCallback
            if (adapter != null) {
                getFragmentAt(position - 1, tab, adapter)
                getFragmentAt(position, tab, adapter)?.let {
                    if (it.view != null) {
                        it.onDataChanged()
                    }
                }
                getFragmentAt(position + 1, tab, adapter)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the coach dialog on pause.
        coachDialog?.dismiss()
    }

    /**
     * The toolbar is set up only when this fragment is the activity's current fragment.
     * Action.Retry is dispatched only when sheets exist and the MY filter is enabled.
     */
    override fun onResume() {
        super.onResume()

        val mainActivity = activity as? MainActivity ?: return
        val actionBar = mainActivity.supportActionBar ?: return
        if (this == mainActivity.currentFragment) {
            initToolbar(mainActivity.getToolbar(), actionBar, layoutInflater)
            val sheets = (getHostInterface(this)?.state as AppState?)?.timetable?.sheets
            if ((sheets?.size ?: 0) > 0 && AppConstants.filters.contains(Page.MY)) {
                getHostInterface(this)?.dispatch(Action.Retry)
            }
        }
        handler.post(ResumeRunnable(2, this))

        updateProgressIndicator()
        updateTbaView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the tab's code rather than its ordinal; onCreateView looks the tab up by this
        // code.
        outState.putInt(SELECTED_TAB_INDEX_KEY, selectedTab.code)
        outState.putInt(SELECTED_PAGE_INDEX_KEY, selectedPageIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Cancels any previous subscription so events are not handled twice after the view is
        // recreated.
        subscription?.unsubscribe()

        subscription = getHostInterface(this)?.subscribe { event, state ->
            when (event) {
                is AppEvent.NavigationMenuChanged -> {
                    // Re-selecting the home menu pops a pushed detail, resets the zoom or moves on to the next day
                    if (event.currentMenu == event.menu && event.menu == Menu2.Home && event.urlLink == null) {
                        // On home reselection the steps go in order: pop a pushed detail;
                        // otherwise, if the zoom is 1 and the table sits at its default position,
                        // advance a day; otherwise reset the zoom and scroll.
                        if (childFragmentManager.backStackEntryCount > 0) {
                            childFragmentManager.popBackStack()
                        }
                        else {
                            val timetable = this@TimetableFragment2.getCurrentTimetableFragment()
                            timetable?.let {
                                val tableView = it.getTimetableView()

                                if (tableView.zoomLayout.realZoom == 1f) {
                                    val scrollController = it.getScrollController()
                                    val date = scrollController?.date
                                    // The default position is the scroll offset for the current
                                    // time when the page's date is today, and the top (0)
                                    // otherwise.
                                    val isDefaultPosition = if (date != null && date.isCurrent()) {
                                        tableView.zoomLayout.panY == tableView.getScrollYForDate(Date())
                                    } else {
                                        tableView.zoomLayout.panY == 0f
                                    }

                                    if (isDefaultPosition) {
                                        this@TimetableFragment2.getCurrentTimetableFragment()

                                        val pager = this@TimetableFragment2.view?.findViewById<ViewPager>(this@TimetableFragment2.selectedTab.pagerId)
                                        pager?.currentItem?.let { index ->
                                            val item = (index + 1) % getFestivalDates().count()
                                            if (index == getFestivalDates().count() - 1) {
                                                val tabs = AppConstants.filters.map { page -> page.mapToTab() }
                                                val currentFilterIndex = tabs.indexOf(this@TimetableFragment2.selectedTab)
                                                val item2 = tabs.getOrNull(currentFilterIndex + 1) ?: tabs.firstOrNull()
                                                item2?.let { nextTab -> scrollToPage(nextTab, item) }
                                            } else {
                                                pager.setCurrentItem(item, true)
                                            }
                                        }
                                        // Ends handling of this event so the zoom reset below is
                                        // skipped.
                                        return@subscribe
                                    }
                                }
                                tableView.zoomLayout.c.c()
                                // With zoom already at 1 the scroll runs at once; otherwise
                                // c.d(1f, true) is called first and the scroll waits 280 ms.
                                val delay = if (tableView.zoomLayout.realZoom == 1f) {
                                    0L
                                } else {
                                    tableView.zoomLayout.c.d(1f, true)
                                    280L
                                }
                                Handler(Looper.getMainLooper()).postDelayed(ScrollRunnable(1, it), delay)
                            }

                        }
                    }
                }
                is AppEvent.Reloaded -> {
                    Handler(Looper.getMainLooper()).post(ReloadRunnable(2, this@TimetableFragment2))
                }
                is AppEvent.Deactivated -> {
                    // All three adapters are cleared, so each pager is rebuilt on its next setup.
                    clearPagerAdapter(TimetableTab.ALL)
                    clearPagerAdapter(TimetableTab.MY)
                    clearPagerAdapter(TimetableTab.IMAGE)
                }
                is AppEvent.OpenArtistDetailForTimetable -> {
                    // Passes artist_id and, when present, festival_date_id; the "artist_detail"
                    // tag is the one removeArtistDetail and initToolbar look for.
                    val fragment = ArtistDetailFragment()
                    val item = event.item
                    val arguments = Bundle()
                    arguments.putInt("artist_id", item.artist.id)
                    event.festivalDateId?.let {
                        arguments.putInt("festival_date_id", it)
                    }
                    fragment.arguments = arguments

                    onTagSelected(fragment, "artist_detail")
                }
                is AppEvent.Timetable -> {
                    // An Empty effect shows a non-cancelable coach dialog with request code 100.
                    // commitAllowingStateLoss avoids an exception if the state has already been
                    // saved.
                    if (event.timetable is LikeEffect.Empty) {
                        coachDialog = CoachDialogFragment()
                        coachDialog?.let { d ->
                            d.isCancelable = false
                            d.setTargetFragment(this, 100)
                            fragmentManager?.let { fm ->
                                fm.beginTransaction()
                                    .add(d, "coach_dialog")
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // Starts the width check in onLayoutChange for every later layout of the root view.
        view.addOnLayoutChangeListener(this)
        updateProgressIndicator()
        updateTbaView()
    }

    override fun reset() {

    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun onTagSelected(fragment: Fragment, tag: String) {
        // Places the child into timetable_frame under the given tag.
        addChildFragment(R.id.timetable_frame, fragment, tag)
    }
    /**
     * Records the tab, builds or reuses its pager, then shows only that tab's frame. The others
     * are made invisible, so they keep their layout.
     */
    private fun selectTab(tab: TimetableTab) {
        selectedTab = tab

        val tabs = listOf(Page.ALL, Page.MY, Page.IMAGE).map { it.mapToTab() }

        setupPager(tab, true)

        tabs.forEach { t ->
            frame.findViewById<View>(t.frameId).let {
                if (t == tab) {
                    it.makeVisible()
                }
                else {
                    it.makeInvisible()
                }
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        (getHostInterface(this))?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    private fun scrollToPage(tab: TimetableTab, index: Int?) {
        // Switches tab by clicking its toggle, so the same selection path as a user tap runs; the
        // page is then changed with animation only when an index is given.
        toggleGroup?.findViewById<View>(tab.toggleId)?.performClick()

        val pager = this.view?.findViewById<ViewPager>(tab.pagerId) ?: return
        index?.let { pager.setCurrentItem(it, true) }
    }

    /**
     * Keys used by onSaveInstanceState and onCreateView; TIMETABLE_FRAGMENT_ID feeds the fallback
     * page lookup in getFragmentAt.
     */
    companion object {
        // Currently selected tab index
        const val SELECTED_TAB_INDEX_KEY = "SELECTED_TAB_INDEX_KEY"

        // Currently selected day index
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"

        const val TIMETABLE_FRAGMENT_ID = "TIMETABLE_FRAGMENT_ID"
        /**
         * Maps null and ALL, as well as any other page, to TimetableTab.ALL.
         */
        fun Page?.mapToTab(): TimetableTab { return when (this) {
            Page.MY -> TimetableTab.MY
            Page.IMAGE -> TimetableTab.IMAGE
            else -> TimetableTab.ALL
        } }
    }


}
