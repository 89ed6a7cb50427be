/*
 * Room data access for festival_dates: list all rows, look one up by id, insert, delete given rows
 * or clear the table.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solbevia.fespli.entity.FestivalDateEntity

@Dao
interface FestivalDateDao {
    @Query("SELECT * FROM festival_dates")
    fun all(): List<FestivalDateEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM festival_dates WHERE id == :id")
    fun findById(id: Int): FestivalDateEntity?

    @Insert
    fun insert(vararg festivalDates: FestivalDateEntity)

    /**
     * Rows are matched by primary key, and rows not found are skipped.
     */
    @Delete
    fun delete(vararg festivalDates: FestivalDateEntity)

    @Query("DELETE FROM festival_dates")
    fun deleteAll()
}
