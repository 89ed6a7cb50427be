/*
 * Stores StageEntity rows in the stages table through Room and reads them back, either all at once
 * or one by id. insert, deleteAll, getAll and getById share the RoomDatabase passed in, an
 * insertion adapter and a delete statement built once in init, and a CategoryConverter that turns
 * the category field into a string column and back. Each stage's optional logo image is spread
 * over the type, value, width and height columns on write and rebuilt from them on read. getAll
 * and getById map rows the same way, so a change to the columns or to the constructor order has to
 * be made in the bind code and in both readers.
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
import app.entity.StageEntity
import app.entity.StageLogoImageEntity
import app.store.CategoryConverter
import com.solbevia.fespli.model.StageCategory

class StageDaoImpl(private val __db: RoomDatabase) : StageDao {
  /**
   * Built in init and driven by insert; it binds each entity to the thirteen placeholders in
   * column order.
   */
  private val __insertionAdapterOfStageEntity: EntityInsertionAdapter<StageEntity>

  /**
   * One converter instance serves both directions: category to string when binding, and string
   * back to category in getAll and getById.
   */
  private val __converter: CategoryConverter = CategoryConverter()

  /**
   * Reusable statement for clearing the table, acquired and released around each deleteAll call.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfStageEntity = object : EntityInsertionAdapter<StageEntity>(__db) {
      // OR REPLACE makes a stage with an existing id overwrite the old row instead of failing;
      // group is an SQL keyword, which is why the column names are backtick-quoted.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stages` (`id`,`priority`,`lineup_priority`,`name`,`color_name`,`stage_height`,`group`,`url`,`category`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list: entity.height goes to stage_height (6) and the
      // logo's height to height (13), and priority and lineupPriority are non-null Ints bound as
      // longs.
      protected override fun bind(statement: SupportSQLiteStatement, entity: StageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.priority.toLong())
        statement.bindLong(3, entity.lineupPriority.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpName)
        }
        val _tmpColorName: String? = entity.colorName
        if (_tmpColorName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpColorName)
        }
        val _tmpHeight: Int? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpHeight.toLong())
        }
        val _tmpGroup: String? = entity.group
        if (_tmpGroup == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpGroup)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpUrl)
        }
        // The converter may return null, in which case the category column is stored as NULL;
        // whatever string it returns must be one nullableStringExt2StageCategory can turn back
        // into the same category.
        val _tmp: String? = __converter.stageCategory2NullableStringExt(entity.category)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp)
        }
        // A null logo fills all four logo columns with NULL, the state the readers take to mean no
        // logo; a present logo always binds width and height, so it reads back as non-null.
        val _tmpLogoImage: StageLogoImageEntity? = entity.logoImage
        if (_tmpLogoImage != null) {
          val _tmpType: String? = _tmpLogoImage.type
          if (_tmpType == null) {
            statement.bindNull(10)
          } else {
            statement.bindString(10, _tmpType)
          }
          val _tmpValue: String? = _tmpLogoImage.value
          if (_tmpValue == null) {
            statement.bindNull(11)
          } else {
            statement.bindString(11, _tmpValue)
          }
          statement.bindLong(12, _tmpLogoImage.width.toLong())
          statement.bindLong(13, _tmpLogoImage.height.toLong())
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<StageEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `stages` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: StageEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM stages"
    }
  }

  public override fun insert(vararg stages: StageEntity): Unit {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // before any row is written.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All stages go in one transaction: if any bind or insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row of this call, leaving the table as it
      // was.
      __insertionAdapterOfStageEntity.insert(stages)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteAll(): Unit {
    __db.assertNotSuspendingTransaction()
    // Released in the outer finally, so the shared statement goes back even when the delete or the
    // commit throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override fun getAll(): ArrayList<StageEntity> {
    val _sql: String = "SELECT * FROM stages"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      // Indexes are resolved by name once per query; getColumnIndexOrThrow throws if a column is
      // missing from the result, before any row is read.
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPriority: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfLineupPriority: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_priority")
      val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfColorName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "color_name")
      val _cursorIndexOfHeight: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_height")
      val _cursorIndexOfGroup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "group")
      val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfCategory: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfWidth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "width")
      val _cursorIndexOfHeight_1: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
      // Capacity is preset to the row count; an empty table gives an empty list rather than null.
      val _result: ArrayList<StageEntity> = ArrayList<StageEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: StageEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        val _tmpLineupPriority: Int
        _tmpLineupPriority = _cursor.getInt(_cursorIndexOfLineupPriority)
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpColorName: String?
        if (_cursor.isNull(_cursorIndexOfColorName)) {
          _tmpColorName = null
        } else {
          _tmpColorName = _cursor.getString(_cursorIndexOfColorName)
        }
        val _tmpHeight: Int?
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
        }
        val _tmpGroup: String?
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup)
        }
        val _tmpUrl: String?
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        }
        val _tmpCategory: StageCategory?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategory)
        }
        // A NULL category column is passed on as a null string, and the converter decides which
        // category, if any, that yields.
        _tmpCategory = __converter.nullableStringExt2StageCategory(_tmp)
        // The logo is null only when type, value, width and height are all NULL; if any one is
        // set, a logo is built, with width and height taken from getInt even if those columns are
        // NULL.
        val _tmpLogoImage: StageLogoImageEntity?
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) &&
            _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight_1)) {
          _tmpLogoImage = null
        } else {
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
          val _tmpHeight_1: Int
          _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_1)
          _tmpLogoImage = StageLogoImageEntity(_tmpType, _tmpWidth, _tmpHeight_1, _tmpValue)
        }
        // Argument order here must match the StageEntity constructor; getById builds its result
        // with the same order.
        _item = StageEntity(_tmpId, _tmpPriority, _tmpLineupPriority, _tmpName, _tmpColorName,
            _tmpHeight, _tmpGroup, _tmpUrl, _tmpCategory, _tmpLogoImage)
        _result.add(_item)
      }
      return _result
    } finally {
      // Cursor and query are freed in finally, on normal return and when mapping a row throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns null when no row has this id; otherwise the row is mapped exactly as in getAll.
   */
  public override fun getById(id: Int): StageEntity? {
    // Since id is the key that INSERT OR REPLACE deduplicates on, LIMIT 1 only stops the scan once
    // the match is found.
    val _sql: String = "SELECT * from stages where id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound to the single placeholder (index 1), so it is never spliced into the SQL
    // text.
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPriority: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfLineupPriority: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lineup_priority")
      val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfColorName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "color_name")
      val _cursorIndexOfHeight: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_height")
      val _cursorIndexOfGroup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "group")
      val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfCategory: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfWidth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "width")
      val _cursorIndexOfHeight_1: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
      val _result: StageEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        val _tmpLineupPriority: Int
        _tmpLineupPriority = _cursor.getInt(_cursorIndexOfLineupPriority)
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpColorName: String?
        if (_cursor.isNull(_cursorIndexOfColorName)) {
          _tmpColorName = null
        } else {
          _tmpColorName = _cursor.getString(_cursorIndexOfColorName)
        }
        val _tmpHeight: Int?
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
        }
        val _tmpGroup: String?
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup)
        }
        val _tmpUrl: String?
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
        }
        val _tmpCategory: StageCategory?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategory)
        }
        // Same conversion as in getAll, so a stage read by id and the same stage read in the list
        // carry the same category.
        _tmpCategory = __converter.nullableStringExt2StageCategory(_tmp)
        // The same all-four-NULL rule as in getAll decides whether the logo is null.
        val _tmpLogoImage: StageLogoImageEntity?
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) &&
            _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight_1)) {
          _tmpLogoImage = null
        } else {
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
          val _tmpHeight_1: Int
          _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_1)
          _tmpLogoImage = StageLogoImageEntity(_tmpType, _tmpWidth, _tmpHeight_1, _tmpValue)
        }
        _result = StageEntity(_tmpId, _tmpPriority, _tmpLineupPriority, _tmpName, _tmpColorName,
            _tmpHeight, _tmpGroup, _tmpUrl, _tmpCategory, _tmpLogoImage)
      } else {
        // No row matched the id; the caller receives null and no exception.
        _result = null
      }
      return _result
    } finally {
      // Runs whether a row was found, none was found, or mapping threw.
      _cursor.close()
      _statement.release()
    }
  }
}
