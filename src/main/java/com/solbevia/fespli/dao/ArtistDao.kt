/*
 * Room data access for the artists table: read every row or one by id, insert, delete given rows,
 * or empty the table.
 */
package com.solbevia.fespli.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solbevia.fespli.entity.ArtistEntity

@Dao
interface ArtistDao {
    @Query("SELECT * FROM artists")
    fun all(): List<ArtistEntity>

    @Query("SELECT * FROM artists WHERE id == :id")
    fun findById(id: Int): ArtistEntity

    /**
     * No conflict strategy is set, so inserting an id that already exists aborts with an
     * exception.
     */
    @Insert
    fun insert(vararg artists: ArtistEntity)

    @Delete
    fun delete(vararg artists: ArtistEntity)

    @Query("DELETE FROM artists")
    fun deleteAll()
}
