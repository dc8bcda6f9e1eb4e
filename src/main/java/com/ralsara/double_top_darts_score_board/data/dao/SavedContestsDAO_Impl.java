/*
 * Builds an observable list of saved contests by joining contests, matches, rivals and players,
 * producing one SavedContest per rival row together with its contest and match details. The Flow
 * reruns the join whenever any of the four tables changes.
 */
package com.ralsara.double_top_darts_score_board.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.ralsara.double_top_darts_score_board.models.contest.SavedContest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedContestsDAO_Impl implements SavedContestsDAO {
  private final RoomDatabase __db;

  public SavedContestsDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<SavedContest>> selectSavedContests() {
    // Inner joins drop contests with no matches, matches with no rivals and rivals with no player;
    // a contest with two rivals yields two rows sharing contestID and matchID. No ORDER BY is
    // given, so row order is not fixed.
    final String _sql = "SELECT contests.id AS 'contestID', matches.id as 'matchID', contests.game_type as 'gameType', contests.contest_type as 'contestType', contests.contest_status as 'contestStatus', contests.saved_date as 'savedDate', players.id AS 'playerID', players.name AS 'playerName' FROM contests INNER JOIN matches ON contests.id = matches.contest_id INNER JOIN rivals ON rivals.match_id = matches.id INNER JOIN players ON players.id = rivals.player_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"contests",
        "matches", "rivals", "players"}, new Callable<List<SavedContest>>() {
      @Override
      @NonNull
      public List<SavedContest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SavedContest> _result = new ArrayList<SavedContest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedContest _item;
            final long _tmpContestID;
            // Columns are read by position, 0 to 7 in the SELECT list's order, so reordering or
            // adding selected columns shifts every index below.
            _tmpContestID = _cursor.getLong(0);
            final long _tmpMatchID;
            _tmpMatchID = _cursor.getLong(1);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(2);
            final String _tmpContestType;
            _tmpContestType = _cursor.getString(3);
            final String _tmpContestStatus;
            _tmpContestStatus = _cursor.getString(4);
            final String _tmpSavedDate;
            _tmpSavedDate = _cursor.getString(5);
            final long _tmpPlayerID;
            _tmpPlayerID = _cursor.getLong(6);
            final String _tmpPlayerName;
            _tmpPlayerName = _cursor.getString(7);
            // Constructor arguments follow the same column order as the SELECT list.
            _item = new SavedContest(_tmpContestID,_tmpMatchID,_tmpGameType,_tmpContestType,_tmpContestStatus,_tmpSavedDate,_tmpPlayerID,_tmpPlayerName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query object once the callable is collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed since all columns are read as longs or strings.
    return Collections.emptyList();
  }
}
