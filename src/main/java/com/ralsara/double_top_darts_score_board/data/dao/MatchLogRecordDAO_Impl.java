/*
 * Saves and reads the per-rival log rows of a match in the match_log_records table through Room.
 * insertMatchLogRecords writes a batch in one transaction and returns the row ids.
 * deleteMatchLogRecord removes every row that carries a given match id. selectMatchLogRecords
 * returns a Flow that re-reads one match's rows whenever the table changes. The two boolean fields
 * are stored as 1 or 0 and read back as true for any nonzero value.
 */
package com.ralsara.double_top_darts_score_board.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsara.double_top_darts_score_board.data.entities.MatchLogRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MatchLogRecordDAO_Impl implements MatchLogRecordDAO {
  private final RoomDatabase __db;

  /**
   * Insert adapter compiled once and used only by the batch insert.
   */
  private final EntityInsertionAdapter<MatchLogRecordEntity> __insertionAdapterOfMatchLogRecordEntity;

  /**
   * Shared delete statement keyed on match_id, not on the record's own id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMatchLogRecord;

  public MatchLogRecordDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchLogRecordEntity = new EntityInsertionAdapter<MatchLogRecordEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so unsaved records do not all insert the key 0. OR
        // ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `match_log_records` (`id`,`ordinal`,`rival_id`,`match_id`,`current_score`,`is_at_the_oche`,`is_throwing_first`,`rival_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MatchLogRecordEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOrdinal());
        statement.bindLong(3, entity.getRivalID());
        statement.bindLong(4, entity.getMatchID());
        statement.bindLong(5, entity.getCurrentScore());
        final int _tmp;
        // The column receives 1 for true and 0 for false; the read side maps the value back with
        // != 0.
        _tmp = entity.isAtTheOche() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isThrowingFirst() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindString(8, entity.getRivalData());
      }
    };
    this.__preparedStmtOfDeleteMatchLogRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM match_log_records WHERE match_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertMatchLogRecords(final List<MatchLogRecordEntity> entities,
      final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
      @Override
      @NonNull
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each entity in list order and returns the row ids in the same order. All
          // inserts share one transaction, so a failure on any one, say the third of five, rolls
          // back the first two as well and the call throws instead of returning ids.
          final Long[] _result = __insertionAdapterOfMatchLogRecordEntity.insertAndReturnIdsArrayBox(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMatchLogRecord(final long matchID, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is rebound on every call and released in the outer finally, so the
        // next caller can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMatchLogRecord.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, matchID);
        try {
          __db.beginTransaction();
          try {
            // Returns how many log rows the match had; 0 when it had none, which is not treated as
            // an error.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMatchLogRecord.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MatchLogRecordEntity>> selectMatchLogRecords(final long matchId) {
    final String _sql = "SELECT * FROM match_log_records WHERE match_id = ?";
    // Taken from Room's pool and bound once, so every emission of this Flow reads the same
    // matchId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    // Room tracks changes per table, so inserts or deletes for other matches also re-run this
    // query and may emit an unchanged list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"match_log_records"}, new Callable<List<MatchLogRecordEntity>>() {
      @Override
      @NonNull
      public List<MatchLogRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfRivalID = CursorUtil.getColumnIndexOrThrow(_cursor, "rival_id");
          final int _cursorIndexOfMatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "match_id");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "current_score");
          final int _cursorIndexOfIsAtTheOche = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at_the_oche");
          final int _cursorIndexOfIsThrowingFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "is_throwing_first");
          final int _cursorIndexOfRivalData = CursorUtil.getColumnIndexOrThrow(_cursor, "rival_data");
          final List<MatchLogRecordEntity> _result = new ArrayList<MatchLogRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MatchLogRecordEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final long _tmpRivalID;
            _tmpRivalID = _cursor.getLong(_cursorIndexOfRivalID);
            final long _tmpMatchID;
            _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchID);
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            final boolean _tmpIsAtTheOche;
            final int _tmp;
            // Any nonzero stored value, not only 1, reads back as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsAtTheOche);
            _tmpIsAtTheOche = _tmp != 0;
            final boolean _tmpIsThrowingFirst;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsThrowingFirst);
            _tmpIsThrowingFirst = _tmp_1 != 0;
            final String _tmpRivalData;
            _tmpRivalData = _cursor.getString(_cursorIndexOfRivalData);
            _item = new MatchLogRecordEntity(_tmpId,_tmpOrdinal,_tmpRivalID,_tmpMatchID,_tmpCurrentScore,_tmpIsAtTheOche,_tmpIsThrowingFirst,_tmpRivalData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the Callable is garbage-collected; the Flow needs it bound
        // until then.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the booleans are converted inline and every other field is a plain long, int
    // or String.
    return Collections.emptyList();
  }
}
