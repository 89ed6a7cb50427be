/*
 * Room database that fills its content tables from festival dates and stage categories.
 * loadDefaultsData reads a bundled raw timetable resource, decodes it into an API resource and
 * converts that into dates and categories. It then passes them to insertTimetable inside a
 * transaction. replaceData first clears the timetable, artist, stage, date and category tables and
 * then calls the same insert method. Neither path touches the tables behind mySpotDao or
 * userSpotDao.
 */
package com.solbevia.fespli.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solbevia.fespli.dao.ArtistDao
import com.solbevia.fespli.dao.FestivalDateDao
import com.solbevia.fespli.dao.MySpotDao
import com.solbevia.fespli.dao.StageCategoryDao
import com.solbevia.fespli.dao.StageDao
import com.solbevia.fespli.dao.TimetableDao
import com.solbevia.fespli.dao.UserSpotDao
import com.solbevia.fespli.entity.ArtistEntity
import com.solbevia.fespli.entity.ArtistImageEntity
import com.solbevia.fespli.entity.FestivalDateEntity
import com.solbevia.fespli.entity.StageCategoryEntity
import com.solbevia.fespli.entity.StageEntity
import com.solbevia.fespli.entity.StageLogoImageEntity
import com.solbevia.fespli.entity.TimetableEntity
import com.solbevia.fespli.model.Timetable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.StageCategory
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

abstract class AppDatabase : RoomDatabase() {
    /**
     * Room's generated subclass implements each accessor, and the methods below reach tables only
     * through these DAOs.
     */
    abstract fun artistDao(): ArtistDao
    abstract fun festivalDateDao(): FestivalDateDao
    abstract fun mySpotDao(): MySpotDao
    abstract fun stageCategoryDao(): StageCategoryDao
    abstract fun stageDao(): StageDao
    abstract fun timetableDao(): TimetableDao
    abstract fun userSpotDao(): UserSpotDao

    /**
     * This reads and writes synchronously, and the builder below does not allow main-thread
     * queries, so it must run on a background thread.
     */
    fun loadDefaultsData(context: Context) {
        context.resources.openRawResource(R.raw.timetables)
                .bufferedReader()
                .use { it.readText() }
                .let {
                    // The type arguments give the shapes the JSON is decoded into: a list of
                    // timetable data, a list of included data, and the meta object.
                    buildJson().decodeFromString<APIResource<
                            List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>>(it)
                }.let {
                    // An empty list is passed as the second argument; the result is destructured
                    // below into dates and categories.
                    Timetable.fromAPIResponse(it, emptyList(), context)
                }.also { (dates, categories) ->
                    runInTransaction {
                        // The transaction makes every insert commit together or not at all, so a
                        // failed decode step or insert leaves no half-filled tables.
                        insertTimetable(dates, categories)
                    }
                }
    }

    /**
     * Replaces the stored timetable with a newly fetched one in a single transaction; timetables
     * go first because their rows refer to artists, stages and festival dates.
     */
    fun replaceData(dates: ArrayList<FestivalDate>, categories: ArrayList<StageCategory>) = runInTransaction {
        timetableDao().deleteAll()
        artistDao().deleteAll()
        stageDao().deleteAll()
        festivalDateDao().deleteAll()
        // Categories are cleared as well because insertTimetable rewrites them from the categories
        // argument.
        stageCategoryDao().deleteAll()
        insertTimetable(dates, categories)
    }

    /**
     * Returns at once on an empty dates list, so categories are not written either; after
     * replaceData that leaves every content table empty.
     */
    fun insertTimetable(dates: ArrayList<FestivalDate>, categories: ArrayList<StageCategory>) {
        if (dates.isEmpty()) return
        // Stage rows are built from the first festival date
        val stages = dates.first().stages.map {
            StageEntity(
                id = it.id,
                priority = it.priority,
                lineupPriority = it.lineupPriority,
                name = it.name,
                colorName = it.colorName,
                group = it.group,
                url = it.url,

                category = it.category?.let {
                    // The stage keeps a reduced copy of its category with parentId, united and
                    // logoImage set to null; full category rows are written at the end.
                    StageCategory(
                        id = it.id, priority = it.priority, name = it.name, colorName = it.colorName, height = it.height,
                        parentId = null, united = null, logoImage = null
                    )
                },

                logoImage = it.logoImage?.let {
                    // A missing logo width or height is stored as 0, while a null logo stays null.
                    StageLogoImageEntity(
                        type = it.type.name, width = it.width ?: 0, height = it.height ?: 0, value = it.value
                    )
                }

            )
        }.toTypedArray()
        // Stages are inserted before any timetable row refers to them by stageId.
        stageDao().insert(*stages)
        // Caches artists by id so that an artist with several slots, even across dates, is built
        // and inserted once; three slots of artist 5 give one artist row and three timetable rows.
        val artistEntities = HashMap<Int, ArtistEntity>()
        for (date in dates) {
            val festivalDate = FestivalDateEntity(
                id = date.id,
                title = date.title,
                subtitle = date.subtitle,
                startAt = date.startAt,
                finishAt = date.finishAt
            )
            // Each date row is inserted before the timetable rows that carry its id.
            festivalDateDao().insert(festivalDate)
            for (stage in date.stages) {
                // A stage absent from the first date has no stage row, so its timetable items are
                // skipped; a stage that appears only on day two adds nothing.
                val stageEntity = stages.find { it.id == stage.id } ?: continue
                for (item in stage.timetableItems) {
                    val artist = item.artist
                    if (!artistEntities.containsKey(artist.id)) {
                        // Null tags become an empty list, and null thumbnail sizes become 0.
                        val artistEntity = ArtistEntity(
                            id = artist.id,
                            name = artist.name,
                            phoneticName = artist.phoneticName,
                            summary = artist.summary,
                            thumbnail = artist.thumbnail?.let {
                                ArtistImageEntity(
                                    type = it.type.name,
                                    value = it.value,
                                    width = it.width ?: 0,
                                    height = it.height ?: 0
                                )
                            },
                            tags = artist.tags ?: arrayListOf()
                        )

                        artistEntities[artist.id] = artistEntity
                        artistDao().insert(artistEntity)
                    }
                    // Reads the cached entity whether it was created just above or on an earlier
                    // slot.
                    val model = artistEntities[artist.id] ?: continue
                    // Links the slot to its artist, stage and date by id; the liked state and tags
                    // come from the item.
                    val entity = TimetableEntity(
                        id = item.id,
                        startAt = item.startAt,
                        finishAt = item.finishAt,
                        artistId = model.id,
                        stageId = stageEntity.id,
                        festivalDateId = festivalDate.id,
                        likedAt = item.likedAt,
                        isLiked = item.isLiked,
                        tags = item.tags ?: arrayListOf()
                    )
                    timetableDao().insert(entity)
                }
            }
        }
        // Categories are written last and keep the parentId, united and logo that the stage copies
        // drop.
        categories.forEach {
            stageCategoryDao().insert(
                StageCategoryEntity(
                    id = it.id,
                    priority = it.priority,
                    name = it.name,
                    colorName = it.colorName,
                    parentId = it.parentId,
                    united = it.united,
                    logoImage = it.logoImage?.let {
                        StageLogoImageEntity(
                            type = it.type.name,
                            width = it.width ?: 0,
                            height = it.height ?: 0,
                            value = it.value
                        )
                    }
                )
            )
        }
    }

    companion object {
        /**
         * Each call builds a new instance for the named database file.
         */
        fun create(context: Context, name: String): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, name).apply {
                // The migrations of older schema versions (store.Migrations 1 to 17) are in no file of
                // the tree; an older file is rebuilt and refilled from the bundled and fetched data.
                fallbackToDestructiveMigration()
            }.build()
        }
    }
}
