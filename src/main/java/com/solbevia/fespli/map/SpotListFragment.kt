/*
 * Shows a SpotList, passed in through fragment arguments, as a scrolling list of featured groups,
 * groups and spots, with congestion badges for each spot. The fragment subscribes to the app store
 * when its view is created and unsubscribes when the view is destroyed, and store events decide
 * whether rows, badges or the current location are refreshed. The same items list and badgesOfSpot
 * map given to SpotListAdapter are cleared and refilled in place, followed by
 * notifyDataSetChanged. Row taps become store dispatches, and the close button asks a parent
 * MapFragment to hide the bottom sheet.
 */
package com.solbevia.fespli.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentSpotListBinding
import com.solbevia.fespli.extension.SpotCategoryViewEvent
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.view.HidableDividerItemDecoration

class SpotListFragment : Fragment(), SpotListItemClickListener, View.OnClickListener {

    companion object {
        const val SPOT_LIST_KEY = "spot_list"
    }

    private lateinit var titleTextView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: SpotListAdapter

    private var list: SpotList? = null
    private val items = arrayListOf<SpotRecyclerViewItem>()
    private val badgesOfSpot = hashMapOf<Int, List<Badge>>()

    private var subscription: Subscription? = null

    /**
     * Stores the list in the arguments bundle so it comes back when the fragment is recreated;
     * onAttach reads it again. Returns this so it can be chained right after construction.
     */
    fun prepare(spotList: SpotList): SpotListFragment {
        this.arguments = Bundle().apply {
            putParcelable(SPOT_LIST_KEY, spotList)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if prepare was never called; later code uses safe calls, so no title or rows
        // are set.
        this.list = arguments?.getParcelable(SPOT_LIST_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Colors, drawables and strings come from the store state and are all null when no store
        // is reachable.
        val binding = DataBindingUtil.inflate<FragmentSpotListBinding>(inflater, R.layout.fragment_spot_list, container, false)!!
        binding.apply {
            colors = this@SpotListFragment.store?.state?.colors
            drawables = this@SpotListFragment.store?.state?.drawables
            strings = this@SpotListFragment.store?.state?.strings
        }
        val view = binding.root

        view.apply {
            titleTextView = findViewById(R.id.spots_title)
            closeButton = findViewById(R.id.spots_close_button)
            recyclerView = findViewById(R.id.spots_recycler_view)
        }

        viewManager = LinearLayoutManager(view.context)
        // The adapter receives the items list and badgesOfSpot map, which later methods refill in
        // place instead of replacing.
        viewAdapter = SpotListAdapter(items, badgesOfSpot, this)
        recyclerView.apply {
            setHasFixedSize(true)
            val itemDecoration = HidableDividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            // The default divider is replaced only when getDivider returns a drawable.
            context.getDivider()?.let { itemDecoration.setDrawable(it) }
            addItemDecoration(itemDecoration)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        closeButton.setOnClickListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so render is not registered twice.
        this.subscription?.unsubscribe()
        this.subscription = this.store?.subscribe(this::render)
        // Draws at once if the map is already loaded, because a MapLoaded event sent before
        // subscribing is never seen here.
        this.store?.state?.map?.let { mapDidLoad(it) } ?: return
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    /**
     * Only three events are handled. CongestionLoaded refreshes badges but leaves the rows
     * unchanged, and a location change goes to the adapter without a notify call here.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.MapLoaded -> {
                mapDidLoad(state.map)
            }
            is AppEvent.CongestionLoaded -> {
                updateBadgesOfSpot(this.store?.state?.congestions ?: emptyList())
                viewAdapter.notifyDataSetChanged()
            }
            is AppEvent.CurrentLocationChanged -> {
                viewAdapter.currentLocation = event.location
            }
            else -> {
            }
        }
    }

    /**
     * Sets the title, badges and rows together. A category-view event is logged only when the list
     * is an SLCategory.
     */
    private fun mapDidLoad(mapState: MapState) {
        titleTextView.text = this.list?.title(requireContext())
        updateBadgesOfSpot(this.store?.state?.congestions ?: emptyList())
        updateItems(mapState)
        viewAdapter.notifyDataSetChanged()
        (this.list as? SpotList.SLCategory)?.let {
            this.context?.logEvent(SpotCategoryViewEvent(it.category))
        }
    }

    /**
     * Rebuilt from scratch each time. If two congestion entries both name spot 7, the later
     * entry's badges win. Each list holds zero to two badges, because null badges are dropped.
     */
    private fun updateBadgesOfSpot(congestions: List<Congestion>) {
        badgesOfSpot.clear()
        congestions.forEach { congestion ->
            congestion.spotIds.forEach {
                badgesOfSpot[it.toInt()] = listOfNotNull(congestion.statusBadgeForSpot(requireContext()), congestion.lagBadge(requireContext()))
            }
        }
    }

    /**
     * The rows are built inside the observable's callback, so they appear when it emits rather
     * than when this method returns.
     */
    private fun updateItems(mapState: MapState) {
        this.list?.itemsObservable(mapState)?.subscribe { detail ->
            items.clear()

            // Each non-empty block is followed by an untitled SectionHeader. For example, one
            // featured group, two groups and three spots give 1+1+2+1+3 = 8 rows.
            val isFeaturedShown = detail.featuredGroups.isNotEmpty()
            if (isFeaturedShown) {
                items.add(SpotRecyclerViewItem.FeaturedGroups(detail.featuredGroups))
                items.add(SpotRecyclerViewItem.SectionHeader(null))
            }
            if (detail.groups.isNotEmpty()) {
                items.addAll(detail.groups.map { SpotRecyclerViewItem.Group(it) })
                items.add(SpotRecyclerViewItem.SectionHeader(null))
            }
            items.addAll(detail.spots.map { SpotRecyclerViewItem.Item(it) })
            viewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Dispatches the list that next derives for the tapped group; nothing is dispatched while list
     * is null.
     */
    override fun onSpotListGroupItemClick(group: SpotGroup) {
        this.list?.let { list ->
            this.store?.dispatch(AppAction.Map(MapAction.SelectList(list.next(group))))
        } ?: return
    }

    override fun onSpotListItemClick(item: SpotListItem) {
        this.store?.dispatch(AppAction.Map(MapAction.SelectItem(item)))
    }

    /**
     * Closing works only when the parent is a MapFragment; any other host ignores the tap.
     */
    override fun onClick(view: View?) {
        when (val parent = parentFragment) {
            is MapFragment -> {
                parent.hideSpotsBottomSheet()
            }
        }
    }
}
