/*
 * Shows a tabbed pager of lineup pages that keeps only artists with a merch category. The toolbar
 * search filters those pages, and a child container holds a category detail screen. onCreateView
 * builds the sections list from host state and inflates the layout; setupPager turns that list
 * into an adapter with custom-sized tabs; onViewCreated subscribes to the store and to the query
 * stream. Typed text flows through queryRelay into applySearchQuery, which stores currentQuery and
 * asks cached pages to rebuild; pages then read filtered data back through lineupAt and
 * searchQuery. Toolbar title, search visibility and back handling depend on whether a child
 * fragment is shown.
 */
package app.renridor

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
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import actionbar.attachToolbar
import actionbar.detachToolbar
import actionbar.setTitleText
import artistitem.ArtistItemCell
import artistitem.ArtistItemFallbackView
import app.lineup.ui.ArtistItemView
import app.binding3.TabPagerBinding
import app.binding.DateSelection
import app.binding.Lineup
import app.binding.LineupFilter
import app.binding.LineupItem
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.TabItemView
import app.lineup.LineupPagerAdapter
import app.lineup.LineupParentFragment
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.merch.MerchFragment
import search.SearchViewTheme
import store.Store
import theme.applyTint
import unnamed.toArrayList
import util.SearchViewStyler
import util.addChildFragment
import util.dpToPx
import util.getColorResource
import util.getHostInterface
import util.getStringResource
import util.makeInvisible
import util.makeVisible
import util.measureTextWidth

import com.google.android.material.tabs.TabLayout
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R

import java.util.ArrayList
import java.util.concurrent.TimeUnit

internal class RenriDorFragment : Fragment(),
        MenuHost,
        FragmentManager.OnBackStackChangedListener,
        SearchView.OnQueryTextListener,
        SearchView.OnCloseListener,
        HtmlTextHost,
        View.OnFocusChangeListener,
        LineupParentFragment {

    private var searchView: SearchView? = null
    /**
     * Set in showChildFragment from the search text field's focus, then read by
     * onCreateOptionsMenu to decide whether the search view starts expanded and keeps focus.
     */
    private var searchHadFocus = false
    /**
     * Page to open on the next setupPager call; setupPager consumes it once and resets it to null.
     */
    private var selectedPageIndex: Int? = null
    /**
     * Created in onCreateView and released in onDestroyView; getHtmlRenderer hands it out, so it
     * is null outside that window.
     */
    private var bannerHelper: HtmlTextRenderer? = null
    /**
     * Holds the observer built in onViewCreated so onDestroyView can dispose of it.
     */
    private var searchSubscription: gl.f_2<String>? = null
    private var storeSubscription: Store.Subscription? = null

    private val queryRelay = sl.a_2<String>()
    /**
     * The last query applied by applySearchQuery; lineupAt and searchQuery read it, and
     * onCreateOptionsMenu writes it back into a recreated search view.
     */
    private var currentQuery = ""
    override val pageState = LineupFilter(0)
    /**
     * Only artists with a merch category remain here; onCreateView fills it and setupPager and
     * lineupAt index into it.
     */
    private var sections = ArrayList<Lineup>()

    private lateinit var pager: ViewPager

    private lateinit var adapter: LineupPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier store subscription first, so a recreated view does not receive render
        // callbacks twice.
        storeSubscription?.unsubscribe()
        storeSubscription = getHostInterface(this)?.subscribe(::render)
        updateTbaView()
        // Debounce the typed query before filtering the pages.
        val observer = gl.f_2<String>({ query -> applySearchQuery(query) }, el.a_2.e, el.a_2.c)
        jl.g_2(queryRelay)
                .h(350L, TimeUnit.MILLISECONDS).n(zk.a_2.a())
                .b(observer)
        searchSubscription = observer
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated and onCreateView set up, in any order, because each field is
        // null-checked and then cleared.
        super.onDestroyView()
        storeSubscription?.unsubscribe()
        storeSubscription = null
        searchSubscription?.let { dl.b_2.j(it) }
        searchSubscription = null
        bannerHelper?.release()
        bannerHelper = null
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return bannerHelper
    }

    /**
     * The banner text is set again once its images are ready.
     */
    override fun onImagesLoaded() {
        updateTbaView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        run {
            val state = getHostInterface(this)?.state
            val merchData = state?.merch
            val categories = merchData?.categories ?: listOf()
            val lineups = state?.lineup?.lineups ?: ArrayList()
            sections = lineups
                .map {
                    // Each item takes the tags of the first merch category that lists its artist;
                    // items with no such category become null and are dropped, and sections left
                    // empty are removed.
                    val filteredSections = it.sections
                            .map { section ->
                                section.items
                                        .map { item ->
                                            val category = categories.find { it.artistIds.contains(item.artistId) }
                                            category?.let { item.withTags(it.tags) }
                                        }
                                        .filterNotNull()
                                        .toArrayList()
                                        .let { section.withItems(it) }
                            }
                            .filterNot { it.items.isEmpty() }
                    // The mapped result becomes the lineup kept in sections, carrying only the
                    // filtered sections.
                    it.add(filteredSections.toArrayList())
                }
                .filterNot {
                    // A lineup left with no sections is dropped unless its kind is
                    // AllDateSelection or NoDateSelection, which are kept even when empty.
                    it.sections.isEmpty() &&
                            it.kind !is DateSelection.AllDateSelection &&
                            it.kind !is DateSelection.NoDateSelection
                }
                .let { lineups ->
                    if (lineups.count { it.kind !is DateSelection.AllDateSelection && it.kind !is DateSelection.NoDateSelection } > 1) {
                        lineups.toArrayList()
                    } else {
                        // Hide the all-dates tab if only one schedule is set.
                        lineups
                            .filter { it.kind !is DateSelection.AllDateSelection }
                            .toArrayList()
                    }
                }
            // A restored page index wins. When the host provides no lineups, sections stays empty
            // and no page index is chosen; otherwise the first section whose date is current wins,
            // and only if none is does the first section dated today get selected.
            selectedPageIndex = savedInstanceState?.getInt(STATE_SELECTED_PAGE_INDEX_KEY) ?: sections.withIndex()
                    .find { it.value.festivalDate()?.isCurrentDate() == true }
                    ?.index
                    ?: sections.withIndex()
                        .find { it.value.festivalDate()?.isToday() == true }
                        ?.index
        }

        val binding = r4.e_2.b(inflater, R.layout.fragment_artist_merch, container, false) as TabPagerBinding
        val themeData = getHostInterface(this)?.state?.colors
        binding.setColors(themeData)
        binding.e()
        val view = binding.root
        // Without an activity the bare view is returned, and the pager, the TBA views, the options
        // menu and the renderer are not set up.
        if (activity == null) {
            return view
        }

        pager = view.findViewById(R.id.artist_merch_view_pager)
        setupPager(view)
        tbaView = view.findViewById(R.id.artist_merch_tba)
        tbaMessageTextView = view.findViewById(R.id.artist_merch_tba_message)

        childFragmentManager.b(this)
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true)
        bannerHelper = HtmlTextRenderer(view.getContext(), this)
        return view
    }

    /**
     * The search view gets the first chance to consume back, then the child fragment manager;
     * returning false leaves back handling to the caller.
     */
    override fun isBackHandled(): Boolean {
        val searchView = searchView
        if (searchView != null && !searchView.n2) {
            searchView.e()
            return true
        }
        if (childFragmentManager.z() > 0) {
            childFragmentManager.I()
            return true
        }
        return false
    }

    /**
     * Null text is treated as empty. The value only reaches applySearchQuery through the
     * subscription made in onViewCreated, so filtering lags behind typing.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        queryRelay.c(newText ?: "")
        return true
    }

    /**
     * Submitting also drops focus from the field, which triggers onFocusChange and reattaches the
     * toolbar.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        queryRelay.c(query ?: "")
        searchView?.clearFocus()
        return true
    }

    /**
     * Applies the empty query directly, without waiting for the debounce. Returning false lets
     * SearchView run its default close behaviour.
     */
    override fun onClose(): Boolean {
        applySearchQuery("")
        (getContext() as? MainActivity)?.updateToolbarForFragment(null)
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        inflater.inflate(R.menu.actions, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as? SearchView
        searchView?.apply {
            SearchViewTheme.applyTo(this)
        }
        searchView?.setQueryHint(getContext()?.getStringResource("lineup_search_hint"))
        searchView?.t(currentQuery)
        // The search view stays expanded if a query is active or if it had focus before a child
        // fragment was shown.
        searchView?.setIconified(currentQuery.isEmpty() && !searchHadFocus)
        val editText = searchView?.findViewById<EditText>(R.id.search_src_text)
        val color = context.getColorResource("navigationBarTitle")
                ?: u3.a_2.b(context, R.color.navigationBarTitle)
        // (0.75f * 255).toInt() evaluates to 191.
        val hintColor = x3.a_2.d(color, (0.75f * 255).toInt())
        editText?.setHintTextColor(hintColor)
        if (!searchHadFocus) {
            searchView?.clearFocus()
        }
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        searchView?.setOnQueryTextFocusChangeListener(this)
        searchView
             ?.let { SearchViewStyler.style(it) }
    }

    /**
     * Tints every menu item with the navigation bar tint. The search item is hidden while
     * childFragmentManager.z() is above zero; initToolbar's invalidateOptionsMenu call re-runs
     * this check.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.forEach {
            val context = requireContext()
            it.applyTint(context, "navigationBarTint")
        }
        menu.findItem(R.id.menu_search).isVisible = childFragmentManager.z() <= 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                val searchView = item.actionView as? SearchView
                if (searchView != null) {
                    searchView.setQueryHint(getContext()?.getStringResource("lineup_search_hint"))
                    searchView.setOnQueryTextListener(this)
                    searchView.setOnCloseListener(this)
                }
                return true
            }
        }
        return false
    }

    /**
     * Pages whose fragment is not cached return null and are skipped; they pick up the query when
     * next built, because lineupAt reads currentQuery. Needs adapter to have been set by
     * setupPager.
     */
    fun applySearchQuery(query: String) {
        currentQuery = query
        for (i in 0 until adapter.fragmentRefs.size()) {
            val fragment = adapter.getCachedFragment(i)
            fragment?.rebuildRows()
        }
    }

    /**
     * While the search field has focus the toolbar is detached from the action bar; losing focus
     * attaches the activity's toolbar again.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val activity = getActivity()
            val actionBar = (activity as? MainActivity)?.supportActionBar
            actionBar?.detachToolbar()
        } else {
            val activity = getActivity() as? MainActivity
            activity?.supportActionBar?.attachToolbar(activity.getToolbar())
        }
    }

    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView

    /**
     * Only Reloaded events rebuild the pager. The rebuild is posted to the main looper and reuses
     * the current sections rather than recomputing them from state.
     */
    private fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.Reloaded) {
            val rootView = view
            if (rootView != null) {
                Handler(Looper.getMainLooper()).post { setupPager(rootView) }
            }
        }
    }

    private fun updateTbaView() {
        val context = getContext()
        val tbaMessage = context?.getStringResource("tba_message")
        val renriDorTbaMessage = context?.getStringResource("tba_message_artist_merch")

        // The merch-specific message wins when it is non-empty; otherwise the general TBA message
        // is used, or an empty string without a context.
        val message = if (!renriDorTbaMessage.isNullOrEmpty()) { renriDorTbaMessage } else { tbaMessage ?: "" }
        setHtmlText(tbaMessageTextView, message)

        val lineups = getHostInterface(this)?.state?.lineup?.lineups
        // The TBA view is hidden only when the host has at least one lineup whose kind is not
        // NoDateSelection; missing state or an empty list shows it.
        if (!lineups.isNullOrEmpty() && lineups.any { it.kind !is DateSelection.NoDateSelection }) {
            tbaView.makeInvisible()
        } else {
            tbaView.makeVisible()
        }
    }

    private fun setupPager(view: View) {
        val context = getContext() ?: return
        // Each call builds a fresh adapter. The offscreen limit equals the section count, so every
        // page stays alive and can be reached by applySearchQuery.
        adapter = LineupPagerAdapter(childFragmentManager, sections, false)
        pager.setOffscreenPageLimit(sections.size)
        pager.setAdapter(adapter)
        selectedPageIndex?.also {
            pager.setCurrentItem(it)
            selectedPageIndex = null
        }
        val tabLayout = view.findViewById<TabLayout>(R.id.artist_merch_tab_layout).apply {
            setupWithViewPager(pager)
            setTabMode(TabLayout.MODE_AUTO)
            setTabGravity(TabLayout.GRAVITY_FILL)
        }
        // With no tabs, setupPager stops here, which also keeps the division below from using
        // zero.
        if (tabLayout.tabCount == 0) {
            return
        }
        val widthPixels = context.getResources().getDisplayMetrics().widthPixels
        // Tabs share the screen width evenly at minimum. Example: 1080 px across 3 tabs gives 360
        // px each.
        val widthMin: Int = widthPixels / tabLayout.tabCount
        for (i in 0 until tabLayout.tabCount) {
            val section = sections[i]
            val tab = tabLayout.g(i)
            val itemView = TabItemView(context)

            val scheduleTitle = section.title
            // Title width at size 17 plus 24 dp of padding, with subtitle width at size 9 added
            // only when the tab shows it. Example: a 200 px title with dpToPx returning 72 gives
            // 272, which is raised to the 360 minimum.
            var cellContentWidth = context.measureTextWidth(scheduleTitle, 17f).toInt() + dpToPx(24f, context).toInt()
            val scheduleSubtitle = section.subtitle
            if (itemView.showsSubtitle()) {
                cellContentWidth += context.measureTextWidth(scheduleSubtitle ?: "", 9f).toInt()
            }
            val cellWidth: Int = Math.max(widthMin, cellContentWidth)

            itemView.layoutParams = ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            itemView.setTextColors(tabLayout.tabTextColors)

            itemView.setTexts(scheduleTitle, scheduleSubtitle ?: "")
            tab?.a(itemView)
        }
    }

    /**
     * Uses the first category listing the item's artist, which may be null; the tag is then
     * "null", since toString is called on a null id.
     */
    override fun openMerchCategory(item: LineupItem, section: Lineup) {
        val state = getHostInterface(this)?.state
        val merchData = state?.merch
        val categories = merchData?.categories ?: listOf()

        val category = categories
                .filter { it.artistIds.contains(item.artistId) }
                .firstOrNull()
        val fragment = MerchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("category", category)
            }
        }
        this.showChildFragment(fragment, category?.id.toString())
    }

    /**
     * Records the search field's focus before clearing it, so the search state can be restored
     * when the menu is rebuilt after the child closes.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        searchHadFocus = searchView
                ?.findViewById<View>(R.id.search_src_text)
                ?.let { editText ->
                    val autoComplete = editText as? SearchView.SearchAutoComplete
                    autoComplete?.isFocused
                } == true
        searchView?.clearFocus()
        this.addChildFragment(R.id.artist_merch_container, fragment, tag)
    }

    override val searchQuery: String
        get() = this.currentQuery

    /**
     * An out-of-range index yields an empty all-dates lineup rather than failing. Each call
     * re-filters by currentQuery and pageState, so the result always reflects the latest search.
     */
    override fun lineupAt(index: Int): Lineup {
        val lineup = sections.getOrNull(index) ?: Lineup(DateSelection.AllDateSelection, "", "", ArrayList())
        return lineup.filtered(currentQuery, pageState, requireContext())
    }

    override fun createSearchSource(context: Context): ArtistItemView {
        return ArtistItemCell(context)
    }

    override fun createFallbackSource(context: Context): ArtistItemView {
        return ArtistItemFallbackView(context)
    }

    /**
     * Links in the HTML text are dispatched to the host as system URL actions instead of being
     * opened here.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    /**
     * Each push or pop of a child fragment asks the activity to rebuild the toolbar, which leads
     * back to initToolbar.
     */
    override fun onBackStackChanged() {
        (getContext() as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun initToolbar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        val context = inflater.context
        actionBar.u(null)
        actionBar.attachToolbar(toolbar)
        val fragment = childFragmentManager.w(R.id.artist_merch_container)

        // The title comes from the MerchFragment shown in the container, if any; otherwise from
        // the artist_merch_title string, or empty when that is missing.
        val title = if (fragment is MerchFragment) { fragment.getTitle() } else { context.getStringResource("artist_merch_title") ?: "" }
        actionBar.setTitleText(title)
        // Invalidating the menu makes onPrepareOptionsMenu recompute search visibility for the
        // current back stack.
        activity?.invalidateOptionsMenu()
    }

    companion object {
        /**
         * Bundle key that onCreateView reads to restore the selected page, taking precedence over
         * the date-based choice.
         */
        private const val STATE_SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"
    }
}
