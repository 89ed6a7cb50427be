/*
 * Reads and writes rows of the `user_spots` table as UserSpotEntity objects on a Room database,
 * mapping each column explicitly. Writes go through two adapters built once per DAO. The insertion
 * adapter binds all ten columns for an INSERT OR REPLACE, and the deletion adapter binds only
 * `name`. Each write method wraps its whole batch in one transaction. Each read acquires a pooled
 * RoomSQLiteQuery, runs it, looks up column indexes by name and turns the rows into entities, then
 * closes the cursor and releases the statement. The one dateConverter turns Date values into
 * stored longs on the way in and back into Dates on the way out.
 */
package app.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.UserSpotEntity
import font.DateConverter
import java.util.Date

/**
 * Every method is blocking and runs on the calling thread; the database passed in serves both
 * adapters and all queries.
 */
class UserSpotDao2(
    private val database: RoomDatabase,
) : UserSpotDao {
    /**
     * Shared by the insert binding and every reader, so a Date written through toTimestamp is read
     * back through fromTimestamp of the same converter.
     */
    private val dateConverter = DateConverter()

    private val insertAdapter = object : EntityInsertionAdapter<UserSpotEntity>(database) {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // replace it instead of aborting the insert. The column list order fixes placeholder
        // positions 1 to 10 used in bind.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_spots` (`name`,`id`,`user_id`,`title`,`description`,`lat`,`lng`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Fills placeholders by 1-based position in the column list order; reordering one side
        // without the other puts values into the wrong columns. Nullable strings and timestamps
        // get an explicit bindNull, so bindString and bindLong only ever receive non-null values.
        override fun bind(
            statement: SupportSQLiteStatement,
            entity: UserSpotEntity,
        ) {
            if (entity.name == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.name)
            }
            // The Int id is widened to Long for binding; SQLite stores it as an integer either
            // way.
            statement.bindLong(2, entity.id.toLong())
            if (entity.userId == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.userId)
            }
            if (entity.title == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.title)
            }
            if (entity.description == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.description)
            }
            // Coordinates are non-null doubles and are always bound, so this adapter never writes
            // NULL into these two columns.
            statement.bindDouble(6, entity.lat)
            statement.bindDouble(7, entity.lng)
            // Stored as 1 or 0; the readers map any non-zero value back to true.
            statement.bindLong(8, if (entity.isLiked) 1L else 0L)
            // When toTimestamp yields null, the column gets SQL NULL rather than a number.
            val createdAt = dateConverter.toTimestamp(entity.createdAt)
            if (createdAt == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, createdAt)
            }
            val updatedAt = dateConverter.toTimestamp(entity.updatedAt)
            if (updatedAt == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, updatedAt)
            }
        }
    }
    /**
     * Matches on `name` only, so every row sharing an entity's name is removed, whatever its id. A
     * null name binds NULL, and `name = NULL` is never true in SQL, so such an entity removes no
     * row.
     */
    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<UserSpotEntity>(database) {
        override fun createQuery(): String =
            "DELETE FROM `user_spots` WHERE `name` = ?"

        override fun bind(
            statement: SupportSQLiteStatement,
            entity: UserSpotEntity,
        ) {
            if (entity.name == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.name)
            }
        }
    }

    /**
     * All spots are written in one transaction: if any bind or insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. A call
     * with no spots opens and commits an empty transaction.
     */
    override fun insertSpots(vararg spots: UserSpotEntity) {
        // Room throws here when this is called from inside a suspending transaction, because this
        // blocking path cannot join it.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Spots are bound and inserted in array order, so when two spots in one call clash on
            // a key, the later one is the row that remains.
            insertAdapter.insert(spots)
            database.setTransactionSuccessful()
        } finally {
            // Runs even when an exception is thrown; the transaction commits only if
            // setTransactionSuccessful was reached, and rolls back otherwise.
            database.endTransaction()
        }
    }

    /**
     * Uses the same transaction pattern as insertSpots. The count of deleted rows returned by
     * handleMultiple is discarded, so callers cannot tell whether any row matched.
     */
    override fun deleteSpots(vararg spots: UserSpotEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deleteAdapter.handleMultiple(spots)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * No ORDER BY, so the list follows whatever order SQLite returns; an empty table yields an
     * empty list.
     */
    override fun getAllSpots(): ArrayList<UserSpotEntity> {
        val _sql: String = "SELECT * FROM user_spots"
        // Taken from Room's statement pool with zero bind arguments and given back in the finally
        // block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        // No cancellation signal is passed, so the query cannot be cancelled from outside.
        val _cursor: Cursor = database.query(_statement, null)
        try {
            // Indexes are resolved once before the loop; a missing column throws here, before any
            // row is read.
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfLat: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lat")
            val _cursorIndexOfLng: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lng")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")
            val _cursorIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at")
            // Presized to the row count, so adding every row needs no regrowth.
            val _result: ArrayList<UserSpotEntity> = ArrayList<UserSpotEntity>(_cursor.count)
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one,
            // and a false result ends the loop.
            while (_cursor.moveToNext()) {
                val _item: UserSpotEntity
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpLat: Double
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat)
                val _tmpLng: Double
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng)
                val _tmpIsLiked: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsLiked)
                // Any non-zero stored value counts as liked: 1 gives true, 0 gives false, 2 gives
                // true.
                _tmpIsLiked = _tmp != 0
                val _tmpCreatedAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                }
                // A NULL column passes null into fromTimestamp; otherwise the stored long is
                // handed over to be turned back into a Date.
                _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2)
                // Arguments are positional and must follow UserSpotEntity's constructor order:
                // name, id, userId, title, description, lat, lng, isLiked, createdAt, updatedAt.
                _item =
                    UserSpotEntity(_tmpName, _tmpId, _tmpUserId, _tmpTitle, _tmpDescription, _tmpLat,_tmpLng, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the statement released on success and on exception alike,
            // so neither is left open if row mapping throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the first row whose name equals the argument, or null when none matches. Because of
     * LIMIT 1, duplicate names still yield a single entity, and without ORDER BY which one is not
     * fixed. A null name binds NULL, which matches no row, so the result is null.
     */
    override fun getSpotByName(name: String?): UserSpotEntity? {
        val _sql: String = "SELECT * from user_spots where name = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // Bind positions are 1-based, and this query's single placeholder is at 1.
        var _argIndex = 1
        if (name == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, name)
        }
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement, null)
        try {
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfLat: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lat")
            val _cursorIndexOfLng: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lng")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")
            val _cursorIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at")
            val _result: UserSpotEntity?
            if (_cursor.moveToFirst()) {
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpLat: Double
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat)
                val _tmpLng: Double
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng)
                val _tmpIsLiked: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp != 0
                val _tmpCreatedAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                }
                _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2)
                _result =
                    UserSpotEntity(_tmpName, _tmpId, _tmpUserId, _tmpTitle, _tmpDescription, _tmpLat, _tmpLng, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Picks the row with the greatest stored updated_at. SQLite puts NULLs last in DESC order, so
     * a row with a NULL updated_at is returned only when no row has a value. An empty table
     * returns null, and among equal timestamps the row picked is unspecified.
     */
    override fun getLatestSpot(): UserSpotEntity? {
        val sql: String = "SELECT * from user_spots ORDER BY updated_at DESC LIMIT 1"
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement, null)
        try {
            val columnNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val columnIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val columnUserIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "user_id")
            val columnTitleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val columnDescriptionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "description")
            val columnLatIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lat")
            val columnLngIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lng")
            val columnIsLikedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked")
            val columnCreatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "created_at")
            val columnUpdatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at")
            val result: UserSpotEntity?
            if (cursor.moveToFirst()) {
                val name: String?
                if (cursor.isNull(columnNameIdx)) {
                    name = null
                } else {
                    name = cursor.getString(columnNameIdx)
                }
                val id: Int = cursor.getInt(columnIdIdx)
                val userId: String?
                if (cursor.isNull(columnUserIdIdx)) {
                    userId = null
                } else {
                    userId = cursor.getString(columnUserIdIdx)
                }
                val title: String?
                if (cursor.isNull(columnTitleIdx)) {
                    title = null
                } else {
                    title = cursor.getString(columnTitleIdx)
                }
                val description: String?
                if (cursor.isNull(columnDescriptionIdx)) {
                    description = null
                } else {
                    description = cursor.getString(columnDescriptionIdx)
                }
                val lat: Double
                lat = cursor.getDouble(columnLatIdx)
                val lng: Double
                lng = cursor.getDouble(columnLngIdx)
                val isLiked: Boolean
                val isLikedInt: Int = cursor.getInt(columnIsLikedIdx)
                isLiked = isLikedInt != 0
                val createdAt: Date?
                val createdAtValue: Long?
                if (cursor.isNull(columnCreatedAtIdx)) {
                    createdAtValue = null
                } else {
                    createdAtValue = cursor.getLong(columnCreatedAtIdx)
                }
                createdAt = dateConverter.fromTimestamp(createdAtValue)
                val updatedAt: Date?
                val updatedAtValue: Long?
                if (cursor.isNull(columnUpdatedAtIdx)) {
                    updatedAtValue = null
                } else {
                    updatedAtValue = cursor.getLong(columnUpdatedAtIdx)
                }
                updatedAt = dateConverter.fromTimestamp(updatedAtValue)
                result =
                    UserSpotEntity(name, id, userId, title, description, lat, lng, isLiked, createdAt, updatedAt)
            } else {
                result = null
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Returns rows whose stored updated_at is at or after the argument; the bound is inclusive, so
     * a stored 1000 with an argument of 1000 is included. The argument is compared with the raw
     * column, so it must use the same units toTimestamp writes. Rows with a NULL updated_at never
     * satisfy >= and are left out.
     */
    override fun getSpotsUpdatedSince(updatedAt: Long): ArrayList<UserSpotEntity> {
        val _sql: String = "SELECT * FROM user_spots WHERE updated_at >= ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, updatedAt)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement, null)
        try {
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfLat: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lat")
            val _cursorIndexOfLng: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lng")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfCreatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at")
            val _cursorIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at")
            val _result: ArrayList<UserSpotEntity> = ArrayList<UserSpotEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: UserSpotEntity
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpLat: Double
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat)
                val _tmpLng: Double
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng)
                val _tmpIsLiked: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp != 0
                val _tmpCreatedAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                }
                _tmpCreatedAt = dateConverter.fromTimestamp(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = dateConverter.fromTimestamp(_tmp_2)
                _item =
                    UserSpotEntity(_tmpName, _tmpId, _tmpUserId, _tmpTitle, _tmpDescription, _tmpLat,_tmpLng, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
