package com.solbevia.fespli.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.ArtistDao
import app.dao.FestivalDateDao
import dao.MetaDao
import app.dao.MySpotDao
import app.dao.SpotDao
import app.dao.StageCategoryDao
import dao.StageDao
import deeplink.DeepLink
import app.entity.ArtistEntity
import app.entity.ArtistImageEntity
import app.entity.FestivalDateEntity
import app.entity.StageCategoryEntity
import app.entity.StageEntity
import app.entity.StageLogoImageEntity
import app.entity.TimetableEntity
import store.Migrations
import app.binding.Timetable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.StageCategory
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

abstract class AppDatabase : RoomDatabase() {
    abstract fun artistDao(): ArtistDao
    abstract fun festivalDateDao(): FestivalDateDao
    abstract fun tagDao(): SpotDao
    abstract fun stageCategoryDao(): StageCategoryDao
    abstract fun stageDao(): StageDao
    abstract fun timetableItemDao(): MySpotDao
    abstract fun metaDao(): MetaDao

    fun loadTimetables(context: Context) {
        // Seeds the database from the timetable bundled as a raw resource. Parsing runs outside
        // the transaction; only the inserts are grouped, so a failure partway rolls back all of
        // them.
        context.resources.openRawResource(R.raw.timetables)
                .bufferedReader()
                .use { it.readText() }
                .let {
                    DeepLink.json().decodeFromString<APIResource<
                            List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>>(it)
                }.let {
                    // The third argument is an empty list; the result destructures into dates and
                    // categories.
                    Timetable.fromResource(context, it, emptyList())
                }.also { (dates, categories) ->
                    runInTransaction {
                        insertTimetable(dates, categories)
                    }
                }
    }

    /**
     * Writes one parsed timetable into the tables. Returns without writing anything when dates is
     * empty, so categories are dropped too in that case.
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
                height = it.height,
                group = it.group,
                url = it.url,

                category = it.category?.let {
                    // The copy nested in a stage row keeps only the plain fields; parent, united
                    // flag and logo are set to null. Full category rows are written later from
                    // categories.
                    StageCategory(
                        id = it.id, priority = it.priority, name = it.name, colorName = it.colorName, height = it.height,
                        parentId = null, united = null, logoImage = null
                    )
                },

                logoImage = it.logoImage?.let {
                    StageLogoImageEntity(
                        type = it.type.name, width = it.size.width, height = it.size.height, value = it.value
                    )
                }

            )
        }.toTypedArray()
        // Stages go in before any timetable row that refers to them by stageId.
        stageDao().insert(*stages)
        val hash = kotlin.collections.HashMap<Int, ArtistEntity>()
        for (date in dates) {
            val festivalDate = FestivalDateEntity(
                id = date.id,
                title = date.title,
                subtitle = date.subtitle,
                startAt = date.startAt,
                finishAt = date.finishAt
            )
            // The date row is written before its items, which refer to it by festivalDateId.
            festivalDateDao().insert(festivalDate)
            for (stage in date.stages) {
                // Only stages present on the first date have rows; a stage that appears only on a
                // later date is skipped along with its timetable items.
                val stageEntity = stages.find { it.id == stage.id } ?: continue
                for (item in stage.timetableItems) {
                    val artist = item.artist
                    // An artist playing several slots or several days is built and inserted once;
                    // later items reuse the cached entity by id.
                    if (!hash.containsKey(artist.id)) {
                        val artistEntity = ArtistEntity(
                            id = artist.id,
                            name = artist.name,
                            phoneticName = artist.phoneticName,
                            summary = artist.summary,
                            thumbnail = artist.thumbnail?.let {
                                ArtistImageEntity(
                                    type = it.type.name,
                                    value = it.value,
                                    width = it.size.width,
                                    height = it.size.height
                                )
                            },
                            tags = artist.tags ?: arrayListOf()
                        )

                        hash[artist.id] = artistEntity
                        artistDao().insert(artistEntity)
                    }
                    // Always found here, since the branch above fills the map; the continue only
                    // guards the nullable lookup.
                    val model = hash[artist.id] ?: continue
                    val entity = TimetableEntity(
                        id = item.id,
                        startAt = item.startAt,
                        finishAt = item.finishAt,
                        artistId = model.id,
                        stageId = stageEntity.id,
                        festivalDateId = festivalDate.id,
                        likedAt = item.likedAt,
                        isOwn = item.isLiked,
                        tags = item.tags ?: arrayListOf(),
                        metadata = item.metadata
                    )
                    timetableItemDao().insert(entity)
                }
            }
        }
        categories.forEach {
            stageCategoryDao().insert(
                StageCategoryEntity(
                    id = it.id,
                    priority = it.priority,
                    name = it.name,
                    colorName = it.colorName,
                    height = it.height,
                    parentId = it.parentId,
                    united = it.united,
                    logoImage = it.logoImage?.let {
                        StageLogoImageEntity(
                            type = it.type.name,
                            width = it.size.width,
                            height = it.size.height,
                            value = it.value
                        )
                    }
                )
            )
        }
    }

    companion object {
        fun create(context: Context, name: String): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, name).apply {
                // Every step from migration1 to migration17 must be listed; Room fails to open an
                // older file if a step in the chain is missing.
                addMigrations(
                    Migrations.migration1,
                    Migrations.migration2,
                    Migrations.migration3,
                    Migrations.migration4,
                    Migrations.migration5,
                    Migrations.migration6,
                    Migrations.migration7,
                    Migrations.migration8,
                    Migrations.migration9,
                    Migrations.migration10,
                    Migrations.migration11,
                    Migrations.migration12,
                    Migrations.migration13,
                    Migrations.migration14,
                    Migrations.migration15,
                    Migrations.migration16,
                    Migrations.migration17,
                )
            }.build()
        }
    }
}
