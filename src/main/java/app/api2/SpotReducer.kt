/*
 * Reduces map actions into a MapInfo state and then runs their side effects. reduce mostly changes
 * the given state in place (the selection stack, transition, overlays and search history) and
 * returns it, while likes and user-spot changes return a copy made with copy. runEffects then
 * reads state through getState to emit MapEvent2 events, write the search history to a file, or
 * start save and remove work through jl.c_2 and hl.a_2. The two calls share transitionWasIdle, so
 * runEffects for an action has to follow reduce for that same action. The select actions and
 * ModeChanging only change the stack while no transition is pending, and Reset or Dismiss clears
 * it.
 */
package app.api2

import admission.ResourceHelper
import admission.observeOnMainThreadDefault
import app.binding.ModeTransition
import app.callbacks.RemoveUserSpotCallback
import app.json.createJson
import app.redux.Reducer
import app.store.StoreKeys
import app.tasks.SaveUserSpotTask
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.MapSearchHistory
import com.solbevia.fespli.model.SelectionState
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotFilter
import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem
import kotlinx.serialization.encodeToString
import unnamed.ListUtils
import java.util.Date
import java.util.HashSet

object SpotReducer : Reducer<Action, MapInfo, MapEvent2> {
    // Whether no transition was in progress when reduce last ran, read by runEffects.
    private var transitionWasIdle = false

    override fun reduce(action: Action, state: MapInfo): MapInfo {
        // This is recorded before any branch changes transition, so runEffects can tell a
        // transition started by this action from one that was already pending.
        transitionWasIdle = state.transition == null
        when (action) {
            is Action.Map2 -> when (val action = action.mapAction) {
                is MapAction.SelectLocation -> {
                    // While a transition is pending the action is dropped unchanged, and it stays
                    // that way until Reset or Dismiss sets transition back to null.
                    if (state.transition != null) {
                        return state
                    }
                    state.transition = ModeTransition.Push
                    // A location replaces a single selection shown on top
                    val lastSelection = state.selections.lastOrNull()
                    if (lastSelection is SelectionState.Selected || lastSelection is SelectionState.SelectedLocation) {
                        state.selections.removeLast()
                        // Example: stack [List, Selected] becomes [List, SelectedLocation] with
                        // Replace, while stack [List] becomes [List, SelectedLocation] with Push.
                        state.transition = ModeTransition.Replace
                    }
                    state.selections.add(SelectionState.SelectedLocation(action.location, action.title))
                    return state
                }
                is MapAction.SelectItem -> {
                    if (state.transition != null) {
                        return state
                    }
                    val lastSelection = state.selections.lastOrNull()
                    state.transition = if (lastSelection is SelectionState.Selected || lastSelection is SelectionState.SelectedLocation) {
                        state.selections.removeLast()
                        ModeTransition.Replace
                    } else {
                        ModeTransition.Push
                    }
                    state.selections.add(SelectionState.Selected(action.item))
                    val item = action.item
                    // Only spot items bring a ground overlay. It is stored under its name, so an
                    // overlay with the same name takes over that entry, and nameless overlays are
                    // not stored.
                    if (item is SpotListItem.SpotItem) {
                        val overlay = item.spot.groundOverlay
                        if (overlay?.name != null) {
                            state.overlays.put(overlay.name, overlay)
                        }
                    }
                    return state
                }
                is MapAction.SelectList -> {
                    if (state.transition != null) {
                        return state
                    }
                    state.transition = ModeTransition.Push
                    val groups = action.filter.groupSpots(state)
                    val normalGroups = groups.groups
                    val featuredGroups = groups.featuredGroups

                    // Featured groups come first, so a group present in both lists survives the
                    // filter below as its featured entry.
                    val groups2 = featuredGroups + normalGroups
                    val groupIds = HashSet<String>()
                    // HashSet.add returns false for an id already seen, so the filter drops
                    // repeats, and the type prefix keeps area 5 and category 5 apart as Area#5 and
                    // SpotCategory#5.
                    val uniqueGroups2 = groups2.filter {
                        val id = when (it) {
                            is SpotGroup.AreaGroup -> "Area#" + it.value.id
                            is SpotGroup.CategoryGroup -> "SpotCategory#" + it.value.id
                            is SpotGroup.KeywordGroup -> "Keyword#" + it.value.id
                            is SpotGroup.SearchGroup -> "Search#" + it.value
                            is SpotGroup.TagGroup -> "Tag#" + it.value.id
                        }
                        groupIds.add(id)
                    }

                    val item = action.items.firstOrNull()
                    val group = uniqueGroups2.firstOrNull()

                    // A single item is shown directly, unless the filter is a saved or search filter
                    if (action.items.size == 1) {
                        if (!(action.filter is SpotFilter.SavedFilter || action.filter is SpotFilter.SearchFilter) && item != null) {
                            // Unlike SelectItem, this pushes on top of whatever selection is
                            // showing, and transition stays Push.
                            state.selections.add(SelectionState.Selected(item))
                            if (item is SpotListItem.SpotItem) {
                                val overlay = item.spot.groundOverlay
                                if (overlay?.name != null) {
                                    state.overlays.put(overlay.name, overlay)
                                }
                            }
                            return state
                        }
                    }

                    // Example: one item under a search filter, or three items spread over two
                    // groups, reach here. With exactly one unique group the filter is narrowed by
                    // it; otherwise, including zero groups, the action's filter is kept.
                    val groupsSize = uniqueGroups2.size
                    state.selections.add(if (groupsSize == 1 && group != null) {
                        SelectionState.SelectedList(
                            action.filter.narrowBy(group),
                            action.items,
                            action.needsMoveToDefault
                        )
                    } else {
                        SelectionState.SelectedList(
                            action.filter,
                            action.items,
                            action.needsMoveToDefault
                        )
                    })
                    return state
                }
                is MapAction.AddSearchHistory -> {
                    // Drops any earlier entry with the same search, puts the new one first with
                    // the current date and keeps at most 20. With 20 entries that include the same
                    // search, the old copy goes, the new one leads, and the count stays 20.
                    val searchHistory = ListUtils.copy(state.searchHistory.filter { it.search != action.search })
                            .apply { this.add(0, MapSearchHistory(action.search, Date())) }.take(20)
                    state.searchHistory = ListUtils.copy(searchHistory)
                    return state
                }
                is MapAction.RemoveSearchHistory -> {
                    // Every entry with a matching search is removed, and nothing is added.
                    val searchHistory = ListUtils.copy(state.searchHistory.filter { it.search != action.search }).take(20)
                    state.searchHistory = ListUtils.copy(searchHistory)
                    return state
                }
                is MapAction.ModeChanging -> {
                    // Only an idle transition becomes Pop. With an empty stack Pop is still set
                    // but nothing is removed, and while another transition is pending nothing
                    // changes.
                    if (state.transition == null) {
                        state.transition = ModeTransition.Pop
                        if (state.selections.isNotEmpty()) {
                            state.selections.removeLast()
                            return state
                        }
                    }
                    return state
                }
                is MapAction.Reset -> {
                    // Clearing transition is what lets the next select action or ModeChanging take
                    // effect.
                    state.transition = null
                    return state
                }
                is MapAction.Dismiss -> {
                    state.transition = null
                    return state
                }
                is MapAction.SelectGroundOverlay -> {
                    // Nameless overlays are ignored here, though runEffects still emits
                    // CurrentGroundOverlayChanged for them.
                    return if (action.groundOverlay.name != null) {
                        state.overlays.put(action.groundOverlay.name, action.groundOverlay)
                        state
                    } else {
                        state
                    }
                }
                is MapAction.SelectSpotMarker -> {
                    if (state.transition != null) {
                        return state
                    }
                    state.transition = ModeTransition.Push
                    val lastSelection = state.selections.lastOrNull()
                    // Unlike SelectItem, only a Selected entry on top is replaced. A
                    // SelectedLocation on top stays, and the marker is pushed above it with Push.
                    if (lastSelection is SelectionState.Selected) {
                        state.selections.removeLast()
                        state.transition = ModeTransition.Replace
                    }
                    state.selections.add(SelectionState.Selected(SpotListItem.SpotItem(action.spot)))
                    val overlay = action.spot.groundOverlay
                    if (overlay?.name != null) {
                        state.overlays.put(overlay.name, overlay)
                    }
                    return state
                }
                is MapAction.Like -> {
                    // Every spot with a matching id is copied with saved set and savedAt stamped
                    // now, and the list is returned in a copy of state rather than written into
                    // it.
                    val spots = state.spots.map {
                        when {
                            it.id == action.spot.id -> it.copy(saved = true, savedAt = Date())
                            else -> it
                        }
                    }
                    return state.copy(spots = ListUtils.copy(spots))
                }
                is MapAction.Dislike -> {
                    val spots = state.spots.map {
                        when {
                            // savedAt is stamped with the current time on unsaving as well as on
                            // saving.
                            it.id == action.spot.id -> it.copy(saved = false, savedAt = Date())
                            else -> it
                        }
                    }
                    return state.copy(spots = ListUtils.copy(spots))
                }
                is MapAction.SetUserSpots -> {
                    return state.copy(userSpots = ListUtils.copy(action.userSpots))
                }
                is MapAction.SaveUserSpot -> {
                    // Moves the spot to the front and drops any entry with the same id. For
                    // example, saving b into ids [a, b, c] gives [b, a, c].
                    val userSpots = ListUtils.copy(state.userSpots.filter { it.id != action.userSpot.id })
                    userSpots.add(0, action.userSpot)
                    return state.copy(userSpots = userSpots)
                }
                is MapAction.RemoveUserSpot -> {
                    // Every entry sharing the removed spot's id is dropped.
                    val userSpots = ListUtils.copy(state.userSpots.filter { it.id != action.userSpot.id })
                    return state.copy(userSpots = userSpots)
                }
                else -> return state
            }
            else -> {
                return state
            }
        }
    }

    override fun runEffects(action: Action, getState: () -> MapInfo, dispatch: (Action) -> Unit, emit: (MapEvent2) -> Unit) {
        val state = getState()
        val transition = state.transition
        when (action) {
            is Action.Map2 -> when (val mapAction = action.mapAction) {
                is MapAction.SelectLocation,
                is MapAction.SelectItem,
                is MapAction.SelectList,
                is MapAction.SelectSpotMarker -> {
                    // Reduce makes no change while an earlier transition is in progress, so no event is emitted then.
                    val event = if (transition != null && transitionWasIdle) MapEvent2.ModeChanged(transition) else return
                    // Example: with no pending transition, SelectItem over a Selected entry sets
                    // Replace and transitionWasIdle is true, so ModeChanged(Replace) is emitted.
                    emit(event)
                }
                is MapAction.AddSearchHistory,
                is MapAction.RemoveSearchHistory -> {
                    // The whole history is written as JSON to a file whose key carries the store
                    // prefix. With no store nothing is written, though reduce has already changed
                    // the history in memory.
                    state.store?.let {
                        val json = createJson()
                        ResourceHelper.writeTextFile(
                            state.context,
                            StoreKeys.prefixedKey(it, "spot_search_histories.json"),
                            json.encodeToString<List<MapSearchHistory>>(state.searchHistory)
                        )
                    }
                }
                is MapAction.ModeChanging -> {
                    // transitionWasIdle is not checked here, so a transition that was already
                    // pending is reported again. An empty stack still emits ModeChanged(Pop),
                    // because reduce set Pop.
                    val event = if (transition != null) MapEvent2.ModeChanged(transition) else return
                    emit(event)
                }
                is MapAction.Reset,
                is MapAction.Dismiss -> {
                }
                is MapAction.SelectGroundOverlay -> {
                    emit(MapEvent2.CurrentGroundOverlayChanged(mapAction.groundOverlay))
                }
                is MapAction.Like -> {
                    // CurrentSpotState gets true here and false for Dislike, and SpotSavedHandler
                    // receives emit so it can report the change.
                    jl.c_2(CurrentSpotState(state, mapAction.spot, true))
                        .observeOnMainThreadDefault()
                        .b(gl.f_2(SpotSavedHandler(emit), SaveSpotErrorLogger, el.a_2.c))
                }
                is MapAction.Dislike -> {
                    jl.c_2(CurrentSpotState(state, mapAction.spot, false))
                        .observeOnMainThreadDefault()
                        .b(gl.f_2(SpotUnsavedHandler(emit), SaveMySpotErrorLogger, el.a_2.c))
                }
                is MapAction.SaveUserSpot -> {
                    // Without a database no save starts and no event follows, although reduce has
                    // already put the spot into userSpots. Only this callback, not the remove one,
                    // is given dispatch.
                    state.database?.let {
                        hl.a_2(SaveUserSpotTask(it, action))
                            .observeOnMainThreadDefault()
                            .c(gl.d_2(SaveUserSpotCallback(emit, action, dispatch), SaveUserSpotErrorLogger))
                    }
                }
                is MapAction.SetUserSpots -> {
                }
                is MapAction.RemoveUserSpot -> {
                    // Without a database nothing is removed from storage, though reduce has
                    // already dropped the spot from userSpots.
                    state.database?.let {
                        hl.a_2(RemoveUserSpotTask(it, action))
                            .observeOnMainThreadDefault()
                            .c(gl.d_2(RemoveUserSpotCallback(emit, action), RemoveSpotErrorLogger))
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Emits LikeChanged for the spot it receives, forced to saved with its own new savedAt, taken
     * separately from the one reduce stored.
     */
    private class SpotSavedHandler(private val emit: (MapEvent2) -> Unit) :
        (Spot) -> Unit {
        override fun invoke(spot: Spot) {
            emit(MapEvent2.LikeChanged(spot.copy(saved = true, savedAt = Date())))
        }
    }

    /**
     * Used for Like; it ignores the throwable and passes only a fixed message to nr.a_2.b.
     */
    private object SaveSpotErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            nr.a_2.b("Failed to save my spot")
        }
    }

    /**
     * Mirrors SpotSavedHandler for Dislike, forcing saved to false and stamping a new savedAt.
     */
    private class SpotUnsavedHandler(private val emit: (MapEvent2) -> Unit) :
        (Spot) -> Unit {
        override fun invoke(spot: Spot) {
            emit(MapEvent2.LikeChanged(spot.copy(saved = false, savedAt = Date())))
        }
    }

    /**
     * Used for Dislike; its message text matches SaveSpotErrorLogger's.
     */
    private object SaveMySpotErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            nr.a_2.b("Failed to save my spot")
        }
    }

    /**
     * Used for RemoveUserSpot; like the other handlers here, it drops the throwable's details.
     */
    private object RemoveSpotErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            nr.a_2.b("Failed to remove user spot")
        }
    }

    /**
     * Used for SaveUserSpot and passes only this fixed message to nr.a_2.b.
     */
    private object SaveUserSpotErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            nr.a_2.b("Failed to save user spot")
        }
    }
}
