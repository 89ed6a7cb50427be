/*
 * When b is called, each id is handled in turn: its database row gets the new liked flag and
 * timestamp. The row is then rebuilt into a full TimetableItem from its artist, stage and festival
 * date rows. All rebuilt items go out together in a single favourite action. Only after the
 * dispatch are the reminders reset, and then the emitter is signalled.
 */
package app.api2

import app.sync.NotificationTopics
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.TimetableItem
import java.util.Date

// Stores the liked flag of the given timetable items, dispatches the updated items and refreshes the reminders.
class ScheduleUpdater(
    private val ids: List<Int>,
    private val liked: Boolean,
    private val dispatch: (Action) -> Unit,
    private val state: AppState,
    private val db: AppDatabase
) : yk.c_2 {
    override fun b(emitter: hl.a_2.a_3) {
        val items = ArrayList<TimetableItem>()
        for (id in ids) {
            var foundItem: TimetableItem? = null
            val timetableItem = db.timetableItemDao.findById(id)
            // Ids with no stored row are skipped without error.
            if (timetableItem != null) {
                timetableItem.liked = liked
                // Both like and unlike stamp likedAt with the current time.
                timetableItem.likedAt = Date()
                db.timetableItemDao.update(timetableItem)
                val artist = db.artistDao.findById(timetableItem.artistId)
                if (artist != null) {
                    val stage = db.stageDao.findById(timetableItem.stageId)
                    if (stage != null) {
                        val festivalDate = db.festivalDateDao.findById(timetableItem.festivalDateId)
                        if (festivalDate != null) {
                            foundItem = TimetableItem(
                                timetableItem,
                                Artist(artist),
                                Stage(stage),
                                FestivalDate(festivalDate),
                                state.context
                            )
                        }
                    }
                }
            }
            // An item is collected only if its artist, stage and festival date rows all exist, but
            // its liked flag is saved even when one of them is missing.
            if (foundItem != null) {
                items.add(foundItem)
            }
        }
        // One action is dispatched for the whole batch, even when no items were found; for
        // example, liked false with ids [3, 9] where only 3 resolves dispatches RemoveFromFavorite
        // with one item.
        dispatch(
            if (liked) {
                Action.AddToFavorite(items)
            } else {
                Action.RemoveFromFavorite(items)
            }
        )
        // Reminders are reset with the reminder setting held in state, after every database
        // update.
        NotificationTopics
            .setTimetableReminders(state.context, state.isMyTimetableReminderEnabled)
        emitter.a()
    }

}
