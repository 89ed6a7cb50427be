/*
 * Turns a fetched timetable and lineup value pair into a LoadTimetable action, rebuilding the
 * lineup state from the timetable's days, stages and slots while keeping the filter already in
 * state.
 */
package app.sync

import android.content.Context
import app.api2.Action
import app.api2.AppState
import com.solbevia.fespli.model.Banner
import app.binding.LineupState
import app.binding.LineupValue
import app.binding.Timetable

class BannerDispatcher(
    private val context: Context,
    private val state: AppState,
    private val banners: List<Banner>
) : (Pair<Timetable, LineupValue>) -> Unit {
    override fun invoke(timetableAndLineup: Pair<Timetable, LineupValue>) {
        // When SyncLifecycleObserver.store is null the dispatch is skipped and the pair is
        // silently dropped.
        SyncLifecycleObserver.store?.dispatch(
            Action.LoadTimetable(
                LineupState(
                    context,
                    true,
                    timetableAndLineup.first.days,
                    timetableAndLineup.first.stages,
                    timetableAndLineup.first.slots,
                    state.lineup.filter
                ),
                timetableAndLineup.second,
                banners
            )
        )
    }
}
