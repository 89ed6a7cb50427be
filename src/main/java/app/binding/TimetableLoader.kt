/*
 * Builds the ordered list of artist ids for a playlist from all timetable items in the database.
 * perform loads the stage, festival date, artist and timetable item tables in full and joins each
 * item to its date, stage and artist by id. It keeps the items that pass the date, stage and
 * target settings in PlaylistMakerParameters, sorts them by the chosen order and delivers the
 * artist ids without duplicates. Everything runs synchronously on the calling thread.
 */
package app.binding

import android.content.Context
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.TimetableItem

class TimetableLoader(
    private val database: AppDatabase,
    private val owner: PlaylistMakerParameters,
    private val context: Context
): Action {
    override fun perform(callback: Callback) {
        val selectedItems = mutableListOf<TimetableItem>()
        // The tables are loaded once up front, then joined in memory with a linear firstOrNull
        // search per item.
        val stages = database.stageDao.getAll()
        val festivalDates = database.festivalDateDao.getAll()
        val artists = database.artistDao.getAll()
        database.timetableItemDao.getAll().forEach {
            // The ?.let chain drops any item whose date, stage or artist id has no matching row,
            // without reporting it.
            festivalDates.firstOrNull {  k -> k.id == it.festivalDateId}
                ?.let { entity -> FestivalDate(entity) }
                ?.let { date ->
                    stages.firstOrNull { k -> k.id == it.stageId }
                        ?.let { entity -> Stage(entity) }
                        ?.let { stage ->
                            artists.firstOrNull { k -> k.id == it.artistId }
                                ?.let { entity -> Artist(entity) }
                                ?.let { artist ->
                                    val match = when (val dateSelection = owner.date) {
                                        is DateSelection.NoDates -> true
                                        is DateSelection.Dates -> dateSelection.ids.contains(date.id)
                                    } && when (val stageState = owner.stage) {
                                        is StageState.Empty -> true
                                        is StageState.Stages -> stageState.ids.contains(stage.id)
                                    } && (owner.target == TargetOption.ALL || it.isLiked)
                                    // All three filters must pass. NoDates and Empty accept
                                    // anything, while Dates and Stages need the id in their set.
                                    // The target must be ALL or the item liked. For example, Dates
                                    // {2} with Empty and a target other than ALL keeps only liked
                                    // items on date 2.
                                    if (match) {
                                        selectedItems.add(
                                            TimetableItem(
                                                entity = it,
                                                artist = artist,
                                                stage = stage,
                                                date = date,
                                                context = context
                                            )
                                        )
                                    }
                                }
                        }
                }
        }
        // START_TIME ranks by StartTimeMapper and breaks ties with ArtistNameSelector, and the
        // other option swaps the two.
        val comparator = when (owner.order) {
            PlaylistOrder.START_TIME -> compareBy<TimetableItem>(StartTimeMapper, ArtistNameSelector)
            PlaylistOrder.START_TIME_ARTIST_NAME -> compareBy<TimetableItem>(ArtistNameSelector, StartTimeMapper)
        }
        // distinct keeps the first occurrence, so sorted ids [5, 3, 5] become [5, 3]; an artist
        // listed several times keeps its earliest position.
        val result = selectedItems
            .sortedWith(comparator)
            .map { it.artist.id }
            .distinct()
            .toCollection(ArrayList())
        callback.deliver(result)
    }
}
