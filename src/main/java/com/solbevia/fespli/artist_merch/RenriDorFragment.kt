/*
 * Shows merch as a tabbed pager of lineups. Each tab is a store lineup cut down to the items whose
 * artist belongs to some merch category, and tapping an item stacks a MerchesFragment for that
 * artist in a child container. The store drives the fragment through render, which rebuilds the
 * pager after timetable or merch loads and either pops the child stack or scrolls to the top on
 * navigation menu changes. Search text passes from the SearchView through a debounced subject into
 * search, which reloads the page fragments; those pages read their data back through fetchLineup,
 * filtered by searchQuery and lineupFilter.
 */
package com.solbevia.fespli.artist_merch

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
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import app.binding3.FragmentRenriDorBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.adjustMargin
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.findFragmentByArgument
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.isFocusedTextView
import com.solbevia.fespli.extension.measureText
import com.solbevia.fespli.extension.screenWidth
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.lineup.LineupFragmentStatePagerAdapter
import com.solbevia.fespli.lineup.LineupListener
import com.solbevia.fespli.lineup.LineupOfDayFragment
import com.solbevia.fespli.merch.MerchesFragment
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.LineupSection
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.TabItemView
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewMerchGridCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewMerchListCell
import com.solbevia.fespli.view.search_view.updateColors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.solbevia.fespli.extension.toArrayList

/**
 * Acts as every listener it registers (search, close, focus, back stack, image, URL and lineup
 * callbacks), so the wiring below always passes this.
 */
class RenriDorFragment: Fragment(), OverlayFragment, FragmentManager.OnBackStackChangedListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener, SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener, View.OnFocusChangeListener, LineupListener {

    companion object {
        /**
         * Bundle key read in onCreateView to pick the selected tab after a state restore.
         */
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }

    /**
     * Replaced on every prepareViewPager call; it is set only once onCreateView has passed the
     * activity check.
     */
    private lateinit var adapter: LineupFragmentStatePagerAdapter
    private lateinit var pager: ViewPager
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    private var searchView: SearchView? = null
    /**
     * Receives every raw query change; the chain built in onViewCreated drops repeats and waits
     * 350 ms of quiet before calling search.
     */
    private val queryPublisher = PublishSubject.create<String>()
    override var searchQuery: String = ""
    override var lineupFilter: LineupFilter = LineupFilter()
    /**
     * Captured when a child fragment is added, so the next onCreateOptionsMenu can keep the search
     * view expanded and focused.
     */
    var isSearchViewFocused: Boolean = false
    private var filterMenu: MenuItem? = null
    private var disposable: Disposable? = null
    /**
     * Pending tab index; the first prepareViewPager applies it once and then clears it, so later
     * rebuilds do not jump back to it.
     */
    private var currentPage: Int? = null

    private var subscription: Subscription? = null
    private var simpleHtml: SimpleHtml? = null

    /**
     * Tab data indexed by pager position; fetchLineup and the tab loop in prepareViewPager read it
     * by index.
     */
    private var lineups = ArrayList<Lineup>()

    /**
     * For each store lineup, keeps only items whose artistId appears in some category's artistIds,
     * copying the first such category's tags onto the item. Example: artistId 7 with categories A
     * (3, 7) and B (7) keeps A's tags. Sections left empty are dropped, and a lineup left without
     * sections is dropped unless it is the all or favorite lineup.
     */
    fun merchLineups(): ArrayList<Lineup> {
        val categories = store?.state?.merch?.categories.orEmpty()
        val storeLineups = store?.state?.lineup?.lineups.orEmpty()

        val lineups = ArrayList<Lineup>()
        // The map yields null for dropped lineups (takeIf fails), and the forEach below adds only
        // the non-null ones.
        storeLineups.map { lineup ->
            val sections = ArrayList<LineupSection>()
            lineup.sections.forEach { section ->
                val lineupItems = ArrayList<LineupItem>()
                section.items.forEach { item ->
                    categories.firstOrNull { category ->
                        category.artistIds.any { it == item.artistId }
                    }?.let { category ->
                        lineupItems.add(item.copy(tags = category.tags))
                    }
                }
                section.copy(items = lineupItems).takeIf { it.items.any() }?.let {
                    sections.add(it)
                }
            }
            lineup.copy(sections = sections).takeIf {
                !(it.sections.isEmpty() && it.isAll().not() && it.isFavorite().not())
            }
        }.forEach { lineup ->
            lineup?.let { lineups.add(it) }
        }
        // With at most one ordinary lineup left, the all lineup is removed but favorite stays:
        // [all, favorite, day1] becomes [favorite, day1], while [all, day1, day2] is returned
        // whole.
        val lineupsWithoutAllAndFavorite = lineups.filter { it.isAll().not() && it.isFavorite().not() }
        return if (lineupsWithoutAllAndFavorite.size <= 1) {
            lineups.filter { it.isAll().not() }
        } else {
            lineups
        }.toArrayList()
    }

    /**
     * Returns every category listing the item's artist, in store order; the list is empty when
     * none match or the store is null.
     */
    fun merchCategories(lineupItem: LineupItem): List<MerchCategory> {
        val categories = store?.state?.merch?.categories.orEmpty()

        return categories.filter {
            it.artistIds.any { it == lineupItem.artistId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The tab lineups are rebuilt from the store on a fresh start and after a state restore.
        // After a state restore, the saved page index is read back.
        if (savedInstanceState == null) {
            this.lineups = merchLineups()

            // Start on the first page of an open festival day, otherwise on today's page
            val festivalDates = store?.state?.timetable?.sheets?.map { it.date }.orEmpty()
            // Each search pairs lineups with their indexes; if neither finds a match, currentPage
            // stays null and the pager keeps its default first item.
            currentPage = this.lineups.mapIndexed { index, lineup ->
                index to lineup
            }.firstOrNull { (_, lineup) ->
                festivalDates.any { it.id == lineup.festivalDateId && it.isOpen }
            }?.first ?: this.lineups.mapIndexed { index, lineup ->
                index to lineup
            }.firstOrNull { (_, lineup) ->
                festivalDates.any { it.id == lineup.festivalDateId && it.isToday }
            }?.first
        } else {
            this.lineups = merchLineups()
            // Bundle.getInt yields 0 when the key is missing, so a restore without a saved index
            // lands on the first tab.
            currentPage = savedInstanceState.getInt(SELECTED_PAGE_INDEX_KEY)
        }

        // executePendingBindings applies the store colors at once instead of on the next frame.
        val binding = DataBindingUtil.inflate<FragmentRenriDorBinding>(inflater, R.layout.fragment_artist_merch, container, false)
        binding.setColors(store?.state?.colors)
        binding.executePendingBindings()
        val view = binding.root

        // Without an activity, the bare view is returned with no pager, tabs, listeners or
        // SimpleHtml set up.
        activity ?: return view

        pager = view.findViewById<ViewPager>(R.id.artist_merch_view_pager)
        prepareViewPager(view)
        tbaView = view.findViewById(R.id.artist_merch_tba)
        tbaMessageTextView = view.findViewById(R.id.artist_merch_tba_message)
        // Back-stack changes refresh the action bar title as merch detail fragments are pushed or
        // popped.
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)

        // SimpleHtml reports finished image downloads to imageDownloaded, which re-renders the
        // message text.
        simpleHtml = SimpleHtml(view.context, this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so render is never registered twice for the same
        // fragment.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        updateTbaView()
        disposable = queryPublisher
            .distinctUntilChanged()
            .debounce(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                search(it)
            }
    }

    /**
     * Prefers the merch-specific message string and falls back to the general one when that is
     * empty. The view is hidden only when the store says the lineup is not empty; a null store or
     * state also shows it.
     */
    fun updateTbaView() {
        val tbaMessage = context?.getStringByName("tba_message").orEmpty()
        val tbaMessageRenriDor = context?.getStringByName("tba_message_artist_merch").orEmpty()

        tbaMessageTextView.text = simpleHtml?.toText(if (tbaMessageRenriDor.isNotEmpty()) {
            tbaMessageRenriDor
        } else {
            tbaMessage
        })

        if (store?.state?.lineup?.isEmpty == false) {
            tbaView.hide()
        } else {
            tbaView.show()
        }
    }

    /**
     * Releases the store subscription, the query chain and SimpleHtml, and nulls them so the next
     * view creation builds fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * The title comes from a MerchesFragment in the child container, or else from the
     * artist_merch_title string. Invalidating the options menu makes onPrepareOptionsMenu run
     * again, which re-evaluates whether search is visible.
     */
    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        val context = inflater.context
        actionBar.setHomeAsUpIndicator(null)
        actionBar.showBackButton(toolbar)

        val fragment = childFragmentManager.findFragmentById(R.id.artist_merch_container) as? MerchesFragment
        if (fragment != null) {
            actionBar.showTitle(fragment.actionBarTitle())
        } else {
            actionBar.showTitle(context.getStringByName("artist_merch_title").orEmpty())
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * Rebuilds the search view from saved state: it restores the query text and stays iconified
     * only when there is no query and it was not focused. The hint uses the title color at alpha
     * (255 * 0.75).toInt() = 191.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        inflater.inflate(R.menu.actions, menu)

        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as? SearchView
        searchView?.updateColors()
        searchView?.queryHint = context?.getStringByName("lineup_search_hint")
        searchView?.setQuery(searchQuery, false)
        searchView?.isIconified = searchQuery.isEmpty() && !isSearchViewFocused
        val searchTextView = searchView?.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        val searchForegroundColor = context.getColorByName("navigationBarTitle") ?: context.getColorWithCompat(R.color.navigationBarTitle)
        searchTextView?.setHintTextColor(ColorUtils.setAlphaComponent(searchForegroundColor, (255 * 0.75).toInt()))
        if (!isSearchViewFocused) {
            searchView?.clearFocus()
        }
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView?.adjustMargin()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach { index ->
            menu.getItem(index).setTintColor(requireContext(), "navigationBarTint")
        }

        // Search is hidden while any child fragment is on the back stack.
        menu.findItem(R.id.menu_search).isVisible = hasChildFragment().not()
    }

    /**
     * Tapping search re-attaches the hint and listeners to the action view and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_search -> {
                (item.actionView as? SearchView)?.run {
                    queryHint = this@RenriDorFragment.context?.getStringByName("lineup_search_hint")
                    setOnQueryTextListener(this@RenriDorFragment)
                    setOnCloseListener(this@RenriDorFragment)
                }
                return true
            }
        }
        return false
    }

    /**
     * Focus is recorded before it is cleared, so the menu rebuild triggered by the back-stack
     * change can restore it.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        isSearchViewFocused = searchView?.isFocusedTextView == true
        searchView?.clearFocus()
        addChildFragment(R.id.artist_merch_container, fragment, tag)
    }

    private fun hasChildFragment(): Boolean {
        return childFragmentManager.backStackEntryCount > 0
    }

    private fun findFragmentAt(position: Int): LineupOfDayFragment ?{
        adapter.fragmentAt(position)?.let {
            return it
        }
        return childFragmentManager.findFragmentByArgument("LINEUP_INDEX", position) as? LineupOfDayFragment
    }

    /**
     * May return null when the adapter holds no fragment for the current position.
     */
    private fun currentLineupOfDayFrament(): LineupOfDayFragment? {
        return adapter.fragmentAt(pager.currentItem)
    }

    private fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.TimetableLoaded, is AppEvent.MerchLoaded -> {
                val view = view ?: return
                // Rebuilding the pager is posted to the main looper rather than run inside the
                // store callback; the tabs are built again from the lineups and categories loaded.
                Handler(Looper.getMainLooper()).post {
                    lineups = merchLineups()
                    prepareViewPager(view)
                    updateTbaView()
                }
            }
            is AppEvent.NavigationMenuChanged -> {
                // Pops only one child level per event; with no children, the visible page scrolls
                // to the top instead.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    currentLineupOfDayFrament()?.scrollToTop()
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a new adapter each time. offscreenPageLimit equal to the lineup count keeps every
     * page alive instead of only the neighbours.
     */
    private fun prepareViewPager(v: View) {
        val context = context ?: return
        adapter = LineupFragmentStatePagerAdapter(childFragmentManager, lineups, needsRecommend = false)
        pager.offscreenPageLimit = lineups.size
        pager.setAdapter(adapter)
        currentPage?.let {
            pager.currentItem = it
            currentPage = null
        }

        val tabLayout = v.findViewById<TabLayout>(R.id.artist_merch_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.setTabMode(TabLayout.MODE_AUTO)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)

        // With no tabs there is nothing to size, so the custom tab views are skipped.
        if (tabLayout.tabCount == 0) {
            return
        }

        val screenWidth = context.screenWidth()
        // Each tab is at least an equal share of the screen. Example: 1080 px and 3 tabs give 360;
        // a 200 px title plus 72 px padding (24 dp at density 3) is 272, so the tab stays 360,
        // while wider text widens it.
        val minTabWidth = (screenWidth.toFloat() / tabLayout.tabCount).toInt()
        (0 until tabLayout.tabCount).map { index ->
            lineups[index] to tabLayout.getTabAt(index)
        }.forEach { (lineup, tab) ->
            val tabItemView = TabItemView(context)
            val titleWidth = context.measureText(lineup.title, sp = 17f).toInt()
            val paddings = context.dpToPx(24f).toInt()
            // The subtitle width counts toward the tab width only when TabItemView reports that it
            // needs it.
            val subtitleWidth = if (tabItemView.needsSubtileWidth()) {
                context.measureText(lineup.subtitle.orEmpty(), sp = 9f).toInt()
            } else {
                0
            }
            val itemWidth = maxOf(minTabWidth, titleWidth + paddings + subtitleWidth)
            tabItemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            tabItemView.setTextColors(tabLayout.tabTextColors!!)
            tabItemView.update(lineup.title, lineup.subtitle.orEmpty())
            tab?.customView = tabItemView
        }
    }

    /**
     * Submitting goes through the same debounced subject as typing, then drops focus from the
     * search view.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        queryPublisher.onNext(query.orEmpty())
        searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        queryPublisher.onNext(newText.orEmpty())
        return true
    }

    /**
     * Clears the search at once, bypassing the debounce. Returning false lets SearchView carry out
     * its default close behavior.
     */
    override fun onClose(): Boolean {
        search("")
        (context as? MainActivity)?.updateActionBar()
        return false
    }

    /**
     * Stores the query first, because each reloaded page calls fetchLineup, which reads
     * searchQuery; pages the adapter does not hold are skipped.
     */
    fun search(query: String) {
        searchQuery = query
        (0 until adapter.count).mapNotNull { index ->
            adapter.fragmentAt(index)
        }.forEach { fragment ->
            fragment.reloadData()
        }
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    override fun imageDownloaded() {
        updateTbaView()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(url = uri.toString(), defaultOpener = URLLink.Opener.SYSTEM)))
    }

    /**
     * While the search text has focus the back button is hidden, and it reappears when focus
     * leaves.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            filterMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            (activity as? MainActivity)?.hideBackButton()
        } else {
            (activity as? MainActivity)?.showBackButton()
        }
    }

    /**
     * Back is handled in order: an expanded search collapses first, then one child fragment is
     * popped, and otherwise false passes the press on.
     */
    override fun handleBack(): Boolean {
        val searchView = searchView
        if (searchView != null && !searchView.isIconified) {
            searchView.onActionViewCollapsed()
            filterMenu?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            return true
        }
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun fetchLineup(index: Int): Lineup {
        // An out-of-range index yields an empty placeholder lineup, so the search and filter
        // always have a Lineup to work on.
        return (lineups.getOrNull(index) ?: Lineup(0, "", "", ArrayList())).searched(searchQuery, lineupFilter, requireContext())
    }

    /**
     * Opens the first matching category. With no match, prepare receives null and the tag becomes
     * the string "null", because toString is called on a null id.
     */
    override fun onClickLineupItem(lineupItem: LineupItem, lineup: Lineup?) {
        val categories = merchCategories(lineupItem)
        val category = categories.firstOrNull()
        addChildFragment(MerchesFragment().prepare(category), category?.id.toString())
    }

    /**
     * Supplies merch-specific list and grid cells to the lineup pages in place of their standard
     * ones.
     */
    override fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell = LineupRecyclerViewMerchListCell(context)

    override fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell = LineupRecyclerViewMerchGridCell(context)

}
