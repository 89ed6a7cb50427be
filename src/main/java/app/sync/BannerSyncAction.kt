/*
 * Turns the banner list carried in a timetable resource's meta into Banner models, saves them as
 * JSON in timetable storage, and dispatches a LoadTimetable action that combines them with the
 * lineup and timetable from the incoming pair. The same resource is then passed to yk.f_2.l and
 * returned, so the object can sit in a chain that carries the resource along.
 */
package app.sync

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.Banner
import kotlinx.serialization.encodeToString
import app.binding.LineupState
import app.binding.LineupValue
import app.binding.Timetable
import redux.Action
import app.api2.AppState
import unnamed.JsonFactory
import storage.ResourceStorage
import util.writeTextFile

class BannerSyncAction(
  private val resource: APIResource<
    List<TimetableData>,
    List<TimetableIncludedData>,
    TimetableMeta,
    >,
  private val context: Context,
  private val state: AppState
) : (Pair<LineupValue, Timetable>) -> yk.f_2<
  APIResource<
    List<TimetableData>,
    List<TimetableIncludedData>,
    TimetableMeta,
    >
  > {
  override fun invoke(
    p1: Pair<LineupValue, Timetable>
  ): yk.f_2<
    APIResource<
      List<TimetableData>,
      List<TimetableIncludedData>,
      TimetableMeta,
      >
    > {
    // A missing meta, banners or data gives an empty list, which is still written and dispatched.
    val banners = (
      resource.meta
        ?.banners
        ?.data
        ?.map {
          Banner(it)
        }
        ?: emptyList()
      )

    val timetableStorage = TimetableRepository.timetableStorage

    // Without timetable storage the file write is skipped, but the dispatch below still runs.
    if (timetableStorage != null) {
      context.writeTextFile(
        ResourceStorage.Keys.prefixedKey(
          timetableStorage,
          "timetable_banners.json"
        ),
        JsonFactory.instance().encodeToString<List<Banner>>(
          banners
        )
      )
    }

    val lineupValue = p1.first
    // Nothing is dispatched while the repository has no client.
    TimetableRepository.client?.dispatch(
      Action.LoadTimetable(
        lineupState =
        LineupState(
          context,
          true,
          lineupValue.master,
          lineupValue.lineups,
          lineupValue.filterSections,
          state
            .lineupSettings
            .value
        ),
        timetable = p1.second,
        banners = banners
      )
    )

    return yk.f_2.l(resource)
  }
}
