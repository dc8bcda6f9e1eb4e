/*
 * Reads and writes PlayerStatsEntity rows of the `player_stats` table through Room. The
 * constructor prepares an insert adapter, an update adapter and a shared delete statement on one
 * RoomDatabase; the insert and update methods take whole lists and apply each list in a single
 * transaction, while the delete removes by player and game type together. selectPlayerStats and
 * selectAllPlayerStats only build and bind their query and hand it to selectStats, which wraps it
 * in a Flow that rereads `player_stats` after each change to it and releases the query when the
 * Callable is finalized.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsara.double_top_darts_score_board.data.entities.PlayerStatsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for `player_stats`: one row per player and game type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerStatsDAO_Impl implements PlayerStatsDAO {
  // The database all three statement holders are built on and whose transactions the write methods
  // use.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerStatsEntity> __insertionAdapterOfPlayerStatsEntity;

  private final EntityDeletionOrUpdateAdapter<PlayerStatsEntity> __updateAdapterOfPlayerStatsEntity;

  // Compiled once and shared between deletePlayerStats calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerStats;

  public PlayerStatsDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerStatsEntity = new EntityInsertionAdapter<PlayerStatsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL, so each new row gets the next free id.
        return "INSERT OR ABORT INTO `player_stats` (`id`,`player_id`,`game_type`,`matches_won`,`matches_lost`,`matches_drawn`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerStatsEntity entity) {
        // Binding id 0 lets nullif pass NULL so SQLite chooses the id, and a taken id makes ABORT
        // fail the insert.
        statement.bindLong(1, entity.getId());
        // player_id is a plain INTEGER column with no foreign key in the schema, so nothing here
        // checks that the player exists.
        statement.bindLong(2, entity.getPlayerID());
        statement.bindString(3, entity.getGameType());
        statement.bindLong(4, entity.getMatchesWon());
        statement.bindLong(5, entity.getMatchesLost());
        statement.bindLong(6, entity.getMatchesDrawn());
        // data is a NOT NULL TEXT column, so the entity must carry a string for it.
        statement.bindString(7, entity.getData());
      }
    };
    this.__updateAdapterOfPlayerStatsEntity = new EntityDeletionOrUpdateAdapter<PlayerStatsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All columns are rewritten from the entity, and only the row whose id equals the entity's
        // id is matched.
        return "UPDATE OR ABORT `player_stats` SET `id` = ?,`player_id` = ?,`game_type` = ?,`matches_won` = ?,`matches_lost` = ?,`matches_drawn` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerStatsEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlayerID());
        statement.bindString(3, entity.getGameType());
        statement.bindLong(4, entity.getMatchesWon());
        statement.bindLong(5, entity.getMatchesLost());
        statement.bindLong(6, entity.getMatchesDrawn());
        statement.bindString(7, entity.getData());
        // Position 8 is the WHERE key.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeletePlayerStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold, so a player's rows for other game types stay, and a player
        // with no row for the type gives 0.
        final String _query = "DELETE FROM player_stats WHERE player_id = ? AND game_type = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlayerStats(final List<PlayerStatsEntity> entities,
      final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
      @Override
      @NonNull
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new ids in the list's order, or an empty array for an empty list. If any
          // row aborts, the exception skips the success mark below, so the whole batch rolls back.
          final Long[] _result = __insertionAdapterOfPlayerStatsEntity.insertAndReturnIdsArrayBox(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePlayerStats(final List<PlayerStatsEntity> entities,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple adds up rows changed over the list, e.g. three entities of which two
          // ids exist give 2.
          final int _total = __updateAdapterOfPlayerStatsEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePlayerStats(final long playerID, final String gameType,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Shared statement or a fresh one if it is busy; either way it is released in the outer
        // finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayerStats.acquire();
        // Player id goes to the first placeholder and the game type to the second, matching the
        // WHERE clause order.
        _stmt.bindLong(1, playerID);
        _stmt.bindString(2, gameType);
        try {
          __db.beginTransaction();
          try {
            // Returns how many rows matched both values.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs even when the delete throws, so the shared statement is never left held.
          __preparedStmtOfDeletePlayerStats.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PlayerStatsEntity>> selectPlayerStats(final long playerID) {
    final String _sql = "SELECT * FROM player_stats WHERE player_id = ?";
    // The player id is bound here, so the returned Flow stays on that one player.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playerID);
    // selectStats owns the query from here on and releases it when its Callable is finalized.
    return selectStats(_statement);
  }

  @Override
  public Flow<List<PlayerStatsEntity>> selectAllPlayerStats() {
    // No arguments and no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM player_stats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return selectStats(_statement);
  }

  // Both selects read whole rows of the one table, so they share this flow.
  private Flow<List<PlayerStatsEntity>> selectStats(final RoomSQLiteQuery _statement) {
    // Only changes to `player_stats` make this Flow run again, and false keeps the read outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"player_stats"}, new Callable<List<PlayerStatsEntity>>() {
      @Override
      @NonNull
      public List<PlayerStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up once per run, before the loop, and any missing column throws
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayerID = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfMatchesWon = CursorUtil.getColumnIndexOrThrow(_cursor, "matches_won");
          final int _cursorIndexOfMatchesLost = CursorUtil.getColumnIndexOrThrow(_cursor, "matches_lost");
          final int _cursorIndexOfMatchesDrawn = CursorUtil.getColumnIndexOrThrow(_cursor, "matches_drawn");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Presized to the row count, and an empty result emits an empty list.
          final List<PlayerStatsEntity> _result = new ArrayList<PlayerStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new PlayerStatsEntity(_cursor.getLong(_cursorIndexOfId),
                _cursor.getLong(_cursorIndexOfPlayerID), _cursor.getString(_cursorIndexOfGameType),
                _cursor.getInt(_cursorIndexOfMatchesWon), _cursor.getInt(_cursorIndexOfMatchesLost),
                _cursor.getInt(_cursorIndexOfMatchesDrawn), _cursor.getString(_cursorIndexOfData)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the bound query to Room's pool once the Flow's Callable is collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
