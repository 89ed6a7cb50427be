/*
 * Shows one lineup, chosen by the index passed in the fragment arguments, as a RecyclerView of
 * header, artist-entry and optional recommendation rows. onCreateView inflates the layout and
 * defers setupAdapter, which builds the flat `rows` list through rebuildRows and wraps it in a
 * LineupAdapter with divider and sticky-header decorations. onViewCreated subscribes to the host
 * store, and each event either rebuilds everything, swaps entries in `rows` for fresh master
 * groups, or (in the favorites selection) edits the adapter's items in place and sends narrow
 * notifications. The subscription lives from onViewCreated to onDestroyView, and the layout and
 * scroll listeners from onStart to onStop.
 */
package app.lineup

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stickyheader.StickyHeaderDecoration
import app.binding.DateSelection
import binding.FavoriteItem
import binding.Lineup
import app.binding.LineupFilter
import app.home.ConditionalDividerDecoration
import app.lineup.ui.ArtistItemView
import app.lineup.ui.ItemListener
import app.ui2.AppConstants
import ui.getDrawableById
import ui.getHostInterface
import ui.getScreenWidthDp
import ui.getStringByName
import ui.makeGone
import ui.makeVisible
import ui.setTextColorTertiary
import app.api2.Action
import app.api2.AppEvent
import app.api2.ViewEffect
import com.galritro.app.R
import store.Store
import util.firstIndexWhere

class LineupOfDayFragment : Fragment(), View.OnLayoutChangeListener, ItemListener {

    /**
     * Argument keys, read once in onAttach.
     */
    companion object {
        const val LINEUP_INDEX_KEY = "LINEUP_INDEX"
        const val NEEDS_RECOMMEND_KEY = "NEEDS_RECOMMEND_KEY"
    }

    /**
     * Handle to the host store subscription; released in onDestroyView and replaced before each
     * new subscribe so events are not delivered twice.
     */
    private var subscription: Store.Subscription? = null
    /**
     * Passed to the parent's getLineup; stays -1 only when the fragment has no arguments at all.
     */
    private var lineupIndex = -1
    /**
     * When true, rebuildRows may put a recommended-artists row first, and Tapped events refresh or
     * create that row.
     */
    var needsRecommend = false

    private lateinit var notFoundMessageView: TextView
    private lateinit var recyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Sticky header decoration, created only when the lineup has more than one section and rebuilt
     * on every layout change.
     */
    private var itemDecoration: StickyHeaderDecoration? = null
    private var dividerDecoration: ConditionalDividerDecoration? = null
    private var scrollListener: KeyboardHidingScrollListener? = null

    /**
     * Main-thread handler used to defer setupAdapter until after view creation returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Flat row list, cleared and refilled by rebuildRows and patched entry by entry on Rebooted;
     * updateEmptyState decides emptiness from this list.
     */
    private val rows = ArrayList<LineupItem>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Bundle.getInt returns 0 for a missing key, so -1 comes only from the null-arguments
        // fallback.
        lineupIndex = arguments?.getInt(LINEUP_INDEX_KEY) ?: -1
        needsRecommend = arguments?.getBoolean(NEEDS_RECOMMEND_KEY, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lineup_of_day, container, false)

        notFoundMessageView =
            view.findViewById<TextView>(R.id.lineup_of_day_not_found_message)

        recyclerView = view.findViewById(R.id.recycler_view)
        layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        notFoundMessageView.makeGone()
        // A zero-delay post still runs on a later main-loop pass, so the adapter is absent until
        // then and event handlers that cast the adapter return early meanwhile.
        handler.postDelayed({ setupAdapter() }, 0)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe { event, state ->
            when (event) {
                is AppEvent.Reloaded -> {
                    // Full refresh: rebuild `rows`, regroup the adapter's items into display rows
                    // with its span count, then redraw everything.
                    rebuildRows()
                    (recyclerView.adapter as? LineupAdapter)?.let {
                        it.rows = LineupAdapter.buildRows(it.spanCount, it.items)
                    }
                    recyclerView.adapter?.notifyDataSetChanged()
                }
                is AppEvent.Rebooted -> {
                    // Nothing happens if the host, its lineup state or the adapter is not
                    // available yet.
                    val lineupState = getHostInterface()?.state?.lineup ?: return@subscribe
                    val adapter = recyclerView.adapter as? LineupAdapter ?: return@subscribe
                    val lineup = getLineupState()

                    // The favorites selection takes the full rebuild path; other selections patch
                    // entries one by one below.
                    if (lineup.kind == DateSelection.NoDateSelection) {
                        rebuildRows()
                        adapter.rows =
                            LineupAdapter.buildRows(adapter.spanCount, adapter.items)
                        adapter.notifyDataSetChanged()
                        return@subscribe
                    }

                    // Recommendation rows are skipped and header rows are not entries, so only
                    // entry rows are swapped for the matching master group from the new state.
                    for ((i, row) in rows.withIndex()) {
                        if (row is LineupItem.RecommendedArtistsItem) {
                            continue
                        }

                        if (row is LineupItem.EntryItem) {
                            val artistItem = row.artist
                            val artistId = artistItem.artistId
                            // Entries whose artist has no master group in the new state are left
                            // unchanged.
                            val newArtistItem = lineupState.getMasterGroup(artistId) ?: continue
                            if (artistItem.artistId != newArtistItem.artistId) {
                                continue
                            }

                            // The adapter is notified only when the flagged state flips, using the
                            // first display row that matches ContainsSectionPredicate for this
                            // index and the old row as payload.
                            val wasFlagged = artistItem.hasAnyFlagged()
                            val isFlagged = newArtistItem.hasAnyFlagged()
                            if (wasFlagged != isFlagged) {
                                val pos = adapter.rows.firstIndexWhere(ContainsSectionPredicate(i))
                                if (pos != null) {
                                    adapter.notifyItemChanged(pos, row)
                                }
                            }
                            // The row is replaced even when the flag did not change, so later
                            // events compare against the newest data.
                            rows[i] = LineupItem.EntryItem(row.sectionId, newArtistItem)
                        }
                    }
                }
                is AppEvent.Lineup -> {
                    when (val viewEffect = event.lineup) {
                        is ViewEffect.AddedToFavorite -> {
                            // Favorites are edited in place only while the favorites selection is
                            // shown; other selections ignore this effect.
                            val kind = getLineupState().kind
                            if (kind !is DateSelection.NoDateSelection) {
                                return@subscribe
                            }

                            val added = viewEffect.items
                            val adapter = recyclerView.adapter as? LineupAdapter ?: return@subscribe
                            // With more than one column the rows are rebuilt and fully refreshed
                            // instead of patched.
                            if (getColumnCount() != 1) {
                                rebuildRows()
                                adapter.notifyDataSetChanged()
                                return@subscribe
                            }

                            // The adapter's own item list is edited directly; positions below
                            // index into it.
                            val preItems = adapter.items
                            val indices = mutableListOf<Int>()

                            val addedItem = added.firstOrNull()
                            if (addedItem != null && addedItem.artist != null) {
                                val artist = addedItem.artist
                                // Rows already showing this artist, located by the first added
                                // timetable item's artist id.
                                val artistItemIdx = adapter.findItemPositions(artist.id)
                                if (artistItemIdx.isEmpty()) {
                                    // A new artist is inserted at the first item matching
                                    // IsItemPredicate, or at position 0 when none matches, with
                                    // every added timetable item attached.
                                    val artistItemIdx2 =
                                        preItems.firstIndexWhere(IsItemPredicate) ?: 0

                                    val artistListItem = FavoriteItem(artist)
                                    added.forEach {
                                        artistListItem.addTimetableItem(
                                            it,
                                            it.startAt,
                                            it.endAt,
                                            adapter.context
                                        )
                                    }
                                    preItems.add(
                                        artistItemIdx2,
                                        LineupItem.EntryItem(0, artistListItem)
                                    )
                                    // Display rows are regrouped before notifyItemInserted so the
                                    // adapter's counts already include the new row.
                                    adapter.rows =
                                        LineupAdapter.buildRows(adapter.spanCount, preItems)
                                    adapter.notifyItemInserted(artistItemIdx2)
                                    indices.add(artistItemIdx2)
                                } else {
                                    // For an artist already listed, the added timetable items are
                                    // appended to each of its rows and re-sorted with
                                    // RowComparator when there are two or more, then each row is
                                    // rebound with the entry as payload.
                                    artistItemIdx.forEach { artistItemIdx2 ->
                                        val a = preItems[artistItemIdx2] as? LineupItem.EntryItem
                                            ?: return@forEach
                                        val artistListItem = a.artist
                                        added.forEach {
                                            artistListItem.addTimetableItem(
                                                it,
                                                it.startAt,
                                                it.endAt,
                                                adapter.context
                                            )
                                        }
                                        val items = artistListItem.timetableItems
                                        if (items.size > 1) {
                                            items.sortWith(RowComparator())
                                        }
                                        adapter.notifyItemChanged(artistItemIdx2, a)
                                    }
                                }
                            }

                            // Only a newly inserted row is scrolled to, and only the first one.
                            indices.firstOrNull()?.let {
                                recyclerView.scrollToPosition(it)
                            }

                            // The empty message follows `rows`, not the adapter's edited items.
                            updateEmptyState()
                        }
                        is ViewEffect.RemovedFromFavorite -> {
                            val kind = getLineupState().kind
                            if (kind !is DateSelection.NoDateSelection) {
                                return@subscribe
                            }

                            val removed = viewEffect.items
                            val adapter = recyclerView.adapter as? LineupAdapter ?: return@subscribe
                            if (getColumnCount() != 1) {
                                rebuildRows()
                                adapter.notifyDataSetChanged()
                                return@subscribe
                            }

                            val changedIndices = mutableListOf<Int>()

                            val removedItem = removed.firstOrNull()
                            // Rows are found through the first removed item's artist, but every
                            // removed timetable item is matched against them by id.
                            if (removedItem != null && removedItem.artist != null) {
                                val artist = removedItem.artist
                                adapter.findItemPositions(artist.id).forEach { artistItemIdx ->
                                    val items = adapter.items
                                    val a = items[artistItemIdx] as? LineupItem.EntryItem
                                        ?: return@forEach
                                    val artistListItem = a.artist
                                    val existingItems = artistListItem.timetableItems

                                    removed.forEach { timetableItem ->
                                        for (i in existingItems.size - 1 downTo 0) {
                                            val existingItem = existingItems[i]
                                            if (existingItem.timetableItem.id == timetableItem.id) {
                                                existingItems.removeAt(i)
                                            }
                                        }
                                    }

                                    // An artist with no timetable items left loses its row;
                                    // otherwise the row is only rebound.
                                    if (existingItems.isEmpty()) {
                                        items.removeAt(artistItemIdx)
                                        adapter.rows =
                                            LineupAdapter.buildRows(adapter.spanCount, items)
                                        adapter.notifyItemRemoved(artistItemIdx)
                                        changedIndices.add(artistItemIdx)
                                    } else {
                                        adapter.notifyItemChanged(artistItemIdx, a)
                                    }
                                }
                            }

                            updateEmptyState()
                        }
                        is ViewEffect.UpdatedLineupFilter -> {
                            // A filter change rebuilds the adapter and both decorations from
                            // scratch.
                            setupAdapter()
                        }
                        is ViewEffect.LikedChanged -> {
                            val viewItem = viewEffect.item

                            val adapter = recyclerView.adapter as? LineupAdapter ?: return@subscribe
                            // Every row of the artist whose liked state changed is rebound with
                            // the view item as payload.
                            adapter.findItemPositions(viewItem.artistId).forEach { entryItemIdx ->
                                adapter.notifyItemChanged(entryItemIdx, viewItem)
                            }

                            // rebuildRows only ever adds the recommendation row first, so when one
                            // exists it is refreshed at position 0.
                            val recommendItemIdx =
                                rows.firstOrNull { it is LineupItem.RecommendedArtistsItem }
                            if (recommendItemIdx != null) {
                                recyclerView.adapter?.notifyItemChanged(0, viewItem)
                            }
                        }
                    }
                }
                is AppEvent.Tapped -> {
                    // Refreshes the existing recommendation row, or rebuilds everything so that a
                    // row which can now appear gets added.
                    if (needsRecommend) {
                        val recommendItemIdx =
                            rows.indexOfLast { it is LineupItem.RecommendedArtistsItem }
                        if (recommendItemIdx != -1) {
                            recyclerView?.adapter?.notifyItemChanged(recommendItemIdx, null)
                        } else {
                            rebuildRows()
                            val adapter = recyclerView.adapter as? LineupAdapter
                            if (adapter != null) {
                                adapter.rows =
                                    LineupAdapter.buildRows(adapter.spanCount, adapter.items)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                else -> {
                    // NOP
                }
            }
        }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // On every layout change with several sections, the old sticky header decoration is
        // removed before a new one is attached, so decorations never stack.
        val adapter = recyclerView.adapter as? LineupAdapter ?: return
        if (getLineupState().sections.size > 1) {
            itemDecoration?.let {
                recyclerView?.removeItemDecoration(it)
            }

            itemDecoration = StickyHeaderDecoration(adapter).apply {
                attachToRecyclerView(recyclerView!!)
            }
        }
    }

    /**
     * Uses the parent's item-view factory when the parent is a LineupParentFragment, otherwise the
     * app default.
     */
    override fun createItemView(context: Context): ArtistItemView {
        return (parentFragment as? LineupParentFragment)?.createItemView(context) ?:
            AppConstants.createDefaultItemView(context)
    }

    override fun createDetailItemView(context: Context): ArtistItemView {
        return (parentFragment as? LineupParentFragment)?.createDetailItemView(context) ?:
            AppConstants.createDefaultDetailItemView(context)
    }

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list.
     */
    class KeyboardHidingScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val inputMethodManager = recyclerView.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Added here and removed in onStop, so layout callbacks arrive only while the fragment is
        // started.
        recyclerView.addOnLayoutChangeListener(this)

        // Any previous scroll listener is removed first so exactly one is attached.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }

        scrollListener = KeyboardHidingScrollListener().also {
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onStop() {
        super.onStop()

        recyclerView.removeOnLayoutChangeListener(this)

        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    /**
     * A click opens the artist with the current lineup state, while a tap passes null for it.
     */
    override fun onLineupItemClick(artist: FavoriteItem) {
        (parentFragment as? LineupParentFragment)?.let {
            it.showArtist(artist, getLineupState())
        }
    }

    override fun onLineupItemTap(artist: FavoriteItem) {
        (parentFragment as? LineupParentFragment)?.showArtist(artist, null)
    }

    /**
     * Toggles all of the artist's timetable items together: if any is flagged, all ids are
     * unliked, otherwise all are liked. For example, an artist with three items and one liked
     * sends Unlike with three ids. The new state returns through the subscription.
     */
    override fun onLikeToggle(artist: FavoriteItem) {
        val liked = artist.hasAnyFlagged()
        val timetableItems = artist.timetableItems
        val hostInterface = getHostInterface() ?: return
        val ids = timetableItems.mapTo(mutableListOf()) {
            it.timetableItemId
        }
        val action = if (liked) Action.Unlike(ids) else Action.Like(ids)
        hostInterface.dispatch(action)
    }

    /**
     * Section ids step by each section's item count plus one. With two sections of 3 and 2 items
     * and no recommendations, the first header and its entries get 0, and the second header and
     * its entries get 0+3+1 = 4. With a single section ids start at -1 and no header is added,
     * unless a recommendation row raises the id to 0, which then gives that section a header.
     */
    private fun rebuildRows() {
        rows.clear()

        val lineup = getLineupState()

        var lineupSectionId = if (lineup.sections.size > 1) 0 else -1

        val hostInterface = getHostInterface()
        // Recommended artist ids without a master group in the current lineup are dropped.
        val recommendedArtists =
            hostInterface?.state?.recommendedArtists?.mapNotNull {
                getHostInterface()?.state?.lineup?.getMasterGroup(it.id)
            }.orEmpty()

        if (needsRecommend) {
            val parent = parentFragment as? LineupParentFragment
            val query = parent?.currentQuery().orEmpty()
            val filter = parent?.currentFilter() ?: LineupFilter()
            // The recommendation row appears only with no search text and no filter choices, and
            // only if some recommended artist resolved.
            if (query.isEmpty() && filter.countChoices() == 0) {
                if (recommendedArtists.isNotEmpty()) {
                    rows.add(
                        LineupItem.RecommendedArtistsItem(
                            lineupSectionId,
                            ArrayList(recommendedArtists)
                        )
                    )
                    lineupSectionId++
                }
            }
        }

        lineup.sections.forEach { section ->
            if (lineupSectionId != -1) {
                val year = section.key
                rows.add(LineupItem.HeaderItem(lineupSectionId, year))
            }
            section.items.forEach { item ->
                rows.add(LineupItem.EntryItem(lineupSectionId, item))
            }
            lineupSectionId += section.items.size + 1
        }
    }

    private fun setupAdapter() {
        // Returns without doing anything when the fragment is not attached to a context.
        val context = context ?: return

        val columnCount = getColumnCount()
        // The divider is added only for single-column lists. Each call replaces the previous
        // decoration.
        dividerDecoration?.let { recyclerView.removeItemDecoration(it) }
        dividerDecoration = null
        if (columnCount == 1) {
            recyclerView.addItemDecoration(
                ConditionalDividerDecoration(context).apply {
                    context.getDrawableById(R.drawable.divider)?.let { setDrawable(it) }
                    dividerDecoration = this
                }
            )
        }

        rebuildRows()

        val adapter = LineupAdapter(context, columnCount, rows, this)

        // The old sticky decoration is dropped before the adapter is swapped, and the new one
        // below is bound to the new adapter.
        if (getLineupState().sections.size > 1) {
            itemDecoration?.let {
                recyclerView?.removeItemDecoration(it)
            }
        }

        recyclerView.adapter = adapter

        if (getLineupState().sections.size > 1) {
            itemDecoration = StickyHeaderDecoration(adapter).apply {
                attachToRecyclerView(recyclerView!!)
            }
        }

        updateEmptyState()
    }

    /**
     * When the list is empty, the not-found text overrides the favorites text if a query or filter
     * is active; otherwise the text already in the view is kept.
     */
    private fun updateEmptyState() {
        notFoundMessageView.setTextColorTertiary()

        if (rows.isEmpty()) {
            notFoundMessageView.makeVisible()

            if (getLineupState().kind is DateSelection.NoDateSelection) {
                notFoundMessageView.text = getStringByName("lineup_favorite_message")
            }

            val query = (parentFragment as? LineupParentFragment)?.currentQuery().orEmpty()
            val choiceCount = (parentFragment as? LineupParentFragment)?.currentFilter()?.countChoices() ?: 0

            if (query.isNotEmpty() || choiceCount > 0) {
                notFoundMessageView.text = getStringByName("lineup_not_found")
            }
        } else {
            notFoundMessageView.makeGone()
        }
    }

    /**
     * Favorites always use one column. Otherwise the screen width is divided into 177dp tiles:
     * 411dp gives 2 columns, and 160dp gives 0, raised to 1.
     */
    private fun getColumnCount(): Int {
        if (getLineupState().kind is DateSelection.NoDateSelection) {
            return 1
        }
        // One column per 177dp of screen width
        val maxTileWidth = (context?.getScreenWidthDp() ?: 0) / 177
        return Math.max(maxTileWidth, 1)
    }

    /**
     * Falls back to an empty all-dates lineup with no sections when the parent is not a
     * LineupParentFragment or has no lineup for this index.
     */
    private fun getLineupState(): Lineup {
        return (parentFragment as? LineupParentFragment)?.getLineup(lineupIndex) ?:
            Lineup(DateSelection.AllDatesSelection, "", "", arrayListOf())
    }
}
