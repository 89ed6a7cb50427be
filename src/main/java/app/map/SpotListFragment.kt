/*
 * Shows a list of map spots for the filter passed in its arguments and keeps it current through a
 * host subscription. The fragment owns the items and congestionMap collections and lends them to
 * SpotListAdapter, so each rebuild mutates them in place and then notifies the adapter. Views are
 * bound in onCreateView, the subscription is opened in onViewCreated and cancelled in
 * onDestroyView. Renderer turns host events into full rebuilds, congestion-only redraws or
 * location updates, and row taps go back to the host as map actions.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.Badge
import app.home.ConditionalDividerDecoration
import app.store.Store
import app.ui3.SpotListViewEvent
import app.ui3.getDividerDrawable
import app.ui3.getStringResource
import app.ui3.hostInterface
import app.ui3.logAnalyticsEvent
import app.ui3.makeGone
import app.ui3.setSecondaryGroupedBackground
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import app.ui3.separatorColor
import app.util.TextBinder
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.SpotFilter
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.reducer.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.MapAction
import com.galritro.app.R

/**
 * スポットリストを表示するフラグメント
 */
class SpotListFragment : Fragment(), OrderableListItem, View.OnClickListener {
    lateinit var viewManager: LinearLayoutManager

    /** リスト表示するスポットの範囲 */
    var spotList: SpotFilter? = null
    lateinit var containerView: LinearLayout
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var separatorView: View
    lateinit var closeButton: ImageButton

    val items = ArrayList<SpotListRow>()

    /** [Congestion]を参照しやすい形にパースした状態のもの */
    val congestionMap = HashMap<Int, List<Badge>>()
    lateinit var recyclerView: RecyclerView

    lateinit var viewAdapter: SpotListAdapter

    var subscription: Store.Subscription2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the argument is missing, and then updateContent and the analytics log do
        // nothing.
        spotList = arguments?.getParcelable(ARG_SPOT_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_spot_list, container, false)
        containerView = v.findViewById(R.id.spot_list_container)
        titleTextView = v.findViewById(R.id.spot_list_title)
        subtitleTextView = v.findViewById(R.id.spot_list_subtitle)
        separatorView = v.findViewById(R.id.spot_list_separator)
        closeButton = v.findViewById(R.id.spot_list_close_button)
        recyclerView = v.findViewById(R.id.spot_list_recycler_view)
        viewManager = LinearLayoutManager(v.context)
        // The adapter holds these same collection instances, so later rebuilds must clear and
        // refill them rather than assign new ones.
        viewAdapter =
            SpotListAdapter(
                items,
                congestionMap,
                this
            )
        // Seeds the adapter with the last known location; later changes arrive through Renderer.
        viewAdapter.location = (hostInterface?.state as AppState?)?.map?.location

        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(ConditionalDividerDecoration(recyclerView.context)
            .also { itemDecoration ->
                getDividerDrawable(recyclerView.context)?.let {
                    itemDecoration.drawable = it
                }
            })
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        closeButton.setOnClickListener(this)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.cancel()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView.setSecondaryGroupedBackground()
        titleTextView.setTextColorSecondary()
        subtitleTextView.setTextColorTertiary()
        separatorView.setBackgroundColor(Colors.separatorColor(view.context))
        // Cancel any earlier subscription first so only one Renderer delivers events to this view.
        subscription?.cancel()
        // Renderer holds the fragment strongly, so onDestroyView must cancel this to stop events
        // reaching destroyed views.
        subscription = hostInterface?.subscribe(Renderer(this))
        hostInterface?.state?.map?.also {
            updateContent(it)
            // The bare return sits inside the inline also, so it exits onViewCreated and no
            // analytics event is logged without a spot list.
            context?.also { context ->
                logAnalyticsEvent(context, SpotListViewEvent(spotList ?: return, context))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateContent(map: MapInfo) {
        // Returns early when detached or when no filter was supplied, leaving the previous rows in
        // place.
        val context = context ?: return
        val spotList = spotList ?: return
        titleTextView.text = spotList.getLabel(requireContext())
        rebuildCongestionMap(hostInterface?.state?.congestions ?: listOf())
        items.clear()

        // 注目グループ、グループ一覧、スポット一覧の順に並べる
        val list = spotList.groupSpots(map)
        // Separators only follow non-empty sections, and all featured groups share one row.
        // Example: no featured groups, two groups and three spots give Group, Group, Separator,
        // Spot, Spot, Spot.
        if (list.featuredGroups.isNotEmpty()) {
            items.add(SpotListRow.Featured(list.featuredGroups))
            items.add(SpotListRow.Separator())
        }
        if (list.groups.isNotEmpty()) {
            items.addAll(list.groups.map { SpotListRow.Group(it) })
            items.add(SpotListRow.Separator())
        }
        // Their count, not the total row count, feeds the search subtitle below.
        val spotItems = map.spotItems()
        items.addAll(spotItems.map { SpotListRow.Spot(it) })
        // No result state
        if (items.isEmpty()) {
            // Appears only when all three sections are empty; missing strings become empty text.
            items.add(
                SpotListRow.Message(
                    context.getStringResource("map_search_not_found_message").orEmpty(),
                    context.getStringResource("map_search_not_found_button").orEmpty()
                )
            )
        }

        viewAdapter.notifyDataSetChanged()
        // Only search filters show a subtitle; with two groups and five spots the results string
        // is formatted with 5.
        if (spotList is SpotFilter.SearchFilter) {
            TextBinder.setText(
                subtitleTextView, String.format(
                    requireContext().getStringResource("map_search_results").orEmpty(),
                    spotItems.size
                )
            )
        } else {
            subtitleTextView.makeGone()
        }
    }

    /**
     * スポットIDをキーに混雑状況のラベルを詰め直す
     */
    private fun rebuildCongestionMap(congestions: List<Congestion>) {
        // Cleared first so spots that no longer appear in any congestion lose their labels.
        congestionMap.clear()
        for (congestion in congestions) {
            // A spot ID listed by several congestions keeps the labels of the last one; each value
            // holds the status badge, then the lag badge.
            for (spotId in congestion.spotIds) {
                congestionMap[spotId.toInt()] = listOf(
                    congestion.getStatusLabel(requireContext()),
                    congestion.getLagLabel(requireContext())
                )
            }
        }
    }

    override fun onSpotSelected(spot: SpotListItem) {
        hostInterface?.dispatch(Action.Map2(MapAction.SelectItem(spot)))
    }

    /**
     * [SpotGroup]を選択した場合、検索フィルタとして更に絞り込む
     */
    override fun onGroupSelected(group: SpotGroup) {
        // Does nothing when detached, when the host has no map state or when no filter was
        // supplied.
        val context = context ?: return
        val state = hostInterface?.state?.map ?: return
        val list = spotList ?: return
        // The items for the narrowed filter are computed here so the dispatched action already
        // carries them.
        val filter = list.narrowBy(group)
        hostInterface?.dispatch(Action.Map2(
            MapAction.SelectList(
                filter,
                state.itemsFor(
                    filter,
                    context
                ),
                false
            )
        ))
    }

    /**
     * Closes through the parent MapFragment; nothing happens if the parent is any other type.
     */
    override fun onClose() {
        (parentFragment as? MapFragment)?.dismissSpotList()
    }

    companion object {
        private const val ARG_SPOT_LIST = "spot_list"
    }

    /**
     * Only the close button is given this listener, so any click dismisses the list the same way
     * as onClose.
     */
    override fun onClick(v: View?) {
        (parentFragment as? MapFragment)?.dismissSpotList()
    }

    /**
     * Refreshing rebuilds every row from the new state, Dismiss redraws congestion labels only, a
     * location change just updates the adapter, and any other event is ignored.
     */
    private class Renderer(val receiver: SpotListFragment) : (AppEvent, AppState) -> Unit {
        override fun invoke(p1: AppEvent, p2: AppState) {
            when (p1) {
                is AppEvent.Refreshing -> {
                    receiver.updateContent(p2.map)
                }
                is AppEvent.Dismiss -> {
                    // Dismiss refreshes only the congestion labels, not the rows, and redraws them.
                    receiver.rebuildCongestionMap(receiver.hostInterface?.state?.congestions ?: listOf())
                    receiver.viewAdapter.notifyDataSetChanged()
                }
                is AppEvent.CurrentLocationChanged -> {
                    receiver.viewAdapter.location = p1.location
                }
            }
        }
    }
}
