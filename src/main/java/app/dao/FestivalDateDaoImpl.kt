/*
 * Reads and writes the festival_dates table for FestivalDateEntity values. insert passes entities
 * to FestivalDateInsertionAdapter, the two queries map Cursor rows back to entities, and deleteAll
 * runs a fixed DELETE. The start_at and finish_at columns hold Long values that
 * DateConverter.fromDate produces on write and DateConverter.toDate turns back into Date on read,
 * so both directions must use that converter. Null strings and null dates are stored as SQL NULL
 * and come back as null fields.
 */
package app.dao

import android.database.Cursor
import app.entity.FestivalDateEntity
import font.DateConverter
import p5.e_2
import p5.r_2
import p5.t_2
import p5.v_2
import java.util.Date

internal class FestivalDateDaoImpl(
  __db: r_2,
) : FestivalDateDao {
  private val __db: r_2

  /**
   * Shared by every insert call. Its SQL and binding are in FestivalDateInsertionAdapter.
   */
  private val __insertionAdapterOfFestivalDateEntity: p5.f_2<FestivalDateEntity>

  private val __preparedStmtOfDeleteAll: v_2

  private val dateConverter: DateConverter = DateConverter()

  init {
    this.__db = __db
    this.__insertionAdapterOfFestivalDateEntity = FestivalDateInsertionAdapter(__db)
    // The deletion adapter is created but not kept.
    FestivalDateDeletionAdapter(__db)
    this.__preparedStmtOfDeleteAll = FestivalDateDeleteAllStatement(__db)
  }

  /**
   * The whole vararg goes to the adapter's g in one call. Because j is in finally, it runs even
   * when g or n throws.
   */
  public override fun insert(vararg festivalDates: FestivalDateEntity) {
    __db.b()
    // Insert all rows inside one transaction.
    __db.c()
    try {
      __insertionAdapterOfFestivalDateEntity.g(festivalDates)
      __db.n()
    } finally {
      __db.j()
    }
  }

  /**
   * No ORDER BY, so row order is not fixed. An empty table gives an empty list.
   */
  public override fun getAll(): ArrayList<FestivalDateEntity> {
    val _sql: String = "SELECT * FROM festival_dates"
    // 0 matches the number of ? placeholders in this query, just as getById passes 1 for its
    // single ?.
    val _statement: t_2 = t_2.g(0, _sql)
    __db.b()
    val _cursorIndexOfId: Int
    val _cursorIndexOfTitle: Int
    val _cursorIndexOfSubtitle: Int
    val _cursorIndexOfStartAt: Int
    val _cursorIndexOfFinishAt: Int
    val _cursor: Cursor = __db.l(_statement, null)
    try {
      _cursorIndexOfId = r5.a_2.a(_cursor, "id")
      _cursorIndexOfTitle = r5.a_2.a(_cursor, "title")
      _cursorIndexOfSubtitle = r5.a_2.a(_cursor, "subtitle")
      // These names must match the column list in FestivalDateInsertionAdapter's SQL. start_at and
      // finish_at are the two date columns.
      _cursorIndexOfStartAt = r5.a_2.a(_cursor, "start_at")
      _cursorIndexOfFinishAt = r5.a_2.a(_cursor, "finish_at")
      val _result: ArrayList<FestivalDateEntity> = ArrayList<FestivalDateEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: FestivalDateEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpSubtitle: String?
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle)
        }
        // The isNull check makes a NULL start_at reach DateConverter.toDate as null rather than as
        // a number, so startAt can be null.
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt)
        }
        val _tmpStartAt: Date? = DateConverter.toDate(_tmp)
        val _tmp_1: Long?
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
        }
        val _tmpFinishAt: Date? = DateConverter.toDate(_tmp_1)
        // Argument order id, title, subtitle, startAt, finishAt matches the column order.
        _item = FestivalDateEntity(_tmpId, _tmpTitle, _tmpSubtitle, _tmpStartAt, _tmpFinishAt)
        _result.add(_item)
      }
      // The result is returned only after the finally block has closed the cursor and called h,
      // and both also run if a row fails to map.
      return _result
    } finally {
      _cursor.close()
      _statement.h()
    }
  }

  /**
   * LIMIT 1 and moveToFirst map at most one row, and an id with no row returns null. Row mapping
   * duplicates getAll's and must be kept in step with it.
   */
  public override fun getById(`id`: Int): FestivalDateEntity? {
    val _sql: String = "SELECT * from festival_dates where id = ? LIMIT 1"
    val _statement: t_2 = t_2.g(1, _sql)
    var _argIndex: Int = 1
    // Binds the id to the single ?, widened from Int to Long.
    _statement.V(_argIndex, id.toLong())
    __db.b()
    val _cursorIndexOfId: Int
    val _cursorIndexOfTitle: Int
    val _cursorIndexOfSubtitle: Int
    val _cursorIndexOfStartAt: Int
    val _cursorIndexOfFinishAt: Int
    val _cursor: Cursor = __db.l(_statement, null)
    try {
      _cursorIndexOfId = r5.a_2.a(_cursor, "id")
      _cursorIndexOfTitle = r5.a_2.a(_cursor, "title")
      _cursorIndexOfSubtitle = r5.a_2.a(_cursor, "subtitle")
      _cursorIndexOfStartAt = r5.a_2.a(_cursor, "start_at")
      _cursorIndexOfFinishAt = r5.a_2.a(_cursor, "finish_at")
      val _result: FestivalDateEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpSubtitle: String?
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle)
        }
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt)
        }
        val _tmpStartAt: Date? = DateConverter.toDate(_tmp)
        val _tmp_1: Long?
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt)
        }
        val _tmpFinishAt: Date? = DateConverter.toDate(_tmp_1)
        _result = FestivalDateEntity(_tmpId, _tmpTitle, _tmpSubtitle, _tmpStartAt, _tmpFinishAt)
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
   * The statement from a() runs F between the __db calls and is always handed back with d in the
   * outer finally, after the inner finally has called j.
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
   * Under INSERT OR REPLACE, a row conflicting on a unique or primary key is removed before the
   * new row goes in, so every column comes from the new entity.
   */
  private class FestivalDateInsertionAdapter(
    __db: r_2,
  ) : p5.f_2<FestivalDateEntity>(__db) {
    public override fun c(): String = "INSERT OR REPLACE INTO `festival_dates` (`id`,`title`,`subtitle`,`start_at`,`finish_at`) VALUES (?,?,?,?,?)"

    /**
     * Positions 1 to 5 follow the column list in c(). Null values take the u0 branch.
     */
    public override fun e(statement: t5.f_2, entity: FestivalDateEntity) {
      var _argIndex: Int = 1
      statement.V(_argIndex, entity.id.toLong())
      _argIndex = 2
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmpTitle)
      }
      _argIndex = 3
      val _tmpSubtitle: String? = entity.subtitle
      if (_tmpSubtitle == null) {
        statement.u0(_argIndex)
      } else {
        statement.A(_argIndex, _tmpSubtitle)
      }
      _argIndex = 4
      // Dates pass through DateConverter.fromDate before binding. A null Long goes to u0, and any
      // other value is bound with V.
      val _tmp: Long? = DateConverter.fromDate(entity.startAt)
      if (_tmp == null) {
        statement.u0(_argIndex)
      } else {
        statement.V(_argIndex, _tmp)
      }
      _argIndex = 5
      val _tmp_1: Long? = DateConverter.fromDate(entity.finishAt)
      if (_tmp_1 == null) {
        statement.u0(_argIndex)
      } else {
        statement.V(_argIndex, _tmp_1)
      }
    }
  }

  /**
   * Binds only the id, so rows are matched by id alone.
   */
  private class FestivalDateDeletionAdapter(
    __db: r_2,
  ) : e_2<FestivalDateEntity>(__db) {
    public override fun c(): String = "DELETE FROM `festival_dates` WHERE `id` = ?"

    public override fun e(statement: t5.f_2, entity: FestivalDateEntity) {
      val _argIndex: Int = 1
      statement.V(_argIndex, entity.id.toLong())
    }
  }

  /**
   * No WHERE clause, so one run removes every row of festival_dates.
   */
  private class FestivalDateDeleteAllStatement(
    __db: r_2,
  ) : v_2(__db) {
    public override fun c(): String {
      val _query: String = "DELETE FROM festival_dates"
      return _query
    }
  }
}
