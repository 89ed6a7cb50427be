/*
 * Turns map actions into MapState changes and runs their side effects. reduce edits the mode stack
 * and the selected ground overlay map in place and returns the same state for navigation actions.
 * For likes and user spots it returns a copy with a rebuilt list. effect reads the state through
 * getState, emits mode-change events unless a mode change is under way, and writes likes and user
 * spots to the database through forDb. A successful save dispatches a SelectItem back, so the
 * saved spot then goes through reduce and effect.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.entity.UserSpotEntity
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.flux.Reducer
import com.solbevia.fespli.model.MapMode
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable

import java.util.Date

import timber.log.Timber

import com.solbevia.fespli.extension.toArrayList

class MapReducer : Reducer<AppAction, MapState, MapEvent> {
    override fun reduce(action: AppAction, state: MapState): MapState {
        // Non-map actions return the same state instance unchanged.
        if (action !is AppAction.Map) {
            return state
        }
        when (val ma = action.mapAction) {
            is MapAction.SelectLocation -> {
                // Only one selection entry is kept on top: a Selected or SelectedLocation on top
                // is replaced rather than stacked, so Pop goes back to what lay below. For
                // example, [SelectedList, Selected(A)] plus SelectLocation(L) becomes
                // [SelectedList, SelectedLocation(L)].
                when (state.modeStack.lastOrNull()) {
                    is MapMode.Selected, is MapMode.SelectedLocation -> state.modeStack.removeLast()
                    else -> {}
                }
                state.modeStack.add(MapMode.SelectedLocation(ma.location, ma.title))
            }
            is MapAction.SelectItem -> {
                when (state.modeStack.lastOrNull()) {
                    is MapMode.Selected, is MapMode.SelectedLocation -> state.modeStack.removeLast()
                    else -> {}
                }
                state.modeStack.add(MapMode.Selected(ma.item))
                when (val item = ma.item) {
                    is SpotListItem.SpotItem -> {
                        // Only spot items whose overlay has a group are recorded, keyed by that
                        // group, so a later overlay for the same group replaces the earlier one.
                        item.spot.groundOverlay?.group?.let{
                            state.selectedGroundOverlays.put(it, item.spot.groundOverlay)
                        }
                    }
                    else -> {}
                }
            }
            is MapAction.SelectList -> {
                // This case pushes without popping and picks one of three modes. For two spots
                // whose featured and plain groups both hold only g1, distinctBy leaves one group,
                // so SelectedList(list.next(g1)) is pushed.
                val items = ma.list.items(state)
                val groups = items.featuredGroups.plus(items.groups).distinctBy { group -> group.groupId }
                val spot = items.spots.firstOrNull()
                val group = groups.firstOrNull()
                // A saved list opens as a list even when it holds just one spot.
                if (items.spots.count() == 1 && ma.list != SpotList.SLSaved && spot != null) {
                    state.modeStack.add(MapMode.Selected(spot))
                    when (spot) {
                        is SpotListItem.SpotItem -> {
                            spot.spot.groundOverlay?.group?.let {
                                state.selectedGroundOverlays.put(it, spot.spot.groundOverlay)
                            }
                        }
                        else -> {}
                    }
                } else if (groups.count() == 1 && group != null) {
                    state.modeStack.add(MapMode.SelectedList(ma.list.next(group)))
                } else {
                    state.modeStack.add(MapMode.SelectedList(ma.list))
                }
            }
            is MapAction.Pop -> {
                // Pop on an empty stack is a no-op.
                if (state.modeStack.isNotEmpty()) {
                    state.modeStack.removeLast()
                }
            }
            is MapAction.ModeChanging -> {
                // While this flag is set, effect emits no ModeChanged events.
                state.isModeChanging = true
            }
            is MapAction.ModeChanged -> {
                state.isModeChanging = false
            }
            is MapAction.SelectGroundOverlay -> {
                ma.groundOverlay.group?.let {
                    state.selectedGroundOverlays.put(it, ma.groundOverlay)
                }
            }
            is MapAction.SelectSpotMarker -> {
                // Unlike SelectItem, only a Selected top is replaced here, so a SelectedLocation
                // stays beneath the marker selection.
                val isSelectedLastItem = state.modeStack.lastOrNull() is MapMode.Selected
                if (isSelectedLastItem) {
                    state.modeStack.removeLast()
                }
                state.modeStack.add(MapMode.Selected(SpotListItem.SpotItem(ma.spot)))
                ma.spot.groundOverlay?.group?.let {
                    state.selectedGroundOverlays.put(it, ma.spot.groundOverlay)
                }
            }
            is MapAction.Like -> {
                // Only spots with the matching id get a new copy; every other spot instance is
                // carried over into the new list.
                return state.copy(
                    spots = state.spots.map { spot ->
                        if (spot.id == ma.spot.id) {
                            spot.copy(isLiked = true)
                        } else {
                            spot
                        }
                    }.toArrayList()
                )
            }
            is MapAction.Dislike -> {
                return state.copy(
                    spots = state.spots.map { spot ->
                        if (spot.id == ma.spot.id) {
                            spot.copy(isLiked = false)
                        } else {
                            spot
                        }
                    }.toArrayList()
                )
            }
            is MapAction.LoadUserSpot -> {
                return state.copy(
                    userSpots = ma.userSpots.toArrayList()
                )
            }
            is MapAction.SaveUserSpot -> {
                // User spots are keyed by name: any entry with the same name is dropped and the
                // new one goes to the front. For example, [A, B, C] saving B' named B gives [B',
                // A, C].
                val newList = state.userSpots.filter { userSpot -> userSpot.name != ma.userSpot.name }
                    .toArrayList()
                newList.add(0, ma.userSpot)
                return state.copy(userSpots = newList)
            }
            is MapAction.RemoveUserSpot -> {
                // If no name matches, the copy holds an equal list.
                val newList = state.userSpots.filter { userSpot -> userSpot.name != ma.userSpot.name }
                    .toArrayList()
                return state.copy(
                    userSpots = newList
                )
            }
        }

        // Navigation and flag actions end here, returning the same instance they mutated.
        return state
    }

    override fun effect(
        action: AppAction,
        getState: () -> MapState,
        dispatch: (AppAction) -> Unit,
        emit: (MapEvent) -> Unit
    ) {
        // The state is read once, and every branch uses this snapshot.
        val state = getState()

        when (action) {
            is AppAction.Map -> {
                when (val ma = action.mapAction) {
                    is MapAction.SelectLocation,
                    is MapAction.SelectItem,
                    is MapAction.SelectList,
                    is MapAction.SelectSpotMarker -> {
                        if (!state.isModeChanging) {
                            // Selections emit with false, while Pop below emits with true, so
                            // listeners can tell backward moves apart.
                            emit(MapEvent.ModeChanged(state.mode, false))
                        }
                    }
                    is MapAction.Pop -> {
                        if (!state.isModeChanging) {
                            emit(MapEvent.ModeChanged(state.mode, true))
                        }
                    }
                    is MapAction.ModeChanging -> {
                    }
                    is MapAction.ModeChanged -> {
                    }
                    is MapAction.SelectGroundOverlay -> {
                        emit(MapEvent.CurrentGroundOverlayChanged(ma.groundOverlay))
                    }
                    is MapAction.Like -> {
                        // The emitted spot is whatever updateLike yields, with isLiked forced
                        // true; failures are only logged, and the reduced state is not rolled
                        // back.
                        updateLike(state, ma.spot, true)
                            .forDb()
                            .subscribe(
                                { spot ->
                                    emit(MapEvent.LikeChanged(spot.copy(isLiked = true)))
                                },
                                {
                                    Timber.e("Failed to save my spot")
                                })
                    }
                    is MapAction.Dislike -> {
                        updateLike(state, ma.spot, false)
                            .forDb()
                            .subscribe(
                                { spot ->
                                    emit(MapEvent.LikeChanged(spot.copy(isLiked = false)))
                                },
                                {
                                    Timber.e("Failed to save my spot")
                                })
                    }
                    is MapAction.SaveUserSpot -> {
                        // With no database this returns from effect, so nothing is stored and no
                        // event is emitted.
                        val db = state.database ?: return
                        val single = Completable.create { emitter: CompletableEmitter ->
                            var entity = db.userSpotDao().findByName(ma.userSpot.name)
                            if (entity != null) {
                                db.userSpotDao().delete(entity)
                            }

                            entity = UserSpotEntity(ma.userSpot, true)
                            db.userSpotDao().insert(entity)

                            emitter.onComplete()
                        }
                        single.forDb()
                            .subscribe(
                                {
                                    emit(MapEvent.UserSpotChanged(ma.userSpot))
                                    // The saved spot is selected only after the write completes.
                                    dispatch(AppAction.Map(MapAction.SelectItem(SpotListItem.UserSpotItem(ma.userSpot))))
                                },
                                {
                                    Timber.e("Failed to save user spot")
                                }
                            )
                    }
                    is MapAction.LoadUserSpot -> {
                    }
                    is MapAction.RemoveUserSpot -> {
                        val db = state.database ?: return
                        val single = Completable.create { emitter: CompletableEmitter ->
                            var entity = db.userSpotDao().findByName(ma.userSpot.name)
                            if (entity != null) {
                                db.userSpotDao().delete(entity)
                            }

                            // Removal keeps a row for the name, flagged false, instead of leaving
                            // no row.
                            entity = UserSpotEntity(ma.userSpot, false)
                            db.userSpotDao().insert(entity)

                            emitter.onComplete()
                        }
                        single.forDb()
                            .subscribe(
                                {
                                    // Only the removal event is emitted; no selection is
                                    // dispatched, unlike after a save.
                                    emit(MapEvent.UserSpotRemoved(ma.userSpot))
                                },
                                {
                                    Timber.e("Failed to remove user spot")
                                }
                            )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a cold Observable: on each subscription it looks up the spot in the state, inserts a
     * MySpotEntity with the like flag and two current timestamps, and emits one spot. A missing
     * database surfaces as onError when subscribed, not when this is called.
     */
    fun updateLike(state: MapState, spot: Spot, isLiked: Boolean): Observable<Spot> {
        return Observable.create<Spot> { emitter ->
            val s = state.findSpotById(spot.id)
            val db = state.database
            if (db == null) {
                emitter.onError(Error("No database"))
                return@create
            }
            db.mySpotDao().insert(MySpotEntity(spot.id, isLiked, Date(), Date()))
            // The state's copy of the spot is preferred so its other fields are current, falling
            // back to the passed spot when the id is absent.
            emitter.onNext(s ?: spot)
            emitter.onComplete()
        }
    }
}
