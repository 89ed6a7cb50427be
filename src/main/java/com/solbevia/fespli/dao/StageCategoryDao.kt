/*
 * Room data access for stage_categories: list every row, insert, delete given rows or empty the
 * table.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solbevia.fespli.entity.StageCategoryEntity

@Dao
interface StageCategoryDao {
    @Query("SELECT * FROM stage_categories")
    fun all(): List<StageCategoryEntity>

    /**
     * A duplicate key aborts the insert with an exception, because no conflict strategy is set.
     */
    @Insert
    fun insert(vararg stageCategories: StageCategoryEntity)

    @Delete
    fun delete(vararg stageCategories: StageCategoryEntity)

    @Query("DELETE FROM stage_categories")
    fun deleteAll()
}
