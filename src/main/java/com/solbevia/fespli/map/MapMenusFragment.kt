/*
 * Shows the map screen's scrolling menu: featured groups, optional save and share actions for the
 * current location, a My Spots section and an All Spots section with sticky section headers.
 * onCreateView wires the recycler view and adapter to the fragment-owned items and
 * headerPositionOfItem collections. reloadData then queries the user's spots, and updateItems
 * rebuilds both collections from the result. Store events from the subscription made in
 * onViewCreated trigger further reloads, and row clicks come back through MapMenusListener as
 * dispatched map actions.
 */
package com.solbevia.fespli.map

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.data.UserStore
import com.solbevia.fespli.databinding.FragmentSpotCategoriesBinding
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.MapMode
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.reducer.MapEvent
import com.solbevia.fespli.service.MyResourceType
import io.reactivex.disposables.Disposable
import java.util.Date
import timber.log.Timber

class MapMenusFragment : Fragment(), MapMenusListener {
  private lateinit var recyclerView: RecyclerView
  private lateinit var viewManager: LinearLayoutManager
  private lateinit var viewAdapter: RecyclerView.Adapter<*>
  private var stickyHeaderItemDecorator: StickyHeaderItemDecorator<*>? = null
  private var subscription: Subscription? = null
  private var spotQuery: Disposable? = null
  /**
   * The same list instance is given to the adapter in onCreateView; updateItems clears and refills
   * it in place instead of reassigning it, then the adapter is told the data changed.
   */
  private val items = arrayListOf<MapMenuRecyclerViewItem>()
  /**
   * Maps each row index to the index of the nearest section header at or above it; rows before the
   * first header have no entry.
   */
  private val headerPositionOfItem = hashMapOf<Int, Int>()

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?
  ): View {
    return DataBindingUtil.inflate<FragmentSpotCategoriesBinding>(inflater, R.layout.fragment_spot_categories, container, false).apply {
      colors = getStore()?.state?.colors
      recyclerView = root.findViewById(R.id.spot_categories_recycler_view)
      val viewManager = LinearLayoutManager(root.context)
      val viewAdapter = MapMenusAdapter(items, headerPositionOfItem, this@MapMenusFragment)

      recyclerView.apply {
        setHasFixedSize(true)
        layoutManager = viewManager
        adapter = viewAdapter
      }

      // These fields must be set before reloadData runs, because its callback calls
      // notifyDataSetChanged on viewAdapter.
      this@MapMenusFragment.viewManager = viewManager
      this@MapMenusFragment.viewAdapter = viewAdapter
      this@MapMenusFragment.stickyHeaderItemDecorator = viewAdapter.let {
        StickyHeaderItemDecorator(it).apply {
          attachToRecyclerView(recyclerView)
        }
      }
      // Loads rows at once, since the store subscription is only made later in onViewCreated.
      reloadData()
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Drops any earlier subscription so at most one render subscription is held.
    subscription?.unsubscribe()
    subscription = getStore()?.subscribe(::render)
  }

  fun scrollToTop() {
    recyclerView.smoothScrollToPosition(0)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    subscription?.unsubscribe()
    subscription = null
    spotQuery?.dispose()
    spotQuery = null
  }

  /**
   * Needs onCreateView to have run, or the lateinit viewManager throws; true when the first row is
   * not the first visible one.
   */
  fun needsScroll(): Boolean {
    return viewManager.findFirstVisibleItemPosition() != 0
  }

  /**
   * Only map loading, map events and spot or user-spot resource updates trigger work; other app
   * events are ignored.
   */
  private fun render(event: AppEvent, state: AppState) {
    when (event) {
      is AppEvent.MapLoaded -> {
        reloadData()
      }
      is AppEvent.Map -> {
        renderMap(event.map, state.map)
      }
      is AppEvent.UpdatedMyResource -> {
        when (event.resourceType) {
          MyResourceType.SPOT, MyResourceType.USER_SPOT -> reloadData()
          else -> {}
        }
      }
      else -> {}
    }
  }

  /**
   * Like changes and user spot edits or removals rebuild the whole list rather than patching
   * single rows.
   */
  private fun renderMap(event: MapEvent, state: MapState) {
    when (event) {
      is MapEvent.ModeChanged -> mapModeDidChange(event.mode)
      is MapEvent.LikeChanged,
      is MapEvent.UserSpotChanged,
      is MapEvent.UserSpotRemoved -> reloadData()
      else -> {}
    }
  }

  override fun onSpotGroupItemClick(group: SpotGroup) {
    getStore()?.dispatch(AppAction.Map(MapAction.SelectList(group.toList())))
  }

  override fun onMySpotItemClick(item: MySpotItem) {
    when (item) {
      is MySpotItem.SpotItem -> {
        getStore()?.dispatch(AppAction.Map(MapAction.SelectItem(SpotListItem.SpotItem(item.spot))))
      }
      is MySpotItem.UserSpotItem -> {
        getStore()?.dispatch(AppAction.Map(MapAction.SelectItem(SpotListItem.UserSpotItem(item.userSpot))))
      }
    }
  }

  override fun onSectionHeaderButtonClick() {
    getStore()?.dispatch(AppAction.Map(MapAction.SelectList(SpotList.SLSaved)))
  }

  override fun onSaveButtonClick() {
    // Does nothing without a store or a known current location.
    val state = getStore()?.state ?: return
    val location = state.map.currentLocation ?: return

    val token = UserStore.retrieveToken(requireContext())
    // New unsaved spot for the current user at the current location; its third field joins the
    // token with the current milliseconds, so token abc at time 42 gives abc_42.
    val spot = UserSpot(
        0,
        state.user.id,
        "${token}_${Date().time}",
        "",
        null,
        location,
        Date(),
        Date(),
        false
    )

    UserSpotEditFragment()
        .prepare(spot)
        .show(childFragmentManager, "user_spot_edit")
  }

  override fun onShareButtonClick() {
    val context = requireContext()

    val intent = Intent().apply {
      action = Intent.ACTION_SEND
    }
    // Without a current location no chooser is shown; a missing share message becomes an empty
    // string before the blank line and URL.
    val currentLocation = getStore()?.state?.map?.currentLocation ?: return
    val shareMessage = context.getStringByName("location_share_message") ?: ""
    val shareURL = "${context.getStringByName("location_share_url")}?lat=${currentLocation.lat}&lng=${currentLocation.lng}"
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, "$shareMessage\n\n$shareURL")
    startActivity(Intent.createChooser(intent, null))
  }

  private fun mapModeDidChange(mode: MapMode) {
  }

  // Display data
  private fun reloadData() {
    val state = getStore()?.state?.map ?: return
    // Cancels a query still in flight, so only the latest reload writes items and an older result
    // cannot overwrite a newer one.
    spotQuery?.dispose()
    spotQuery = state.mySpotItems()
        .forDb()
        .subscribe({
          // Uses the map state read when the reload started, not the state when the query
          // completes.
          updateItems(state, it)
          viewAdapter.notifyDataSetChanged()
        }, {
          Timber.e("Failed to fetch my spot entities")
        })
  }

  private fun updateItems(mapState: MapState, mySpots: List<MySpotItem>) {
    items.clear()
    headerPositionOfItem.clear()

    // Featured
    val featuredGroups = arrayListOf<SpotGroup>().apply {
      addAll(mapState.featuredCategories.map { SpotGroup.CategoryGroup(it) })
      addAll(mapState.featuredAreas.map { SpotGroup.AreaGroup(it) })
      // Higher featuredPriority comes first; the sort is stable, so equal priorities keep
      // categories ahead of areas.
      if (size > 1) sortByDescending { it.featuredPriority }
    }
    if (featuredGroups.isNotEmpty()) {
      items += MapMenuRecyclerViewItem.FeaturedItems(featuredGroups)
    }
    if (mapState.map?.needsGps == true) {
      val saveText = getStringByName("map_save_current_location")
      val shareText = getStringByName("map_share_current_location")
      // The action row appears when at least one of the two texts is non-empty.
      if (!saveText.isNullOrEmpty() || !shareText.isNullOrEmpty()) {
        items += MapMenuRecyclerViewItem.Action(saveText, shareText)
      }
    }
    // My Spots
    val mySpotsTitle = requireContext().getStringByName("map_my_spots")
    val mySpotsDescription = requireContext().getStringByName("map_my_spots_description")
    // The section shows when there are saved spots, or a description to show in their place; with
    // neither, the list goes straight to All Spots.
    if (mySpots.isNotEmpty() || !mySpotsDescription.isNullOrEmpty()) {
      items += MapMenuRecyclerViewItem.Space
      items += MapMenuRecyclerViewItem.SectionHeader(
          mySpotsTitle,
          requireContext().getStringByName("map_my_spots_list")
      )
      items += if (mySpots.isEmpty()) {
        MapMenuRecyclerViewItem.Description(mySpotsDescription)
      } else {
        MapMenuRecyclerViewItem.My(mySpots)
      }
    }
    // All spots
    items += MapMenuRecyclerViewItem.Space
    items += MapMenuRecyclerViewItem.SectionHeader(
        requireContext().getStringByName("map_all_spots"),
        null
    )
    items += arrayListOf<SpotGroup>().apply {
      addAll(mapState.visibleCategories.map { SpotGroup.CategoryGroup(it) })
      addAll(mapState.visibleAreas.map { SpotGroup.AreaGroup(it) })
      // Same ordering as the featured block, but by priority.
      if (size > 1) sortByDescending { it.priority }
    }.map { MapMenuRecyclerViewItem.Item(it) }

    // fill sticky headers
    var headerPosition: Int? = null
    // Example: rows Featured, Space, Header, My, Space, Header, Item map rows 2 to 4 to header 2
    // and rows 5 and 6 to header 5; rows 0 and 1 stay unmapped.
    items.forEachIndexed { index, item ->
      if (item is MapMenuRecyclerViewItem.SectionHeader) headerPosition = index
      headerPosition?.let { headerPositionOfItem[index] = it }
    }
  }
}
