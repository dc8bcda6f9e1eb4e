/*
 * Builds one shared Room database for the app and exposes a DAO for each group of tables. Callers
 * go through getDatabase, which builds the database lazily under a lock and caches it, so later
 * calls get the same instance. When Room first creates the database file, a callback seeds the
 * players table through preLoadPlayersAndDroids.
 */
package com.ralsara.double_top_darts_score_board.data.database

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ralsara.double_top_darts_score_board.data.dao.ContestDAO
import com.ralsara.double_top_darts_score_board.data.dao.MatchDAO
import com.ralsara.double_top_darts_score_board.data.dao.MatchLogRecordDAO
import com.ralsara.double_top_darts_score_board.data.dao.PlayerDAO
import com.ralsara.double_top_darts_score_board.data.dao.PlayerStatsDAO
import com.ralsara.double_top_darts_score_board.data.dao.RivalDAO
import com.ralsara.double_top_darts_score_board.data.dao.SavedContestsDAO
import com.ralsara.double_top_darts_score_board.data.entities.ContestEntity
import com.ralsara.double_top_darts_score_board.data.entities.MatchEntity
import com.ralsara.double_top_darts_score_board.data.entities.MatchLogRecordEntity
import com.ralsara.double_top_darts_score_board.data.entities.PlayerEntity
import com.ralsara.double_top_darts_score_board.data.entities.PlayerStatsEntity
import com.ralsara.double_top_darts_score_board.data.entities.RivalEntity
import com.ralsara.double_top_darts_score_board.types.PlayerType

/**
 * Room creates one table per listed entity, and the builder below adds no migrations.
 */
@Database(entities = [MatchEntity::class, ContestEntity::class, MatchLogRecordEntity::class, PlayerEntity::class, PlayerStatsEntity::class, RivalEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase(), Parcelable {

    abstract fun playerDAO(): PlayerDAO
    abstract fun playerRecordDAO(): PlayerStatsDAO
    abstract fun matchDAO(): MatchDAO
    abstract fun matchLogRecordDAO(): MatchLogRecordDAO
    abstract fun contestDAO(): ContestDAO
    abstract fun savedContestsDAO(): SavedContestsDAO
    abstract fun rivalDAO(): RivalDAO

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {

        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees an instance that
         * another thread has published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-checks under the lock and returns from getDatabase, so a thread that waited
                // while another built the database reuses that instance instead of building a
                // second one.
                INSTANCE?.let { return it }
                // The application context keeps the cached database from holding on to a
                // short-lived context such as an Activity.
                val instance = Room
                    .databaseBuilder(context.applicationContext, AppDatabase::class.java, "SampleStudio.DoubleTopDartsScoreboard")
                    .addCallback(object : RoomDatabase.Callback() {
                        // Runs only when the database file is created, not on later opens, so the
                        // seed rows are inserted once per fresh database.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            preLoadPlayersAndDroids(db)
                        }
                    })
                    .build()

                INSTANCE = instance
                instance
            }
        }

        // Seeds the players table with the droid opponents, the BYE placeholder and four guest players.
        fun preLoadPlayersAndDroids(database: SupportSQLiteDatabase) {

            // Droid skill values fall from Elite (95, then 50 for the other four levels) to Casual
            // (65, then 25); the BYE and guest rows use 1 throughout.
            val eliteDroid =    "(1, 'Elite Droid',   '${PlayerType.DROID}',  95, 50, 50, 50, 50),"
            val proDroid =      "(2, 'Pro Droid',     '${PlayerType.DROID}',  90, 45, 45, 45, 45),"
            val fmDroid =       "(3, 'County Droid',  '${PlayerType.DROID}',  85, 40, 40, 40, 40),"
            val pubDroid =      "(4, 'Pub Droid',     '${PlayerType.DROID}',  75, 35, 35, 35, 35),"
            val casualDroid =   "(5, 'Casual Droid',  '${PlayerType.DROID}',  65, 25, 25, 25, 25),"
            val bye =           "(6, 'BYE',           '${PlayerType.BYE}',    1,  1,  1,  1,  1),"
            val guest1 =        "(7, 'Guest 1',       '${PlayerType.HUMAN}',  1,  1,  1,  1,  1),"
            val guest2 =        "(8, 'Guest 2',       '${PlayerType.HUMAN}',  1,  1,  1,  1,  1),"
            val guest3 =        "(9, 'Guest 3',       '${PlayerType.HUMAN}',  1,  1,  1,  1,  1),"
            val guest4 =        "(10, 'Guest 4',      '${PlayerType.HUMAN}',  1,  1,  1,  1,  1)"

            // With no column list, each tuple must follow the players column order: id, name,
            // player type, then the five skill levels. Every tuple but the last ends in a comma
            // because they are joined with no separator.
            val query = "INSERT INTO ${PlayerEntity.TABLE_NAME} VALUES $eliteDroid$proDroid$fmDroid$pubDroid$casualDroid$bye$guest1$guest2$guest3$guest4"

            // Ids 1 to 10 are set explicitly, so players inserted later with id 0 get generated
            // ids from 11 up.
            database.execSQL(query)
        }
    }
}
