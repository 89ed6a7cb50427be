/*
 * Shows the festival lineup as a pager of day tabs, with a search box and a filter badge in the
 * action bar, and stacks an artist detail over the pager as a child fragment. Lineup data, filter
 * and sections are read from the store on each access, and render reacts to store events by
 * rebuilding the pager and handling re-taps of the lineup tab. Query text passes through a
 * debounced subject before search stores it and reloads every day page; fetchLineup narrows a day
 * by that query and the store's filter. Filter edits go to a working copy that reaches the store
 * only on apply. Links that cannot be resolved yet are kept and replayed from onResume or after
 * TimetableLoaded.
 */
package com.solbevia.fespli.lineup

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
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.choice.ChoiceDialogFragment
import com.solbevia.fespli.choice.ChoiceDialogFragmentListener
import com.solbevia.fespli.choice.ChoiceState
import com.solbevia.fespli.choice.ChoiceViewItem
import com.solbevia.fespli.databinding.FragmentLineupBinding
import com.solbevia.fespli.extension.adjustMargin
import com.solbevia.fespli.extension.findFragmentByArgument
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.isFocusedTextView
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupFilterSection
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.RoundFrameLayout
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.TabItemView
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.search_view.updateColors

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Serves as the LineupListener for its day pages, the listener for its search view and choice
 * dialog, and the SimpleHtmlable owner of the TBA message.
 */
class LineupFragment : Fragment(), BottomNavigationableFragment,

        FragmentManager.OnBackStackChangedListener, SearchView.OnQueryTextListener,

        SearchView.OnCloseListener, SimpleHtmlable, View.OnFocusChangeListener,

        ChoiceDialogFragmentListener, LineupListener {

    companion object {

        /**
         * Tag used to add the artist detail; hasChildFragment and removeArtistDetailFragment find
         * the detail by this same tag.
         */
        private const val ARTIST_DETAIL_FRAGMENT_TAG = "artist_detail"

        /**
         * Bundle key read in onCreateView to restore the selected day.
         */
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"

    }

    /**
     * Assigned in onCreateView only when an activity is attached; prepareViewPager and
     * handleURLLink read it.
     */
    private lateinit var pager: ViewPager

    private lateinit var tbaView: FrameLayout

    private lateinit var tbaMessageTextView: TextView

    /**
     * Day index to open first; prepareViewPager applies it once and then sets it back to null.
     */
    private var currentPage: Int? = null

    /**
     * Saved when a child fragment is added, so that a rebuilt options menu keeps the search view
     * expanded and does not clear its focus.
     */
    var isSearchViewFocused: Boolean = false

    private var searchView: SearchView? = null

    /**
     * Kept so that search focus can move the filter item into the overflow and handleBack can put
     * it back.
     */
    private var filterMenu: MenuItem? = null

    /**
     * Link that could not be resolved yet; cleared before each replay so that handleURLLink can
     * store it again if it still fails.
     */
    private var pendingURLLink: URLLink? = null

    override var simpleHtml: SimpleHtml? = null

    private var disposable: Disposable? = null

    /**
     * Receives each query change; the chain built in onViewCreated turns it into calls to search.
     */
    private val queryPublisher: PublishSubject<String> = PublishSubject.create()

    private var subscription: Subscription? = null

    private var handler = Handler(Looper.getMainLooper())

    // MARK: - LineupListener

    override var searchQuery: String = ""

    /**
     * Working copy edited by the filter dialog; the store's filter stays unchanged until apply.
     */
    private var newFilter: LineupFilter = LineupFilter()

    /**
     * Read from the store on every access, falling back to an empty filter when the store or
     * lineup state is missing.
     */
    override val lineupFilter: LineupFilter
        get() = store?.state?.lineup?.filter ?: LineupFilter()

    private val lineups: ArrayList<Lineup>
        get() = store?.state?.lineup?.lineups ?: arrayListOf()

    private val lineupFilterSections: List<LineupFilterSection>
        get() = store?.state?.lineup?.filterSections ?: emptyList()

    private lateinit var adapter: LineupFragmentStatePagerAdapter

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View {
        // Picks the saved index if there is saved state (Bundle.getInt gives 0 when the key is
        // absent), else the first lineup whose date is open, else the first whose date is today,
        // else null. Example: dates d1 (closed, not today) and d2 (open) with lineups for d1 and
        // d2 give index 1.
        currentPage = savedInstanceState?.getInt(SELECTED_PAGE_INDEX_KEY) ?: run {
            val lineups = lineups
            val festivalDates = store?.state?.timetable?.sheets?.map { it.date } ?: emptyList()
            lineups.withIndex().find { lineup -> festivalDates.any { lineup.value.festivalDateId == it.id && it.isOpen } }?.index
                ?: lineups.withIndex().find { lineup -> festivalDates.any { lineup.value.festivalDateId == it.id && it.isToday } }?.index
        }
        val binding = DataBindingUtil.inflate<FragmentLineupBinding>(
                inflater,
                R.layout.fragment_lineup,
                container,
                false).apply {
            // Pending bindings run right away so the colours are applied before the view is
            // returned.
            colors = store?.state?.colors
            executePendingBindings()
        }

        val view = binding.root
        // Without an activity the bare view is returned and the lateinit views stay unassigned.
        if (activity == null) return view
        pager = view.findViewById(R.id.lineup_view_pager)
        // The pager must be assigned first, since prepareViewPager reads its current item.
        prepareViewPager(view)
        tbaView = view.findViewById(R.id.lineup_tba)
        tbaMessageTextView = view.findViewById(R.id.lineup_tba_message)
        // Each push or pop of the artist detail then refreshes the action bar through
        // onBackStackChanged.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        simpleHtml = SimpleHtml(view.context, this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so render is not registered twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        updateTbaView()

        // distinctUntilChanged drops a repeated query and debounce emits only after 350 ms without
        // a new one, so typing "a" then "ab" quickly yields one search for "ab". debounce emits on
        // RxJava's computation scheduler, hence the switch back to the main thread before search
        // touches the pages.
        disposable = queryPublisher
                .distinctUntilChanged()
                .debounce(350, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { search(it) }
    }

    /**
     * Uses the lineup-specific message when it is non-empty, else the general one, else an empty
     * string, and shows the overlay when there is no lineup state or it is empty.
     */
    fun updateTbaView() {
        var tbaMessage = context?.getStringByName("tba_message") ?: ""
        context?.getStringByName("tba_message_lineup")?.takeIf { it.isNotEmpty() }?.let { tbaMessage = it }
        setSimpleHtmlOrNullWithTextView(tbaMessageTextView, tbaMessage)
        val lineupState = store?.state?.lineup
        if (lineupState == null || lineupState.isEmpty) {
            tbaView.show()
        } else {
            tbaView.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Handle a link that arrived while the fragment had no context
        handler.post {
            pendingURLLink?.let {
                pendingURLLink = null
                handleURLLink(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscription, debounce chain and HTML helper are all released here; onViewCreated builds
        // the first two again.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * Title and back button follow whether an artist detail is shown; invalidating the menu runs
     * onPrepareOptionsMenu, which hides search and filter while the detail is up.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        val context = inflater.context
        actionBar.setHomeAsUpIndicator(null)
        if (isAdded && hasChildFragment()) {
            actionBar.showTitle(context.getStringByName("artist_detail_title") ?: context.getString(R.string.artist_detail_title))
            actionBar.showBackButton(toolbar)
        } else {
            actionBar.showTitle(context.getStringByName("lineup_title") ?: context.getString(R.string.lineup_title))
            actionBar.hideBackButton()
        }
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        inflater.inflate(R.menu.actions, menu)
        // Restores the current query; the view stays collapsed only when the query is empty and it
        // was not focused before.
        searchView = (menu.findItem(R.id.menu_search).actionView as? SearchView)?.apply {
            updateColors()
            this.queryHint = this@LineupFragment.context?.getStringByName("lineup_search_hint")
            this.setQuery(searchQuery, false)
            this.isIconified = searchQuery.isEmpty() && !this@LineupFragment.isSearchViewFocused
            val editText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            // Hint colour is the navigation bar title colour at alpha 191 (255 × 0.75 = 191.25,
            // truncated).
            val hintTextColor = ColorUtils.setAlphaComponent(
                    context.getColorByName("navigationBarTitle")
                            ?: context.getColorWithCompat(R.color.navigationBarTitle),
                    255.times(.75).toInt())
            editText?.setHintTextColor(hintTextColor)
            if (!this@LineupFragment.isSearchViewFocused) {
                this.clearFocus()
            }
            this.setOnQueryTextListener(this@LineupFragment)
            this.setOnCloseListener(this@LineupFragment)
            this.setOnQueryTextFocusChangeListener(this@LineupFragment)
        }
        searchView?.adjustMargin()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every item, including the filter icon, gets the navigation bar tint.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_search).also {
            it.isVisible = !hasChildFragment()
        }
        val lineupFilter = lineupFilter
        // The filter item shows only with no detail open and at least one filter section, and uses
        // a custom layout that carries the count badge.
        filterMenu = menu.findItem(R.id.menu_filter)?.apply {
            isVisible = !hasChildFragment() && lineupFilterSections.isNotEmpty()
            setActionView(R.layout.filter_icon)
        }
        val actionView = filterMenu?.actionView ?: return
        val filterIconCountContainer = actionView.findViewById<RoundFrameLayout>(R.id.filter_icon_count_container)
        val filterIconCountText = actionView.findViewById<TextView>(R.id.filter_icon_count_text)
        val badgeTitle = lineupFilter.badgeTitle
        filterIconCountText.setTextOrNull(badgeTitle)
        // INVISIBLE rather than gone keeps the badge's space, so the icon does not shift when the
        // count appears.
        if (badgeTitle != null) {
            filterIconCountContainer.show()
        } else {
            filterIconCountContainer.visibility = View.INVISIBLE
        }
        actionView.setOnClickListener {
            // A deep copy lets the dialog edit freely; closing without apply leaves the store's
            // filter as it was.
            newFilter = lineupFilter.deepCopy()
            presentFilter()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                (item.actionView as? SearchView)?.apply {
                    this.queryHint = this@LineupFragment.context?.getStringByName("lineup_search_hint")
                    this.setOnQueryTextListener(this@LineupFragment)
                    this.setOnCloseListener(this@LineupFragment)
                }
                return true
            }
        }
        return false
    }

    /**
     * Opens a multiple-choice dialog over newFilter in the child fragment manager; the
     * ChoiceDialogFragmentListener methods below read and toggle newFilter by section and item
     * index.
     */
    private fun presentFilter() {
        val sections = lineupFilterSections
        ChoiceDialogFragment()
                .prepare(ChoiceDialogFragment.Mode.MULTIPLE,
                        newFilter,
                        getStringByName("filter"),
                        LineupFilterSection.choiceItems(sections, requireContext()))
                .show(childFragmentManager, null)
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        // Focus state is read before clearing it, so the menu rebuilt for the detail can later
        // restore the search field.
        isSearchViewFocused = searchView?.isFocusedTextView ?: false
        searchView?.clearFocus()
        this.addChildFragment(R.id.lineup_frame, fragment, tag)
    }

    private fun hasChildFragment(): Boolean {
        return childFragmentManager.findFragmentByTag(ARTIST_DETAIL_FRAGMENT_TAG) != null
    }

    /**
     * Uses the adapter's fragment for the position, else searches the child fragments for one
     * whose LINEUP_INDEX argument equals it.
     */
    private fun findFragmentAt(position: Int): LineupOfDayFragment? {
        return (adapter.fragmentAt(position)
                ?: childFragmentManager.findFragmentByArgument("LINEUP_INDEX", position)
                ) as? LineupOfDayFragment
    }

    override fun handleURLLink(urlLink: URLLink) {
        // With no context or no lineup yet (an empty timetable still gives the favorites' lineup, with no
        // artist) the link cannot be resolved; it is kept and replayed from onResume or TimetableLoaded.
        val context = context?.takeIf { store?.state?.lineup?.master?.items?.isNotEmpty() == true } ?: run {
            // Opened later from onResume
            pendingURLLink = urlLink
            return
        }
        // Only internal-app links are handled; any other value ends here.
        val value = urlLink.value(context)
        if (value !is URLLinkValue.InternalApp) return
        val dayIndex: Int

        val link = value.link
        when (link) {
            is InternalAppLink.Lineup -> {
                // The lineups can load before the pager is rebuilt with them: the day waits for the rebuild.
                if (pager.adapter?.count != lineups.size) {
                    pendingURLLink = urlLink
                    return
                }
                removeArtistDetailFragment()
                // A festival date missing from the lineups falls back to the first day.
                dayIndex = lineups.findIndex { it.festivalDateId == link.festivalDateId } ?: 0
                pager.setCurrentItem(dayIndex, true)
                // The day is selected first so that the scroll goes to the page now shown.
                findFragmentAt(dayIndex)?.scrollTo(link.section, link.artistId)
            }
            is InternalAppLink.Artist -> {
                removeArtistDetailFragment()
                // Stops when the artist is not in the lineup; otherwise the detail opens with
                // festival date 0.
                val item = store?.state?.lineup?.findLineupItem(link.id) ?: return
                pushArtistDetail(item, 0)
            }
            else -> {
            }
        }
    }

    private fun removeArtistDetailFragment() {
        childFragmentManager.findFragmentByTag(ARTIST_DETAIL_FRAGMENT_TAG)?.let {
            // commit is asynchronous, so the detail may still be attached when the next lines run.
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    private fun currentLineupOfDayFrament(): LineupOfDayFragment? {
        return adapter.fragmentAt(pager.currentItem)
    }

    /**
     * Store callback registered in onViewCreated; only the two events below cause any work.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TimetableLoaded -> {
                // With no view the event is ignored; a pending link then waits for onResume.
                val view = view ?: return
                // The rebuild is posted to the main looper, so pager, overlay and link replay run
                // on the main thread in that order.
                Handler(Looper.getMainLooper()).post {
                    prepareViewPager(view)
                    updateTbaView()
                    pendingURLLink?.let {
                        pendingURLLink = null
                        handleURLLink(it)
                    }
                }
            }
            is AppEvent.NavigationMenuChanged -> {
                // Tapping the lineup tab again while it is already selected pops the detail if one
                // is shown, otherwise it scrolls the current day to the top. A link opening the shown tab is no re-tap.
                if (event.currentMenu == event.menu && event.menu == NavigationMenu.Lineup && event.urlLink == null) {
                    // A detail on the back stack is popped first; only with none does the day
                    // scroll to the top.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        childFragmentManager.popBackStack()
                    } else {
                        currentLineupOfDayFrament()?.scrollToTop()
                    }
                }
            }
            else -> {
            }
        }
    }

    fun pushArtistDetail(lineupItem: LineupItem, festivalDateId: Int) {
        // Built through the kit's factory and added under the detail tag, which hasChildFragment
        // then finds.
        val f = FESPLIKit.fragmentFactory.artistDetailFragment().prepareFromLineup(lineupItem, festivalDateId)
        addChildFragment(f, ARTIST_DETAIL_FRAGMENT_TAG)
    }

    /**
     * Builds a new adapter on each call; the offscreen limit equal to the day count keeps every
     * day's page alive (ViewPager raises values below 1 to 1).
     */
    private fun prepareViewPager(v: View) {
        context?.also { context ->
            val lineups = lineups
            // Read before the adapter is replaced, since a new adapter starts on the first page.
            val shown = pager.currentItem
            adapter = LineupFragmentStatePagerAdapter(childFragmentManager, lineups, true)
            pager.offscreenPageLimit = lineups.size
            pager.adapter = adapter

            // The initial page is applied once and then cleared; a later rebuild keeps the day
            // shown (a new adapter starts on the first).
            pager.currentItem = currentPage ?: shown
            currentPage = null

            val tabLayout = v.findViewById<TabLayout>(R.id.lineup_tab_layout)
            tabLayout.setupWithViewPager(pager)

            tabLayout.tabMode = TabLayout.MODE_AUTO
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            // prevent crash in this equal division
            if (tabLayout.tabCount == 0) return

            // Each tab gets at least an equal share of the screen; e.g. a 1080 px screen with 3
            // tabs gives 360 px.
            val equalDivisionLayoutWidth = context.screenWidth() / tabLayout.tabCount

            for (i in 0 until tabLayout.tabCount) {
                // The adapter was built from the same list, so the tab count matches the lineups
                // size.
                val lineup = lineups[i]
                val tab = tabLayout.getTabAt(i)
                val tabItemView = TabItemView(context)

                // Width is the title measured at size 17 plus 24 dp, plus the subtitle at size 9
                // when the view needs it; a measured 300 px gives 360 px, a measured 420 px stays
                // 420 px and the tabs become wider than the screen.
                var measuredTabWidth = context.measureText(lineup.title, 17f).toInt() + context.dpToPx(24f).toInt()
                if (tabItemView.needsSubtileWidth()) {
                    measuredTabWidth += context.measureText(lineup.subtitle ?: "", 9f).toInt()
                }

                val selectedTabWidth = max(equalDivisionLayoutWidth, measuredTabWidth)

                tabItemView.layoutParams = ViewGroup.LayoutParams(selectedTabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                tabLayout.tabTextColors?.let { tabItemView.setTextColors(it) }
                tabItemView.update(lineup.title, lineup.subtitle ?: "")

                tab?.customView = tabItemView
            }
        }
    }

    /**
     * Submit goes through the same debounce as typing; clearing focus closes the keyboard.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        queryPublisher.onNext(query ?: "")
        searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        queryPublisher.onNext(newText ?: "")
        return true
    }

    /**
     * Clears the search at once, bypassing the debounce; returning false lets the SearchView carry
     * out its own close.
     */
    override fun onClose(): Boolean {
        search("")
        val context = context
        if (context is MainActivity) {
            context.updateActionBar()
        }
        return false
    }

    /**
     * Stores the query, then asks each day page the adapter holds to reload.
     */
    private fun search(query: String) {
        searchQuery = query
        for (i in 0 until adapter.count) {
            adapter.fragmentAt(i)?.reloadData()
        }
    }

    /**
     * called when childFragmentManager backstack changed
     * update action bar if MainActivity
     * another work will be done in Fragment#updateActionBar and Fragment#handleBack
     */
    override fun onBackStackChanged() {
        val context = context
        if (context is MainActivity) {
            context.updateActionBar()
        }
    }

    // MARK: - SimpleHtmlable

    override fun imageDownloaded() {
        // Rebuilds the message once an image has downloaded.
        updateTbaView()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Taps in the message are dispatched as links opened by the system opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    // MARK: - OnFocusChangeListener

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus moves the filter into the overflow; handleBack moves it back.
            filterMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    // MARK: - ChoiceDialogFragmentListener

    override fun onChoiceClick(fragment: ChoiceDialogFragment, item: ChoiceViewItem.Item) {
        // The item's index path picks the section and choice; an index out of range is ignored.
        val section = lineupFilterSections.getOrNull(item.indexPath.section) ?: return
        val choice = section.choices.getOrNull(item.indexPath.item) ?: return
        newFilter.toggle(choice, section)
    }

    override fun onClearButtonClick(fragment: ChoiceDialogFragment) {
        // Resets only the working copy; the store keeps its filter until apply.
        newFilter = LineupFilter()
    }

    override fun onApplyButtonClick(fragment: ChoiceDialogFragment) {
        // Dispatches newFilter to the store.
        store?.dispatch(AppAction.ApplyLineupFilter(newFilter))
    }

    override fun choiceState(fragment: ChoiceDialogFragment, item: ChoiceViewItem.Item): ChoiceState {
        val section = lineupFilterSections.getOrNull(item.indexPath.section) ?: return ChoiceState.UNSELECTED
        val choice = section.choices.getOrNull(item.indexPath.item) ?: return ChoiceState.UNSELECTED
        // A choice in newFilter shows as HIGHLIGHTED, anything else or an index out of range as
        // UNSELECTED.
        return if (newFilter.contains(choice, section.name)) ChoiceState.HIGHLIGHTED else ChoiceState.UNSELECTED
    }

    // MARK: - Fragment#handleBack

    override fun handleBack(): Boolean {
        // Back first collapses an open search, then pops the detail; false lets the caller handle
        // back.
        if (searchView != null && !searchView!!.isIconified) {
            // SearchView must be closed programmatically
            searchView!!.onActionViewCollapsed()
            filterMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            return true
        } else if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    // MARK: - LineupListener

    override fun fetchLineup(index: Int): Lineup {
        // An index out of range gets an empty lineup, which still goes through search and filter.
        val lineup = lineups.getOrNull(index) ?: Lineup(0, "", "", arrayListOf())
        return lineup.searched(searchQuery, lineupFilter, requireContext())
    }

    override fun onClickLineupItem(lineupItem: LineupItem, lineup: Lineup?) {
        // Without a lineup the detail is opened with festival date 0.
        pushArtistDetail(lineupItem, lineup?.festivalDateId ?: 0)
    }

    override fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell {
        return FESPLIKit.viewFactory.lineupRecyclerViewListCell(context)
    }

    override fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell {
        return FESPLIKit.viewFactory.lineupRecyclerViewGridCell(context)
    }

}
