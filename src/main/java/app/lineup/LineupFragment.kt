/*
 * Shows a lineup as a swipeable pager of day pages with custom tabs, plus search, category
 * filtering, a TBA placeholder and an artist detail overlay. Lineup data, the applied filter and
 * the filter sections come from the host store, and render reacts to store events once
 * onViewCreated subscribes. Search text goes from the SearchView listeners into a subject and is
 * debounced by 350 ms. setSearchQuery then stores it and tells each cached day page to rebuild its
 * rows, which getPageItem filters. Filter choices are edited in the working filterState field and
 * reach the store only when the dialog applies them. Artist detail is a child fragment tagged
 * "artist_detail"; while it is present, search and filter menu items are hidden and the toolbar
 * shows the detail title.
 */
package app.lineup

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.f0_2
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R

import actionbar.setTitleText
import actionbar.setupBackButton
import app.artistdetail.ArtistDetailFragment
import binding.TextBinder
import choice.ChoiceDialog
import choice.ChoiceDialogListener
import choice.ChoiceEntry
import choice.ChoiceState
import collection.indexOfFirstOrNull
import databinding.FragmentLineupBinding
import app.binding.CategoryMatchPredicate
import app.binding.ChoiceMatcher
import app.binding.Destination
import app.binding.Lineup
import app.binding.LineupFilter
import app.binding.LineupFilterSection
import app.binding.LineupItem
import entity.LineupItemLinkType
import app.binding.LinkTarget
import entity.MenuType
import app.binding.UrlLink
import image.TextColorBinder
import app.ui2.AppConstants
import app.ui2.MainActivity
import app.ui2.ToolbarHost
import reducer.AppAction
import app.api2.AppEvent
import app.api2.AppState
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.TabItemView
import search.styleSearchView
import store.Store
import app.lineup.ui.ArtistItemView
import tint.applyTint
import util.addChildFragment
import util.dpToPx
import util.getColorByName
import util.getHostInterface
import util.getStringResource
import util.makeGone
import util.makeInvisible
import util.makeVisible
import util.measureTextWidth
import util.setupSearchViewFocusHandling

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * The lateinit views below are assigned in onCreateView only when an activity is attached, so
 * every method that touches them assumes the view was created that way.
 */
class LineupFragment : Fragment(), ToolbarHost, FragmentManager.OnBackStackChangedListener, SearchView.OnQueryTextListener,
    SearchView.OnCloseListener, HtmlTextHost,
    View.OnFocusChangeListener, ChoiceDialogListener,
    LineupParentFragment {

    /**
     * Assigned in onCreateView; refreshPager, setStateListener and render read it, so they must
     * not run before the view exists.
     */
    private lateinit var pager: ViewPager
    private lateinit var progressIndicator: CircularProgressIndicator
    /**
     * Made visible by updateTbaView when hasOnlyTba holds, and gone otherwise.
     */
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    /**
     * Opened in onViewCreated and closed in onDestroyView; onViewCreated unsubscribes any previous
     * one first, so at most one render listener is active.
     */
    private var pageSubscription: Store.Subscription? = null
    /**
     * Created per view in onCreateView, released and cleared in onDestroyView, and exposed through
     * getHtmlRenderer, which therefore returns null outside that span.
     */
    private var sectionController: HtmlTextRenderer? = null
    /**
     * setStateListener stores a link here instead of resolving it when the fragment has no context
     * yet.
     */
    var pendingUrlLink: UrlLink? = null
    /**
     * Used by onResume to post PendingCloseRunnable onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Query listeners feed raw text into it, and onViewCreated builds the debounced search stream
     * from it.
     */
    private val searchSubject = sl.a_2<String>()
    /**
     * Disposed in onDestroyView, so debounced queries stop reaching setSearchQuery once the view
     * is gone.
     */
    private var searchDisposable: Disposable? = null

    // Menu state
    private var searchView: SearchView? = null
    /**
     * Cached in onPrepareOptionsMenu so that focus and back handling can change its show-as-action
     * mode later.
     */
    private var filterMenuItem: MenuItem? = null
    /**
     * Working copy edited by the choice dialog callbacks. It is separate from the store's filter
     * returned by getFilterState, and onFilterApplied dispatches this copy.
     */
    private var filterState = LineupFilter()

    // Search
    private var searchQuery: String = ""
    /**
     * Set by onTagSelected just before a child fragment covers the pages. onCreateOptionsMenu then
     * keeps the search view expanded and focused when the menu is rebuilt.
     */
    private var searchFocused: Boolean = false

    // Adapter / page tracking
    private var pagerAdapter: LineupPagerAdapter? = null
    /**
     * Page to select once an adapter exists: set in onCreateView, then applied and cleared by the
     * next refreshPager that builds a new adapter.
     */
    private var pendingPageIndex: Int? = null

    companion object

    /**
     * Returns true when no store, state or lineup is available. Returns false while the lineup is
     * still loading, so the placeholder is not shown during loading. Once loaded, an empty list or
     * one where every entry has the Tba kind counts as TBA-only: [Tba] gives true, [Tba, Day]
     * gives false.
     */
    fun hasOnlyTba(): Boolean {
        val store = getHostInterface(this) ?: return true
        val state = store.state ?: return true
        val lineup = state.lineup ?: return true
        if (!lineup.isLoaded) return false
        val days = lineup.lineups
        if (days.isEmpty()) return true
        return days.all { it.kind is LineupItemLinkType.Tba }
    }

    /**
     * Binds the tabs to the pager and gives each tab a custom view at least an equal share of the
     * screen wide. Each width is the larger of that share and the measured title (size 17, plus 24
     * dp padding); the subtitle at size 9 is added when the view reports one. With 1080 px and 3
     * tabs, each gets 360 px, so a 300 px title plus 48 px padding still gets 360 px.
     */
    fun setupTabs(view: View) {
        val ctx = context ?: return
        val tabLayout = view.findViewById<TabLayout>(R.id.lineup_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // With no tabs the equal-share division below would divide by zero, so setup stops here.
        if (tabLayout.tabCount == 0) return

        val screenWidthPx = ctx.resources.displayMetrics.widthPixels
        val tabWidthPx = screenWidthPx / tabLayout.tabCount

        val tabs = getLineupItems()
        for (i in 0 until tabLayout.tabCount) {
            // Tab i takes its title and subtitle from lineup i in the current store state.
            val item = tabs[i]
            val tab = tabLayout.getTabAt(i)
            val tabItemView = TabItemView(ctx)
            val titleWidth = measureTextWidth(ctx, item.title, 17f).toInt() + dpToPx(24f, ctx).toInt()
            val finalTabWidthPx = if (tabItemView.hasSubtitle()) max(tabWidthPx, titleWidth + measureTextWidth(ctx, item.subtitle ?: "", 9f).toInt()) else max(tabWidthPx, titleWidth)
            tabItemView.layoutParams = ViewGroup.LayoutParams(finalTabWidthPx, ViewGroup.LayoutParams.MATCH_PARENT)
            tabItemView.setTextColors(tabLayout.tabTextColors)
            tabItemView.setTitles(item.title, item.subtitle ?: "")
            tab?.customView = tabItemView
        }
    }

    /**
     * Keeps the existing adapter when the new list has the same length and the same kind at each
     * position (and, for Day pages, the same date id); then only the tab views are rebuilt.
     * Otherwise a new adapter is created. For example, old [All, Day 1, Day 2] against new [All,
     * Day 1, Day 3] differs at index 2, so the adapter is replaced.
     */
    fun refreshPager() {
        val view = getView() ?: return
        val adapter = pagerAdapter
        if (adapter != null) {
            val items = getLineupItems()
            if (items.size == adapter.lineups.size) {
                val same = adapter.lineups.indices.all { i ->
                    when (val old = adapter.lineups[i].kind) {
                        is LineupItemLinkType.All ->
                            items[i].kind is LineupItemLinkType.All
                        is LineupItemLinkType.Tba ->
                            items[i].kind is LineupItemLinkType.Tba
                        is LineupItemLinkType.Day ->
                            items[i].kind is LineupItemLinkType.Day && old.date.id == (items[i].kind as LineupItemLinkType.Day).date.id
                    }
                }
                if (same) {
                    setupTabs(view)
                    return
                }
            }
        }
        pagerAdapter = LineupPagerAdapter(childFragmentManager, getLineupItems(), true)
        // An offscreen limit equal to the page count keeps every created page instantiated instead
        // of destroying pages far from the current one.
        pager.offscreenPageLimit =  getLineupItems().size
        pager.adapter = pagerAdapter
        // Applied only after a new adapter is attached, because the current item needs an adapter.
        // It is cleared so later refreshes keep the page the user is on.
        pendingPageIndex?.let { idx ->
            pager.currentItem = idx
            pendingPageIndex = null
        }
        setupTabs(view)
    }

    /**
     * Empty when the store or lineup is missing, which hides the filter item in
     * onPrepareOptionsMenu.
     */
    fun getFilterSections(): List<LineupFilterSection> =
        getHostInterface(this)?.state?.lineup?.filterSections ?: emptyList()

    /**
     * Reads the applied filter from the store, not the working filterState, and falls back to a
     * default LineupFilter.
     */
    override fun getFilterState(): LineupFilter =
        getHostInterface(this)?.state?.lineup?.filter ?: LineupFilter()

    /**
     * Filters the lineup at the position by the current search text and the store's filter. An
     * out-of-range position yields an All-kind lineup with empty titles and no entries, rather
     * than throwing.
     */
    override fun getPageItem(position: Int): Lineup {
        val filter = getFilterState()
        val lineupItem = getLineupItems().getOrNull(position) ?: Lineup(LineupItemLinkType.All, "", "", arrayListOf())
        return lineupItem.filter(searchQuery, filter, requireContext())
    }

    /**
     * Removes the overlay with a plain remove transaction; no back stack entry is popped.
     */
    fun removeArtistDetail() {
        childFragmentManager.findFragmentByTag("artist_detail")?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Stores the query first so getPageItem sees it, then asks each cached page to rebuild. Pages
     * not in the adapter's cache are skipped, and with no adapter only the stored text changes.
     */
    fun setSearchQuery(rawQuery: String) {
        searchQuery = rawQuery
        val adapter = pagerAdapter ?: return
        for (i in adapter.lineups.indices) {
            pagerAdapter?.getCachedFragment(i)?.rebuildRows()
        }
    }

    /**
     * Once loaded, hides the indicator and turns off indeterminate mode; while loading, switches
     * it to indeterminate. Nothing changes when the store has no lineup.
     */
    fun updateProgressIndicator() {
        val store = getHostInterface(this) ?: return
        val lineup = store.state?.lineup ?: return
        if (lineup.isLoaded) {
            progressIndicator.makeInvisible()
            progressIndicator.isIndeterminate = false
        } else {
            progressIndicator.c()
            progressIndicator.isIndeterminate = true
        }
    }
    /**
     * Returns 0; the menu is inflated directly in onCreateOptionsMenu.
     */
    override fun getMenuResId(): Int = 0

    /**
     * Rebuilds the search view from fragment state each time the menu is recreated. It restores
     * the stored query and stays expanded when there is a query or search had focus before a child
     * fragment opened. The hint colour is the named navigationBarTitle colour, or the bundled
     * resource colour when no named one exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        val ctx = requireContext()
        menuInflater.inflate(R.menu.actions, menu)
        searchView = menu.findItem(R.id.menu_search)?.getActionView() as? SearchView
        if (searchView != null) {
            searchView?.let { styleSearchView(it) }
        }
        searchView?.queryHint = getContext()?.getStringResource("lineup_search_hint")
        searchView?.t(searchQuery)
        searchView?.setIconified(searchQuery.isEmpty() && !searchFocused)
        val searchText = searchView?.findViewById<EditText>(R.id.search_src_text)
        val hintColor = getColorByName(
            ctx,
            "navigationBarTitle"
        ) ?: ContextCompat.getColor(
            ctx,
            R.color.navigationBarTitle
        )
        // Apply reduced alpha (75% = 191/255) for hint text
        val alphaHintColor = ColorUtils.setAlphaComponent(
            hintColor,
            191
        )
        searchText?.setHintTextColor(alphaHintColor)
        // Focus is dropped unless search was focused before a child fragment opened, so a rebuilt
        // menu does not pull focus into the search field.
        if (!searchFocused) {
            searchView?.clearFocus()
        }
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        // Focus changes go to onFocusChange, which moves the filter item into the overflow menu.
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.let { setupSearchViewFocusHandling(it) }
    }

    /**
     * Picks the starting page before inflating the layout. View lookups happen only when an
     * activity is attached; otherwise the lateinit views stay unassigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState == null) {
            // Prefer the first day that is today; otherwise the first upcoming day
            val lineupItems = getLineupItems()
            val indexedItems = lineupItems.withIndex()
            val targetItem = indexedItems.firstOrNull { it.value.getFestivalDate()?.isToday() == true }
                ?: indexedItems.firstOrNull { it.value.getFestivalDate()?.isUpcoming() == true }
            // Null when no day is today or upcoming, leaving the pager on its first page.
            pendingPageIndex = targetItem?.index
        } else {
            // Bundle.getInt returns 0 when the key is absent.
            pendingPageIndex = savedInstanceState.getInt("SELECTED_PAGE_INDEX_KEY")
        }
        val binding = DataBindingUtil.inflate<FragmentLineupBinding>(
            inflater,
            R.layout.fragment_lineup,
            container,
            false
        )
        // Colours are bound and pending bindings executed at once, so the first draw already uses
        // them.
        binding.setColors(getHostInterface(this)?.state?.colors)
        binding.executePendingBindings()
        val view = binding.root
        if (activity == null) return view
        pager = view.findViewById(R.id.lineup_view_pager)
        progressIndicator = view.findViewById(R.id.lineup_progress_indicator)
        tbaView = view.findViewById(R.id.lineup_tba)
        tbaMessageTextView = view.findViewById(R.id.lineup_tba_message)
        // Pushing or popping a child entry, such as artist detail, triggers onBackStackChanged.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        sectionController = HtmlTextRenderer(
            view.context,
            this
        )
        return view
    }

    /**
     * Releases everything tied to this view: the store listener, the debounced search stream and
     * the HTML renderer. After this, store events and queries stop arriving for the destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pageSubscription?.unsubscribe()
        pageSubscription = null
        searchDisposable?.dispose()
        searchDisposable = null
        sectionController?.release()
        sectionController = null
    }

    /**
     * Re-attaches the hint and the query and close listeners when search is chosen and reports it
     * handled. Any other item returns false.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_search -> {
                val sv = menuItem.actionView as? SearchView
                sv?.queryHint = getContext()?.getStringResource("lineup_search_hint")
                sv?.setOnQueryTextListener(this)
                sv?.setOnCloseListener(this)
                true
            }
            else -> false
        }
    }

    /**
     * Runs after each menu invalidation. It tints every item, then hides search while artist
     * detail is shown or only TBA exists. The filter item is hidden while detail is shown or no
     * filter sections exist. The actions menu must contain the search item, or the !! throws.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val itemContext = requireContext()
            item.applyTint(itemContext, "navigationBarTint")
        }

        // Hide search when artist detail is shown or when only TBA is present
        menu.findItem(R.id.menu_search)!!.isVisible =
            (childFragmentManager.findFragmentByTag("artist_detail") == null) && !hasOnlyTba()
        val filterState = getFilterState()
        filterMenuItem = menu.findItem(R.id.menu_filter)
        if (filterMenuItem != null) filterMenuItem!!.isVisible =
            (childFragmentManager.findFragmentByTag("artist_detail") == null) && getFilterSections().isNotEmpty()
        // A fresh action view is set each time, so the badge, tint and click listener below are
        // rebound on every preparation.
        filterMenuItem?.setActionView(R.layout.filter_icon)
        if (filterMenuItem != null && filterMenuItem!!.actionView != null) {
            val countContainer =
                filterMenuItem!!.actionView!!.findViewById<RoundFrameLayout>(R.id.filter_icon_count_container)
            val filterImage =
                filterMenuItem!!.actionView!!.findViewById<ImageView>(R.id.filter_icon_image)
            val itemContext = requireContext()
            val tintColor = getColorByName(itemContext, "navigationBarTint")
            if (tintColor != null) {
                TextColorBinder.setTint(filterImage, tintColor)
            }
            val countText =
                filterMenuItem!!.actionView!!.findViewById<TextView>(R.id.filter_icon_count_text)
            // The badge shows the store filter's count: three selections show "3". A count of 0
            // gives null, and the container becomes INVISIBLE, so it keeps its layout space.
            val filterCount = if (filterState.count() > 0) filterState.count().toString() else null
            TextBinder.setText(countText, filterCount)
            if (filterCount != null) countContainer.makeVisible() else countContainer.setVisibility(
                View.INVISIBLE
            )

            // The listener receives this fragment and the store filter read above; what it does
            // lives in FilterClickListener.
            filterMenuItem!!.actionView!!.setOnClickListener(FilterClickListener(this, filterState))
        }
    }

    /**
     * Dispatches the working filterState, as edited by onChoiceToggled, to the store.
     */
    override fun onFilterApplied(fragment: ChoiceDialog) {
        (getHostInterface(this))?.dispatch(AppAction.ApplyLineupFilter(filterState))
    }

    /**
     * Replaces only the working copy; nothing is dispatched, so the store keeps its filter until
     * an apply.
     */
    override fun onFilterReset(fragment: ChoiceDialog) {
        filterState = LineupFilter()
    }

    /**
     * Maps the dialog's section and choice indexes into getFilterSections. Reports HIGHLIGHTED
     * when the working filterState holds a matching choice under that section's name. Out-of-range
     * indexes give UNSELECTED.
     */
    override fun getFilterItemState(
        choiceDialog: ChoiceDialog,
        choiceSelection: ChoiceEntry.ChoiceSelection
    ): ChoiceState {
        val sections = getFilterSections()
        val section = sections.getOrNull(choiceSelection.position.sectionIndex)?: return ChoiceState.UNSELECTED
        val choice = section.choices.getOrNull(choiceSelection.position.choiceIndex)?: return ChoiceState.UNSELECTED
        val selected = filterState.selections[section.name] ?: arrayListOf()
        return if (selected.indexOfFirstOrNull(
                ChoiceMatcher(
                    choice
                )
            ) != null) ChoiceState.HIGHLIGHTED else ChoiceState.UNSELECTED
    }

    /**
     * Toggles a choice in the working filter and ignores out-of-range positions. The section's
     * list is created on first use, a matching entry is removed, and otherwise the choice is
     * appended. Toggling one choice twice leaves the list as before, though an empty list stays in
     * the map.
     */
    override fun onChoiceToggled(
        choiceDialog: ChoiceDialog,
        choiceSelection: ChoiceEntry.ChoiceSelection
    ) {
        val sections = getFilterSections()
        val section = sections.getOrNull(choiceSelection.position.sectionIndex) ?: return
        val choice = section.choices.getOrNull(choiceSelection.position.choiceIndex) ?: return
        val sectionChoices = filterState.selections.getOrPut(section.name) { arrayListOf() }
        val existingIndex = sectionChoices.indexOfFirstOrNull(CategoryMatchPredicate(choice))
        if (existingIndex != null) sectionChoices.removeAt(existingIndex)
        else sectionChoices.add(choice)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers PendingCloseRunnable until after the current main-thread work, rather
        // than running it during resume.
        mainHandler.post(PendingCloseRunnable(this))
    }

    /**
     * Builds the pager before subscribing so render finds an adapter. Progress and TBA views are
     * synced once here from the current state, because render does not update them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPager()
        pageSubscription?.unsubscribe()
        pageSubscription = getHostInterface(this)
            ?.subscribe { event, state -> render(event, state) }
        updateProgressIndicator()
        updateTbaView()
        // Debounces query text by 350 ms and delivers on the main thread. Typing "rock" quickly
        // yields one setSearchQuery("rock") 350 ms after the last key, not four rebuilds.
        searchDisposable = jl.g_2(searchSubject)
            .debounce(
                350L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rawQuery -> setSearchQuery(rawQuery) }
    }

    /**
     * Prefers the lineup-specific message and falls back to the general one when it is missing or
     * empty. The chosen text goes through setHtmlText.
     */
    fun updateTbaView() {
        if (hasOnlyTba()) {
            val tba = getContext()?.getStringResource("tba_message")?: ""
            val tbaLineup = getContext()?.getStringResource("tba_message_lineup")?: ""
            val message = if (tbaLineup.isNotEmpty()) tbaLineup else tba
            tbaView.makeVisible()
            setHtmlText(tbaMessageTextView, message)
        } else {
            tbaView.makeGone()
        }
    }

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        // Only gaining focus acts here; isBackHandled puts the filter item back to show-if-room.
        if (hasFocus) {
            filterMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    /**
     * Handles back in order: first the search view, where it also restores the filter item, then
     * any child back stack entry such as artist detail. Returns false when neither applies,
     * leaving back to the host.
     */
    override fun isBackHandled(): Boolean {
        val sv = searchView
        if (sv != null && !sv.n2) {
            sv.e()
            filterMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            return true
        }
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Shows the artist detail title with a back button while detail exists, otherwise the lineup
     * title. Named string resources win over bundled strings. The menu is invalidated at the end
     * so onPrepareOptionsMenu re-evaluates item visibility.
     */
    override fun initToolbar(toolbar: Toolbar, actionBar: j.a_2, inflater: LayoutInflater) {
        val ctx = inflater.context
        actionBar.u(null)
        // isAdded is checked first because the child fragment manager throws when the fragment is
        // not attached.
        if (isAdded && childFragmentManager.findFragmentByTag("artist_detail") != null) {
            val artistTitle = ctx.getStringResource("artist_detail_title") ?: ctx.getString(R.string.artist_detail_title)
            actionBar.setTitleText(artistTitle)
            actionBar.setupBackButton(toolbar)
        } else {
            val title = ctx.getStringResource("lineup_title") ?: ctx.getString(R.string.lineup_title)
            actionBar.setTitleText(title)
            actionBar.q(false)
        }
        activity?.invalidateOptionsMenu()
    }

    override fun getSearchQuery(): String = searchQuery

    override fun reset() {}

    /**
     * Resolves an incoming link. Without a context it is parked in pendingUrlLink. A lineup link
     * closes artist detail, moves to the matching day page, and scrolls to the artist's first row
     * or to the named section's row. An artist link opens detail when that artist exists in the
     * lineup; other targets are ignored.
     */
    override fun setStateListener(urlLink: UrlLink) {
        val ctx = context
        if (ctx == null) {
            pendingUrlLink = urlLink
            return
        }
        val linkTarget = urlLink.resolve(ctx)
        if (linkTarget is LinkTarget.InternalLink &&
            linkTarget.destination is Destination.Lineup
        ) {
            removeArtistDetail()
            val lineupDestination = linkTarget.destination as Destination.Lineup
            val dayKey = lineupDestination.dayKey
            // Null means no page matches the day key, and nothing further happens.
            val dayIndex = getLineupItems().indexOfFirstOrNull(LineupFilterPredicate(dayKey))
            if (dayIndex != null) {
                pager.setCurrentItem(dayIndex, true)
                // Use the adapter's cached page if there is one, otherwise look it up in the child fragment manager
                val fragment: LineupOfDayFragment? = pagerAdapter?.getCachedFragment(dayIndex)
                    ?: f0_2.d(childFragmentManager, "LINEUP_INDEX", dayIndex) as? LineupOfDayFragment
                if (fragment != null) {
                    val adapter: LineupAdapter? = fragment.recyclerView.getAdapter() as? LineupAdapter
                    if (adapter != null) {
                        val artistId = lineupDestination.artistId
                        val sectionName = lineupDestination.sectionName
                        // An artist id takes precedence over a section name when both are set.
                        if (artistId != null) {
                            adapter.positionsOfArtist(artistId).firstOrNull()
                                ?.let { pos -> fragment.recyclerView.smoothScrollToPosition(pos) }
                        } else if (sectionName != null) {
                            val headerIndex = adapter.headers.indexOfFirstOrNull(
                                HeaderTextPredicate(
                                    sectionName
                                )
                            )
                            // The header's index is looked up among the rows: a header at index 2
                            // scrolls to the first row accepted by ContainsIndexPredicate(2).
                            val rowIndex = headerIndex?.let { h ->
                                adapter.rows.indexOfFirstOrNull(ContainsIndexPredicate(h))
                            }
                            rowIndex?.let { r -> fragment.recyclerView.smoothScrollToPosition(r) }
                        }
                    }
                }
            }
        } else if (linkTarget is LinkTarget.InternalLink && linkTarget.destination is Destination.Artist) {
            removeArtistDetail()
            val artistId = (linkTarget.destination as Destination.Artist).artistId
            val lineup = getHostInterface(this)
                ?.state?.lineup
            val artist = lineup?.findArtist(artistId )
            // An unknown artist id does nothing beyond the detail removal above.
            if (artist != null) {
                val fragment = ArtistDetailFragment()
                // No day is passed here, unlike openArtistDetail.
                fragment.bindArtist(artist, null)
                onTagSelected(
                    fragment,
                    "artist_detail"
                )
            }
        }
    }

    /**
     * Records whether the search text field had focus, then clears focus, before adding the child
     * fragment. onCreateOptionsMenu uses the record to restore expanded search on rebuild.
     */
    override fun onTagSelected(
        fragment: Fragment,
        tag: String
    ) {
        searchFocused = searchView
            ?.findViewById<View>(R.id.search_src_text)?.let { it is SearchView.SearchAutoComplete && it.isFocused } == true
        searchView?.clearFocus()
        addChildFragment(R.id.lineup_frame, fragment, tag)
    }

    /**
     * Links tapped in HTML text are dispatched to the store with the system open mode.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        (getHostInterface(this))?.dispatch(AppAction.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    /**
     * Returns true as handled; filtering waits for the debounced stream instead of running per
     * keystroke.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchSubject.c(newText ?: "")
        return true
    }

    /**
     * Submitting clears focus, but the query still waits out the debounce.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchSubject.c(query ?: "")
        searchView?.clearFocus()
        return true
    }

    /**
     * Clears the query at once, bypassing the debounce. Returning false lets the SearchView run
     * its default close behaviour.
     */
    override fun onClose(): Boolean  {
        setSearchQuery("")
        (getContext() as? MainActivity)?.refreshToolbar(null)
        return false
    }

    /**
     * Asks the activity to refresh the toolbar whenever a child entry is pushed or popped.
     */
    override fun onBackStackChanged() {
        (getContext() as? MainActivity)?.refreshToolbar(null)
    }

    /**
     * Passes the day's festival date id, or null when there is no day or no date.
     */
    override fun openArtistDetail(
        artist: LineupItem,
        day: Lineup?
    ) {
        val festivalDate = day?.getFestivalDate()?.id
        val detail = ArtistDetailFragment().apply {
            bindArtist(
                artist,
                festivalDate
            )
        }
        onTagSelected(
            detail,
            "artist_detail"
        )
    }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    override fun getHtmlRenderer(): HtmlTextRenderer? = sectionController
    override fun getThemeColors(viewContext: Context): ArtistItemView? = AppConstants.defaultTheme.getThemeColors(viewContext)
    override fun getAccentColors(viewContext: Context): ArtistItemView? = AppConstants.defaultTheme.getAccentColors(viewContext)
    /**
     * Re-evaluates the TBA placeholder once images have loaded.
     */
    override fun onImagesLoaded() {
        updateTbaView()
    }

    /**
     * Deactivation drops the adapter reference, so refreshPager's comparison is skipped and a new
     * adapter gets built. A reload posts DelayedFragmentTask to the main thread. Other events are
     * ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Deactivated -> {
                pagerAdapter = null
            }
            is AppEvent.Reloaded -> {
                Handler(Looper.getMainLooper()).post(DelayedFragmentTask(this, 0))
            }
            is AppEvent.NavigationMenuChanged -> {
                // Re-selecting Lineup with no payload acts in three steps: pop an open child
                // entry; else scroll a non-empty page that is not at the top back to row 0; else
                // advance a page, wrapping. With 4 pages on page 3, (3 + 1) % 4 = 0 returns to the
                // first.
                if (event.previousMenu == event.selectedMenu && event.selectedMenu == MenuType.Lineup && event.payload == null) {
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        val fragment = pagerAdapter?.getCachedFragment(pager.currentItem)
                        if (fragment != null && fragment.times.isNotEmpty() && fragment.viewManager.findFirstVisibleItemPosition() != 0) {
                            fragment.recyclerView.smoothScrollToPosition(0)
                        } else {
                            val pageCount = getLineupItems().size
                            if (pageCount > 0) {
                                pager.setCurrentItem((pager.currentItem + 1) % pageCount, true)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Empty when any step from host to lineup is missing. Its order defines page order for the
     * adapter, the tabs and link lookup.
     */
    fun getLineupItems(): ArrayList<Lineup> = getHostInterface(this)?.state?.lineup?.lineups ?: arrayListOf()
}
