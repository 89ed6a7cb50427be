/*
 * Room data access for my_spots, including a read of only the rows changed after a given
 * timestamp.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbevia.fespli.entity.MySpotEntity

@Dao
interface MySpotDao {
    @Query("SELECT * FROM my_spots")
    fun all(): List<MySpotEntity>

    /**
     * The comparison is strict, so since=100 skips a row whose updated_at is exactly 100.
     */
    @Query("SELECT * FROM my_spots WHERE updated_at > :since")
    fun since(since: Long): List<MySpotEntity>

    /**
     * REPLACE overwrites any row with the same key instead of failing, so re-inserting an edited
     * spot acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg my_spots: MySpotEntity)

    @Delete
    fun delete(vararg my_spots: MySpotEntity)
}
