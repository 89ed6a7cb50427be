/*
 * Maps rows of the `timetables` SQLite table to and from TimetableEntity objects through Room's
 * low-level statement and cursor APIs. Writes go through a prepared insert adapter that turns each
 * entity field into a positional bind value: dates via DateConverter, tags via TagCodec, and
 * metadata as JSON. Every read method runs a SELECT *, resolves the column indexes by name, and
 * rebuilds entities field by field in the same way, with NULL columns handed to the converters as
 * null. Every public method blocks the calling thread and first asserts it is not inside a
 * suspending transaction. Writes run inside an explicit transaction so they commit or roll back as
 * a unit.
 */
package app.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.TimetableEntity
import app.store.TagCodec
import app.store.decodeStringMap
import font.DateConverter
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Implements MySpotDao on top of the given RoomDatabase, which owns the connection, the
 * transactions and the pooled query objects that each method borrows and returns.
 */
class TimetableDao(
    private val __db: RoomDatabase,
) : MySpotDao {
    /**
     * One converter instance is shared by the insert binder and every read path, so timestamps
     * written by insert are read back by the same rule.
     */
    private val __dateConverter: DateConverter = DateConverter()

    /**
     * Serves both directions for the `tags` column: encodeTags on write and decodeTags on read.
     */
    private val __tagConverter: TagCodec = TagCodec()

    /**
     * Built once in init and reused by every insert call, so its INSERT text is compiled against
     * the database only as needed by Room rather than per call.
     */
    private val __insertAdapterOfTimetableEntity: EntityInsertionAdapter<TimetableEntity>

    /**
     * Binds only the id, so a delete through it matches rows by id alone and ignores every other
     * field of the entity passed in.
     */
    private val __deleteAdapterOfTimetableEntity: EntityDeletionOrUpdateAdapter<TimetableEntity>

    /**
     * A single shared statement that deleteAll borrows and must hand back with release after each
     * use.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.__insertAdapterOfTimetableEntity = object : EntityInsertionAdapter<TimetableEntity>(__db) {
            // OR REPLACE means a row that conflicts on a unique or primary key is deleted and the
            // new row written in its place, so re-inserting an entity with an existing id
            // overwrites all ten columns instead of failing.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `timetables` (`id`,`start_at`,`finish_at`,`artist_id`,`stage_id`,`festival_date_id`,`liked_at`,`is_liked`,`tags`,`metadata`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Bind positions are 1-based and must follow the column order in the INSERT text
            // above; swapping two binds would silently store values in the wrong columns.
            protected override fun bind(statement: SupportSQLiteStatement, entity: TimetableEntity) {
                statement.bindLong(1, entity.id.toLong())
                // A null Date is converted first and then written as SQL NULL, since bindLong
                // cannot take a null value.
                val _tmpStartAt: Long? = __dateConverter.toTimestamp(entity.startAt)
                if (_tmpStartAt == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpStartAt)
                }
                val _tmpFinishAt: Long? = __dateConverter.toTimestamp(entity.finishAt)
                if (_tmpFinishAt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpFinishAt)
                }
                // The three foreign-style ids are Ints on the entity and widened to Long, which is
                // the only integer bind type SupportSQLiteStatement offers.
                statement.bindLong(4, entity.artistId.toLong())
                statement.bindLong(5, entity.stageId.toLong())
                statement.bindLong(6, entity.festivalDateId.toLong())
                val _tmpLikedAt: Long? = __dateConverter.toTimestamp(entity.likedAt)
                if (_tmpLikedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLikedAt)
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // getLiked relies on exactly this value 1.
                val _tmp: Int = if (entity.isLiked) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                // Whatever string encodeTags produces is stored as text; a null result becomes SQL
                // NULL rather than an empty string.
                val _tmpTags: String? = __tagConverter.encodeTags(entity.tags)
                if (_tmpTags == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpTags)
                }
                // The serializer is resolved from the reified Map<String, String> type; an empty
                // module is enough because String keys and values use built-in serializers.
                val _tmpType = typeOf<Map<String, String>>()
                val _tmpSerializer = EmptySerializersModule().serializer(_tmpType)
                val _tmpMetadata: Map<String, String>? = entity.metadata
                // Only a non-null map is encoded; for example mapOf("k" to "v") becomes the JSON
                // text {"k":"v"}, while a null map skips encoding and reaches the NULL branch
                // below.
                val _tmpMetadataJson: String? = if (_tmpMetadata != null) Json.Default.encodeToString(_tmpSerializer, _tmpMetadata) else null
                if (_tmpMetadataJson == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpMetadataJson)
                }
            }
        }
        this.__deleteAdapterOfTimetableEntity = object : EntityDeletionOrUpdateAdapter<TimetableEntity>(__db) {
            // The WHERE clause uses only the id placeholder, which is why the matching bind below
            // fills position 1 and nothing else.
            protected override fun createQuery(): String = "DELETE FROM `timetables` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: TimetableEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            // Has no WHERE clause and no placeholders, so it removes every row and needs nothing
            // bound before running.
            protected override fun createQuery(): String = "DELETE FROM timetables"
        }
    }

    /**
     * Inserts all given entities in one transaction: if any row fails, none are kept; an empty
     * call opens and commits a transaction that writes nothing.
     */
    public override fun insert(vararg entities: TimetableEntity): Unit {
        // Room's guard against running this blocking call from within a suspending transaction,
        // checked before any database work starts.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The adapter binds and executes its shared statement once per entity, in the order
            // given, so a later entity with the same id replaces an earlier one.
            __insertAdapterOfTimetableEntity.insert(entities)
            // Marking success must come after every insert; if insert throws, this line is skipped
            // and endTransaction rolls the whole batch back.
            __db.setTransactionSuccessful()
        } finally {
            // Runs on both success and failure so the transaction is always closed and the
            // connection is not left holding it.
            __db.endTransaction()
        }
    }

    /**
     * Returns every row as a new mutable list, or an empty list if the table is empty; row order
     * is whatever SQLite returns, as no ORDER BY is given.
     */
    public override fun getAll(): MutableList<TimetableEntity> {
        val _sql: String = "SELECT * FROM timetables"
        // Borrows a pooled query object sized for zero arguments; it must be returned with release
        // in the finally block below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            // Column positions are looked up by name once, before the loop, so the code does not
            // depend on the table's column order; a missing column throws immediately.
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at")
            val _cursorIndexOfFinishAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at")
            val _cursorIndexOfArtistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id")
            val _cursorIndexOfStageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id")
            val _cursorIndexOfFestivalDateId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id")
            val _cursorIndexOfLikedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfMetadata: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata")
            // The list is presized to the cursor's row count, so adding rows in the loop does not
            // need to grow it.
            val _result: MutableList<TimetableEntity> = ArrayList<TimetableEntity>(_cursor.getCount())
            // moveToNext starts before the first row, so this loop visits each row exactly once
            // and does nothing for an empty result.
            while (_cursor.moveToNext()) {
                val _item: TimetableEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartAt: Date?
                val _tmp: Long?
                if (_cursor.isNull(_cursorIndexOfStartAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartAt)
                }
                _tmpStartAt = __dateConverter.toDate(_tmp)
                val _tmpFinishAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfFinishAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
                }
                _tmpFinishAt = __dateConverter.toDate(_tmp_1)
                val _tmpArtistId: Int
                _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId)
                val _tmpStageId: Int
                _tmpStageId = _cursor.getInt(_cursorIndexOfStageId)
                val _tmpFestivalDateId: Int
                _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId)
                val _tmpLikedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfLikedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt)
                }
                _tmpLikedAt = __dateConverter.toDate(_tmp_2)
                val _tmpIsLiked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked)
                // Any nonzero value counts as liked, so a stored 2 reads back as true even though
                // insert only ever writes 1 or 0.
                _tmpIsLiked = _tmp_3 != 0
                val _tmpTags: List<String>
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTags)
                }
                _tmpTags = __tagConverter.decodeTags(_tmp_4)
                val _tmpMetadata: Map<String, String>?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMetadata)
                }
                // Metadata is read back through decodeStringMap, not the Json call used when
                // binding, so both must agree on the stored text format.
                _tmpMetadata = decodeStringMap(_tmp_5)
                // Constructor arguments are positional and must stay in the entity's parameter
                // order; the column-to-field mapping is set by the index lookups above.
                _item = TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags,_tmpMetadata)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the query object is released back to the pool, and both
            // happen even if decoding a row throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up one row by id and returns null when no row matches; LIMIT 1 stops SQLite after the
     * first hit.
     */
    public override fun getById(requestedId: Int): TimetableEntity? {
        val _sql: String = "SELECT * from timetables where id = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The id is widened to Long to fill the single placeholder at position 1.
        _statement.bindLong(_argIndex, requestedId.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at")
            val _cursorIndexOfFinishAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at")
            val _cursorIndexOfArtistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id")
            val _cursorIndexOfStageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id")
            val _cursorIndexOfFestivalDateId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id")
            val _cursorIndexOfLikedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfMetadata: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata")
            val _result: TimetableEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartAt: Date?
                val _tmp: Long?
                if (_cursor.isNull(_cursorIndexOfStartAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartAt)
                }
                _tmpStartAt = __dateConverter.toDate(_tmp)
                val _tmpFinishAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfFinishAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
                }
                _tmpFinishAt = __dateConverter.toDate(_tmp_1)
                val _tmpArtistId: Int
                _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId)
                val _tmpStageId: Int
                _tmpStageId = _cursor.getInt(_cursorIndexOfStageId)
                val _tmpFestivalDateId: Int
                _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId)
                val _tmpLikedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfLikedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt)
                }
                _tmpLikedAt = __dateConverter.toDate(_tmp_2)
                val _tmpIsLiked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp_3 != 0
                val _tmpTags: List<String>
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTags)
                }
                _tmpTags = __tagConverter.decodeTags(_tmp_4)
                val _tmpMetadata: Map<String, String>?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMetadata)
                }
                _tmpMetadata = decodeStringMap(_tmp_5)
                _result = TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags,_tmpMetadata)
            } else {
                // No matching row gives null rather than an exception, so callers must handle the
                // missing case.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns rows whose is_liked equals 1, decoded the same way as in getAll.
     */
    public override fun getLiked(): MutableList<TimetableEntity> {
        val _sql: String = "SELECT * from timetables where is_liked = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The constant 1 matches what insert writes for true; a row holding some other nonzero
        // value would read as liked yet not be returned here.
        val _tmp: Int = 1
        _statement.bindLong(_argIndex, _tmp.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at")
            val _cursorIndexOfFinishAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at")
            val _cursorIndexOfArtistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id")
            val _cursorIndexOfStageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id")
            val _cursorIndexOfFestivalDateId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id")
            val _cursorIndexOfLikedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfMetadata: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata")
            val _result: MutableList<TimetableEntity> = ArrayList<TimetableEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TimetableEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfStartAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartAt)
                }
                _tmpStartAt = __dateConverter.toDate(_tmp_1)
                val _tmpFinishAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfFinishAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfFinishAt)
                }
                _tmpFinishAt = __dateConverter.toDate(_tmp_2)
                val _tmpArtistId: Int
                _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId)
                val _tmpStageId: Int
                _tmpStageId = _cursor.getInt(_cursorIndexOfStageId)
                val _tmpFestivalDateId: Int
                _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId)
                val _tmpLikedAt: Date?
                val _tmp_3: Long?
                if (_cursor.isNull(_cursorIndexOfLikedAt)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfLikedAt)
                }
                _tmpLikedAt = __dateConverter.toDate(_tmp_3)
                val _tmpIsLiked: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp_4 != 0
                val _tmpTags: List<String>
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfTags)
                }
                _tmpTags = __tagConverter.decodeTags(_tmp_5)
                val _tmpMetadata: Map<String, String>?
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfMetadata)
                }
                _tmpMetadata = decodeStringMap(_tmp_6)
                _item = TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags,_tmpMetadata)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the row with the greatest liked_at, or null if the table is empty; there is no
     * is_liked filter, so any row with a non-null liked_at can win.
     */
    public override fun getLatestLiked(): TimetableEntity? {
        // SQLite sorts NULL below every value, so with DESC rows with NULL liked_at come last and
        // are returned only when every row has NULL liked_at; among equal timestamps the pick is
        // unspecified.
        val _sql: String = "SELECT * from timetables ORDER BY liked_at DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at")
            val _cursorIndexOfFinishAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at")
            val _cursorIndexOfArtistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id")
            val _cursorIndexOfStageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id")
            val _cursorIndexOfFestivalDateId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id")
            val _cursorIndexOfLikedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfMetadata: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata")
            val _result: TimetableEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartAt: Date?
                val _tmp: Long?
                if (_cursor.isNull(_cursorIndexOfStartAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartAt)
                }
                _tmpStartAt = __dateConverter.toDate(_tmp)
                val _tmpFinishAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfFinishAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
                }
                _tmpFinishAt = __dateConverter.toDate(_tmp_1)
                val _tmpArtistId: Int
                _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId)
                val _tmpStageId: Int
                _tmpStageId = _cursor.getInt(_cursorIndexOfStageId)
                val _tmpFestivalDateId: Int
                _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId)
                val _tmpLikedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfLikedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt)
                }
                _tmpLikedAt = __dateConverter.toDate(_tmp_2)
                val _tmpIsLiked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp_3 != 0
                val _tmpTags: List<String>
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTags)
                }
                _tmpTags = __tagConverter.decodeTags(_tmp_4)
                val _tmpMetadata: Map<String, String>?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMetadata)
                }
                _tmpMetadata = decodeStringMap(_tmp_5)
                _result = TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags,_tmpMetadata)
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
     * Returns rows whose liked_at is at or after the given value, in no stated order.
     */
    public override fun getLikedSince(since: Long): MutableList<TimetableEntity> {
        // A NULL liked_at makes the comparison NULL rather than true, so rows with no like time
        // are never returned.
        val _sql: String = "SELECT * FROM timetables WHERE liked_at >= ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // since is bound as is, so it must use the same unit DateConverter.toTimestamp writes; for
        // example since = 1000 matches stored values 1000 and 1500 but not 999.
        _statement.bindLong(_argIndex, since)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at")
            val _cursorIndexOfFinishAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at")
            val _cursorIndexOfArtistId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id")
            val _cursorIndexOfStageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id")
            val _cursorIndexOfFestivalDateId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id")
            val _cursorIndexOfLikedAt: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at")
            val _cursorIndexOfIsLiked: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked")
            val _cursorIndexOfTags: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfMetadata: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata")
            val _result: MutableList<TimetableEntity> = ArrayList<TimetableEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TimetableEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartAt: Date?
                val _tmp: Long?
                if (_cursor.isNull(_cursorIndexOfStartAt)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartAt)
                }
                _tmpStartAt = __dateConverter.toDate(_tmp)
                val _tmpFinishAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfFinishAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
                }
                _tmpFinishAt = __dateConverter.toDate(_tmp_1)
                val _tmpArtistId: Int
                _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId)
                val _tmpStageId: Int
                _tmpStageId = _cursor.getInt(_cursorIndexOfStageId)
                val _tmpFestivalDateId: Int
                _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId)
                val _tmpLikedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfLikedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt)
                }
                _tmpLikedAt = __dateConverter.toDate(_tmp_2)
                val _tmpIsLiked: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked)
                _tmpIsLiked = _tmp_3 != 0
                val _tmpTags: List<String>
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTags)
                }
                _tmpTags = __tagConverter.decodeTags(_tmp_4)
                val _tmpMetadata: Map<String, String>?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfMetadata)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMetadata)
                }
                _tmpMetadata = decodeStringMap(_tmp_5)
                _item = TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags,_tmpMetadata)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Empties the table inside a transaction, using the shared prepared statement.
     */
    public override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        // Borrows the shared statement; the outer try exists only so it is released whether or not
        // the delete succeeds.
        val __adapter: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                // Returns the number of deleted rows, which is discarded here; on an already empty
                // table it deletes nothing and still commits.
                __adapter.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Releasing in the outermost finally hands the statement back even when
            // beginTransaction or the delete throws, so later deleteAll calls can acquire it.
            __preparedStmtOfDeleteAll.release(__adapter)
        }
    }
}
