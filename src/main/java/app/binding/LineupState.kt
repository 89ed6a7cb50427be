/*
 * Holds the lineup screen's state and updates flags on its timetable items. Lineups are nested
 * lists addressed by a four-index ItemPosition, while master maps keys to groups that hold their
 * own timetable entries. One timetable id can appear in several places, so updates search by id
 * and change every match.
 */
package app.binding

import android.content.Context
import com.solbevia.fespli.model.Pass

/**
 * 画面の状態をまとめたモデル
 * Passの情報を反映させる
 * flaggedの情報を反映させる
 */
data class LineupState(
        val context: Context,
        var loaded: Boolean,
        val master: LineupMaster,
        val lineups: ArrayList<Lineup>,
        val filterSections: ArrayList<LineupFilterSection>,
        val filter: LineupFilter) {
    /**
     * TimetableItemIdをlineupsからさがす
     */
    fun findPositions(tid: Int): ArrayList<ItemPosition> {
        val ret = ArrayList<ItemPosition>()
        // Visits every level and records each place the id occurs, so the result is empty for an
        // unknown id.
        lineups.forEachIndexed { i, lineup ->
            lineup.sections.forEachIndexed { j, section ->
                section.items.forEachIndexed { k, lineupItem ->
                    lineupItem.timetableItems.forEachIndexed { l, lineupTimetableItem ->
                        if (lineupTimetableItem.timetableId == tid) {
                            ret.add(ItemPosition(i, j, k, l))
                        }
                    }
                }
            }
        }
        return ret
    }

    /**
     * Returns null when no master group has this key.
     */
    fun getMasterGroup(masterGroupId: Int) = master.items[masterGroupId]

    /**
     * Positionの要素(アーティスト)を得る
     */
    fun getItemAt(position: ItemPosition)
            = lineups[position.i].sections[position.j].items[position.k]

    /**
     * Only master entries are updated here. hasPass becomes true when a pass record of type
     * timetable carries the entry's id and false otherwise, so pass ids 5 and 9 make entry 9 true
     * and entry 7 false.
     */
    fun applyPassFlags(passes: List<Pass>) {
        //Passのrecordのidとタイムテーブルのidを突き合わせる
        val timetablePasses = passes.filter {
            it.record?.type == "timetable"
        }
        val timetableIdWithPass = timetablePasses.mapNotNull {
            it.record?.id
        }
        master.items.entries.forEach {
            it.value.timetableItems.forEachIndexed { index, lineupTimetableItem ->
                master.items[it.key]?.timetableItems?.get(index)?.apply {
                    this.timetableItem.hasPass = timetableIdWithPass.contains(lineupTimetableItem.timetableId)
                }
            }
        }
    }

    fun setFlaggedForFilter(tid: Int, value: Boolean) {
        findPositions(tid).forEach {
            lineups[it.i].sections[it.j].items[it.k].timetableItems[it.l].timetableItem.flagged = value
        }
        // Master entries are found by id in a separate pass, which collects key and index pairs
        // before setting any flag.
        val wrapped = mutableListOf<ItemIndex>()
        master.items.entries.forEach { entry ->
            entry.value.timetableItems.forEachIndexed { index, lineupTimetableItem ->
                if (lineupTimetableItem.timetableId == tid) {
                    wrapped.add(ItemIndex(entry.key, index))
                }
            }
        }
        wrapped.forEach {
            master.items[it.mi]?.timetableItems?.get(it.ti)?.apply {
                timetableItem.flagged = value
            }
        }
    }
}
