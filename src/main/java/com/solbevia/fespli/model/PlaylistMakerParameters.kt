/*
 * Holds the user's playlist-maker settings as a parcelable value and turns them into lists of
 * choices and artist ids. The select methods change the settings in place as choices are tapped,
 * and isSelected reports which choices should show as checked. Date and stage each hold either All
 * or a list of ids. dateChoices and stageChoices build the choice lists from the database.
 * artistIds reads the timetable, filters it by the current date, stage and target, sorts it by the
 * current order and emits the distinct artist ids.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.R
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.entity.FestivalDateEntity
import com.solbevia.fespli.extension.getStringByName
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize

/**
 * The date, stage and order properties are private, so only the select methods of this class can
 * change them.
 */
@Parcelize
data class PlaylistMakerParameters(
    var name: String,
    var image: Image?,

    var target: PlaylistMakerTargetChoice,
    private var date: PlaylistMakerDate,
    private var stage: PlaylistMakerStage,
    var numberOfTracksPerArtist: PlaylistMakerTrackNumberPerArtistChoice,
    private var order: PlaylistMakerOrderChoice,

    var description: String
) : Parcelable {
    companion object {
        /**
         * The name is first looked up by resource name at runtime and falls back to the compiled
         * string resource when that lookup returns null.
         */
        fun default(context: Context): PlaylistMakerParameters {
            return PlaylistMakerParameters(
                name = context.getStringByName("playlist_maker_playlist_name") ?: context.getString(R.string.playlist_maker_playlist_name),
                image = Image(ImageType.NAMED, "playlist_maker_playlist_image"),

                target = PlaylistMakerTargetChoice.ALL,
                date = PlaylistMakerDate.All,
                stage = PlaylistMakerStage.All,
                numberOfTracksPerArtist = PlaylistMakerTrackNumberPerArtistChoice.ONE,
                order = PlaylistMakerOrderChoice.START_AT,

                description = ""
            )
        }
    }

    /**
     * Each safe cast tests one concrete choice type, and the first match returns; a choice of any
     * other subtype falls through to false.
     */
    fun isSelected(choice: PlaylistMakerParameterChoice): Boolean {
        (choice as? PlaylistMakerTargetChoice)?.also { return it == target }
        (choice as? PlaylistMakerDateChoice)?.also { return isSelectedDate(it) }
        (choice as? PlaylistMakerStageChoice)?.also { return isSelectedStage(it) }
        (choice as? PlaylistMakerTrackNumberPerArtistChoice)?.also { return it == numberOfTracksPerArtist }
        (choice as? PlaylistMakerOrderChoice)?.also { return it == order }

        return false
    }

    /**
     * Uses the same dispatch as isSelected; a choice of an unmatched subtype leaves the settings
     * unchanged.
     */
    fun selectChoice(choice: PlaylistMakerParameterChoice) {
        (choice as? PlaylistMakerTargetChoice)?.also { return selectTargetChoice(it) }
        (choice as? PlaylistMakerDateChoice)?.also { return selectDateChoice(it) }
        (choice as? PlaylistMakerStageChoice)?.also { return selectStageChoice(it) }
        (choice as? PlaylistMakerTrackNumberPerArtistChoice)?.also { return selectTrackNumberPerArtistChoice(it) }
        (choice as? PlaylistMakerOrderChoice)?.also { return selectOrderChoice(it) }
    }

    /**
     * With All stored, only the All choice reads as selected; with Dates stored, All reads as
     * unselected and a Date is selected when its id is in the list. The explicit cast is needed
     * because date is a var and cannot be smart-cast.
     */
    fun isSelectedDate(choice: PlaylistMakerDateChoice): Boolean {
        return when (date) {
            is PlaylistMakerDate.All -> choice is PlaylistMakerDateChoice.All
            is PlaylistMakerDate.Dates -> {
                (choice as? PlaylistMakerDateChoice.Date)?.let {
                    (date as PlaylistMakerDate.Dates).ids.contains(it.dateId)
                } ?: run { false }
            }
        }
    }

    /**
     * Follows the same rules as isSelectedDate, applied to stage ids.
     */
    fun isSelectedStage(choice: PlaylistMakerStageChoice): Boolean {
        return when (stage) {
            is PlaylistMakerStage.All -> choice is PlaylistMakerStageChoice.All
            is PlaylistMakerStage.Stages -> {
                (choice as? PlaylistMakerStageChoice.Stage)?.let {
                    (stage as PlaylistMakerStage.Stages).ids.contains(it.stageId)
                } ?: run { false }
            }
        }
    }

    fun selectTargetChoice(choice: PlaylistMakerTargetChoice) {
        target = choice
    }

    fun selectDateChoice(choice: PlaylistMakerDateChoice) {
        when (choice) {
            is PlaylistMakerDateChoice.All -> date = PlaylistMakerDate.All
            is PlaylistMakerDateChoice.Date -> {
                // Tapping a single date toggles it, for example Dates [1, 2] plus date 2 gives
                // Dates [1], and plus date 3 gives Dates [1, 2, 3]. Removing the last id leaves an
                // empty Dates rather than going back to All.
                when (date) {
                    is PlaylistMakerDate.All -> date = PlaylistMakerDate.Dates(arrayListOf(choice.dateId))
                    is PlaylistMakerDate.Dates -> {
                        val dates = (date as PlaylistMakerDate.Dates)
                        if (dates.ids.contains(choice.dateId)) {
                            date = PlaylistMakerDate.Dates(dates.ids.filter { it != choice.dateId }.toCollection(ArrayList()))
                        } else {
                            // Adding mutates the current ids list in place and wraps that same
                            // list, while removal builds a new list through filter.
                            date = PlaylistMakerDate.Dates(dates.ids.apply { add(choice.dateId) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Stage toggling follows the same rules as selectDateChoice.
     */
    fun selectStageChoice(choice: PlaylistMakerStageChoice) {
        when (choice) {
            is PlaylistMakerStageChoice.All -> stage = PlaylistMakerStage.All
            is PlaylistMakerStageChoice.Stage -> {
                when (stage) {
                    is PlaylistMakerStage.All -> stage = PlaylistMakerStage.Stages(arrayListOf(choice.stageId))
                    is PlaylistMakerStage.Stages -> {
                        val stages = (stage as PlaylistMakerStage.Stages)
                        if (stages.ids.contains(choice.stageId)) {
                            stage = PlaylistMakerStage.Stages(stages.ids.filter { it != choice.stageId }.toCollection(ArrayList()))
                        } else {
                            stage = PlaylistMakerStage.Stages(stages.ids.apply { add(choice.stageId) })
                        }
                    }
                }
            }
        }
    }

    fun selectTrackNumberPerArtistChoice(choice: PlaylistMakerTrackNumberPerArtistChoice) {
        numberOfTracksPerArtist = choice
    }

    fun selectOrderChoice(choice: PlaylistMakerOrderChoice) {
        order = choice
    }

    /**
     * Loads all stages, dates and artists up front, then joins each timetable row to them by
     * linear search before filtering and sorting.
     */
    fun artistIds(
        db: AppDatabase,
        context: Context
    ): Observable<ArrayList<Int>> = Observable.create { s ->
        val stages = db.stageDao().all()
        val dates = db.festivalDateDao().all()
        val artists = db.artistDao().all()
        // Items whose date, stage or artist cannot be found are skipped
        (db.timetableDao().all().mapNotNull {
            TimetableItem(
                entity = it,
                date = dates.firstOrNull { d -> d.id == it.festivalDateId }
                    ?.let { d -> FestivalDate(d) } ?: return@mapNotNull null,
                stage = stages.firstOrNull { st -> st.id == it.stageId }
                    ?.let { st -> Stage(st) } ?: return@mapNotNull null,
                artist = artists.firstOrNull { a -> a.id == it.artistId }
                    ?.let { a -> Artist(a) } ?: return@mapNotNull null,
                context = context
            )
        }
                .filter {
                    // The leading true only lets every condition line start with &&. When target
                    // is not ALL, only liked items are kept.
                    true
                            && date.contains(it.date.id)
                            && stage.contains(it.stage.id)
                            && (target == PlaylistMakerTargetChoice.ALL || it.isLiked)
                }
                .let {
                    // Items without a start time fall back to the end of their festival date
                    val byStartAt: (TimetableItem) -> Comparable<*>? = { item -> item.startAt?.time ?: (item.date.finishAt?.time ?: Long.MAX_VALUE) }
                    val byArtistName: (TimetableItem) -> Comparable<*>? = { item -> item.artist.valueForSort }
                    when (order) {
                        // START_AT sorts by start time and breaks ties by artist sort value;
                        // ARTIST_NAME reverses the two keys. For example, two sets at the same
                        // time by artists sorting as B and A come out A first. distinct then keeps
                        // the first occurrence, so an artist with several sets takes the place of
                        // their earliest-sorted set.
                        PlaylistMakerOrderChoice.START_AT -> it.sortedWith(compareBy(byStartAt, byArtistName))
                        PlaylistMakerOrderChoice.ARTIST_NAME -> it.sortedWith(compareBy(byArtistName, byStartAt))
                    }
                }
                .let { s.onNext(it.map { it.artist.id }.distinct().toCollection(ArrayList())) })
    }

    fun stageChoices(
        db: AppDatabase
    ): Observable<ArrayList<PlaylistMakerParameterChoice>> = Observable.create { s ->
        val stages = db.stageDao().all()
        s.onNext(
            arrayListOf<PlaylistMakerParameterChoice>(PlaylistMakerStageChoice.All).apply {
                // The list always starts with All, and single stages are added only when there are
                // at least two, so a one-stage festival offers just All. The comparator passes b
                // before a, so stages come in descending priority.
                if (stages.size > 1) {
                    addAll(stages
                            .sortedWith(Comparator { a, b -> compareValues(b.priority, a.priority) })
                            .map { PlaylistMakerStageChoice.Stage(it.id, it.name) }
                    )
                }
            }
        )
        s.onComplete()
    }

    fun dateChoices(
        db: AppDatabase
    ): Observable<ArrayList<PlaylistMakerParameterChoice>> = Observable.create { s ->
        val dates = db.festivalDateDao().all()
        s.onNext(
            arrayListOf<PlaylistMakerParameterChoice>(PlaylistMakerDateChoice.All).apply {
                if (dates.size > 1) {
                    addAll(dates
                        .sortedWith(Comparator { a: FestivalDateEntity, b: FestivalDateEntity -> compareValues(a.startAt?.time ?: Long.MAX_VALUE, b.startAt?.time ?: Long.MAX_VALUE) })
                        .map { PlaylistMakerDateChoice.Date(it.id, it.title) }
                    )
                }
            }
        )
        s.onComplete()
    }
}
