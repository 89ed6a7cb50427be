/*
 * Room data access for timetables. Besides lookup, insert and delete, it can filter rows on the
 * is_liked flag.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solbevia.fespli.entity.TimetableEntity

@Dao
interface TimetableDao {
    @Query("SELECT * FROM timetables")
    fun all(): List<TimetableEntity>

    /**
     * Pass true for liked entries and false for the rest. SQLite stores the Boolean as 1 or 0.
     */
    @Query("SELECT * FROM timetables WHERE is_liked == :isLiked")
    fun whereIsLiked(isLiked: Boolean): List<TimetableEntity>

    /**
     * Returns null when no timetable has this id.
     */
    @Query("SELECT * FROM timetables WHERE id == :id")
    fun findById(id: Int): TimetableEntity?

    @Insert
    fun insert(vararg timetables: TimetableEntity)

    @Delete
    fun delete(vararg timetables: TimetableEntity)

    @Query("DELETE FROM timetables")
    fun deleteAll()
}
