/*
 * Holds festival timetable sheets and locates items by their sheet, stage and item position so
 * their like and pass flags can be updated in place. Locations from findLocations are index
 * triples that getItem reads back, so they stay valid only while the sheet, stage and item lists
 * keep their order. The companion parses an API response into festival dates, each with its own
 * stages holding timetable items, plus stage categories. Categories, artists and dates are
 * collected before stages and items, because each later step looks up the earlier ones by id.
 */
package app.binding

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.FestivalDateData
import com.solbevia.fespli.api.StageData
import com.solbevia.fespli.api.TimetableArtistData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.StageCategory
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import app.entity.TimetableEntity

data class Timetable(val sheets: ArrayList<TimetableSheet>) {

    /**
     * Scans every item in sheet, stage and item order and records the position of each whose id is
     * in itemIds. An id given twice still yields one location per matching item, and an id found
     * under several dates yields several locations.
     */
    fun findLocations(itemIds: List<Int>): ArrayList<LikedItem> =
        arrayListOf<LikedItem>().apply {
            sheets.forEachIndexed { row, sheet ->
                sheet.date.stages.forEachIndexed { column, stage ->
                    stage.items.forEachIndexed { index, item ->
                        if (itemIds.contains(item.id)) {
                            add(LikedItem(row, column, index))
                        }
                    }
                }
            }
        }

    /**
     * Follows the three indices from findLocations; an index out of range throws rather than
     * returning null.
     */
    fun getItem(item: LikedItem) = sheets[item.sheetIndex].date.stages[item.stageIndex].items[item.itemIndex]

    /**
     * Sets hasPass on every item, so items with no matching pass are reset to false rather than
     * keeping an earlier mark.
     */
    fun applyTimetableMarks(
        passes: List<Pass>) {
        // Only passes whose record has resourceType "timetable" count, and records without a
        // resourceId are dropped.
        val passIds = passes
            .filter { it.record?.resourceType == "timetable" }
            .mapNotNull { it.record?.resourceId }

        sheets.forEachIndexed { row, sheet ->
            sheet.date.stages.forEachIndexed { index, stage ->
                stage.items.forEachIndexed { i, item ->
                    sheets[row].date.stages[index].items[i].hasPass = passIds.contains(item.id)
                }
            }
        }
    }

    /**
     * Runs one full scan per id, so cost grows with ids times items, and every copy of an item
     * found under different dates is updated.
     */
    fun setItemsMarked(itemIds: List<Int>, like: Boolean) {
        itemIds.forEach { artistId ->
            findLocations(listOf(artistId)).forEach { loc ->
                getItem(loc).isLiked = like
            }
        }
    }

    companion object {
        /**
         * Returns the dates in the order they appear in included, each with its stages and items,
         * together with the categories. Ids read with toInt throw NumberFormatException when not
         * numeric, while those read with toIntOrNull turn into null or a skipped item.
         */
        fun fromResource(
            context: Context,
            r: APIResource,
            savedTimetableItems: List<*>): Pair<List<FestivalDate>, ArrayList<StageCategory>> {
            // A response with no included resources yields no artists, dates or stages, so every
            // timetable entry is skipped.
            val included = r.included.orEmpty()

            // Stays empty when the meta or its stage category data is absent, and a missing color
            // or column span falls back to "default" or 1.
            var categories: List<StageCategory> = emptyList()
            val artists = mutableListOf<Artist>()
            val dates = mutableListOf<FestivalDate>()
            val stageDatas = mutableListOf<StageData>()

            (r.meta as TimetableMeta?)?.stageCategories?.data?.let { stageCategoryData ->
                categories = stageCategoryData.map { rd ->
                    StageCategory(
                        rd.id.toInt(),
                        rd.attributes.sortOrder,
                        rd.attributes.name,
                        rd.attributes.color ?: "default",
                        rd.attributes.columnSpan ?: 1,
                        rd.relationships?.parent?.data?.id?.toIntOrNull(),
                        rd.attributes.hidden,
                        rd.attributes.image?.let(::Image))
                }
            }

            // Included resources of any other type are ignored.
            included.forEach { rd ->
                when (rd) {
                    is TimetableArtistData ->
                        artists.add(Artist(
                            rd.id.toInt(),
                            rd.attributes.name,
                            rd.attributes.description,
                            rd.attributes.link,
                            rd.attributes.image?.let(::Image),
                            rd.attributes.tags?.map(::Tag)?.toCollection(ArrayList())))
                    is StageData -> stageDatas.add(rd)
                    is FestivalDateData ->
                        dates.add(FestivalDate(rd.id.toInt(), rd.attributes.name,
                            rd.attributes.label, rd.attributes.startsAt, rd.attributes.endsAt, arrayListOf()))
                }
            }

            // A stage whose category id matches no parsed category gets a null category.
            stageDatas.map { stageData ->
                Stage(
                    stageData.id.toInt(), stageData.attributes.sortOrder, stageData.attributes.displayOrder,
                    stageData.attributes.name, stageData.attributes.color ?: "default",
                    stageData.attributes.columnSpan ?: 1, stageData.attributes.subtitle, stageData.attributes.description,
                    arrayListOf(),
                    categories.find { it.id == stageData.relationships.category.data?.id?.toInt() },
                    stageData.attributes.image?.let(::Image))
            }.let {
                // every date gets its own copies of the stages
                dates.forEach { date ->
                    date.stages.addAll(it.map(Stage::duplicate).toCollection(ArrayList()))
                }
            }

            // An entry is skipped without error when any related id is not numeric or its artist,
            // date or stage was not found. The stage is looked up among that date's own stages, so
            // the item is added only to the date it belongs to.
            r.data.forEach { timetableData ->
                val stageId = timetableData.relationships.stage.data.id.toIntOrNull() ?: return@forEach
                val festivalDateId = timetableData.relationships.festivalDate.data.id.toIntOrNull()
                    ?: return@forEach
                val artistId = timetableData.relationships.artist.data.id.toIntOrNull() ?: return@forEach
                val artist =
                    artists.firstOrNull { it.id == artistId } ?: return@forEach
                val date =
                    dates.firstOrNull { it.id == festivalDateId } ?: return@forEach
                val stage =
                    date.stages.firstOrNull { it.id == stageId } ?: return@forEach
                val timetableItem = TimetableItem(
                    timetableData.id.toInt(), artist, stage, date,
                    timetableData.attributes.startsAt, timetableData.attributes.endsAt,
                    null, false, false,
                    timetableData.attributes.tags?.map(::Tag)?.toCollection(ArrayList()),
                    timetableData.attributes.metadata)

                // attach the like state saved locally for this item
                (savedTimetableItems.firstOrNull { (it as TimetableEntity).id == timetableItem.id }
                    as? TimetableEntity)?.apply {
                    timetableItem.isLiked = isLiked
                    timetableItem.likedAt = likedAt
                }

                stage.items.add(timetableItem)
            }

            // Copies the categories into a new ArrayList, since the parsed list is read-only.
            return Pair(dates, ArrayList(categories))
        }
    }
}
