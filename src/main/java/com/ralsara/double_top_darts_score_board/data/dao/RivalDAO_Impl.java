/*
 * Persists and reads rows of the rivals table through Room, mapping each RivalEntity field to one
 * column in a fixed order shared by the insert, update and read paths. Writes (insert, update,
 * delete by match) suspend through CoroutinesRoom.execute and each run inside its own transaction,
 * so a batch either fully applies or rolls back. Reads return Flows that rerun their query
 * whenever the rivals table changes. The constructor builds the insert and update adapters once
 * over the shared database handle, and every method uses that same handle.
 */
package com.ralsara.double_top_darts_score_board.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsara.double_top_darts_score_board.data.entities.RivalEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RivalDAO_Impl implements RivalDAO {
  // Shared database handle; every statement, transaction and Flow in this class goes through it.
  private final RoomDatabase __db;

  // Built once in the constructor; compiles the insert statement and binds one entity per row for
  // insertRivals.
  private final EntityInsertionAdapter<RivalEntity> __insertionAdapterOfRivalEntity;

  // Built once in the constructor; binds one entity per row for updateRivals, matching rows by id.
  private final EntityDeletionOrUpdateAdapter<RivalEntity> __updateAdapterOfRivalEntity;

  public RivalDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRivalEntity = new EntityInsertionAdapter<RivalEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 has its key chosen by
        // SQLite when id is an integer primary key, rather than storing a literal 0. OR ABORT
        // makes a constraint conflict throw, which rolls back the surrounding transaction.
        return "INSERT OR ABORT INTO `rivals` (`id`,`player_id`,`match_id`,`ordinal`,`team_ordinal`,`current_score`,`is_at_the_oche`,`is_throwing_first`,`match_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RivalEntity entity) {
        // Bind indexes 1 to 9 follow the column list in the query above; adding or moving a column
        // needs both changed together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlayerID());
        statement.bindLong(3, entity.getMatchID());
        statement.bindLong(4, entity.getOrdinal());
        statement.bindLong(5, entity.getTeamOrdinal());
        statement.bindLong(6, entity.getCurrentScore());
        // SQLite has no boolean type, so the flags are stored as 1 or 0 and read back with nonzero
        // meaning true.
        final int _tmp = entity.isAtTheOche() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isThrowingFirst() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getMatchData());
      }
    };
    this.__updateAdapterOfRivalEntity = new EntityDeletionOrUpdateAdapter<RivalEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column, id included, is overwritten; the row to change is found by the id in the
        // WHERE clause.
        return "UPDATE OR ABORT `rivals` SET `id` = ?,`player_id` = ?,`match_id` = ?,`ordinal` = ?,`team_ordinal` = ?,`current_score` = ?,`is_at_the_oche` = ?,`is_throwing_first` = ?,`match_data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RivalEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlayerID());
        statement.bindLong(3, entity.getMatchID());
        statement.bindLong(4, entity.getOrdinal());
        statement.bindLong(5, entity.getTeamOrdinal());
        statement.bindLong(6, entity.getCurrentScore());
        final int _tmp = entity.isAtTheOche() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isThrowingFirst() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getMatchData());
        // Index 10 feeds the WHERE clause, so the row is matched by the entity's own id; an entity
        // whose id matches no row updates nothing.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  @Override
  public Object deleteContestRivals(final List<String> matchIDs,
      final Continuation<? super Integer> $completion) {
    // The true flag runs the callable in a transaction on Room's background executor, and the
    // caller suspends until it finishes.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM rivals WHERE match_id in (");
        // Writes one placeholder per id, so three ids give "match_id in (?,?,?)"; the statement is
        // compiled only after this because the SQL text depends on the count.
        StringUtil.appendPlaceholders(_stringBuilder, matchIDs.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1, in the list's order.
        for (String _item : matchIDs) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted.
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
  public Object insertRivals(final List<RivalEntity> entity,
      final Continuation<? super Long[]> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
      @Override
      @NonNull
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each entity in list order and returns the row ids in the same order; a
          // conflict throws before setTransactionSuccessful, so endTransaction rolls back every
          // row of the batch.
          final Long[] _result = __insertionAdapterOfRivalEntity.insertAndReturnIdsArrayBox(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RivalEntity>> selectAllRivals() {
    // The query has no ORDER BY, so callers get rows in whatever order SQLite returns.
    final String _sql = "SELECT * FROM rivals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the rivals table: each change there reruns call and emits a fresh list; changes
    // in other tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rivals"}, new Callable<List<RivalEntity>>() {
      @Override
      @NonNull
      public List<RivalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row; a missing
          // column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayerID = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
          final int _cursorIndexOfMatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "match_id");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfTeamOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "team_ordinal");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "current_score");
          final int _cursorIndexOfIsAtTheOche = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at_the_oche");
          final int _cursorIndexOfIsThrowingFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "is_throwing_first");
          final int _cursorIndexOfMatchData = CursorUtil.getColumnIndexOrThrow(_cursor, "match_data");
          // Presizing with the row count avoids regrowth while the list fills.
          final List<RivalEntity> _result = new ArrayList<RivalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RivalEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlayerID;
            _tmpPlayerID = _cursor.getLong(_cursorIndexOfPlayerID);
            final long _tmpMatchID;
            _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchID);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final int _tmpTeamOrdinal;
            _tmpTeamOrdinal = _cursor.getInt(_cursorIndexOfTeamOrdinal);
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            final boolean _tmpIsAtTheOche;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAtTheOche);
            _tmpIsAtTheOche = _tmp != 0;
            final boolean _tmpIsThrowingFirst;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsThrowingFirst);
            _tmpIsThrowingFirst = _tmp_1 != 0;
            final String _tmpMatchData;
            _tmpMatchData = _cursor.getString(_cursorIndexOfMatchData);
            // Constructor arguments must keep this order, which matches the column order used by
            // the insert and update bindings.
            _item = new RivalEntity(_tmpId,_tmpPlayerID,_tmpMatchID,_tmpOrdinal,_tmpTeamOrdinal,_tmpCurrentScore,_tmpIsAtTheOche,_tmpIsThrowingFirst,_tmpMatchData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query object when the callable is collected, since the Flow may rerun
        // the same statement many times.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RivalEntity>> selectRivals(final List<Long> contestMatchIDs) {
    // Same placeholder expansion as deleteContestRivals: two ids give "match_id in (?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM rivals WHERE match_id in (");
    final int _inputSize = contestMatchIDs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Arguments are bound here, once, when the Flow is built; every rerun of the query uses these
    // ids, so a later change to the caller's list does not reach it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : contestMatchIDs) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rivals"}, new Callable<List<RivalEntity>>() {
      @Override
      @NonNull
      public List<RivalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayerID = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
          final int _cursorIndexOfMatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "match_id");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfTeamOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "team_ordinal");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "current_score");
          final int _cursorIndexOfIsAtTheOche = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at_the_oche");
          final int _cursorIndexOfIsThrowingFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "is_throwing_first");
          final int _cursorIndexOfMatchData = CursorUtil.getColumnIndexOrThrow(_cursor, "match_data");
          final List<RivalEntity> _result = new ArrayList<RivalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RivalEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlayerID;
            _tmpPlayerID = _cursor.getLong(_cursorIndexOfPlayerID);
            final long _tmpMatchID;
            _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchID);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final int _tmpTeamOrdinal;
            _tmpTeamOrdinal = _cursor.getInt(_cursorIndexOfTeamOrdinal);
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            final boolean _tmpIsAtTheOche;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAtTheOche);
            _tmpIsAtTheOche = _tmp != 0;
            final boolean _tmpIsThrowingFirst;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsThrowingFirst);
            _tmpIsThrowingFirst = _tmp_1 != 0;
            final String _tmpMatchData;
            _tmpMatchData = _cursor.getString(_cursorIndexOfMatchData);
            _item_1 = new RivalEntity(_tmpId,_tmpPlayerID,_tmpMatchID,_tmpOrdinal,_tmpTeamOrdinal,_tmpCurrentScore,_tmpIsAtTheOche,_tmpIsThrowingFirst,_tmpMatchData);
            _result.add(_item_1);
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
  public Object updateRivals(final List<RivalEntity> rivals,
      final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update per entity and returns the sum of changed rows, so
          // entities with no matching id add 0 to the total.
          final int _total = __updateAdapterOfRivalEntity.handleMultiple(rivals);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a long, int, boolean or string.
    return Collections.emptyList();
  }
}
