/*
 * Reads and writes PlayerEntity rows of the `players` table through Room. The constructor builds
 * one insert adapter, one update adapter and one shared delete statement, all on the same
 * RoomDatabase, and the three suspend write methods each run one of them through
 * CoroutinesRoom.execute inside their own transaction. The two select methods return Flows that
 * rerun their query whenever Room reports a change to `players`, and both build entities with
 * readPlayer. Each select acquires its RoomSQLiteQuery and binds its argument once, when the
 * method is called, and releases it only when the Callable is finalized, so the query lives as
 * long as the Flow.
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

import com.ralsara.double_top_darts_score_board.data.entities.PlayerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `players` table, humans, droids and the BYE player alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDAO_Impl implements PlayerDAO {
  // The database every adapter and statement below is created against; the write methods also open
  // and close transactions on it.
  private final RoomDatabase __db;

  // Turns a PlayerEntity into one INSERT; insertPlayer uses it and gets back the new row id.
  private final EntityInsertionAdapter<PlayerEntity> __insertionAdapterOfPlayerEntity;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<PlayerEntity> __updateAdapterOfPlayerEntity;

  // One compiled DELETE that deletePlayer acquires and releases on each call, so the statement is
  // reused rather than recompiled.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayer;

  public PlayerDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerEntity = new EntityInsertionAdapter<PlayerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL, so a new player gets the next free id.
        return "INSERT OR ABORT INTO `players` (`id`,`name`,`player_type`,`single_skill_level`,`double_skill_level`,`treble_skill_level`,`bull_25_skill_level`,`bull_50_skill_level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerEntity entity) {
        // The bind positions follow the column list in the query, so a column added to the table
        // needs both the query and this order changed together. Binding id 0 lets nullif hand
        // SQLite a NULL, while any other id is written as given, and ABORT makes the insert fail
        // if that id is already taken.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPlayerType());
        statement.bindLong(4, entity.getSingleSkillLevel());
        statement.bindLong(5, entity.getDoubleSkillLevel());
        statement.bindLong(6, entity.getTrebleSkillLevel());
        statement.bindLong(7, entity.getBull25SkillLevel());
        statement.bindLong(8, entity.getBull50SkillLevel());
      }
    };
    this.__updateAdapterOfPlayerEntity = new EntityDeletionOrUpdateAdapter<PlayerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only a row whose id matches the entity's id is touched, so an entity whose id has no row
        // updates nothing and the call reports 0.
        return "UPDATE OR ABORT `players` SET `id` = ?,`name` = ?,`player_type` = ?,`single_skill_level` = ?,`double_skill_level` = ?,`treble_skill_level` = ?,`bull_25_skill_level` = ?,`bull_50_skill_level` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPlayerType());
        statement.bindLong(4, entity.getSingleSkillLevel());
        statement.bindLong(5, entity.getDoubleSkillLevel());
        statement.bindLong(6, entity.getTrebleSkillLevel());
        statement.bindLong(7, entity.getBull25SkillLevel());
        statement.bindLong(8, entity.getBull50SkillLevel());
        // Position 9 is the WHERE key.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfDeletePlayer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by primary key, so at most one row goes.
        final String _query = "DELETE FROM players WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlayer(final PlayerEntity entity, final Continuation<? super Long> $completion) {
    // Passing true makes Room run the Callable on its transaction executor, and the caller resumes
    // with the new id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned, which for an entity with id 0 is the id nullif left
          // SQLite to choose.
          final Long _result = __insertionAdapterOfPlayerEntity.insertAndReturnId(entity);
          // Without this mark endTransaction rolls the insert back, and an exception thrown before
          // it skips it, so a failed insert leaves the table unchanged.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePlayer(final PlayerEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, 1 when the id exists and 0 when it does
          // not.
          final int _total = __updateAdapterOfPlayerEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePlayer(final long id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // acquire hands back the shared statement when it is free, or a fresh one when another
        // call holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayer.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens, and the statement keeps it for the execute
        // below.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Returns the rows removed: 1 for an existing id, 0 otherwise.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the statement goes back for reuse even when the
          // delete or transaction throws.
          __preparedStmtOfDeletePlayer.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PlayerEntity>> selectAllPlayers() {
    // ORDER BY name uses SQLite's default binary collation, so uppercase names sort before
    // lowercase ones, e.g. "Zed" comes before "amy".
    final String _sql = "SELECT * FROM players ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the query outside a transaction; the table array names `players` as the only
    // table whose changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"players"}, new Callable<List<PlayerEntity>>() {
      @Override
      @NonNull
      public List<PlayerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count, and an empty table emits an empty list
          // rather than null.
          final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readPlayer(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the acquired query back to Room's pool once this Callable is collected, since the
        // Flow rereads it on each emission.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PlayerEntity> selectByePlayer(final String playerType) {
    // Several rows may share a type, and the query sets no ORDER BY, so which one comes first is
    // up to SQLite.
    final String _sql = "SELECT * FROM players WHERE player_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound once here, so each Flow is fixed to the type it was created with.
    _statement.bindString(_argIndex, playerType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"players"}, new Callable<PlayerEntity>() {
      @Override
      public PlayerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; null is emitted while no player has this type.
          return _cursor.moveToFirst() ? readPlayer(_cursor) : null;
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

  // Columns are found by name, so the column order of SELECT * does not matter.
  private static PlayerEntity readPlayer(@NonNull final Cursor _cursor) {
    // Each column index is looked up per row and getColumnIndexOrThrow throws if the column is
    // missing from the result.
    final long _tmpId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final String _tmpPlayerType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "player_type"));
    final int _tmpSingleSkillLevel = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "single_skill_level"));
    final int _tmpDoubleSkillLevel = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "double_skill_level"));
    final int _tmpTrebleSkillLevel = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "treble_skill_level"));
    final int _tmpBull25SkillLevel = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bull_25_skill_level"));
    final int _tmpBull50SkillLevel = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bull_50_skill_level"));
    return new PlayerEntity(_tmpId,_tmpName,_tmpPlayerType,_tmpSingleSkillLevel,_tmpDoubleSkillLevel,_tmpTrebleSkillLevel,_tmpBull25SkillLevel,_tmpBull50SkillLevel);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps straight to long, int or String, so no type converter is listed.
    return Collections.emptyList();
  }
}
