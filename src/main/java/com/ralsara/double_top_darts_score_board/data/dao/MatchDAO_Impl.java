/*
 * Stores and reads darts match rows in the matches table through Room, turning each MatchEntity
 * into its nine columns and back. Write methods hand a Callable to CoroutinesRoom.execute, which
 * runs it off the caller's thread and resumes the Continuation with a row id or a changed-row
 * count. Read methods return Flows whose query is bound once when the Flow is built. Each Flow
 * re-runs that query whenever the matches table is reported changed and maps the cursor rows into
 * new MatchEntity objects. The insert, update and status-update statements are built once in the
 * constructor and shared by every call on this instance.
 */
package com.ralsara.double_top_darts_score_board.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsara.double_top_darts_score_board.data.entities.MatchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MatchDAO_Impl implements MatchDAO {
  /**
   * Database that every statement, transaction and query in this class runs against; the adapters
   * and the shared statement below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert text once and binds a MatchEntity into it per call; only insertMatch uses
   * it.
   */
  private final EntityInsertionAdapter<MatchEntity> __insertionAdapterOfMatchEntity;

  /**
   * Update adapter used only by updateMatch, which picks the row by primary key.
   */
  private final EntityDeletionOrUpdateAdapter<MatchEntity> __updateAdapterOfMatchEntity;

  /**
   * Reusable statement that changes only the status column, so updateMatchStatus does not rewrite
   * the whole row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMatchStatus;

  public MatchDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchEntity = new EntityInsertionAdapter<MatchEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity that has not been saved yet (id 0)
        // does not insert the literal key 0. OR ABORT makes a constraint conflict throw and undo
        // this statement instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `matches` (`id`,`contest_id`,`game_type`,`contest_type`,`ordinal`,`match_status`,`saved_date`,`match_data`,`start_score`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MatchEntity entity) {
        // Positions 1 to 9 follow the column order of the insert text. Reordering one side without
        // the other would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContestID());
        statement.bindString(3, entity.getGameType());
        statement.bindString(4, entity.getContestType());
        statement.bindLong(5, entity.getOrdinal());
        statement.bindString(6, entity.getMatchStatus());
        statement.bindString(7, entity.getSavedDate());
        statement.bindString(8, entity.getMatchData());
        statement.bindLong(9, entity.getStartScore());
      }
    };
    this.__updateAdapterOfMatchEntity = new EntityDeletionOrUpdateAdapter<MatchEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is both set and matched, and positions 1 and 10 bind the same getId value, so
        // this update rewrites the other columns but cannot move a row to a new key.
        return "UPDATE OR ABORT `matches` SET `id` = ?,`contest_id` = ?,`game_type` = ?,`contest_type` = ?,`ordinal` = ?,`match_status` = ?,`saved_date` = ?,`match_data` = ?,`start_score` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MatchEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getContestID());
        statement.bindString(3, entity.getGameType());
        statement.bindString(4, entity.getContestType());
        statement.bindLong(5, entity.getOrdinal());
        statement.bindString(6, entity.getMatchStatus());
        statement.bindString(7, entity.getSavedDate());
        statement.bindString(8, entity.getMatchData());
        statement.bindLong(9, entity.getStartScore());
        // Binds the WHERE id. An entity whose id has no row changes nothing, and handle then
        // reports 0.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateMatchStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE matches SET match_status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMatch(final MatchEntity entity, final Continuation<? super Long> $completion) {
    // The Object return follows the Kotlin suspend convention: it is either the result or a
    // suspension marker, with the Continuation resumed once the Callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back, so a failed insert leaves no partial row.
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned, whether it was chosen by the database (id 0) or
          // supplied by the entity.
          final Long _result = __insertionAdapterOfMatchEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMatch(final MatchEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row with the entity's id exists, 0
          // when none does.
          final int _total = __updateAdapterOfMatchEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMatchStatus(final long matchID, final String matchStatus,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if the shared one is
        // already in use, so both values are rebound on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMatchStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, matchStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, matchID);
        // Binding happens before the try. The outer finally returns the statement for reuse
        // whether the update succeeds or throws.
        try {
          __db.beginTransaction();
          try {
            // Count of rows whose status was set; an unknown matchID gives 0 rather than an error.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMatchStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMatches(final List<String> ids, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The SQL is rebuilt on every call because the number of ? marks depends on the list. For
        // example, three ids give DELETE FROM matches WHERE id in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM matches WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh rather than shared, since each list size needs different SQL text.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // Ids are bound as text in list order, starting at position 1. Placeholders and bindings
          // stay in step because both come from the same list and its size.
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Returns the rows actually deleted, which is fewer than ids.size() when ids repeat or
          // have no row.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MatchEntity>> selectContestMatches(final long contestId) {
    final String _sql = "SELECT * FROM matches WHERE contest_id = ?";
    // The query is taken from Room's pool once per Flow and bound here, so every re-run of this
    // Flow reuses the same contestId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contestId);
    // Naming the matches table makes the Flow re-query and emit a fresh list after writes to that
    // table, including writes from this class's own methods. The false argument means each read is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"matches"}, new Callable<List<MatchEntity>>() {
      @Override
      @NonNull
      public List<MatchEntity> call() throws Exception {
        // The false argument keeps the live cursor instead of a copied one; it is closed in the
        // finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the column order of SELECT * does not
          // matter. A missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfContestType = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_type");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfMatchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "match_status");
          final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
          final int _cursorIndexOfMatchData = CursorUtil.getColumnIndexOrThrow(_cursor, "match_data");
          final int _cursorIndexOfStartScore = CursorUtil.getColumnIndexOrThrow(_cursor, "start_score");
          // Sized from the row count. No matching rows emits an empty list, not null.
          final List<MatchEntity> _result = new ArrayList<MatchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MatchEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpContestID;
            _tmpContestID = _cursor.getLong(_cursorIndexOfContestID);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpContestType;
            _tmpContestType = _cursor.getString(_cursorIndexOfContestType);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final String _tmpMatchStatus;
            _tmpMatchStatus = _cursor.getString(_cursorIndexOfMatchStatus);
            final String _tmpSavedDate;
            _tmpSavedDate = _cursor.getString(_cursorIndexOfSavedDate);
            final String _tmpMatchData;
            _tmpMatchData = _cursor.getString(_cursorIndexOfMatchData);
            final int _tmpStartScore;
            _tmpStartScore = _cursor.getInt(_cursorIndexOfStartScore);
            _item = new MatchEntity(_tmpId,_tmpContestID,_tmpGameType,_tmpContestType,_tmpOrdinal,_tmpMatchStatus,_tmpSavedDate,_tmpMatchData,_tmpStartScore);
            _result.add(_item);
          }
          // Rows come back in whatever order SQLite returns them, because the query has no ORDER
          // BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is garbage-collected, that is, once nothing
      // references the Flow. Releasing it earlier would break later re-runs, which still use the
      // bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<MatchEntity> selectMatch(final long matchId) {
    final String _sql = "SELECT * FROM matches WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"matches"}, new Callable<MatchEntity>() {
      @Override
      @NonNull
      public MatchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfContestType = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_type");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfMatchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "match_status");
          final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
          final int _cursorIndexOfMatchData = CursorUtil.getColumnIndexOrThrow(_cursor, "match_data");
          final int _cursorIndexOfStartScore = CursorUtil.getColumnIndexOrThrow(_cursor, "start_score");
          final MatchEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpContestID;
            _tmpContestID = _cursor.getLong(_cursorIndexOfContestID);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpContestType;
            _tmpContestType = _cursor.getString(_cursorIndexOfContestType);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final String _tmpMatchStatus;
            _tmpMatchStatus = _cursor.getString(_cursorIndexOfMatchStatus);
            final String _tmpSavedDate;
            _tmpSavedDate = _cursor.getString(_cursorIndexOfSavedDate);
            final String _tmpMatchData;
            _tmpMatchData = _cursor.getString(_cursorIndexOfMatchData);
            final int _tmpStartScore;
            _tmpStartScore = _cursor.getInt(_cursorIndexOfStartScore);
            _result = new MatchEntity(_tmpId,_tmpContestID,_tmpGameType,_tmpContestType,_tmpOrdinal,_tmpMatchStatus,_tmpSavedDate,_tmpMatchData,_tmpStartScore);
          } else {
            // When no match has that id the Flow emits null, for example after deleteMatches has
            // removed the row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<MatchEntity>> selectAllMatches() {
    final String _sql = "SELECT * FROM matches";
    // Takes zero arguments to bind, so no parameters follow before the Flow is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"matches"}, new Callable<List<MatchEntity>>() {
      @Override
      @NonNull
      public List<MatchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfContestType = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_type");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfMatchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "match_status");
          final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
          final int _cursorIndexOfMatchData = CursorUtil.getColumnIndexOrThrow(_cursor, "match_data");
          final int _cursorIndexOfStartScore = CursorUtil.getColumnIndexOrThrow(_cursor, "start_score");
          final List<MatchEntity> _result = new ArrayList<MatchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MatchEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpContestID;
            _tmpContestID = _cursor.getLong(_cursorIndexOfContestID);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpContestType;
            _tmpContestType = _cursor.getString(_cursorIndexOfContestType);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final String _tmpMatchStatus;
            _tmpMatchStatus = _cursor.getString(_cursorIndexOfMatchStatus);
            final String _tmpSavedDate;
            _tmpSavedDate = _cursor.getString(_cursorIndexOfSavedDate);
            final String _tmpMatchData;
            _tmpMatchData = _cursor.getString(_cursorIndexOfMatchData);
            final int _tmpStartScore;
            _tmpStartScore = _cursor.getInt(_cursorIndexOfStartScore);
            _item = new MatchEntity(_tmpId,_tmpContestID,_tmpGameType,_tmpContestType,_tmpOrdinal,_tmpMatchStatus,_tmpSavedDate,_tmpMatchData,_tmpStartScore);
            _result.add(_item);
          }
          // Returns every match row across all contests, unordered, and rebuilds the whole list on
          // each change to the table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps directly to a long, int or String, so no type converters are
   * needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
