/*
 * Implements ContestDAO over a Room database for the contests table. It inserts a contest, updates
 * its saved date or status, deletes contests by an id list or by a player who took part, and
 * observes one or all contests as Flows. Each write runs through CoroutinesRoom.execute inside its
 * own transaction, so suspend callers resume with the new row id or the number of rows affected.
 * Fixed-text writes use SharedSQLiteStatement fields acquired and released per call, while the
 * id-list delete builds its SQL on each call. Reads are Flows tied to the contests table, so they
 * re-run and emit again after that table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsara.double_top_darts_score_board.data.entities.ContestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ContestDAO_Impl implements ContestDAO {
    /**
     * Database every statement, query and transaction here runs on; supplied once by the
     * constructor and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Turns a ContestEntity into one row of the contests table; the same adapter serves every
     * insert call.
     */
    private final EntityInsertionAdapter<ContestEntity> __insertionAdapterOfContestEntity;

    /**
     * Shared statements are reused across calls: each call acquires one, binds fresh arguments and
     * must release it afterwards, or later calls cannot get it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaveDate;

    private final SharedSQLiteStatement __preparedStmtOfUpdateHasFinished;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ContestDAO_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContestEntity = new EntityInsertionAdapter<ContestEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With nullif(?, 0), an entity whose id is 0 is written with a NULL id so the
                // database can assign one, while any other id is written as given. OR ABORT makes
                // a constraint violation fail this statement and undo its changes.
                return "INSERT OR ABORT INTO `contests` (`id`,`game_type`,`contest_type`,`contest_status`,`saved_date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final ContestEntity entity) {
                // Binding indexes are 1-based and follow the column order in the query above: id,
                // game type, contest type, status, saved date.
                stmt.bindLong(1, entity.getId());
                stmt.bindString(2, entity.getGameType());
                stmt.bindString(3, entity.getContestType());
                stmt.bindString(4, entity.getContestStatus());
                stmt.bindString(5, entity.getSavedDate());
            }
        };
        this.__preparedStmtOfUpdateSaveDate = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE contests SET saved_date = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateHasFinished = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE contests SET contest_status = ?, saved_date = ? WHERE id = ?";
                return _query;
            }
        };
        // Deletes every contest in which the given player took part.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The LEFT JOINs walk player to rival entries to matches to contests. For a player
                // with no rival rows, the subquery yields only a NULL contest id, and id IN (NULL)
                // matches nothing, so the delete removes 0 rows.
                final String _query = "DELETE FROM contests WHERE id IN (SELECT contests.id FROM players LEFT JOIN rivals ON players.id = rivals.player_id LEFT JOIN matches ON rivals.match_id = matches.id LEFT JOIN contests ON matches.contest_id = contests.id WHERE players.id = ?)";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final ContestEntity contest, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // setTransactionSuccessful must run before endTransaction for the insert to
                // commit. If insertAndReturnId throws, the finally block ends the transaction
                // without it and the insert is rolled back.
                __db.beginTransaction();
                try {
                    // insertAndReturnId gives back the new row's id, which becomes the suspend
                    // call's result.
                    final Long _result = __insertionAdapterOfContestEntity.insertAndReturnId(contest);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSaveDate(final long contestID, final String currentDate,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The outer
                // finally releases it even when the update throws, so the shared statement is
                // always returned.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaveDate.acquire();
                _stmt.bindString(1, currentDate);
                _stmt.bindLong(2, contestID);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows changed, so an id with no
                        // matching contest yields 0 rather than an error.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateSaveDate.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateHasFinished(final long contestID, final String contestStatus,
            final String savedDate, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasFinished.acquire();
                // Arguments are bound in placeholder order: status, then date, then the contest id
                // in the WHERE clause.
                _stmt.bindString(1, contestStatus);
                _stmt.bindString(2, savedDate);
                _stmt.bindLong(3, contestID);
                try {
                    __db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateHasFinished.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final long playerID, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                // Binds the player's id, not a contest id, into the subquery shown in the
                // statement above.
                _stmt.bindLong(1, playerID);
                try {
                    __db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final List<Long> contestIDs, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                // The SQL is built on each call because the placeholder count follows the list
                // size. For three ids it reads "DELETE FROM contests WHERE id in (?,?,?)"; an
                // empty list gives "in ()", which SQLite accepts and which matches no rows.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM contests WHERE id in (");
                StringUtil.appendPlaceholders(_stringBuilder, contestIDs.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled directly rather than taken from a shared statement, since its text
                // differs with each list length.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Each Long is unboxed into a long, so a null element throws NullPointerException
                // before anything is deleted.
                for (long _item : contestIDs) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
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
    public Flow<ContestEntity> select(final long contestID) {
        final String _sql = "SELECT * FROM contests WHERE id = ?";
        // The query is acquired and bound once, when the Flow is created, and then reused for
        // every emission. It is released only in finalize, when the callable is garbage-collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contestID);
        // The false flag runs reads outside a transaction. Listing "contests" makes any write to
        // that table re-run the query and emit again.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"contests"}, new Callable<ContestEntity>() {
            @Override
            @NonNull
            public ContestEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws here instead of
                    // returning wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
                    final int _cursorIndexOfContestType = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_type");
                    final int _cursorIndexOfContestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_status");
                    final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
                    final ContestEntity _result;
                    // Only the first row is read. When no contest has the id, the Flow emits null
                    // rather than an entity.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpGameType;
                        _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
                        final String _tmpContestType;
                        _tmpContestType = _cursor.getString(_cursorIndexOfContestType);
                        final String _tmpContestStatus;
                        _tmpContestStatus = _cursor.getString(_cursorIndexOfContestStatus);
                        final String _tmpSavedDate;
                        _tmpSavedDate = _cursor.getString(_cursorIndexOfSavedDate);
                        _result = new ContestEntity(_tmpId,_tmpGameType,_tmpContestType,_tmpContestStatus,_tmpSavedDate);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once nothing can re-run it; releasing earlier would
                // break later emissions.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<ContestEntity>> selectAll() {
        final String _sql = "SELECT * FROM contests";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"contests"}, new Callable<List<ContestEntity>>() {
            @Override
            @NonNull
            public List<ContestEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
                    final int _cursorIndexOfContestType = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_type");
                    final int _cursorIndexOfContestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contest_status");
                    final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
                    // The list is presized to the row count; an empty table emits an empty list,
                    // never null.
                    final List<ContestEntity> _result = new ArrayList<ContestEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row, including the first,
                    // becomes exactly one entity.
                    while (_cursor.moveToNext()) {
                        final ContestEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpGameType;
                        _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
                        final String _tmpContestType;
                        _tmpContestType = _cursor.getString(_cursorIndexOfContestType);
                        final String _tmpContestStatus;
                        _tmpContestStatus = _cursor.getString(_cursorIndexOfContestStatus);
                        final String _tmpSavedDate;
                        _tmpSavedDate = _cursor.getString(_cursorIndexOfSavedDate);
                        _item = new ContestEntity(_tmpId,_tmpGameType,_tmpContestType,_tmpContestStatus,_tmpSavedDate);
                        _result.add(_item);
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps straight to a long or a String.
        return Collections.emptyList();
    }
}
