/*
 * Creates and opens the app's SQLite file for Room and hands out one DAO of each kind.
 * createOpenHelper gives RoomOpenHelper a delegate that creates or drops the six tables and
 * forwards Room's create, open and destructive-migration events to the registered callbacks;
 * onOpen also stores the database and starts the invalidation tracker. The tracker watches the
 * same six tables the DAO Flows name, so writes through any DAO make matching Flows emit again.
 * The DAO getters build each DAO lazily with double-checked locking on volatile fields, so one
 * instance of each serves the whole database. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.ralsara.double_top_darts_score_board.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralsara.double_top_darts_score_board.data.dao.ContestDAO;
import com.ralsara.double_top_darts_score_board.data.dao.ContestDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.MatchDAO;
import com.ralsara.double_top_darts_score_board.data.dao.MatchDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.MatchLogRecordDAO;
import com.ralsara.double_top_darts_score_board.data.dao.MatchLogRecordDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.PlayerDAO;
import com.ralsara.double_top_darts_score_board.data.dao.PlayerDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.PlayerStatsDAO;
import com.ralsara.double_top_darts_score_board.data.dao.PlayerStatsDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.RivalDAO;
import com.ralsara.double_top_darts_score_board.data.dao.RivalDAO_Impl;
import com.ralsara.double_top_darts_score_board.data.dao.SavedContestsDAO;
import com.ralsara.double_top_darts_score_board.data.dao.SavedContestsDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of [AppDatabase]: one table per entity, version 1. The id columns are
 * AUTOINCREMENT keys, so the DAOs' `nullif(?, 0)` inserts get fresh ids. The players columns keep
 * the order that the seed INSERT in AppDatabase relies on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile is what makes the unlocked first read in the getter safe: a thread that sees a
  // non-null value also sees a fully built DAO.
  private volatile PlayerDAO _playerDAO;

  // Holds the PlayerStatsDAO returned by playerRecordDAO.
  private volatile PlayerStatsDAO _playerRecordDAO;

  private volatile MatchDAO _matchDAO;

  private volatile MatchLogRecordDAO _matchLogRecordDAO;

  private volatile ContestDAO _contestDAO;

  private volatile SavedContestsDAO _savedContestsDAO;

  private volatile RivalDAO _rivalDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper calls createAllTables and then onCreate for a new file, and onOpen on every
    // open. It also checks the identity hash passed below against the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Flags such as is_at_the_oche are stored as INTEGER, and the id-like columns such as
        // contest_id are plain integers with no foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `matches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contest_id` INTEGER NOT NULL, `game_type` TEXT NOT NULL, `contest_type` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `match_status` TEXT NOT NULL, `saved_date` TEXT NOT NULL, `match_data` TEXT NOT NULL, `start_score` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_type` TEXT NOT NULL, `contest_type` TEXT NOT NULL, `contest_status` TEXT NOT NULL, `saved_date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `match_log_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ordinal` INTEGER NOT NULL, `rival_id` INTEGER NOT NULL, `match_id` INTEGER NOT NULL, `current_score` INTEGER NOT NULL, `is_at_the_oche` INTEGER NOT NULL, `is_throwing_first` INTEGER NOT NULL, `rival_data` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `player_type` TEXT NOT NULL, `single_skill_level` INTEGER NOT NULL, `double_skill_level` INTEGER NOT NULL, `treble_skill_level` INTEGER NOT NULL, `bull_25_skill_level` INTEGER NOT NULL, `bull_50_skill_level` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `player_stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `player_id` INTEGER NOT NULL, `game_type` TEXT NOT NULL, `matches_won` INTEGER NOT NULL, `matches_lost` INTEGER NOT NULL, `matches_drawn` INTEGER NOT NULL, `data` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `rivals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `player_id` INTEGER NOT NULL, `match_id` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `team_ordinal` INTEGER NOT NULL, `current_score` INTEGER NOT NULL, `is_at_the_oche` INTEGER NOT NULL, `is_throwing_first` INTEGER NOT NULL, `match_data` TEXT NOT NULL)");
        // Room keeps the schema's identity hash in this table. The value inserted must be the same
        // string given to RoomOpenHelper below, or the check on open fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc22698adcecca4668dabe286ae9c135')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped by name with IF EXISTS, so a file that lacks some of them does not
        // fail.
        db.execSQL("DROP TABLE IF EXISTS `matches`");
        db.execSQL("DROP TABLE IF EXISTS `contests`");
        db.execSQL("DROP TABLE IF EXISTS `match_log_records`");
        db.execSQL("DROP TABLE IF EXISTS `players`");
        db.execSQL("DROP TABLE IF EXISTS `player_stats`");
        db.execSQL("DROP TABLE IF EXISTS `rivals`");
        // mCallbacks is null when no callback was registered, hence the check before each loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after createAllTables on a new file: this is where AppDatabase's callback seeds
      // the players.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the tracker is set up and the callbacks run, so both
        // already see an open database.
        mDatabase = db;
        // Prepares change tracking on this connection; until then writes do not reach the DAO
        // Flows.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "bc22698adcecca4668dabe286ae9c135");
    // The helper is built from Room's configuration, so its factory and file name come from the
    // builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must cover every table a DAO Flow observes, so a new table has to be added here
    // as well as in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "matches","contests","match_log_records","players","player_stats","rivals");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `matches`");
      _db.execSQL("DELETE FROM `contests`");
      _db.execSQL("DELETE FROM `match_log_records`");
      _db.execSQL("DELETE FROM `players`");
      _db.execSQL("DELETE FROM `player_stats`");
      _db.execSQL("DELETE FROM `rivals`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends because SQLite refuses VACUUM
      // inside a transaction; the inTransaction check skips it when an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs; for the two player DAOs
    // above the list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayerDAO.class, PlayerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerStatsDAO.class, PlayerStatsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatchDAO.class, MatchDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatchLogRecordDAO.class, MatchLogRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContestDAO.class, ContestDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedContestsDAO.class, SavedContestsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RivalDAO.class, RivalDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, so Room gets an empty set.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 has nothing to migrate from, so the list is empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PlayerDAO playerDAO() {
    // Fast path without the lock once the DAO exists.
    if (_playerDAO != null) {
      return _playerDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and here.
        if(_playerDAO == null) {
          _playerDAO = new PlayerDAO_Impl(this);
        }
        return _playerDAO;
      }
    }
  }

  @Override
  public PlayerStatsDAO playerRecordDAO() {
    // Same lazy pattern as playerDAO, producing a PlayerStatsDAO_Impl.
    if (_playerRecordDAO != null) {
      return _playerRecordDAO;
    } else {
      synchronized(this) {
        if(_playerRecordDAO == null) {
          _playerRecordDAO = new PlayerStatsDAO_Impl(this);
        }
        return _playerRecordDAO;
      }
    }
  }

  @Override
  public MatchDAO matchDAO() {
    // Lazily built once, like the other DAOs.
    if (_matchDAO != null) {
      return _matchDAO;
    } else {
      synchronized(this) {
        if(_matchDAO == null) {
          _matchDAO = new MatchDAO_Impl(this);
        }
        return _matchDAO;
      }
    }
  }

  @Override
  public MatchLogRecordDAO matchLogRecordDAO() {
    // One shared instance per database, created on first call.
    if (_matchLogRecordDAO != null) {
      return _matchLogRecordDAO;
    } else {
      synchronized(this) {
        if(_matchLogRecordDAO == null) {
          _matchLogRecordDAO = new MatchLogRecordDAO_Impl(this);
        }
        return _matchLogRecordDAO;
      }
    }
  }

  @Override
  public ContestDAO contestDAO() {
    // Same double-checked creation as the getters above.
    if (_contestDAO != null) {
      return _contestDAO;
    } else {
      synchronized(this) {
        if(_contestDAO == null) {
          _contestDAO = new ContestDAO_Impl(this);
        }
        return _contestDAO;
      }
    }
  }

  @Override
  public SavedContestsDAO savedContestsDAO() {
    // Locks on the database object, the same monitor every getter uses.
    if (_savedContestsDAO != null) {
      return _savedContestsDAO;
    } else {
      synchronized(this) {
        if(_savedContestsDAO == null) {
          _savedContestsDAO = new SavedContestsDAO_Impl(this);
        }
        return _savedContestsDAO;
      }
    }
  }

  @Override
  public RivalDAO rivalDAO() {
    // Last of the seven getters; each lazily creates its DAO once under the same lock.
    if (_rivalDAO != null) {
      return _rivalDAO;
    } else {
      synchronized(this) {
        if(_rivalDAO == null) {
          _rivalDAO = new RivalDAO_Impl(this);
        }
        return _rivalDAO;
      }
    }
  }
}
