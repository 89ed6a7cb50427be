/*
 * Defines the closed set of lineup events: a like change pairs a lineup item with its timetable
 * item, favorite additions and removals carry lists of timetable items, and a filter update
 * carries the whole new filter.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.TimetableItem

/**
 * Sealed, so a when expression over these four cases needs no else branch.
 */
sealed class LineupEvent {
    // ラインナップ アイテムのいいね状態が変わった
    data class LikedChanged(val item: LineupItem, val timetableItem: TimetableItem) : LineupEvent()
    // ラインナップ アイテムをお気に入りに追加した
    data class AddedToFavorite(val items: List<TimetableItem>) : LineupEvent()
    // ラインナップ アイテムをお気に入りから削除した
    data class RemovedFromFavorite(val items: List<TimetableItem>) : LineupEvent()
    // ラインナップの絞り込み条件を更新した
    data class UpdatedLineupFilter(val filter: LineupFilter) : LineupEvent()
}
