/*
 * Shows one day of a lineup, picked by an index passed in the arguments, as a RecyclerView list or
 * grid. The lineup, search query and filter are read from the parent fragment through
 * LineupListener on every access. They are flattened by prepareLineupSectionItems into
 * lineupSectionItems, which reloadData hands to a new LineupViewAdapter. Store events received in
 * render then refresh single rows, insert or remove rows, or rebuild the whole list. prepare must
 * run before attach, because onAttach reads the arguments it stores; onCreateView posts the first
 * reloadData, and the store subscription lasts from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.lineup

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.LineupEvent
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewListener

class LineupOfDayFragment : Fragment(),
    View.OnLayoutChangeListener,
    LineupRecyclerViewListener {

    companion object {
        const val LINEUP_INDEX_KEY = "LINEUP_INDEX"
        const val NEEDS_RECOMMEND_KEY = "NEEDS_RECOMMEND_KEY"
        /**
         * Shared by every instance of this fragment. When non-null it replaces the width-based
         * column count for every lineup except the favorite one, which always uses one column.
         */
        var preferredNumberOfColumns: Int? = null
    }

    /**
     * Stays -1 when the arguments lack the key or are missing; it is then passed to fetchLineup as
     * it is.
     */
    private var lineupIndex: Int = -1
    var needsRecommend: Boolean = false
    /**
     * Rows in display order: an optional recommended-artists block, then a header and the items of
     * each section. It is cleared and refilled in place rather than replaced.
     */
    private val lineupSectionItems: ArrayList<LineupSectionItem> = ArrayList()

    /**
     * Computed on every access. When the parent is not a LineupListener, an empty lineup with no
     * sections is used, so the list stays empty and no headers are built.
     */
    private val lineup: Lineup
        get() = (parentFragment as? LineupListener)?.fetchLineup(lineupIndex)
            ?: Lineup(0, "", "", ArrayList())
    private val searchQuery: String
        get() = (parentFragment as? LineupListener)?.searchQuery ?: ""
    private val lineupFilter: LineupFilter
        get() = (parentFragment as? LineupListener)?.lineupFilter ?: LineupFilter()

    private lateinit var recyclerView: RecyclerView
    private lateinit var notFoundMessageView: TextView

    private val handler = Handler(Looper.getMainLooper())
    private var stickyHeaderItemDecorator: StickyHeaderItemDecorator<*>? = null
    private var dividerDecoration: RecyclerView.ItemDecoration? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var subscription: Subscription? = null

    /**
     * Only stores the values in arguments; they take effect when onAttach copies them into the
     * fields. Returns this so a call can be chained onto the constructor.
     */
    fun prepare(index: Int, needsRecommend: Boolean): LineupOfDayFragment {
        arguments = Bundle().apply {
            putInt(LINEUP_INDEX_KEY, index)
            putBoolean(NEEDS_RECOMMEND_KEY, needsRecommend)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lineupIndex = arguments?.getInt(LINEUP_INDEX_KEY) ?: -1
        needsRecommend = arguments?.getBoolean(NEEDS_RECOMMEND_KEY) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_lineup_of_day, container, false)
        notFoundMessageView = view.findViewById(R.id.lineup_of_day_not_found_message)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Posted with zero delay so reloadData runs on a later main-loop pass, after the view
        // exists and the fragment has a context.
        handler.postDelayed({ reloadData(); recyclerView.adapter?.notifyDataSetChanged() }, 0)
        return view
    }

    override fun onStart() {
        super.onStart()
        recyclerView.addOnLayoutChangeListener(this)

        // Removes any listener left from an earlier onStart, so listeners cannot pile up on the
        // RecyclerView.
        onScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the soft keyboard as soon as the user begins dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = recyclerView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        }.apply {
            recyclerView.addOnScrollListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        recyclerView.removeOnLayoutChangeListener(this)
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        onScrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before subscribing, so a recreated view never receives
        // each store event twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Dispatches on the event type; events not listed here are ignored.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.Lineup -> renderLineup(event.lineup)
            is AppEvent.TimetableLoaded -> {
                // Rows are rebuilt and the adapter's index table is reloaded before notifying, so
                // index lookups match the new rows.
                prepareLineupSectionItems()
                (recyclerView.adapter as? LineupViewAdapter)?.reloadItemIndexTable()
                recyclerView.adapter?.notifyDataSetChanged()
            }
            is AppEvent.RecommendedArtistsLoaded -> {
                if (needsRecommend)
                    updateRecommendedArtists()
            }
            else -> {}
        }
    }

    private fun renderLineup(event: LineupEvent) {
        when(event) {
            is LineupEvent.LikedChanged -> {
                updateLineupSectionItem(event.item)
            }
            is LineupEvent.AddedToFavorite -> {
                // Favorite changes only reshape the favorite lineup; any other lineup ignores
                // them.
                if (lineup.isFavorite())
                    prependTimetableItems(event.items)
            }
            is LineupEvent.RemovedFromFavorite -> {
                if (lineup.isFavorite())
                    removeTimetableItems(event.items)
            }
            is LineupEvent.UpdatedLineupFilter -> {
                reloadData()
            }
        }
    }

    private fun prepareLineupSectionItems() {
        lineupSectionItems.apply {
            clear()

            lineup.sections.let {
                // Recommended ids are resolved against the store's lineup; ids with no matching
                // item are dropped.
                val recommendedArtistItems = store?.state?.recommendedArtists?.let { ids ->
                    ids.mapNotNull { id -> store?.state?.lineup?.findLineupItem(id.id) }
                } ?: listOf()

                // Starting at -1 means no section headers when the lineup has one section.
                // Otherwise each sectionId equals the list position of its header row. For
                // example, with sections of 3 and 2 items and no recommended block, the headers
                // get ids 0 and 4: 0 + 3 + 1 = 4.
                var sectionId = (if (it.size > 1) 0 else -1)

                // The recommended block is shown only when it is requested, no search or filter is
                // active, and at least one recommended artist resolves. It takes one row, so the
                // later ids shift by one.
                if (needsRecommend
                    && searchQuery.isNullOrEmpty()
                    && lineupFilter.count == 0
                ) {
                    if (recommendedArtistItems.isNotEmpty()) {
                        add(LineupSectionItem.SectionRecommendedArtists(
                            sectionId,
                            ArrayList(recommendedArtistItems)
                        ))
                        ++sectionId
                    }
                }

                it.forEach { section ->
                    if (sectionId != -1)
                        add(LineupSectionItem.SectionHeader(sectionId, section.key))
                    section.items.forEach { item ->
                        add(LineupSectionItem.SectionItem(sectionId, item))
                    }
                    sectionId += section.items.size + 1 /* 1 : set header */
                }
            }
        }
    }

    /**
     * Notifies every row for the artist, passing the item as the payload. When a recommended block
     * exists it is always the first row, so position 0 is refreshed too.
     */
    private fun updateLineupSectionItem(updatedItem: LineupItem) {
        val adapter = recyclerView.adapter as? LineupViewAdapter ?: return
        adapter.findItemIndicesByArtistId(updatedItem.artistId).forEach {
            adapter.notifyItemChanged(it, updatedItem)
        }
        val recommended = lineupSectionItems
            .find { it is LineupSectionItem.SectionRecommendedArtists }
        if (recommended != null) {
            recyclerView.adapter?.notifyItemChanged(0, updatedItem)
        }
    }

    private fun prependTimetableItems(items: List<TimetableItem>) {
        val adapter = recyclerView.adapter as? LineupViewAdapter ?: return
        if (calculateColumnNum() != 1) {
            prepareLineupSectionItems()
            adapter.notifyDataSetChanged()
            return
        }
        // In single-column mode the adapter inserts rows incrementally. The list then scrolls to
        // the first inserted position, if there is one.
        adapter.prependTimetableItems(items).firstOrNull()?.let {
            recyclerView.scrollToPosition(it)
        }
        reloadMessage()
    }

    private fun removeTimetableItems(items: List<TimetableItem>) {
        val adapter = recyclerView.adapter as? LineupViewAdapter ?: return
        if (calculateColumnNum() != 1) {
            prepareLineupSectionItems()
            adapter.notifyDataSetChanged()
            return
        }
        adapter.removeTimetableItems(items)
        reloadMessage()
    }

    /**
     * Refreshes the existing recommended row in place. If there is none, the list is rebuilt,
     * because the block may now need to be added.
     */
    private fun updateRecommendedArtists() {
        val index = lineupSectionItems
            .indexOfLast { it is LineupSectionItem.SectionRecommendedArtists }
        if (index != -1) {
            recyclerView.adapter?.notifyItemChanged(index, null)
        } else {
            prepareLineupSectionItems()
            val adapter = recyclerView.adapter as? LineupViewAdapter ?: return
            adapter.reloadItemIndexTable()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Example: a 400 dp wide screen gives 400 / 177 = 2 columns, and a 150 dp screen gives 0,
     * which max raises to 1.
     */
    private fun calculateColumnNum(): Int = when {
        lineup.isFavorite() -> 1
        else -> preferredNumberOfColumns ?: Math.max(screenWidthInDP() / 177, 1)
    }

    fun reloadData() {
        // Does nothing while the fragment is detached.
        val context = context ?: return
        val columnNum = calculateColumnNum()
        // Dividers are added only for the single-column layout. Each call to reloadData replaces
        // the previous decoration.
        dividerDecoration?.let { recyclerView.removeItemDecoration(it) }
        dividerDecoration = null
        if (columnNum == 1) {
            val dividerItemDecoration = HidableDividerItemDecoration(context,
                DividerItemDecoration.VERTICAL
            )
            context.getDrawableWithCompat(R.drawable.divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
            dividerDecoration = dividerItemDecoration
        }
        prepareLineupSectionItems()
        val adapter = LineupViewAdapter(context, columnNum, lineupSectionItems, this)

        // The old sticky-header decorator is removed before the adapter is swapped. A new
        // decorator is then attached that is bound to the new adapter.
        if (lineup.sections.size > 1) {
            stickyHeaderItemDecorator?.let {
                recyclerView.removeItemDecoration(it)
            }
        }

        recyclerView.adapter = adapter

        if (lineup.sections.size > 1) {
            stickyHeaderItemDecorator = StickyHeaderItemDecorator(adapter).apply {
                attachToRecyclerView(recyclerView)
            }
        }

        reloadMessage()
    }

    /**
     * The message shows only when there are no rows. When the lineup is the favorite one and a
     * search or filter is also active, the "not found" text wins because it is set second; when
     * neither applies, the text is left unchanged.
     */
    fun reloadMessage() {
        notFoundMessageView.setTextColorTertiary()
        if (lineupSectionItems.isEmpty()) {
            notFoundMessageView.show()
            if (lineup.isFavorite()) {
                notFoundMessageView.text = getStringByName("lineup_favorite_message")
            }
            if (!searchQuery.isNullOrEmpty() || lineupFilter.count > 0) {
                notFoundMessageView.text = getStringByName("lineup_not_found")
            }
        } else {
            notFoundMessageView.gone()
        }
    }

    /**
     * artistId takes precedence over sectionKey and scrolls to the first row for that artist. An
     * unknown artist or section leaves the list where it is.
     */
    fun scrollTo(sectionKey: String?, artistId: Int?) {
        val adapter = recyclerView.adapter as? LineupViewAdapter ?: return
        if (artistId != null) {
            (adapter.findItemIndicesByArtistId(artistId).firstOrNull() ?: return).let {
                recyclerView.smoothScrollToPosition(it)
            }
        } else if (sectionKey != null) {
            adapter.findItemIndexBySectionKey(sectionKey)?.let {
                recyclerView.smoothScrollToPosition(it)
            }
        }
    }

    /**
     * Sends Unlike or Like for all of the item's timetable ids according to its current liked
     * state. The row is redrawn later, when the resulting LikedChanged event arrives through
     * render.
     */
    override fun onLineupLikeButtonClick(item: LineupItem) {
        store?.let {
            val timetableItemIds = item.timetableItems.map { it.id }
            if (item.isLiked) it.dispatch(AppAction.Unlike(timetableItemIds))
            else it.dispatch(AppAction.Like(timetableItemIds))
        }
    }

    /**
     * List rows pass the current lineup along with the item, while carousel rows pass null.
     */
    override fun onLineupItemClick(item: LineupItem) {
        (parentFragment as? LineupListener)?.onClickLineupItem(item, lineup)
    }

    override fun onLineupCarouselItemClick(item: LineupItem) {
        (parentFragment as? LineupListener)?.onClickLineupItem(item, null)
    }

    /**
     * Uses the parent's cell factory when it provides one, otherwise the FESPLIKit default.
     */
    override fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell
        = (parentFragment as? LineupListener)?.lineupRecyclerViewListCell(context)
        ?: FESPLIKit.viewFactory.lineupRecyclerViewListCell(context)

    override fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell
        = (parentFragment as? LineupListener)?.lineupRecyclerViewGridCell(context)
        ?: FESPLIKit.viewFactory.lineupRecyclerViewGridCell(context)

    /**
     * Rebuilds the sticky-header decorator on every layout change of the RecyclerView, binding it
     * to whatever adapter is current.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val adapter = recyclerView.adapter ?: return
        // Sticky headers are only used when there is more than one section
        if (adapter is LineupViewAdapter && lineup.sections.size > 1) {
            stickyHeaderItemDecorator?.let {
                recyclerView.removeItemDecoration(it)
            }
            stickyHeaderItemDecorator = StickyHeaderItemDecorator(adapter).apply {
                attachToRecyclerView(recyclerView)
            }
        }
    }
}
