/*
 * Persists StageCategoryEntity rows in the stage_categories table through Room: insert writes any
 * number of entities in one transaction, deleteAll empties the table, and getAll reads every row
 * back into entities. The insertion adapter and the shared delete statement are built once in
 * init, are reused by those methods, and work against the RoomDatabase passed to the constructor.
 * Each entity's optional logo image is flattened into the type, value, width and height columns on
 * write and rebuilt from them on read, so the bind order here and the column names in getAll must
 * stay in step.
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
import app.entity.StageCategoryEntity
import app.entity.StageLogoImageEntity

class StageCategoryDaoImpl(private val __db: RoomDatabase) : StageCategoryDao {
  /**
   * Built in init and driven by insert; it binds each entity's fields to the eleven placeholders
   * in column order.
   */
  private val __insertionAdapterOfStageCategoryEntity: EntityInsertionAdapter<StageCategoryEntity>

  /**
   * Reusable statement for clearing the table, acquired and released around each deleteAll call.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfStageCategoryEntity = object :
        EntityInsertionAdapter<StageCategoryEntity>(__db) {
      // OR REPLACE means an entity whose id already exists overwrites the old row instead of
      // failing, so inserting the same categories again acts as an update.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stage_categories` (`id`,`priority`,`name`,`color_name`,`stage_height`,`parent_id`,`united`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list above: entity.height goes to stage_height (5)
      // while the logo's height goes to height (11), so the two heights never share a column.
      protected override fun bind(statement: SupportSQLiteStatement, entity: StageCategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.priority.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpName)
        }
        val _tmpColorName: String? = entity.colorName
        if (_tmpColorName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpColorName)
        }
        val _tmpHeight: Int? = entity.height
        if (_tmpHeight == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpHeight.toLong())
        }
        val _tmpParentId: Int? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentId.toLong())
        }
        // The nullable Boolean is stored as 1, 0 or NULL, and getAll reads any non-zero value back
        // as true.
        val _tmp: Int? = entity.united?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp.toLong())
        }
        // A missing logo writes NULL into all four logo columns, which getAll takes as the sign to
        // return a null logo; a present logo always writes width and height, so it is rebuilt as
        // non-null on read.
        val _tmpLogoImage: StageLogoImageEntity? = entity.logoImage
        if (_tmpLogoImage != null) {
          val _tmpType: String? = _tmpLogoImage.type
          if (_tmpType == null) {
            statement.bindNull(8)
          } else {
            statement.bindString(8, _tmpType)
          }
          val _tmpValue: String? = _tmpLogoImage.value
          if (_tmpValue == null) {
            statement.bindNull(9)
          } else {
            statement.bindString(9, _tmpValue)
          }
          statement.bindLong(10, _tmpLogoImage.width.toLong())
          statement.bindLong(11, _tmpLogoImage.height.toLong())
        } else {
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<StageCategoryEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `stage_categories` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: StageCategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM stage_categories"
    }
  }

  public override fun insert(vararg categories: StageCategoryEntity): Unit {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // before any row is written.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All entities are written inside one transaction: if any bind or insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call.
      __insertionAdapterOfStageCategoryEntity.insert(categories)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteAll(): Unit {
    __db.assertNotSuspendingTransaction()
    // The shared statement is released in the outer finally, so it goes back even when the delete
    // or the commit throws.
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

  public override fun getAll(): ArrayList<StageCategoryEntity> {
    val _sql: String = "SELECT * FROM stage_categories"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
    // the result lacks a column, so a renamed column such as stage_height fails here rather than
    // while reading rows.
    val _cursor: Cursor = __db.query(_statement, null)
    try {
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPriority: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfColorName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "color_name")
      val _cursorIndexOfHeight: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_height")
      val _cursorIndexOfParentId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")
      val _cursorIndexOfUnited: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "united")
      val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfWidth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "width")
      val _cursorIndexOfHeight_1: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
      // Capacity is preset to the row count; an empty table gives an empty list, never null.
      val _result: ArrayList<StageCategoryEntity> = ArrayList<StageCategoryEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: StageCategoryEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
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
        val _tmpParentId: Int?
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
        }
        val _tmpUnited: Boolean?
        val _tmp: Int?
        if (_cursor.isNull(_cursorIndexOfUnited)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUnited)
        }
        // Reverses the write mapping: a stored 0 gives false, 2 gives true, and NULL gives null.
        _tmpUnited = _tmp?.let { it != 0 }
        // The logo is null only when all four logo columns are NULL; if any one holds a value, a
        // logo is built and width and height are read with getInt even if those two are NULL.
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
        _item = StageCategoryEntity(_tmpId, _tmpPriority, _tmpName, _tmpColorName, _tmpHeight,
            _tmpParentId, _tmpUnited, _tmpLogoImage)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the query released on the normal return and also when mapping a
      // row throws.
      _cursor.close()
      _statement.release()
    }
  }
}
