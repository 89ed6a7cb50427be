/*
 * Room data access for stages: list all rows, fetch one by id, insert, delete given rows or clear
 * the table.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solbevia.fespli.entity.StageEntity

@Dao
interface StageDao {
    @Query("SELECT * FROM stages")
    fun all(): List<StageEntity>

    @Query("SELECT * FROM stages WHERE id == :id")
    fun findById(id: Int): StageEntity

    /**
     * With the default strategy, a stage whose id is already stored aborts the insert.
     */
    @Insert
    fun insert(vararg stages: StageEntity)

    @Delete
    fun delete(vararg stages: StageEntity)

    @Query("DELETE FROM stages")
    fun deleteAll()
}
