/*
 * Stores and reads festival timetable rows in the SQLite table timetables through Room. Each
 * TimetableEntity maps to nine columns and back. Writes use three statements built once in the
 * constructor: an insert-or-replace, a delete by id, and a delete of every row. Each write runs
 * inside its own transaction on the shared database. Reads bind a RoomSQLiteQuery, look up column
 * indexes by name, and build a new entity from each cursor row. Dates pass through the timestamp
 * converter as Long values and the tag list through the tag converter as one string, so each
 * converter's write and read methods must stay inverse to each other.
 */
package com.solbevia.fespli.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbevia.fespli.data.TagListConverters;
import com.solbevia.fespli.data.TimestampConverters;
import com.solbevia.fespli.entity.TimetableEntity;
import com.solbevia.fespli.model.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimetableDao_Impl implements TimetableDao {
  // Database handle shared by every statement and query here; all transactions begin and end on
  // it.
  private final RoomDatabase __db;

  // Built once and reused for every insert; its bind order fixes which value lands in which
  // column.
  private final EntityInsertionAdapter<TimetableEntity> __insertionAdapterOfTimetableEntity;

  private final EntityDeletionOrUpdateAdapter<TimetableEntity> __deletionAdapterOfTimetableEntity;

  // Reused across deleteAll calls, so it must be acquired and released in pairs before the next
  // caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converter instances are created here directly and used by both the write binders and the read
  // loops.
  private final TimestampConverters __timestampConverters = new TimestampConverters();

  private final TagListConverters __tagListConverters = new TagListConverters();

  public TimetableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimetableEntity = new EntityInsertionAdapter<TimetableEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when an insert conflicts with an existing row, that row is removed
        // and rewritten. Inserting an entity with id 5 twice leaves one row holding the second
        // entity's values.
        return "INSERT OR REPLACE INTO `timetables` (`id`,`start_at`,`finish_at`,`artist_id`,`stage_id`,`festival_date_id`,`liked_at`,`is_liked`,`tags`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimetableEntity value) {
        // Positions 1 to 9 follow the column list in the query above; reordering either side
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = __timestampConverters.dateToTimestamp(value.getStartAt());
        // The converter may return null for a date, which is stored as SQL NULL rather than a
        // number; finish_at and liked_at below follow the same pattern.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __timestampConverters.dateToTimestamp(value.getFinishAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        stmt.bindLong(4, value.getArtistId());
        stmt.bindLong(5, value.getStageId());
        stmt.bindLong(6, value.getFestivalDateId());
        final Long _tmp_2;
        _tmp_2 = __timestampConverters.dateToTimestamp(value.getLikedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final int _tmp_3;
        // Stored as 1 or 0 since SQLite has no boolean type; whereIsLiked depends on these exact
        // values.
        _tmp_3 = value.isLiked() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __tagListConverters.tagListToString(value.getTags());
        // A null tag string is stored as NULL, and the read paths hand that null back to
        // fromString.
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfTimetableEntity = new EntityDeletionOrUpdateAdapter<TimetableEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity play no part in choosing
        // the row.
        return "DELETE FROM `timetables` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimetableEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed.
        final String _query = "DELETE FROM timetables";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TimetableEntity... timetables) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All entities are written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the whole batch, so none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimetableEntity.insert(timetables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TimetableEntity... timetables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete once per entity; an entity whose id has no row simply deletes
      // nothing, and the whole batch still rolls back on an exception.
      __deletionAdapterOfTimetableEntity.handleMultiple(timetables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TimetableEntity> all() {
    // Runs without an explicit transaction; the list reflects the table at the moment the query
    // runs.
    final String _sql = "SELECT * FROM timetables";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop; a missing column throws here instead
      // of misreading every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Sized from the row count so the list does not have to grow while it fills.
      final List<TimetableEntity> _result = new ArrayList<TimetableEntity>(_cursor.getCount());
      // Each row is read and converted in full before moving on. The same mapping is repeated in
      // findById and whereIsLiked, so a change to the columns must be made in all three.
      while(_cursor.moveToNext()) {
        final TimetableEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        final Long _tmp;
        // A NULL column becomes a null Long before conversion, so the converter can tell a missing
        // value apart from a stored number.
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = __timestampConverters.fromTimestamp(_tmp);
        final Date _tmpFinishAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = __timestampConverters.fromTimestamp(_tmp_1);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = __timestampConverters.fromTimestamp(_tmp_2);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        // Any nonzero value reads as true. A stored 2 would become true, even though insert only
        // writes 1 or 0.
        _tmpIsLiked = _tmp_3 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __tagListConverters.fromString(_tmp_4);
        // Arguments follow the order of the entity's constructor, not the cursor's column order.
        _item = new TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's pool. Both happen even if a
      // converter throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimetableEntity findById(final int id) {
    // LIMIT 1 stops the read after the first matching row.
    final String _sql = "SELECT * from timetables where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, not 0.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final TimetableEntity _result;
      // moveToFirst is false when no row has this id. The method then returns null rather than
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = __timestampConverters.fromTimestamp(_tmp);
        final Date _tmpFinishAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = __timestampConverters.fromTimestamp(_tmp_1);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = __timestampConverters.fromTimestamp(_tmp_2);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_3 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __tagListConverters.fromString(_tmp_4);
        _result = new TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TimetableEntity> whereIsLiked(final boolean isLiked) {
    final String _sql = "SELECT * from timetables where is_liked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how insert stores it. A row matches only when is_liked
    // holds exactly that number, so a stored 2 matches neither true nor false.
    _tmp = isLiked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_at");
      final int _cursorIndexOfFinishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_at");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_id");
      final int _cursorIndexOfFestivalDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date_id");
      final int _cursorIndexOfLikedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "liked_at");
      final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<TimetableEntity> _result = new ArrayList<TimetableEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimetableEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpStartAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartAt);
        }
        _tmpStartAt = __timestampConverters.fromTimestamp(_tmp_1);
        final Date _tmpFinishAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFinishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFinishAt);
        }
        _tmpFinishAt = __timestampConverters.fromTimestamp(_tmp_2);
        final int _tmpArtistId;
        _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
        final int _tmpStageId;
        _tmpStageId = _cursor.getInt(_cursorIndexOfStageId);
        final int _tmpFestivalDateId;
        _tmpFestivalDateId = _cursor.getInt(_cursorIndexOfFestivalDateId);
        final Date _tmpLikedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLikedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLikedAt);
        }
        _tmpLikedAt = __timestampConverters.fromTimestamp(_tmp_3);
        final boolean _tmpIsLiked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_4 != 0;
        final List<Tag> _tmpTags;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __tagListConverters.fromString(_tmp_5);
        _item = new TimetableEntity(_tmpId,_tmpStartAt,_tmpFinishAt,_tmpArtistId,_tmpStageId,_tmpFestivalDateId,_tmpLikedAt,_tmpIsLiked,_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the converters that must be supplied from outside. It is empty because both converters
  // are built directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
