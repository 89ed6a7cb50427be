/*
 * Reads and writes the artists table for ArtistEntity values. Writes go through
 * ArtistInsertionAdapter: its c() supplies an INSERT OR REPLACE statement, and its e() binds one
 * entity's fields to the nine placeholders. insert hands the whole vararg to that adapter between
 * __db calls. getAll and getById each build a statement, read a Cursor from __db.l and turn each
 * row into an ArtistEntity, decoding tags through TagCodec and rebuilding the nested thumbnail
 * from four flat columns. The write and read paths must agree on column names and nulls, because a
 * null thumbnail is stored as four NULLs and read back as null.
 */
package app.dao

import android.database.Cursor
import app.entity.ArtistEntity
import app.entity.ArtistImageEntity
import app.store.TagCodec
import p5.e_2
import p5.r_2
import p5.t_2
import p5.v_2

/**
 * Keeps one r_2 for every call, and init builds the insertion adapter and the delete-all statement
 * from that same instance.
 */
internal class ArtistDaoImpl(
  __db: r_2,
) : ArtistDao {
  private val __db: r_2

  /**
   * Shared by every insert call. Its SQL and per-entity binding are in ArtistInsertionAdapter
   * below.
   */
  private val __insertionAdapterOfArtistEntity: p5.f_2<ArtistEntity>

  /**
   * deleteAll takes a statement from this with a() and hands it back with d(), so each use is
   * paired.
   */
  private val __preparedStmtOfDeleteAll: v_2

  private val tagConverter: TagCodec = TagCodec()

  init {
    this.__db = __db
    this.__insertionAdapterOfArtistEntity = ArtistInsertionAdapter(__db)
    // The deletion adapter is created but not kept.
    ArtistDeletionAdapter(__db)
    this.__preparedStmtOfDeleteAll = ArtistDeleteAllStatement(__db)
  }

  /**
   * The whole vararg goes to the adapter's g in one call, and an empty call still runs the full
   * __db sequence. Because j sits in finally, it runs even if g or n throws, while n is skipped
   * when g throws.
   */
  public override fun insert(vararg artists: ArtistEntity) {
    __db.b()
    // Insert all rows inside one transaction.
    __db.c()
    try {
      __insertionAdapterOfArtistEntity.g(artists)
      __db.n()
    } finally {
      __db.j()
    }
  }

  /**
   * There is no ORDER BY, so list order is whatever SQLite yields. An empty table gives an empty
   * list, never null.
   */
  public override fun getAll(): ArrayList<ArtistEntity> {
    val _sql: String = "SELECT * FROM artists"
    // The first argument to t_2.g matches the count of ? placeholders in the SQL: 0 here and 1 in
    // getById.
    val _statement: t_2 = t_2.g(0, _sql)
    __db.b()
    val _cursorIndexOfId: Int
    val _cursorIndexOfName: Int
    val _cursorIndexOfPhoneticName: Int
    val _cursorIndexOfSummary: Int
    val _cursorIndexOfTags: Int
    val _cursorIndexOfType: Int
    val _cursorIndexOfValue: Int
    val _cursorIndexOfWidth: Int
    val _cursorIndexOfHeight: Int
    val _cursor: Cursor = __db.l(_statement, null)
    try {
      // Each column index is resolved once by name before the row loop, and the loop only uses
      // these positions. A renamed column must change here, in getById and in the insertion SQL
      // together.
      _cursorIndexOfId = r5.a_2.a(_cursor, "id")
      _cursorIndexOfName = r5.a_2.a(_cursor, "name")
      _cursorIndexOfPhoneticName = r5.a_2.a(_cursor, "phonetic_name")
      _cursorIndexOfSummary = r5.a_2.a(_cursor, "summary")
      _cursorIndexOfTags = r5.a_2.a(_cursor, "tags")
      _cursorIndexOfType = r5.a_2.a(_cursor, "type")
      _cursorIndexOfValue = r5.a_2.a(_cursor, "value")
      _cursorIndexOfWidth = r5.a_2.a(_cursor, "width")
      _cursorIndexOfHeight = r5.a_2.a(_cursor, "height")
      // Initial capacity is the cursor's row count, so the list does not grow while rows are
      // added.
      val _result: ArrayList<ArtistEntity> = ArrayList<ArtistEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ArtistEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpPhoneticName: String?
        if (_cursor.isNull(_cursorIndexOfPhoneticName)) {
          _tmpPhoneticName = null
        } else {
          _tmpPhoneticName = _cursor.getString(_cursorIndexOfPhoneticName)
        }
        val _tmpSummary: String?
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
        }
        val _tmpTags: String?
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags)
        }
        // decodeTags receives null when the tags column is NULL. Its result is stored as is, so
        // the entity's tags may be null.
        val _tmpTags_1: List<String>? = TagCodec.decodeTags(_tmpTags)
        // A thumbnail is built as soon as any one of the four columns is non-null. For example, a
        // row with type and value NULL but width 0 and height 0 yields ArtistImageEntity(null, 0,
        // 0, null), not a null thumbnail.
        val _tmpThumbnail: ArtistImageEntity?
        // No thumbnail when all of its columns are null.
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) &&
            _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
          _tmpThumbnail = null
        } else {
          val _tmpType: String?
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType)
          }
          val _tmpValue: String?
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue)
          }
          val _tmpWidth: Int
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth)
          val _tmpHeight: Int
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
          // The constructor takes type, width, height, value, which differs from the column order
          // type, value, width, height. Keep the arguments in this order.
          _tmpThumbnail = ArtistImageEntity(_tmpType, _tmpWidth, _tmpHeight, _tmpValue)
        }
        // Arguments follow the constructor order, with thumbnail before tags, although the tags
        // column comes before the thumbnail columns in the table.
        _item = ArtistEntity(_tmpId, _tmpName, _tmpPhoneticName, _tmpSummary, _tmpThumbnail, _tmpTags_1)
        _result.add(_item)
      }
      // The return value is fixed before the finally block closes the cursor and calls h on the
      // statement. Both of those also run if mapping a row throws.
      return _result
    } finally {
      _cursor.close()
      _statement.h()
    }
  }

  /**
   * LIMIT 1 together with moveToFirst means at most one row is mapped, and an id with no row
   * returns null. Row mapping repeats getAll's, so an edit to one must be made in the other.
   */
  public override fun getById(`id`: Int): ArtistEntity? {
    val _sql: String = "SELECT * from artists where id = ? LIMIT 1"
    val _statement: t_2 = t_2.g(1, _sql)
    var _argIndex: Int = 1
    // Position 1 is the single ? in the WHERE clause, and the Int id is widened to Long for V.
    _statement.V(_argIndex, id.toLong())
    __db.b()
    val _cursorIndexOfId: Int
    val _cursorIndexOfName: Int
    val _cursorIndexOfPhoneticName: Int
    val _cursorIndexOfSummary: Int
    val _cursorIndexOfTags: Int
    val _cursorIndexOfType: Int
    val _cursorIndexOfValue: Int
    val _cursorIndexOfWidth: Int
    val _cursorIndexOfHeight: Int
    val _cursor: Cursor = __db.l(_statement, null)
    try {
      _cursorIndexOfId = r5.a_2.a(_cursor, "id")
      _cursorIndexOfName = r5.a_2.a(_cursor, "name")
      _cursorIndexOfPhoneticName = r5.a_2.a(_cursor, "phonetic_name")
      _cursorIndexOfSummary = r5.a_2.a(_cursor, "summary")
      _cursorIndexOfTags = r5.a_2.a(_cursor, "tags")
      _cursorIndexOfType = r5.a_2.a(_cursor, "type")
      _cursorIndexOfValue = r5.a_2.a(_cursor, "value")
      _cursorIndexOfWidth = r5.a_2.a(_cursor, "width")
      _cursorIndexOfHeight = r5.a_2.a(_cursor, "height")
      val _result: ArtistEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpPhoneticName: String?
        if (_cursor.isNull(_cursorIndexOfPhoneticName)) {
          _tmpPhoneticName = null
        } else {
          _tmpPhoneticName = _cursor.getString(_cursorIndexOfPhoneticName)
        }
        val _tmpSummary: String?
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
        }
        val _tmpTags: String?
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags)
        }
        val _tmpTags_1: List<String>? = TagCodec.decodeTags(_tmpTags)
        val _tmpThumbnail: ArtistImageEntity?
        // No thumbnail when all of its columns are null.
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) &&
            _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
          _tmpThumbnail = null
        } else {
          val _tmpType: String?
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType)
          }
          val _tmpValue: String?
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue)
          }
          val _tmpWidth: Int
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth)
          val _tmpHeight: Int
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
          _tmpThumbnail = ArtistImageEntity(_tmpType, _tmpWidth, _tmpHeight, _tmpValue)
        }
        _result = ArtistEntity(_tmpId, _tmpName, _tmpPhoneticName, _tmpSummary, _tmpThumbnail, _tmpTags_1)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.h()
    }
  }

  /**
   * The statement taken with a() runs F between the __db calls. It is always handed back with d in
   * the outer finally, which runs after the inner finally has called j.
   */
  public override fun deleteAll() {
    __db.b()
    val _stmt: t5.f_2 = __preparedStmtOfDeleteAll.a()
    try {
      // Run the delete inside one transaction.
      __db.c()
      try {
        _stmt.F()
        __db.n()
      } finally {
        __db.j()
      }
    } finally {
      __preparedStmtOfDeleteAll.d(_stmt)
    }
  }

  /**
   * Supplies the SQL and binding used by insert. Under INSERT OR REPLACE, a row that conflicts on
   * a unique or primary key is removed before the new one is inserted, so all nine columns come
   * from the new entity.
   */
  private class ArtistInsertionAdapter(
    __db: r_2,
  ) : p5.f_2<ArtistEntity>(__db) {
    public override fun c(): String = "INSERT OR REPLACE INTO `artists` (`id`,`name`,`phonetic_name`,`summary`,`tags`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?)"

    /**
     * Binding positions 1 to 9 must match the column list in c(). Nullable strings call u0 when
     * null and A otherwise, while numbers go to V as Long.
     */
    public override fun e(statement: t5.f_2, entity: ArtistEntity) {
      var _argIndex: Int = 1
      statement.V(_argIndex, entity.id.toLong())
      _argIndex = 2
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmpName)
      }
      _argIndex = 3
      val _tmpPhoneticName: String? = entity.phoneticName
      if (_tmpPhoneticName == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmpPhoneticName)
      }
      _argIndex = 4
      val _tmpSummary: String? = entity.summary
      if (_tmpSummary == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmpSummary)
      }
      _argIndex = 5
      // Tags are encoded by TagCodec before binding. A null result from encodeTags takes the u0
      // branch like any null string.
      val _tmp: String? = TagCodec.encodeTags(entity.tags)
      if (_tmp == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmp)
      }
      // The nested thumbnail is flattened into positions 6 to 9. When it is null, all four get u0,
      // which is exactly the all-NULL case the readers turn back into a null thumbnail.
      val _tmpThumbnail: ArtistImageEntity? = entity.thumbnail
      if (_tmpThumbnail != null) {
        _argIndex = 6
        val _tmpType: String? = _tmpThumbnail.type
        if (_tmpType == null) {
          statement.u0(_argIndex)
        } else {
          statement.A(_argIndex, _tmpType)
        }
        _argIndex = 7
        val _tmpValue: String? = _tmpThumbnail.value
        if (_tmpValue == null) {
          statement.u0(_argIndex)
        } else {
          statement.A(_argIndex, _tmpValue)
        }
        _argIndex = 8
        statement.V(_argIndex, _tmpThumbnail.width.toLong())
        _argIndex = 9
        statement.V(_argIndex, _tmpThumbnail.height.toLong())
      } else {
        _argIndex = 6
        statement.u0(_argIndex)
        _argIndex = 7
        statement.u0(_argIndex)
        _argIndex = 8
        statement.u0(_argIndex)
        _argIndex = 9
        statement.u0(_argIndex)
      }
    }
  }

  /**
   * Binds only the id, so rows are matched by id alone, whatever the entity's other fields hold.
   */
  private class ArtistDeletionAdapter(
    __db: r_2,
  ) : e_2<ArtistEntity>(__db) {
    public override fun c(): String = "DELETE FROM `artists` WHERE `id` = ?"

    public override fun e(statement: t5.f_2, entity: ArtistEntity) {
      val _argIndex: Int = 1
      statement.V(_argIndex, entity.id.toLong())
    }
  }

  /**
   * The SQL has no WHERE clause and no placeholders, so one run removes every row of artists.
   */
  private class ArtistDeleteAllStatement(
    __db: r_2,
  ) : v_2(__db) {
    public override fun c(): String {
      val _query: String = "DELETE FROM artists"
      return _query
    }
  }
}
