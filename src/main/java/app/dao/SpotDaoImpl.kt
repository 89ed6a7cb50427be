/*
 * Stores MySpotEntity values in the my_spots table. insert and delete each hand a vararg to an
 * adapter, and three queries map Cursor rows back to entities. isLiked is stored as 1 or 0 and
 * read back as true for any non-zero value. created_at and updated_at hold Longs from
 * DateConverter.fromDate and return to Date through DateConverter.toDate. updated_at drives both
 * getUpdatedAfter, which filters on it, and getLatest, which sorts on it, so whatever sets
 * updatedAt decides what those two return.
 */
package app.dao

import android.database.Cursor
import app.entity.MySpotEntity
import font.DateConverter
import p5.e_2
import p5.r_2
import p5.t_2
import java.util.Date

internal class SpotDaoImpl(
    __db: r_2,
) : SpotDao {
    private val __db: r_2

    /**
     * Used by insert. Its SQL writes all four columns.
     */
    private val __insertionAdapterOfMySpotEntity: p5.f_2<MySpotEntity>

    /**
     * Used by delete. Its SQL matches rows on id only.
     */
    private val __deletionAdapterOfMySpotEntity: e_2<MySpotEntity>

    private val dateConverter: DateConverter = DateConverter()

    init {
        this.__db = __db
        this.__insertionAdapterOfMySpotEntity = SpotInsertionAdapter(__db)
        this.__deletionAdapterOfMySpotEntity = SpotDeletionAdapter(__db)
    }

    /**
     * All rows go to the adapter's g in one call. Because j is in finally, it runs even if g or n
     * throws.
     */
    public override fun insert(
        vararg spots: MySpotEntity,
    ) {
        __db.b()
        // Insert all rows inside one transaction.
        __db.c()
        try {
            __insertionAdapterOfMySpotEntity.g(spots)
            __db.n()
        } finally {
            __db.j()
        }
    }

    /**
     * Calls f on the deletion adapter with the whole vararg, in the same __db call order as
     * insert. Only each entity's id decides which row goes, so an entity with stale isLiked or
     * dates still removes the row with its id.
     */
    public override fun delete(
        vararg spots: MySpotEntity,
    ) {
        __db.b()
        // Delete all rows inside one transaction.
        __db.c()
        try {
            __deletionAdapterOfMySpotEntity.f(spots)
            __db.n()
        } finally {
            __db.j()
        }
    }

    /**
     * No ORDER BY, so row order is not fixed. An empty table gives an empty list.
     */
    public override fun getAll(): ArrayList<MySpotEntity> {
        val _sql: String = "SELECT * FROM my_spots"
        val _statement: t_2 = t_2.g(0, _sql)
        __db.b()
        val _cursorIndexOfId: Int
        val _cursorIndexOfIsLiked: Int
        val _cursorIndexOfCreatedAt: Int
        val _cursorIndexOfUpdatedAt: Int
        val _cursor: Cursor = __db.l(_statement, null)
        try {
            _cursorIndexOfId = r5.a_2.a(_cursor, "id")
            _cursorIndexOfIsLiked = r5.a_2.a(_cursor, "is_liked")
            _cursorIndexOfCreatedAt = r5.a_2.a(_cursor, "created_at")
            _cursorIndexOfUpdatedAt = r5.a_2.a(_cursor, "updated_at")
            val _result: ArrayList<MySpotEntity> = ArrayList<MySpotEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MySpotEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpIsLiked: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsLiked)
                // Any non-zero stored value reads as liked, so a stored 2 still gives true. The
                // insertion adapter only writes 1 or 0.
                _tmpIsLiked = _tmp != 0
                // A NULL created_at becomes a null Long, and that null is what
                // DateConverter.toDate receives.
                val _tmpCreatedAt: Date?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                }
                _tmpCreatedAt = DateConverter.toDate(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = DateConverter.toDate(_tmp_2)
                _item = MySpotEntity(_tmpId, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.h()
        }
    }

    /**
     * The comparison is >=, so a row whose updated_at equals updatedAfter is included. For
     * example, with updatedAfter 100, rows at 100 and 150 return and a row at 99 does not.
     * updatedAfter must be in the units DateConverter.fromDate writes, and rows with NULL
     * updated_at never match, since a comparison with NULL is not true.
     */
    public override fun getUpdatedAfter(updatedAfter: Long): ArrayList<MySpotEntity> {
        val _sql: String = "SELECT * FROM my_spots WHERE updated_at >= ?"
        val _statement: t_2 = t_2.g(1, _sql)
        var _argIndex: Int = 1
        // updatedAfter is already a Long, so it is bound directly with no conversion.
        _statement.V(_argIndex, updatedAfter)
        __db.b()
        val _cursorIndexOfId: Int
        val _cursorIndexOfIsLiked: Int
        val _cursorIndexOfCreatedAt: Int
        val _cursorIndexOfUpdatedAt: Int
        val _cursor: Cursor = __db.l(_statement, null)
        try {
            _cursorIndexOfId = r5.a_2.a(_cursor, "id")
            _cursorIndexOfIsLiked = r5.a_2.a(_cursor, "is_liked")
            _cursorIndexOfCreatedAt = r5.a_2.a(_cursor, "created_at")
            _cursorIndexOfUpdatedAt = r5.a_2.a(_cursor, "updated_at")
            val _result: ArrayList<MySpotEntity> = ArrayList<MySpotEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MySpotEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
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
                _tmpCreatedAt = DateConverter.toDate(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = DateConverter.toDate(_tmp_2)
                _item = MySpotEntity(_tmpId, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.h()
        }
    }

    /**
     * Sorts on updated_at descending and keeps one row. SQLite sorts NULL below every value, so
     * under DESC a row with NULL updated_at is returned only when no row has a value there. If
     * several rows share the greatest updated_at, the query does not fix which one comes back. An
     * empty table returns null.
     */
    public override fun getLatest(): MySpotEntity? {
        val _sql: String = "SELECT * from my_spots ORDER BY updated_at DESC LIMIT 1"
        val _statement: t_2 = t_2.g(0, _sql)
        __db.b()
        val _cursorIndexOfId: Int
        val _cursorIndexOfIsLiked: Int
        val _cursorIndexOfCreatedAt: Int
        val _cursorIndexOfUpdatedAt: Int
        val _cursor: Cursor = __db.l(_statement, null)
        try {
            _cursorIndexOfId = r5.a_2.a(_cursor, "id")
            _cursorIndexOfIsLiked = r5.a_2.a(_cursor, "is_liked")
            _cursorIndexOfCreatedAt = r5.a_2.a(_cursor, "created_at")
            _cursorIndexOfUpdatedAt = r5.a_2.a(_cursor, "updated_at")
            val _result: MySpotEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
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
                _tmpCreatedAt = DateConverter.toDate(_tmp_1)
                val _tmpUpdatedAt: Date?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
                }
                _tmpUpdatedAt = DateConverter.toDate(_tmp_2)
                _result = MySpotEntity(_tmpId, _tmpIsLiked, _tmpCreatedAt, _tmpUpdatedAt)
            } else {
                _result = null
            }
            // Returned after the finally block closes the cursor and calls h on the statement.
            return _result
        } finally {
            _cursor.close()
            _statement.h()
        }
    }

    /**
     * Under INSERT OR REPLACE, a row conflicting on a unique or primary key is removed first, so
     * all four columns come from the new entity.
     */
    private class SpotInsertionAdapter(
        __db: r_2,
    ) : p5.f_2<MySpotEntity>(__db) {
        public override fun c(): String = "INSERT OR REPLACE INTO `my_spots` (`id`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?)"

        public override fun e(
            statement: t5.f_2,
            entity: MySpotEntity,
        ) {
            var _argIndex: Int = 1
            statement.V(_argIndex, entity.id.toLong())
            _argIndex = 2
            // The Boolean is written as 1 or 0, which the readers turn back into a Boolean with !=
            // 0.
            val _tmp: Int = if (entity.isLiked) 1 else 0
            statement.V(_argIndex, _tmp.toLong())
            _argIndex = 3
            // Each date goes through DateConverter.fromDate. A null Long takes the u0 branch, and
            // otherwise V binds it at the same position.
            val _tmp_1: Long? = DateConverter.fromDate(entity.createdAt)
            if (_tmp_1 == null) {
                statement.u0(_argIndex)
            } else {
                statement.V(_argIndex, _tmp_1)
            }
            _argIndex = 4
            val _tmp_2: Long? = DateConverter.fromDate(entity.updatedAt)
            if (_tmp_2 == null) {
                statement.u0(_argIndex)
            } else {
                statement.V(_argIndex, _tmp_2)
            }
        }
    }

    /**
     * Binds only the id at position 1, which is all delete uses to pick rows.
     */
    private class SpotDeletionAdapter(
        __db: r_2,
    ) : e_2<MySpotEntity>(__db) {
        public override fun c(): String = "DELETE FROM `my_spots` WHERE `id` = ?"

        public override fun e(
            statement: t5.f_2,
            entity: MySpotEntity,
        ) {
            val _argIndex: Int = 1
            statement.V(_argIndex, entity.id.toLong())
        }
    }
}
