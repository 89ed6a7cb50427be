/*
 * Room data access for user_spots: the full list, rows updated after a timestamp, lookup by name,
 * upsert-style insert and delete.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solbevia.fespli.entity.UserSpotEntity

@Dao
interface UserSpotDao {
    @Query("SELECT * FROM user_spots")
    fun all(): List<UserSpotEntity>

    /**
     * Rows whose updated_at exactly equals since are not returned.
     */
    @Query("SELECT * FROM user_spots WHERE updated_at > :since")
    fun since(since: Long): List<UserSpotEntity>

    /**
     * Returns null when no name matches. If several rows share the name, only one comes back.
     */
    @Query("SELECT * FROM user_spots WHERE name == :name")
    fun findByName(name: String): UserSpotEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg userSpots: UserSpotEntity)

    @Delete
    fun delete(vararg userSpots: UserSpotEntity)
}
