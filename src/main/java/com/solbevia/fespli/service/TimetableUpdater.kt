/*
 * Keeps the festival timetable in step with a remote API. retrieveObservable fetches the timetable
 * resource. saveResource writes it into the local database, rebuilds the lineup and timetable
 * models from that database through fetchTimetable, and dispatches them to the store. Liked ids
 * are read from the database before the replacement and passed into Timetable.fromAPIResponse. The
 * store field must be set first; otherwise saveResource and retrieveObservable return an error
 * observable instead of doing any work.
 */
package com.solbevia.fespli.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Lineup
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupFilterChoice
import com.solbevia.fespli.model.LineupFilterSection
import com.solbevia.fespli.model.LineupMaster
import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.model.LineupState
import com.solbevia.fespli.model.LineupValue
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.StageCategory
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.Timetable
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.TimetablePage
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer
import com.solbevia.fespli.extension.toArrayList

object TimetableUpdater : RemoteConfigurable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> {
    override val resourceType = RemoteResourceType.TIMETABLE
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override var subscription: Subscription? = null
    override var store: AppStore? = null
    override val handler = Handler(Looper.getMainLooper())

    override fun remoteResourceModifiedAt(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>): Long {
        // When the meta or its lastModifiedAt is missing, the current time is returned instead.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> {
        // With no state, an error observable is returned before the chain is built, so the
        // doFinally dispatch below never happens in that case.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // Liked ids are collected here, before replaceTimetable runs, so the flags are taken from
        // the rows that exist before the replacement.
        val (timetableDates, stageCategories) = Timetable.fromAPIResponse(resource, likedTimetableIds(state), context)
        val lineupSectionedBy = state.tenant.lineupSectionedBy
        // The database is replaced first and then read back, so the models that are dispatched
        // come from stored rows rather than directly from the response.
        return replaceTimetable(state, timetableDates, stageCategories)
            .flatMap { fetchTimetable(state, lineupSectionedBy, context) }
            .flatMap {
                val banners = Banner.fromTimetablesResponse(resource)
                state.stores.timetable.saveData(context, banners)
                // it.first is the LineupValue and it.second is the Timetable built by
                // fetchTimetable; the lineup state is built with a new LineupFilter().
                store?.dispatch(AppAction.LoadTimetable(LineupState(context, it.first.master, it.first.lineups, it.first.filterSections, LineupFilter()), it.second, banners))
                Observable.just(resource)
            }
            .doFinally {
                // doFinally runs on completion, error or disposal, so RetrievedRemoteResource is
                // dispatched even when saving or rebuilding fails.
                store?.dispatch(AppAction.RetrievedRemoteResource(resourceType))
            }
    }

    override fun retrieveObservable(): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> {
        // With no API available, an error observable is returned and no request is made.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.timetablesApi.fetchTimetables()
    }

    private fun replaceTimetable(state: AppState, timetableDates: ArrayList<FestivalDate>, stageCategories: ArrayList<StageCategory>): Observable<Boolean> {
        // The database write happens when the observable is subscribed, on the subscribing thread,
        // and then a single true is emitted.
        return Observable.create { emitter ->
            val database = state.database
            if (database == null) {
                emitter.onError(Exception("Database isn't initialized"))
                return@create
            }
            database.replaceData(timetableDates, stageCategories)
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    fun likedTimetableIds(state: AppState): List<Int> {
        // Without a database, no liked ids are reported.
        val database = state.database ?: return listOf()
        return database.timetableDao().all().filter { it.isLiked }.map { it.id }
    }

    // Fetch timetable from local database
    fun fetchTimetable(state: AppState, sectionedBy: LineupSectionedBy, context: Context): Observable<Pair<LineupValue, Timetable>> {
        return Observable.create { emitter ->
            val database = state.database
            if (database == null) {
                emitter.onError(Exception("Database isn't initialized"))
                return@create
            }

            // Read database
            val stageEntities = database.stageDao().all()
            val stageCategoryEntities = database.stageCategoryDao().all()
            val festivalDateEntities = database.festivalDateDao().all()
            val artistEntities = database.artistDao().all()
            val timetableEntities = database.timetableDao().all()

            // Stages are sorted by descending priority, so the first stage seen in each group is
            // that group's highest-priority stage.
            val _stageCategories = stageCategoryEntities.map { StageCategory(it) }.sortedBy { it.id }
            val _stages = stageEntities.map { Stage(it) }
                .sortedByDescending { it.priority }

            // include stages without group, and only the first stage of each group
            val _groupedStages = arrayListOf<Stage>()
            val groupStageIds = hashMapOf<String, Int>()
            for (s in _stages) {
                val group = s.group
                if (group != null) {
                    if (!groupStageIds.containsKey(group)) {
                        groupStageIds[group] = s.id
                        _groupedStages.add(s)
                    }
                    continue
                }
                _groupedStages.add(s)
            }

            // Sheets are ordered by start time, and dates without startAt go last. Each sheet gets
            // its own header from StageCategory.header.
            val _timetableDates = ArrayList(festivalDateEntities
                .map { TimetableSheet(header = StageCategory.header(_stageCategories, _groupedStages), date = FestivalDate(it)) }
                .sortedBy { it.date.startAt?.time ?: Long.MAX_VALUE })
            val _artists = artistEntities.map { Artist(it) }.sortedBy { it.id }
            // Each date gets deep copies of the stages, so items added to one date's stage lists
            // do not appear on another date.
            _timetableDates.forEach { sheet -> sheet.date.stages.addAll(_groupedStages.map { it.deepCopy() }) }

            // Create data model
            val master = LineupMaster()
            // The ALL lineup uses id 0 and FAVORITE uses -2. The string resources fall back to the
            // literal labels.
            val lineupAll = Lineup(0, context.getStringByName("lineup_all") ?: "ALL", "", arrayListOf())
            val lineupFavorite = Lineup(-2, context.getStringByName("lineup_favorite") ?: "FAVORITE", "", arrayListOf())
            val lineups = arrayListOf<Lineup>()
            // There is one lineup per sheet, built before any sheet is removed, so the lookup at
            // the append below always finds a match for a row that passed the sheet check.
            lineups.addAll(_timetableDates.map { Lineup(it.date.id, it.date.title, it.date.subtitle, arrayListOf()) })
            val tags = mutableSetOf<Tag>()

            timetableEntities.forEach { timetableEntity ->
                val artistEntity = _artists.find { it.id == timetableEntity.artistId } ?: return@forEach
                val timetableSheet = _timetableDates.find { it.date.id == timetableEntity.festivalDateId } ?: return@forEach
                val timetableDateEntity = timetableSheet.date
                val stage = _stages.find { it.id == timetableEntity.stageId } ?: return@forEach
                val stageGroup = stage.group
                val timetableItem = TimetableItem(timetableEntity, artistEntity, stage, timetableDateEntity, context)

                artistEntity.tags?.filter { it.featured }?.let { tags.addAll(it) }
                timetableItem.tags?.filter { it.featured }?.let { tags.addAll(it) }

                val itemStartAt = timetableItem.startAt
                val itemFinishAt = timetableItem.finishAt
                val dateStartAt = timetableDateEntity.startAt
                val dateFinishAt = timetableDateEntity.finishAt
                // An item is put on the sheet only when both of its times fall inside the date's
                // window. The lineups below still receive items outside the window.
                if (itemStartAt != null && itemFinishAt != null && dateStartAt != null && dateStartAt <= itemStartAt && dateFinishAt != null && itemFinishAt <= dateFinishAt) {
                    timetableDateEntity.stages.find {
                        // An item on a grouped stage goes to the group's representative stage
                        // recorded in groupStageIds.
                        if (stageGroup != null) it.id == groupStageIds[stageGroup] else it.id == stage.id
                    }?.timetableItems?.add(timetableItem)
                }

                val section = when(sectionedBy) {
                    LineupSectionedBy.INITIAL_LETTER -> artistEntity.lineupSectionKey()
                    LineupSectionedBy.STAGE -> stage.name
                }

                lineups[lineups.indexOfFirst { it.festivalDateId == timetableEntity.festivalDateId }].appendTimetableItem(timetableItem, timetableDateEntity, stage, section, context)
                lineupAll.appendTimetableItem(timetableItem, timetableDateEntity, stage, section, context)
                if (timetableItem.isLiked) {
                    // Favorites are appended with an empty section key regardless of sectionedBy.
                    lineupFavorite.appendTimetableItem(timetableItem, timetableDateEntity, stage, "", context)
                }
                master.addTimetableItem(timetableItem, timetableDateEntity, stage, context)
            }

            // remove empty sheet
            // kept when FESPLIKit.timetablePages contains TimetablePage.IMAGE
            for (i in _timetableDates.indices.reversed()) {
                val header = _timetableDates[i].header
                val festivalDateEntity = _timetableDates[i].date
                festivalDateEntity.stages.forEach { stage ->
                    stage.timetableItems.sortBy { it.startAt }
                }
                for (j in festivalDateEntity.stages.indices.reversed()) {
                    // Stages with no items are removed from both the header and the date, keeping
                    // the two in step.
                    if (festivalDateEntity.stages[j].timetableItems.isEmpty()) {
                        header.remove(festivalDateEntity.stages[j])
                        festivalDateEntity.stages.removeAt(j)
                    }
                }
                if (_timetableDates[i].date.stages.size > 1) {
                    // Stages are reordered by their position in the header; a stage the header
                    // cannot find gets -1 and sorts first.
                    _timetableDates[i].date.stages.sortWith(compareBy<Stage> { header.findIndex(it) ?: -1 })
                }
                // An empty date is dropped unless the IMAGE timetable page is configured.
                if (_timetableDates[i].date.stages.isEmpty() && !FESPLIKit.timetablePages.contains(TimetablePage.IMAGE)) {
                    _timetableDates.removeAt(i)
                }
            }

            val sections = arrayListOf<LineupFilterSection>()
            if (state.tenant.lineupNeedsStageFilter) {
                // The stage filter lists each remaining stage once across all dates, with choice
                // ids of the form "stage#<id>".
                val _timetableDateStages = _timetableDates.flatMap { it.date.stages }
                    .distinctBy { it.id }
                sections.add(LineupFilterSection("stage", _timetableDateStages.map { LineupFilterChoice("stage#" + it.id, it.name) }.toArrayList()))
            }
            // Tags are sorted by ascending featuredPriority (null counts as 0) and then reversed,
            // so the highest priority comes first, and distinctBy keeps that first copy. Sections
            // appear in first-seen order, and a null section is labeled "tag". Example: t1(genre,
            // 5), t2(null, 3) and t3(genre, 1) give genre [t1, t3] and then tag [t2].
            sections.addAll(tags.sortedWith(compareBy<Tag> { it.featuredPriority ?: 0 }).reversed()
                .distinctBy { it.id }
                .run { 
                    map { it.section }.distinct().map { section ->
                        LineupFilterSection(section ?: "tag", filter { it.section == section }.map { LineupFilterChoice("tag#" + it.id, it.name) }.toArrayList())
                    }
                })

            lineups.forEach { it.sort(sectionedBy, _stages) }
            lineupAll.sort(sectionedBy, _stages)
            // ALL is put in front only when there is more than one date lineup.
            if (lineups.size > 1 && FESPLIKit.needsAllLineup) {
                lineups.add(0, lineupAll)
            }
            if (FESPLIKit.needsFavoriteLineup) {
                lineupFavorite.sortForFavorite()
                lineups.add(lineupFavorite)
            }

            master.sort()

            // A single value is emitted with the lineups and the filtered sheets, and then the
            // observable completes.
            emitter.onNext(Pair(LineupValue(master, lineups, sections), Timetable(_timetableDates)))
            emitter.onComplete()
        }
    }
}
