/*
 * Applies lineup actions to a LineupState in reduce and turns the same actions into ViewEffects in
 * dispatch. Like, Unlike, AddToFavorite and RemoveFromFavorite change the given state in place and
 * return that same instance, so holders of that state see the changes. Only ApplyLineupFilter
 * builds a new LineupState. Favourite edits touch only lineups whose kind is
 * DateSelection.NoDateSelection. dispatch reads the current state through stateProvider, so for
 * Like and Unlike it reports items at positions found in whatever state that provider returns.
 */
package app.api2

import app.binding.DateSelection
import app.binding.LineupItem
import app.binding.LineupSection
import app.binding.LineupState
import app.binding.BlankSectionKeyPredicate
import app.binding.LineupItemComparator
import app.binding.TimetableItemPredicate
import app.store.Reducer
import app.util.CollectionUtils

class ActionReducer : Reducer<Action, LineupState, ViewEffect> {
    override fun reduce(action: Action, state: LineupState): LineupState {
        return when (action) {
            is Action.Like -> {
                // Each id is converted with toInt and flagged as liked; Unlike below clears the
                // same flag.
                action.ids.forEach {
                    state.setFlaggedForFilter(it.toInt(), hasLiked = true)
                }
                state
            }
            is Action.Unlike -> {
                action.ids.forEach {
                    state.setFlaggedForFilter(it.toInt(), hasLiked = false)
                }
                state
            }
            is Action.ApplyLineupFilter -> LineupState(state.context, state.loaded, state.master, state.lineups, state.filterSections, action.filter)
            is Action.AddToFavorite -> {
                state.lineups.filter { it.kind is DateSelection.NoDateSelection }.forEach {
                    for (timetableItem in action.items) {
                        val lineup = it
                        // Favorites are collected in the section with a blank key; create it when missing.
                        var sectionIdx: Int? = lineup.sections.indexOfFirst { it.key == "" }
                        if (sectionIdx == -1) {
                            lineup.sections.add(LineupSection("", ArrayList()))
                        }
                        // The index is looked up again with BlankSectionKeyPredicate after the
                        // possible append, so a section added just above is found.
                        sectionIdx = CollectionUtils.indexOfFirstOrNull(lineup.sections, BlankSectionKeyPredicate())
                        if (sectionIdx != null) {
                            // Looks for a LineupItem in the favourites section that already
                            // matches this timetable item, using TimetableItemPredicate.
                            val existingItemIdx = CollectionUtils.indexOfFirstOrNull(lineup.sections[sectionIdx].items, TimetableItemPredicate(timetableItem))
                            val stage = timetableItem.stage
                            val festivalDate = timetableItem.festivalDate
                            if (existingItemIdx == null) {
                                val timetableItem2 = LineupItem(timetableItem.artist)
                                timetableItem2.addTimetableItem(timetableItem, festivalDate, stage, state.context)
                                // A new artist entry is inserted at index 0, so the most recently
                                // added artist comes first in the section.
                                lineup.sections[sectionIdx].items.add(0, timetableItem2)
                            } else {
                                lineup.sections[sectionIdx].items[existingItemIdx].addTimetableItem(timetableItem, festivalDate, stage, state.context)
                                // Sorting is needed only with two or more entries; for example,
                                // adding a second slot for an artist already in favourites leaves
                                // two timetable items, which LineupItemComparator puts in order.
                                if (lineup.sections[sectionIdx].items[existingItemIdx].timetableItems.size > 1) {
                                    lineup.sections[sectionIdx].items[existingItemIdx].timetableItems.sortWith(LineupItemComparator())
                                }
                            }
                        }
                    }
                }

                state
            }
            is Action.RemoveFromFavorite -> {
                state.lineups.filter { it.kind is DateSelection.NoDateSelection }.forEach {
                    for (item in action.items) {
                        // Indices are walked from the end, so a removal does not shift entries not
                        // yet visited. Every section is searched, not only the blank-key one, and
                        // every timetable item whose timetableId equals the action item's id is
                        // removed.
                        for (i in it.sections.indices.reversed()) {
                            for (j in it.sections[i].items.indices.reversed()) {
                                for (k in it.sections[i].items[j].timetableItems.indices.reversed()) {
                                    val lineupTimetableItem = it.sections[i].items[j].timetableItems[k]
                                    if (lineupTimetableItem.timetableId == item.id) {
                                        it.sections[i].items[j].timetableItems.removeAt(k)
                                        // Empty parents are pruned. For example, a section with
                                        // one item holding timetable ids 5 and 7 keeps the item
                                        // after 7 is removed, but removing 5 as well drops the
                                        // item and then the section. Pruning happens only when k
                                        // and j are 0, so the inner loops end before reading a
                                        // removed entry.
                                        if (it.sections[i].items[j].timetableItems.isEmpty()) {
                                            it.sections[i].items.removeAt(j)
                                            if (it.sections[i].items.isEmpty()) {
                                                it.sections.removeAt(i)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                state
            }
            else -> {
                state
            }
        }
    }

    override fun dispatch(action: Action, stateProvider: () -> LineupState, emitter: (Action) -> Unit, effect: (ViewEffect) -> Unit) {
        when (action) {
            is Action.Like -> {
                val state = stateProvider()
                for (id in action.ids) {
                    // An id may be found at several positions, and each yields its own
                    // LikedChanged; an id with no positions yields none. position.timetableIndex
                    // picks which timetable entry of the found item is reported.
                    for (position in state.findPositions(id.toInt())) {
                        val item = state.getItemAt(position)
                        effect(ViewEffect.LikedChanged(item, item.timetableItems[position.timetableIndex].timetableItem))
                    }
                }
            }
            is Action.Unlike -> {
                val state = stateProvider()
                for (id in action.ids) {
                    // Unlike emits the same LikedChanged effect as Like, built the same way.
                    for (position in state.findPositions(id.toInt())) {
                        val item = state.getItemAt(position)
                        effect(ViewEffect.LikedChanged(item, item.timetableItems[position.timetableIndex].timetableItem))
                    }
                }
            }
            is Action.ApplyLineupFilter -> {
                // Each remaining handled action maps to a single effect that carries the action's
                // payload unchanged.
                effect(ViewEffect.UpdatedLineupFilter(action.filter))
            }
            is Action.AddToFavorite -> {
                effect(ViewEffect.AddedToFavorite(action.items))
            }
            is Action.RemoveFromFavorite -> {
                effect(ViewEffect.RemovedFromFavorite(action.items))
            }
            else -> {

            }
        }
    }
}
