/*
 * Shows a searchable list of map spot groups and spots in the map screen's bottom sheet and turns
 * the user's choices into map actions sent to the host store. refreshList rebuilds listItems,
 * headerPositions and congestionMap in place from the host's AppState. The adapter holds these
 * same collections, so each rebuild ends with a notifyDataSetChanged call. Text changes, focus,
 * submission and clearing all push the query into queryRelay, whose chain set up in onViewCreated
 * calls refreshList; store events from the subscription call refreshList directly. With no focus
 * and no text the list is a browse view with sticky section headers; otherwise it shows matches
 * for the query, or search history and suggestions when the text is empty.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.MapAction
import app.api2.MapEvent
import app.binding.Badge
import app.binding.SearchResultComparator
import app.binding3.ColorsOnlyBinding2
import app.decoration.StickyHeaderDecoration
import app.redux.Store
import app.store.UserStore
import app.ui3.DialogPresenter
import app.ui3.alertColor
import app.ui3.applySchedulers
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hostInterface
import app.ui3.matchesQuery
import app.ui3.pxToDp
import app.widget.SearchViewHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.MapSearch
import com.solbevia.fespli.model.SpotFilter
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.service.MyResourceType
import com.galritro.app.R
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Acts as its own listener for search text, focus, closing and the close button, and passes itself
 * to MapMenuAdapter, which calls back into the onXxxSelected methods below.
 */
class MapSearchFragment : androidx.fragment.app.n_2(), CheckoutFragment, View.OnFocusChangeListener, SearchView.m_2, SearchView.l_2, View.OnClickListener, DialogPresenter {
    private lateinit var searchView: SearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: MapMenuAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * The rows the adapter renders, shared by reference with MapMenuAdapter, so it must be cleared
     * and refilled rather than replaced.
     */
    private val listItems = ArrayList<ListItem>()
    /**
     * Maps a row index to the index of the section header above it, for sticky headers. It is
     * filled only in the browse view and stays empty while a query is active.
     */
    private val headerPositions = HashMap<Int, Int>()
    /**
     * Receives every query string from focus, typing, submit and clear; the chain attached in
     * onViewCreated turns those into refreshList calls.
     */
    private val queryRelay = sl.a_2<String>()
    private var lastQuery: String? = null
    /**
     * Spot id to its two congestion labels (status and lag), shared with the adapter and refilled
     * by updateCongestion.
     */
    private val congestionMap = HashMap<Int, List<Badge>>()
    /**
     * One Paint reused for both the swipe background and its label, so onChildDraw sets the colour
     * again on each frame.
     */
    private val textPaint = Paint()

    private var queryActive  = false
    /**
     * Lives with the fragment rather than the view, so the query chain is attached once even when
     * the view is created again.
     */
    private var queryObserved = false
    private var progressDialog: b_2? = null
    /**
     * The store subscription tied to the current view; it is disposed in onDestroyView and before
     * resubscribing.
     */
    private var subscription: Store.Subscription2? = null

    /**
     * Inflates the bound layout, wires the adapter to the shared collections and fills the list
     * once before the view is returned, so the first frame already has rows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = r4.e_2.b<ColorsOnlyBinding2>(inflater, R.layout.fragment_spot_categories, container, false)
        val store = hostInterface
        binding.colors = (store?.state as AppState?)?.colors
        val root = binding.root
        searchView = root.findViewById(R.id.map_menus_search_view)
        recyclerView = root.findViewById(R.id.spot_categories_recycler_view)
        viewManager = LinearLayoutManager(root.context)

        viewAdapter = MapMenuAdapter(listItems, headerPositions, congestionMap, this)
        val initialLocation = (hostInterface?.state as AppState?)?.map?.location
        // The location is read from the state once here and is not updated by the event handlers
        // below.
        viewAdapter.location = initialLocation

        recyclerView.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            layoutManager = viewManager

            adapter = viewAdapter
        }
        val headerItemDecoration = StickyHeaderDecoration(viewAdapter)
        headerItemDecoration.attachTo(recyclerView)

        // Runs before the search view has focus or text, so this first fill always takes the
        // browse branch of refreshList, provided a context and map state exist.
        refreshList()
        return root
    }

    /**
     * Ends the store subscription with the view, so events that arrive after the view is gone do
     * not touch the search view or the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
        subscription = null
    }

    /**
     * Gaining focus moves the list into search mode: the current text is emitted (empty text then
     * gives history and suggestions), the soft keyboard is requested and the parent's active
     * bottom sheet gets STATE_EXPANDED.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val query = searchView.query
            queryRelay.c(query.toString())
            context?.getSystemService(Context.INPUT_METHOD_SERVICE).let { (it as? InputMethodManager) }?.apply {
                showSoftInput(searchView, 0)
            }
            (parentFragment as? MapFragment)?.activeBottomSheet.let {
                it?.behavior?.K(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposing first keeps a single store listener when the view is created again on the same
        // fragment.
        subscription?.dispose()
        subscription = hostInterface?.subscribe { event, _ ->
            when (event) {
                is AppEvent.Dismiss -> {
                    // Dismiss only recomputes the badge map and redraws the rows with it.
                    val congestion = (hostInterface?.state as AppState?)?.congestions ?: emptyList()
                    updateCongestion(congestion)
                    viewAdapter.notifyDataSetChanged()
                }
                is AppEvent.Refreshing -> {
                    refreshList()
                }
                is AppEvent.Map2 -> {
                    when (event.map) {
                        is MapEvent.ModeChanged -> {
                            // do nothing
                        }
                        is MapEvent.LikeChanged -> {
                            refreshList()
                        }
                        is MapEvent.UserSpotChanged -> {
                            refreshList()
                        }
                        is MapEvent.UserSpotRemoved -> {
                            refreshList()
                        }
                    }
                }
                is AppEvent.UpdatedMyResource -> {
                    // Only spot resources with at least one created, updated or deleted entity
                    // trigger a rebuild; other resource types and empty updates are ignored.
                    if ((event.resourceType == MyResourceType.MY_SPOT || event.resourceType == MyResourceType.USER_SPOT) &&
                        (event.deletedEntities.isNotEmpty() || event.createdEntities.isNotEmpty() || event.updatedEntities.isNotEmpty())) {
                        refreshList()
                    }
                }
            }
        }
        searchView.queryHint = view.context.getStringResource("map_search_placeholder")
        SearchViewHelper.applyDefaults(searchView)
        SearchViewHelper.applyFocusStyle(searchView)
        // The same fragment instance handles text, focus and close callbacks, which all feed
        // queryRelay or the bottom sheet.
        searchView.setOnQueryTextListener(this)
        searchView.setOnQueryTextFocusChangeListener(this)
        searchView.setOnCloseListener(this)

        // Hides the keyboard as soon as the user starts dragging the list, so results hidden
        // behind it can be scrolled into view.
        recyclerView.addOnScrollListener(object : RecyclerView.t_2() {
            override fun a(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        })

        // Swipe handling for history rows: other rows get zero movement flags, so they cannot be
        // dragged or swiped.
        val itemTouchHelper = h_2(object : h_2.d_2() {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.e0_2, target: RecyclerView.e0_2) = false
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.e0_2): Int {
                // getOrNull returns null for a stale or out-of-range position (for example
                // NO_POSITION, -1), and that row then gets no flags.
                val item = listItems.getOrNull(viewHolder.absoluteAdapterPosition)
                return if (item is ListItem.SearchGroupItem && item.isHistory) {
                    // only history rows can be swiped away, to the left
                    makeMovementFlags(0, 4)
                } else {
                    0
                }
            }

            // Removes the swiped history row locally and then dispatches RemoveSearchHistory for
            // the matching entry, so the list updates without waiting for a rebuild.
            override fun onSwiped(viewHolder: RecyclerView.e0_2, direction: Int) {
                val map = (hostInterface?.state as AppState?)?.map ?: return
                val position = viewHolder.absoluteAdapterPosition

                val item = listItems.getOrNull(position)
                if (item is ListItem.SearchGroupItem && item.isHistory) {
                    listItems.removeAt(position)
                    // History entries holding a spot item map to null and never match; only a
                    // group entry equal to the swiped row's group is removed from the store.
                    val history = map.searchHistory.firstOrNull {
                        val group = when (val detail = it.search) {
                            is MapSearch.MapSearchSpotListItem -> null
                            is MapSearch.MapSearchGroup -> detail.group
                        }
                        group == item.group

                    }
                    if (history != null) {
                        hostInterface?.dispatch(Action.Map2(MapAction.RemoveSearchHistory(history.search)))
                    }
                    // Only history search-group rows are counted as remaining; if any are left,
                    // just the swiped row is animated out.
                    if (listItems.firstOrNull { it is ListItem.SearchGroupItem && it.isHistory } != null) {
                        recyclerView.adapter?.notifyItemRemoved(position)
                    } else {
                        // last history row gone: drop its section header as well
                        listItems.removeAt(position - 1)
                        // Example: header at 0 and a single history row at 1; the row is removed,
                        // then the header at 0, and the range (0, 2) is reported to the adapter.
                        recyclerView.adapter?.notifyItemRangeRemoved(position - 1, 2)
                    }
                }
            }

            // Paints the strip that the row uncovers as it moves, then centres a delete label in
            // it; the default row drawing runs first.
            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.e0_2, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                val itemView = viewHolder.itemView
                textPaint.color = Colors.alertColor(view.context)

                // background of the area uncovered by the swipe
                if (dX < 0f) {
                    // A left swipe has negative dX, so the strip runs from right + dX to the right
                    // edge; dX = -120 on a row whose right edge is 1080 paints 960 to 1080.
                    c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), textPaint)
                } else {
                    c.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + dX, itemView.bottom.toFloat(), textPaint)
                }
                textPaint.color = Color.WHITE
                textPaint.textSize = view.pxToDp(16f)
                textPaint.textAlign = Paint.Align.CENTER
                val centerY = itemView.height * 0.5f + itemView.top
                // Shifting the baseline down by 0.4 of the text size puts the text's middle close
                // to the row's vertical centre, since drawText takes the baseline.
                val textY = textPaint.textSize * 0.4f + centerY
                val label = view.context.getStringResource("delete")
                // The label falls back to "Delete" when the string resource is missing and is
                // drawn 100 px in from the edge on the side being uncovered.
                c.drawText(label ?: "Delete",
                    if (dX < 0f) itemView.right.toFloat() - 100 else itemView.left.toFloat() + 100, textY, textPaint)

            }
        })
        itemTouchHelper.i(recyclerView)

        val close = searchView.findViewById<ImageView>(R.id.search_close_btn)
        close.setOnClickListener(this)

        if (!queryObserved) {
            queryObserved = true
            // The chain is given 350 ms and a scheduler, and each value ends in refreshList; the
            // string itself is not used, because refreshList reads the search view directly.
            queryRelay
                    .h(350, TimeUnit.MILLISECONDS)
                    .n(zk.a_2.a())
                    .b(gl.f_2<String>({ refreshList() }, el.a_2.e, el.a_2.c))
        }
    }

    /**
     * Spot items are selected at once; a group is first resolved to a filter and its items off the
     * calling code path, under a progress dialog.
     */
    private fun openSearchResult(result: MapSearch) {
        val context = context ?: return
        // Without a context or map state nothing is dispatched and no progress dialog is shown.
        val map = (hostInterface?.state as AppState?)?.map ?: return
        when (result) {
            is MapSearch.MapSearchSpotListItem -> {
                hostInterface?.dispatch(Action.Map2(MapAction.SelectItem(result.item)))
            }
            is MapSearch.MapSearchGroup -> {
                // The progress dialog is dismissed on success. When loading fails, the error
                // is logged and the dialog is dismissed as well.
                showProgressDialog(requireContext(), null, requireContext().getString(R.string.progress_title))
                jl.f_2(
                    jl.c_2(Callable {
                        // Runs inside the Callable; the map is the state captured when the search
                        // was opened, not the state at the time this runs.
                        val filter = result.group.toSelection()
                        filter to map.itemsFor(filter, context)
                    }).applySchedulers(),
                    TimeUnit.MILLISECONDS,
                    rl.a_2.b
                ).b(gl.f_2(
                    { loaded ->
                        hostInterface?.dispatch(Action.Map2(MapAction.SelectList(loaded.first, loaded.second, true)))
                        // Dismisses whichever dialog currentDialog currently holds, as the
                        // property below is backed by progressDialog.
                        progressDialog?.dismiss()
                    },
                    { nr.a_2.b("Failed to search $it"); progressDialog?.dismiss() },
                    el.a_2.c
                ))
            }
        }
    }

    /**
     * Without map state or a known location it returns before any chooser is shown.
     */
    override fun shareLocation() {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_SEND)
        val map = (hostInterface?.state as AppState?)?.map ?: return
        val location = map.location ?: return
        val message = context.getStringResource("location_share_message") ?: ""
        // Example: lat 35.0 and lng 139.0 give the base URL from resources followed by
        // "?lat=35.0&lng=139.0".
        val url = context.getStringResource("location_share_url") + "?lat=${location.lat}&lng=${location.lng}"
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "$message\n\n$url")

        startActivity(Intent.createChooser(intent, null))
    }
    /**
     * Builds a new, empty user spot at the current map location and hands it to the edit fragment;
     * nothing is stored here.
     */
    override fun addUserSpot() {
        val app = (hostInterface?.state as AppState?) ?: return
        val location = app.map.location ?: return
        val context = requireContext()
        val token = UserStore.getOrCreateToken(context)
        // The id is 0 and the external key is the device token joined by "_" to the current epoch
        // milliseconds, so two spots from one device differ by creation time.
        val data = UserSpot(0, app.user.id, "${token}_${Date().time}", "", null, location, Date(), Date(), false)
        val dialog = UserSpotEditFragment()
        dialog.arguments = Bundle().apply {
            putParcelable("user_spot", data)
        }
        dialog.E4(childFragmentManager, "user_spot_edit")
    }

    /**
     * Only a non-empty query is acted on: it is opened as a search group, added to history, focus
     * is cleared and the query re-emitted. It returns true in every case.
     */
    override fun R1(query: String?): Boolean {
        lastQuery = searchView.query?.toString()
        if ((query?.length ?: 0) > 0) {
            val group = SpotGroup.SearchGroup(query!!)
            val search = MapSearch.MapSearchGroup(group)
            openSearchResult(search)
            // History is added after openSearchResult starts, so the entry is added even if the
            // later loading fails.
            hostInterface?.dispatch(Action.Map2(MapAction.AddSearchHistory(search)))
            searchView.clearFocus()
            queryRelay.c(query)
        }
        return true
    }

    /**
     * When removeHistory is true, the selection is opened but not added to search history again.
     */
    override fun onGroupSelected(group: SpotGroup, removeHistory: Boolean) {
        val search = MapSearch.MapSearchGroup(group)
        openSearchResult(search)
        if (!removeHistory) {
            hostInterface?.dispatch(Action.Map2(MapAction.AddSearchHistory(search)))
        }
    }

    /**
     * Unlike openSearchResult, this builds the items on the calling thread and passes false as the
     * last SelectList argument.
     */
    override fun onGroupListSelected(group: SpotGroup) {
        val context = context ?: return
        val map = (hostInterface?.state as AppState?)?.map ?: return
        val filter = group.toSelection()
        hostInterface?.dispatch(Action.Map2(MapAction.SelectList(filter, map.itemsFor(filter, context), false)))
    }

    /**
     * Only spot and user-spot results produce an action; any other SearchResult returns without
     * dispatching.
     */
    override fun onResultSelected(result: SearchResult) {
        val action = when (result) {
            is SearchResult.SpotResult -> {
                val item = SpotListItem.SpotItem(result.spot)
                Action.Map2(MapAction.SelectItem(item))
            }
            is SearchResult.UserSpotResult -> {
                val item = SpotListItem.UserSpotItem(result.userSpot)
                Action.Map2(MapAction.SelectItem(item))
            }
            else -> return
        }
        hostInterface?.dispatch(action)
    }

    override fun onSpotItemSelected(item: SpotListItem) {
        openSearchResult(MapSearch.MapSearchSpotListItem(item))
    }

    /**
     * Clears focus and then emits whatever query the search view now holds, so the list is rebuilt
     * in the mode that matches.
     */
    fun clearSearch() {
        searchView.t("")
        searchView.clearFocus()
        queryRelay.c(searchView.query.toString())
    }

    /**
     * Every text change is emitted, with null turned into an empty string.
     */
    override fun o1(newText: String?): Boolean {
        queryRelay.c(newText ?: "")
        return true
    }

    /**
     * Without a context the previous map is kept. When several congestions list the same spot id,
     * the one that comes later in the list wins.
     */
    private fun updateCongestion(congestion: List<Congestion>) {
        val context = context ?: return
        congestionMap.clear()
        congestion.forEach { c ->
            c.spotIds.forEach {
                congestionMap[it] = listOf(c.getStatusLabel(context), c.getLagLabel(context))
            }
        }
    }

    /**
     * Builds every row from the current state in one of three modes: browse (no focus and no
     * text), query matches (text present) or history plus suggestions (focused and empty).
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList()  {
        val context = context ?: return
        val map = (hostInterface?.state as AppState?)?.map ?: return
        val congestion = (hostInterface?.state as AppState?)?.congestions ?: emptyList()
        updateCongestion(congestion)
        listItems.clear()
        headerPositions.clear()
        val text = searchView.query
        val isSearchFocused = searchView.hasFocus()
        val likedUserSpots = map.userSpots
        val initialSpots = map.spots

        // Focus alone is enough to leave the browse view, which is why onFocusChange emits even
        // when the text is empty.
        if (!isSearchFocused && text.isEmpty()) {
            queryActive = false
            val groups = ArrayList<SpotGroup>()
            groups.addAll(map.defaultCategories().map { SpotGroup.CategoryGroup(it) })
            groups.addAll(map.defaultAreas().map { SpotGroup.AreaGroup(it) })
            // Groups with likes come first, ordered by likes from most to fewest. Example: 3 likes
            // against 0 gives 0 - 3 = -3, so the liked group goes first. Ties at zero likes fall
            // through to the attendance ratio.
            groups.sortWith(f@{ lhs, rhs ->
                val lLikes = lhs.getLikeCount(map)
                val rLikes = rhs.getLikeCount(map)
                if (lLikes > 0 || rLikes > 0) {
                    return@f rLikes - lLikes
                }
                val l = lhs.getAttendedCount(context, map, true)
                val r = rhs.getAttendedCount(context, map, true)
                // If either count is 0 the order is by count, ascending: a count of 0 against 5
                // gives -5, so the empty group goes first.
                if (l.key == 0 || r.key == 0) {
                    return@f (l.key - r.key)
                }
                // Integer ratio in thousandths, sorted high to low: 2 of 4 gives 500 and 8 of 10
                // gives 800, so the 800 group goes first.
                val result = (l.value * 1000) / l.key
                val rResult = (r.value * 1000) / r.key
                rResult - result
            })

            if (groups.isNotEmpty()) {
                listItems.add(ListItem.GroupsItem(groups))
            }

            // A missing config counts as location disabled, and the action row is added only if at
            // least one of its two titles has text.
            val enableLocation = map.config?.enableLocation == true

            if (enableLocation) {
                val saveCurrentLocationTitle = getStringByName("map_save_current_location")
                val shareCurrentLocationTitle = getStringByName("map_share_current_location")
                if (!saveCurrentLocationTitle.isNullOrEmpty() || !shareCurrentLocationTitle.isNullOrEmpty()) {
                listItems.add(ListItem.ActionItem(saveCurrentLocationTitle, shareCurrentLocationTitle))
            }
}

            // Section title
            val sectionTitle = requireContext().getStringResource("map_my_spots")
            val description = requireContext().getStringResource("map_my_spots_description")
            val liked = arrayListOf<SearchResult>().apply {
                addAll(initialSpots.filter { it.isLiked }.map { SearchResult.SpotResult(it) })
                addAll(likedUserSpots.map { SearchResult.UserSpotResult(it) })
            }.sortedWith(SearchResultComparator())

            // The my-spots section appears if anything is liked or a description exists; with no
            // liked items the description is shown in place of the list.
            if (liked.isNotEmpty() || !description.isNullOrEmpty()) {
                listItems.add(ListItem.SpaceItem)
                listItems.add(ListItem.SectionHeaderItem(sectionTitle, requireContext().getStringResource("map_my_spots_list")))
                if (liked.isEmpty()) {
                    listItems.add(ListItem.DescriptionItem(description))
            } else {
                    listItems.add(ListItem.MyItems(liked))
                }
            }

            // The all-spots section is always added, even when it has no groups under it.
            listItems.add(ListItem.SpaceItem)
            listItems.add(ListItem.SectionHeaderItem(requireContext().getStringResource("map_all_spots"), null))
            val allGroups = mutableListOf<SpotGroup>()
            allGroups.addAll(map.allCategories().map { SpotGroup.CategoryGroup(it) })
            allGroups.addAll(map.allAreas().map { SpotGroup.AreaGroup(it) })

            // Same ordering as the default groups, except that getAttendedCount is called with
            // false rather than true.
            allGroups.sortWith(f@{ lhs, rhs ->
                val lLikes = lhs.getLikeCount(map)
                val rLikes = rhs.getLikeCount(map)
                if (lLikes > 0 || rLikes > 0) {
                    return@f rLikes - lLikes
                }
                val l = lhs.getAttendedCount(context, map, false)
                val r = rhs.getAttendedCount(context, map, false)
                if (l.key == 0 || r.key == 0) {
                    return@f (l.key - r.key)
                }
                val result = (l.value * 1000) / l.key
                val rResult = (r.value * 1000) / r.key
                rResult - result
            })
            listItems.addAll(allGroups.map { ListItem.GroupItem(it) })

            // every row after a section header points at that header
            var sectionHeaderIndex: Int? = null
            // Example: rows GroupsItem, SpaceItem, header, MyItems, SpaceItem, header, GroupItem
            // give 2→2, 3→2, 4→2, 5→5, 6→5; rows 0 and 1 have no entry.
            listItems.forEachIndexed { index, listItem ->
                if (listItem is ListItem.SectionHeaderItem) {
                    sectionHeaderIndex = index
                }
                if (sectionHeaderIndex != null) {
                    headerPositions[index] = sectionHeaderIndex!!
                }
            }
            viewAdapter.notifyDataSetChanged()
            return
        }

        // From here on headerPositions stays empty, so rows in query mode have no sticky header.
        queryActive = true
        if (text.isNotEmpty()) {
            val query = text.toString()
            val searchGroup = SpotGroup.SearchGroup(query)
            val subTitle = searchGroup.getSubtitle(context, map)
            // The raw query is always the first row, so a search can be run even when nothing
            // matches.
            listItems.add(ListItem.SearchGroupItem(searchGroup, subTitle, false))
            val foundKeywords = map.keywords.filter { it.matches(query, map) }
            // Matching keywords are capped at 20 before they are used both as groups and as
            // filters for spots.
            val keywords = foundKeywords.take(20)
            val groups = mutableListOf<SpotGroup>()
            groups.addAll(map.categories.filter { category -> listOf(category.name, category.localizedName(context)).any { text -> text.matchesQuery(query) } }.map { SpotGroup.CategoryGroup(it)})
            groups.addAll(map.areas.filter { area -> listOf(area.name, area.localizedName(context)).any { text -> text.matchesQuery(query) } }.map { SpotGroup.AreaGroup(it)})
            groups.addAll(keywords.map { SpotGroup.KeywordGroup(it)})

            // Same like-then-ratio ordering as the browse view; after sorting, only the first 20
            // groups are kept.
            groups.sortWith(f@{ lhs, rhs ->
                val lLikes = lhs.getLikeCount(map)
                val rLikes = rhs.getLikeCount(map)
                if (lLikes > 0 || rLikes > 0) {
                    return@f rLikes - lLikes
                }
                val l = lhs.getAttendedCount(context, map, false)
                val r = rhs.getAttendedCount(context, map, false)
                if (l.key == 0 || r.key == 0) {
                    return@f (l.key - r.key)
                }
                val result = (l.value * 1000) / l.key
                val rResult = (r.value * 1000) / r.key
                rResult - result
            })
            listItems.addAll(groups.take(20).map {
                val subtitle = it.getSubtitle(context, map)
                ListItem.SearchGroupItem(it, subtitle, false)
            })

            // User spots are listed before regular spots, each filtered by the query and the
            // capped keyword list.
            listItems.addAll(likedUserSpots.asSequence().filter(UserSpotSearchFunction(query, keywords, map)).map(UserSpotItemMapper).toList())
            listItems.addAll(initialSpots.asSequence().filter(SpotSearchPredicate(query, keywords, map)).map(SpotItemMapper).toList())
        } else {
            // Empty text with focus: history rows are marked true, and a header is added only when
            // there is history.
            if (map.searchHistory.isNotEmpty()) {
                val historyTitle = context.getStringResource("map_search_history")
                listItems.add(ListItem.SectionHeaderItem(historyTitle, null))
                listItems.addAll(map.searchHistory.map {
                    when (val result = it.search) {
                        is MapSearch.MapSearchSpotListItem -> {
                            ListItem.SpotListItem(result.item, true)
                        }
                        is MapSearch.MapSearchGroup -> {
                            val subtitle = result.group.getSubtitle(context, map)
                            ListItem.SearchGroupItem(result.group, subtitle, true)
                        }
                    }
                })
            }

            // Keywords with a positive priority are featured; a null priority counts as 0 and is
            // left out.
            val suggestions = map.keywords.filter { (it.priority ?: 0) > 0 }

            if (suggestions.isNotEmpty()) {
                val sectionTitle = context.getStringResource("map_search_featured_suggestion")
                listItems.add(ListItem.SectionHeaderItem(sectionTitle, null))
                listItems.addAll(suggestions.map { val g = SpotGroup.KeywordGroup(it); ListItem.SearchGroupItem(g, g.getSubtitle(context, map), false) })
            }
        }
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Clears focus, passes STATE_HALF_EXPANDED to the parent's active bottom sheet and returns
     * true.
     */
    override fun j(): Boolean {
        searchView.clearFocus()
        (parentFragment as? MapFragment)?.activeBottomSheet.let {
            it?.behavior?.K(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Registered on the search view's close button in onViewCreated: it passes an empty string to
     * the search view, drops focus and passes STATE_HALF_EXPANDED to the bottom sheet.
     */
    override fun onClick(v: View?) {
        searchView.t("")
        searchView.clearFocus()
        (parentFragment as? MapFragment)?.activeBottomSheet.let {
            it?.behavior?.K(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }
    }

    /**
     * Selects the list for the saved-spots filter from the current map state, passing false as the
     * last SelectList argument.
     */
    override fun onLocateClick() {
        val context = context ?: return
        val map = (hostInterface?.state as AppState?)?.map ?: return
        val selection = SpotFilter.SavedFilter
        hostInterface?.dispatch(Action.Map2(MapAction.SelectList(selection, map.itemsFor(selection, context), false)))
    }

    /**
     * Backed by progressDialog, so a dialog assigned here is the one that openSearchResult
     * dismisses.
     */
    override var currentDialog: b_2?
        get() = progressDialog
        set(value) {
            progressDialog = value
        }

}
