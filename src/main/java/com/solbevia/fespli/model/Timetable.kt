/*
 * Holds a festival timetable as sheets whose dates hold stages, which hold items, and offers
 * lookups and in-place flag updates over that nesting. findIndices returns date, stage and item
 * positions that itemAt resolves, and updateItems combines the two to set liked flags.
 * fromAPIResponse builds dates and stage categories from an API response rather than a Timetable.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.FestivalDateData
import com.solbevia.fespli.api.StageData
import com.solbevia.fespli.api.TimetableArtistData
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.extension.toArrayList

data class Timetable(val sheets: ArrayList<TimetableSheet>) {

    /**
     * Returns the first item with the matching id across all levels, or null.
     */
    fun findById(id: Int): TimetableItem? {
        for (sheet in sheets) {
            for (stage in sheet.date.stages) {
                for (item in stage.timetableItems) {
                    if (id == item.id) {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * Throws IndexOutOfBoundsException on any out-of-range position; indices from findIndices on
     * these same sheets are valid.
     */
    fun itemAt(index: TimetableIndex): TimetableItem {
        return sheets[index.date].date.stages[index.stage].timetableItems[index.item]
    }

    fun updateItems(itemIds: List<Int>, isLiked: Boolean) {
        for (id in itemIds) {
            // Every occurrence of each id across dates and stages is updated, and unmatched ids
            // are skipped.
            val itemIndices = findIndices(listOf(id))
            for (index in itemIndices) {
                val item = itemAt(index)
                item.isLiked = isLiked
            }
        }
    }

    fun updateIsReserved(passes: List<Pass>) {
        // Only records of type "timetable" count, and every other item is reset to not reserved,
        // so this replaces earlier flags.
        val reservedIds = passes.filter { it.record?.type == "timetable" }.mapNotNull { it.record?.id }
        for (sheet in sheets) {
            for (stage in sheet.date.stages) {
                for (item in stage.timetableItems) {
                    item.isReserved = reservedIds.contains(item.id)
                }
            }
        }
    }

    /**
     * Results follow date, stage, item order, and an empty itemIds gives an empty list.
     */
    fun findIndices(itemIds: List<Int>): ArrayList<TimetableIndex> {
        val result = arrayListOf<TimetableIndex>()
        for ((dateIndex, sheet) in sheets.withIndex()) {
            for ((stageIndex, stage) in sheet.date.stages.withIndex()) {
                for ((timetableItemIndex, item) in stage.timetableItems.withIndex()) {
                    if (itemIds.contains(item.id)) {
                        result.add(TimetableIndex(dateIndex, stageIndex, timetableItemIndex))
                    }
                }
            }
        }
        return result
    }

    fun deepCopy(): Timetable {
        // Each sheet is copied by its own deepCopy into a new list.
        return Timetable(ArrayList(sheets.map { it.deepCopy() }))
    }

    companion object {
        fun fromAPIResponse(
            r: APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>,
            likedItemIds: List<Int>,
            context: Context
        ): Pair<ArrayList<FestivalDate>, ArrayList<StageCategory>> {
            val includedList = r.included.orEmpty()
            val artists = arrayListOf<Artist>()
            val dates = arrayListOf<FestivalDate>()
            val stages = arrayListOf<StageData>()
            // Missing meta or categories yield an empty list.
            val stageCategories = r.meta?.stageCategories?.data?.map { StageCategory(it) }.orEmpty()
            for (included in includedList) {
                when (included) {
                    is TimetableArtistData -> artists.add(Artist(included))
                    is StageData -> stages.add(included)
                    is FestivalDateData -> dates.add(FestivalDate(included))
                }
            }
            val joinedStages = stages.map {
                Stage(it, stageCategories.toArrayList())
            }
            // Each date gets its own copy of every stage
            for (date in dates) {
                date.stages.addAll(joinedStages.map { it.deepCopy() })
            }
            for (data in r.data) {
                // Entries with a non-numeric relationship id, or with an unknown artist, date or
                // stage, are skipped instead of failing.
                val stageId = data.relationships.stage.data.id.toIntOrNull() ?: continue
                val festivalDateId = data.relationships.festivalDate.data.id.toIntOrNull() ?: continue
                val artistId = data.relationships.artist.data.id.toIntOrNull() ?: continue
                val artist = artists.find { it.id == artistId } ?: continue
                val date = dates.find { it.id == festivalDateId } ?: continue
                // Looking up the stage in this date's own copy keeps items under the date they
                // belong to.
                val stage = date.stages.find { it.id == stageId } ?: continue
                val item = TimetableItem(data, artist, stage, date, context)
                item.isLiked = likedItemIds.contains(item.id)
                stage.timetableItems.add(item)
            }
            // The dates now carry their populated stages.
            return Pair(dates, stageCategories.toArrayList())
        }
    }
}
